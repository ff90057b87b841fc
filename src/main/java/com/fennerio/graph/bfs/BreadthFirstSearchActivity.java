/*
 * Shows the breadth-first search explanation screen. It inflates the layout, turns the layout and
 * window background black in dark mode, and picks a matching theme for the code view. It then
 * fills the code view with the BFS code string and renders the theory text from its HTML string
 * resource.
 */
package com.fennerio.graph.bfs;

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

public class BreadthFirstSearchActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bfs);

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bfs_linear_layout_id);

		if(GameManager.INSTANCE.isDarkMode()){
			linearLayout.setBackgroundColor(Color.BLACK);
			getWindow().getDecorView().setBackgroundColor(Color.BLACK);
		}

		CodeView codeView = (CodeView) findViewById(R.id.bfsCodeView);

		if(GameManager.INSTANCE.isDarkMode()){
			codeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
		} else {
			codeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();
		}

		codeView.showCode(getString(R.string.bfsCodeView));

        TextView bfsTheory = (TextView) findViewById(R.id.bfsTheory2);
        // Html.fromHtml turns the markup tags in the string resource into styled text instead of
        // showing them literally.
        bfsTheory.setText(Html.fromHtml(getString(R.string.bfsTheory2)));
    }
}
