/*
 * Hosts the breadth-first search view. It inflates its layout, keeps the screen on while the
 * search animates, paints both the view and its container black in dark mode, and sends every
 * press of the start button to the view's startButtonClicked.
 */
package com.fennerio.graph.bfs;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class UndirectedBreadthFirstSearchVisualizeActivity extends Activity {

  @Override protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_undirected_bfs_visualize);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    final UndirectedBreadthFirstSearchView breadthFirstSearchView =
        (UndirectedBreadthFirstSearchView) this.findViewById(R.id.undirectedBreadthFirstSearchView);
    View layout = this.findViewById(R.id.linearLayout);

    if (GameManager.INSTANCE.isDarkMode()) {
      breadthFirstSearchView.setBackgroundColor(Color.BLACK);
      layout.setBackgroundColor(Color.BLACK);
    }

    // The view looks up this same button id in initializeImageButtons to change its icon, so both
    // must stay in this layout.
    final ImageButton breadthFirstSearchButton =
        (ImageButton) this.findViewById(R.id.undirectedStartBFSButton);

    breadthFirstSearchButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        breadthFirstSearchView.startButtonClicked();
      }
    });
  }
}
