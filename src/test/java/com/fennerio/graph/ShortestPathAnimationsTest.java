/*
 * Runs Dijkstra on the undirected and directed shortest-path screens and checks the distances, the
 * predecessors and the edge colours. Edge weights come from repeated drags between the same two
 * vertices. The last test checks start-vertex selection: pressing start shows a prompt, a touch
 * beside any vertex is rejected, and a second press leaves selection so that taps add vertices
 * again.
 */
package com.fennerio.graph;

import android.graphics.Color;
import android.view.MotionEvent;

import com.fennerio.app.R;
import com.fennerio.graph.model.Edge;
import com.fennerio.graph.shortestpath.DijkstraDirectedAlgorithmVisualizeActivity;
import com.fennerio.graph.shortestpath.DijkstraUndirectedAlgorithmVisualizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShortestPathAnimationsTest {

    @Test
    public void undirectedDijkstraGivesShortestDistances() {
        GraphTestSupport g = new GraphTestSupport(DijkstraUndirectedAlgorithmVisualizeActivity.class,
                R.id.undirectedDijkstraView, R.id.undirectedStartDijkstraButton);
        g.fourVertices();
        g.drag(1, 2, 1);
        // Together with 1-2 this gives the path 1-2-3 of weight 1 + 1 = 2.
        g.drag(3, 2, 1);
        // Repeated drags, in either direction, raise the weight of 1-3 to 3.
        g.drag(1, 3, 2);
        g.drag(3, 1, 1);
        // Vertex 4 has no edges, so it stays unreachable.
        g.runFrom(1);

        assertEquals(0.0, g.vertex(1).getMinDistance(), 0);
        assertEquals(1.0, g.vertex(2).getMinDistance(), 0);
        // The path 1-2-3 costs 2, which beats the direct 1-3 edge of weight 3.
        assertEquals(2.0, g.vertex(3).getMinDistance(), 0);
        // An unreached vertex keeps an infinite distance.
        assertTrue(Double.isInfinite(g.vertex(4).getMinDistance()));
    }

    @Test
    public void undirectedDijkstraTapsOnVertexAddNoEdge() {
        GraphTestSupport g = new GraphTestSupport(DijkstraUndirectedAlgorithmVisualizeActivity.class,
                R.id.undirectedDijkstraView, R.id.undirectedStartDijkstraButton);
        g.fourVertices();
        g.tap(60, 60);
        // Repeated taps on an existing vertex add neither a vertex nor an edge.
        g.tap(60, 60);
        assertEquals(0, g.<List<?>>field(g.view, "edges").size());
    }

    /** 1→3 (3), 3→2 (1), 1→2 (5), 4→1 (1): 2 is best reached through 3, 4 not at all. */
    @Test
    public void directedDijkstraRelaxesOutEdgesOnly() {
        GraphTestSupport g = new GraphTestSupport(DijkstraDirectedAlgorithmVisualizeActivity.class,
                R.id.directedDijkstraView, R.id.directedStartDijkstraButton);
        g.fourVertices();
        // Three drags give 1→3 the weight 3.
        g.drag(1, 3, 3);
        g.drag(3, 2, 1);
        g.drag(1, 2, 5);
        g.drag(4, 1, 1);
        g.runFrom(1);

        assertEquals(0.0, g.vertex(1).getMinDistance(), 0);
        assertEquals(3.0, g.vertex(3).getMinDistance(), 0);
        // 1→3→2 costs 3 + 1 = 4, which is less than the direct 1→2 of 5, so 2's predecessor is 3.
        assertEquals(4.0, g.vertex(2).getMinDistance(), 0);
        assertTrue(Double.isInfinite(g.vertex(4).getMinDistance()));
        assertSame(g.vertex(3), g.vertex(2).getPredecessor());
        for (Edge edge : g.<List<Edge>>field(g.view, "edges")) {
            // An edge lies on the shortest-path tree exactly when its end vertex's predecessor is
            // its start vertex. Only those edges carry the highlight colour.
            boolean treeEdge = edge.getEndVertex().getPredecessor() == edge.getStartVertex();
            assertEquals(treeEdge, edge.getColor() == Color.parseColor("#64A9E5"));
        }
    }

    @Test
    public void startVertexMustBeTappedOnAVertex() {
        GraphTestSupport g = new GraphTestSupport(DijkstraDirectedAlgorithmVisualizeActivity.class,
                R.id.directedDijkstraView, R.id.directedStartDijkstraButton);
        // A single vertex at (60,60) lets the start check get past "no vertices".
        g.tap(60, 60);
        g.button.performClick();
        assertEquals("Select the 'START' vertex!", ShadowToast.getTextOfLatestToast());

        // No vertex lies at (200,200), so the selection there is rejected with a toast.
        g.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
        assertEquals("Select a valid 'START' vertex!", ShadowToast.getTextOfLatestToast());

        // A second press with no start vertex leaves the selecting phase: taps add vertices again.
        g.button.performClick();
        assertTrue(g.button.isEnabled());
        g.tap(200, 200);
        // The new vertex gets id 2 and is not taken as a start vertex.
        assertEquals(2, g.vertex(2).getId());
    }
}
