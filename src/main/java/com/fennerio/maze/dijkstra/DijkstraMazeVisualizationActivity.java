/*
 * Hosts the Dijkstra maze screen: it inflates the layout, keeps the display on while the search
 * animates, switches the view, its container and the window decor to black when GameManager
 * reports dark mode, and forwards start-button clicks to the DijkstraMazeView, which holds the
 * search state.
 */
package com.fennerio.maze.dijkstra;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class DijkstraMazeVisualizationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maze_dijkstra_visualize);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		final DijkstraMazeView dijkstraMazeView = (DijkstraMazeView) findViewById(R.id.dijkstraMazeView);
		final View linearLayout = findViewById(R.id.linearLayout);

		if (GameManager.INSTANCE.isDarkMode()) {
			dijkstraMazeView.setBackgroundColor(Color.BLACK);
			linearLayout.setBackgroundColor(Color.BLACK);
			getWindow().getDecorView().setBackgroundColor(Color.BLACK);
		}

		// DijkstraMazeView looks up this same id in initializeImageButtons to swap icons and
		// enable or disable it, while the activity owns the click handling.
		ImageButton startButton = (ImageButton) findViewById(R.id.startMazeDijkstraButton);
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dijkstraMazeView.startButtonClicked();
			}
		});
	}

}
