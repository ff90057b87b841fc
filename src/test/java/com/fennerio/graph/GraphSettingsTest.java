/*
 * Checks that the graph settings screen reads and writes the static animation speed and vertex
 * size in Constants through its two seek bars. The speed bar is inverted: a speed of 500 shows as
 * progress 520, which fits progress = 1020 - speed.
 */
package com.fennerio.graph;

import android.app.Activity;
import android.widget.SeekBar;

import com.fennerio.app.R;
import com.fennerio.constants.Constants;
import com.fennerio.speedsettings.GraphConstantSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GraphSettingsTest {

    /**
     * Constants are static and shared by every test in the run, so both values are put back after
     * each test.
     */
    @After
    public void restore() {
        Constants.SPEED_OF_GRAPH_ANIMATION = 500;
        Constants.SIZE_OF_VERTICES = 20;
    }

    @Test
    public void seekBarsChangeSpeedAndVertexSize() {
        Constants.SPEED_OF_GRAPH_ANIMATION = 500;
        Constants.SIZE_OF_VERTICES = 20;
        Activity activity = Robolectric.buildActivity(GraphConstantSettings.class).setup().get();
        SeekBar speed = activity.findViewById(R.id.graphAnimationSpeedSeekBar);
        SeekBar size = activity.findViewById(R.id.graphVertexSizeSeekBar);
        // 1020 - 500 gives 520 for the speed bar, while the size bar shows the size itself.
        assertEquals(520, speed.getProgress());
        assertEquals(20, size.getProgress());

        speed.setProgress(speed.getMax());
        size.setProgress(30);

        // Fastest setting is still a positive delay (the bar's max keeps 1020 - progress above 0).
        assertEquals(20, Constants.SPEED_OF_GRAPH_ANIMATION);
        // The size bar writes its progress into the vertex size directly.
        assertEquals(30, Constants.SIZE_OF_VERTICES);
    }
}
