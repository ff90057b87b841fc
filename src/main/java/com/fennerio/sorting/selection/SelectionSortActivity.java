/*
 * Builds the selection sort explanation screen. It applies the shared dark-mode background, fills
 * two text views with HTML string resources, and shows one code sample in a code view themed to
 * match the mode. Everything runs once in onCreate.
 */
package com.fennerio.sorting.selection;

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

public class SelectionSortActivity extends Activity {

    private TextView selectionSortRunningTime;
    private TextView selectionSortSmallArrays;
    private CodeView selectionSortCodeView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selection_sort);

        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.selection_sort_linear_layout_id);

        // The decor view is painted along with the layout so the area outside the scrolling
        // content also turns black in dark mode.
        if (GameManager.INSTANCE.isDarkMode()){
            linearLayout.setBackgroundColor(Color.BLACK);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        selectionSortRunningTime = (TextView) findViewById(R.id.selectionSortRunningTime);
        selectionSortRunningTime.setText(Html.fromHtml(getString(R.string.selectionSortRunningTime)));

        selectionSortSmallArrays = (TextView) findViewById(R.id.selectionSortSmallArrays);
        selectionSortSmallArrays.setText(Html.fromHtml(getString(R.string.selectionSortSmallArrays)));

        selectionSortCodeView = (CodeView) findViewById(R.id.selectionSortCodeView);

        // The theme follows the other sorting screens, IR_BLACK for dark mode and ARDUINO_LIGHT
        // otherwise, and is set before the code sample is shown.
        if (GameManager.INSTANCE.isDarkMode())
            selectionSortCodeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
        else
            selectionSortCodeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();
        selectionSortCodeView.showCode(getString(R.string.selectionSortCodeView));

    }
}
