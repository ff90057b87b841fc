/*
 * Animates merge sort on a row of random-height bars. After the first layout pass the view sizes
 * the row from its measured width and stores each bar's edges in the parallel arrays left, right,
 * top and bottom. onDraw draws the bars from those arrays with gradients. A tap on start runs the
 * sort on a new worker thread that rewrites top and sleeps after each write. repaint posts
 * invalidate to the UI thread, so every step shows as a frame while onDraw reads the same arrays
 * there.
 */
package com.fennerio.sorting.merge;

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
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;

import java.util.Random;

public class MergeSortVisualizerView extends View {

    /**
     * nums records each bar's pixel height; drawing uses only the four edge arrays and colors.
     */
    private int[] nums;
    /**
     * Holds one colour code per bar; onDraw maps the code to a gradient rather than painting it
     * directly.
     */
    private int[] colors;

    private int[] left;
    private int[] right;
    /**
     * Scratch copy of top for merge. It has one slot per bar, so any range [left, right] can be
     * copied at its own indexes.
     */
    private int[] tempArray;
    private int[] top;
    private int[] bottom;

    private Paint paint;
    private Random random;

    /**
     * True while the button means start. It is false after a sort has been launched, when the next
     * tap resets instead.
     */
    private boolean isRunning = true;

    private ImageButton startButton;

    private Activity activity;

    private LinearGradient yellowGradient;
    private LinearGradient redGradient;
    private LinearGradient greenGradient;

    public MergeSortVisualizerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        activity = (Activity) context;

        // Each gradient runs vertically from white at y 0 to its colour at y 2000 and clamps past
        // that. A bar's shade therefore depends on its screen position, not on its height.
        yellowGradient = new LinearGradient(
                0,
                0,
                0,
                2000,
                new int[]{Color.WHITE, Color.parseColor("#E6A702")},
                null, Shader.TileMode.CLAMP
        );
        redGradient = new LinearGradient(
                0,
                0,
                0,
                2000,
                new int[]{Color.WHITE, Color.parseColor("#FF6183")},
                null, Shader.TileMode.CLAMP
        );
        greenGradient = new LinearGradient(
                0,
                0,
                0,
                2000,
                new int[]{Color.WHITE, Color.parseColor("#50A856")},
                null, Shader.TileMode.CLAMP
        );

        // Measured size is zero until layout has run, so the board is built in the first global
        // layout callback. The listener removes itself first, so later layouts do not rebuild and
        // re-randomize the bars.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initializeBoard();
            }
        });
    }

    private void initializeBoard() {
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        // Bars are RECTANGLE_WIDTH wide with 3 px gaps, and about 100 px is reserved at the sides.
        // For example, a width of 1080 and a bar width of 40 give n = 980 / 43 = 22.
        int n = (int) ((width - 100) / (Constants.RECTANGLE_WIDTH + 3f));

        initialize(n);

        // Centres the row: n bars take n*(w+3)-3 px. In the same example left = (1080 - 943) / 2 =
        // 68, and x runs 68, 111, ... up to 971.
        int left = (width - ((n * (Constants.RECTANGLE_WIDTH + 3) - 3))) / 2;

        int i = 0;
        for (int x = left; x <= width - left; x += Constants.RECTANGLE_WIDTH + 3) {

            // y falls in [30, height - 101], so top lies in [71, height - 60] and each bar is 60
            // to height - 71 px tall. Random.nextInt throws unless height exceeds 130.
            int y = random.nextInt((height - 30) - 100) + 30;
            this.left[i] = x;
            this.right[i] = x + Constants.RECTANGLE_WIDTH;
            this.top[i] = (height - 30) - y;
            this.bottom[i] = height;
            // The Rect only yields the bar's height for nums.
            Rect r = new Rect(x, (height - 30) - y, x + Constants.RECTANGLE_WIDTH, height);

            nums[i] = r.height();
            i++;
        }
    }

    private void initialize(int n) {
        // Every array is reallocated here, so a reset replaces the old board completely.
        // startButton is looked up in the hosting activity's layout, which must contain
        // startMergeButton.
        paint = new Paint();
        random = new Random();
        tempArray = new int[n];
        top = new int[n];
        bottom = new int[n];
        left = new int[n];
        right = new int[n];
        tempArray = new int[n];
        colors = new int[n];
        nums = new int[n];
        startButton = (ImageButton) activity.findViewById(R.id.startMergeButton);

        for (int i = 0; i < colors.length; i++) {
            colors[i] = ColorConstants.APP_SORTING_ITEMS_BLUE;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawingRectangles(canvas);

        // Bars narrower than 50 px get no height label; only the rectangles are drawn.
        if (Constants.RECTANGLE_WIDTH < 50) {
            return;
        }

        drawingNumbers(canvas);
    }

    private void drawingNumbers(Canvas canvas) {

        // drawingRectangles leaves a gradient shader on the shared paint, and clearing it makes
        // the text solid black.
        paint.setShader(null);
        paint.setColor(Color.BLACK);
        paint.setTextSize(26);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        for (int i = 0; i < nums.length; i++) {
            int left = this.left[i];
            int right = this.right[i];
            int top = this.top[i];

            // The label is the bar's current pixel height taken from its edges. It is centred over
            // the bar and placed 15 px above its top.
            String text = "" + (this.bottom[i] - top);
            float textLengthInPx = paint.measureText(text);
            canvas.drawText(text, left + (right - left) / 2 - textLengthInPx / 2, top - 15, paint);

        }

    }


    private void drawingRectangles(Canvas canvas) {
        for (int i = 0; i < nums.length; i++) {
            Rect rect = new Rect(left[i], top[i], right[i], bottom[i]);

            // Blue-coded bars use the yellow gradient and purple-coded ones use the red gradient.
            // Any other code, such as the green set after sorting, uses the green gradient.
            if (colors[i] == ColorConstants.APP_SORTING_ITEMS_BLUE) {
                paint.setShader(yellowGradient);
            } else if (colors[i] == ColorConstants.APP_PURPLE) {
                paint.setShader(redGradient);
            } else {
                paint.setShader(greenGradient);
            }

            canvas.drawRect(rect, paint);
        }
    }

    /**
     * Runs on the worker thread started by startButtonClicked. After the full range is merged,
     * every bar turns green and the button is re-enabled through the UI thread.
     */
    public void sort() {
        repaint();
        int left = 0;
        int right = top.length - 1;
        mergeSort(left, right);
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ColorConstants.APP_GREEN;
        }
        repaint();
        activateButtons();
    }

    /**
     * Sorts top[left..right] recursively. For 0..4, mid is 2, so 0..2 and 3..4 are sorted first
     * and then merged; single-element ranges return at once.
     */
    public void mergeSort(int left, int right) {
        if (left >= right) {
            return;
        }
        int mid = (left + right) / 2;
        mergeSort(left, mid);
        mergeSort(mid + 1, right);
        merge(left, mid, right);
    }


    /**
     * Merges the sorted runs top[left..mid] and top[mid+1..right] through tempArray, taking the
     * larger top value first. The largest top, which is the shortest bar, ends on the left, and
     * heights grow to the right.
     */
    private void merge(int left, int mid, int right) {

        // The copy is needed because writes to top[k] would otherwise overwrite values still
        // waiting in the right run.
        for (int i = left; i <= right; i++) {
            tempArray[i] = top[i];
        }

        int i = left;   // index into left array
        int j = mid + 1;    // index into right array
        int k = left;   // index into main array

        while (i <= mid && j <= right) {
            // On equal values the right run's element is taken first.
            if (tempArray[i] > tempArray[j]) {
                top[k] = tempArray[i];

                int temp = nums[k];
                nums[k] = tempArray[i];
                nums[i] = temp;

                // Every placement pauses and redraws, so each write is one visible step; a merge
                // of m elements takes m pauses.
                waitAndRepaint();
                i++;
            } else {
                top[k] = tempArray[j];

                int temp = nums[k];
                nums[k] = tempArray[j];
                nums[j] = temp;

                waitAndRepaint();
                j++;
            }
            k++;
        }

        // Leftover elements of a run are copied in order. After the loop above, at most one of
        // these two loops does any work.
        while (i <= mid) {
            top[k] = tempArray[i];

            int temp = nums[k];
            nums[k] = tempArray[i];
            nums[i] = temp;

            waitAndRepaint();
            i++;
            k++;
        }

        while (j <= right) {
            top[k] = tempArray[j];

            int temp = nums[k];
            nums[k] = tempArray[j];
            nums[j] = temp;

            waitAndRepaint();
            j++;
            k++;
        }
    }

    /**
     * Called on the UI thread from the click handler, so it touches the button directly, unlike
     * activateButtons, which must post from the worker thread.
     */
    private void inactivateButtons() {
        startButton.setImageResource(R.drawable.play_icon_inactive);

        startButton.setClickable(false);
        startButton.setEnabled(false);
    }

    private void activateButtons() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The clear icon marks that the next tap resets the board.
                startButton.setImageResource(R.drawable.clear_icon);

                startButton.setClickable(true);
                startButton.setEnabled(true);
            }
        });
    }

    private void repaint() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    /**
     * Blocks the calling thread for SPEED_OF_SORT_ANIMATION ms. It is called only from merge on
     * the sort thread, so the UI keeps drawing.
     */
    private void waitAndRepaint() {
        repaint();
        SystemClock.sleep(Constants.SPEED_OF_SORT_ANIMATION);
    }

    /**
     * Alternates between two actions. The first tap disables the button and sorts on a new thread.
     * The next tap, possible once sort re-enables the button, rebuilds random bars and restores
     * the play icon.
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

    /**
     * Builds a fresh random board at the current measured size and requests a redraw.
     */
    public void resetButtonClicked() {
        initializeBoard();
        repaint();
    }
}
