package com.fennerio.graph.model;

import android.graphics.Color;

import com.fennerio.common.GameManager;

/**
 * A vertex drawn where the user tapped. Equality stays identity, so colour or distance changes
 * never move it in a HashMap or PriorityQueue.
 */
public class Vertex implements Comparable<Vertex> {
    private final float x;
    private final float y;
    private final int id;
    private int color;
    private boolean visited;
    // Dijkstra: infinity until a path from the start vertex is found.
    private double minDistance = Double.POSITIVE_INFINITY;
    private Vertex predecessor;
    // Union-find element, set by DisjointSet.
    private Node node;

    public Vertex(float x, float y, int id) {
        this.x = x;
        this.y = y;
        this.id = id;
        // The id is drawn in the text colour, so the fill is its opposite.
        if (GameManager.INSTANCE.isDarkMode()) {
            this.color = Color.BLACK;
        } else {
            this.color = Color.WHITE;
        }
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getId() {
        return id;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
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

    public Vertex getPredecessor() {
        return predecessor;
    }

    public void setPredecessor(Vertex predecessor) {
        this.predecessor = predecessor;
    }

    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        this.node = node;
    }

    /**
     * Straight-line distance between the two centres in pixels.
     */
    public double distanceTo(Vertex other) {
        return Math.hypot(x - other.x, y - other.y);
    }

    /**
     * Ordered by the current Dijkstra distance, smallest first.
     */
    @Override
    public int compareTo(Vertex other) {
        return Double.compare(minDistance, other.minDistance);
    }

    @Override
    public String toString() {
        return "" + id;
    }
}
