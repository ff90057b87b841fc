/*
 * Hosts the quicksort animation. It inflates the layout holding a QuickSortVisualizerView, keeps
 * the screen awake while the window is shown, and matches backgrounds to dark mode. A tap on the
 * start button is handed to the view's startButtonClicked, and the sorting and drawing live in the
 * view class. The view also looks up startQuickButton by id in initImageButtons, so the layout
 * must keep that id for both lookups.
 */
package com.fennerio.sorting.quick;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

/**
 * Activity to handle the <i>Quick Sort Visualizer</i> of <i>Sorting Algorithms</i> category.
 */
public class QuickSortVisualizerActivity extends Activity{

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quick_sort_visualize);

        // FLAG_KEEP_SCREEN_ON stops the display from sleeping during an animation that can outlast
        // the screen timeout; the flag applies only to this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final QuickSortVisualizerView quickSortVisualizerView = (QuickSortVisualizerView) findViewById(R.id.quickSortView);
        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);

        // Unlike the text screens, both branches set a color, with white in light mode, so the
        // canvas background is always set explicitly.
        if(GameManager.INSTANCE.isDarkMode()){
            quickSortVisualizerView.setBackgroundColor(Color.BLACK);
            linearLayout.setBackgroundColor(Color.BLACK);
        }else{
            quickSortVisualizerView.setBackgroundColor(Color.WHITE);
            linearLayout.setBackgroundColor(Color.WHITE);
        }

        //listener to start the sorting algorithm
        ImageButton quickButton = (ImageButton) findViewById(R.id.startQuickButton);
        // This activity adds no guard against repeated taps; every tap reaches startButtonClicked.
        quickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                quickSortVisualizerView.startButtonClicked();
            }
        });


    }
}
