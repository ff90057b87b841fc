/*
 * Builds the same small graph on the four BFS and DFS screens, runs each search from vertex 1, and
 * checks which edges the search marked as visited. searchFromOne draws the graph and runs the
 * search using GraphTestSupport. followed looks an edge up by its two vertex ids. The undirected
 * BFS test also checks that the start button clears the canvas after a run and that ids then
 * restart at 1.
 */
package com.fennerio.graph;

import com.fennerio.app.R;
import com.fennerio.graph.bfs.DirectedBreadthFirstSearchVisualizeActivity;
import com.fennerio.graph.bfs.UndirectedBreadthFirstSearchVisualizeActivity;
import com.fennerio.graph.dfs.DirectedDepthFirstSearchVisualizeActivity;
import com.fennerio.graph.dfs.UndirectedDepthFirstSearchVisualizeActivity;
import com.fennerio.graph.model.Edge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Graph: 1-2, 1-3, 2-3 and 4 out of reach of 1 (directed: 1→2, 1→3, 2→3, 4→1). From 1, BFS
 * reaches 2 and 3 over the edges of 1; DFS goes 1→2→3 and never needs 1-3.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAnimationsTest {

    private static GraphTestSupport searchFromOne(GraphTestSupport g, boolean directed) {
        g.fourVertices();
        g.drag(1, 2, 1);
        g.drag(1, 3, 1);
        g.drag(2, 3, 1);
        if (directed) {
            // Only the directed graph gets 4→1, an edge into 1 that still leaves 4 unreachable
            // from 1.
            g.drag(4, 1, 1);
        }
        g.runFrom(1);
        // Vertices 1, 2 and 3 must be visited, and 4 must not.
        assertTrue(g.vertex(1).isVisited() && g.vertex(2).isVisited() && g.vertex(3).isVisited());
        assertTrue("4 is not reachable from 1", !g.vertex(4).isVisited());
        return g;
    }

    /** Whether an edge between a and b (either direction) was followed. */
    private static boolean followed(GraphTestSupport g, int a, int b) {
        boolean found = false;
        for (Edge edge : g.<List<Edge>>field(g.view, "edges")) {
            int s = edge.getStartVertex().getId(), e = edge.getEndVertex().getId();
            if ((s == a && e == b) || (s == b && e == a)) {
                // Several edges can join the same pair, in either direction, so any one of them
                // visited is enough.
                found |= edge.isVisited();
            }
        }
        return found;
    }

    @Test
    public void undirectedBfsVisitsLevelByLevelAndClearEmptiesCanvas() {
        GraphTestSupport g = searchFromOne(new GraphTestSupport(UndirectedBreadthFirstSearchVisualizeActivity.class,
                R.id.undirectedBreadthFirstSearchView, R.id.undirectedStartBFSButton), false);
        // Vertex 3 is already found from 1, so BFS never needs 2-3.
        assertTrue(followed(g, 1, 2) && followed(g, 1, 3) && !followed(g, 2, 3));

        // A press after the run finished clears both lists.
        g.button.performClick();
        assertEquals(0, g.<List<?>>field(g.view, "vertexes").size());
        assertEquals(0, g.<List<?>>field(g.view, "edges").size());
        g.tap(100, 100);
        // The first vertex after clearing gets id 1 again.
        assertEquals(1, g.vertex(1).getId());
    }

    @Test
    public void tapOnVertexAddsNoEdge() {
        GraphTestSupport g = new GraphTestSupport(UndirectedBreadthFirstSearchVisualizeActivity.class,
                R.id.undirectedBreadthFirstSearchView, R.id.undirectedStartBFSButton);
        g.fourVertices();
        // A second tap on vertex 1 at (60,60) must not create an edge.
        g.tap(60, 60);
        assertEquals(0, g.<List<?>>field(g.view, "edges").size());
    }

    @Test
    public void directedBfsFollowsOutEdges() {
        GraphTestSupport g = searchFromOne(new GraphTestSupport(DirectedBreadthFirstSearchVisualizeActivity.class,
                R.id.directedBreadthFirstSearchView, R.id.directedStartBFSButton), true);
        // The edge 4→1 points into the start vertex, so it is never followed.
        assertTrue(followed(g, 1, 2) && followed(g, 1, 3) && !followed(g, 2, 3) && !followed(g, 4, 1));
    }

    @Test
    public void undirectedDfsGoesDeepFirst() {
        GraphTestSupport g = searchFromOne(new GraphTestSupport(UndirectedDepthFirstSearchVisualizeActivity.class,
                R.id.undirectedDepthFirstSearchView, R.id.undirectedStartDFSButton), false);
        // DFS reaches 3 through 2, so the edge 1-3 is left unfollowed.
        assertTrue(followed(g, 1, 2) && followed(g, 2, 3) && !followed(g, 1, 3));
    }

    @Test
    public void directedDfsGoesDeepFirst() {
        GraphTestSupport g = searchFromOne(new GraphTestSupport(DirectedDepthFirstSearchVisualizeActivity.class,
                R.id.directedDepthFirstSearchView, R.id.directedStartDFSButton), true);
        assertTrue(followed(g, 1, 2) && followed(g, 2, 3) && !followed(g, 1, 3) && !followed(g, 4, 1));
    }
}
