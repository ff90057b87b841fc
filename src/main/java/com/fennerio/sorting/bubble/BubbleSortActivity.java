/*
 * Sets up the bubble sort page when the activity is created: the layout is inflated first, then
 * dark mode blackens the layout and window. The two texts are parsed from HTML string resources,
 * and the code listing is themed before its source string is shown.
 */
package com.fennerio.sorting.bubble;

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
 * Bubble sort page with an introduction and a running-time text plus one code listing, all from
 * string resources.
 */
public class BubbleSortActivity extends Activity {

    private TextView bubbleSortIntroduction;
    private TextView bubbleSortRunningTime;
    private CodeView bubbleSortCodeView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating first is required: every findViewById below returns views from this layout.
        setContentView(R.layout.activity_bubble_sort);

        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bubble_sort_linear_layout_id);

        // Light mode has no branch here, so nothing overrides the colours from the layout file.
        if (GameManager.INSTANCE.isDarkMode()){
            linearLayout.setBackgroundColor(Color.BLACK);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        bubbleSortIntroduction = (TextView) findViewById(R.id.bubbleSortIntroduction);
        // The string resource holds HTML markup, which fromHtml renders as formatted text.
        bubbleSortIntroduction.setText(Html.fromHtml(getString(R.string.bubbleSortIntroduction)));

        bubbleSortRunningTime = (TextView) findViewById(R.id.bubbleSortRunningTime);
        bubbleSortRunningTime.setText(Html.fromHtml(getString(R.string.bubbleSortRunningTime)));

        bubbleSortCodeView = (CodeView) findViewById(R.id.bubbleSortCodeView);

        // The dark-mode flag also picks the code theme, dark on dark and light otherwise. The
        // listing is filled with the theme's colour before showCode.
        if (GameManager.INSTANCE.isDarkMode())
            bubbleSortCodeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
        else
            bubbleSortCodeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();
        bubbleSortCodeView.showCode(getString(R.string.bubbleSortCodeView));

    }
}
