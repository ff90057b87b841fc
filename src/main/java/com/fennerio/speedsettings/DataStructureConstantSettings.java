/*
 * Lets the user tune the data structure animation with one SeekBar whose listener writes straight
 * into the shared static Constants.SPEED_OF_DATASTRUCTURE_ANIMATION. Before that, dark mode
 * recolors the label, the layout and the window. The bar and the constant run in opposite
 * directions around 1580. The bar is seeded from the current constant before its listener is
 * attached.
 */
package com.fennerio.speedsettings;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;
import com.fennerio.constants.Constants;

public class DataStructureConstantSettings extends Activity {

    private SeekBar speedSeekBar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_datastructure_constant_settings);

        TextView textView = (TextView) this.findViewById(R.id.dataSettingText);
        LinearLayout settingsLayout = (LinearLayout) this.findViewById(R.id.datastructures_constant_setting_text);

        if(GameManager.INSTANCE.isDarkMode()) {
            textView.setTextColor(Color.WHITE);
            settingsLayout.setBackgroundColor(Color.BLACK);
            this.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        speedSeekBar = (SeekBar) this.findViewById(R.id.dataStructureSeekBar);
        // This is the inverse of the listener's mapping: a stored 1000 puts the bar at 580.
        // Because the listener is not attached yet, this initial position writes nothing back.
        speedSeekBar.setProgress(1580-Constants.SPEED_OF_DATASTRUCTURE_ANIMATION);
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Runs on every change, including while dragging. Progress 580 gives 1580 - 580 =
                // 1000, and moving the bar right lowers the value.
                Constants.SPEED_OF_DATASTRUCTURE_ANIMATION = 1580 - progress;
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
