/*
 * Shows a static reading page. It inflates the layout, fills five text views with HTML-formatted
 * string resources, and shows a string resource as code in a CodeView. The dark-mode flag from the
 * GameManager singleton chooses both the black backgrounds and the code theme, so the two always
 * match.
 */
package com.fennerio.graph.graphoverview;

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

public class GraphOverviewActivity extends Activity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The layout must be set before any findViewById call below, or those calls would find
        // nothing.
        setContentView( R.layout.activity_graph_overview );

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.graph_overview_linear_layout_id);
        boolean isDarkMode = GameManager.INSTANCE.isDarkMode();

        // Both the layout and the window's decor view are turned black, so no light area shows
        // around the content.
        if (isDarkMode) {
            linearLayout.setBackgroundColor(Color.BLACK);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        TextView graphOverview1 = (TextView) findViewById(R.id.graphOverview1);
        graphOverview1.setText(Html.fromHtml(getString(R.string.graphOverview1)));

        TextView graphOverview2 = (TextView) findViewById(R.id.graphOverview2);
        graphOverview2.setText(Html.fromHtml(getString(R.string.graphOverview2)));

        TextView graphOverview3 = (TextView) findViewById(R.id.graphOverview3);
        graphOverview3.setText(Html.fromHtml(getString(R.string.graphOverview3)));

        TextView graphOverview4 = (TextView) findViewById(R.id.graphOverview4);
        graphOverview4.setText(Html.fromHtml(getString(R.string.graphOverview4)));

        TextView graphOverview5 = (TextView) findViewById(R.id.graphOverview5);
        graphOverview5.setText(Html.fromHtml(getString(R.string.graphOverview5)));

        CodeView codeView = (CodeView) findViewById(R.id.edgeListRepresentationCodeView);

        // The code theme follows the same dark-mode flag as the backgrounds above.
        if (isDarkMode) {
            codeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
        } else {
            codeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();
        }

        codeView.showCode(getString(R.string.edgeListRepresentationCodeView));
    }


}
