/*
 * Builds the Dijkstra theory screen in one pass: it paints the layout and the window's decor view
 * black in dark mode, renders the theory string resource as HTML, then themes the CodeView to
 * match the mode and shows the sample code from a second string resource.
 */
package com.fennerio.graph.shortestpath;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

import thereisnospon.codeview.CodeView;
import thereisnospon.codeview.CodeViewTheme;

/**
 * Theory screen for Dijkstra's algorithm: theory text parsed from HTML and sample code in a
 * CodeView themed for dark or light mode.
 */
public class DijkstraAlgorithmActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dijkstra);

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.dijkstra_linear_layout_id);

		if(GameManager.INSTANCE.isDarkMode()){
			linearLayout.setBackgroundColor(Color.BLACK);
			getWindow().getDecorView().setBackgroundColor(Color.BLACK);
		}

		TextView dijkstraTheory = (TextView) findViewById(R.id.dijkstraTheory1);
		dijkstraTheory.setText(Html.fromHtml(getString(R.string.dijkstraTheory1)));

		CodeView codeView = (CodeView) findViewById(R.id.dijkstraCodeView);

		// The IR_BLACK theme is used in dark mode and ARDUINO_LIGHT otherwise, so the code block
		// matches the black or light page behind it.
		if(GameManager.INSTANCE.isDarkMode()){
			codeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
		} else {
			codeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();
		}

		codeView.showCode(getString(R.string.dijkstraCodeView));
	}
}
