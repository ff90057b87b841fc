/*
 * Hosts the interactive spanning-tree view: it inflates the visualisation layout, keeps the screen
 * on while shown, blackens the view and button bar in dark mode, and forwards start-button clicks
 * to SpanningTreeView.startButtonClicked.
 */
package com.fennerio.graph.spanningtree;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

/**
 * Shows the spanningtree
 *
 */
public class SpanningTreeVisualizationActivity extends Activity {

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_spanningtree_visualize);

    // Keeping the screen on stops the display from sleeping during the paced animation, when the
    // user may not be touching it.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    final SpanningTreeView spanningTreeView = (SpanningTreeView) findViewById(R.id.spanningTreeView);
    final View linearLayout = findViewById(R.id.linearLayout);
    if (GameManager.INSTANCE.isDarkMode()) {
      spanningTreeView.setBackgroundColor(Color.BLACK);
      linearLayout.setBackgroundColor(Color.BLACK);
    }

    final ImageButton startButton = (ImageButton) findViewById(R.id.spanningStartButton);
    // Every click, whether it starts a run or resets after one, is decided inside
    // startButtonClicked from the view's isRunning state.
    startButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(final View v) {
        spanningTreeView.startButtonClicked();
      }
    });
  }

}
