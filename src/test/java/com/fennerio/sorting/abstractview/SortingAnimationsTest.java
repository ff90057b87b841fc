/*
 * Starts each sorting animation from its button, waits until the run ends, then checks the final
 * bars and the reset. startAndFinish sets a fast speed and narrow bars, builds the activity and
 * waits for the button to come back. assertSortsAndResets then reads the SortingView's bars and
 * colours directly. The merge sort view is not used as a SortingView, so its test reads three
 * arrays by name through field.
 */
package com.fennerio.sorting.abstractview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;
import com.fennerio.sorting.bogo.BogoSortVisualizationActivity;
import com.fennerio.sorting.bubble.BubbleSortVisualizerActivity;
import com.fennerio.sorting.cocktail.CocktailSortVisualizerActivity;
import com.fennerio.sorting.heapsort.SortingHeapSortVisualizerActivity;
import com.fennerio.sorting.insertion.InsertionSortVisualizerActivity;
import com.fennerio.sorting.merge.MergeSortVisualizerActivity;
import com.fennerio.sorting.quick.QuickSortVisualizerActivity;
import com.fennerio.sorting.selection.SelectionSortVisualizerActivity;
import com.fennerio.sorting.shell.ShellSortVisualizerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * Each animation, started with its button, ends with the bars ascending and all green; the next
 * press resets the board.
 */
@RunWith(RobolectricTestRunner.class)
public class SortingAnimationsTest {

    /**
     * Each test builds its own activity, so runs never share a board.
     */
    @Test
    public void bubbleSortSortsAndResets() throws Exception {
        assertSortsAndResets(BubbleSortVisualizerActivity.class, R.id.bubbleSortView, R.id.startBubbleButton);
    }

    @Test
    public void cocktailSortSortsAndResets() throws Exception {
        assertSortsAndResets(CocktailSortVisualizerActivity.class, R.id.cocktailSortView, R.id.startCocktailButton);
    }

    @Test
    public void insertionSortSortsAndResets() throws Exception {
        assertSortsAndResets(InsertionSortVisualizerActivity.class, R.id.insertionSortView, R.id.startInsertionButton);
    }

    @Test
    public void heapSortSortsAndResets() throws Exception {
        assertSortsAndResets(SortingHeapSortVisualizerActivity.class, R.id.sortingHeapSortView, R.id.startSortingHeapSortButton);
    }

    @Test
    public void selectionSortSortsAndResets() throws Exception {
        assertSortsAndResets(SelectionSortVisualizerActivity.class, R.id.selectionSortView, R.id.startSelectionButton);
    }

    @Test
    public void shellSortSortsAndResets() throws Exception {
        assertSortsAndResets(ShellSortVisualizerActivity.class, R.id.shellView, R.id.startShellButton);
    }

    @Test
    public void quickSortSortsAndResets() throws Exception {
        assertSortsAndResets(QuickSortVisualizerActivity.class, R.id.quickSortView, R.id.startQuickButton);
    }

    @Test
    public void bogoSortKeepsToFiveBarsAndSorts() throws Exception {
        // Narrow bars would give 16 bars elsewhere; bogo sort keeps to 5 so that a run ends.
        SortingView view = assertSortsAndResets(BogoSortVisualizationActivity.class, R.id.bogoSortView, R.id.startBogoButton);
        assertEquals(5, view.rectangles.size());
    }

    @Test
    public void mergeSortSortsAndResets() throws Exception {
        // The merge sort view holds its bars as parallel arrays, each bar's height being bottom[i]
        // − top[i]. They are read by reflection with access checks turned off.
        Activity activity = startAndFinish(MergeSortVisualizerActivity.class, R.id.startMergeButton);
        Object view = activity.findViewById(R.id.mergeSortView);
        int[] top = (int[]) field(view, "top");
        int[] bottom = (int[]) field(view, "bottom");
        int[] colors = (int[]) field(view, "colors");
        assertTrue(top.length > 1);
        for (int i = 0; i < top.length; i++) {
            assertEquals(ColorConstants.APP_GREEN, colors[i]);
            if (i > 0) {
                // Heights must not decrease from left to right. Equal neighbours pass, so repeated
                // values still count as sorted.
                assertTrue(bottom[i - 1] - top[i - 1] <= bottom[i] - top[i]);
            }
        }

        ImageButton button = activity.findViewById(R.id.startMergeButton);
        button.performClick();
        ShadowLooper.idleMainLooper();
        // After the reset only the first bar's colour is checked.
        assertEquals(ColorConstants.APP_SORTING_ITEMS_BLUE, ((int[]) field(view, "colors"))[0]);
        assertEquals(R.drawable.play_icon, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    private static SortingView assertSortsAndResets(Class<? extends Activity> activityClass, int viewId, int buttonId)
            throws InterruptedException {
        Activity activity = startAndFinish(activityClass, buttonId);
        SortingView view = activity.findViewById(viewId);
        // At least two bars are needed for the order check below to test anything.
        assertTrue(view.rectangles.size() > 1);
        for (int i = 0; i < view.rectangles.size(); i++) {
            assertEquals(ColorConstants.APP_GREEN, view.colors[i]);
            if (i > 0) {
                // Equal heights pass, so a board with repeated values still counts as sorted.
                assertTrue(view.rectangles.get(i - 1).height() <= view.rectangles.get(i).height());
            }
        }

        // The second press draws a new blue board and shows the play icon again.
        ImageButton button = activity.findViewById(buttonId);
        button.performClick();
        // Idling the main looper runs any work queued by the click before the colours are read.
        ShadowLooper.idleMainLooper();
        for (int color : view.colors) {
            assertEquals(ColorConstants.APP_SORTING_ITEMS_BLUE, color);
        }
        assertEquals(R.drawable.play_icon, shadowOf(button.getDrawable()).getCreatedFromResId());
        return view;
    }

    /**
     * Starts the animation with the button and idles the main looper until the button shows the
     * clear state.
     */
    private static Activity startAndFinish(Class<? extends Activity> activityClass, int buttonId)
            throws InterruptedException {
        // Both constants are shared statics, so they are set before the activity builds its board.
        // Speed 1 keeps the pauses short, and width 10 gives many narrow bars.
        Constants.SPEED_OF_SORT_ANIMATION = 1;
        Constants.RECTANGLE_WIDTH = 10;
        Activity activity = Robolectric.buildActivity(activityClass).setup().get();
        ShadowLooper.idleMainLooper();

        ImageButton button = activity.findViewById(buttonId);
        button.performClick();
        assertFalse(button.isEnabled());
        // Up to 3000 rounds of a 5 ms sleep give the sorting thread at least 15 seconds. Each idle
        // applies work handed to the main thread, and the loop stops once the button is enabled
        // again.
        for (int i = 0; i < 3000 && !button.isEnabled(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(button.isEnabled());
        // The clear icon shows that the next press resets the board instead of starting a sort.
        assertEquals(R.drawable.clear_icon, shadowOf(button.getDrawable()).getCreatedFromResId());
        return activity;
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, not its superclasses, so a
     * field declared in a parent class would throw NoSuchFieldException.
     */
    private static Object field(Object object, String name) throws Exception {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }
}
