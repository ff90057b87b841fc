package com.fennerio.maze.model;

import android.graphics.RectF;

import com.fennerio.constants.ColorConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell of the maze: its place on the screen, its colour and the search data of BFS, Dijkstra
 * and A*. Equality is by identity, since the views keep cells in sets and queues.
 */
public class Cell implements Comparable<Cell> {

	/**
	 * Place of the cell on the screen.
	 */
	private RectF rect;

	/**
	 * Colour of the cell. Gray shows on a black and on a white background.
	 */
	private int color = ColorConstants.APP_GRAY;

	private boolean wall;

	/**
	 * Adjacent cells, filled by MazeView.handlingDataMapping().
	 */
	private List<Cell> neighbors = new ArrayList<>();

	/**
	 * Previous cell on the path from the start.
	 */
	private Cell predecessor;

	/**
	 * BFS: the cell has been reached.
	 */
	private boolean visited;

	/**
	 * Dijkstra: distance from the start, infinite until the cell is reached.
	 */
	private double minDistance = Double.POSITIVE_INFINITY;

	/**
	 * A*: cost from the start, above any path cost until the cell is reached.
	 */
	private int g = Integer.MAX_VALUE;

	/**
	 * A*: estimated cost to the target.
	 */
	private int h;

	public Cell(RectF rect) {
		this.rect = rect;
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

	public boolean isWall() {
		return wall;
	}

	public void setWall(boolean wall) {
		this.wall = wall;
	}

	public void addNeighbor(Cell neighbor) {
		neighbors.add(neighbor);
	}

	public List<Cell> getNeigbors() {
		return neighbors;
	}

	public Cell getPredecessor() {
		return predecessor;
	}

	public void setPredecessor(Cell predecessor) {
		this.predecessor = predecessor;
	}

	public boolean isVisited() {
		return visited;
	}

	public void setVisited(boolean visited) {
		this.visited = visited;
	}

	public double getMinDistance() {
		return minDistance;
	}

	public void setMinDistance(double minDistance) {
		this.minDistance = minDistance;
	}

	public int getG() {
		return g;
	}

	public void setG(int g) {
		this.g = g;
	}

	public void setH(int h) {
		this.h = h;
	}

	public int getF() {
		return g + h;
	}

	/**
	 * Orders by distance from the start. All cells are equal when the neighbours are sorted, so
	 * the sort keeps their order.
	 */
	@Override
	public int compareTo(Cell other) {
		return Double.compare(minDistance, other.minDistance);
	}
}
