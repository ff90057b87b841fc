package com.fennerio.graph.model;

import java.util.List;

/**
 * Union-find over the vertices for Kruskal. Each vertex starts in its own set; find returns the
 * root node, so two vertices are in one set when their roots are the same object.
 */
public class DisjointSet {

    public DisjointSet(List<Vertex> vertexes) {
        for (Vertex vertex : vertexes) {
            vertex.setNode(new Node());
        }
    }

    /**
     * Root of the node's set; nodes on the way are linked straight to it (path compression).
     */
    public Node find(Node node) {
        if (node.getParent() != node) {
            node.setParent(find(node.getParent()));
        }
        return node.getParent();
    }

    /**
     * Merges the sets of the two nodes; the lower-ranked root goes under the other.
     */
    public void union(Node node1, Node node2) {
        Node root1 = find(node1);
        Node root2 = find(node2);

        if (root1 == root2) {
            return;
        }

        if (root1.getRank() < root2.getRank()) {
            root1.setParent(root2);
        } else if (root1.getRank() > root2.getRank()) {
            root2.setParent(root1);
        } else {
            root2.setParent(root1);
            root1.setRank(root1.getRank() + 1);
        }
    }
}
