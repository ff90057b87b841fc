/*
 * Binds a list of TopicsListItem entries to rows of a topics list and picks one of four layouts
 * per entry: a banner image row, a colored header row, a locked row, or a normal row with a type
 * icon. getView inflates a row and tags it with a ViewHolder only when no recycled view is passed
 * in. It then sets the label text on every call. Because each position reports its own view type,
 * a recycled view always comes from the same position, so its layout and holder still match that
 * entry.
 */
package com.fennerio.topicslistview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;
import com.fennerio.constants.ListViewIconType;

import java.util.List;

public class AlgorithmsListViewAdapter extends BaseAdapter {
	private Context context;
	private List<TopicsListItem> items;
	private LayoutInflater layoutInflater;
	private int counter;

	private class ViewHolder{
		protected TextView textViewLabel;
	}

	public AlgorithmsListViewAdapter(Context context, List<TopicsListItem> items) {
		this.context = context;
		this.items = items;
		this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * One view type per item keeps the list from reusing a row built for one position at another;
	 * with 3 items there are 3 types.
	 */
	@Override
	public int getViewTypeCount() {
		return getCount();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Using the position as the type keeps each type in the range 0 to getViewTypeCount() - 1, as
	 * BaseAdapter requires.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder viewHolder;

		// Creates a ViewHolder and stores a reference to the label view for this type of object.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			// isFirstImage must be tested before isHeader, because FirstImageItem also reports
			// isHeader as true.
			if(items.get(position).isFirstImage()){
				// No label is looked up for this row, so the holder's textViewLabel stays null.
				view = layoutInflater.inflate(R.layout.list_item_firstimage, null, true);
			} else if(items.get(position).isHeader()){
				++counter;
				view = layoutInflater.inflate(R.layout.list_item_separator, null, true);
				viewHolder.textViewLabel = (TextView) view.findViewById(R.id.listViewSeparator);
				viewHolder.textViewLabel.setBackgroundColor(items.get(position).getColor());
				viewHolder.textViewLabel.setTextColor(Color.WHITE);
			} else if(items.get(position).isLocked() && !GameManager.INSTANCE.isProductPurchased()){
				view = layoutInflater.inflate(R.layout.list_item, null, true);
				ImageView listViewIcon = (ImageView) view.findViewById(R.id.listViewIcon);
				listViewIcon.setImageResource(R.drawable.lock_icon);
				
				if(GameManager.INSTANCE.isDarkMode()){
					view.setBackgroundColor(Color.parseColor("#606060"));
				} else{
					view.setBackgroundColor(Color.parseColor("#E4E4E4"));
				}
				
				viewHolder.textViewLabel = (TextView) view.findViewById(R.id.listViewText);
			} else{
				view = layoutInflater.inflate(R.layout.list_item, null, true);
				ImageView listViewIcon = (ImageView) view.findViewById(R.id.listViewIcon);
				
				if(items.get(position).getType() == ListViewIconType.ANIMATION){
					listViewIcon.setImageResource(R.drawable.animation_icon);
				} else if(items.get(position).getType() == ListViewIconType.THEORY){
					listViewIcon.setImageResource(R.drawable.book_icon);
				} else if(items.get(position).getType() == ListViewIconType.CONTACT) {
					listViewIcon.setImageResource(R.drawable.contact_icon);
				} else {
					listViewIcon.setImageResource(R.drawable.settings_icon);
				}
				
				viewHolder.textViewLabel = (TextView) view.findViewById(R.id.listViewText);
			}

			// The tag lets a recycled row hand back its holder without another findViewById.
			view.setTag(viewHolder);
		} else{
			view = convertView;
			// Retrieves the resourceholder from the tag of the view.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The first image item has no label
		if(!items.get(position).isFirstImage()){
			viewHolder.textViewLabel.setText(items.get(position).getName());	
		}

		return view;
	}

}
