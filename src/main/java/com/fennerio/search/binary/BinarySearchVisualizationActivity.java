package com.fennerio.search.binary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

/**
 * Animation screen of binary search: the user taps a cell, then starts the search for it.
 */
public class BinarySearchVisualizationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binary_search_visualize);
		// Keeps the display on while the animation plays without touch input.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		final BinarySearchView binarySearchView = (BinarySearchView) findViewById(R.id.binarySearchView);
		final View linearLayout = findViewById(R.id.linearLayout);

		// Dark mode paints the view, the layout and the window decor black.
		if (GameManager.INSTANCE.isDarkMode()) {
			binarySearchView.setBackgroundColor(Color.BLACK);
			linearLayout.setBackgroundColor(Color.BLACK);
			getWindow().getDecorView().setBackgroundColor(Color.BLACK);
		}

		ImageButton startButton = (ImageButton) findViewById(R.id.startBinarySearchButton);
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				binarySearchView.startButtonClicked();
			}
		});
	}
}
