/*
 * Runs the AVL balancing and rotation screens to the end of their animations and compares the
 * drawn tree with a fixed expected shape. TreeShape reads that shape as value:layer pairs in
 * left-to-right order, followed by the sorted edge list. Each animated screen is started, the main
 * looper is run until the button is enabled again, and the button is then pressed once more to
 * check the reset. Two screens that only show text are checked for key phrases.
 */
package com.fennerio.datastructures.avl;

import static com.fennerio.datastructures.abstractview.DsTestSupport.iconOf;
import static com.fennerio.datastructures.abstractview.DsTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.datastructures.model.AVLNode;
import com.fennerio.datastructures.model.RotationNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AvlScreensTest {

    /**
     * With withLayers false, only the bracketed edge list is returned, without the value:layer
     * pairs.
     */
    private static String avlShape(View view, boolean withLayers) {
        return TreeShape.<AVLNode>of(view, AVLNode::getValue, AVLNode::getX, AVLNode::getY, AVLNode::getParent, withLayers);
    }

    /**
     * Rotation screens are always read with layers, as in "T1:2 X:1 ...", where layer 0 is the
     * topmost node.
     */
    private static String rotationShape(View view) {
        return TreeShape.<RotationNode>of(view, RotationNode::getValue, RotationNode::getX, RotationNode::getY, RotationNode::getParent, true);
    }

    /** Presses start, waits for the clear icon and returns the shape the animation ended with. */
    private static String runToEnd(Activity activity, int viewId, int buttonId, Boolean avlLayers) {
        View view = activity.findViewById(viewId);
        ImageButton button = activity.findViewById(buttonId);
        assertEquals(R.drawable.play_icon, iconOf(button));
        button.performClick();
        assertTrue(!button.isEnabled());
        // Runs the main looper until the button is enabled again; idleUntil fails the test if this
        // takes more than 60 s.
        idleUntil(() -> button.isEnabled(), null);
        assertEquals(R.drawable.clear_icon, iconOf(button));
        // A null avlLayers selects the rotation reading, so the same helper serves both kinds of
        // screen.
        return avlLayers != null ? avlShape(view, avlLayers) : rotationShape(view);
    }

    private static void assertAvlCase(Class<? extends Activity> screen, int viewId, int buttonId, boolean withLayers, String balanced) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        assertEquals(balanced, runToEnd(activity, viewId, buttonId, withLayers));

        ImageButton button = activity.findViewById(buttonId);
        // A second press works as clear: the play icon returns and the view's node list is
        // emptied.
        button.performClick();
        assertEquals(R.drawable.play_icon, iconOf(button));
        assertTrue(TreeShape.<List<?>>field(activity.findViewById(viewId), "nodes").isEmpty());
    }

    // The left-left and right-right views leave nodes where the path positions put them: real
    // path positions (native graphics) on a phone-sized screen.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void leftLeftCaseEndsBalanced() {
        // Expected end shape: 39 on layer 0, 31 and 53 on layer 1, and 1, 48 and 65 on layer 2;
        // the keys read ascending from left to right, so the tree is in search order.
        assertAvlCase(AvlLeftLeftVisualizationActivity.class, R.id.avlView, R.id.startAvlLeftLeftButton, true,
                "1:2 31:1 39:0 48:2 53:1 65:2 [1-31, 31-39, 39-53, 48-53, 53-65]");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void rightRightCaseEndsBalanced() {
        // Here 48 ends on top, with 31 (children 1 and 39) and 53 (child 65) below it.
        assertAvlCase(AvlRightRightVisualizationActivity.class, R.id.avlRightRightView, R.id.startAvlRightRightButton, true,
                "1:2 31:1 39:2 48:0 53:1 65:2 [1-31, 31-39, 31-48, 48-53, 53-65]");
    }

    @Test
    public void leftRightCaseEndsBalanced() {
        // The three-node case ends with 53 as root and 48 and 65 as its children; it runs in the
        // default graphics mode.
        assertAvlCase(AvlLeftRightVisualizationActivity.class, R.id.avlLeftRightView, R.id.startLeftRightButton, true,
                "48:1 53:0 65:1 [48-53, 53-65]");
    }

    @Test
    public void rightLeftCaseEndsBalanced() {
        assertAvlCase(AvlRightLeftVisualizationActivity.class, R.id.avlRightLeftView, R.id.startRightLeftButton, true,
                "31:1 48:0 53:1 [31-48, 48-53]");
    }

    /**
     * Unlike the AVL cases, a reset here restores the starting tree instead of emptying it, so the
     * before shape is checked again at the end.
     */
    private static void assertRotation(Class<? extends Activity> screen, int viewId, int buttonId, String before, String after) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        View view = activity.findViewById(viewId);
        assertEquals(before, rotationShape(view));
        assertEquals(after, runToEnd(activity, viewId, buttonId, null));

        ImageButton button = activity.findViewById(buttonId);
        button.performClick();
        assertEquals(R.drawable.play_icon, iconOf(button));
        assertEquals(before, rotationShape(view));
    }

    @Test
    public void rightRotationLiftsTheLeftChild() {
        // Y starts as root, with X (holding T1 and T2) and T3 below it; afterwards X is root, T1
        // stays under X, and T2 moves under Y beside T3.
        assertRotation(AvlRightRotateVisualizationActivity.class, R.id.avlRightRotateView, R.id.startRightRotateButton,
                "T1:2 X:1 T2:2 Y:0 T3:1 [T1-X, T2-X, T3-Y, X-Y]",
                "T1:1 X:0 T2:2 Y:1 T3:2 [T1-X, T2-Y, T3-Y, X-Y]");
    }

    @Test
    public void leftRotationLiftsTheRightChild() {
        assertRotation(AvlLeftRotateVisualizationActivity.class, R.id.avlLeftRotateView, R.id.startLeftRotateButton,
                "T1:1 X:0 T2:2 Y:1 T3:2 [T1-X, T2-Y, T3-Y, X-Y]",
                "T1:2 X:1 T2:2 Y:0 T3:1 [T1-X, T2-X, T3-Y, X-Y]");
    }

    @Test
    public void rotationTheoryShowsItsText() {
        Activity activity = Robolectric.buildActivity(AvlRotationActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.avlRotation2)).getText().toString().startsWith("Right rotation"));
        assertTrue(((TextView) activity.findViewById(R.id.avlRotation3)).getText().toString().startsWith("Left rotation"));
    }

    @Test
    public void avlTheoryShowsItsText() {
        Activity activity = Robolectric.buildActivity(AvlTreeActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.avlTree1)).getText().toString().contains("balance factor"));
        assertTrue(((TextView) activity.findViewById(R.id.avlTree4)).getText().toString().contains("Left-right"));
    }
}
