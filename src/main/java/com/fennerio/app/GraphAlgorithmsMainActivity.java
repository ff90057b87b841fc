/*
 * Builds the graph-algorithms topic menu. onCreate fills a ListView with ordered section headers
 * and topic rows for an AlgorithmsListViewAdapter, then installs a click listener that maps fixed
 * row positions to the screen each one opens. Positions depend only on the order of the adds, so
 * any change to the rows shifts later indices and must be repeated in the listener's constants.
 * Dark mode, read from GameManager.INSTANCE during creation, turns the list and its surrounding
 * container black.
 */
package com.fennerio.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fennerio.common.GameManager;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.ListViewIconType;
import com.fennerio.contact.ContactActivity;
import com.fennerio.graph.bfs.BreadthFirstSearchActivity;
import com.fennerio.graph.bfs.DirectedBreadthFirstSearchVisualizeActivity;
import com.fennerio.graph.bfs.UndirectedBreadthFirstSearchVisualizeActivity;
import com.fennerio.graph.dfs.DepthFirstSearchActivity;
import com.fennerio.graph.dfs.DirectedDepthFirstSearchVisualizeActivity;
import com.fennerio.graph.dfs.UndirectedDepthFirstSearchVisualizeActivity;
import com.fennerio.graph.graphoverview.GraphOverviewActivity;
import com.fennerio.graph.hamiltonian.HamiltonianCycleActivity;
import com.fennerio.graph.hamiltonian.HamiltonianCycleVisualizationActivity;
import com.fennerio.graph.shortestpath.DijkstraAlgorithmActivity;
import com.fennerio.graph.shortestpath.DijkstraDirectedAlgorithmVisualizeActivity;
import com.fennerio.graph.shortestpath.DijkstraUndirectedAlgorithmVisualizeActivity;
import com.fennerio.graph.spanningtree.SpanningTreeActivity;
import com.fennerio.graph.spanningtree.SpanningTreeVisualizationActivity;
import com.fennerio.speedsettings.GraphConstantSettings;
import com.fennerio.topicslistview.AlgorithmsListViewAdapter;
import com.fennerio.topicslistview.FirstImageItem;
import com.fennerio.topicslistview.HeaderItem;
import com.fennerio.topicslistview.NormalListItem;
import com.fennerio.topicslistview.TopicsListItem;

import java.util.ArrayList;
import java.util.List;

public class GraphAlgorithmsMainActivity extends Activity {

    private ListView algorithmListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphalgorithms_main);
        algorithmListView = findViewById(R.id.graphAlgorithmsListView);
        // The container with id graph_main_menu_id is recoloured too, so the area around the list
        // also turns black.
        View rl = findViewById(R.id.graph_main_menu_id);
        // Only dark mode sets a colour; otherwise both views keep the background the layout gives
        // them.
        if (GameManager.INSTANCE.isDarkMode()) {
            algorithmListView.setBackgroundColor(Color.BLACK);
            rl.setBackgroundColor(Color.BLACK);
        }

        // Indices in this list are the positions the listener tests. The image is 0 and the
        // headers sit at 1, 3, 8, 13, 18, 22 and 26; none of these has a branch, so taps on them
        // are ignored. Contact is last at 27.
        List<TopicsListItem> list = new ArrayList<>();
        list.add(new FirstImageItem());
        list.add(new HeaderItem("GRAPH ALGORITHMS BASICS", ColorConstants.APP_BLUE));
        list.add(new NormalListItem("Graph Algorithms Overview", ListViewIconType.THEORY));
        // Header at 3; the BFS rows take 4 to 7, including the settings row at 7.
        list.add(new HeaderItem("BREADTH-FIRST SEARCH", ColorConstants.APP_BLUE));
        list.add(new NormalListItem("Breadth-First Search Theory", ListViewIconType.THEORY));
        list.add(new NormalListItem("BFS Undirected Graph Animation", ListViewIconType.ANIMATION));
        list.add(new NormalListItem("BFS Directed Graph Animation", ListViewIconType.ANIMATION));


        // This row and the other four Animation Settings rows (7, 12, 17, 21 and 25) all open
        // GraphConstantSettings.
        list.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));

        // Header at 8; the DFS rows take 9 to 12.
        list.add(new HeaderItem("DEPTH-FIRST SEARCH", ColorConstants.APP_BLUE));
        list.add(new NormalListItem("Depth-First Search Theory", ListViewIconType.THEORY));
        list.add(new NormalListItem("DFS Undirected Graph Animation", ListViewIconType.ANIMATION));
        list.add(new NormalListItem("DFS Directed Graph Animation", ListViewIconType.ANIMATION));


        list.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));

        // Header at 13; the Dijkstra rows take 14 to 17.
        list.add(new HeaderItem("DIJKSTRA'S ALGORITHM", ColorConstants.APP_BLUE));
        list.add(new NormalListItem("Dijkstra's Algorithm Theory", ListViewIconType.THEORY));
        list.add(new NormalListItem("Dijkstra Undirected Graph Animation", ListViewIconType.ANIMATION));
        list.add(new NormalListItem("Dijkstra Directed Graph Animation", ListViewIconType.ANIMATION));


        list.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));


        // Header at 18; the spanning-tree section has a single animation row, so its rows take
        // only 19 to 21.
        list.add(new HeaderItem("SPANNING TREES", ColorConstants.APP_BLUE));
        list.add(new NormalListItem("Spanning Trees Theory", ListViewIconType.THEORY));
        list.add(new NormalListItem("Spanning Tree Animation", ListViewIconType.ANIMATION));

        list.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));

        // Header at 22; the Hamiltonian rows take 23 to 25.
        list.add(new HeaderItem("HAMILTONIAN CYCLES", ColorConstants.APP_BLUE));
        list.add(new NormalListItem("Hamiltonian Cycle Theory", ListViewIconType.THEORY));
        list.add(new NormalListItem("Hamiltonian Cycle Animation", ListViewIconType.ANIMATION));

        list.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));


        list.add(new HeaderItem("OTHER", ColorConstants.APP_BLUE));
        list.add(new NormalListItem("Contact the Author", ListViewIconType.CONTACT));
        // The list is complete before it reaches the adapter, so every position the listener tests
        // exists once the view is shown.
        AlgorithmsListViewAdapter adapter = new AlgorithmsListViewAdapter(this, list);
        algorithmListView.setAdapter(adapter);

        // The checks are independent ifs whose constants are all different, so at most one screen
        // starts per tap, whatever order the checks appear in.
        algorithmListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The Hamiltonian positions are tested first and the Dijkstra ones next; this
                // order does not change which branch fires.
                if (position == 23) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, HamiltonianCycleActivity.class));
                }

                if (position == 24) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, HamiltonianCycleVisualizationActivity.class));
                }

                if (position == 25) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, GraphConstantSettings.class));
                }

                if (position == 14) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, DijkstraAlgorithmActivity.class));
                }

                if (position == 15) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, DijkstraUndirectedAlgorithmVisualizeActivity.class));
                }

                if (position == 16) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, DijkstraDirectedAlgorithmVisualizeActivity.class));
                }

                if (position == 17) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, GraphConstantSettings.class));
                }


                // Position 2 is the overview row directly under the first header.
                if (position == 2) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, GraphOverviewActivity.class));
                }

                if (position == 4) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, BreadthFirstSearchActivity.class));
                }

                if (position == 5) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, UndirectedBreadthFirstSearchVisualizeActivity.class));
                }

                if (position == 6) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, DirectedBreadthFirstSearchVisualizeActivity.class));
                }

                if (position == 7) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, GraphConstantSettings.class));
                }

                // The DFS branches mirror the BFS ones five positions later: theory, undirected,
                // directed, then settings.
                if (position == 9) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, DepthFirstSearchActivity.class));
                }

                if (position == 10) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, UndirectedDepthFirstSearchVisualizeActivity.class));
                }

                if (position == 11) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, DirectedDepthFirstSearchVisualizeActivity.class));
                }

                if (position == 12) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, GraphConstantSettings.class));
                }

                if (position == 19) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, SpanningTreeActivity.class));
                }

                if (position == 20) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, SpanningTreeVisualizationActivity.class));
                }

                if (position == 21) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, GraphConstantSettings.class));
                }

                // 27 is the last row, so anything appended to the list needs a new branch for 28.
                if (position == 27) {
                    startActivity(new Intent(GraphAlgorithmsMainActivity.this, ContactActivity.class));
                }

            }
        });

    }

}
