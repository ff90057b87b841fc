/*
 * Builds the bogo sort page once, in onCreate: it inflates the layout, turns the backgrounds black
 * when the shared dark-mode flag is set, fills both text views from HTML string resources and
 * shows the code listing in a theme picked by the same flag.
 */
package com.fennerio.sorting.bogo;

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
 * Bogo sort page with an introduction and a running-time text plus one code listing, all from
 * string resources.
 */
public class BogoSortActivity extends Activity {

    private TextView bogoSortIntroduction;
    private TextView bogoSortRunningTime;
    private CodeView bogoSortCodeView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to run before any findViewById call, because the lookups below search this inflated
        // layout.
        setContentView(R.layout.activity_bogo_sort);

        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bogo_sort_linear_layout_id);

        // Only dark mode changes colours; in light mode the layout keeps its XML background. The
        // decor view is painted too, so the window behind the layout matches.
        if (GameManager.INSTANCE.isDarkMode()){
            linearLayout.setBackgroundColor(Color.BLACK);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        bogoSortIntroduction = (TextView) findViewById(R.id.bogoSortIntroduction);
        // Html.fromHtml turns the markup in the string resource into styled text.
        bogoSortIntroduction.setText(Html.fromHtml(getString(R.string.bogoSortIntroduction)));

        bogoSortRunningTime = (TextView) findViewById(R.id.bogoSortRunningTime);
        bogoSortRunningTime.setText(Html.fromHtml(getString(R.string.bogoSortRunningTime)));

        bogoSortCodeView = (CodeView) findViewById(R.id.bogoSortCodeView);

        if (GameManager.INSTANCE.isDarkMode())
            bogoSortCodeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
        else
            bogoSortCodeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();
        bogoSortCodeView.showCode(getString(R.string.bogoSortCodeView));

    }
}
