/*
 * Holds a section title and a color int for a header row. The adapter shows the title as white
 * text on a background of that color. It has no icon type and is never locked or a quiz.
 */
package com.fennerio.topicslistview;

import com.fennerio.constants.ListViewIconType;

public class HeaderItem implements TopicsListItem {
	private String header;
	private int color;
	
	public HeaderItem(String header, int color) {
		this.header = header;
		this.color = color;
	}

	@Override
	public String getName() {
		return header;
	}

	@Override
	public boolean isFirstImage() {
		return false;
	}

	@Override
	public int getColor() {
		return color;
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
