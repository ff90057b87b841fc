/*
 * Base view that draws a binary search tree as outlined circles joined by lines, growing it one
 * node at a time for subclasses. Setup waits for the first global layout, because level spacing
 * and node positions depend on the measured size; subclasses supply their buttons through
 * initializeImages. insertNode walks down from root, places each new AVLNode by its level, appends
 * it to the shared nodes list and then triggers a redraw and a pause. onDraw paints edges, circles
 * and values from that same list. Redraws are posted to the UI thread, but the pauses block
 * whichever thread inserts.
 */
package com.fennerio.datastructures.abstractview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.Toast;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;
import com.fennerio.constants.Constants;
import com.fennerio.datastructures.model.AVLNode;
import com.fennerio.graph.helper.AngleHelper;
import com.fennerio.screenhelper.ScreenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Common AVL Tree View
 */

public abstract class AVLTreeView extends View {
    protected Paint paint;
    protected boolean notFirst;
    protected float layerPadding;
    protected boolean isRunning = true;

    protected List<Path> paths;
    protected List<AVLNode> nodes;
    protected AVLNode root;
    protected ExecutorService executorService;

    protected ImageButton resetButton;
    protected ImageButton startButton;

    protected Activity activity;

    public AVLTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity or this cast throws; the activity is used later for
        // density conversion, toasts and posting to the UI thread.
        activity = (Activity) context;

        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes this setup run only once, not on every
                        // later layout pass.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        initializeVariables();
                        initializeImages();
                    }
                });
    }

    protected void initializeVariables() {
        // Splits the measured height, less the transformDensity values for 20 and 70, into four
        // level gaps; if those come to 20 and 70 px, a 1000 px tall view gives (1000 - 20 - 70) /
        // 4 = 227.5 px between levels.
        layerPadding = (float)(getMeasuredHeight() - ScreenHelper.transformDensity(activity, 20) - ScreenHelper.transformDensity(activity, 70)) / 4;
        paint = new Paint();
        paths = new ArrayList<>();
        nodes = new ArrayList<>();
        executorService = Executors.newFixedThreadPool(6);

        for (int i = 0; i < 12; i++) {
            paths.add(new Path());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        // Order matters: edges first so the circles cover the line ends, then values on top of the
        // circles.
        drawEdges(canvas);
        drawNodes(canvas);
        drawNodeValues(canvas);
    }

    protected abstract void initializeImages();

    /**
     * Recursive binary-search insertion: smaller values go left, equal or larger go right, until
     * an empty child slot is found. A child sits one layerPadding lower and is shifted sideways by
     * width / 2^(level + 2); with width 1080, the root is at x 540, its left child at 540 - 270 =
     * 270 and that child's left child at 270 - 135 = 135. Each insertion ends in waitAndRepaint,
     * so the caller sleeps 300 ms per node.
     */
    protected void insertNode(int insertValue, AVLNode current, boolean animated) {
        if (root == null) {
            AVLNode node = new AVLNode(null, insertValue, getMeasuredWidth() / 2,
                    ScreenHelper.transformDensity(activity, 50), 0, animated);
            node.setHeight(0);
            root = node;
            nodes.add(node);
            waitAndRepaint();
        } else if (insertValue < current.getValue()) {
            if (current.getLeftChild() == null) {
                AVLNode leftNode = new AVLNode(current, insertValue, current.getX() - (float) getMeasuredWidth() / ((float) Math.pow(2, (current.getLevel() + 2))),
                        current.getY() + layerPadding, current.getLevel() + 1, animated);
                nodes.add(leftNode);
                current.setLeftChild(leftNode);
                waitAndRepaint();
            } else {
                insertNode(insertValue, current.getLeftChild(), animated);
            }
        } else if (current.getRightChild() == null) {
            AVLNode rightNode = new AVLNode(current, insertValue, current.getX() + (float) getMeasuredWidth() / ((float) Math.pow(2, (current.getLevel() + 2))),
                    current.getY() + layerPadding, current.getLevel() + 1, animated);
            nodes.add(rightNode);
            current.setRightChild(rightNode);
            waitAndRepaint();
        } else {
            insertNode(insertValue, current.getRightChild(), animated);
        }
    }

    /**
     * Draw lines which represents the edges of the nodes.
     *
     * @param canvas
     */
    private void drawEdges(Canvas canvas) {
        for (AVLNode node : nodes) {
            if (node.getParent() != null) {
                paint.setStrokeWidth(ScreenHelper.transformDensity(activity, 6));
                // The angle from AngleHelper.getAngleAVL is in degrees and is converted to
                // radians; both line ends are then shifted by one vertex radius along it, plus 2
                // px in x, away from the node centres.
                double angle = ((AngleHelper.getAngleAVL(node.getParent(), node) * Math.PI) / 180);
                float x = (((float) Math.cos(angle) * ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES)) + 2);
                float y = (((float) Math.sin(angle)) * ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES));
                if (GameManager.INSTANCE.isDarkMode()) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                canvas.drawLine(node.getParent().getX() - x, node.getParent().getY() - y, node.getX() + x, node.getY() + y, paint);
            }
        }
    }

    private void drawNodes(Canvas canvas) {
        for (AVLNode node : nodes) {
            if (GameManager.INSTANCE.isDarkMode()) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            // A contrast circle 2 px larger goes down first and the node's own color over it,
            // leaving a 2 px ring.
            canvas.drawCircle(node.getX(), node.getY(), ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES) + 2, paint);
            paint.setColor(node.getColor());
            canvas.drawCircle(node.getX(), node.getY(), ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES), paint);
        }
    }

    private void drawNodeValues(Canvas canvas) {
        for (AVLNode node : nodes) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(ScreenHelper.transformTextDensity(activity, 12));
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            // Centres the text by its measured width; lowering the baseline by a quarter of the
            // text size puts the digits roughly mid-circle.
            float txtWidth = paint.measureText("" + node.getValue());
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText("" + node.getValue(), node.getX() - (txtWidth / 2),
                    node.getY() + (paint.getTextSize() / 4), paint);
        }
    }

    protected void showResetFirstMessage() {
        Toast.makeText(activity, "First you have to 'RESET the board!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Changes only the start button, and does so directly, so this must run on the UI thread;
     * activateButtons posts its changes instead and can be called from a worker.
     */
    protected void inactivateButtons() {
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
     * Posts a redraw, then sleeps the calling thread 300 ms so each insertion step stays on
     * screen; on the UI thread this would hold up the posted redraw.
     */
    protected void waitAndRepaint(){
        repaint();
        SystemClock.sleep(300);
    }
    /**
     * Same as waitAndRepaint but with a 1 ms pause, for many small animation steps.
     */
    protected void waitAndRepaintAnimation(){
        repaint();
        SystemClock.sleep(1);
    }
    private void repaint(){
        // invalidate is posted through the activity so repaint can be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }
}
