/*
 * Holds an ordinary list entry with a name, an icon type and a lock flag; the adapter picks the
 * row's icon from the type. Any field a constructor leaves unset keeps its Java default, so type
 * is null and each flag is false.
 */
package com.fennerio.topicslistview;

import com.fennerio.constants.ListViewIconType;

public class NormalListItem implements TopicsListItem {
	private String child;
	private boolean isAnimation;
	private boolean isQuiz;
	private ListViewIconType type;
	private boolean isLocked;

	public NormalListItem(String child, ListViewIconType type) {
		this.child = child;
		this.type = type;
	}
	
	public NormalListItem(String child, ListViewIconType type, boolean isLocked) {
		this.child = child;
		this.type = type;
		this.isLocked = isLocked;
	}
	
	public boolean isLocked(){
		return isLocked;
	}

	/**
	 * With no type given, the adapter shows the settings icon for this item.
	 */
	public NormalListItem(String child) {
		this.child = child;
	}
	
	public boolean isQuiz(){
		return isQuiz;
	}
	
	public ListViewIconType getType(){
		return type;
	}

	public boolean isAnimation(){
		return isAnimation;
	}
	
	@Override
	public String getName() {
		return child;
	}

	@Override
	public boolean isFirstImage() {
		return false;
	}

	@Override
	public int getColor() {
		return 0;
	}

	@Override
	public boolean isHeader() {
		return false;
	}

}
