/*
 * Shows the shell sort explanation screen. It inflates the layout and turns the background black
 * when GameManager reports dark mode. It fills two text views from HTML string resources and
 * displays the algorithm's source in a CodeView themed to match the current mode.
 */
package com.fennerio.sorting.shell;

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
 * This class contains all the information about the shell sort algorithm.
 */
public class ShellSortActivity extends Activity {

    private TextView shellSortIntroduction;
    private TextView shellLast;
    private CodeView shellSortCodeView;

    /**
     * Sets the content view and takes care about what kind of information is visible.
     * @param savedInstanceState Saved instance state.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shell_sort);
        LinearLayout shellSort = (LinearLayout) this.findViewById(R.id.shell_sort_linear_layout_id);

        if(GameManager.INSTANCE.isDarkMode()) {
            shellSort.setBackgroundColor(Color.BLACK);
            this.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        shellSortIntroduction = (TextView) this.findViewById(R.id.shellSortFirstParagraph);
        // The resource text is parsed as HTML, so its markup is rendered as styled text instead of
        // shown literally.
        shellSortIntroduction.setText(Html.fromHtml(this.getString(R.string.shellSortFirstParagraph)));

        shellLast = (TextView) this.findViewById(R.id.shellLast);
        shellLast.setText(Html.fromHtml(this.getString(R.string.shellLast)));

        shellSortCodeView = (CodeView) this.findViewById(R.id.shellSortCodeView);

        // The theme follows the same dark-mode flag as the background, so the code block matches
        // the rest of the screen; fillColor is called on the object that setTheme returns.
        if(GameManager.INSTANCE.isDarkMode())
            shellSortCodeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
        else
            shellSortCodeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();

        // The code is handed over only after the theme is set, so it renders with the chosen
        // colors.
        shellSortCodeView.showCode(this.getString(R.string.shellsortcode));
    }
}
