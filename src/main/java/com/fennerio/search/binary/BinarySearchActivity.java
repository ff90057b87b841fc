/*
 * Shows the binary search theory screen: it inflates the layout, blackens the root layout and
 * window decor in dark mode, renders the theory string from HTML, and then shows the sample code
 * in a CodeView whose theme depends on the same dark-mode flag.
 */
package com.fennerio.search.binary;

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
 * Theory screen for binary search. It shows theory text parsed from HTML and sample code in a
 * CodeView themed for dark or light mode.
 */
public class BinarySearchActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binary_search);

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.binary_search_linear_layout_id);

		if (GameManager.INSTANCE.isDarkMode()) {
			linearLayout.setBackgroundColor(Color.BLACK);
			getWindow().getDecorView().setBackgroundColor(Color.BLACK);
		}

		TextView theory = (TextView) findViewById(R.id.binarySearchTheory);
		// HTML parsing lets tags in the theory resource show as formatting rather than as text.
		theory.setText(Html.fromHtml(getString(R.string.binarySearchTheory)));

		CodeView codeView = (CodeView) findViewById(R.id.binarySearchCodeView);
		// A dark syntax theme matches the black background set above; a light one goes with the
		// untouched default background.
		if (GameManager.INSTANCE.isDarkMode()) {
			codeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
		} else {
			codeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();
		}
		codeView.showCode(getString(R.string.binarySearchCodeView));
	}
}
