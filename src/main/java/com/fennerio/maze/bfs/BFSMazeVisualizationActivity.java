/*
 * Hosts the BFS maze screen: it inflates the layout, keeps the display on during the animation,
 * blackens the backgrounds when GameManager reports dark mode, and forwards start-button clicks to
 * the BFSMazeView, which holds all search state.
 */
package com.fennerio.maze.bfs;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class BFSMazeVisualizationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maze_bfs_visualize);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		final BFSMazeView bfsMazeView = (BFSMazeView) findViewById(R.id.bfsMazeView);
		final View linearLayout = findViewById(R.id.linearLayout);

		// The view, its container and the window decor are all set black, so no non-black area
		// shows around the grid.
		if (GameManager.INSTANCE.isDarkMode()) {
			bfsMazeView.setBackgroundColor(Color.BLACK);
			linearLayout.setBackgroundColor(Color.BLACK);
			getWindow().getDecorView().setBackgroundColor(Color.BLACK);
		}

		// BFSMazeView looks up this same id for its icon changes, while the activity attaches the
		// click listener.
		ImageButton startButton = (ImageButton) findViewById(R.id.startMazeBFSButton);
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				bfsMazeView.startButtonClicked();
			}
		});
	}
}
