/*
 * Shows the merge sort lesson screen: it inflates the layout, fills four text blocks from HTML
 * string resources and fills three syntax-highlighted code panels from plain string resources. The
 * dark-mode flag from GameManager decides the background colour, and each code panel reads the
 * same flag again to pick its theme.
 */
package com.fennerio.sorting.merge;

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

public class MergeSortActivity extends Activity {

    private TextView mergeSortIntroduction;
    private TextView mergeSortConquer;
    private TextView mergeSortSection;
    private TextView mergeSortLastSection;

    private CodeView merge1CodeView;
    private CodeView merge2CodeView;
    private CodeView merge3CodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_sort);

        LinearLayout linearLayout = findViewById(R.id.merge_sort_linear_layout_id);
        // Only dark mode changes the background. Both the layout and the window's decor view are
        // turned black, so any area the layout does not cover is black too.
        if (GameManager.INSTANCE.isDarkMode()) {
            linearLayout.setBackgroundColor(Color.BLACK);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        mergeSortIntroduction = (TextView) findViewById(R.id.mergeSortIntroduction);
        // These string resources hold HTML markup, so Html.fromHtml turns the tags into styled
        // text instead of showing them literally.
        mergeSortIntroduction.setText(Html.fromHtml(getString(R.string.mergeSortIntroduction)));

        mergeSortConquer = findViewById(R.id.mergeSortConquer);
        mergeSortConquer.setText(Html.fromHtml(getString(R.string.mergeSortConquer)));

        mergeSortSection = findViewById(R.id.mergeSortSection);
        mergeSortSection.setText(Html.fromHtml(getString(R.string.mergeSortSection)));

        mergeSortLastSection = findViewById(R.id.mergeSortLastSection);
        mergeSortLastSection.setText(Html.fromHtml(getString(R.string.mergeSortLastSection)));

        merge1CodeView = findViewById(R.id.merge1CodeView);
        if (GameManager.INSTANCE.isDarkMode()) {
            // A panel gets the dark IR_BLACK theme or the light ARDUINO_LIGHT theme before its
            // source text is shown. The same choice is repeated for the other two panels.
            merge1CodeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
        } else {
            merge1CodeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();
        }
        merge1CodeView.showCode(getString(R.string.merge1CodeView));

        merge2CodeView = findViewById(R.id.merge2CodeView);
        if (GameManager.INSTANCE.isDarkMode()) {
            merge2CodeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
        } else {
            merge2CodeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();
        }
        merge2CodeView.showCode(getString(R.string.merge2CodeView));

        merge3CodeView = findViewById(R.id.merge3CodeView);
        if (GameManager.INSTANCE.isDarkMode()) {
            merge3CodeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
        } else {
            merge3CodeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();
        }
        merge3CodeView.showCode(getString(R.string.merge3CodeView));
    }
}
