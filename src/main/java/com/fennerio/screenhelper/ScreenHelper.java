/*
 * Converts density-independent sizes to pixels, using density for layout sizes and scaledDensity
 * for text.
 */
package com.fennerio.screenhelper;

import android.content.Context;

public class ScreenHelper {

	public static int transformDensity(Context context, int exactPixelValue) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel: 50 at
		// density 1.5 gives 75.5, cast to 75.
		return (int) (exactPixelValue * density + 0.5f);
	}
	
	public static int transformTextDensity(Context context, int exactPixelValue) {
		float density = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (exactPixelValue * density + 0.5f);
	}
}
