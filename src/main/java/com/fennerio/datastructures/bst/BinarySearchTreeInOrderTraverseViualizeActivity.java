/*
 * Sets up the in-order traversal screen: after the layout is inflated and the keep-screen-on flag
 * set, dark mode blackens the traversal view and its layout, and the start button is wired so each
 * tap calls the view's startButtonClicked.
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
 * Screen that hosts the in-order traversal view and passes start-button taps to it.
 */
public class BinarySearchTreeInOrderTraverseViualizeActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bst_inordertraverse_visualize);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Final because the anonymous listener below reads it; the cast fails at runtime if the id
		// names a view of another class.
		final BinarySearchTreeInOrderTraverseView binarySearchTreeView = (BinarySearchTreeInOrderTraverseView) findViewById(R.id.binarySearchTreeInOrderTraverseView);
		View linearLayout = findViewById(R.id.linearLayout);
		
		// Checked only once here, so toggling dark mode later needs the activity to be recreated.
		if (GameManager.INSTANCE.isDarkMode()) {
			binarySearchTreeView.setBackgroundColor(Color.BLACK);
			linearLayout.setBackgroundColor(Color.BLACK);
		}
		
		ImageButton startButton = (ImageButton) findViewById(R.id.startBinarySearchTreeInOrderTraverseButton);
		startButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				binarySearchTreeView.startButtonClicked();
			}
		});
	}
}
