/*
 * Shows the queue theory screen: it inflates the overview layout, blacks out the layout and window
 * background when the shared game manager reports dark mode, and fills four text views from string
 * resources parsed as HTML.
 */
package com.fennerio.datastructures.queues;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class QueueActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue_overview);
        LinearLayout queueOverviewLinearLayout = findViewById(R.id.queue_overview_linear_layout_id);

        // Both the linear layout and the window decor view are painted, so no lighter background
        // shows outside the layout.
        if(GameManager.INSTANCE.isDarkMode()) {
            queueOverviewLinearLayout.setBackgroundColor(Color.BLACK);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        TextView queueTheory1 = findViewById(R.id.queueTheory1);
        // Html.fromHtml turns the markup in the string resource into styled text; plain setText
        // would show the tags literally.
        queueTheory1.setText(Html.fromHtml(getString(R.string.queueTheory1)));

        TextView queueTheory2 = findViewById(R.id.queueTheory2);
        queueTheory2.setText(Html.fromHtml(getString(R.string.queueTheory2)));

        TextView queueTheory3 = findViewById(R.id.queueTheory3);
        queueTheory3.setText(Html.fromHtml(getString(R.string.queueTheory3)));

        TextView queueTheory4 = findViewById(R.id.queueTheory4);
        queueTheory4.setText(Html.fromHtml(getString(R.string.queueTheory4)));
    }
}
