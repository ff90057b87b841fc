/*
 * Hosts the merge sort animation. It keeps the screen on while the sort plays and paints the
 * visualizer view and its layout black or white from the dark-mode flag. Taps on the start button
 * go to the view's startButtonClicked, which decides whether a tap starts a sort or resets the
 * board.
 */
package com.fennerio.sorting.merge;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class MergeSortVisualizerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_sort_visualize);

        // Without this flag the display could time out during a long animation, because no touch
        // happens while the sort runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final MergeSortVisualizerView mergeSortView = findViewById(R.id.mergeSortView);

        LinearLayout linearLayout = findViewById(R.id.linearLayout);

        if (GameManager.INSTANCE.isDarkMode()) {
            mergeSortView.setBackgroundColor(Color.BLACK);
            linearLayout.setBackgroundColor(Color.BLACK);
        } else {
            mergeSortView.setBackgroundColor(Color.WHITE);
            linearLayout.setBackgroundColor(Color.WHITE);
        }

        ImageButton startMergeButton = findViewById(R.id.startMergeButton);
        // The same button serves as both start and reset, because MergeSortVisualizerView tracks
        // which mode it is in and swaps the icon itself.
        startMergeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mergeSortView.startButtonClicked();
            }
        });
    }
}
