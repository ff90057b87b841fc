/*
 * Hosts the remove view. It inflates the layout, keeps the screen on, turns the view and its
 * surrounding linear layout black in dark mode, and routes start-button clicks to the view's
 * startButtonClicked, which either runs a removal or resets the tree.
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

public class BinarySearchTreeRemoveVisualizeActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bst_remove_visualize);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		final BinarySearchTreeRemoveView binarySearchTreeView = (BinarySearchTreeRemoveView) findViewById(R.id.binarySearchTreeRemoveView);
		View linearLayout = findViewById(R.id.linearLayout);
		
		if (GameManager.INSTANCE.isDarkMode()) {
			binarySearchTreeView.setBackgroundColor(Color.BLACK);
			linearLayout.setBackgroundColor(Color.BLACK);
		}
		
		// Only the start button gets a listener here; node selection comes through the view, which
		// registers itself as its own touch listener.
		ImageButton startButton = (ImageButton) findViewById(R.id.startBinarySearchTreeRemoveButton);
		startButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				binarySearchTreeView.startButtonClicked();
			}
		});
	}
}
