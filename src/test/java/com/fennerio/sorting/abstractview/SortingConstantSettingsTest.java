/*
 * Checks that the sorting settings screen maps its two seek bars to the shared speed and bar width
 * constants, and that a visualizer built afterwards uses the new width.
 */
package com.fennerio.sorting.abstractview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.SeekBar;

import com.fennerio.app.R;
import com.fennerio.constants.Constants;
import com.fennerio.sorting.bubble.BubbleSortVisualizerActivity;
import com.fennerio.speedsettings.SortingConstantSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SortingConstantSettingsTest {

    @Test
    public void settingsChangeSpeedAndBarWidthOfNextBoard() {
        Constants.SPEED_OF_SORT_ANIMATION = 100;
        Constants.RECTANGLE_WIDTH = 50;
        Activity settings = Robolectric.buildActivity(SortingConstantSettings.class).setup().get();
        SeekBar speed = settings.findViewById(R.id.speedSeekBar);
        SeekBar width = settings.findViewById(R.id.numOfItemsSeekBar);
        // Speed 100 shows as 910 and position 1000 gives 10, which fits position = 1010 − speed.
        // Width 50 shows as 105 and position 125 gives 30, which fits position = 155 − width.
        assertEquals(910, speed.getProgress());
        assertEquals(105, width.getProgress());

        speed.setProgress(1000);
        width.setProgress(125);
        assertEquals(10, Constants.SPEED_OF_SORT_ANIMATION);
        assertEquals(30, Constants.RECTANGLE_WIDTH);

        // The next board is built with the new bar width.
        Activity visualizer = Robolectric.buildActivity(BubbleSortVisualizerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        SortingView view = visualizer.findViewById(R.id.bubbleSortView);
        // The first bar of the new board is 30 wide, so the width set above is read when the board
        // is built.
        assertEquals(30, view.rectangles.get(0).width());
    }
}
