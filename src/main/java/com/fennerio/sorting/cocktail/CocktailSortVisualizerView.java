package com.fennerio.sorting.cocktail;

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
 * related to CocktailSort algorithm
 */
public class CocktailSortVisualizerView extends SortingView {

    public CocktailSortVisualizerView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initImageButtons() {
        startButton = (ImageButton) activity.findViewById(R.id.startCocktailButton);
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
     * Bubble passes alternate: a forward pass carries the tallest bar to the end, a backward pass
     * the shortest to the start. Both ends turn green as they are placed.
     */
    @Override
    public void sort() {
        int start = 0;
        int end = rectangles.size() - 1;
        boolean swapped = true;

        while (swapped && start < end) {
            swapped = false;
            for (int i = start; i < end; i++) {
                swapped |= compareAndSwap(i, i + 1);
            }
            colors[end] = ColorConstants.APP_GREEN;
            end--;
            waitAndRepaint();

            if (!swapped) {
                break;
            }

            swapped = false;
            for (int i = end; i > start; i--) {
                swapped |= compareAndSwap(i - 1, i);
            }
            colors[start] = ColorConstants.APP_GREEN;
            start++;
            waitAndRepaint();
        }

        //after loop finished all items are sorted, so color them green
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ColorConstants.APP_GREEN;
        }
        repaint();
        activateButtons();
    }

    /**
     * Compares the neighbours i and j = i + 1 (gray) and swaps them (purple) when i is taller.
     */
    private boolean compareAndSwap(int i, int j) {
        boolean swapped = false;
        colors[i] = ColorConstants.APP_GRAY;
        colors[j] = ColorConstants.APP_GRAY;
        waitAndRepaint();

        if (rectangles.get(i).height() > rectangles.get(j).height()) {
            colors[i] = ColorConstants.APP_PURPLE;
            colors[j] = ColorConstants.APP_PURPLE;
            waitAndRepaint();

            swap(i, j);
            swapped = true;
            waitAndRepaint();
        }

        colors[i] = ColorConstants.APP_SORTING_ITEMS_BLUE;
        colors[j] = ColorConstants.APP_SORTING_ITEMS_BLUE;
        return swapped;
    }
}
