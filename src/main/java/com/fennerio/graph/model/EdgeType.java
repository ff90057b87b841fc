package com.fennerio.graph.model;

/**
 * How a directed edge is drawn: a straight line, or a curve when an opposite edge exists.
 */
public enum EdgeType {
    STRAIGHT, BENT
}
