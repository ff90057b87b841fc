/*
 * Sets up the A* maze visualization screen. It loads the layout, keeps the screen on and blacks
 * out the backgrounds in dark mode. It then sends each start-button tap to the maze view's
 * startButtonClicked, which moves from cell selection to running the search to resetting.
 */
package com.fennerio.maze.astar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

/**
 * A* maze algorithm.
 */
public class AStarMazeVisualizationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maze_astar_visualize);
        // Keeps the display from turning off while the slowed, step-by-step search animates
        // without user input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final AStarMazeView aStarMazeView = findViewById(R.id.aStarMazeView);
        View view = findViewById(R.id.linearLayout);

        if (GameManager.INSTANCE.isDarkMode()) {
            aStarMazeView.setBackgroundColor(Color.BLACK);
            view.setBackgroundColor(Color.BLACK);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }


        // This is the same id AStarMazeView looks up in initializeImageButtons, so both refer to
        // one button: the view changes its image and enabled state, and this activity only
        // attaches the click handler.
        ImageButton  startMazeAStarButton  = findViewById(R.id.startMazeAStarButton);
        startMazeAStarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aStarMazeView.startButtonClicked();
            }
        });

    }

}
