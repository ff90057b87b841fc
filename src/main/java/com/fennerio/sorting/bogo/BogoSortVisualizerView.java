package com.fennerio.sorting.bogo;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;
import com.fennerio.sorting.abstractview.SortingView;

import java.util.Random;

/**
 * Sub-Class of
 * {@link SortingView}
 * related to BogoSort algorithm
 */
public class BogoSortVisualizerView extends SortingView {

    private Random random = new Random();

    public BogoSortVisualizerView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initImageButtons() {
        startButton = (ImageButton) activity.findViewById(R.id.startBogoButton);
    }

    /**
     * n bars need about n! shuffles, so the board keeps to 5 bars (about 120 shuffles).
     */
    @Override
    protected int getMaxNumberOfRectangles() {
        return 5;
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
     * Shuffles the bars until they happen to be in ascending order.
     */
    @Override
    public void sort() {
        waitAndRepaint();
        while (!isSorted()) {
            // Fisher-Yates shuffle: every order is equally likely.
            for (int i = rectangles.size() - 1; i > 0; i--) {
                swap(i, random.nextInt(i + 1));
            }
            waitAndRepaint();
        }

        for (int i = 0; i < colors.length; i++) {
            colors[i] = ColorConstants.APP_GREEN;
        }
        repaint();
        activateButtons();
    }

    private boolean isSorted() {
        for (int i = 1; i < rectangles.size(); i++) {
            if (rectangles.get(i - 1).height() > rectangles.get(i).height()) {
                return false;
            }
        }
        return true;
    }
}
