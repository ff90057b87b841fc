/*
 * Hosts the directed depth-first search view. It sets its layout, keeps the screen on during the
 * animation, blackens the view and its container in dark mode, and forwards every start-button
 * press to startButtonClicked.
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

public class DirectedDepthFirstSearchVisualizeActivity extends Activity {

  @Override protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_directed_dfs_visualize);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    final DirectedDepthFirstSearchView dfsView = (DirectedDepthFirstSearchView) this.findViewById(
            R.id.directedDepthFirstSearchView);
    View layout = this.findViewById(R.id.linearLayout);

    if (GameManager.INSTANCE.isDarkMode()) {
      dfsView.setBackgroundColor(Color.BLACK);
      layout.setBackgroundColor(Color.BLACK);
    }

    // The view's initializeImageButtons finds this same id to swap the button's icon.
    final ImageButton dfsButton = (ImageButton) this.findViewById(R.id.directedStartDFSButton);

    dfsButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dfsView.startButtonClicked();
      }
    });
  }
}
