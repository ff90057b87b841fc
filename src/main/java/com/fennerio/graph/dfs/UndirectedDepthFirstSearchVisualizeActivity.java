/*
 * Hosts the undirected depth-first search view. It inflates its layout, keeps the screen awake
 * while the search animates, uses black backgrounds for the view and its container in dark mode,
 * and routes start-button clicks to the view's startButtonClicked.
 */
package com.fennerio.graph.dfs;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class UndirectedDepthFirstSearchVisualizeActivity extends Activity {

  @Override protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_undirected_dfs_visualize);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    final UndirectedDepthFirstSearchView depthFirstSearchView =
        (UndirectedDepthFirstSearchView) this.findViewById(R.id.undirectedDepthFirstSearchView);
    View layout = this.findViewById(R.id.linearLayout);

    if (GameManager.INSTANCE.isDarkMode()) {
      depthFirstSearchView.setBackgroundColor(Color.BLACK);
      layout.setBackgroundColor(Color.BLACK);
    }

    // The view's initializeImageButtons finds this button by the same id to set its play icon
    // after a reset.
    final ImageButton undirectedDFSButton = (ImageButton) this.findViewById(R.id.undirectedStartDFSButton);

    undirectedDFSButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        depthFirstSearchView.startButtonClicked();
      }
    });
  }
}
