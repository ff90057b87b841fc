/*
 * Builds the data-structures topic menu. onCreate fills a ListView with a fixed, ordered list of
 * section headers and topic rows and hands it to AlgorithmsListViewAdapter. It then installs a
 * click listener that opens a screen chosen only by the tapped row's position. The rows built in
 * onCreate and the numbers tested in the listener are linked by index alone, so inserting,
 * removing or reordering a row shifts every later position, and the listener's constants must
 * change to match. The background colour follows the dark-mode flag read from GameManager.INSTANCE
 * when the screen is created.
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
import com.fennerio.datastructures.avl.AvlLeftLeftVisualizationActivity;
import com.fennerio.datastructures.avl.AvlLeftRightVisualizationActivity;
import com.fennerio.datastructures.avl.AvlLeftRotateVisualizationActivity;
import com.fennerio.datastructures.avl.AvlRightLeftVisualizationActivity;
import com.fennerio.datastructures.avl.AvlRightRightVisualizationActivity;
import com.fennerio.datastructures.avl.AvlRightRotateVisualizationActivity;
import com.fennerio.datastructures.avl.AvlRotationActivity;
import com.fennerio.datastructures.avl.AvlTreeActivity;
import com.fennerio.datastructures.bst.BinarySearchTreeActivity;
import com.fennerio.datastructures.bst.BinarySearchTreeConstructViualizeActivity;
import com.fennerio.datastructures.bst.BinarySearchTreeInOrderTraverseViualizeActivity;
import com.fennerio.datastructures.bst.BinarySearchTreePostOrderTraverseViualizeActivity;
import com.fennerio.datastructures.bst.BinarySearchTreePreOrderTraverseViualizeActivity;
import com.fennerio.datastructures.bst.BinarySearchTreeTraversalActivity;
import com.fennerio.datastructures.heaps.HeapSortActivity;
import com.fennerio.datastructures.heaps.HeapSortVisualizeActivity;
import com.fennerio.datastructures.heaps.HeapsActivity;
import com.fennerio.datastructures.heaps.MaxHeapConstructViualizeActivity;
import com.fennerio.datastructures.heaps.MinHeapConstructViualizeActivity;
import com.fennerio.datastructures.overview.DataStructuresOverview;
import com.fennerio.datastructures.queues.QueueActivity;
import com.fennerio.datastructures.queues.QueueVisualizerActivity;
import com.fennerio.datastructures.redblacktrees.RedBlackTreeActivity;
import com.fennerio.datastructures.redblacktrees.RedBlackTreeVisualizationActivity;
import com.fennerio.datastructures.stacks.StackActivity;
import com.fennerio.datastructures.stacks.StackVisualizerActivity;
import com.fennerio.speedsettings.DataStructureConstantSettings;
import com.fennerio.topicslistview.AlgorithmsListViewAdapter;
import com.fennerio.topicslistview.FirstImageItem;
import com.fennerio.topicslistview.HeaderItem;
import com.fennerio.topicslistview.NormalListItem;
import com.fennerio.topicslistview.TopicsListItem;

import java.util.ArrayList;
import java.util.List;

public class DataStructuresMainActivity extends Activity {

    /**
     * Assigned in onCreate once the layout is inflated; it is null before that.
     */
    private ListView algorithmListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datastructures_main);
        // findViewById can only find the list after setContentView has inflated the layout, so
        // this lookup must stay below it.
        algorithmListView = findViewById(R.id.dataStrucutresListView);
        // The flag is read once per onCreate, so changing the setting later does not recolour this
        // screen until the activity is created again.
        if (GameManager.INSTANCE.isDarkMode()) {
            algorithmListView.setBackgroundColor(Color.BLACK);
        } else {
            algorithmListView.setBackgroundColor(Color.WHITE);
        }
        // The order of the adds sets the positions the listener tests. The image row is 0, the
        // first header is 1, and so on, so these 39 rows end with Contact at 38.
        List<TopicsListItem> list = new ArrayList<>();
        // Takes position 0; no branch in the listener handles 0, so tapping the image does
        // nothing.
        list.add(new FirstImageItem());
        // Header rows land at 1, 3, 6, 9, 17, 27, 30 and 37, and none of these has a branch, so
        // taps on headers are ignored.
        list.add(new HeaderItem("DATA STRUCTURES OVERVIEW", ColorConstants.APP_GREEN));
        list.add(new NormalListItem("Why to Use Data Structures?", ListViewIconType.THEORY));
        list.add(new HeaderItem("STACKS", ColorConstants.APP_GREEN));
        // The stack rows land at 4 and 5, just after the STACKS header at 3.
        list.add(new NormalListItem("Stacks Theory", ListViewIconType.THEORY));
        list.add(new NormalListItem("Stacks Animation", ListViewIconType.ANIMATION));
        list.add(new HeaderItem("QUEUES", ColorConstants.APP_GREEN));
        list.add(new NormalListItem("Queues Theory", ListViewIconType.THEORY));
        list.add(new NormalListItem("Queues Animation", ListViewIconType.ANIMATION));
        // Header at 9; the tree rows run from 10 (theory) to 16 (settings).
        list.add(new HeaderItem("BINARY SEARCH TREES", ColorConstants.APP_GREEN));
        list.add(new NormalListItem("Binary Search Trees Theory", ListViewIconType.THEORY));
        list.add(new NormalListItem("Constructing the Tree Animation", ListViewIconType.ANIMATION));
        list.add(new NormalListItem("Graph Traversal Theory", ListViewIconType.THEORY));
        list.add(new NormalListItem("In-Order Traversal Animation", ListViewIconType.ANIMATION));
        list.add(new NormalListItem("Pre-Order Traversal Animation", ListViewIconType.ANIMATION));
        list.add(new NormalListItem("Post-Order Traversal Animation", ListViewIconType.ANIMATION));
        // Position 16. This row and the two later Animation Settings rows (26 and 36) all open
        // DataStructureConstantSettings.
        list.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));
        // Header at 17; the AVL rows fill 18 to 26 and end with the second settings row.
        list.add(new HeaderItem("AVL TREES", ColorConstants.APP_GREEN));
        list.add(new NormalListItem("Rotations Theory", ListViewIconType.THEORY));
        list.add(new NormalListItem("Right Rotations Animation", ListViewIconType.ANIMATION));
        list.add(new NormalListItem("Left Rotations Animation", ListViewIconType.ANIMATION));
        list.add(new NormalListItem("AVL Tree Theory", ListViewIconType.THEORY));
        list.add(new NormalListItem("Left Left Heavy Animation", ListViewIconType.ANIMATION));
        list.add(new NormalListItem("Left Right Heavy Animation", ListViewIconType.ANIMATION));
        list.add(new NormalListItem("Right Left Heavy Animation", ListViewIconType.ANIMATION));
        list.add(new NormalListItem("Right Right Heavy Animation", ListViewIconType.ANIMATION));

        list.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));

        // Header at 27; its two rows sit at 28 and 29, the first two positions the listener
        // checks.
        list.add(new HeaderItem("RED-BLACK TREES", ColorConstants.APP_GREEN));
        list.add(new NormalListItem("Red-Black Trees Theory", ListViewIconType.THEORY));
        list.add(new NormalListItem("Red-Black Tree Animation", ListViewIconType.ANIMATION));

        // Header at 30; the heap rows occupy 31 to 36.
        list.add(new HeaderItem("HEAPS", ColorConstants.APP_GREEN));
        list.add(new NormalListItem("Heaps Overview", ListViewIconType.THEORY));
        list.add(new NormalListItem("Min Heap Insert Animation", ListViewIconType.ANIMATION));
        list.add(new NormalListItem("Max Heap Insert Animation", ListViewIconType.ANIMATION));
        list.add(new NormalListItem("Heapsort Overview", ListViewIconType.THEORY));
        list.add(new NormalListItem("Heapsort Animation", ListViewIconType.ANIMATION));


        list.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));
        list.add(new HeaderItem("OTHER", ColorConstants.APP_GREEN));
        // Final row at position 38, which opens ContactActivity.
        list.add(new NormalListItem("Contact the Author", ListViewIconType.CONTACT));
        // The list is complete before it reaches the adapter, so every position the listener
        // expects already exists when the view is shown.
        AlgorithmsListViewAdapter adapter = new AlgorithmsListViewAdapter(this, list);
        algorithmListView.setAdapter(adapter);

        // Each check is a separate if rather than else-if, and the checks are not in numeric
        // order, but all the constants are distinct, so at most one startActivity runs per tap.
        algorithmListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The red-black rows are tested first although they sit near the end of the list;
                // because the ifs are independent, their order has no effect.
                if (position == 28) {
                    startActivity(new Intent(DataStructuresMainActivity.this, RedBlackTreeActivity.class));
                }

                if (position == 29) {
                    startActivity(new Intent(DataStructuresMainActivity.this, RedBlackTreeVisualizationActivity.class));
                }

                if (position == 7) {
                    startActivity(new Intent(DataStructuresMainActivity.this, QueueActivity.class));
                }

                if (position == 8) {
                    startActivity(new Intent(DataStructuresMainActivity.this, QueueVisualizerActivity.class));
                }


                // Position 2 is the overview row directly under the first header.
                if (position == 2) {
                    startActivity(new Intent(DataStructuresMainActivity.this, DataStructuresOverview.class));
                }

                if (position == 4) {
                    startActivity(new Intent(DataStructuresMainActivity.this, StackActivity.class));
                }

                if (position == 5) {
                    startActivity(new Intent(DataStructuresMainActivity.this, StackVisualizerActivity.class));
                }

                // Positions 10 to 16 follow the BINARY SEARCH TREES rows in list order, with 12
                // being the traversal theory page.
                if (position == 10) {
                    startActivity(new Intent(DataStructuresMainActivity.this, BinarySearchTreeActivity.class));
                }

                if (position == 11) {
                    startActivity(new Intent(DataStructuresMainActivity.this, BinarySearchTreeConstructViualizeActivity.class));
                }

                if (position == 12) {
                    startActivity(new Intent(DataStructuresMainActivity.this, BinarySearchTreeTraversalActivity.class));
                }

                if (position == 13) {
                    startActivity(new Intent(DataStructuresMainActivity.this, BinarySearchTreeInOrderTraverseViualizeActivity.class));
                }

                if (position == 14) {
                    startActivity(new Intent(DataStructuresMainActivity.this, BinarySearchTreePreOrderTraverseViualizeActivity.class));
                }

                if (position == 15) {
                    startActivity(new Intent(DataStructuresMainActivity.this, BinarySearchTreePostOrderTraverseViualizeActivity.class));
                }

                // Settings row of the tree section; the same settings screen is also reached from
                // 26 and 36.
                if (position == 16) {
                    startActivity(new Intent(DataStructuresMainActivity.this, DataStructureConstantSettings.class));
                }

                // AVL section: 18 to 21 are rotation theory, the right and left rotation
                // animations, and AVL theory; 22 to 25 are the four imbalance-case animations.
                if (position == 18) {
                    startActivity(new Intent(DataStructuresMainActivity.this, AvlRotationActivity.class));
                }

                if (position == 19) {
                    startActivity(new Intent(DataStructuresMainActivity.this, AvlRightRotateVisualizationActivity.class));
                }

                if (position == 20) {
                    startActivity(new Intent(DataStructuresMainActivity.this, AvlLeftRotateVisualizationActivity.class));
                }

                if (position == 21) {
                    startActivity(new Intent(DataStructuresMainActivity.this, AvlTreeActivity.class));
                }

                if (position == 22) {
                    startActivity(new Intent(DataStructuresMainActivity.this, AvlLeftLeftVisualizationActivity.class));
                }

                if (position == 23) {
                    startActivity(new Intent(DataStructuresMainActivity.this, AvlLeftRightVisualizationActivity.class));
                }

                if (position == 24) {
                    startActivity(new Intent(DataStructuresMainActivity.this, AvlRightLeftVisualizationActivity.class));
                }

                if (position == 25) {
                    startActivity(new Intent(DataStructuresMainActivity.this, AvlRightRightVisualizationActivity.class));
                }

                // Settings row closing the AVL section.
                if (position == 26) {
                    startActivity(new Intent(DataStructuresMainActivity.this, DataStructureConstantSettings.class));
                }

                // Heap section: 31 to 35 map to the heap theory and animation screens in list
                // order.
                if (position == 31) {
                    startActivity(new Intent(DataStructuresMainActivity.this, HeapsActivity.class));
                }

                if (position == 32) {
                    startActivity(new Intent(DataStructuresMainActivity.this, MinHeapConstructViualizeActivity.class));
                }

                if (position == 33) {
                    startActivity(new Intent(DataStructuresMainActivity.this, MaxHeapConstructViualizeActivity.class));
                }

                if (position == 34) {
                    startActivity(new Intent(DataStructuresMainActivity.this, HeapSortActivity.class));
                }

                if (position == 35) {
                    startActivity(new Intent(DataStructuresMainActivity.this, HeapSortVisualizeActivity.class));
                }

                // Settings row closing the heap section.
                if (position == 36) {
                    startActivity(new Intent(DataStructuresMainActivity.this, DataStructureConstantSettings.class));
                }

                // 38 is the last row, so a row appended after it would get 39 and needs its own
                // branch here.
                if (position == 38) {
                    startActivity(new Intent(DataStructuresMainActivity.this, ContactActivity.class));
                }

            }
        });

    }

}
