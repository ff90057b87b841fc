package com.fennerio.search.linear;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

/**
 * Animation screen of linear search: the user taps a cell, then starts the search for it.
 */
public class LinearSearchVisualizationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_linear_search_visualize);
		// Keeps the display on while the animation plays without touch input.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		final LinearSearchView linearSearchView = (LinearSearchView) findViewById(R.id.linearSearchView);
		final View linearLayout = findViewById(R.id.linearLayout);

		// Dark mode paints the view, the layout and the window decor black.
		if (GameManager.INSTANCE.isDarkMode()) {
			linearSearchView.setBackgroundColor(Color.BLACK);
			linearLayout.setBackgroundColor(Color.BLACK);
			getWindow().getDecorView().setBackgroundColor(Color.BLACK);
		}

		ImageButton startButton = (ImageButton) findViewById(R.id.startLinearSearchButton);
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				linearSearchView.startButtonClicked();
			}
		});
	}
}
