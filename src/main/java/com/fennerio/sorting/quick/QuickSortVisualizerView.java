package com.fennerio.sorting.quick;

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
 * related to QuickSort algorithm
 */
public class QuickSortVisualizerView extends SortingView {

    public QuickSortVisualizerView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initImageButtons() {
        startButton = (ImageButton) activity.findViewById(R.id.startQuickButton);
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
     * {@link QuickSortVisualizerActivity#onCreate(Bundle)} anonymous onClick listener.
     */
    @Override
    public void sort() {
        // Bounds are inclusive, 0 to size-1. Buttons are re-enabled only after the whole sort has
        // finished.
        quicksort(0, rectangles.size() - 1);
        activateButtons();
    }
    private int partition(int startIndex, int endIndex) {
        // Middle pivot: start 2 and end 7 give index 4. After the swap the pivot value sits at
        // endIndex, and the loop compares against it there.
        int pivotIndex = (startIndex + endIndex) / 2;
        // Set pivot at right side of array
        swap(pivotIndex, endIndex);
        colors[pivotIndex] = ColorConstants.APP_SORTING_ITEMS_BLUE;
        colors[endIndex] = ColorConstants.APP_SORTING_ITEMS_BLUE;
        waitAndRepaint();
        // Move rectangles not taller than the pivot to left side of array
        int storeIndex = startIndex;
        // Invariant: startIndex..storeIndex-1 hold bars no taller than the pivot. Equal heights go
        // to the left side too.
        for (int i = startIndex; i < endIndex; i++) {
            if (rectangles.get(i).height() <= rectangles.get(endIndex).height()) {
                swap(storeIndex, i);
                colors[i] = ColorConstants.APP_SORTING_ITEMS_BLUE;
                colors[storeIndex] = ColorConstants.APP_SORTING_ITEMS_BLUE;
                waitAndRepaint();

                storeIndex++;
            }
        }
        // Set pivot at its store index
        swap(storeIndex, endIndex);
        colors[storeIndex] = ColorConstants.APP_GREEN;
        colors[endIndex] = ColorConstants.APP_SORTING_ITEMS_BLUE;
        waitAndRepaint();

        return storeIndex;
    }
    private void quicksort(int startIndex, int endIndex) {
        // Zero or one bar is already in place. Recursing past the last bar makes startIndex equal
        // colors.length, so the else branch colors endIndex instead.
        if (startIndex >= endIndex) {
            if (startIndex >= 0 && startIndex < colors.length) {
                colors[startIndex] = ColorConstants.APP_GREEN;
            } else {
                colors[endIndex] = ColorConstants.APP_GREEN;
            }
            waitAndRepaint();
            return;
        }

        // Choose pivot and partition array with it
        int index = partition(startIndex, endIndex);
        colors[index] = ColorConstants.APP_GREEN;
        waitAndRepaint();
        // The pivot at index is final, so both halves exclude it.
        quicksort(startIndex, index - 1);
        quicksort(index + 1, endIndex);
    }

}
