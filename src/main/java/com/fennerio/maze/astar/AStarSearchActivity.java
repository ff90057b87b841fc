/*
 * Shows a text page about A* search. It loads the layout and paints the root layout and window
 * black in dark mode. It then fills three text views from string resources parsed as HTML, so
 * their markup shows as styled text.
 */
package com.fennerio.maze.astar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

/**
 * A* search algorithm.
 */
public class AStarSearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astar);

        // Root layout, recolored in dark mode.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.astar_liner_layout_id);

        if (GameManager.INSTANCE.isDarkMode()) {
            linearLayout.setBackgroundColor(Color.BLACK);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        TextView textView1 = (TextView)  findViewById(R.id.astar1);
        // Html.fromHtml turns the resource's markup into styled text; setting the raw string would
        // show the tags literally.
        textView1.setText(Html.fromHtml(getString(R.string.astar1)));

        TextView textView2 = (TextView)  findViewById(R.id.astar2);
        textView2.setText(Html.fromHtml(getString(R.string.astar2)));

        TextView textView3 = (TextView) findViewById(R.id.astar3);
        textView3.setText(Html.fromHtml(getString(R.string.astar3)));

    }

}
