/*
 * Lets the user tune the maze animation with a single SeekBar that writes into the shared static
 * Constants.SPEED_OF_MAZE_ANIMATION. In dark mode the label, layout and window are recolored
 * first. The bar and the constant are mirrored around 51. The bar is seeded from the constant
 * before the listener is attached, so the initial position writes nothing back.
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

public class MazeConstantSettings extends Activity {

    private SeekBar speedSeekBar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_maze_constant_settings);

        TextView textView = (TextView) this.findViewById(R.id.maze_constant_setting_text);
        LinearLayout settingsScreen = (LinearLayout) this.findViewById(R.id.mazeSettingsScreen);

        if(GameManager.INSTANCE.isDarkMode()) {
            textView.setTextColor(Color.WHITE);
            settingsScreen.setBackgroundColor(Color.BLACK);
            this.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        speedSeekBar = (SeekBar) this.findViewById(R.id.mazeAnimationSpeedSeekBar);
        // A stored 10 puts the bar at 51 - 10 = 41.
        speedSeekBar.setProgress(51-Constants.SPEED_OF_MAZE_ANIMATION);
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Mirrors the seeding formula: progress 41 stores 10, and each step to the right
                // lowers the value by one.
                Constants.SPEED_OF_MAZE_ANIMATION = (51-progress);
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
