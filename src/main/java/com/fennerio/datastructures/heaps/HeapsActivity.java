/*
 * Shows a static overview page for heaps. It inflates a layout, paints the layout and window decor
 * view black when GameManager reports dark mode, and fills six TextViews from string resources
 * parsed as HTML so their markup renders as styled text.
 */
package com.fennerio.datastructures.heaps;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class HeapsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_heaps_overview);
                LinearLayout linearlayout = (LinearLayout) findViewById(R.id.heaps_overview_linear_layout_id);
                // Painting the decor view as well as the layout keeps any area the layout leaves
                // uncovered black in dark mode.
                if(GameManager.INSTANCE.isDarkMode()){
                    linearlayout.setBackgroundColor(Color.BLACK);
                    getWindow().getDecorView().setBackgroundColor(Color.BLACK);
                }
		// Html.fromHtml turns each resource's markup into styled text; passing the raw string
		// would show the tags themselves.
		TextView tv1 = (TextView) findViewById(R.id.heapOverview1);
		tv1.setText(Html.fromHtml(getString(R.string.heapOverview1)));
		TextView tv2 = (TextView) findViewById(R.id.heapOverview2);
		tv2.setText(Html.fromHtml(getString(R.string.heapOverview2)));
		TextView tv3 = (TextView) findViewById(R.id.heapOverview3);
		tv3.setText(Html.fromHtml(getString(R.string.heapOverview3)));
		TextView tv4 = (TextView) findViewById(R.id.heapOverview4);
		tv4.setText(Html.fromHtml(getString(R.string.heapOverview4)));
		TextView tv5 = (TextView) findViewById(R.id.heapOverview5);
		tv5.setText(Html.fromHtml(getString(R.string.heapOverview5)));
		TextView tv6 = (TextView) findViewById(R.id.heapOverview6);
		tv6.setText(Html.fromHtml(getString(R.string.heapOverview6)));
	}
}
