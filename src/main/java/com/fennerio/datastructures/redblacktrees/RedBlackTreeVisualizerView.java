/*
 * Animates a fixed red-black tree demonstration on a custom Android view: the values 32, 10, 55,
 * 79, 1, 19, 16, 23 and 12 are inserted, recolored and then rotated twice. After the first layout
 * pass, the view sizes its levels and looks up the start button. A click starts a worker thread
 * that runs insertItems, which changes the shared node list step by step and, after each step,
 * asks the UI thread to redraw and then sleeps. The rotations move nodes along cubic paths in
 * tasks on a thread pool, while onDraw reads the same list to draw edges, circles and values.
 * Recoloring and moving pick nodes by their index in insertion order, so indices 0 to 8 hold 32,
 * 10, 55, 79, 1, 19, 16, 23 and 12.
 */
package com.fennerio.datastructures.redblacktrees;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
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
import com.fennerio.datastructures.model.AVLNode;
import com.fennerio.graph.helper.AngleHelper;
import com.fennerio.screenhelper.ScreenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Must be inflated from an Activity context, because the constructor casts the context and the
 * worker thread uses that activity to post work to the UI thread.
 */
public class RedBlackTreeVisualizerView extends View {
    /**
     * The first inserted node; insertNode treats null as an empty tree.
     */
    private AVLNode root;

    /**
     * Vertical gap between tree levels, set after layout so that level 4 sits 50dp above the
     * bottom edge.
     */
    private float layerPadding;

    private Paint paint;
    /**
     * Every node is drawn from this list; the worker thread appends to it, and its index order is
     * what the recolor and rotation steps rely on.
     */
    private List<AVLNode> nodes;
    /**
     * Fifteen preallocated paths, one per animated move: indices 0 to 5 serve leftRotate and 6 to
     * 14 serve rightRotation.
     */
    private List<Path> paths;

    private ImageButton startButton;
    private ImageButton resetButton;

    private Activity activity;
    /**
     * Runs the simultaneous moves of a rotation, and insertItems waits for it to finish before the
     * next step.
     */
    private ExecutorService executorService;

    /**
     * True while the button offers to start; false once a run has begun and the next click will
     * reset.
     */
    private boolean isRunning = true;

    public RedBlackTreeVisualizerView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Throws ClassCastException if the view is given a non-Activity context.
        this.activity = (Activity) context;

        this.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener(){
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed on its first call, so sizing and the button
                        // lookup happen once and only after measurement, when getMeasuredHeight is
                        // no longer zero.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        initializeVariables();
                        initializeImages();
                    }
                });
    }

    /**
     * Also serves as a full reset: it replaces the lists, the paths and the pool, so any reference
     * held to the old objects no longer affects drawing.
     */
    protected void initializeVariables() {
        // Example: a measured height of 1000 px at 50dp = 150 px gives (1000 - 150 - 150) / 4 =
        // 175 px per level, so levels 0 to 4 fall at y = 150, 325, 500, 675 and 850.
        layerPadding = (getMeasuredHeight()
                - ScreenHelper.transformDensity(this.activity, 50)
                - ScreenHelper.transformDensity(this.activity, 50)) / 4.0F;

        paint = new Paint();
        this.paths = new ArrayList<>();
        // The worker thread adds nodes while onDraw walks the list: a copy-on-write list lets each
        // walk go over the nodes as they were when it started.
        this.nodes = new CopyOnWriteArrayList<>();

        // Six threads match the six moves that leftRotate submits, so all of them animate at once.
        executorService = Executors.newFixedThreadPool(6);

        // Fifteen paths cover the 6 moves of leftRotate plus the 9 moves of rightRotation.
        for (int counter = 0; counter < 15; counter++) {
            paths.add(new Path());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);

        // Order matters: circles cover the ends of the edge lines, and the values are written on
        // top of the circles.
        drawEdges(canvas);
        drawNodes(canvas);
        drawNodeValues(canvas);
    }

    /**
     * Plain binary-search insertion: smaller values go left, and equal or larger values go right.
     * The boolean parameter shadows the field and is passed unchanged to each new node; this.root
     * always means the field. Every placement calls waitAndRepaint, so each insert pauses about
     * 300 ms on the calling thread.
     */
    private void insertNode(int value, AVLNode currentNode, boolean root) {
        // While the tree is empty, currentNode is ignored and may be null, as it is on the first
        // call from insertItems.
        if (this.root == null) {
            AVLNode node = new AVLNode(null,
                    value,
                    getMeasuredWidth() / 2,
                    ScreenHelper.transformDensity(this.activity, 50),
                    0,
                    root);

            node.setHeight(0);

            this.root = node;
            nodes.add(this.root);

            waitAndRepaint();
        } else {
            if (value < currentNode.getValue()) {
                if (currentNode.getLeftChild() == null) {
                    // A child is offset sideways by width / 2^(level+2). With a width of 1080, the
                    // root sits at x = 540, its children at 540 ± 270, and their children at ± 135
                    // from those, so subtrees at the same depth do not overlap.
                    AVLNode node = new AVLNode(currentNode,
                            value,
                            currentNode.getX() - getMeasuredWidth() / (float)Math.pow(2, currentNode.getLevel() + 2),
                            currentNode.getY() + layerPadding,
                            currentNode.getLevel() + 1,
                            root);

                    nodes.add(node);
                    currentNode.setLeftChild(node);

                    waitAndRepaint();
                } else {
                    insertNode(value, currentNode.getLeftChild(), root);
                }
            } else {
                if (currentNode.getRightChild() == null) {
                    AVLNode node = new AVLNode(currentNode,
                            value,
                            currentNode.getX() + getMeasuredWidth() / (float)Math.pow(2, currentNode.getLevel() + 2),
                            currentNode.getY() + layerPadding,
                            currentNode.getLevel() + 1,
                            root);

                    nodes.add(node);
                    currentNode.setRightChild(node);

                    waitAndRepaint();
                } else {
                    insertNode(value, currentNode.getRightChild(), root);
                }
            }
        }
    }

    /**
     * Only parent links are used, so changing a node's parent during a rotation is enough to
     * redraw its edge.
     */
    private void drawEdges(Canvas canvas) {
        for (AVLNode node : nodes) {
            if (node.getParent() != null) {
                this.paint.setStrokeWidth(ScreenHelper.transformDensity(this.activity, 6));

                // AngleHelper returns degrees, which are converted to radians for cos and sin.
                double angle = AngleHelper.getAngleAVL(node.getParent(), node) * Math.PI / 180;

                // Both ends of the line are pulled back along the edge angle by the vertex radius,
                // so the stroke meets the circle borders instead of the centres.
                float offsetX = (float) Math.cos(angle) * ScreenHelper.transformDensity(this.activity, Constants.SIZE_OF_VERTICES) + 2;
                float offsetY = (float) Math.sin(angle) * ScreenHelper.transformDensity(this.activity, Constants.SIZE_OF_VERTICES);

                if (GameManager.INSTANCE.isDarkMode()) {
                    this.paint.setColor(Color.WHITE);
                } else {
                    this.paint.setColor(Color.BLACK);
                }

                // Drawn with a 6dp stroke in white or black depending on dark mode.
                canvas.drawLine(node.getParent().getX() - offsetX,
                        node.getParent().getY() - offsetY,
                        node.getX() + offsetX,
                        node.getY() + offsetY, paint);
            }
        }
    }
    /**
     * Each node is a two-layer disc: an outline two pixels wider in the theme colour, then a fill
     * in the node's own red or black.
     */
    private void drawNodes(Canvas canvas) {
        for (AVLNode node : nodes) {
            if (GameManager.INSTANCE.isDarkMode()) {
                this.paint.setColor(Color.WHITE);
            } else {
                this.paint.setColor(Color.BLACK);
            }

            canvas.drawCircle(node.getX(), node.getY(), ScreenHelper.transformDensity(this.activity, Constants.SIZE_OF_VERTICES) + 2, this.paint);

            this.paint.setColor(node.getColor());

            canvas.drawCircle(node.getX(), node.getY(), ScreenHelper.transformDensity(this.activity, Constants.SIZE_OF_VERTICES), this.paint);
        }
    }
    private void drawNodeValues(Canvas canvas) {
        for (AVLNode node : nodes) {
            this.paint.setColor(Color.WHITE);
            this.paint.setTextSize(ScreenHelper.transformTextDensity(this.activity, 12));
            this.paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            // The text is centred horizontally by subtracting half its measured width from the
            // node's x.
            float width = this.paint.measureText(node.getValue() + "");
            this.paint.getFontMetrics();
            // Adding a quarter of the text size to y moves the baseline down, so the digits sit
            // roughly centred on the node.
            canvas.drawText(node.getValue() + "", node.getX() - width/2, node.getY() + this.paint.getTextSize()/4, this.paint);
        }
    }

    /**
     * Called from the click handler on the UI thread, so it touches the button directly.
     */
    private void inactivateButtons() {
        startButton.setImageResource(R.drawable.play_icon_inactive);
        startButton.setClickable(false);
        startButton.setEnabled(false);
    }
    /**
     * Called from the worker thread, so the button change is posted to the UI thread. The clear
     * icon marks that the next click will reset.
     */
    private void activateButtons() {
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                startButton.setImageResource(R.drawable.clear_icon);
                startButton.setClickable(true);
                startButton.setEnabled(true);
            }
        });
    }

    /**
     * Must run off the UI thread: it queues a redraw and then blocks the caller for 300 ms, which
     * spaces out the visible steps.
     */
    private void waitAndRepaint() {
        repaint();
        SystemClock.sleep(300);
    }
    /**
     * Used once per pixel of movement in rotateCurve, so a move along a 300 px path takes at least
     * about 300 ms.
     */
    private void waitAndRepaintAnimation() {
        repaint();
        SystemClock.sleep(1);
    }
    /**
     * invalidate is posted to the UI thread because the callers are the worker thread and the pool
     * threads.
     */
    private void repaint() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }
    private void initializeImages() {
        startButton = (ImageButton) activity.findViewById(R.id.startRedBlackButton);
    }

    /**
     * The whole scripted demo, run on the worker thread; each recolor step assumes the nodes were
     * inserted in exactly this order.
     */
    private void insertItems() {
        this.insertNode(32, this.root, true);
        this.waitAndRepaint();

        this.waitAndRepaint();
        // Inserting 32 leaves a single red node, and recoloring it black makes the root black.
        this.recolorRoot();
        this.waitAndRepaint();

        this.insertNode(10, this.root, true);
        this.waitAndRepaint();

        this.insertNode(55, this.root, true);
        this.waitAndRepaint();

        this.insertNode(79, this.root, true);
        // Inserting 79 gives 32 two red children, 10 and 55. recolorNodes1 turns them black,
        // briefly shows the root as red, then makes it black again.
        this.recolorNodes1();
        this.waitAndRepaint();

        this.insertNode(1, this.root, true);
        this.waitAndRepaint();

        this.insertNode(19, this.root, true);
        this.waitAndRepaint();

        this.insertNode(16, this.root, true);
        this.waitAndRepaint();

        // After 16 is added under 19, its parent 19 and uncle 1 become black and the grandparent
        // 10 becomes red.
        this.recolorNodes2();
        this.waitAndRepaint();

        this.insertNode(23, this.root, true);
        this.waitAndRepaint();

        this.insertNode(12, this.root, true);
        this.waitAndRepaint();
        // After 12 is added under 16, 16 and 23 become black and 19 becomes red, which leaves the
        // red 19 under the red 10 and sets up the left rotation about 10.
        this.recolorNodes3();
        this.waitAndRepaint();

        // Index 1 is node 10; the move only starts the pool tasks and returns at once.
        this.leftRotate(nodes.get(1));

        // Shutdown followed by an unbounded wait blocks until all six moves of the left rotation
        // have finished, before the right rotation reads their final positions.
        executorService.shutdown();
        try {
            executorService.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }
        this.waitAndRepaint();

        this.waitAndRepaint();

        this.waitAndRepaint();

        // Rotation right about 32, which moves 19 up to the root position.
        this.rightRotation(nodes.get(0));
        this.waitAndRepaint();

        // After the rotation, 19 is the root and becomes black, while 32, now its right child,
        // becomes red.
        this.recolorNewRoot();
        this.waitAndRepaint();

        // Waits for the nine moves that rightRotation submitted to its new pool.
        executorService.shutdown();
        try {
            executorService.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }

        // The button is also re-enabled by the thread in startButtonClicked once this method
        // returns; doing it twice has no added effect.
        this.activateButtons();
    }

    /**
     * Index 5 is 19 and index 0 is 32.
     */
    private void recolorNewRoot() {
        this.nodes.get(5).setColor(ColorConstants.APP_BLACK);
        this.nodes.get(0).setColor(Color.RED);
    }

    /**
     * The target positions are fixed fractions of the width, one per level: w/4 at level 1, w/8 at
     * level 2, w/16 at level 3. The tree is rebuilt with 19 at the root, 10 and 32 below it, and
     * 79 at the far right.
     */
    private void rightRotation(final AVLNode currentNode) {
        // A new pool is needed because insertItems shut down the previous one, and nine threads
        // let all nine moves run at once.
        executorService = Executors.newFixedThreadPool(9);

        executorService.submit(new Runnable(){
            @Override
            public void run() {
                // Only the three nodes on the right side that move down and right (79, 55, 32)
                // take a concave, bulging path.
                rotateCurve(nodes.get(3),
                        new AVLNode(null,
                                0,
                                getMeasuredWidth() / 2 + getMeasuredWidth() / 4 + getMeasuredWidth() / 8 + getMeasuredWidth() / 16,
                                ScreenHelper.transformDensity(activity, 50) + layerPadding * 3,
                                0,
                                false),
                        paths.get(6),
                        true,
                        false,
                        false, false);
            }
        });

        executorService.submit(new Runnable(){
            @Override
            public void run() {
                rotateCurve(nodes.get(2),
                        new AVLNode(null,
                                0,
                                getMeasuredWidth() / 2 + getMeasuredWidth() / 4 + getMeasuredWidth() / 8,
                                ScreenHelper.transformDensity(activity, 50) + layerPadding * 2,
                                0,
                                false),
                        paths.get(7),
                        true,
                        false,
                        false, false);
            }
        });

        executorService.submit(new Runnable(){
            @Override
            public void run() {
                rotateCurve(nodes.get(0),
                        new AVLNode(null,
                                0,
                                getMeasuredWidth() / 2 + getMeasuredWidth() / 4,
                                ScreenHelper.transformDensity(activity, 50) + layerPadding,
                                0,
                                false),
                        paths.get(8),
                        true,
                        false,
                        false, false);
            }
        });

        executorService.submit(new Runnable(){
            @Override
            public void run() {
                rotateCurve(nodes.get(5),
                        new AVLNode(null,
                                0,
                                getMeasuredWidth() / 2,
                                ScreenHelper.transformDensity(activity, 50),
                                0,
                                false),
                        paths.get(9),
                        false,
                        false,
                        false, false);
            }
        });

        executorService.submit(new Runnable(){
            @Override
            public void run() {
                // Node 23 moves from under 19 to under 32, so reparent3 points its edge at 32 once
                // it has started moving.
                rotateCurve(nodes.get(7),
                        new AVLNode(null,
                                0,
                                getMeasuredWidth() / 2 + getMeasuredWidth() / 8,
                                ScreenHelper.transformDensity(activity, 50) + layerPadding * 2,
                                0,
                                false),
                        paths.get(10),
                        false,
                        false,
                        false, true);
            }
        });

        executorService.submit(new Runnable(){
            @Override
            public void run() {
                rotateCurve(nodes.get(1),
                        new AVLNode(null,
                                0,
                                getMeasuredWidth() / 2 - getMeasuredWidth() / 4,
                                ScreenHelper.transformDensity(activity, 50) + layerPadding,
                                0,
                                false),
                        paths.get(11),
                        false,
                        false,
                        false, false);
            }
        });

        executorService.submit(new Runnable(){
            @Override
            public void run() {
                rotateCurve(nodes.get(4),
                        new AVLNode(null,
                                0,
                                getMeasuredWidth() / 2 - getMeasuredWidth() / 4 - getMeasuredWidth() / 8,
                                ScreenHelper.transformDensity(activity, 50) + layerPadding * 2,
                                0,
                                false),
                        paths.get(12),
                        false,
                        false,
                        false, false);
            }
        });

        executorService.submit(new Runnable(){
            @Override
            public void run() {
                rotateCurve(nodes.get(6),
                        new AVLNode(null,
                                0,
                                getMeasuredWidth() / 2 - getMeasuredWidth() / 4 + getMeasuredWidth() / 8,
                                ScreenHelper.transformDensity(activity, 50) + layerPadding * 2,
                                0,
                                false),
                        paths.get(13),
                        false,
                        false,
                        false, false);
            }
        });

        executorService.submit(new Runnable(){
            @Override
            public void run() {
                rotateCurve(nodes.get(8),
                        new AVLNode(null,
                                0,
                                getMeasuredWidth() / 2 - getMeasuredWidth() / 4 + getMeasuredWidth() / 8 - getMeasuredWidth() / 16,
                                ScreenHelper.transformDensity(activity, 50) + layerPadding * 3,
                                0,
                                false),
                        paths.get(14),
                        false,
                        false,
                        false, false);
            }
        });
    }

    /**
     * The six moves run at the same time on the six-thread pool and use paths 0 to 5. The first
     * three targets are the places of nodes that move too, so those places are taken before any
     * move starts.
     */
    private void leftRotate(final AVLNode node) {
        // Each place is a bare node used only for its coordinates. It is copied before the tasks
        // start, so later moves read the spot where a node began, not where it is at that moment.
        final AVLNode leftChildPlace = new AVLNode(null, 0, nodes.get(4).getX(), nodes.get(4).getY(), 0, false);
        final AVLNode nodePlace = new AVLNode(null, 0, node.getX(), node.getY(), 0, false);
        final AVLNode rightChildPlace = new AVLNode(null, 0, node.getRightChild().getX(), node.getRightChild().getY(), 0, false);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                rotateCurve(
                        node,
                        leftChildPlace,
                        paths.get(0),
                        false,
                        false,
                        false,
                        false);
            }
        });

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Node 19 rises to the place of 10. Its reparent flag makes 32 the parent of 19
                // and 19 the parent of 10, so the edges follow the rotation.
                rotateCurve(
                        node.getRightChild(),
                        nodePlace,
                        paths.get(1),
                        false,
                        false,
                        true,
                        false);
            }
        });

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                rotateCurve(
                        node.getRightChild().getRightChild(),
                        rightChildPlace,
                        paths.get(2),
                        false,
                        false,
                        false,
                        false);
            }
        });

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                rotateCurve(
                        node.getLeftChild(),
                        new AVLNode(null,
                                0,
                                getMeasuredWidth() / 2 - getMeasuredWidth() / 4 - getMeasuredWidth() / 8 - getMeasuredWidth() / 16,
                                ScreenHelper.transformDensity(activity, 50) + layerPadding * 3,
                                0,
                                false),
                        paths.get(3),
                        false,
                        false,
                        false,
                        false);
            }
        });
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Node 16, the left child of 19, moves under 10, and its reparent flag redraws its
                // edge from 10.
                rotateCurve(
                        nodes.get(6),
                        new AVLNode(null,
                                0,
                                getMeasuredWidth() / 2 - getMeasuredWidth() / 4 - getMeasuredWidth() / 8 + getMeasuredWidth() / 16,
                                ScreenHelper.transformDensity(activity, 50) + layerPadding * 3,
                                0,
                                false),
                        paths.get(4),
                        false,
                        true,
                        false,
                        false);
            }
        });
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                rotateCurve(
                        nodes.get(8),
                        new AVLNode(null,
                                0,
                                getMeasuredWidth() / 2 - getMeasuredWidth() / 4 - getMeasuredWidth() / 8 + getMeasuredWidth() / 16 - getMeasuredWidth() / 32,
                                ScreenHelper.transformDensity(activity, 50) + layerPadding * 4,
                                0,
                                false),
                        paths.get(5),
                        false,
                        false,
                        false,
                        false);
            }
        });
    }

    /**
     * Index 5 is 19, index 6 is 16 and index 7 is 23.
     */
    private void recolorNodes3() {
        this.nodes.get(5).setColor(Color.RED);
        this.nodes.get(6).setColor(ColorConstants.APP_BLACK);
        this.nodes.get(7).setColor(ColorConstants.APP_BLACK);
    }

    /**
     * Index 4 is 1, index 5 is 19 and index 1 is 10.
     */
    private void recolorNodes2() {
        this.nodes.get(4).setColor(ColorConstants.APP_BLACK);
        this.nodes.get(5).setColor(ColorConstants.APP_BLACK);
        this.nodes.get(1).setColor(Color.RED);
        this.waitAndRepaint();
    }

    /**
     * Index 1 is 10, index 2 is 55 and index 0 is the root 32.
     */
    private void recolorNodes1() {
        this.nodes.get(1).setColor(ColorConstants.APP_BLACK);
        this.nodes.get(2).setColor(ColorConstants.APP_BLACK);
        this.nodes.get(0).setColor(Color.RED);
        this.waitAndRepaint();
        this.waitAndRepaint();
        // The root is shown red for two pauses, about 600 ms, then set back to black, because a
        // red-black root must be black.
        this.nodes.get(0).setColor(ColorConstants.APP_BLACK);
    }

    private void recolorRoot() {
        this.nodes.get(0).setColor(ColorConstants.APP_BLACK);
    }

    /**
     * Moves a node along a cubic curve from where it is to the target's coordinates, one pixel of
     * arc length per frame. The three reparent flags each switch fixed parent links once, after
     * the first 20dp of travel.
     */
    private void rotateCurve(
            AVLNode movingNode,
            AVLNode targetNode,
            Path path,
            boolean concave,
            boolean reparent1,
            boolean reparent2,
            boolean reparent3) {

        // The midpoint between the moving node and its target becomes the second control point.
        // The target's position is read only once, here.
        float centerX = movingNode.getX() + (targetNode.getX() - movingNode.getX()) / 2;
        float centerY = movingNode.getY() + (targetNode.getY() - movingNode.getY()) / 2;

        // This is the vector from the moving node to the midpoint, and its direction decides which
        // way the arc bends.
        float controlX = centerX - movingNode.getX();
        float controlY = centerY - movingNode.getY();

        // shift the control point sideways so the movement follows an arc
        if (concave) {
            // Turning the vector 90 degrees against atan2 gives the sideways direction. Example: a
            // move straight to the right has angle 0, which becomes -90 degrees, so the midpoint
            // shifts by (0, -100) and the arc bulges upward on screen.
            double angle = 180 / Math.PI * Math.atan2(controlY, controlX) - 90;
            angle = Math.toRadians(angle);

            // The bend is a fixed 100 pixels, whatever the screen density.
            double length = 100;

            centerX = (float)(centerX + length * Math.cos(angle));
            centerY = (float)(centerY + length * Math.sin(angle));
        }

        // Setting the first control point equal to the start makes the curve leave the start point
        // heading toward the shifted midpoint.
        path.moveTo(movingNode.getX(), movingNode.getY());
        path.cubicTo(
                movingNode.getX(),movingNode.getY(),
                centerX,centerY,
                targetNode.getX(),targetNode.getY());

        // PathMeasure gives the curve's arc length and the point at any distance along it, which
        // is what allows a constant speed.
        PathMeasure pathMeasure = new PathMeasure(path, false);

        float distance = 0f;
        float speed = 1f;

        float[] coordinates = {0f, 0f};

        this.paint.setColor(Color.BLACK);

        // The length is read on every pass, but the path does not change during the loop, so the
        // node makes about one step per pixel of length.
        while (distance < pathMeasure.getLength()) {
            // The 20dp threshold lets the node start moving before its edge jumps to the new
            // parent, and the flag is cleared so the parent links are set only once.
            if (reparent1 && distance > ScreenHelper.transformDensity(this.activity, 20)) {
                this.nodes.get(6).setParent(this.nodes.get(1));
                reparent1 = false;
            }
            if (reparent2 && distance > ScreenHelper.transformDensity(this.activity, 20)) {
                this.nodes.get(5).setParent(nodes.get(0));
                this.nodes.get(1).setParent(nodes.get(5));
                reparent2 = false;
            }
            if (reparent3 && distance > ScreenHelper.transformDensity(this.activity, 20)) {
                this.nodes.get(7).setParent(nodes.get(0));
                reparent3 = false;
            }

            // Writes the x and y at the current arc length into coordinates; tangents are not
            // needed, so null is passed.
            pathMeasure.getPosTan(distance, coordinates, null);

            distance = distance + speed;
            movingNode.setX(coordinates[0]);
            movingNode.setY(coordinates[1]);

            // Each step redraws and then sleeps 1 ms on this pool thread.
            this.waitAndRepaintAnimation();
        }
    }

    /**
     * The same button both starts and resets: the first click starts the demo, and a click after
     * it ends resets the tree and restores the play icon.
     */
    public void startButtonClicked() {
        // The demo runs on a separate thread because insertItems sleeps between steps and would
        // otherwise freeze the UI thread.
        if (this.isRunning) {
            this.inactivateButtons();
            new Thread (new Runnable() {
                @Override
                public void run() {
                    insertItems();
                    activateButtons();
                }
            }).start();

            // Cleared right away, and the button stays disabled until activateButtons re-enables
            // it, so a second click can only come after the demo has ended.
            this.isRunning = false;
        } else {
            // Clears the tree and rebuilds the state; the flag is then set back so the next click
            // starts a new run.
            this.resetButtonClicked();

            this.startButton.setImageResource(R.drawable.play_icon);
            this.isRunning = true;
        }
    }

    public void resetButtonClicked() {
        // shutdown stops new tasks from being accepted but does not interrupt tasks that are
        // already running.
        this.executorService.shutdown();

        this.nodes.clear();
        this.paths.clear();
        this.root = null;

        // Creates new node and path lists and a new six-thread pool, so a new run starts with 15
        // empty paths.
        this.initializeVariables();
        this.invalidate();
    }
}
