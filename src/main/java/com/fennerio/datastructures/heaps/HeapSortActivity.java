/*
 * Shows a static overview page for heap sort. It inflates a layout, turns the layout and window
 * background black when GameManager reports dark mode, and fills six TextViews from string
 * resources parsed as HTML so that their markup renders as styled text.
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

public class HeapSortActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_heapsort_overview);
                LinearLayout linearlayout = (LinearLayout) findViewById(R.id.heapsort_overview_linear_layout_id);
                // Both the layout and the window decor view are painted black, so in dark mode no
                // lighter window background shows behind or around the layout.
                if(GameManager.INSTANCE.isDarkMode()){
                    linearlayout.setBackgroundColor(Color.BLACK);
                    getWindow().getDecorView().setBackgroundColor(Color.BLACK);
                }
		
		// Each string resource goes through Html.fromHtml first; setting the raw string would show
		// its tags as literal text.
		TextView tv1 = (TextView) findViewById(R.id.heapSortOverview1);
		tv1.setText(Html.fromHtml(getString(R.string.heapSortOverview1)));
		TextView tv2 = (TextView) findViewById(R.id.heapSortOverview2);
		tv2.setText(Html.fromHtml(getString(R.string.heapSortOverview2)));
		TextView tv3 = (TextView) findViewById(R.id.heapSortOverview3);
		tv3.setText(Html.fromHtml(getString(R.string.heapSortOverview3)));
		TextView tv4 = (TextView) findViewById(R.id.heapSortOverview4);
		tv4.setText(Html.fromHtml(getString(R.string.heapSortOverview4)));
		TextView tv5 = (TextView) findViewById(R.id.heapSortOverview5);
		tv5.setText(Html.fromHtml(getString(R.string.heapSortOverview5)));
		TextView tv6 = (TextView) findViewById(R.id.heapSortOverview6);
		tv6.setText(Html.fromHtml(getString(R.string.heapSortOverview6)));
	}
}
