package com.fennerio.datastructures.model;

import android.graphics.Color;

/**
 * Node of the single-rotation animations: a circle with a key, or a triangle standing for a whole
 * subtree. Moved and re-hung by the animation threads while the UI thread draws.
 */
public class RotationNode {
    private volatile RotationNode parent;
    private final String value;
    private volatile float x;
    private volatile float y;
    private final boolean triangle;
    private volatile boolean edgeMoving;
    private volatile int color = Color.WHITE;

    public RotationNode(RotationNode parent, String value, float x, float y, boolean triangle) {
        this.parent = parent;
        this.value = value;
        this.x = x;
        this.y = y;
        this.triangle = triangle;
    }

    public RotationNode getParent() {
        return parent;
    }

    public void setParent(RotationNode parent) {
        this.parent = parent;
    }

    public String getValue() {
        return value;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public boolean isTriangle() {
        return triangle;
    }

    /**
     * True while the subclass animates the edge to this node itself; drawEdges then skips it.
     */
    public boolean isEdgeMoving() {
        return edgeMoving;
    }

    public void setEdgeMoving(boolean edgeMoving) {
        this.edgeMoving = edgeMoving;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
