package com.fennerio.datastructures.avl;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.datastructures.abstractview.AVLTreeView;
import com.fennerio.datastructures.model.AVLNode;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Scripted animation of the AVL left-right case: inserting 65, 48 and 53 leaves 65 with a left
 * child whose right subtree is too tall. A left rotation about 48 followed by a right rotation
 * about 65 brings 53 to the top.
 */
public class AvlLeftRightVisualizerView extends AVLTreeView {

    public AvlLeftRightVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initializeImages() {
        startButton = (ImageButton) activity.findViewById(R.id.startLeftRightButton);
    }

    /**
     * Runs on the manager thread. shutdown plus awaitTermination blocks until both moves of the
     * first rotation have finished before the second rotation starts.
     */
    private void insertItems() {
        insertNode(65, root, false);
        waitAndRepaint();
        insertNode(48, root, false);
        waitAndRepaint();
        insertNode(53, root, false);
        waitAndRepaint();
        leftRotation(nodes.get(1));
        executorService.shutdown();
        try {
            executorService.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        waitAndRepaint();
        rightRotation(nodes.get(0));
        executorService.shutdown();
        try {
            executorService.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activateButtons();
    }

    /**
     * Left rotation about the left child of the root: its right child takes its place and it
     * moves down to the left. The links are re-hung first, so the edges show the new shape while
     * the nodes move.
     */
    private void leftRotation(final AVLNode node) {
        final AVLNode pivot = node.getRightChild();
        final AVLNode pivotTarget = new AVLNode(null, 0, node.getX(), node.getY(), node.getLevel(), false);
        final AVLNode nodeTarget = new AVLNode(null, 0,
                node.getX() - (float) getMeasuredWidth() / (float) Math.pow(2, (node.getLevel() + 2)),
                node.getY() + layerPadding, node.getLevel() + 1, false);

        pivot.setParent(node.getParent());
        node.getParent().setLeftChild(pivot);
        node.setRightChild(pivot.getLeftChild());
        pivot.setLeftChild(node);
        node.setParent(pivot);

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                rotateCurve(pivot, pivotTarget, paths.get(0), false);
            }
        });

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                rotateCurve(node, nodeTarget, paths.get(1), true);
            }
        });
    }

    /**
     * Right rotation about the root: its left child becomes the root, the old root moves down to
     * the right and the left grandchild moves up one layer.
     */
    private void rightRotation(final AVLNode node) {
        // A new pool is needed because the previous one was shut down and would reject new tasks.
        executorService = Executors.newFixedThreadPool(6);

        final AVLNode pivot = node.getLeftChild();
        final AVLNode pivotLeft = pivot.getLeftChild();
        final float offset = (float) getMeasuredWidth() / (float) Math.pow(2, (node.getLevel() + 2));
        final AVLNode pivotTarget = new AVLNode(null, 0, node.getX(), node.getY(), node.getLevel(), false);
        final AVLNode nodeTarget = new AVLNode(null, 0, node.getX() + offset, node.getY() + layerPadding, node.getLevel() + 1, false);
        final AVLNode pivotLeftTarget = new AVLNode(null, 0, node.getX() - offset, node.getY() + layerPadding, node.getLevel() + 1, false);

        node.setLeftChild(pivot.getRightChild());
        pivot.setRightChild(node);
        pivot.setParent(node.getParent());
        node.setParent(pivot);
        root = pivot;

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                rotateCurve(pivot, pivotTarget, paths.get(2), false);
            }
        });

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                rotateCurve(node, nodeTarget, paths.get(3), true);
            }
        });

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                rotateCurve(pivotLeft, pivotLeftTarget, paths.get(4), false);
            }
        });
    }

    /**
     * Moves from to the position of to, one unit of path length per frame, as in the left-left
     * view. With doFast the path bends round a control point 200 px to the side of the midpoint.
     */
    private void rotateCurve(AVLNode from, AVLNode to, Path path, boolean doFast) {
        float xMid = from.getX() + ((to.getX() - from.getX()) / 2);
        float yMid = from.getY() + ((to.getY() - from.getY()) / 2);

        double angleDeg = Math.toDegrees(Math.atan2(yMid - from.getY(), xMid - from.getX()));

        float cpX;
        float cpY;
        if (doFast) {
            angleDeg -= 90;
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
        float[] pos = {0f, 0f};

        while (distance < totalLength) {
            pathMeasure.getPosTan(distance, pos, null);
            distance += 1;
            from.setX(pos[0]);
            from.setY(pos[1]);
            waitAndRepaintAnimation();
        }
        // The last step may stop short of the end, so the node is placed exactly on its target.
        from.setX(to.getX());
        from.setY(to.getY());
        waitAndRepaintAnimation();
    }

    /**
     * The first press starts the script on its own thread so the sleeps never block the UI. The
     * next press resets and restores the play icon.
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
            isRunning = false;
        } else {
            resetButtonClicked();
            startButton.setImageResource(R.drawable.play_icon);
            isRunning = true;
        }
    }

    /**
     * Shuts down the current pool, clears nodes and paths, allows a new start and redraws.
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
