/*
 * Builds the quicksort explanation screen. After the shared dark-mode background is applied, two
 * text views are filled with HTML string resources and two code views show quicksort samples in a
 * theme that matches the mode. All setup runs in onCreate, and the fields are only ever assigned
 * there.
 */
package com.fennerio.sorting.quick;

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

public class QuickSortActivity extends Activity {

    private CodeView quick1CodeView;
    private CodeView quick2CodeView;
    private TextView quickSortIntroduction;
    private TextView quickSortLast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quick_sort);

        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.quick_sort_linear_layout_id);

        // Only dark mode changes colors here; both the layout and the decor view turn black so the
        // whole window matches.
        if (GameManager.INSTANCE.isDarkMode()){
            linearLayout.setBackgroundColor(Color.BLACK);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        quickSortIntroduction = (TextView) findViewById(R.id.quickSortIntro);
        quickSortIntroduction.setText(Html.fromHtml(getString(R.string.quickSortIntro)));

        quickSortLast = (TextView) findViewById(R.id.quickSortLast);
        quickSortLast.setText(Html.fromHtml(getString(R.string.quickSortLast)));

        // Each code view shows the string resource whose name equals its view id, themed IR_BLACK
        // in dark mode and ARDUINO_LIGHT otherwise.
        quick1CodeView = (CodeView) findViewById(R.id.quick1CodeView);
        if (GameManager.INSTANCE.isDarkMode())
            quick1CodeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
        else
            quick1CodeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();

        quick1CodeView.showCode(getString(R.string.quick1CodeView));

        quick2CodeView = (CodeView) findViewById(R.id.quick2CodeView);
        if (GameManager.INSTANCE.isDarkMode())
            quick2CodeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
        else
            quick2CodeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();

        quick2CodeView.showCode(getString(R.string.quick2CodeView));

    }
}
