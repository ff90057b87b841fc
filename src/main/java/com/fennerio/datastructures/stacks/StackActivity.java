/*
 * Shows the stack theory screen. It inflates the overview layout and turns its background black
 * when the shared GameManager reports dark mode. It then fills five text views with string
 * resources parsed as HTML, so markup in those strings renders as styled text.
 */
package com.fennerio.datastructures.stacks;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class StackActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call, because the lookups below search
        // this inflated hierarchy.
        setContentView(R.layout.activity_stacks_overview);
        LinearLayout linearLayout = findViewById(R.id.stack_overview_linear_layout_id);
        // Dark mode is only applied here, never undone, so otherwise the layout keeps its default
        // background.
        if (GameManager.INSTANCE.isDarkMode()) {
            linearLayout.setBackgroundColor(Color.BLACK);
            // The window's decor view is painted too, so the area behind and around the linear
            // layout is black as well.
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        TextView stackTheory1TextView = findViewById(R.id.stackTheory1);
        // The same three steps repeat for each of the five theory sections: find the view, load
        // its string, parse the HTML.
        stackTheory1TextView.setText(Html.fromHtml(getString(R.string.stackTheory1)));

        TextView stackTheory2TextView = findViewById(R.id.stackTheory2);
        stackTheory2TextView.setText(Html.fromHtml(getString(R.string.stackTheory2)));

        TextView stackTheory3TextView = findViewById(R.id.stackTheory3);
        stackTheory3TextView.setText(Html.fromHtml(getString(R.string.stackTheory3)));

        TextView stackTheory4TextView = findViewById(R.id.stackTheory4);
        stackTheory4TextView.setText(Html.fromHtml(getString(R.string.stackTheory4)));

        TextView stackTheory5TextView = findViewById(R.id.stackTheory5);
        stackTheory5TextView.setText(Html.fromHtml(getString(R.string.stackTheory5)));
    }
}
