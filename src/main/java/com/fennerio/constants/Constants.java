package com.fennerio.constants;

/**
 * Animation and drawing settings shared by the visualizers. Not final: the settings screens
 * assign them.
 */
public class Constants {

	// Milliseconds per step; the settings screens map their SeekBars onto these ranges.
	public static int SPEED_OF_SORT_ANIMATION = 100;        // 10..1010
	public static int RECTANGLE_WIDTH = 50;                 // bar width in px, 5..155
	public static int SPEED_OF_SEARCH_ANIMATION = 300;      // 10..1010
	public static int SPEED_OF_GRAPH_ANIMATION = 500;       // 20..1020
	public static int SPEED_OF_MAZE_ANIMATION = 10;         // 1..51
	public static int SPEED_OF_DATASTRUCTURE_ANIMATION = 1000; // 580..1580

	// Radius of vertices and tree nodes in dp.
	public static int SIZE_OF_VERTICES = 20;

	// Binary search trees: number of items and padding in dp.
	public static int BST_NUM_ITEMS = 9;
	public static int BST_ITEM_PADDING = 5;
}
