/*
 * Opens the A* theory screen and checks that each of its three text views holds an expected
 * passage.
 */
package com.fennerio.maze.astar;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fennerio.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AStarSearchActivityTest {

	@Test
	public void showsTheoryAsFormattedText() {
		AStarSearchActivity activity = Robolectric.buildActivity(AStarSearchActivity.class).setup().get();
		String text1 = ((TextView) activity.findViewById(R.id.astar1)).getText().toString();
		String text2 = ((TextView) activity.findViewById(R.id.astar2)).getText().toString();
		String text3 = ((TextView) activity.findViewById(R.id.astar3)).getText().toString();
		assertTrue(text1.startsWith("A* Search") && text1.contains("Dijkstra's"));
		// Without a literal "<b>" in the shown text, the bold markup was rendered rather than
		// displayed as a tag.
		assertTrue(text2.contains("f(n) = g(n) + h(n)") && !text2.contains("<b>"));
		assertTrue(text3.contains("Manhattan"));
	}
}
