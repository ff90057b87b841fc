/*
 * Builds the sorting menu: onCreate loads the layout, colors the list from GameManager's dark-mode
 * flag, fills listItems with an image row, one header per topic and that topic's theory, animation
 * and settings rows, and installs a listener that starts an activity chosen by the clicked
 * position. Click positions are indices into listItems, so adding, removing or reordering a row
 * means renumbering every later position in both the if-chain and the switch. A separate helper
 * paints the window's decor view and a background view for the current mode.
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
import com.fennerio.speedsettings.SortingConstantSettings;
import com.fennerio.contact.ContactActivity;
import com.fennerio.datastructures.heaps.HeapSortActivity;
import com.fennerio.sorting.bogo.BogoSortActivity;
import com.fennerio.sorting.bogo.BogoSortVisualizationActivity;
import com.fennerio.sorting.bubble.BubbleSortActivity;
import com.fennerio.sorting.bubble.BubbleSortVisualizerActivity;
import com.fennerio.sorting.cocktail.CocktailSortActivity;
import com.fennerio.sorting.cocktail.CocktailSortVisualizerActivity;
import com.fennerio.sorting.heapsort.SortingHeapSortVisualizerActivity;
import com.fennerio.sorting.insertion.InsertionSortActivity;
import com.fennerio.sorting.insertion.InsertionSortVisualizerActivity;
import com.fennerio.sorting.merge.MergeSortActivity;
import com.fennerio.sorting.merge.MergeSortVisualizerActivity;
import com.fennerio.sorting.noncomparison.NonComparisonSortActivity;
import com.fennerio.sorting.overview.AlgorithmsOverviewActivity;
import com.fennerio.sorting.quick.QuickSortActivity;
import com.fennerio.sorting.quick.QuickSortVisualizerActivity;
import com.fennerio.sorting.selection.SelectionSortActivity;
import com.fennerio.sorting.selection.SelectionSortVisualizerActivity;
import com.fennerio.sorting.shell.ShellSortActivity;
import com.fennerio.sorting.shell.ShellSortVisualizerActivity;
import com.fennerio.topicslistview.AlgorithmsListViewAdapter;
import com.fennerio.topicslistview.FirstImageItem;
import com.fennerio.topicslistview.HeaderItem;
import com.fennerio.topicslistview.NormalListItem;
import com.fennerio.topicslistview.TopicsListItem;

import java.util.ArrayList;
import java.util.List;

public class SortingMainActivity extends Activity {

	/**
	 * Assigned once in onCreate and used only there, to receive the adapter and the click
	 * listener.
	 */
	private ListView algorithmListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_sorting_main);
		algorithmListView = (ListView) findViewById(R.id.sortingListView);
		// Only the list gets a color; the surrounding view keeps the layout's background in both
		// modes.
		if(GameManager.INSTANCE.isDarkMode()) {
			algorithmListView.setBackgroundColor(Color.BLACK);
		} else {
			algorithmListView.setBackgroundColor(Color.WHITE);
		}
		// Final indices: 0 image, 1 header, 2 overview; from 3 on each sorting section takes four
		// rows, header then theory, animation and settings, so section k (Bogo is 0) starts at 3 +
		// 4k. Heapsort is k = 8, header at 35, rows 36 to 38; then 39 header, 40 non-comparison
		// theory, 41 header and 42 contact.
		List<TopicsListItem> listItems = new ArrayList<>();
		
		listItems.add(new FirstImageItem());
		
		listItems.add(new HeaderItem("SORTING BASICS", ColorConstants.MENU_YELLOW));
		// This section has a single row, which is why the four-row pattern starts at index 3
		// rather than 2.
		listItems.add(new NormalListItem("Sorting Algorithms Overview", ListViewIconType.THEORY));
		
		listItems.add(new HeaderItem("BOGO SORT", ColorConstants.MENU_YELLOW));
		listItems.add(new NormalListItem("Bogo Sort Theory", ListViewIconType.THEORY));
		listItems.add(new NormalListItem("Bogo Sort Animation", ListViewIconType.ANIMATION));
		// Every settings row in this menu, at 6, 10, 14, 18, 22, 26, 30, 34 and 38, opens the same
		// SortingConstantSettings screen.
		listItems.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));
		
		listItems.add(new HeaderItem("BUBBLE SORT", ColorConstants.MENU_YELLOW));
		listItems.add(new NormalListItem("Bubble Sort Theory", ListViewIconType.THEORY));
		listItems.add(new NormalListItem("Bubble Sort Animation", ListViewIconType.ANIMATION));
		listItems.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));
		
		listItems.add(new HeaderItem("COCKTAIL SORT", ColorConstants.MENU_YELLOW));
		listItems.add(new NormalListItem("Cocktail Sort Theory", ListViewIconType.THEORY));
		listItems.add(new NormalListItem("Cocktail Sort Animation", ListViewIconType.ANIMATION));
		listItems.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));
		
		listItems.add(new HeaderItem("SELECTION SORT", ColorConstants.MENU_YELLOW));
		listItems.add(new NormalListItem("Selection Sort Theory", ListViewIconType.THEORY));
		listItems.add(new NormalListItem("Selection Sort Animation", ListViewIconType.ANIMATION));
		listItems.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));
		
		listItems.add(new HeaderItem("INSERTION SORT", ColorConstants.MENU_YELLOW));
		listItems.add(new NormalListItem("Insertion Sort Theory", ListViewIconType.THEORY));
		listItems.add(new NormalListItem("Insertion Sort Animation", ListViewIconType.ANIMATION));
		listItems.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));
		
		listItems.add(new HeaderItem("SHELL SORT", ColorConstants.MENU_YELLOW));
		listItems.add(new NormalListItem("Shell Sort Theory", ListViewIconType.THEORY));
		listItems.add(new NormalListItem("Shell Sort Animation", ListViewIconType.ANIMATION));
		listItems.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));
		
		listItems.add(new HeaderItem("MERGE SORT", ColorConstants.MENU_YELLOW));
		listItems.add(new NormalListItem("Merge Sort Theory", ListViewIconType.THEORY));
		listItems.add(new NormalListItem("Merge Sort Animation", ListViewIconType.ANIMATION));
		listItems.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));
		
		listItems.add(new HeaderItem("QUICKSORT", ColorConstants.MENU_YELLOW));
		listItems.add(new NormalListItem("Quicksort Theory", ListViewIconType.THEORY));
		listItems.add(new NormalListItem("Quicksort Animation", ListViewIconType.ANIMATION));
		listItems.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));
		
		listItems.add(new HeaderItem("HEAPSORT", ColorConstants.MENU_YELLOW));
		// Heapsort theory opens HeapSortActivity from the datastructures.heaps package, while its
		// animation comes from sorting.heapsort.
		listItems.add(new NormalListItem("Heapsort Theory", ListViewIconType.THEORY));
		listItems.add(new NormalListItem("Heapsort Animation", ListViewIconType.ANIMATION));
		listItems.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));
		
		listItems.add(new HeaderItem("NON-COMPARISON BASED SORTING", ColorConstants.MENU_YELLOW));
		// This section has a theory row only, with no animation or settings rows, so it takes two
		// positions (39 and 40) instead of four.
		listItems.add(new NormalListItem("Non-Comparison Based Sorting", ListViewIconType.THEORY));
		
		listItems.add(new HeaderItem("OTHER", ColorConstants.MENU_YELLOW));
		listItems.add(new NormalListItem("Contact the Author", ListViewIconType.CONTACT));
		
		
		
		AlgorithmsListViewAdapter adapter = new AlgorithmsListViewAdapter(this, listItems);
		
		algorithmListView.setAdapter(adapter);
		
		// Positions include the image and header rows
		algorithmListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		    	// The cocktail (12 to 14), insertion (20 to 22) and quicksort (32 to 34) rows are
		    	// handled by these separate if tests instead of the switch; none of those
		    	// positions is also a switch case, so each click still starts at most one
		    	// activity.
		    	if(position==20) { startActivity(new Intent(SortingMainActivity.this, InsertionSortActivity.class)); }
		    	if(position==21) { startActivity(new Intent(SortingMainActivity.this, InsertionSortVisualizerActivity.class)); }
		    	if(position==22) { startActivity(new Intent(SortingMainActivity.this, SortingConstantSettings.class)); }
		    	if(position==12) { startActivity(new Intent(SortingMainActivity.this, CocktailSortActivity.class)); }
		    	if(position==13) { startActivity(new Intent(SortingMainActivity.this, CocktailSortVisualizerActivity.class)); }
		    	if(position==14) { startActivity(new Intent(SortingMainActivity.this, SortingConstantSettings.class)); }
		    	if(position==32) { startActivity(new Intent(SortingMainActivity.this, QuickSortActivity.class)); }
		    	if(position==33) { startActivity(new Intent(SortingMainActivity.this, QuickSortVisualizerActivity.class)); }
		    	if(position==34) { startActivity(new Intent(SortingMainActivity.this, SortingConstantSettings.class)); }
		    	
		    	// Positions that match neither the ifs nor any case, the image row and every
		    	// header (0, 1, 3, 7, 11 and so on up to 41), start nothing.
		    	switch(position) {
		    //TopicsListItem 2
		    	case 2: startActivity(new Intent(SortingMainActivity.this, AlgorithmsOverviewActivity.class));
   							break;
		    // Contact is the last of the 43 rows, so its position is 42.
		    case 42: startActivity(new Intent(SortingMainActivity.this, ContactActivity.class));
    					break;
		    //TopicsListItem 4
		    case 4: startActivity(new Intent(SortingMainActivity.this, BogoSortActivity.class));
 							break;
		   case 5: startActivity(new Intent(SortingMainActivity.this, BogoSortVisualizationActivity.class));
 							break;
		   case 6: startActivity(new Intent(SortingMainActivity.this, SortingConstantSettings.class));
 							break;
		   
   		    //TopicsListItem 8
   		    case 8: startActivity(new Intent(SortingMainActivity.this, BubbleSortActivity.class));
	   							break;
			    case 9: startActivity(new Intent(SortingMainActivity.this, BubbleSortVisualizerActivity.class));
	   							break;
			    case 10: startActivity(new Intent(SortingMainActivity.this, SortingConstantSettings.class));
	   							break;
		    
		    //TopicsListItem 16
		    case 16: startActivity(new Intent(SortingMainActivity.this, SelectionSortActivity.class));
   							break;
		    case 17: startActivity(new Intent(SortingMainActivity.this, SelectionSortVisualizerActivity.class));
   							break;
		    case 18: startActivity(new Intent(SortingMainActivity.this, SortingConstantSettings.class));
   							break;
		    
		  //TopicsListItem 24
		    case 24: startActivity(new Intent(SortingMainActivity.this, ShellSortActivity.class));
		    						  break;
		    case 25: startActivity(new Intent(SortingMainActivity.this, ShellSortVisualizerActivity.class));
		    							break;
		    case 26: startActivity(new Intent(SortingMainActivity.this, SortingConstantSettings.class));
		    							break;
		    
		    //TopicsListItem 28
		    case 28: startActivity(new Intent(SortingMainActivity.this, MergeSortActivity.class));
					break;
			case 29: startActivity(new Intent(SortingMainActivity.this, MergeSortVisualizerActivity.class));
					break;
			case 30: startActivity(new Intent(SortingMainActivity.this, SortingConstantSettings.class));
					break;
			
			//TopicsListItem 36
			case 36: startActivity(new Intent(SortingMainActivity.this, HeapSortActivity.class));
				 	 break;
			case 37: startActivity(new Intent(SortingMainActivity.this, SortingHeapSortVisualizerActivity.class));
			 		break;
			case 38: startActivity(new Intent(SortingMainActivity.this, SortingConstantSettings.class));
		 			break;
			// Position 40 is the only non-comparison row; its header at 39 has no case.
			case 40: startActivity(new Intent(SortingMainActivity.this, NonComparisonSortActivity.class));
					break;
			
			}
		    }
		});
		
	}
	
	/**
	 * Paints both the window's decor view and the view with id starting_activity_background_id,
	 * black in dark mode and white otherwise. It looks that view up with findViewById, so
	 * setContentView must already have installed a layout containing that id, or the lookup
	 * returns null.
	 */
	private void initializeLightMode() {
		View viewForBackgroundColor = (View) findViewById(R.id.starting_activity_background_id);
		if(GameManager.INSTANCE.isDarkMode()) {
			// The decor view is the window's root, so coloring it also covers any area the content
			// layout leaves transparent.
			this.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
			viewForBackgroundColor.setBackgroundColor(Color.BLACK);
		} else {
			this.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
			viewForBackgroundColor.setBackgroundColor(Color.WHITE);
		}
		
	}
	
}
