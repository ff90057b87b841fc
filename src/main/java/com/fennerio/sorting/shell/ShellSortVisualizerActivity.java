/*
 * Hosts the shell sort animation screen. It inflates the layout, keeps the screen awake and paints
 * both the visualizer view and its surrounding layout black or white according to the dark-mode
 * flag. Taps on the start button are forwarded to the view's startButtonClicked.
 */
package com.fennerio.sorting.shell;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

/**
 * This class takes care of the shell sort visualizer activity. It is a screen which you can see
 * during the game. What this activity does is sets the view.
 */
public class ShellSortVisualizerActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shell_sort_visualize);

        // Keeps the display from turning off while this window is visible, since the animation
        // plays without any touches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final ShellSortVisualizerView shellSortVisualizerView =
                (ShellSortVisualizerView) findViewById(R.id.shellView);
        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);

        // Each branch sets a color explicitly, so the view does not rely on the layout's default
        // background in either mode.
        if(GameManager.INSTANCE.isDarkMode()) {
            shellSortVisualizerView.setBackgroundColor(Color.BLACK);
            linearLayout.setBackgroundColor(Color.BLACK);
        } else {
            shellSortVisualizerView.setBackgroundColor(Color.WHITE);
            linearLayout.setBackgroundColor(Color.WHITE);
        }

        // ShellSortVisualizerView.initImageButtons looks up this same button id, so renaming it in
        // the layout means updating both places.
        final ImageButton startShellButton = (ImageButton) findViewById(R.id.startShellButton);
        startShellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shellSortVisualizerView.startButtonClicked();
            }
        });
    }
}
