/*
 * Opens the graph theory screens and checks that chosen TextViews show an expected phrase and no
 * literal "<b>" tag. The code views are checked for lines that keep their newlines and leading
 * spaces. text builds a fresh activity for each lookup.
 */
package com.fennerio.graph;

import android.app.Activity;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.graph.bfs.BreadthFirstSearchActivity;
import com.fennerio.graph.dfs.DepthFirstSearchActivity;
import com.fennerio.graph.graphoverview.GraphOverviewActivity;
import com.fennerio.graph.hamiltonian.HamiltonianCycleActivity;
import com.fennerio.graph.shortestpath.DijkstraAlgorithmActivity;
import com.fennerio.graph.spanningtree.SpanningTreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TheoryScreensTest {

    private static String text(Class<? extends Activity> screen, int id) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertShows(String shown, String expected) {
        // The shown text is the failure message, so a miss prints what was on screen.
        assertTrue(shown, shown.contains(expected));
        // Only the "<b>" tag is looked for; other tags are not checked.
        assertTrue("HTML tags must be rendered, not shown: " + shown, !shown.contains("<b>"));
    }

    @Test
    public void overviewShowsTextAndEdgeListCode() {
        assertShows(text(GraphOverviewActivity.class, R.id.graphOverview1), "vertices");
        assertShows(text(GraphOverviewActivity.class, R.id.graphOverview5), "cycle");
        assertShows(text(GraphOverviewActivity.class, R.id.edgeListRepresentationCodeView), "List<Edge>");
    }

    @Test
    public void bfsShowsTextAndCodeWithItsLines() {
        assertShows(text(BreadthFirstSearchActivity.class, R.id.bfsTheory2), "queue");
        // Matching the newlines and eight leading spaces checks that the code view keeps line
        // breaks and indentation.
        assertShows(text(BreadthFirstSearchActivity.class, R.id.bfsCodeView), "\n        Vertex vertex = queue.poll();\n");
    }

    @Test
    public void dfsShowsCode() {
        assertShows(text(DepthFirstSearchActivity.class, R.id.dfsCodeView), "\n            dfs(neighbour);\n");
    }

    @Test
    public void dijkstraShowsTextAndCode() {
        // The relaxation condition must appear in the theory text exactly as written here.
        assertShows(text(DijkstraAlgorithmActivity.class, R.id.dijkstraTheory1), "dist(u) + weight(u, v) < dist(v)");
        assertShows(text(DijkstraAlgorithmActivity.class, R.id.dijkstraCodeView), "\n            if (distance < v.getMinDistance()) {\n");
    }

    @Test
    public void spanningTreeShowsText() {
        assertShows(text(SpanningTreeActivity.class, R.id.spanningTheory1), "minimum spanning tree");
        assertShows(text(SpanningTreeActivity.class, R.id.spanningTheory3), "forest");
        assertShows(text(SpanningTreeActivity.class, R.id.kruskal), "Kruskal's algorithm");
    }

    @Test
    public void hamiltonianShowsText() {
        assertShows(text(HamiltonianCycleActivity.class, R.id.hamiltonianTheory1), "exactly once");
        // The id is spelled hamiltonianTheorya1b in the layout.
        assertShows(text(HamiltonianCycleActivity.class, R.id.hamiltonianTheorya1b), "NP-complete");
        assertShows(text(HamiltonianCycleActivity.class, R.id.hamiltonianTheory2), "travelling salesman");
        assertShows(text(HamiltonianCycleActivity.class, R.id.hamiltonianTheory5), "temperature");
    }
}
