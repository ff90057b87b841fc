package com.fennerio.datastructures.redblacktrees;

import static com.fennerio.datastructures.abstractview.DsTestSupport.iconOf;
import static com.fennerio.datastructures.abstractview.DsTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.datastructures.avl.TreeShape;
import com.fennerio.datastructures.model.AVLNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class RedBlackTreeScreensTest {

    @Test
    public void theoryShowsRulesAndInsertion() {
        Activity activity = Robolectric.buildActivity(RedBlackTreeActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.redBlackTheory1)).getText().toString().contains("The root is black"));
        assertTrue(((TextView) activity.findViewById(R.id.redBlackTheory4)).getText().toString().startsWith("Insertion"));
    }

    /**
     * The script ends with 19 at the root after the left and right rotations; nodes it never
     * recolours keep the red they were inserted with.
     */
    @Test
    public void animationEndsWithRotatedRecolouredTree() {
        Activity activity = Robolectric.buildActivity(RedBlackTreeVisualizationActivity.class).setup().get();
        View view = activity.findViewById(R.id.redBlackView);
        ImageButton button = activity.findViewById(R.id.startRedBlackButton);
        button.performClick();
        idleUntil(() -> button.isEnabled(), null);
        assertEquals(R.drawable.clear_icon, iconOf(button));

        assertEquals("[1-10, 10-16, 10-19, 12-16, 19-32, 23-32, 32-55, 55-79]",
                TreeShape.<AVLNode>of(view, AVLNode::getValue, AVLNode::getX, AVLNode::getY, AVLNode::getParent, false));
        TreeSet<Integer> red = new TreeSet<>();
        for (AVLNode node : TreeShape.<List<AVLNode>>field(view, "nodes")) {
            if (node.getColor() == Color.RED) {
                red.add(node.getValue());
            } else {
                assertEquals(ColorConstants.APP_BLACK, node.getColor());
            }
        }
        assertEquals("[10, 12, 32, 79]", red.toString());

        button.performClick();
        assertEquals(R.drawable.play_icon, iconOf(button));
        assertTrue(TreeShape.<List<?>>field(view, "nodes").isEmpty());
    }
}
