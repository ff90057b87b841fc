/*
 * Fills the AVL theory screen in one pass of onCreate: inflate the layout, apply the dark
 * background to the layout and the window root if dark mode is on, then load each numbered string
 * resource into the text view of the same number.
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
 * Theory screen for AVL trees. It fills 5 text views from string resources, rendering each one
 * as HTML.
 */
public class AvlTreeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_avl_tree_overview);
		LinearLayout linearlayout = (LinearLayout) findViewById(R.id.avl_tree_overview_linear_layout_id);
		if (GameManager.INSTANCE.isDarkMode()) {
			linearlayout.setBackgroundColor(Color.BLACK);
			// Colouring the decor view too keeps the whole window black when the layout is shorter
			// than the screen.
			getWindow().getDecorView().setBackgroundColor(Color.BLACK);
		}
		// The pairs are independent, so reordering them changes nothing; a missing id would make
		// findViewById return null and the setText call fail.
		TextView tv1 = (TextView) findViewById(R.id.avlTree1);
		tv1.setText(Html.fromHtml(getString(R.string.avlTree1)));
		TextView tv2 = (TextView) findViewById(R.id.avlTree2);
		tv2.setText(Html.fromHtml(getString(R.string.avlTree2)));
		TextView tv3 = (TextView) findViewById(R.id.avlTree3);
		tv3.setText(Html.fromHtml(getString(R.string.avlTree3)));
		TextView tv4 = (TextView) findViewById(R.id.avlTree4);
		tv4.setText(Html.fromHtml(getString(R.string.avlTree4)));
		TextView tv5 = (TextView) findViewById(R.id.avlTree5);
		tv5.setText(Html.fromHtml(getString(R.string.avlTree5)));
	}
}
