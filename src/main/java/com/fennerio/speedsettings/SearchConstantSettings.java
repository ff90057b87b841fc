/*
 * Lets the user tune the search animation with one SeekBar, mirrored around 1010 against the
 * shared static Constants.SPEED_OF_SEARCH_ANIMATION. Unlike the other settings screens here, it
 * applies no dark-mode colors.
 */
package com.fennerio.speedsettings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SeekBar;

import com.fennerio.app.R;
import com.fennerio.constants.Constants;

public class SearchConstantSettings extends Activity {

    private SeekBar speedSeekBar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search_constant_settings);

        speedSeekBar = (SeekBar) this.findViewById(R.id.searchSeekBar);
        // The bar is seeded before the listener exists, so a stored 10 shows as progress 1000
        // without writing back.
        speedSeekBar.setProgress(1010-Constants.SPEED_OF_SEARCH_ANIMATION);

        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 1000 stores 1010 - 1000 = 10.
                Constants.SPEED_OF_SEARCH_ANIMATION = 1010 - progress;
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
