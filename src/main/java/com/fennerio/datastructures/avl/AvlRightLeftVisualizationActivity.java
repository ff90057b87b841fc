/*
 * Builds the screen for the right-left case. It inflates the layout, keeps the display on and
 * sends each press of the start button to the view, which holds all of the animation's state.
 */
package com.fennerio.datastructures.avl;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

/**
 * Screen for the AVL right-left case. The start button hands control to the view, which toggles
 * between starting and resetting.
 */
public class AvlRightLeftVisualizationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avl_right_left_visualize);
        // FLAG_KEEP_SCREEN_ON keeps the display awake while this window is visible, so it does not
        // dim during the two rotations.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // These lookups must come after setContentView. The cast holds only if the layout puts an
        // AvlRightLeftVisualizerView under this id.
        final AvlRightLeftVisualizerView view = (AvlRightLeftVisualizerView) findViewById(R.id.avlRightLeftView);
        View linearLayout = findViewById(R.id.linearLayout);

        // GameManager answers false here, so both backgrounds keep the colours the layout gives
        // them.
        if (GameManager.INSTANCE.isDarkMode()) {
            view.setBackgroundColor(Color.BLACK);
            linearLayout.setBackgroundColor(Color.BLACK);
        }

        final ImageButton startButton = (ImageButton) findViewById(R.id.startRightLeftButton);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view decides whether this press starts or resets, so the listener holds no
                // state of its own.
                view.startButtonClicked();
            }
        });
    }
}
