/*
 * Hosts the directed BFS view and keeps the screen on so the display does not sleep during a long
 * animation. In dark mode it blackens the view and layout backgrounds. The start button's clicks
 * are forwarded to the view's startButtonClicked, which controls the whole run and reset cycle.
 */
package com.fennerio.graph.bfs;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class DirectedBreadthFirstSearchVisualizeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_directed_bfs_visualize);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final DirectedBreadthFirstSearchView breadthFirstSearchView = findViewById(R.id
                .directedBreadthFirstSearchView);

        final View linearLayout = findViewById(R.id.linearLayout);


        if(GameManager.INSTANCE.isDarkMode()){
            breadthFirstSearchView.setBackgroundColor(Color.BLACK);
            linearLayout.setBackgroundColor(Color.BLACK);
        }

        ImageButton startButton = findViewById(R.id.directedStartBFSButton);
        // All button handling lives in the view; this listener only passes each click on to it.
        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                breadthFirstSearchView.startButtonClicked();
            }

        });
    }
}
