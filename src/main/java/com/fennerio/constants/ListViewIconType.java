package com.fennerio.constants;

/**
 * Kind of a menu row, which picks its icon.
 */
public enum ListViewIconType {
	THEORY, ANIMATION, SETTINGS, CONTACT
}
