/*
 * Hosts the heap sort animation. It inflates the layout holding a HeapSortView, keeps the screen
 * on, turns the view and the surrounding layout black in dark mode, and forwards each start-button
 * click to the view's startButtonClicked, which either starts a sort or resets the tree.
 */
package com.fennerio.datastructures.heaps;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class HeapSortVisualizeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heap_sort_visualize);
        // The animation runs through many steps without user input, so the screen is kept awake
        // while this window shows.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final HeapSortView heapSortView = (HeapSortView) findViewById(R.id.maxHepRemoveView);
        View linearlayout = findViewById(R.id.linearLayout);
        if(GameManager.INSTANCE.isDarkMode()){
        	heapSortView.setBackgroundColor(Color.BLACK);
        	linearlayout.setBackgroundColor(Color.BLACK);
        }
        ImageButton startButton = (ImageButton) findViewById(R.id.heap_sort_button);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                heapSortView.startButtonClicked();
            }
        });
    }
}
