/*
 * Hosts the interactive queue demo: it keeps the screen on, darkens the custom queue view and its
 * root layout in dark mode, and wires the pop and push image buttons to the view, which holds the
 * queue and redraws itself.
 */
package com.fennerio.datastructures.queues;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class QueueVisualizerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queues_visualize);
        // Keeping the screen awake lets the user watch the visualisation without the display
        // timing out between taps.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        QueueVisualizerView queueVisualizerView = findViewById(R.id.queueView);
        View queueRootView  = findViewById(R.id.linearLayout);

        if(GameManager.INSTANCE.isDarkMode()){
            queueVisualizerView.setBackgroundColor(Color.BLACK);
            queueRootView.setBackgroundColor(Color.BLACK);
        }

        ImageButton queuePopButton = findViewById(R.id.queuePopButton);
        // Clicks only forward to the view; the full and empty checks and their toast messages live
        // in the view's handlers.
        queuePopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queueVisualizerView.popButtonClicked();
            }
        });

        ImageButton queuePushButton = findViewById(R.id.queuePushButton);
        queuePushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queueVisualizerView.pushButtonClicked();
            }
        });
    }

}
