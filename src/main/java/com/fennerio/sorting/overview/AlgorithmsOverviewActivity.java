/*
 * Shows the general introduction to sorting. After inflating its layout and applying the shared
 * dark-mode background, it fills three text views with HTML strings written inline rather than
 * loaded from string resources. Each paragraph covers one idea: what sorting means, what in-place
 * means, and the lower bound for comparison sorting.
 */
package com.fennerio.sorting.overview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class AlgorithmsOverviewActivity extends Activity {

    private TextView thirdParagraph;
    private TextView seventhParagraph;
    private TextView lastParagraph;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sorting_algorithms_overview);

        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.sorting_algorithms_overview_linear_layout_id);

        if (GameManager.INSTANCE.isDarkMode()){
            linearLayout.setBackgroundColor(Color.BLACK);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        // The field named thirdParagraph is bound to the view with id bubbleSortFirstParagraph,
        // and the other fields also differ from their ids, so the id alone decides where each text
        // lands.
        thirdParagraph = (TextView) findViewById(R.id.bubbleSortFirstParagraph);
        // Html.fromHtml renders the b tags as bold, while the square brackets in the examples stay
        // as literal text.
        thirdParagraph.setText(Html.fromHtml("Sorting refers to arranging data in a particular order. " +
                "For numbers, it yields the numerical ordering. For strings and characters, the result " +
                "is the alphabetical ordering. We may sort integers: <b>[1,5,3,8,4]</b> to <b>[1,3,4,5,8]</b>. " +
                "Of course, we may sort strings: <b>[Adam,Kevin,Daniel,Jennifer]</b> to " +
                "<b>[Adam,Daniel,Jennifer,Kevin]</b>"));

        seventhParagraph = (TextView) findViewById(R.id.bubbleSortSeventhParagraph);
        seventhParagraph.setText(Html.fromHtml("A sorting algorithm is in-place if it needs only " +
                "<b>O(1)</b> memory beyond the items being sorted. So an in-place algorithm does not need " +
                "any additional memory. For example, bubble sort is in-place because there is no need for " +
                "another array to store the items. But merge sort needs additional memory " +
                "(another array to store items) hence it is not in-place."));

        lastParagraph = (TextView) findViewById(R.id.bubbleSortLastParagraph);
        lastParagraph.setText(Html.fromHtml("Maybe the most important fact we have to consider is the lower bound for sorting. " +
                "For sorting <b>N</b> items, we have to make <b>log N!</b> comparisons. With Stirling-formula it can be reduced to " +
                "<b>N logN</b>. So the <b>\u2126(N logN)</b> running time complexity is the lower bound for comparison based sorting algorithms. " +
                "So we can not do better? Of course we can do better, even <b>O(N)</b> sorting but these are not comparison based procedures."));

    }
}
