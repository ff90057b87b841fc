/*
 * Lists the entry properties the adapter reads to choose each row's layout, label, color and icon.
 */
package com.fennerio.topicslistview;

import com.fennerio.constants.ListViewIconType;

public interface TopicsListItem {
	String getName();
	int getColor();
	boolean isFirstImage();
	boolean isHeader();
	ListViewIconType getType();
	boolean isQuiz();
	boolean isLocked();
}
