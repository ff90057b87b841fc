/*
 * Checks that the speed settings screen shows the shared data-structure animation speed on its
 * seek bar when it opens, and writes the speed back whenever the bar moves.
 */
package com.fennerio.datastructures;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;

import com.fennerio.app.R;
import com.fennerio.constants.Constants;
import com.fennerio.speedsettings.DataStructureConstantSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataStructureConstantSettingsTest {

    @Test
    public void seekBarSetsTreeAnimationSpeed() {
        Constants.SPEED_OF_DATASTRUCTURE_ANIMATION = 1000;
        DataStructureConstantSettings activity = Robolectric.buildActivity(DataStructureConstantSettings.class).setup().get();
        SeekBar seekBar = activity.findViewById(R.id.dataStructureSeekBar);
        // The asserted pairs fit speed = 1580 - progress: speed 1000 shows as progress 580,
        // progress 0 stores 1580, and the bar's maximum stores 580.
        assertEquals(580, seekBar.getProgress());

        seekBar.setProgress(seekBar.getMax());
        assertEquals(580, Constants.SPEED_OF_DATASTRUCTURE_ANIMATION);
        seekBar.setProgress(0);
        assertEquals(1580, Constants.SPEED_OF_DATASTRUCTURE_ANIMATION);
    }
}
