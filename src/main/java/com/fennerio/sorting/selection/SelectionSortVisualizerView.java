package com.fennerio.sorting.selection;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;
import com.fennerio.sorting.abstractview.SortingView;

/**
 * Sub-Class of
 * {@link SortingView}
 * related to SelectionSort algorithm
 */
public class SelectionSortVisualizerView extends SortingView {

    public SelectionSortVisualizerView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initImageButtons() {
        startButton = (ImageButton) activity.findViewById(R.id.startSelectionButton);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        drawingRectangles(canvas);//Drawing different rectangles
        // Below a bar width of 50 only the bars are drawn, without their numbers.
        if(Constants.RECTANGLE_WIDTH < 50)
            return;
        drawingNumbers(canvas);
    }
    /**
     * This method is called upon button click from
     * {@link SelectionSortVisualizerActivity#onCreate(Bundle)} anonymous onClick listener.
     */
    @Override
    public void sort() {
        // Stops before the last index. Once the first size-1 places hold the minima, the last bar
        // is the largest. With zero or one bar the loop never runs.
        for (int i = 0; i < rectangles.size() - 1; i++) {

            waitAndRepaint();
            // Find the minimum rectangle in the array
            int minIndex = i;
            for (int j = i + 1; j < rectangles.size(); j++) {
                // Gray marks the bar under comparison. It turns back to blue once compared.
                colors[j] = ColorConstants.APP_GRAY;
                waitAndRepaint();
                // Strict < keeps the first of equal minima, so equal heights never cause a swap.
                if (rectangles.get(j).height() < rectangles.get(minIndex).height()) {
                    minIndex = j;
                }

                colors[j] = ColorConstants.APP_SORTING_ITEMS_BLUE;
                waitAndRepaint();
            }

            // Swap the found minimum element with the first element
            if (minIndex != i) {
                // The purple swap highlight is shown only when the minimum is not already at i.
                colors[i] = ColorConstants.APP_PURPLE;
                colors[minIndex] = ColorConstants.APP_PURPLE;
                waitAndRepaint();

                swap(i, minIndex);

                colors[minIndex] = ColorConstants.APP_SORTING_ITEMS_BLUE;
                colors[i] = ColorConstants.APP_SORTING_ITEMS_BLUE;
                waitAndRepaint();
            }

            colors[i] = ColorConstants.APP_GREEN;
            waitAndRepaint();
        }

        //after loop finished all items are sorted, so color them green
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ColorConstants.APP_GREEN;
        }
        // The last bar never turns green inside the outer loop. The loop above covers it before
        // this final repaint.
        repaint();
        activateButtons();
    }

}
