package com.fennerio.sorting.bubble;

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
 * related to BubbleSort algorithm
 */
public class BubbleSortVisualizerView extends SortingView {

    public BubbleSortVisualizerView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initImageButtons() {
        startButton = (ImageButton) activity.findViewById(R.id.startBubbleButton);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        drawingRectangles(canvas);
        // Below a bar width of 50 only the bars are drawn, without their numbers.
        if(Constants.RECTANGLE_WIDTH < 50)
            return;
        drawingNumbers(canvas);
    }

    /**
     * Each pass carries the tallest remaining bar to the end of the unsorted part, where it turns
     * green. A pass without a swap means the rest is sorted already.
     */
    @Override
    public void sort() {
        for (int i = 0; i < rectangles.size() - 1; i++) {
            boolean swapped = false;
            for (int j = 0; j < rectangles.size() - 1 - i; j++) {
                // Gray marks the compared pair.
                colors[j] = ColorConstants.APP_GRAY;
                colors[j + 1] = ColorConstants.APP_GRAY;
                waitAndRepaint();

                if (rectangles.get(j).height() > rectangles.get(j + 1).height()) {
                    colors[j] = ColorConstants.APP_PURPLE;
                    colors[j + 1] = ColorConstants.APP_PURPLE;
                    waitAndRepaint();

                    swap(j, j + 1);
                    swapped = true;
                    waitAndRepaint();
                }

                colors[j] = ColorConstants.APP_SORTING_ITEMS_BLUE;
                colors[j + 1] = ColorConstants.APP_SORTING_ITEMS_BLUE;
            }

            colors[rectangles.size() - 1 - i] = ColorConstants.APP_GREEN;
            waitAndRepaint();

            if (!swapped) {
                break;
            }
        }

        //after loop finished all items are sorted, so color them green
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ColorConstants.APP_GREEN;
        }
        repaint();
        activateButtons();
    }
}
