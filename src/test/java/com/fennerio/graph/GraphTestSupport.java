/*
 * Helps the graph tests act as a user on a graph visualizer screen. The constructor builds the
 * screen with a one-unit animation speed and vertex size 20, then looks up the view and start
 * button. tap, drag and fourVertices send synthetic touch events to build a graph. runFrom and
 * waitForRun press start and poll until the button is enabled again. field reads private state of
 * the view by reflection for the assertions.
 */
package com.fennerio.graph;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.fennerio.constants.Constants;
import com.fennerio.graph.model.Vertex;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Drives a graph visualizer as a user would: taps, drags, button presses, waiting for the run. */
public final class GraphTestSupport {
    public final Activity activity;
    public final View view;
    public final ImageButton button;

    public GraphTestSupport(Class<? extends Activity> screen, int viewId, int buttonId) {
        // Speed 1 keeps each animated step short, so runs finish within the wait loop. Both values
        // are static and stay set after the test.
        Constants.SPEED_OF_GRAPH_ANIMATION = 1;
        Constants.SIZE_OF_VERTICES = 20;
        activity = Robolectric.buildActivity(screen).setup().get();
        // Runs posted work so the view is laid out before any touch is sent.
        ShadowLooper.idleMainLooper();
        view = activity.findViewById(viewId);
        button = activity.findViewById(buttonId);
        // Taps need a view with a non-zero size to land on.
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        // Fails early if the view has no vertexes field anywhere in its class chain.
        assertNotNull(field(view, "vertexes"));
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both "now", and the meta state is 0. recycle then hands the
        // event back to MotionEvent's pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Drags from vertex a to vertex b (1-based ids, in creation order), times times. */
    public void drag(int a, int b, int times) {
        for (int i = 0; i < times; i++) {
            // Positions are read again on each pass from the view's current list.
            Vertex from = vertex(a), to = vertex(b);
            touch(MotionEvent.ACTION_DOWN, from.getX(), from.getY());
            // A move halfway between the two vertices comes before the release on the end vertex.
            touch(MotionEvent.ACTION_MOVE, (from.getX() + to.getX()) / 2, (from.getY() + to.getY()) / 2);
            touch(MotionEvent.ACTION_UP, to.getX(), to.getY());
        }
    }

    /** Four vertices: 1 (60,60), 2 (220,60), 3 (60,200), 4 (220,200). */
    public void fourVertices() {
        tap(60, 60);
        tap(220, 60);
        tap(60, 200);
        tap(220, 200);
    }

    public Vertex vertex(int id) {
        // Ids are 1-based in creation order, so id 1 is list index 0.
        return this.<List<Vertex>>field(view, "vertexes").get(id - 1);
    }

    /** Presses start, taps the start vertex, presses start again and waits for the run's end. */
    public void runFrom(int startId) {
        // The first press enters start-vertex selection, the touch down on the vertex selects it,
        // and the second press starts the run. Pressing without a selection behaves otherwise, as
        // ShortestPathAnimationsTest shows.
        button.performClick();
        Vertex start = vertex(startId);
        touch(MotionEvent.ACTION_DOWN, start.getX(), start.getY());
        button.performClick();
        waitForRun();
    }

    public void waitForRun() {
        // The run must have disabled the button; an enabled button here means it never started.
        assertTrue(!button.isEnabled());
        // Polls at most 3000 times with a 5 ms sleep, about 15 seconds, idling the main looper so
        // that posted UI updates run.
        for (int i = 0; i < 3000 && !button.isEnabled(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("run did not finish", button.isEnabled());
        // The result is drawn without error.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @SuppressWarnings("unchecked")
    public <T> T field(Object owner, String name) {
        // Walks up the superclasses, so a field declared in a base view class is still found.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
