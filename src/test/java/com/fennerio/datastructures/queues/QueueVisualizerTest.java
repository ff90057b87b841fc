/*
 * Drives the queue visualizer through its push and pop buttons and reads back what the queue view
 * draws, using drawnTexts. The tests check first-in-first-out removal, a capacity of four with a
 * "full" toast on the fifth push, and an "empty" toast when popping with nothing queued. Each test
 * starts from a freshly built activity created in setUp.
 */
package com.fennerio.datastructures.queues;

import static com.fennerio.datastructures.abstractview.DsTestSupport.drawnTexts;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.fennerio.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QueueVisualizerTest {

    private QueueVisualizerActivity activity;
    private View queueView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(QueueVisualizerActivity.class).setup().get();
        // Runs work posted to the main looper during setup, so the view is ready before the first
        // click.
        ShadowLooper.idleMainLooper();
        queueView = activity.findViewById(R.id.queueView);
    }

    private void push() {
        activity.findViewById(R.id.queuePushButton).performClick();
    }

    private void pop() {
        activity.findViewById(R.id.queuePopButton).performClick();
    }

    @Test
    public void pushAddsItemsAndPopTakesTheFirstOne() {
        push();
        push();
        List<String> pushed = drawnTexts(queueView);
        assertEquals(2, pushed.size());

        pop();
        // After one pop, only the text that was drawn second before the pop may remain, so the
        // item removed is the first one.
        assertEquals(pushed.subList(1, 2), drawnTexts(queueView));
    }

    @Test
    public void fifthPushShowsFullMessage() {
        for (int i = 0; i < 5; i++) {
            push();
        }
        assertEquals("Queue is full!", ShadowToast.getTextOfLatestToast());
        // The fifth push is refused, and the four earlier items stay drawn.
        assertEquals(4, drawnTexts(queueView).size());
    }

    @Test
    public void popOfEmptyQueueShowsEmptyMessage() {
        pop();
        assertEquals("Queue is empty!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, drawnTexts(queueView).size());
    }
}
