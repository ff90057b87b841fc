package com.fennerio.graph.model;

import android.graphics.Color;

import com.fennerio.common.GameManager;

/**
 * Undirected weighted edge of the spanning tree view, ordered by weight, lowest first.
 */
public class KruskalEdge implements Comparable<KruskalEdge> {
    private final Vertex startVertex;
    private final Vertex endVertex;
    private int weight = 1;
    private int color;

    public KruskalEdge(Vertex startVertex, Vertex endVertex) {
        this.startVertex = startVertex;
        this.endVertex = endVertex;
        if (GameManager.INSTANCE.isDarkMode()) {
            this.color = Color.WHITE;
        } else {
            this.color = Color.BLACK;
        }
    }

    public Vertex getStartVertex() {
        return startVertex;
    }

    public Vertex getEndVertex() {
        return endVertex;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int compareTo(KruskalEdge other) {
        return Integer.compare(weight, other.weight);
    }
}
