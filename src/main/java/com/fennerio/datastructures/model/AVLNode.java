package com.fennerio.datastructures.model;

import android.graphics.Color;

/**
 * Node of the AVL and red-black tree animations. Position and links are changed by the animation
 * threads while the UI thread draws, so those fields are volatile.
 */
public class AVLNode {
    private volatile AVLNode parent;
    private volatile AVLNode leftChild;
    private volatile AVLNode rightChild;
    private final int value;
    private volatile float x;
    private volatile float y;
    private final int level;
    private int height;
    private volatile int color;

    /**
     * @param red true for a new red-black node, which starts red (drawn with white text); false
     *            gives a light fill for the black labels of the AVL screens
     */
    public AVLNode(AVLNode parent, int value, float x, float y, int level, boolean red) {
        this.parent = parent;
        this.value = value;
        this.x = x;
        this.y = y;
        this.level = level;
        this.color = red ? Color.RED : Color.WHITE;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getValue() {
        return value;
    }

    public AVLNode getLeftChild() {
        return leftChild;
    }

    public void setLeftChild(AVLNode leftChild) {
        this.leftChild = leftChild;
    }

    public AVLNode getRightChild() {
        return rightChild;
    }

    public void setRightChild(AVLNode rightChild) {
        this.rightChild = rightChild;
    }

    public AVLNode getParent() {
        return parent;
    }

    public void setParent(AVLNode parent) {
        this.parent = parent;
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

    public int getLevel() {
        return level;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
