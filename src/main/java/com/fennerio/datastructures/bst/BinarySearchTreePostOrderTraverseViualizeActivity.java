/*
 * Sets up the post-order traversal screen in onCreate: the layout is inflated, the display kept
 * awake, the traversal view and its layout turned black in dark mode, and the start button wired
 * so every tap reaches the view's startButtonClicked.
 */
package com.fennerio.datastructures.bst;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

/**
 * Screen that hosts the post-order traversal view and passes start-button taps to it.
 */
public class BinarySearchTreePostOrderTraverseViualizeActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bst_postordertraverse_visualize);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Kept final for the listener to capture; a view of another class under this id makes the
		// cast throw.
		final BinarySearchTreePostOrderTraverseView binarySearchTreeView = (BinarySearchTreePostOrderTraverseView) findViewById(R.id.binarySearchTreePostOrderTraverseView);
		View linearLayout = findViewById(R.id.linearLayout);
		
		if (GameManager.INSTANCE.isDarkMode()) {
			binarySearchTreeView.setBackgroundColor(Color.BLACK);
			linearLayout.setBackgroundColor(Color.BLACK);
		}
		
		// The view fetches this same button id to swap its icon, so the id here and in the view
		// must stay the same.
		ImageButton startButton = (ImageButton) findViewById(R.id.startBinarySearchTreePostOrderTraverseButton);
		startButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				binarySearchTreeView.startButtonClicked();
			}
		});
	}
}
