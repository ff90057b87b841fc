/*
 * Runs once on creation: the layout must be inflated before the findViewById lookups can succeed,
 * dark mode then blackens both the content layout and the window's decor view, and each text view
 * receives the string resource whose name matches its id.
 */
package com.fennerio.datastructures.avl;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

/**
 * Theory screen for tree rotations. It fills 4 text views from string resources, rendering each one
 * as HTML.
 */
public class AvlRotationActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_avl_rotation_overview);
		LinearLayout linearlayout = (LinearLayout) findViewById(R.id.avl_rotation_overview_linear_layout_id);
		if (GameManager.INSTANCE.isDarkMode()) {
			linearlayout.setBackgroundColor(Color.BLACK);
			// The decor view is the window's root, so blackening it as well leaves no part of the
			// window outside the layout with its default background.
			getWindow().getDecorView().setBackgroundColor(Color.BLACK);
		}
		// Html.fromHtml turns the markup in each string into styled text; adding a section means
		// adding a view and a string with the same name.
		TextView tv1 = (TextView) findViewById(R.id.avlRotation1);
		tv1.setText(Html.fromHtml(getString(R.string.avlRotation1)));
		TextView tv2 = (TextView) findViewById(R.id.avlRotation2);
		tv2.setText(Html.fromHtml(getString(R.string.avlRotation2)));
		TextView tv3 = (TextView) findViewById(R.id.avlRotation3);
		tv3.setText(Html.fromHtml(getString(R.string.avlRotation3)));
		TextView tv4 = (TextView) findViewById(R.id.avlRotation4);
		tv4.setText(Html.fromHtml(getString(R.string.avlRotation4)));
	}
}
