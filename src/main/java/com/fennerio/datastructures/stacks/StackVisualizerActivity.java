/*
 * Hosts the interactive stack demo. It inflates the visualizer layout, keeps the screen on and
 * darkens the visualizer and its layout in dark mode. It then wires the pop and push image buttons
 * directly to the view's popButtonClicked and pushButtonClicked, so all stack state, limits and
 * redrawing live in StackVisualizerView.
 */
package com.fennerio.datastructures.stacks;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class StackVisualizerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stacks_visualize);
        /**
         * Keep screen from turning off.
         */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Declared final because both anonymous click listeners below capture it.
        final StackVisualizerView stackVisualizerView = findViewById(R.id.stacksView);
        View linearLayout = findViewById(R.id.linearLayout);
        if (GameManager.INSTANCE.isDarkMode()) {
            stackVisualizerView.setBackgroundColor(Color.BLACK);
            linearLayout.setBackgroundColor(Color.BLACK);
        }

        ImageButton stackPopButton = findViewById(R.id.stackPopButton);
        // The view creates its stack only after its first layout pass, so these handlers rely on
        // that pass having already run.
        stackPopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stackVisualizerView.popButtonClicked();
            }
        });

        ImageButton stackPushButton = findViewById(R.id.stacksPushButton);
        stackPushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stackVisualizerView.pushButtonClicked();
            }
        });
    }
}
