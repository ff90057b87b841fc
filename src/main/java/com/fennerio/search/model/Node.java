package com.fennerio.search.model;

import android.graphics.RectF;

/**
 * One cell of the search board: its rectangle on screen, its fill colour and the number it
 * shows. The value stays 0 until the view gives the cells their numbers.
 */
public class Node {

	private RectF rect;
	private int color;
	private int value;

	public Node(RectF rect, int color) {
		this.rect = rect;
		this.color = color;
	}

	public RectF getRect() {
		return rect;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
