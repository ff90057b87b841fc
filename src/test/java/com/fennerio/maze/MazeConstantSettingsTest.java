/*
 * Checks that the maze speed settings screen shows the current maze animation speed on its seek
 * bar, and that moving the bar writes an inverted value back to the shared speed constant.
 */
package com.fennerio.maze;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;

import com.fennerio.app.R;
import com.fennerio.constants.Constants;
import com.fennerio.speedsettings.MazeConstantSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MazeConstantSettingsTest {

	@Test
	public void seekBarSetsMazeSpeedWithinOneTo51() {
		Constants.SPEED_OF_MAZE_ANIMATION = 10;
		MazeConstantSettings activity = Robolectric.buildActivity(MazeConstantSettings.class).setup().get();
		SeekBar bar = activity.findViewById(R.id.mazeAnimationSpeedSeekBar);
		// Speed 10 shows as position 41, and the two ends of the bar give 1 and 51, which fits
		// position = 51 − speed.
		assertEquals(41, bar.getProgress());
		bar.setProgress(bar.getMax());
		assertEquals(1, Constants.SPEED_OF_MAZE_ANIMATION);
		bar.setProgress(0);
		assertEquals(51, Constants.SPEED_OF_MAZE_ANIMATION);
	}
}
