package com.fennerio.datastructures.avl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.datastructures.model.RotationNode;
import com.fennerio.screenhelper.ScreenHelper;

/**
 * A single left rotation about X: its right child Y comes up, X goes down to the left and Y's
 * left subtree T2 is re-hung as X's right subtree. The subtrees T1, T2 and T3 are drawn as
 * triangles. The board, drawing, button cycle and path animation are the right rotation's.
 */
public class AvlLeftRotateVisualizerView extends AvlRightRotateVisualizerView {

    public AvlLeftRotateVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initializeImageButtons() {
        startButton = (ImageButton) activity.findViewById(R.id.startLeftRotateButton);
    }

    /**
     * Builds the starting tree X(T1, Y(T2, T3)). The space below the 50 dp top margin and above
     * the 80 dp needed by the lowest triangles is split into two layers.
     */
    @Override
    protected void initialize() {
        layerPadding = (float) (getMeasuredHeight() - ScreenHelper.transformDensity(activity, 50)
                - ScreenHelper.transformDensity(activity, 80)) / 2;
        float w = getMeasuredWidth();
        float top = ScreenHelper.transformDensity(activity, 50);
        x = new RotationNode(null, "X", w / 2, top, false);
        y = new RotationNode(x, "Y", w * 3 / 4, top + layerPadding, false);
        t1 = new RotationNode(x, "T1", w / 4, top + layerPadding, true);
        t2 = new RotationNode(y, "T2", w * 5 / 8, top + layerPadding * 2, true);
        t3 = new RotationNode(y, "T3", w * 7 / 8, top + layerPadding * 2, true);
        // Circles come first: a triangle is filled with the colour the last circle left in the
        // paint.
        nodes.add(x);
        nodes.add(y);
        nodes.add(t1);
        nodes.add(t2);
        nodes.add(t3);
    }

    /**
     * Runs on its own thread. Y swings up into X's place and X down into T1's, while T1 sinks one
     * layer, T3 rises one and T2 crosses over below X.
     */
    @Override
    protected void rotate() {
        float w = getMeasuredWidth();
        float top = ScreenHelper.transformDensity(activity, 50);
        RotationNode[] moving = {y, x, t3, t2, t1};
        float[][] targets = {{w / 2, top}, {w / 4, top + layerPadding}, {w * 3 / 4, top + layerPadding},
                {w * 3 / 8, top + layerPadding * 2}, {w / 8, top + layerPadding * 2}};
        rotate(y, x, moving, targets);
    }
}
