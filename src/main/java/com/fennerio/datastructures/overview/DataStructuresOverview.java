/*
 * Builds a text-only screen with no state of its own: it inflates the layout, turns the root
 * layout and window decor black in dark mode, and then fills each of the four text views from its
 * matching string resource.
 */
package com.fennerio.datastructures.overview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

/**
 * Overview screen on why data structures are used. It fills four text views from string
 * resources, rendering each one as HTML.
 */
public class DataStructuresOverview extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById below, since those lookups search only the inflated
		// hierarchy.
		setContentView(R.layout.activity_datastructures_overview);
		LinearLayout linearlayout = (LinearLayout) findViewById(R.id.datastructures_overview_linear_layout_id);
		if(GameManager.INSTANCE.isDarkMode()){
			linearlayout.setBackgroundColor(Color.BLACK);
			// The decor view is painted too, so the window behind the layout matches it; in light
			// mode neither background is touched.
			getWindow().getDecorView().setBackgroundColor(Color.BLACK);
		}
		TextView tv1 = (TextView) findViewById(R.id.dataStructuresOverview1);
		// Parsing as HTML makes markup in the resource render as styling instead of appearing as
		// literal tags.
		tv1.setText(Html.fromHtml(getString(R.string.dataStructuresOverview1)));
		TextView tv2 = (TextView) findViewById(R.id.dataStructuresOverview2);
		tv2.setText(Html.fromHtml(getString(R.string.dataStructuresOverview2)));
		TextView tv3 = (TextView) findViewById(R.id.dataStructuresOverview3);
		tv3.setText(Html.fromHtml(getString(R.string.dataStructuresOverview3)));
		TextView tv4 = (TextView) findViewById(R.id.dataStructuresOverview4);
		tv4.setText(Html.fromHtml(getString(R.string.dataStructuresOverview4)));
	}
}
