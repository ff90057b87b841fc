/*
 * Hosts the red-black tree visualisation: it keeps the screen on, blacks out the tree view and its
 * root layout in dark mode, and routes the single start button to the view's startButtonClicked
 * handler.
 */
package com.fennerio.datastructures.redblacktrees;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class RedBlackTreeVisualizationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redblacktree_visualize);
        // The flag holds the display awake only while this window is showing, so the tree view
        // stays visible without the screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        RedBlackTreeVisualizerView redBlackTreeView = findViewById(R.id.redBlackView);

        View redBlackViewRootLayout  = findViewById(R.id.linearLayout);
        if(GameManager.INSTANCE.isDarkMode()){
            redBlackTreeView.setBackgroundColor(Color.BLACK);
            redBlackViewRootLayout.setBackgroundColor(Color.BLACK);
        }

        ImageButton redBlackButton = findViewById(R.id.startRedBlackButton);
        redBlackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redBlackTreeView.startButtonClicked();
            }
        });
    }

}
