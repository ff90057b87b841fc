/*
 * Checks both search theory screens and the search speed settings screen. Each theory screen must
 * show its heading, its running time and a code sample, and the settings seek bar must map to and
 * from the shared search speed constant.
 */
package com.fennerio.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.constants.Constants;
import com.fennerio.search.binary.BinarySearchActivity;
import com.fennerio.search.linear.LinearSearchActivity;
import com.fennerio.speedsettings.SearchConstantSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

	@Test
	public void linearTheoryShowsTextAndCode() {
		Activity activity = Robolectric.buildActivity(LinearSearchActivity.class).setup().get();
		String theory = ((TextView) activity.findViewById(R.id.linearSearchTheory)).getText().toString();
		String code = ((TextView) activity.findViewById(R.id.linearSearchCodeView)).getText().toString();
		assertTrue(theory, theory.startsWith("Linear Search") && theory.contains("O(n)"));
		// The "\n" after the brace checks that the code sample keeps its line breaks instead of
		// running into one line.
		assertTrue(code, code.contains("for (int i = 0; i < array.length; i++) {\n"));
	}

	@Test
	public void binaryTheoryShowsTextAndCode() {
		Activity activity = Robolectric.buildActivity(BinarySearchActivity.class).setup().get();
		String theory = ((TextView) activity.findViewById(R.id.binarySearchTheory)).getText().toString();
		String code = ((TextView) activity.findViewById(R.id.binarySearchCodeView)).getText().toString();
		assertTrue(theory, theory.startsWith("Binary (Logarithmic) Search") && theory.contains("O(log n)"));
		assertTrue(code, code.contains("while (low <= high) {\n"));
	}

	@Test
	public void settingsSeekBarSetsSearchSpeed() {
		// The constant is set before the settings activity is built, because the seek bar position
		// is checked straight after creation.
		Constants.SPEED_OF_SEARCH_ANIMATION = 300;
		Activity activity = Robolectric.buildActivity(SearchConstantSettings.class).setup().get();
		SeekBar seekBar = activity.findViewById(R.id.searchSeekBar);
		// Speed 300 shows as 710, and position 1000 gives speed 10, which fits position = 1010 −
		// speed.
		assertEquals(710, seekBar.getProgress());

		seekBar.setProgress(1000);

		assertEquals(10, Constants.SPEED_OF_SEARCH_ANIMATION);
	}
}
