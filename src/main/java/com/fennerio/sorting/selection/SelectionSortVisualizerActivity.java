/*
 * Hosts the selection sort animation. It inflates the layout containing a
 * SelectionSortVisualizerView, keeps the screen on, and sets the view and layout backgrounds to
 * black or white depending on dark mode. Taps on the start button are forwarded to the view's
 * startButtonClicked. The view resolves startSelectionButton itself in initImageButtons, so the
 * layout must keep that id for both lookups.
 */
package com.fennerio.sorting.selection;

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
 * Activity to handle the <i>Selection Sort Visualizer</i> of <i>Sorting Algorithms</i> category.
 */
public class SelectionSortVisualizerActivity extends Activity{

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selection_sort_visualize);

        // The screen is kept on because the animation may run longer than the display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final SelectionSortVisualizerView selectionSortVisualizerView = (SelectionSortVisualizerView) findViewById(R.id.selectionSortView);
        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);

        if(GameManager.INSTANCE.isDarkMode()) {
            selectionSortVisualizerView.setBackgroundColor(Color.BLACK);
            linearLayout.setBackgroundColor(Color.BLACK);
        }else{
            selectionSortVisualizerView.setBackgroundColor(Color.WHITE);
            linearLayout.setBackgroundColor(Color.WHITE);
        }

        //listener to start the sorting algorithm
        ImageButton selectButton = (ImageButton) findViewById(R.id.startSelectionButton);
        // The anonymous listener captures the view reference, which is why that local variable is
        // declared final.
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                selectionSortVisualizerView.startButtonClicked();
            }
        });
    }
}
