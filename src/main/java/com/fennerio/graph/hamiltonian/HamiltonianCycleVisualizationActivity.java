/*
 * Hosts the annealing view. It keeps the screen on while its window is visible, turns the view and
 * its container black in dark mode, and forwards start-button clicks to the view's
 * startButtonClicked, which switches between starting a run and resetting.
 */
package com.fennerio.graph.hamiltonian;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class HamiltonianCycleVisualizationActivity extends Activity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_hamiltoniancycle_visualize);
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

        // Declared final so the click listener below can capture it.
        final HamiltonianCycleView hamiltonianCycleView = (HamiltonianCycleView) findViewById(R.id.hamiltonianCycleView);
        View linearLayout = findViewById(R.id.linearLayout);

        boolean isDarkMode = GameManager.INSTANCE.isDarkMode();

        if (isDarkMode) {
            hamiltonianCycleView.setBackgroundColor(Color.BLACK);
            linearLayout.setBackgroundColor(Color.BLACK);
        }

        ImageButton spanningStartButton = (ImageButton) findViewById(R.id.spanningStartButton);
        spanningStartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                hamiltonianCycleView.startButtonClicked();
            }
        });
    }
}
