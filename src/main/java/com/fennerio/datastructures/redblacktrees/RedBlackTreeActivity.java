/*
 * Shows the red-black tree theory screen: it inflates the overview layout, turns the layout and
 * window background black in dark mode, and fills two text views from HTML-formatted string
 * resources.
 */
package com.fennerio.datastructures.redblacktrees;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class RedBlackTreeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redblck_overview);
        LinearLayout redBlackLinearLayout = findViewById(R.id.red_black_linear_layout_id);

        if(GameManager.INSTANCE.isDarkMode()) {
            redBlackLinearLayout.setBackgroundColor(Color.BLACK);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        TextView redBlackTheory1 = findViewById(R.id.redBlackTheory1);
        // Html.fromHtml parses the markup in each string resource so it displays as styled text
        // instead of raw tags.
        redBlackTheory1.setText(Html.fromHtml(getString(R.string.redBlack1)));

        TextView redBlackTheory4 = findViewById(R.id.redBlackTheory4);
        redBlackTheory4.setText(Html.fromHtml(getString(R.string.redBlack4)));
    }
}
