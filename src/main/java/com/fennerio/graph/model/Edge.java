package com.fennerio.graph.model;

import android.graphics.Color;

import com.fennerio.common.GameManager;

/**
 * An edge from start to end. Undirected views store one edge per direction or treat the pair as
 * one edge.
 */
public class Edge implements Comparable<Edge> {
    private final Vertex startVertex;
    private final Vertex endVertex;
    private int weight = 1;
    private int color;
    private boolean visited;
    private EdgeType edgeType = EdgeType.STRAIGHT;

    public Edge(Vertex startVertex, Vertex endVertex) {
        this.startVertex = startVertex;
        this.endVertex = endVertex;
        // Same colour as the line drawn while dragging.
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

    public boolean isVisited() {
        return visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    public EdgeType getEdgeType() {
        return edgeType;
    }

    public void setEdgeType(EdgeType edgeType) {
        this.edgeType = edgeType;
    }

    /**
     * Direction from the end vertex to the start vertex in degrees. The arrow's tip is drawn
     * against this direction, so it points at the end vertex.
     */
    public double getAngle() {
        return Math.toDegrees(Math.atan2(startVertex.getY() - endVertex.getY(),
                startVertex.getX() - endVertex.getX()));
    }

    /**
     * Neighbours are visited in increasing id of the end vertex.
     */
    @Override
    public int compareTo(Edge other) {
        return Integer.compare(endVertex.getId(), other.endVertex.getId());
    }
}
