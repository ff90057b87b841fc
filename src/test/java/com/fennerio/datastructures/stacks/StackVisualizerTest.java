/*
 * Drives the stack visualizer through its push and pop buttons and reads back what the stack view
 * draws, using drawnTexts. The tests check that pop removes the top item, that there is a capacity
 * of four with a "full" toast on the fifth push, and that popping an empty stack shows an "empty"
 * toast. Each test gets a freshly built activity from setUp.
 */
package com.fennerio.datastructures.stacks;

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
public class StackVisualizerTest {

    private StackVisualizerActivity activity;
    private View stackView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(StackVisualizerActivity.class).setup().get();
        // Runs work posted to the main looper during setup, so the view is ready before the
        // buttons are clicked.
        ShadowLooper.idleMainLooper();
        stackView = activity.findViewById(R.id.stacksView);
    }

    private void push() {
        activity.findViewById(R.id.stacksPushButton).performClick();
    }

    private void pop() {
        activity.findViewById(R.id.stackPopButton).performClick();
    }

    @Test
    public void pushAddsItemsAndPopTakesTheTopOne() {
        push();
        push();
        List<String> pushed = drawnTexts(stackView);
        assertEquals(2, pushed.size());

        pop();
        // After one pop, only the text that was drawn first before the pop may remain, so the item
        // removed is the other one, the top.
        assertEquals(pushed.subList(0, 1), drawnTexts(stackView));
    }

    @Test
    public void fifthPushShowsFullMessage() {
        for (int i = 0; i < 5; i++) {
            push();
        }
        assertEquals("Stack is full!", ShadowToast.getTextOfLatestToast());
        // The refused fifth push leaves the four earlier items drawn.
        assertEquals(4, drawnTexts(stackView).size());
    }

    @Test
    public void popOfEmptyStackShowsEmptyMessage() {
        pop();
        assertEquals("Stack is empty!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, drawnTexts(stackView).size());
    }
}
