/*
 * Runs a full binary search on the visual board and uses the colours left behind to check that the
 * tapped cell was found with few enough probes.
 */
package com.fennerio.search.binary;

import static com.fennerio.search.abstractview.SearchBoard.awaitButtonEnabled;
import static com.fennerio.search.abstractview.SearchBoard.cells;
import static com.fennerio.search.abstractview.SearchBoard.iconOf;
import static com.fennerio.search.abstractview.SearchBoard.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;
import com.fennerio.search.model.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BinarySearchVisualizationActivityTest {

	@Test
	public void searchHalvesSortedBoardUntilTappedCellIsFound() throws Exception {
		// Speed 1 keeps each animation pause short, so the search ends within awaitButtonEnabled's
		// wait.
		Constants.SPEED_OF_SEARCH_ANIMATION = 1;
		BinarySearchVisualizationActivity activity =
				Robolectric.buildActivity(BinarySearchVisualizationActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		BinarySearchView view = activity.findViewById(R.id.binarySearchView);
		ImageButton start = activity.findViewById(R.id.startBinarySearchButton);

		List<Node> cells = cells(view);
		// Binary search needs a sorted board, so the cells must read 1, 2, 3, … in row order.
		for (int i = 0; i < cells.size(); i++) {
			assertEquals("sorted board", i + 1, cells.get(i).getValue());
		}
		// Picking the second-to-last cell keeps the search moving into the upper half, which
		// leaves many lower cells grey.
		int target = cells.size() - 2;
		tap(view, cells.get(target));
		start.performClick();
		awaitButtonEnabled(start);

		assertEquals(ColorConstants.APP_GREEN, cells.get(target).getColor());
		// Yellow cells are probes that missed, and the found cell is green, so the count starts at
		// 1. With 20 cells the bound 32 − numberOfLeadingZeros(20) is 32 − 27 = 5.
		int probes = 1, discarded = 0;
		for (Node node : cells) {
			if (node.getColor() == ColorConstants.APP_YELLOW) {
				probes++;
			} else if (node.getColor() == ColorConstants.APP_GRAY) {
				discarded++;
			}
			// No cell may stay purple, so the tapped cell must have turned green when it was
			// found.
			assertNotEquals(ColorConstants.APP_PURPLE, node.getColor());
		}
		// at most floor(log2 n) + 1 comparisons, and the left part discarded on the way
		assertTrue("probes " + probes, probes <= 32 - Integer.numberOfLeadingZeros(cells.size()));
		assertTrue("discarded " + discarded, discarded >= cells.size() / 2);
		assertEquals(R.drawable.clear_icon, iconOf(start));
	}
}
