/*
 * Drives the linear search screen through a full run and a clear. It also checks that pressing
 * start with no tapped cell only shows a message.
 */
package com.fennerio.search.linear;

import static com.fennerio.search.abstractview.SearchBoard.awaitButtonEnabled;
import static com.fennerio.search.abstractview.SearchBoard.cells;
import static com.fennerio.search.abstractview.SearchBoard.iconOf;
import static com.fennerio.search.abstractview.SearchBoard.searchedItem;
import static com.fennerio.search.abstractview.SearchBoard.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;
import com.fennerio.search.model.Node;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinearSearchVisualizationActivityTest {

	/**
	 * Both fields are looked up again in setUp before each test.
	 */
	private LinearSearchView view;
	private ImageButton start;

	@Before
	public void setUp() {
		// Set before the activity is built so that a whole run fits within awaitButtonEnabled's
		// wait.
		Constants.SPEED_OF_SEARCH_ANIMATION = 1;
		LinearSearchVisualizationActivity activity =
				Robolectric.buildActivity(LinearSearchVisualizationActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		view = activity.findViewById(R.id.linearSearchView);
		start = activity.findViewById(R.id.startLinearSearchButton);
	}

	@Test
	public void searchVisitsCellsInOrderUntilTappedCellThenClearGivesFreshBoard() throws Exception {
		List<Node> cells = cells(view);
		int target = cells.size() / 2;
		tap(view, cells.get(target));
		// Tapping marks the target purple before any search runs.
		assertEquals(ColorConstants.APP_PURPLE, cells.get(target).getColor());

		start.performClick();
		awaitButtonEnabled(start);

		for (int i = 0; i < cells.size(); i++) {
			// Cells before the target were visited and turn yellow, the target turns green, and
			// later cells keep the untouched lila. For target 5 on a 10-cell board, cells 0–4 are
			// yellow and 6–9 lila.
			int expected = i < target ? ColorConstants.APP_YELLOW
					: i == target ? ColorConstants.APP_GREEN : ColorConstants.MENU_LILA;
			assertEquals("cell " + i, expected, cells.get(i).getColor());
		}
		assertEquals(R.drawable.clear_icon, iconOf(start));

		// The second press acts as clear: the play icon returns, no searched item is left and the
		// board is fresh.
		start.performClick();
		assertEquals(R.drawable.play_icon, iconOf(start));
		assertNull(searchedItem(view));
		// Indexed by value, so index 0 is unused. With n cells and every flag from 1 to n set,
		// each value 1..n appears exactly once.
		boolean[] seen = new boolean[cells.size() + 1];
		for (Node node : cells(view)) {
			assertEquals(ColorConstants.MENU_LILA, node.getColor());
			seen[node.getValue()] = true;
		}
		for (int v = 1; v < seen.length; v++) {
			assertTrue("value " + v + " on the fresh board", seen[v]);
		}
	}

	@Test
	public void startWithoutTappedCellShowsMessageAndStartsNothing() {
		start.performClick();

		assertEquals("Select and item to search for!", ShadowToast.getTextOfLatestToast());
		// The button stays enabled and keeps the play icon, so no search was started.
		assertTrue(start.isEnabled());
		assertEquals(R.drawable.play_icon, iconOf(start));
		for (Node node : cells(view)) {
			assertEquals(ColorConstants.MENU_LILA, node.getColor());
		}
	}
}
