package com.fennerio.sorting.heapsort;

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
 * related to HeapSort algorithm. The bars are an array-based max-heap: the children of bar i are
 * the bars 2i+1 and 2i+2.
 */
public class HeapSortVisualizerView extends SortingView {

    public HeapSortVisualizerView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initImageButtons() {
        startButton = (ImageButton) activity.findViewById(R.id.startSortingHeapSortButton);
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
     * Builds a max-heap, then swaps its root (the tallest bar) to the end of the heap, where it
     * turns green, and restores the heap on the rest.
     */
    @Override
    public void sort() {
        int n = rectangles.size();

        // The last parent is n/2-1; the bars after it are leaves.
        for (int i = n / 2 - 1; i >= 0; i--) {
            siftDown(i, n);
        }

        for (int end = n - 1; end > 0; end--) {
            colors[0] = ColorConstants.APP_PURPLE;
            colors[end] = ColorConstants.APP_PURPLE;
            waitAndRepaint();

            swap(0, end);

            colors[0] = ColorConstants.APP_SORTING_ITEMS_BLUE;
            colors[end] = ColorConstants.APP_GREEN;
            waitAndRepaint();

            siftDown(0, end);
        }

        //after loop finished all items are sorted, so color them green
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ColorConstants.APP_GREEN;
        }
        repaint();
        activateButtons();
    }

    /**
     * Moves bar root down within the first size bars until no child is taller.
     */
    private void siftDown(int root, int size) {
        while (2 * root + 1 < size) {
            int largest = root;
            int left = 2 * root + 1;
            int right = left + 1;

            // Gray marks the parent and the children it is compared with.
            colors[root] = ColorConstants.APP_GRAY;
            colors[left] = ColorConstants.APP_GRAY;
            if (right < size) {
                colors[right] = ColorConstants.APP_GRAY;
            }
            waitAndRepaint();

            if (rectangles.get(left).height() > rectangles.get(largest).height()) {
                largest = left;
            }
            if (right < size && rectangles.get(right).height() > rectangles.get(largest).height()) {
                largest = right;
            }

            colors[root] = ColorConstants.APP_SORTING_ITEMS_BLUE;
            colors[left] = ColorConstants.APP_SORTING_ITEMS_BLUE;
            if (right < size) {
                colors[right] = ColorConstants.APP_SORTING_ITEMS_BLUE;
            }

            if (largest == root) {
                waitAndRepaint();
                return;
            }

            colors[root] = ColorConstants.APP_PURPLE;
            colors[largest] = ColorConstants.APP_PURPLE;
            waitAndRepaint();

            swap(root, largest);

            colors[root] = ColorConstants.APP_SORTING_ITEMS_BLUE;
            colors[largest] = ColorConstants.APP_SORTING_ITEMS_BLUE;
            waitAndRepaint();

            root = largest;
        }
    }
}
