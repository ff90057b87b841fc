package com.fennerio.constants;

/**
 * ARGB colours of the app. All distinct: the views compare them with ==.
 */
public class ColorConstants {

	public static final int APP_GREEN = 0xFF50A856;
	public static final int APP_YELLOW = 0xFFE6A702;
	public static final int APP_PURPLE = 0xFF9B59B6;
	public static final int APP_SORTING_ITEMS_BLUE = 0xFF4A90E2;
	public static final int APP_BLUE = 0xFF64A9E5;
	public static final int APP_GRAY = 0xFF7F7F7F;
	public static final int APP_BLACK = 0xFF212121;
	public static final int MENU_YELLOW = 0xFFE6A703;
	public static final int MENU_LILA = 0xFF9575CD;
}
