/*
 * Shows the theory page for the Hamiltonian-cycle topic. After inflating its layout, it turns the
 * backgrounds black when the GameManager singleton reports dark mode, then fills four text views
 * with string resources parsed as HTML.
 */
package com.fennerio.graph.hamiltonian;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class HamiltonianCycleActivity extends Activity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // Inflating must come first, because every findViewById below depends on it.
        setContentView( R.layout.activity_hamiltoniancycle);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.hamiltonian_cycle_linear_layout_id);
        boolean isDarkMode = GameManager.INSTANCE.isDarkMode();

        if (isDarkMode) {
            linearLayout.setBackgroundColor(Color.BLACK);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        // Html.fromHtml turns the markup stored in the string resources into styled text, so the
        // tags render instead of showing as literal text.
        TextView hamiltonianTheory1 = (TextView) findViewById(R.id.hamiltonianTheory1);
        hamiltonianTheory1.setText(Html.fromHtml(getString(R.string.hamiltonianTheory1)));

        TextView hamiltonianTheory1b = (TextView) findViewById(R.id.hamiltonianTheorya1b);
        hamiltonianTheory1b.setText(Html.fromHtml(getString(R.string.hamiltonianTheory1b)));

        TextView hamiltonianTheory2 = (TextView) findViewById(R.id.hamiltonianTheory2);
        hamiltonianTheory2.setText(Html.fromHtml(getString(R.string.hamiltonianTheory2)));

        TextView hamiltonianTheory5 = (TextView) findViewById(R.id.hamiltonianTheory5);
        hamiltonianTheory5.setText(Html.fromHtml(getString(R.string.hamiltonianTheory5)));
    }


}
