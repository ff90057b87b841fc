/*
 * Builds min and max heaps by pressing number buttons one at a time, and runs heapsort. It then
 * checks the heap property on the node list, read as an array, and checks the order of the sorted
 * results. Each insert waits until the node count has grown by one and the view reports no running
 * animation before the next button is pressed.
 */
package com.fennerio.datastructures.heaps;

import static com.fennerio.datastructures.abstractview.DsTestSupport.iconOf;
import static com.fennerio.datastructures.abstractview.DsTestSupport.idleUntil;
import static com.fennerio.datastructures.abstractview.DsTestSupport.nodes;
import static com.fennerio.datastructures.abstractview.DsTestSupport.sortedList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageButton;

import com.fennerio.app.R;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeapAnimationsTest {

    @Before
    public void setUp() {
        // Reset before each test because the speed is a static field that other tests set as well.
        Constants.SPEED_OF_DATASTRUCTURE_ANIMATION = 1;
    }

    /** Presses the number buttons in turn, each after the previous insert is done; a used button is disabled. */
    private List<Integer> insert(Class<? extends Activity> cls, int viewId, int... numbers) {
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        ShadowLooper.idleMainLooper();
        TreeView view = activity.findViewById(viewId);
        for (int i = 0; i < numbers.length; i++) {
            // The button is found by its resource name, for example nums_button_9 for 9, and its
            // label must show the same number.
            int id = activity.getResources().getIdentifier("nums_button_" + numbers[i], "id", activity.getPackageName());
            Button button = activity.findViewById(id);
            assertEquals(String.valueOf(numbers[i]), button.getText().toString());
            button.performClick();
            assertFalse(button.isEnabled());
            final int count = i + 1;
            idleUntil(() -> nodes(view).size() == count && !view.isDuringAnimation());
        }
        List<Integer> values = new ArrayList<>();
        for (BSTNode node : nodes(view)) {
            values.add(node.getValue());
        }
        return values;
    }

    @Test
    public void minHeapButtonsInsertKeepingSmallestOnTop() {
        List<Integer> heap = insert(MinHeapConstructViualizeActivity.class, R.id.minHeapConstructView, 9, 7, 5, 3, 1, 8, 2);
        assertEquals(7, heap.size());
        assertEquals(1, (int) heap.get(0));
        for (int i = 1; i < heap.size(); i++) {
            // Node i's parent in the array layout is at (i - 1) / 2; for example, nodes 5 and 6
            // both have parent 2. Each parent must be no larger than its child.
            assertTrue(heap.get((i - 1) / 2) <= heap.get(i));
        }
    }

    @Test
    public void maxHeapButtonsInsertKeepingLargestOnTop() {
        List<Integer> heap = insert(MaxHeapConstructViualizeActivity.class, R.id.maxHepConstructView, 2, 4, 6, 8, 20, 1, 19);
        assertEquals(7, heap.size());
        assertEquals(20, (int) heap.get(0));
        for (int i = 1; i < heap.size(); i++) {
            // This is the same array check with the order reversed: each parent must be at least
            // as large as its child.
            assertTrue(heap.get((i - 1) / 2) >= heap.get(i));
        }
    }

    @Test
    public void heapsortListsValuesInSortedOrder() {
        Activity activity = Robolectric.buildActivity(HeapSortVisualizeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TreeView view = activity.findViewById(R.id.maxHepRemoveView);
        ImageButton button = activity.findViewById(R.id.heap_sort_button);
        // The heapsort screen starts with 15 nodes.
        assertEquals(15, nodes(view).size());

        button.performClick();
        idleUntil(button::isEnabled);
        assertEquals(R.drawable.clear_icon, iconOf(button));
        List<Integer> listed = sortedList(view);
        List<BSTNode> nodes = nodes(view);
        assertEquals(15, listed.size());
        for (int i = 1; i < 15; i++) {
            // The listed values must come out largest first, while the values left in the node
            // list must read smallest first.
            assertTrue(listed.get(i - 1) >= listed.get(i));
            assertTrue(nodes.get(i - 1).getValue() <= nodes.get(i).getValue());
        }
    }
}
