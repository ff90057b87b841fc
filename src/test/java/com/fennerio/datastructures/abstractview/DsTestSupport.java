package com.fennerio.datastructures.abstractview;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.fennerio.datastructures.model.BSTNode;

import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

/**
 * Shared helpers of the data structures tests: the tree views' state (this package sees their
 * protected fields), the texts a view draws, and a bounded wait for the animation threads.
 */
public final class DsTestSupport {

    private DsTestSupport() {
    }

    public static List<BSTNode> nodes(TreeView view) {
        synchronized (view.nodes) {
            return new ArrayList<>(view.nodes);
        }
    }

    public static BSTNode root(TreeView view) {
        return view.rootNode;
    }

    public static List<Integer> sortedList(TreeView view) {
        return view.heapSortedArray;
    }

    /** The texts that one onDraw of the view writes, in drawing order. */
    public static List<String> drawnTexts(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.add(shadow.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    public static int iconOf(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicks while holding the main message queue's lock: the animation thread then stops at its
     * first post to the UI thread, so once progress leaves 0 (waited for up to 5 s) check sees
     * the state after exactly its first step.
     */
    public static void clickAndAwaitFirstStep(View button, IntSupplier progress, Runnable check) {
        synchronized (Looper.getMainLooper().getQueue()) {
            button.performClick();
            long end = System.currentTimeMillis() + 5_000;
            while (progress.getAsInt() == 0 && System.currentTimeMillis() < end) {
                Thread.onSpinWait();
            }
            check.run();
        }
    }

    /** Runs the main looper until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        idleUntil(condition, null, null);
    }

    public static void idleUntil(BooleanSupplier condition, Runnable eachRound) {
        idleUntil(condition, eachRound, null);
    }

    /**
     * Runs the main looper until the condition holds, running eachRound in every round. Each
     * round starts as soon as progress (if given) changes, or after 1 to 2 ms, and holds the main message queue's
     * lock, so an animation thread stops at its next post to the UI thread: the rounds see the
     * states between its steps.
     */
    public static void idleUntil(BooleanSupplier condition, Runnable eachRound, IntSupplier progress) {
        Looper mainLooper = Looper.getMainLooper();
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            synchronized (mainLooper.getQueue()) {
                ShadowLooper.idleMainLooper();
                if (eachRound != null) {
                    eachRound.run();
                }
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            if (System.currentTimeMillis() > deadline) {
                fail("animation did not finish");
            }
            if (progress == null) {
                pause();
                continue;
            }
            int last = progress.getAsInt();
            long gapEnd = System.nanoTime() + 2_000_000;
            while (System.nanoTime() < gapEnd && progress.getAsInt() == last) {
                Thread.onSpinWait();
            }
        }
    }

    /** The lock of the view's node list, which the animation thread takes to change it. */
    public static Object nodesLock(TreeView view) {
        return view.nodes;
    }

    public static void pause() {
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
