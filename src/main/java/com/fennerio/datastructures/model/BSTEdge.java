package com.fennerio.datastructures.model;

import android.graphics.Color;

import com.fennerio.common.GameManager;

/**
 * Edge from a parent node (start) to its child (end). Only visited edges are drawn.
 */
public class BSTEdge {
    private final BSTNode startNode;
    private final BSTNode endNode;
    private volatile boolean visited;
    // The contrast colour of the background, since some views never set one.
    private volatile int color = GameManager.INSTANCE.isDarkMode() ? Color.WHITE : Color.BLACK;

    public BSTEdge(BSTNode startNode, BSTNode endNode) {
        this.startNode = startNode;
        this.endNode = endNode;
    }

    public BSTNode getStartNode() {
        return startNode;
    }

    public BSTNode getEndNode() {
        return endNode;
    }

    public boolean isVisited() {
        return visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
