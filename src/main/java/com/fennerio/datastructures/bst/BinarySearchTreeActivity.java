/*
 * Prepares the binary search tree theory screen when it is created: the layout is inflated first,
 * dark mode paints both the linear layout and the window's decor view black, and each of the
 * numbered text views is then given the matching numbered string, parsed as HTML so its markup
 * shows as formatting.
 */
package com.fennerio.datastructures.bst;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

/**
 * Theory screen for binary search trees. It fills five text views from string resources,
 * rendering each one as HTML.
 */
public class BinarySearchTreeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bst_overview);
		LinearLayout linearlayout = (LinearLayout) findViewById(R.id.bst_overview_linear_layout_id);
		if(GameManager.INSTANCE.isDarkMode()){
			linearlayout.setBackgroundColor(Color.BLACK);
			// The decor view sits behind the layout, so without this any uncovered window area
			// would keep the theme's default colour.
			getWindow().getDecorView().setBackgroundColor(Color.BLACK);
		}
		// Each id and string share the name bstOverviewN, so a new section needs both under the
		// next number.
		TextView tv1 = (TextView) findViewById(R.id.bstOverview1);
		tv1.setText(Html.fromHtml(getString(R.string.bstOverview1)));
		TextView tv2 = (TextView) findViewById(R.id.bstOverview2);
		tv2.setText(Html.fromHtml(getString(R.string.bstOverview2)));
		TextView tv3 = (TextView) findViewById(R.id.bstOverview3);
		tv3.setText(Html.fromHtml(getString(R.string.bstOverview3)));
		TextView tv4 = (TextView) findViewById(R.id.bstOverview4);
		tv4.setText(Html.fromHtml(getString(R.string.bstOverview4)));
		TextView tv5 = (TextView) findViewById(R.id.bstOverview5);
		tv5.setText(Html.fromHtml(getString(R.string.bstOverview5)));
	}
}
