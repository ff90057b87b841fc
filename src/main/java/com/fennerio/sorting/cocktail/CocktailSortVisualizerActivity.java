package com.fennerio.sorting.cocktail;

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
 * Activity to handle the <i>Cocktail Sort Visualizer</i> of <i>Sorting Algorithms</i> category.
 */
public class CocktailSortVisualizerActivity extends Activity{

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cocktail_sort_visualize);

        // Keeps the screen awake while the animation plays, since it runs without any touch.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final CocktailSortVisualizerView cocktailVisualizerView = (CocktailSortVisualizerView) findViewById(R.id.cocktailSortView);
        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);

        // Both branches set an explicit color, so the view and layout always match the mode.
        if(GameManager.INSTANCE.isDarkMode()){
            cocktailVisualizerView.setBackgroundColor(Color.BLACK);
            linearLayout.setBackgroundColor(Color.BLACK);
        }else{
            cocktailVisualizerView.setBackgroundColor(Color.WHITE);
            linearLayout.setBackgroundColor(Color.WHITE);
        }

        //listener to start the sorting algorithm
        ImageButton startButton = (ImageButton) findViewById(R.id.startCocktailButton);
        // The view starts the sort or resets the board in startButtonClicked.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                cocktailVisualizerView.startButtonClicked();
            }
        });
    }
}
