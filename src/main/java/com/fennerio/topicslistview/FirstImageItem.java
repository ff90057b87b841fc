/*
 * Marks the banner image row at the top of the list. It has no name, color or icon type, and it
 * reports both isFirstImage and isHeader as true; the adapter checks isFirstImage first, so this
 * row gets the image layout.
 */
package com.fennerio.topicslistview;

import com.fennerio.constants.ListViewIconType;

public class FirstImageItem implements TopicsListItem {

	@Override
	public String getName() {
		return "";
	}

	@Override
	public boolean isFirstImage() {
		return true;
	}

	@Override
	public int getColor() {
		return 0;
	}

	@Override
	public boolean isHeader() {
		return true;
	}

	@Override
	public ListViewIconType getType() {
		return null;
	}

	@Override
	public boolean isQuiz() {
		return false;
	}

	@Override
	public boolean isLocked() {
		return false;
	}

}
