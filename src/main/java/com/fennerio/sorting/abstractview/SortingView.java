package com.fennerio.sorting.abstractview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Bar chart shared by the sorting visualizers. One Rect per bar; a swap exchanges the heights of
 * two bars and keeps their places. Subclasses look up their start button, run their algorithm in
 * sort() on a worker thread and draw with drawingRectangles and drawingNumbers.
 */
public abstract class SortingView extends View {

    protected Activity activity;

    protected ImageButton startButton;

    protected List<Rect> rectangles;
    protected int[] colors;

    private Paint paint;
    private Random random;

    private boolean isRunning = true;

    private LinearGradient yellowGradient;
    private LinearGradient redGradient;
    private LinearGradient grayGradient;
    private LinearGradient greenGradient;

    public SortingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        activity = (Activity) context;
        paint = new Paint();
        random = new Random();

        yellowGradient = createGradient(Color.parseColor("#E6A702"));
        redGradient = createGradient(Color.parseColor("#FF6183"));
        grayGradient = createGradient(ColorConstants.APP_GRAY);
        greenGradient = createGradient(Color.parseColor("#50A856"));

        // The size is only known after the first layout. The listener removes itself, so later
        // layout passes don't regenerate the board; the subclasses never look up their button
        // themselves, so it is done here too.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initializeBoard();
                initImageButtons();
            }
        });
    }

    private LinearGradient createGradient(int color) {
        return new LinearGradient(0, 0, 0, 2000, new int[]{Color.WHITE, color}, null, Shader.TileMode.CLAMP);
    }

    public abstract void initImageButtons();

    /**
     * Runs on the worker thread started by startButtonClicked.
     */
    public abstract void sort();

    /**
     * Upper limit of the number of bars; a view whose algorithm can't finish on many bars lowers
     * it.
     */
    protected int getMaxNumberOfRectangles() {
        return Integer.MAX_VALUE;
    }

    private void initializeBoard() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Each slot is one bar plus a 3px gap, with 100px kept for margins.
        int n = Math.min((int) ((width - 100) / (Constants.RECTANGLE_WIDTH + 3f)), getMaxNumberOfRectangles());

        // Centres the row of n bars and n-1 gaps.
        int left = (width - (n * (Constants.RECTANGLE_WIDTH + 3) - 3)) / 2;

        rectangles = new ArrayList<Rect>();
        colors = new int[n];
        for (int i = 0; i < n; i++) {
            int x = left + i * (Constants.RECTANGLE_WIDTH + 3);
            // As in the merge sort view: heights from 60 to height-71, so the label fits above.
            int y = random.nextInt((height - 30) - 100) + 30;
            rectangles.add(new Rect(x, (height - 30) - y, x + Constants.RECTANGLE_WIDTH, height));
            colors[i] = ColorConstants.APP_SORTING_ITEMS_BLUE;
        }
    }

    protected void drawingRectangles(Canvas canvas) {
        for (int i = 0; i < rectangles.size(); i++) {
            // Blue is drawn with the yellow gradient, purple with red, gray with gray and green
            // (placed) with green.
            if (colors[i] == ColorConstants.APP_SORTING_ITEMS_BLUE) {
                paint.setShader(yellowGradient);
            } else if (colors[i] == ColorConstants.APP_PURPLE) {
                paint.setShader(redGradient);
            } else if (colors[i] == ColorConstants.APP_GRAY) {
                paint.setShader(grayGradient);
            } else {
                paint.setShader(greenGradient);
            }
            canvas.drawRect(rectangles.get(i), paint);
        }
    }

    protected void drawingNumbers(Canvas canvas) {
        // The bars' gradient would otherwise colour the text too.
        paint.setShader(null);
        paint.setColor(GameManager.INSTANCE.isDarkMode() ? Color.WHITE : Color.BLACK);
        paint.setTextSize(26);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        for (Rect rect : rectangles) {
            String text = "" + rect.height();
            float textLengthInPx = paint.measureText(text);
            // Centred over the bar, 15px above its top edge.
            canvas.drawText(text, rect.centerX() - textLengthInPx / 2, rect.top - 15, paint);
        }
    }

    /**
     * All bars share their bottom edge, so swapping the top edges swaps the heights.
     */
    protected void swap(int i, int j) {
        int top = rectangles.get(i).top;
        rectangles.get(i).top = rectangles.get(j).top;
        rectangles.get(j).top = top;
    }

    protected void waitAndRepaint() {
        repaint();
        SystemClock.sleep(Constants.SPEED_OF_SORT_ANIMATION);
    }

    protected void repaint() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    /**
     * Called from the click handler on the UI thread, so it can touch the button directly.
     */
    private void inactivateButtons() {
        startButton.setImageResource(R.drawable.play_icon_inactive);

        startButton.setClickable(false);
        startButton.setEnabled(false);
    }

    protected void activateButtons() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startButton.setImageResource(R.drawable.clear_icon);

                startButton.setClickable(true);
                startButton.setEnabled(true);
            }
        });
    }

    /**
     * When isRunning is true, a press starts a sort; when false, it regenerates the board. The
     * button stays disabled until the sort finishes, so a reset can't interrupt it.
     */
    public void startButtonClicked() {
        if (isRunning) {
            inactivateButtons();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sort();
                }
            }).start();
            isRunning = false;
        } else {
            resetButtonClicked();
            startButton.setImageResource(R.drawable.play_icon);
            isRunning = true;
        }
    }

    private void resetButtonClicked() {
        initializeBoard();
        repaint();
    }
}
