/*
 * Hosts the Dijkstra view: inflates its layout, keeps the screen on while open, paints the view
 * and the button row black in dark mode, and forwards start-button clicks to the view's
 * startButtonClicked.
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

public class DijkstraUndirectedAlgorithmVisualizeActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_undirected_dijkstra_visualize);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final DijkstraUndirectedAlgorithmView abstractGraphView  = (DijkstraUndirectedAlgorithmView) findViewById(R.id.undirectedDijkstraView);
        final View linearLayout = findViewById(R.id.linearLayout);

        // Only dark mode changes the backgrounds; otherwise the colours from the layout stay in
        // place.
        if (GameManager.INSTANCE.isDarkMode()){
            abstractGraphView.setBackgroundColor(Color.BLACK);
            linearLayout.setBackgroundColor(Color.BLACK);
        }

        ((ImageButton) findViewById(R.id.undirectedStartDijkstraButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                abstractGraphView.startButtonClicked();
            }
        });
    }
}
