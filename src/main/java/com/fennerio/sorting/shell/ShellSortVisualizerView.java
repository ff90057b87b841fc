package com.fennerio.sorting.shell;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;
import com.fennerio.sorting.abstractview.SortingView;

/**
 * This class takes care of the shell sort view. You can see what this class
 * does visually during the game.
 */
public class ShellSortVisualizerView extends SortingView {

    public ShellSortVisualizerView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Looks up the start button of the shell sort screen.
     */
    @Override
    public void initImageButtons() {
        // The button is looked up through the hosting activity, so this id must exist in the
        // visualizer layout.
        startButton = (ImageButton) activity.findViewById(R.id.startShellButton);
    }

    /**
     * This method takes care about the drawing process.
     * @param canvas The canvas object.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        drawingRectangles(canvas);

        /**
         * If the items are too small or too many,
         * don't draw numbers to prevent it from being messy.
         */
        if(Constants.RECTANGLE_WIDTH < 50) {
            return;
        }

        drawingNumbers(canvas);
    }

    /**
     * Sorts the rectangles with shell sort, halving the gap each round and animating every step.
     */
    @Override
    public void sort() {

        // Gaps halve by integer division. For 10 items the gaps are 5, 2, 1. With 0 or 1 items the
        // gap is 0 at once, and only the final green pass runs.
        int slower = rectangles.size();
        // k is declared outside the inner loop because its value after the loop is where the moved
        // item came to rest.
        int k = 0;

        while ((slower = slower / 2) > 0)
        {
            for (int j = slower; j < rectangles.size(); j++)
            {
                colors[j] = ColorConstants.APP_GRAY;
                colors[j - slower] = ColorConstants.APP_GRAY;

                waitAndRepaint();

                // Gapped insertion steps back one gap at a time while the earlier item is taller.
                // Equal heights stop the move.
                for (k = j; k >= slower; k = k - slower)
                {
                    if (rectangles.get(k - slower).height() <= rectangles.get(k).height()) {
                        break;
                    }

                    colors[k] = ColorConstants.APP_PURPLE;
                    colors[k - slower] = ColorConstants.APP_PURPLE;

                    waitAndRepaint();

                    swap(k, k - slower);

                    colors[k] = ColorConstants.APP_SORTING_ITEMS_BLUE;

                    colors[k - slower] = ColorConstants.APP_SORTING_ITEMS_BLUE;

                    waitAndRepaint();
                }

                colors[k] = ColorConstants.APP_SORTING_ITEMS_BLUE;

                // k can end below slower, so this guard keeps the index from going negative.
                if((k-slower)>=0) {
                    colors[k - slower] = ColorConstants.APP_SORTING_ITEMS_BLUE;
                }

                waitAndRepaint();
            }
        }

        // Once the gap-1 pass is done the list is sorted, so every item turns green before the
        // buttons are re-enabled.
        for(int i=0; i < colors.length; i++) {
            colors[i] = ColorConstants.APP_GREEN;
        }

        repaint();
        activateButtons();
    }
}
