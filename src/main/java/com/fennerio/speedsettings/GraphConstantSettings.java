/*
 * Lets the user tune graph animations with two SeekBars whose listeners write into shared static
 * fields of Constants. SPEED_OF_GRAPH_ANIMATION is mirrored around 1020, and SIZE_OF_VERTICES is
 * copied unchanged. Dark mode recolors both labels, the layout and the window. Each bar is
 * positioned from its current constant before its listener is attached, so opening the screen does
 * not change either value.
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

public class GraphConstantSettings extends Activity {

    private SeekBar speedSeekBar;
    private SeekBar sizeSeekBar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_graph_constant_settings);

        TextView textView = (TextView) this.findViewById(R.id.graph_constant_setting_text);
        TextView textView2 = (TextView) this.findViewById(R.id.graph_constant_setting_text2);
        LinearLayout settingsScreen = (LinearLayout) this.findViewById(R.id.graphSettingsScreen);

        if(GameManager.INSTANCE.isDarkMode()) {
            textView.setTextColor(Color.WHITE);
            textView2.setTextColor(Color.WHITE);
            settingsScreen.setBackgroundColor(Color.BLACK);
            this.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        speedSeekBar = (SeekBar) this.findViewById(R.id.graphAnimationSpeedSeekBar);
        // Progress is 1020 minus the stored value. For example, a stored 20 places the bar at
        // 1000.
        speedSeekBar.setProgress(1020-Constants.SPEED_OF_GRAPH_ANIMATION);
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Undoes the seeding formula: progress 1000 stores 20, and progress 0 stores 1020.
                Constants.SPEED_OF_GRAPH_ANIMATION = 1020 - progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        sizeSeekBar = (SeekBar) this.findViewById(R.id.graphVertexSizeSeekBar);
        // Vertex size uses the bar position directly, with no inversion.
        sizeSeekBar.setProgress(Constants.SIZE_OF_VERTICES);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Written on every change while dragging, so the new size is in Constants as soon
                // as the bar moves.
                Constants.SIZE_OF_VERTICES = progress;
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
