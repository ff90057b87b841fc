/*
 * Checks the spanning-tree and Hamiltonian-cycle screens, plus the "no vertices" toasts. The
 * Kruskal test reads each KruskalEdge's colour to tell tree edges from rejected ones. The
 * Hamiltonian test first fills the static Repository with stray cities, then checks that the run
 * replaced them with the drawn vertices and kept a best tour of the right length. These screens
 * start on a single press, with no start vertex.
 */
package com.fennerio.graph;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.graph.bfs.UndirectedBreadthFirstSearchVisualizeActivity;
import com.fennerio.graph.hamiltonian.HamiltonianCycleVisualizationActivity;
import com.fennerio.graph.hamiltonian.Repository;
import com.fennerio.graph.hamiltonian.SingleTour;
import com.fennerio.graph.model.KruskalEdge;
import com.fennerio.graph.model.Vertex;
import com.fennerio.graph.shortestpath.DijkstraDirectedAlgorithmVisualizeActivity;
import com.fennerio.graph.spanningtree.SpanningTreeVisualizationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TreeAndCycleAnimationsTest {

    /** 1-2 (1), 2-3 (2), 1-3 (3), 3-4 (1): the tree is 1-2, 2-3, 3-4; 1-3 closes a cycle. */
    @Test
    public void kruskalMarksMinimumSpanningTree() {
        GraphTestSupport g = new GraphTestSupport(SpanningTreeVisualizationActivity.class,
                R.id.spanningTreeView, R.id.spanningStartButton);
        g.fourVertices();
        // The drag count sets each weight: 1-3 gets 3, 2-3 gets 2, 1-2 gets 1 and 3-4 gets 1.
        g.drag(1, 3, 3);
        g.drag(2, 3, 2);
        g.drag(1, 2, 1);
        g.drag(3, 4, 1);
        g.button.performClick();
        g.waitForRun();

        int treeWeight = 0;
        for (KruskalEdge edge : g.<List<KruskalEdge>>field(g.view, "edges")) {
            // Weight 3 belongs only to 1-3, the edge that would close the cycle 1-2-3.
            boolean cycleEdge = edge.getWeight() == 3;
            assertEquals(cycleEdge ? ColorConstants.APP_PURPLE : ColorConstants.APP_GREEN, edge.getColor());
            treeWeight += cycleEdge ? 0 : edge.getWeight();
        }
        // 1 + 2 + 1 = 4 for the edges 1-2, 2-3 and 3-4.
        assertEquals(4, treeWeight);
    }

    /** Corners of a 160 x 140 rectangle: the shortest closed tour is the perimeter, 600. */
    @Test
    public void hamiltonianRunShowsClosedTourThroughTheDrawnVertices() {
        GraphTestSupport g = new GraphTestSupport(HamiltonianCycleVisualizationActivity.class,
                R.id.hamiltonianCycleView, R.id.spanningStartButton);
        // Cities left from an earlier run must not reach this one.
        Repository.setCities(Arrays.asList(new Vertex(1, 1, 1), new Vertex(2, 2, 2), new Vertex(3, 3, 3),
                new Vertex(4, 4, 4), new Vertex(5, 5, 5)));
        g.fourVertices();
        g.button.performClick();
        g.waitForRun();

        List<Vertex> vertexes = g.field(g.view, "vertexes");
        // The repository must now hold exactly the view's vertices, as the same objects and in the
        // same order.
        assertEquals(vertexes.size(), Repository.getNumberOfCities());
        for (int i = 0; i < vertexes.size(); i++) {
            assertTrue(Repository.getCity(i) == vertexes.get(i));
        }
        SingleTour best = g.field(g.view, "best");
        // The tour visits each drawn vertex once.
        assertEquals(new HashSet<>(vertexes), new HashSet<>(best.getTour()));
        assertEquals(4, best.getTourSize());
        // The corners are 160 apart in x (60 to 220) and 140 apart in y (60 to 200), so the
        // perimeter is 2 × (160 + 140) = 600.
        assertEquals(600.0, best.getDistance(), 0);
    }

    @Test
    public void startWithNoVerticesShowsMessage() {
        GraphTestSupport undirected = new GraphTestSupport(UndirectedBreadthFirstSearchVisualizeActivity.class,
                R.id.undirectedBreadthFirstSearchView, R.id.undirectedStartBFSButton);
        undirected.button.performClick();
        // The wording differs between screens: this undirected search screen says "(and edges)".
        assertEquals("Create vertices (and edges) first!", ShadowToast.getTextOfLatestToast());

        GraphTestSupport directed = new GraphTestSupport(DijkstraDirectedAlgorithmVisualizeActivity.class,
                R.id.directedDijkstraView, R.id.directedStartDijkstraButton);
        directed.button.performClick();
        assertEquals("Create vertices and edges first!", ShadowToast.getTextOfLatestToast());
        // The refused start leaves the button enabled, so no run began.
        assertTrue(directed.button.isEnabled());
    }
}
