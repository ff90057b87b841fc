/*
 * Opens each sorting theory screen and checks what its text views show. Most screens go through
 * assertScreen, which checks one prose view and one code view. Screens with several sections add
 * assertText checks on the activity it returns. The overview screen gets only a single fragment
 * check.
 */
package com.fennerio.sorting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.sorting.bogo.BogoSortActivity;
import com.fennerio.sorting.bubble.BubbleSortActivity;
import com.fennerio.sorting.cocktail.CocktailSortActivity;
import com.fennerio.sorting.insertion.InsertionSortActivity;
import com.fennerio.sorting.merge.MergeSortActivity;
import com.fennerio.sorting.noncomparison.NonComparisonSortActivity;
import com.fennerio.sorting.overview.AlgorithmsOverviewActivity;
import com.fennerio.sorting.quick.QuickSortActivity;
import com.fennerio.sorting.selection.SelectionSortActivity;
import com.fennerio.sorting.shell.ShellSortActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each theory screen shows its text, with the HTML rendered, and its code sample with its line
 * breaks.
 */
@RunWith(RobolectricTestRunner.class)
public class SortingTheoryScreensTest {

    /**
     * The overview has no code view checked here, so one fragment in one text view is all that is
     * asserted.
     */
    @Test
    public void overviewShowsText() {
        Activity activity = Robolectric.buildActivity(AlgorithmsOverviewActivity.class).setup().get();
        assertText(activity, R.id.bubbleSortLastParagraph, "lower bound");
    }

    @Test
    public void bogoSortShowsTextAndCode() {
        // The method name followed by "(" must appear in the code sample.
        assertScreen(BogoSortActivity.class, R.id.bogoSortIntroduction, R.id.bogoSortCodeView, "bogoSort(");
    }

    @Test
    public void bubbleSortShowsTextAndCode() {
        assertScreen(BubbleSortActivity.class, R.id.bubbleSortRunningTime, R.id.bubbleSortCodeView, "bubbleSort(");
    }

    @Test
    public void cocktailSortShowsTextAndCode() {
        assertScreen(CocktailSortActivity.class, R.id.cocktailSortIntroduction, R.id.cocktailSortCodeView, "cocktailSort(");
    }

    @Test
    public void insertionSortShowsTextAndCode() {
        assertScreen(InsertionSortActivity.class, R.id.insertionSortIntroduction, R.id.insertionSortCodeView, "insertionSort(");
    }

    @Test
    public void selectionSortShowsTextAndCode() {
        // Selection sort's prose check uses its small-arrays section instead of an introduction.
        assertScreen(SelectionSortActivity.class, R.id.selectionSortSmallArrays, R.id.selectionSortCodeView, "selectionSort(");
    }

    @Test
    public void shellSortShowsTextAndCode() {
        assertScreen(ShellSortActivity.class, R.id.shellLast, R.id.shellSortCodeView, "shellSort(");
    }

    @Test
    public void mergeSortShowsTextAndCode() {
        // Merge sort spreads its prose over several sections and its code over three views, so
        // each extra view gets its own fragment check.
        Activity activity = assertScreen(MergeSortActivity.class, R.id.mergeSortIntroduction, R.id.merge1CodeView, "mergeSort(");
        assertText(activity, R.id.mergeSortLastSection, "N logN");
        assertText(activity, R.id.merge2CodeView, "merge(");
        assertText(activity, R.id.merge3CodeView, "new int[");
    }

    @Test
    public void quickSortShowsTextAndCode() {
        // Quick sort's code is split over two views, and the second must show partition(.
        Activity activity = assertScreen(QuickSortActivity.class, R.id.quickSortIntro, R.id.quick1CodeView, "quickSort(");
        assertText(activity, R.id.quick2CodeView, "partition(");
    }

    @Test
    public void nonComparisonSortShowsTextAndCode() {
        // This screen has two code samples, so counting sort is checked through assertScreen and
        // sortDistinct separately.
        Activity activity = assertScreen(NonComparisonSortActivity.class, R.id.countingSortFinal, R.id.countingSortCodeView, "countingSort(");
        assertText(activity, R.id.noncomparisonCodeView, "sortDistinct(");
    }

    /**
     * Prose longer than 50 characters with no "<" must be real text with its HTML rendered. The
     * code view must contain the method name and a line break followed by four spaces, which shows
     * its indentation survived. The activity is returned for further checks.
     */
    private static Activity assertScreen(Class<? extends Activity> activityClass, int textId, int codeId, String method) {
        Activity activity = Robolectric.buildActivity(activityClass).setup().get();
        String text = ((TextView) activity.findViewById(textId)).getText().toString();
        assertTrue(text.length() > 50);
        assertFalse(text, text.contains("<"));
        assertTrue(assertText(activity, codeId, method).contains("\n    "));
        return activity;
    }

    /**
     * The full text is the failure message, so a failing test shows what the view really held. The
     * text is returned so callers can check more.
     */
    private static String assertText(Activity activity, int id, String fragment) {
        String text = ((TextView) activity.findViewById(id)).getText().toString();
        assertTrue(text, text.contains(fragment));
        return text;
    }
}
