package com.fennerio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as its host, as a person would: opens one of the five launcher
 * menus, taps a row, then works the named views, and writes a PNG of the window shown last.
 * Not a test (Surefire's default includes skip it); run it as the README says, with
 * -Dmenu=Sorting|DataStructures|GraphAlgorithms|Search|Maze, -Drow=N, -Dclick=a,b,..., -Dwait=ms,
 * -Dout=file.png, on a 1080x1920 phone screen. A click is a view id name (a click on it, ignored if the view
 * is disabled), name@x:y (a tap at x,y in the view) or name@x:y>x2:y2 (a drag).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {

	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(Class.forName("com.fennerio.app."
				+ System.getProperty("menu", "Sorting") + "MainActivity").asSubclass(Activity.class)).setup().get();
		String row = System.getProperty("row", "");
		if (!row.isEmpty()) {
			ListView list = findList(activity.getWindow().getDecorView());
			int position = Integer.parseInt(row);
			list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
			Intent next = shadowOf(activity).getNextStartedActivity();
			System.out.println("row " + row + " starts " + (next == null ? "nothing" : next.getComponent().getClassName()));
			if (next != null) {
				activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
			}
		}
		settle(500);
		for (String click : System.getProperty("click", "").split(",")) {
			if (click.isEmpty()) {
				continue;
			}
			String[] parts = click.split("@");
			View view = activity.findViewById(activity.getResources().getIdentifier(parts[0], "id", "com.fennerio.app"));
			boolean ignored = parts.length == 1 && !view.isEnabled();
			if (parts.length == 1 && !ignored) {
				view.performClick();
			} else if (parts.length > 1) {
				String[] points = parts[1].split(">");
				float[] from = point(points[0]);
				float[] to = point(points[points.length - 1]);
				touch(view, MotionEvent.ACTION_DOWN, from);
				for (int step = 1; points.length > 1 && step <= 20; step++) {
					touch(view, MotionEvent.ACTION_MOVE, new float[] {from[0] + (to[0] - from[0]) * step / 20,
							from[1] + (to[1] - from[1]) * step / 20});
				}
				touch(view, MotionEvent.ACTION_UP, to);
			}
			settle(300);
			System.out.println(click + (ignored ? ": view is disabled, click ignored" : "") + ": message "
					+ ShadowToast.getTextOfLatestToast());
		}
		settle(Long.parseLong(System.getProperty("wait", "3000")));
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(System.getProperty("out", "target/screen.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ListView list = findList(group.getChildAt(i));
				if (list != null) {
					return list;
				}
			}
		}
		return null;
	}

	private static float[] point(String text) {
		String[] xy = text.split(":");
		return new float[] {Float.parseFloat(xy[0]), Float.parseFloat(xy[1])};
	}

	private static void touch(View view, int action, float[] at) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Lets the worker threads of the animations run while the main looper handles their posts. */
	private static void settle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
	}
}
