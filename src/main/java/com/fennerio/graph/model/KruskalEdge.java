package com.fennerio.graph.model;

/**
 * Undirected weighted edge of the spanning tree view, ordered by weight, lowest first.
 */
public class KruskalEdge extends Edge {

    public KruskalEdge(Vertex startVertex, Vertex endVertex) {
        super(startVertex, endVertex);
    }

    @Override
    public int compareTo(Edge other) {
        return Integer.compare(getWeight(), other.getWeight());
    }
}
