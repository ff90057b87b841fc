/*
 * Builds the insertion sort page. It inflates the layout and paints it black in dark mode. It
 * fills two text views with HTML from string resources and shows a code listing in a theme that
 * matches the mode.
 */
package com.fennerio.sorting.insertion;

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
 * Insertion sort page with an introduction and a running-time text plus one code listing, all from
 * string resources.
 */
public class InsertionSortActivity extends Activity {

    private TextView insertionSortIntroduction;
    private TextView insertionSortRunningTime;
    private CodeView insertionSortCodeView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_insertion_sort);

        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.insertion_sort_linear_layout_id);

        // Only dark mode sets a color here; in light mode the backgrounds stay as the layout
        // defines them.
        if (GameManager.INSTANCE.isDarkMode()){
            linearLayout.setBackgroundColor(Color.BLACK);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        insertionSortIntroduction = (TextView) findViewById(R.id.insertionSortIntroduction);
        // Html.fromHtml turns the resource's markup into styled text before it is set.
        insertionSortIntroduction.setText(Html.fromHtml(getString(R.string.insertionSortIntroduction)));

        insertionSortRunningTime = (TextView) findViewById(R.id.insertionSortRunningTime);
        insertionSortRunningTime.setText(Html.fromHtml(getString(R.string.insertionSortRunningTime)));

        insertionSortCodeView = (CodeView) findViewById(R.id.insertionSortCodeView);

        // The theme is set before the listing is shown below.
        if (GameManager.INSTANCE.isDarkMode())
            insertionSortCodeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
        else
            insertionSortCodeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();
        // The listing is passed to the code view as the raw resource string, not through
        // Html.fromHtml like the texts above.
        insertionSortCodeView.showCode(getString(R.string.insertionSortCodeView));

    }
}
