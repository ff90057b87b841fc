package com.fennerio.common;

/**
 * App-wide state read by every screen. Nothing in the app switches dark mode on or records a
 * purchase, so both answer false: light mode, and the product not purchased.
 */
public enum GameManager {
	INSTANCE;

	public boolean isDarkMode() {
		return false;
	}

	public boolean isProductPurchased() {
		return false;
	}
}
