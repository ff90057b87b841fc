package com.fennerio.datastructures.model;

import android.graphics.Color;

/**
 * Node of the binary search tree and heap animations. Its position is fixed when it is created;
 * the animation threads change its value, colour and visibility while the UI thread draws, so
 * those fields are volatile.
 */
public class BSTNode {
    private final BSTNode parent;
    private volatile int value;
    private final float x;
    private final float y;
    private final int level;
    private volatile BSTNode leftChild;
    private volatile BSTNode rightChild;
    // A light fill, so the black labels stay readable.
    private volatile int color = Color.parseColor("#F2F2F2");
    private volatile boolean visible;

    public BSTNode(BSTNode parent, int value, float x, float y, int level) {
        this(parent, value, x, y, level, false);
    }

    /**
     * @param visible whether the node is drawn from the start
     */
    public BSTNode(BSTNode parent, int value, float x, float y, int level, boolean visible) {
        this.parent = parent;
        this.value = value;
        this.x = x;
        this.y = y;
        this.level = level;
        this.visible = visible;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getLevel() {
        return level;
    }

    public BSTNode getLeftChild() {
        return leftChild;
    }

    public void setLeftChild(BSTNode leftChild) {
        this.leftChild = leftChild;
    }

    public BSTNode getRightChild() {
        return rightChild;
    }

    public void setRightChild(BSTNode rightChild) {
        this.rightChild = rightChild;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
