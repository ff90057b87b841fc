package com.fennerio.maze.abstractview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;
import com.fennerio.maze.model.Cell;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives one maze screen as a user does (touch, start button) and checks its board. Lives in the
 * package of MazeView to read its cells.
 */
public class MazeTestHelper {

	private final MazeView view;
	private final ImageButton button;

	public MazeTestHelper(Class<? extends Activity> activityClass, int viewId, int buttonId) {
		Constants.SPEED_OF_MAZE_ANIMATION = 1;
		Activity activity = Robolectric.buildActivity(activityClass).setup().get();
		ShadowLooper.idleMainLooper();
		view = activity.findViewById(viewId);
		button = activity.findViewById(buttonId);
		assertTrue(rows() >= 6 && cols() >= 6);
	}

	public int rows() {
		return view.cells.size();
	}

	public int cols() {
		return view.cells.get(0).size();
	}

	public Cell cell(int row, int col) {
		return view.cells.get(row).get(col);
	}

	private void touch(int action, int[] at) {
		RectF rect = cell(at[0], at[1]).getRect();
		MotionEvent event = MotionEvent.obtain(0, 0, action, rect.centerX(), rect.centerY(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Draws the walls (a press on the first, a drag over the rest), picks START and EXIT, runs the
	 * search to its end and returns its animation time (the clock moves only by the step sleeps).
	 */
	public long solve(int[] start, int[] exit, int[]... walls) {
		for (int i = 0; i < walls.length; i++) {
			touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, walls[i]);
		}
		button.performClick();
		assertEquals("Select the 'START' cell and the 'EXIT' cell!", ShadowToast.getTextOfLatestToast());
		touch(MotionEvent.ACTION_DOWN, start);
		touch(MotionEvent.ACTION_DOWN, exit);
		long begin = SystemClock.uptimeMillis();
		button.performClick();
		assertFalse(button.isEnabled());
		for (int i = 0; i < 2000 && !button.isEnabled(); i++) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		ShadowLooper.idleMainLooper();
		assertEquals(R.drawable.clear_icon, shadowOf(button.getDrawable()).getCreatedFromResId());
		return SystemClock.uptimeMillis() - begin;
	}

	/**
	 * Checks the blue path from EXIT back to START: free neighbouring cells, of the given length.
	 */
	public void assertPath(int[] start, int[] exit, int length) {
		Cell c = cell(exit[0], exit[1]);
		int steps = 0;
		while (c != cell(start[0], start[1]) && steps <= length) {
			Cell p = c.getPredecessor();
			assertNotNull(p);
			assertTrue(c.getNeigbors().contains(p));
			assertFalse(p.isWall());
			if (p != cell(start[0], start[1])) assertEquals(ColorConstants.APP_SORTING_ITEMS_BLUE, p.getColor());
			c = p;
			steps++;
		}
		assertEquals(length, steps);
		assertEquals(ColorConstants.APP_GREEN, cell(start[0], start[1]).getColor());
		assertEquals(ColorConstants.APP_PURPLE, cell(exit[0], exit[1]).getColor());
	}

	/**
	 * Presses the clear button and checks for an empty grid.
	 */
	public void clear() {
		button.performClick();
		assertEquals(R.drawable.play_icon, shadowOf(button.getDrawable()).getCreatedFromResId());
		for (int r = 0; r < rows(); r++) {
			for (int c = 0; c < cols(); c++) {
				assertFalse(cell(r, c).isWall());
				assertEquals(ColorConstants.APP_GRAY, cell(r, c).getColor());
			}
		}
	}

	/**
	 * Solves a maze with a wall in column 2 and a gap in the last row: the path goes around it.
	 */
	public void solvesAroundWall() {
		int[][] wall = new int[rows() - 1][];
		for (int r = 0; r < wall.length; r++) wall[r] = new int[]{r, 2};
		solve(new int[]{0, 0}, new int[]{0, 4}, wall);
		assertEquals(0xFF404040, cell(0, 2).getColor());
		assertPath(new int[]{0, 0}, new int[]{0, 4}, 2 * (rows() - 1) + 4);
	}

	/**
	 * EXIT in a corner walled off: the search ends with the no-solution message.
	 */
	public void walledOffExitHasNoSolution() {
		solve(new int[]{3, 3}, new int[]{0, 0}, new int[]{0, 1}, new int[]{1, 0});
		assertEquals("No feasible solution!", ShadowToast.getTextOfLatestToast());
		assertNull(cell(0, 0).getPredecessor());
	}

	/**
	 * After clear, a maze takes as many steps as on a fresh board: no leftover cells of the
	 * previous maze are worked through first.
	 */
	public void secondMazeSolvesWithoutStall() {
		int[] corner = {0, 0};
		int[] farCorner = {rows() - 1, cols() - 1};
		long fresh = solve(corner, farCorner);
		assertTrue(fresh > 0);
		clear();
		solve(new int[]{3, 3}, new int[]{2, 3});
		clear();
		assertEquals(fresh, solve(corner, farCorner));
		assertPath(corner, farCorner, rows() + cols() - 2);
	}
}
