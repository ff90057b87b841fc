/*
 * Drives the binary search tree screens through their animations and checks the order in which
 * nodes change. The traversal and construct tests share runsInOrder, which compares the marked
 * nodes against a recursive walk or against the node list. It uses DsTestSupport's lock on the
 * main message queue to see the state between animation steps. Separate tests check that
 * construction yields search order and that removing a tapped leaf relinks its parent. The
 * traversal, construct and remove tests then press clear and check that a fresh tree replaces the
 * old one.
 */
package com.fennerio.datastructures.bst;

import static com.fennerio.datastructures.abstractview.DsTestSupport.clickAndAwaitFirstStep;
import static com.fennerio.datastructures.abstractview.DsTestSupport.iconOf;
import static com.fennerio.datastructures.abstractview.DsTestSupport.idleUntil;
import static com.fennerio.datastructures.abstractview.DsTestSupport.nodes;
import static com.fennerio.datastructures.abstractview.DsTestSupport.nodesLock;
import static com.fennerio.datastructures.abstractview.DsTestSupport.pause;
import static com.fennerio.datastructures.abstractview.DsTestSupport.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;
import com.fennerio.datastructures.abstractview.TreeView;
import com.fennerio.datastructures.model.BSTNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.IntSupplier;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class BinarySearchTreeAnimationsTest {

    /**
     * These are the values of the order argument of walk and runsInOrder; runsInOrder also accepts
     * -1, meaning the view's own node-list order.
     */
    private static final int PRE = 0, IN = 1, POST = 2;

    @Before
    public void setUp() {
        // The speed is a static field that other tests set to other values, so it is reset before
        // each test.
        Constants.SPEED_OF_DATASTRUCTURE_ANIMATION = 5;
    }

    /**
     * Appends the subtree's nodes to out in the chosen order; for a root 5 with children 3 and 8,
     * PRE gives 5,3,8, IN gives 3,5,8 and POST gives 3,8,5.
     */
    private static void walk(BSTNode node, int order, List<BSTNode> out) {
        if (node == null) {
            return;
        }
        if (order == PRE) out.add(node);
        walk(node.getLeftChild(), order, out);
        if (order == IN) out.add(node);
        walk(node.getRightChild(), order, out);
        if (order == POST) out.add(node);
    }

    /**
     * Starts the animation and checks at every round that the nodes marked so far are exactly the
     * first ones of the expected order; at the end all are marked and the button offers a clear,
     * which gives a new tree.
     */
    private void runsInOrder(Class<? extends Activity> cls, int viewId, int buttonId, int order,
                             Predicate<BSTNode> marked) {
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        ShadowLooper.idleMainLooper();
        TreeView view = activity.findViewById(viewId);
        ImageButton button = activity.findViewById(buttonId);
        BSTNode oldRoot = root(view);
        List<BSTNode> expected = new ArrayList<>();
        if (order < 0) {
            expected.addAll(nodes(view));
        } else {
            walk(oldRoot, order, expected);
        }
        // The tree must have at least nine nodes, and the walk from the root must reach every node
        // in the view's list.
        assertTrue(expected.size() >= 9);
        assertEquals(expected.size(), nodes(view).size());

        // Once k nodes are marked, the set of marked nodes must equal the first k expected ones;
        // sets are compared because marked returns nodes in node-list order, not in marking order.
        Runnable prefixCheck = () -> {
            List<BSTNode> done = marked(view, marked);
            assertEquals(new HashSet<>(expected.subList(0, done.size())), new HashSet<>(done));
        };
        IntSupplier progress = () -> marked(view, marked).size();
        // Progress is the number of marked nodes, so the first check runs once the first node is
        // marked, while the animation thread waits at its post to the UI thread.
        clickAndAwaitFirstStep(button, progress, prefixCheck);
        assertFalse(button.isEnabled());
        // Each later round runs as soon as another node is marked, so every prefix of the order is
        // checked until the button is enabled again.
        idleUntil(button::isEnabled, prefixCheck, progress);
        for (BSTNode node : expected) {
            assertTrue(marked.test(node));
        }
        assertEquals(R.drawable.clear_icon, iconOf(button));

        button.performClick();
        assertEquals(R.drawable.play_icon, iconOf(button));
        // Clear builds a different tree of at least nine nodes, with no node marked.
        assertNotSame(oldRoot, root(view));
        assertTrue(nodes(view).size() >= 9);
        for (BSTNode node : nodes(view)) {
            assertFalse(marked.test(node));
        }
    }

    private static List<BSTNode> marked(TreeView view, Predicate<BSTNode> marked) {
        List<BSTNode> done = new ArrayList<>();
        for (BSTNode node : nodes(view)) {
            if (marked.test(node)) done.add(node);
        }
        return done;
    }

    private static boolean green(BSTNode node) {
        return node.getColor() == ColorConstants.APP_GREEN;
    }

    @Test
    public void preOrderColoursNodesInPreOrder() {
        runsInOrder(BinarySearchTreePreOrderTraverseViualizeActivity.class, R.id.binarySearchTreePreOrderTraverseView,
                R.id.startBinarySearchTreePreOrderTraverseButton, PRE, BinarySearchTreeAnimationsTest::green);
    }

    @Test
    public void inOrderColoursNodesInAscendingOrder() {
        runsInOrder(BinarySearchTreeInOrderTraverseViualizeActivity.class, R.id.binarySearchTreeInOrderTraverseView,
                R.id.startBinarySearchTreeInOrderTraverseButton, IN, BinarySearchTreeAnimationsTest::green);
    }

    @Test
    public void postOrderColoursNodesInPostOrder() {
        runsInOrder(BinarySearchTreePostOrderTraverseViualizeActivity.class, R.id.binarySearchTreePostOrderTraverseView,
                R.id.startBinarySearchTreePostOrderTraverseButton, POST, BinarySearchTreeAnimationsTest::green);
    }

    /** The tree starts hidden and its nodes appear in the order of their insertion. */
    @Test
    public void constructShowsNodesInInsertionOrder() {
        // Order -1 uses the node list itself as the expected order, and visibility serves as the
        // mark.
        runsInOrder(BinarySearchTreeConstructViualizeActivity.class, R.id.binarySearchTreeConstructView,
                R.id.startBinarySearchTreeConstructButton, -1, BSTNode::isVisible);
    }

    @Test
    public void constructedTreeKeepsSearchOrder() {
        Activity activity = Robolectric.buildActivity(BinarySearchTreeConstructViualizeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TreeView view = activity.findViewById(R.id.binarySearchTreeConstructView);
        for (BSTNode node : nodes(view)) {
            assertFalse(node.isVisible());
        }
        ImageButton button = activity.findViewById(R.id.startBinarySearchTreeConstructButton);
        button.performClick();
        idleUntil(button::isEnabled);

        List<BSTNode> inOrder = new ArrayList<>();
        walk(root(view), IN, inOrder);
        assertEquals(nodes(view).size(), inOrder.size());
        for (int i = 0; i < inOrder.size(); i++) {
            assertTrue(inOrder.get(i).isVisible());
            // Strictly increasing values along an in-order walk show that the tree is in search
            // order with no repeated key.
            if (i > 0) assertTrue(inOrder.get(i - 1).getValue() < inOrder.get(i).getValue());
        }
    }

    @Test
    public void removeTakesOutTappedLeafAndResetGivesNewTree() {
        Activity activity = Robolectric.buildActivity(BinarySearchTreeRemoveVisualizeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TreeView view = activity.findViewById(R.id.binarySearchTreeRemoveView);
        ImageButton button = activity.findViewById(R.id.startBinarySearchTreeRemoveButton);
        List<BSTNode> before = nodes(view);
        BSTNode leaf = null;
        BSTNode parent = null;
        // Takes the last childless node in the list as the leaf, and the last node that points to
        // it as its parent.
        for (BSTNode node : before) {
            if (node.getLeftChild() == null && node.getRightChild() == null) leaf = node;
        }
        for (BSTNode node : before) {
            if (node.getLeftChild() == leaf || node.getRightChild() == leaf) parent = node;
        }

        // A touch at the leaf's own coordinates selects it, which turns it purple.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, leaf.getX(), leaf.getY(), 0));
        assertEquals(ColorConstants.APP_PURPLE, leaf.getColor());
        // While the node list is locked the removal cannot finish, and the button must stay off.
        synchronized (nodesLock(view)) {
            button.performClick();
            // Fifty rounds of about 1 ms each, running the main looper every time, show that the
            // button stays disabled throughout.
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper();
                assertFalse(button.isEnabled());
                pause();
            }
        }
        idleUntil(button::isEnabled);
        // After the lock is released, the removal completes: the leaf leaves the list, the count
        // drops by one, and the parent keeps no link to it.
        assertFalse(nodes(view).contains(leaf));
        assertEquals(before.size() - 1, nodes(view).size());
        assertTrue(parent.getLeftChild() != leaf && parent.getRightChild() != leaf);
        assertEquals(R.drawable.clear_icon, iconOf(button));

        button.performClick();
        assertNotSame(root(view), before.get(0));
        assertTrue(nodes(view).size() >= 9);
    }
}
