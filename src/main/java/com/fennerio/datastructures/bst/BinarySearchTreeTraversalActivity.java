/*
 * Shows the binary search tree traversal screen from its layout, painting its linear layout and
 * the window's decor view black when GameManager reports dark mode.
 */
package com.fennerio.datastructures.bst;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class BinarySearchTreeTraversalActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		setContentView(R.layout.activity_bst_traversal);
		
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bst_traversal_overview_linear_layout_id);
		if (GameManager.INSTANCE.isDarkMode()) {
			linearLayout.setBackgroundColor(Color.BLACK);
			getWindow().getDecorView().setBackgroundColor(Color.BLACK);
		}
	}
}
