/*
 * Plays a fixed script of AVL insertions and right rotations on a background thread.
 * startButtonClicked starts a thread that runs insertItems, which inserts fixed values through the
 * inherited insertNode and triggers a rotation after each stage. Each rotation submits one task
 * per moving node to executorService, and every task slides its node along a curve with
 * rotateCurve. The script blocks until the pool finishes before moving on. Nodes are picked by
 * index in the shared nodes list and paths by index in paths, so the insertion order decides which
 * node each index names.
 */
package com.fennerio.datastructures.avl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;
import com.fennerio.datastructures.abstractview.AVLTreeView;
import com.fennerio.datastructures.model.AVLNode;
import com.fennerio.screenhelper.ScreenHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class AvlLeftLeftVisualizerView extends AVLTreeView {

    public AvlLeftLeftVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initializeImages() {
        // startButton comes from the activity by id, so the activity's layout must already contain
        // that button when the view is laid out.
        startButton = (ImageButton) activity.findViewById(R.id.startAvlLeftLeftButton);
    }

    /**
     * Runs on the manager thread started by startButtonClicked, so its sleeps and waits never
     * block the UI. Each rotation is followed by shutdown and awaitTermination, which hold the
     * script until all of that rotation's tasks finish. A pool cannot take new tasks after
     * shutdown, so the later rotations create their own pools.
     */
    private void insertItems() {
        insertNode(65, root, false);
        waitAndRepaint();
        insertNode(53, root, false);
        waitAndRepaint();
        insertNode(48, root, false);
        waitAndRepaint();
        rightRotation1(nodes.get(0));
        executorService.shutdown();
        try {
            // Long.MAX_VALUE nanoseconds amounts to waiting until the tasks end. An interrupt is
            // only printed, and the script carries on.
            executorService.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        waitAndRepaint();
        insertNode(39, root, false);
        insertNode(31, root, false);
        rightRotation2(nodes.get(2));
        executorService.shutdown();
        try {
            executorService.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        waitAndRepaint();
        insertNode(1, root, false);
        rightRotation3(nodes.get(0));
        executorService.shutdown();
        try {
            executorService.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activateButtons();
    }

    private void rightRotation3(final AVLNode node) {
        // Six threads let all six node moves run at once.
        executorService = Executors.newFixedThreadPool(6);
        // The places of nodes 0, 3 and 4 are taken before they start moving themselves.
        final AVLNode place0 = new AVLNode(null, 0, nodes.get(0).getX(), nodes.get(0).getY(), 1, false);
        final AVLNode place3 = new AVLNode(null, 0, nodes.get(3).getX(), nodes.get(3).getY(), 1, false);
        final AVLNode place4 = new AVLNode(null, 0, nodes.get(4).getX(), nodes.get(4).getY(), 2, false);

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                rotateCurve(nodes.get(1), place0, paths.get(6), true, false, false);
            }
        });

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Sends node 0 to the third row at seven eighths of the width. With a width of
                // 1080, that is 540 + 270 + 135 = 945, at a height of 50 dp plus two layer gaps.
                rotateCurve(nodes.get(0), new AVLNode(null, 0,
                        getMeasuredWidth() / 2 + getMeasuredWidth() / 4 + getMeasuredWidth() / 8,
                        ScreenHelper.transformDensity(activity, 50) + layerPadding + layerPadding, 3, false), paths.get(7), true, false, false);
            }
        });

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Node 3 becomes the new top, moving to the center of the width at 50 dp.
                rotateCurve(nodes.get(3), new AVLNode(null, 0,
                        getMeasuredWidth() / 2, ScreenHelper.transformDensity(activity, 50), node.getLevel()+1, false), paths.get(8), false, false, false);
            }
        });

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                rotateCurve(nodes.get(4), place3, paths.get(9), false, false, false);
            }
        });

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                rotateCurve(nodes.get(5), place4, paths.get(10), false, false, false);
            }
        });
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Only this task sets isSwap1, so node 2 is relinked under node 1 once during the
                // move. Its target is five eighths of the width; with 1080, that is 540 + 270 -
                // 135 = 675.
                rotateCurve(nodes.get(2), new AVLNode(null, 0,
                        getMeasuredWidth() / 2 + getMeasuredWidth() / 4 - getMeasuredWidth() / 8,
                        ScreenHelper.transformDensity(activity, 50) + layerPadding + layerPadding, 3, false), paths.get(11), false, false, true);
            }
        });
    }

    /**
     * All three moves use doFast false, so each node travels in a straight line. Targets with a
     * width of 1080: node goes to 405 on the second row, its left child to 270 on the first row,
     * and its left grandchild to 135 on the second row.
     */
    private void rightRotation2(final AVLNode node) {
        executorService = Executors.newFixedThreadPool(6);

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Only this task sets isSwap0, which relinks nodes 1, 2 and 3 once, partway
                // through the move.
                rotateCurve(node, new AVLNode(null, 0,
                        getMeasuredWidth() / 4 + getMeasuredWidth() / 8,
                        ScreenHelper.transformDensity(activity, 50) + layerPadding * 2, node.getLevel() + 1, false), paths.get(3), false, true, false);
            }
        });

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                rotateCurve(node.getLeftChild(), new AVLNode(null, 0,
                        getMeasuredWidth() / 2 - getMeasuredWidth() / 4,
                        ScreenHelper.transformDensity(activity, 50) + layerPadding, node.getLevel() + 1, false), paths.get(4), false, false, false);
            }
        });


        executorService.submit(new Runnable() {
            @Override
            public void run() {
                rotateCurve(node.getLeftChild().getLeftChild(), new AVLNode(null, 0,
                        getMeasuredWidth() / 4 - getMeasuredWidth() / 8,
                        ScreenHelper.transformDensity(activity, 50) + layerPadding * 2, node.getLevel() + 1, false), paths.get(5), false, false, false);
            }
        });
    }

    /**
     * Submits to whatever executorService the view already holds; no new pool is created here. The
     * node moves one layer down and right by width / 2^(level + 2). For example, at level 0 with a
     * width of 1080, that is 270 px. Its left child takes the top center and the grandchild takes
     * the child's old spot.
     */
    private void rightRotation1(final AVLNode node) {
        // The places are taken before node and its left child start moving.
        final AVLNode topPlace = new AVLNode(null, 0, getMeasuredWidth() / 2, node.getY(), node.getLevel() + 1, false);
        final AVLNode leftChildPlace = new AVLNode(null, 0, node.getLeftChild().getX(), node.getLeftChild().getY(), node.getLevel() + 1, false);

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                final float nodeX = node.getX() + (float) getMeasuredWidth() / (float) Math.pow(2, (node.getLevel() + 2));
                final float nodeY = node.getY() + layerPadding;
                rotateCurve(node, new AVLNode(null, 0, nodeX, nodeY, node.getLevel() + 1, false), paths.get(0), true, false, false);
            }
        });

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                rotateCurve(node.getLeftChild(), topPlace, paths.get(1), true, false, false);
            }
        });

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                rotateCurve(node.getLeftChild().getLeftChild(), leftChildPlace, paths.get(2), true, false, false);
            }
        });

    }

    /**
     * The curve starts at the from node, and its first control point equals that start. With
     * doFast, the second control point lies 200 px from the midpoint at the angle minus 90
     * degrees. For example, from (0,0) to (200,0) gives a control point of (100,-200), so the node
     * bows upward. Without doFast, the control point is the midpoint and the path is straight. The
     * node then advances 1 px per redraw, so the duration grows with the path length.
     */
    private void rotateCurve(AVLNode from, AVLNode to, Path path, boolean doFast, boolean isSwap0, boolean isSwap1) {
        /*Dit verplaatst de from node naar de positie van de to node via een curve. We moeten middepunt van de from node en to node bepalen.
        Daarna kunnen we degree bereken van dat middepunt tot de from node.
        Daarna kunnen we bereken wat de degree is tot 90 degree van de from node zijn center en ervan uitgaand zijn we op 90 degree.
        We kunne dan de x en y coordinate bereken met sin en cos van 200 pixels
         */

        float xMid = from.getX() + ((to.getX() - from.getX()) / 2);
        float yMid = from.getY() + ((to.getY() - from.getY()) / 2);

        // now, get the angle between the points
        double angleDeg = Math.toDegrees(Math.atan2(yMid - from.getY(), xMid - from.getX()));

        float cpX;
        float cpY;
        if (doFast) {
            // now subtract 90 degrees from the angle
            angleDeg -= 90;
            // now find the control point at that angle and distance from the mid point
            cpX = (float) (xMid + 200 * Math.cos(Math.toRadians(angleDeg)));
            cpY = (float) (yMid + 200 * Math.sin(Math.toRadians(angleDeg)));
        } else {
            cpX = xMid;
            cpY = yMid;
        }

        path.moveTo(from.getX(), from.getY());
        path.cubicTo(from.getX(), from.getY(), cpX, cpY, to.getX(), to.getY());

        PathMeasure pathMeasure = new PathMeasure(path, false);
        float totalLength = pathMeasure.getLength();
        float distance = 0f;
        float step = 1;
        float[] pos = {0f, 0f};

        if (GameManager.INSTANCE.isDarkMode()) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(Color.BLACK);
        }

        boolean isSwap0Changing = isSwap0;
        boolean isSwap1Changing = isSwap1;

        while (distance < totalLength) {
            // Relinks only once, after more than 100 px of travel, and then clears the flag. A
            // path of 100 px or less never triggers the relink.
            if (isSwap0Changing && distance > 100) {
                nodes.get(2).setParent(nodes.get(3));
                nodes.get(1).setLeftChild(nodes.get(3));
                nodes.get(3).setParent(nodes.get(1));
                isSwap0Changing = false;
            }

            if (isSwap1Changing && distance > 100) {
                nodes.get(2).setParent(nodes.get(1));
                nodes.get(1).setLeftChild(nodes.get(2));
                isSwap1Changing = false;
            }

            //hier vullen we pos met de positie op die afstand langs het path
            pathMeasure.getPosTan(distance, pos, null);
            // The position is sampled before the step is added, so the last sample falls within
            // one step of the end.
            distance += step;

            from.setX(pos[0]);
            from.setY(pos[1]);
            waitAndRepaintAnimation();
        }
    }

    /**
     * Three cases: on a first start, a manager thread runs the script; on a start while the board
     * is already used, a message asks for a reset; on a click after a run, the board resets and
     * the play icon returns.
     */
    public void startButtonClicked() {
        if (isRunning) {
            if (notFirst) {
                showResetFirstMessage();
                return;
            }
            notFirst = true;
            inactivateButtons();

            final Thread managerThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    insertItems();
                }
            });
            managerThread.start();
            // Cleared after the thread starts, so the next click takes the reset branch.
            isRunning = false;
        } else {
            resetButtonClicked();
            startButton.setImageResource(R.drawable.play_icon);
            isRunning = true;
        }
    }

    /**
     * Shuts down the current pool, clears the nodes and paths, and rebuilds the state through
     * initializeVariables. notFirst is cleared so that a new start is allowed, and invalidate
     * redraws the emptied board.
     */
    public void resetButtonClicked() {
        executorService.shutdown();
        nodes.clear();
        paths.clear();
        root = null;
        initializeVariables();
        notFirst = false;
        invalidate();
    }
}
