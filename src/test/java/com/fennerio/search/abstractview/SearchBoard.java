package com.fennerio.search.abstractview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.ImageButton;

import com.fennerio.search.model.Node;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Test helper: reads a search board's cells and drives it as a user does. */
public class SearchBoard {

	/** The cells row by row, as the board was built after layout. */
	public static List<Node> cells(SearchView view) {
		List<Node> cells = new ArrayList<Node>();
		for (List<Node> row : view.rectangles) {
			cells.addAll(row);
		}
		assertFalse("board built after layout", cells.isEmpty());
		return cells;
	}

	public static Node searchedItem(SearchView view) {
		return view.searchedItem;
	}

	public static void tap(SearchView view, Node node) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				node.getRect().centerX(), node.getRect().centerY(), 0));
	}

	/** Idles the main looper until the search thread has re-enabled the start button. */
	public static void awaitButtonEnabled(ImageButton button) throws InterruptedException {
		for (int i = 0; i < 2000 && !button.isEnabled(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(5);
		}
		assertTrue("search ended", button.isEnabled());
	}

	public static int iconOf(ImageButton button) {
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}
}
