package com.fennerio.graph.model;

/**
 * Union-find element of a vertex. A root is its own parent; rank bounds the height of its tree.
 */
public class Node {
    private Node parent;
    private int rank;

    public Node() {
        this.parent = this;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
