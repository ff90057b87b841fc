package com.fennerio.datastructures.avl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.datastructures.abstractview.RotationView;
import com.fennerio.datastructures.model.RotationNode;
import com.fennerio.screenhelper.ScreenHelper;

/**
 * A single right rotation about Y: its left child X comes up, Y goes down to the right and X's
 * right subtree T2 is re-hung as Y's left subtree. The subtrees T1, T2 and T3 are drawn as
 * triangles.
 */
public class AvlRightRotateVisualizerView extends RotationView {
    /** Frames per move; each frame waits 10 ms in waitAndRepaint. */
    private static final int STEPS = 100;

    protected RotationNode x, y, t1, t2, t3;

    public AvlRightRotateVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initializeImageButtons() {
        startButton = (ImageButton) activity.findViewById(R.id.startRightRotateButton);
    }

    /**
     * Builds the starting tree Y(X(T1, T2), T3). The space below the 50 dp top margin and above
     * the 80 dp needed by the lowest triangles is split into two layers.
     */
    @Override
    protected void initialize() {
        layerPadding = (float) (getMeasuredHeight() - ScreenHelper.transformDensity(activity, 50)
                - ScreenHelper.transformDensity(activity, 80)) / 2;
        float w = getMeasuredWidth();
        float top = ScreenHelper.transformDensity(activity, 50);
        y = new RotationNode(null, "Y", w / 2, top, false);
        x = new RotationNode(y, "X", w / 4, top + layerPadding, false);
        t3 = new RotationNode(y, "T3", w * 3 / 4, top + layerPadding, true);
        t1 = new RotationNode(x, "T1", w / 8, top + layerPadding * 2, true);
        t2 = new RotationNode(x, "T2", w * 3 / 8, top + layerPadding * 2, true);
        // Circles come first: a triangle is filled with the colour the last circle left in the
        // paint.
        nodes.add(y);
        nodes.add(x);
        nodes.add(t1);
        nodes.add(t2);
        nodes.add(t3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        drawEdges(canvas);
        drawRotationNodes(canvas);
        drawNodeValues(canvas);
    }

    /**
     * Runs on its own thread. X swings up into Y's place and Y down into T3's, while T3 sinks one
     * layer, T1 rises one and T2 crosses over below Y.
     */
    protected void rotate() {
        float w = getMeasuredWidth();
        float top = ScreenHelper.transformDensity(activity, 50);
        RotationNode[] moving = {x, y, t1, t2, t3};
        float[][] targets = {{w / 2, top}, {w * 3 / 4, top + layerPadding}, {w / 4, top + layerPadding},
                {w * 5 / 8, top + layerPadding * 2}, {w * 7 / 8, top + layerPadding * 2}};
        rotate(x, y, moving, targets);
    }

    /**
     * Moves the nodes to their targets while up takes the place of down, and re-hangs T2 from
     * down. The first two moving nodes are the circles. T2's edge is hidden while it moves.
     */
    protected void rotate(RotationNode up, RotationNode down, RotationNode[] moving, float[][] targets) {
        Path[] paths = {path, path1, path2, path3, path4};
        for (int i = 0; i < paths.length; i++) {
            // The two circles swing along curves, the subtrees slide straight.
            setPath(paths[i], moving[i], targets[i][0], targets[i][1], i < 2);
        }

        // The edge between X and Y stays drawn; only its direction changes.
        up.setParent(null);
        down.setParent(up);
        t1.setParent(x);
        t3.setParent(y);
        t2.setEdgeMoving(true);

        moveAlongPaths(paths, moving, targets);

        t2.setParent(down);
        t2.setEdgeMoving(false);
        waitAndRepaint();
        activateButtons();
    }

    private void setPath(Path p, RotationNode node, float toX, float toY, boolean curved) {
        p.reset();
        p.moveTo(node.getX(), node.getY());
        if (curved) {
            // The control point lies above the midpoint, so the node swings over instead of
            // sliding along the edge.
            p.quadTo((node.getX() + toX) / 2, Math.min(node.getY(), toY) - layerPadding / 2, toX, toY);
        } else {
            p.lineTo(toX, toY);
        }
    }

    /**
     * Moves all nodes together: in every frame each node advances by the same fraction of its own
     * path, so they all arrive at once. The last frame puts each node exactly on its target.
     */
    private void moveAlongPaths(Path[] paths, RotationNode[] moving, float[][] targets) {
        PathMeasure[] measures = new PathMeasure[paths.length];
        for (int i = 0; i < paths.length; i++) {
            measures[i] = new PathMeasure(paths[i], false);
        }
        float[] pos = {0f, 0f};
        for (int step = 1; step < STEPS; step++) {
            for (int i = 0; i < paths.length; i++) {
                measures[i].getPosTan(measures[i].getLength() * step / STEPS, pos, null);
                moving[i].setX(pos[0]);
                moving[i].setY(pos[1]);
            }
            waitAndRepaint();
        }
        for (int i = 0; i < moving.length; i++) {
            moving[i].setX(targets[i][0]);
            moving[i].setY(targets[i][1]);
        }
        waitAndRepaint();
    }

    /**
     * The first press starts the rotation on its own thread; the next one resets the board and
     * restores the play icon.
     */
    public void startButtonClicked() {
        if (isRunning) {
            inactivateButtons();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    rotate();
                }
            }).start();
            isRunning = false;
        } else {
            resetButtonClicked();
            startButton.setImageResource(R.drawable.play_icon);
            isRunning = true;
        }
    }

    public void resetButtonClicked() {
        initializeVariables();
        initialize();
        invalidate();
    }
}
