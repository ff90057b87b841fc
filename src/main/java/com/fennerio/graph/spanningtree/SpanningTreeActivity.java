/*
 * Fills the spanning-tree theory screen: it inflates the layout, turns the layout and window
 * background black when the game manager reports dark mode, and fills three text views from string
 * resources parsed as HTML.
 */
package com.fennerio.graph.spanningtree;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

/**
 * Shows the spanningtree
 *
 */
public class SpanningTreeActivity extends Activity {

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_spanningtree);

    final LinearLayout layout = (LinearLayout) findViewById(R.id.spning_tree_linear_layout_id);
    if (GameManager.INSTANCE.isDarkMode()) {
      layout.setBackgroundColor(Color.BLACK);
      getWindow().getDecorView().setBackgroundColor(Color.BLACK);
    }

    final TextView spanningTheory1 = (TextView) findViewById(R.id.spanningTheory1);
    // Html.fromHtml turns markup in the spanningTheory1, spanningTheory3 and kruskal strings into
    // styled text, so tags show as formatting instead of literal characters.
    spanningTheory1.setText(Html.fromHtml(getString(R.string.spanningTheory1)));

    final TextView spanningTheory3 = (TextView) findViewById(R.id.spanningTheory3);
    spanningTheory3.setText(Html.fromHtml(getString(R.string.spanningTheory3)));

    final TextView kruskalTextView = (TextView) findViewById(R.id.kruskal);
    kruskalTextView.setText(Html.fromHtml(getString(R.string.kruskal)));
  }

}
