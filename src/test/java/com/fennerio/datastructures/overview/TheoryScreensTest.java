/*
 * Builds each theory screen of the data-structures section under Robolectric and checks the text
 * it shows. The private showsText helper does all the checking, and each test only names a screen,
 * the id of the layout that holds its text blocks, and a lowercase word the first block must
 * contain. Every child of that layout is cast to TextView, so a child of another view type fails
 * the test with a ClassCastException.
 */
package com.fennerio.datastructures.overview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.datastructures.bst.BinarySearchTreeActivity;
import com.fennerio.datastructures.bst.BinarySearchTreeTraversalActivity;
import com.fennerio.datastructures.heaps.HeapSortActivity;
import com.fennerio.datastructures.heaps.HeapsActivity;
import com.fennerio.datastructures.queues.QueueActivity;
import com.fennerio.datastructures.stacks.StackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TheoryScreensTest {

    /**
     * Every text block of the screen shows rendered text (no raw tags), and the first one names
     * the topic.
     */
    private void showsText(Class<? extends Activity> cls, int layoutId, String topic) {
        // setup() takes the activity through create, start and resume, so its layout is inflated
        // before the layout is looked up by id.
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        ViewGroup layout = activity.findViewById(layoutId);
        assertTrue(layout.getChildCount() > 0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            String text = ((TextView) layout.getChildAt(i)).getText().toString();
            // A block that is empty, or that still holds a '<', fails. Markup shown as raw
            // characters would contain that sign.
            assertFalse(text.isEmpty() || text.contains("<"));
        }
        String first = ((TextView) layout.getChildAt(0)).getText().toString();
        // The shown text is passed as the failure message so a miss prints it. It is lowercased
        // first, so the topic words passed in must be lowercase, as "binary search tree" is.
        assertTrue(first, first.toLowerCase().contains(topic));
    }

    @Test
    public void overviewShowsText() {
        showsText(DataStructuresOverview.class, R.id.datastructures_overview_linear_layout_id, "data structure");
    }

    @Test
    public void stackTheoryShowsText() {
        showsText(StackActivity.class, R.id.stack_overview_linear_layout_id, "stack");
    }

    @Test
    public void queueTheoryShowsText() {
        showsText(QueueActivity.class, R.id.queue_overview_linear_layout_id, "queue");
    }

    @Test
    public void binarySearchTreeTheoryShowsText() {
        showsText(BinarySearchTreeActivity.class, R.id.bst_overview_linear_layout_id, "binary search tree");
    }

    @Test
    public void traversalTheoryShowsText() {
        showsText(BinarySearchTreeTraversalActivity.class, R.id.bst_traversal_overview_linear_layout_id, "traversal");
    }

    @Test
    public void heapTheoryShowsText() {
        showsText(HeapsActivity.class, R.id.heaps_overview_linear_layout_id, "heap");
    }

    @Test
    public void heapsortTheoryShowsText() {
        showsText(HeapSortActivity.class, R.id.heapsort_overview_linear_layout_id, "heapsort");
    }
}
