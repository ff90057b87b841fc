/*
 * Builds a static screen explaining non-comparison sorting and counting sort. It inflates the
 * layout, turns the background black when the shared dark-mode flag is set, shows two code samples
 * in syntax-highlighted code views, and fills four text views with HTML-formatted string
 * resources. All of this runs once in onCreate, and the fields only hold view references that are
 * not read anywhere else in the file.
 */
package com.fennerio.sorting.noncomparison;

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

public class NonComparisonSortActivity extends Activity {

    private CodeView codeView;
    private CodeView countingSortCodeView;
    private TextView nonComparisonDescription;
    private TextView countingSortDescription;
    private TextView countingSortUnderAnimation;
    private TextView countingSortFinal;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById call, because the lookups search the
        // inflated hierarchy and would return null otherwise.
        setContentView(R.layout.activity_noncomparison_sort);

        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.noncomparison_sort_linear_layout_id);

        // Dark mode paints both the layout and the window's decor view black, so no light area
        // shows around the content; light mode leaves both at their layout defaults.
        if (GameManager.INSTANCE.isDarkMode()){
            linearLayout.setBackgroundColor(Color.BLACK);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        codeView = (CodeView) findViewById(R.id.noncomparisonCodeView);
        // Each code view gets IR_BLACK in dark mode and ARDUINO_LIGHT otherwise, and the theme is
        // applied before its sample is shown.
        if (GameManager.INSTANCE.isDarkMode())
            codeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
        else
            codeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();

        codeView.showCode(getString(R.string.noncomparisonCodeView));

        countingSortCodeView = (CodeView) findViewById(R.id.countingSortCodeView);
        if (GameManager.INSTANCE.isDarkMode())
            countingSortCodeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
        else
            countingSortCodeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();
        countingSortCodeView.showCode(getString(R.string.countingSortCodeView));

        nonComparisonDescription = (TextView) findViewById(R.id.nonComparisonDescription);
        // Html.fromHtml turns the markup inside the string resource, such as bold tags, into
        // styled text before it is set on the view.
        nonComparisonDescription.setText(Html.fromHtml(getString(R.string.nonComparisonDescription)));

        countingSortDescription = (TextView) findViewById(R.id.countingSortDescription);
        countingSortDescription.setText(Html.fromHtml(getString(R.string.countingSortDescription)));

        countingSortUnderAnimation = (TextView) findViewById(R.id.countingSortUnderAnimation);
        countingSortUnderAnimation.setText(Html.fromHtml(getString(R.string.countingSortUnderAnimation)));

        countingSortFinal = (TextView) findViewById(R.id.countingSortFinal);
        countingSortFinal.setText(Html.fromHtml(getString(R.string.countingSortFinal)));

    }
}
