/*
 * Lets the user tune the sorting screens with two SeekBars that write into shared static fields of
 * Constants. SPEED_OF_SORT_ANIMATION is mirrored around 1010, and RECTANGLE_WIDTH is mirrored
 * around 155. Both bars are seeded from the current constants before their listeners are attached,
 * so opening the screen changes nothing.
 */
package com.fennerio.speedsettings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SeekBar;

import com.fennerio.app.R;
import com.fennerio.constants.Constants;

public class SortingConstantSettings extends Activity {

    private SeekBar speedSeekBar;
    private SeekBar numOfItemsSeekBar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sorting_constant_settings);

        speedSeekBar = (SeekBar) this.findViewById(R.id.speedSeekBar);
        numOfItemsSeekBar = (SeekBar) this.findViewById(R.id.numOfItemsSeekBar);

        speedSeekBar.setProgress(1010 - Constants.SPEED_OF_SORT_ANIMATION);
        // A width of 55 places the bar at 155 - 55 = 100.
        numOfItemsSeekBar.setProgress(155 - Constants.RECTANGLE_WIDTH);

        numOfItemsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Moving the bar right narrows the rectangles. ShellSortVisualizerView stops
                // drawing numbers once the width drops below 50, which here means progress above
                // 105.
                Constants.RECTANGLE_WIDTH = 155 - progress;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 1000 stores 1010 - 1000 = 10, and moving the bar right lowers the
                // stored value.
                Constants.SPEED_OF_SORT_ANIMATION = 1010 - progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }
}
