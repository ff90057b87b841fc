/*
 * Checks with Robolectric that each launcher menu sends its list rows to the right screens. Each
 * menu test hands assertRows the menu activity, its list id and a flat run of position and class
 * pairs. assertRows starts the menu, clicks every row of the adapter in order and compares the
 * intent each click fires against that table. Positions left out of the table must start no
 * activity at all. The last test opens the contact screen directly and checks its first text line
 * against the string resource.
 */
package com.fennerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.fennerio.contact.ContactActivity;
import com.fennerio.datastructures.avl.*;
import com.fennerio.datastructures.bst.*;
import com.fennerio.datastructures.heaps.*;
import com.fennerio.datastructures.overview.DataStructuresOverview;
import com.fennerio.datastructures.queues.*;
import com.fennerio.datastructures.redblacktrees.*;
import com.fennerio.datastructures.stacks.*;
import com.fennerio.graph.bfs.*;
import com.fennerio.graph.dfs.*;
import com.fennerio.graph.graphoverview.GraphOverviewActivity;
import com.fennerio.graph.hamiltonian.*;
import com.fennerio.graph.shortestpath.*;
import com.fennerio.graph.spanningtree.*;
import com.fennerio.maze.astar.*;
import com.fennerio.maze.bfs.BFSMazeVisualizationActivity;
import com.fennerio.maze.dijkstra.DijkstraMazeVisualizationActivity;
import com.fennerio.search.binary.*;
import com.fennerio.search.linear.*;
import com.fennerio.sorting.bogo.*;
import com.fennerio.sorting.bubble.*;
import com.fennerio.sorting.cocktail.*;
import com.fennerio.sorting.heapsort.SortingHeapSortVisualizerActivity;
import com.fennerio.sorting.insertion.*;
import com.fennerio.sorting.merge.*;
import com.fennerio.sorting.noncomparison.NonComparisonSortActivity;
import com.fennerio.sorting.overview.AlgorithmsOverviewActivity;
import com.fennerio.sorting.quick.*;
import com.fennerio.sorting.selection.*;
import com.fennerio.sorting.shell.*;
import com.fennerio.speedsettings.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each menu opens, every row with a screen starts it, and the image and header rows start nothing. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/**
	 * Rows alternates an Integer position with the Class it must start; if the order is swapped,
	 * the casts throw ClassCastException, and an odd-length array fails on rows[i + 1].
	 */
	private static void assertRows(Class<? extends Activity> menu, int listId, Object... rows) {
		Activity activity = Robolectric.buildActivity(menu).setup().get();
		ListView list = activity.findViewById(listId);
		java.util.Map<Integer, Class<?>> expected = new java.util.HashMap<>();
		// The step of 2 walks the pairs: for the sorting menu, 2 and
		// AlgorithmsOverviewActivity.class become the entry 2 → AlgorithmsOverviewActivity, while
		// row 3, absent from the map, is expected to start nothing.
		for (int i = 0; i < rows.length; i += 2) {
			expected.put((Integer) rows[i], (Class<?>) rows[i + 1]);
		}
		// The loop runs over the adapter's count, not over the table, so a row added to a menu
		// must also be added to the table, or the screen it starts fails the null check below.
		for (int position = 0; position < list.getAdapter().getCount(); position++) {
			// The row view is built fresh from the adapter with no recycled view, and
			// performItemClick fires the list's item listener as a tap would.
			list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
			// getNextStartedActivity removes the intent it returns, so each click is checked only
			// against the intents it fired itself.
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (expected.containsKey(position)) {
				assertEquals("row " + position, expected.get(position).getName(), started.getComponent().getClassName());
				// A second call that returns null shows the click started exactly one activity.
				assertNull("row " + position + " starts one screen", shadowOf(activity).getNextStartedActivity());
			} else {
				assertNull("row " + position + " starts nothing", started);
			}
		}
	}

	@Test
	public void sortingMenu() {
		// s is the settings screen that closes each algorithm group; rows 6, 10, 14 and every
		// fourth row after them up to 38 all open it.
		Class<?> s = SortingConstantSettings.class;
		assertRows(SortingMainActivity.class, R.id.sortingListView,
				2, AlgorithmsOverviewActivity.class, 4, BogoSortActivity.class, 5, BogoSortVisualizationActivity.class, 6, s,
				8, BubbleSortActivity.class, 9, BubbleSortVisualizerActivity.class, 10, s,
				12, CocktailSortActivity.class, 13, CocktailSortVisualizerActivity.class, 14, s,
				16, SelectionSortActivity.class, 17, SelectionSortVisualizerActivity.class, 18, s,
				20, InsertionSortActivity.class, 21, InsertionSortVisualizerActivity.class, 22, s,
				24, ShellSortActivity.class, 25, ShellSortVisualizerActivity.class, 26, s,
				28, MergeSortActivity.class, 29, MergeSortVisualizerActivity.class, 30, s,
				32, QuickSortActivity.class, 33, QuickSortVisualizerActivity.class, 34, s,
				36, HeapSortActivity.class, 37, SortingHeapSortVisualizerActivity.class, 38, s,
				40, NonComparisonSortActivity.class, 42, ContactActivity.class);
	}

	@Test
	public void dataStructuresMenu() {
		// Here the settings row follows groups of uneven size, so the positions of s (16, 26, 36)
		// are not evenly spaced.
		Class<?> s = DataStructureConstantSettings.class;
		assertRows(DataStructuresMainActivity.class, R.id.dataStrucutresListView,
				2, DataStructuresOverview.class, 4, StackActivity.class, 5, StackVisualizerActivity.class,
				7, QueueActivity.class, 8, QueueVisualizerActivity.class,
				10, BinarySearchTreeActivity.class, 11, BinarySearchTreeConstructViualizeActivity.class,
				12, BinarySearchTreeTraversalActivity.class, 13, BinarySearchTreeInOrderTraverseViualizeActivity.class,
				14, BinarySearchTreePreOrderTraverseViualizeActivity.class, 15, BinarySearchTreePostOrderTraverseViualizeActivity.class, 16, s,
				18, AvlRotationActivity.class, 19, AvlRightRotateVisualizationActivity.class, 20, AvlLeftRotateVisualizationActivity.class,
				21, AvlTreeActivity.class, 22, AvlLeftLeftVisualizationActivity.class, 23, AvlLeftRightVisualizationActivity.class,
				24, AvlRightLeftVisualizationActivity.class, 25, AvlRightRightVisualizationActivity.class, 26, s,
				28, RedBlackTreeActivity.class, 29, RedBlackTreeVisualizationActivity.class,
				31, HeapsActivity.class, 32, MinHeapConstructViualizeActivity.class, 33, MaxHeapConstructViualizeActivity.class,
				34, HeapSortActivity.class, 35, HeapSortVisualizeActivity.class, 36, s, 38, ContactActivity.class);
	}

	@Test
	public void graphMenu() {
		// Settings rows at 7, 12, 17, 21 and 25 close groups of two or three entries each.
		Class<?> s = GraphConstantSettings.class;
		assertRows(GraphAlgorithmsMainActivity.class, R.id.graphAlgorithmsListView,
				2, GraphOverviewActivity.class, 4, BreadthFirstSearchActivity.class,
				5, UndirectedBreadthFirstSearchVisualizeActivity.class, 6, DirectedBreadthFirstSearchVisualizeActivity.class, 7, s,
				9, DepthFirstSearchActivity.class, 10, UndirectedDepthFirstSearchVisualizeActivity.class,
				11, DirectedDepthFirstSearchVisualizeActivity.class, 12, s,
				14, DijkstraAlgorithmActivity.class, 15, DijkstraUndirectedAlgorithmVisualizeActivity.class,
				16, DijkstraDirectedAlgorithmVisualizeActivity.class, 17, s,
				19, SpanningTreeActivity.class, 20, SpanningTreeVisualizationActivity.class, 21, s,
				23, HamiltonianCycleActivity.class, 24, HamiltonianCycleVisualizationActivity.class, 25, s,
				27, ContactActivity.class);
	}

	@Test
	public void searchMenu() {
		Class<?> s = SearchConstantSettings.class;
		assertRows(SearchMainActivity.class, R.id.searchListView,
				2, LinearSearchActivity.class, 3, LinearSearchVisualizationActivity.class, 4, s,
				6, BinarySearchActivity.class, 7, BinarySearchVisualizationActivity.class, 8, s, 10, ContactActivity.class);
	}

	@Test
	public void mazeMenu() {
		Class<?> s = MazeConstantSettings.class;
		assertRows(MazeMainActivity.class, R.id.sortingListView,
				2, BreadthFirstSearchActivity.class, 3, BFSMazeVisualizationActivity.class, 4, s,
				6, DijkstraAlgorithmActivity.class, 7, DijkstraMazeVisualizationActivity.class, 8, s,
				10, AStarSearchActivity.class, 11, AStarMazeVisualizationActivity.class, 12, s, 14, ContactActivity.class);
	}

	@Test
	public void contactScreenOpens() {
		// Builds the contact activity on its own, without going through a menu, then reads child 0
		// of its layout as a TextView; the cast fails if the first child is another kind of view.
		Activity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
		android.widget.LinearLayout layout = contact.findViewById(R.id.contact_linear_layout_id);
		assertEquals(contact.getString(R.string.contact_text), ((android.widget.TextView) layout.getChildAt(0)).getText().toString());
	}
}
