/*
 * Abstract custom view that lays out and draws a tree as outlined circles joined by edges, with
 * each node's value written on top. The constructor waits for the first layout pass, when measured
 * sizes exist. Setup then builds the lists and random source, fills nums with banded random
 * values, derives the item size and layer spacing, and finally calls the subclass hooks showTree
 * and generateRandomHeap. Subclasses share the nodes, edges and nums lists and drive animation
 * from background threads through waitAndRepaint. onDraw paints circles, then edges, then values,
 * and a HeapSortView also gets its sorted list printed across the top.
 */
package com.fennerio.datastructures.abstractview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.Toast;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;
import com.fennerio.datastructures.heaps.HeapSortView;
import com.fennerio.datastructures.model.BSTEdge;
import com.fennerio.datastructures.model.BSTNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import static com.fennerio.constants.Constants.BST_ITEM_PADDING;
import static com.fennerio.constants.Constants.BST_NUM_ITEMS;
import static com.fennerio.constants.Constants.SIZE_OF_VERTICES;
import static com.fennerio.constants.Constants.SPEED_OF_DATASTRUCTURE_ANIMATION;
import static com.fennerio.graph.helper.AngleHelper.getAngleBST;
import static com.fennerio.screenhelper.ScreenHelper.transformDensity;
import static com.fennerio.screenhelper.ScreenHelper.transformTextDensity;

public abstract class TreeView extends View implements View.OnTouchListener {

    protected Paint paint;
    protected Activity activity;
    protected BSTNode rootNode;
    protected List<BSTNode> nodes;
    protected List<BSTEdge> edges;
    protected Random random;

    protected List<Integer> nums;
    protected ImageButton startButton;
    protected ImageButton resetButton;
    protected int bstItemWidth;
    protected int bstItemHeight;
    protected float layerPadding;
    protected boolean isDuringAnimation;
    /**
     * True means the next start click begins a run; subclasses flip it to false once a run is
     * under way, so the following click resets.
     */
    protected boolean isRunning = true;
    /**
     * Values printed as a bracketed list by renderSortedArray, which only runs for a HeapSortView.
     */
    protected List<Integer> heapSortedArray = new ArrayList<>();

    /**
     * Returning false means this view never consumes touch events.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;

        // Setup is deferred because initializeBoard divides the measured width and height, which
        // are still zero in the constructor. The listener removes itself first, so later layout
        // passes do not rebuild the tree. The order matters: initialize sets BST_NUM_ITEMS and
        // creates nums before generateRandomArray fills it, and showTree runs inside
        // initializeBoard before generateRandomHeap.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initialize();
                generateRandomArray();
                initializeBoard();
                generateRandomHeap();
            }
        });
    }


    protected void initializeBoard() {
        // Splits the width left after one vertex size and one padding per item evenly among the
        // items, using integer division. For example, a width of 1000 px, a vertex size of 20 px,
        // a padding of 10 px and 10 items give (1000 - 20 - 100) / 10 = 88.
        this.bstItemWidth = (getMeasuredWidth() - transformDensity(activity, SIZE_OF_VERTICES) - (BST_NUM_ITEMS * transformDensity(activity, BST_ITEM_PADDING)))
                / BST_NUM_ITEMS;

        // Caps the item width at 80 dp. The else branch keeps the computed width, and the height
        // is then copied from it, so items are always square.
        if (transformDensity(activity, 80) < this.bstItemWidth) {
            this.bstItemWidth = transformDensity(activity, 80);
        } else {
            this.bstItemWidth = this.bstItemWidth;
        }
        this.bstItemHeight = bstItemWidth;

        // Divides the height left after one item, a 20 dp margin and a 70 dp margin into four
        // equal gaps. For example, a height of 1500 px, an item of 80 px, and margins of 50 px and
        // 175 px give (1500 - 80 - 50 - 175) / 4 = 298.75.
        this.layerPadding = (getMeasuredHeight() - bstItemHeight - transformDensity(activity, 20) - transformDensity(activity, 70)) / 4.0F;

        showTree();
    }

    protected void initialize() {
        rootNode = null;
        edges = new ArrayList<>();
        // Wrapped so that single add and remove calls made from animation threads are synchronized
        // on the list.
        nodes = Collections.synchronizedList(new ArrayList<BSTNode>());
        paint = new Paint();
        // Seeded from the current time, so each new view draws different numbers.
        random = new Random(new Date().getTime());
        // Overwrites the shared static count with a value from 9 to 13 inclusive.
        // generateRandomArray and initializeBoard both read it afterwards.
        BST_NUM_ITEMS = getRandomNumberInRange(9, 13);
        // The argument only sets the capacity; the list starts empty.
        nums = new ArrayList<>(BST_NUM_ITEMS);
        initializeImages();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        // The paint is shared and mutated by every draw step, so each step sets its own color
        // before drawing.
        paint.setColor(Color.BLACK);

        drawBSTNodes(canvas);
        drawEdges(canvas);
        drawNodeText(canvas);

        if (this instanceof HeapSortView) {
            renderSortedArray(canvas);
        }
    }

    /**
     * Builds text such as "[3,7,9]", or "[]" when the list is empty, and centers it horizontally
     * on a baseline 100 px from the top. In light mode it keeps whatever color and text size the
     * paint last had.
     */
    private void renderSortedArray(Canvas canvas) {
        int width = getMeasuredWidth();

        String text = "";
        text += "[";
        for (int i = 0; i < heapSortedArray.size(); i++) {
            final int num = heapSortedArray.get(i);
            if (i == heapSortedArray.size() - 1) {
                text += num;
            } else {
                text += num + ",";
            }
        }
        text += "]";

        if (GameManager.INSTANCE.isDarkMode()) {
            paint.setColor(Color.WHITE);
        }

        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        final float stringLength = paint.measureText(text);
        canvas.drawText(text, width / 2 - stringLength / 2, 100, paint);
    }

    protected abstract void showTree();

    protected abstract void initializeImages();

    private void drawArrayText(Canvas canvas) {

    }

    /**
     * Only visited edges with a start node are drawn, each 6 dp wide in the edge's own color.
     */
    private void drawEdges(Canvas canvas) {
        for (BSTEdge edge : edges) {
            if (edge.isVisited() && edge.getStartNode() != null) {
                paint.setStrokeWidth(transformDensity(activity, 6));
                paint.setColor(edge.getColor());

                float startX = edge.getStartNode().getX();
                float startY = edge.getStartNode().getY();

                float endX = edge.getEndNode().getX();
                float endY = edge.getEndNode().getY();

                //aqui cambiamos lo que restamos para que la primera  linea literalmente llegue hasta el punto correcto del circle y no a su puro centro
                double angle = getAngleBST(edge.getStartNode(), edge.getEndNode()) * Math.PI / 180;
                // Worked case: at angle 0, xOffset is the radius plus 2 and yOffset is 0, so the
                // line runs from startX - (r + 2) to endX + (r + 2).
                float xOffset = ((float) Math.cos(angle) * transformDensity(activity, SIZE_OF_VERTICES)) + 2;
                float yOffset = (float) Math.sin(angle) * transformDensity(activity, SIZE_OF_VERTICES);

                canvas.drawLine(startX - xOffset, startY - yOffset, endX + xOffset, endY + yOffset, paint);
            }
        }
    }

    private void drawNodeText(Canvas canvas) {
        // Locks on the view itself, not on the nodes list.
        synchronized (this) {
            for (BSTNode node : nodes) {
                if (node.isVisible()) {
                    //escribir numero de nodos
                    paint.setColor(Color.BLACK);
                    paint.setTextSize(transformTextDensity(activity, 12));
                    paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

                    final float stringLength = paint.measureText("" + node.getValue());
                    paint.getFontMetrics();
                    // The text is centered horizontally by its measured width, and the baseline is
                    // lowered by a quarter of the text size so the digits sit near the circle's
                    // center.
                    canvas.drawText("" + node.getValue(), node.getX() - (stringLength / 2), node.getY() + (paint.getTextSize() / 4), paint);
                }
            }
        }
    }

    /**
     * Draws a circle 2 px larger in the outline color, then the node's own color on top, which
     * leaves a 2 px ring.
     */
    protected void drawBSTNodes(Canvas canvas) {
        for (BSTNode node : nodes) {

            if (node.isVisible()) {
                if (GameManager.INSTANCE.isDarkMode()) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }

                canvas.drawCircle(node.getX(), node.getY(), transformDensity(activity, SIZE_OF_VERTICES) + 2, paint);
                paint.setColor(node.getColor());
                canvas.drawCircle(node.getX(), node.getY(), transformDensity(activity, SIZE_OF_VERTICES), paint);
            }
        }
    }

    /**
     * The first eight values come from fixed bands, and each of the next five is added only when
     * the count allows it, so nums ends with exactly BST_NUM_ITEMS entries for counts from 9 to
     * 13. The bands do not overlap, so every value is distinct. Values are appended, and nums is
     * never cleared here.
     */
    protected void generateRandomArray() {
        nums.add(getRandomNumberInRange(40, 59));
        nums.add(getRandomNumberInRange(15, 19));
        nums.add(getRandomNumberInRange(75, 84));
        nums.add(getRandomNumberInRange(5, 9));
        nums.add(getRandomNumberInRange(25, 34));
        nums.add(getRandomNumberInRange(60, 74));
        nums.add(getRandomNumberInRange(90, 94));
        nums.add(getRandomNumberInRange(0, 4));
        if (BST_NUM_ITEMS >= 9) nums.add(getRandomNumberInRange(10, 14));
        if (BST_NUM_ITEMS >= 10) nums.add(getRandomNumberInRange(20, 24));
        if (BST_NUM_ITEMS >= 11) nums.add(getRandomNumberInRange(35, 39));
        if (BST_NUM_ITEMS >= 12) nums.add(getRandomNumberInRange(85, 89));
        if (BST_NUM_ITEMS >= 13) nums.add(getRandomNumberInRange(95, 99));
        // Shuffles the entries at indices 3 to 5, and, for 12 or more items, also those at indices
        // 7 to 11.
        Collections.shuffle(nums.subList(3, 6));
        if (BST_NUM_ITEMS >= 12) Collections.shuffle(nums.subList(7, 12));
    }

    protected abstract void generateRandomHeap();

    /**
     * Returns a number from min to max inclusive; for example, (9, 13) gives nextInt(5) + 9, which
     * is 9 to 13. If min is not less than max, it returns 0.
     */
    private int getRandomNumberInRange(int min, int max) {
        if (min >= max) {
            return 0;
        }
        return random.nextInt((max - min) + 1) + min;
    }

    protected void inactivateButtons() {
        // Touches the button directly, so it must be called on the UI thread, after
        // initializeImages has set startButton.
        startButton.setImageResource(R.drawable.play_icon_inactive);
        startButton.setClickable(false);
        startButton.setEnabled(false);
    }

    protected void activateButtons() {
        // Posted to the UI thread so that worker threads can call it when an animation ends. The
        // clear icon marks that the next click resets the board.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startButton.setImageResource(R.drawable.clear_icon);
                startButton.setClickable(true);
                startButton.setEnabled(true);
            }
        });
    }

    public boolean isDuringAnimation() {
        return isDuringAnimation;
    }

    /**
     * Matches direction and object identity: an edge from node1 to node0 is not found. Returns
     * null when no edge matches.
     */
    protected BSTEdge findEdge(BSTNode node0, BSTNode node1) {
        for (BSTEdge edge : edges) {
            if (edge.getStartNode() == node0 && edge.getEndNode() == node1) {
                return edge;
            }
        }
        return null;
    }

    protected void showResetFirstMessage() {
        Toast.makeText(activity, "First you have to RESET the board!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Meant for worker threads: it posts invalidate to the UI thread and then blocks the caller
     * for SPEED_OF_DATASTRUCTURE_ANIMATION ms. On the UI thread, the sleep would stall drawing.
     */
    protected void waitAndRepaint() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
        SystemClock.sleep(SPEED_OF_DATASTRUCTURE_ANIMATION);
    }
}
