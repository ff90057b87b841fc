/*
 * Sets up the directed Dijkstra screen: it shows the layout, keeps the display on, paints the view
 * and its layout black in dark mode, and passes each start-button tap to the view.
 */
package com.fennerio.graph.shortestpath;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

/**
 * Hosts the directed Dijkstra view and routes the start button to it.
 */
public class DijkstraDirectedAlgorithmVisualizeActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_directed_dijkstra_visualize);

        // Keeps the display on during the step-by-step animation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Declared final so the anonymous click listener below can capture it.
        final DijkstraDirectedAlgorithmView abstractGraphView  = (DijkstraDirectedAlgorithmView) findViewById(R.id.directedDijkstraView);
        final View linearLayout = findViewById(R.id.linearLayout);

        // Only dark mode sets a colour here, so light mode keeps the backgrounds from the layout.
        if (GameManager.INSTANCE.isDarkMode()){
            abstractGraphView.setBackgroundColor(Color.BLACK);
            linearLayout.setBackgroundColor(Color.BLACK);
        }

        ((ImageButton) findViewById(R.id.directedStartDijkstraButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Whether a tap starts or resets the view is decided inside startButtonClicked.
                abstractGraphView.startButtonClicked();
            }
        });
    }
}
