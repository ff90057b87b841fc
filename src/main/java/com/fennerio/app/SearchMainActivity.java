/*
 * Builds the searching menu: onCreate sets the search layout, colors it from GameManager's
 * dark-mode flag, lists an image row, two algorithm sections and a contact row, and installs a
 * listener that turns a clicked position into an activity launch. The listener's case numbers are
 * indices into listItems, so the list and the switch have to be changed together.
 */
package com.fennerio.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fennerio.common.GameManager;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.ListViewIconType;
import com.fennerio.speedsettings.SearchConstantSettings;
import com.fennerio.contact.ContactActivity;
import com.fennerio.search.binary.BinarySearchActivity;
import com.fennerio.search.binary.BinarySearchVisualizationActivity;
import com.fennerio.search.linear.LinearSearchActivity;
import com.fennerio.search.linear.LinearSearchVisualizationActivity;
import com.fennerio.topicslistview.AlgorithmsListViewAdapter;
import com.fennerio.topicslistview.FirstImageItem;
import com.fennerio.topicslistview.HeaderItem;
import com.fennerio.topicslistview.NormalListItem;
import com.fennerio.topicslistview.TopicsListItem;

import java.util.ArrayList;
import java.util.List;

public class SearchMainActivity extends Activity {
	
	/**
	 * Assigned in onCreate and used there only, to attach the adapter and the click listener.
	 */
	private ListView algorithmListView; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_search_main);
		
		algorithmListView = (ListView) findViewById(R.id.searchListView);
		List<TopicsListItem> listItems = new ArrayList<>();
		
		View viewForBackgroundColor  = findViewById(R.id.search_main_menu_id);
		// Dark mode blackens both the list and its container; light mode whitens only the list,
		// leaving the container at its layout color.
		if(GameManager.INSTANCE.isDarkMode()) {
			algorithmListView.setBackgroundColor(Color.BLACK);
			viewForBackgroundColor.setBackgroundColor(Color.BLACK);
		} else {
			algorithmListView.setBackgroundColor(Color.WHITE);
		}
		// Resulting positions: 0 image, 1 and 5 headers, 2 to 4 the linear search rows, 6 to 8 the
		// binary search rows, 9 the last header and 10 the contact row.
		listItems.add(new FirstImageItem());
		
		listItems.add(new HeaderItem("LINEAR SEARCH", ColorConstants.MENU_LILA));
		listItems.add(new NormalListItem("Linear Search Theory", ListViewIconType.THEORY));
		listItems.add(new NormalListItem("Linear Search Animation", ListViewIconType.ANIMATION));
		listItems.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));
		
		listItems.add(new HeaderItem("BINARY (LOGARITHMIC) SEARCH", ColorConstants.MENU_LILA));
		listItems.add(new NormalListItem("Binary Search Theory", ListViewIconType.THEORY));
		listItems.add(new NormalListItem("Binary Search Animation", ListViewIconType.ANIMATION));
		listItems.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));
		
		listItems.add(new HeaderItem("OTHER", ColorConstants.MENU_LILA));
		listItems.add(new NormalListItem("Contact the Author", ListViewIconType.CONTACT));
		

		AlgorithmsListViewAdapter adapter = new AlgorithmsListViewAdapter(this, listItems);
		algorithmListView.setAdapter(adapter);
		
		algorithmListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Positions 0, 1, 5 and 9 have no case, so tapping the image or a header does
				// nothing; both settings rows (4 and 8) open SearchConstantSettings.
				switch(position) {
				case 2: startActivity(new Intent(SearchMainActivity.this, LinearSearchActivity.class));
						break;
				case 3: startActivity(new Intent(SearchMainActivity.this, LinearSearchVisualizationActivity.class));
						break;
				case 4: startActivity(new Intent(SearchMainActivity.this, SearchConstantSettings.class));
						break;	
				case 6: startActivity(new Intent(SearchMainActivity.this, BinarySearchActivity.class));
						break;
				case 7: startActivity(new Intent(SearchMainActivity.this, BinarySearchVisualizationActivity.class));
						break;
				case 8: startActivity(new Intent(SearchMainActivity.this, SearchConstantSettings.class));
						break;	
				// Contact is the eleventh and last row, hence position 10.
				case 10:startActivity(new Intent(SearchMainActivity.this, ContactActivity.class));
						break;
				}

			}
		});
	}
}
