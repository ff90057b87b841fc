package com.fennerio.sorting.insertion;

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
 * related to InsertionSort algorithm
 */
public class InsertionSortVisualizerView extends SortingView {

    public InsertionSortVisualizerView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initImageButtons() {
        startButton = (ImageButton) activity.findViewById(R.id.startInsertionButton);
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
     * The bars left of i are sorted; bar i moves left by neighbour swaps while the bar before it
     * is taller. Equal heights stop the move.
     */
    @Override
    public void sort() {
        for (int i = 1; i < rectangles.size(); i++) {
            int k = i;
            while (k > 0) {
                colors[k] = ColorConstants.APP_GRAY;
                colors[k - 1] = ColorConstants.APP_GRAY;
                waitAndRepaint();

                if (rectangles.get(k - 1).height() <= rectangles.get(k).height()) {
                    break;
                }

                colors[k] = ColorConstants.APP_PURPLE;
                colors[k - 1] = ColorConstants.APP_PURPLE;
                waitAndRepaint();

                swap(k, k - 1);

                colors[k] = ColorConstants.APP_SORTING_ITEMS_BLUE;
                colors[k - 1] = ColorConstants.APP_SORTING_ITEMS_BLUE;
                waitAndRepaint();
                k--;
            }

            colors[k] = ColorConstants.APP_SORTING_ITEMS_BLUE;
            if (k > 0) {
                colors[k - 1] = ColorConstants.APP_SORTING_ITEMS_BLUE;
            }
            waitAndRepaint();
        }

        //after loop finished all items are sorted, so color them green
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ColorConstants.APP_GREEN;
        }
        repaint();
        activateButtons();
    }
}
