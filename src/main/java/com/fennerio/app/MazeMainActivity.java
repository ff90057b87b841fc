/*
 * Builds the maze-solver menu screen: onCreate loads a layout, blackens it when GameManager
 * reports dark mode, fills a list with an image row, section headers and entry rows, hands that
 * list to AlgorithmsListViewAdapter, and registers a click listener that maps the clicked row
 * position to an activity to start. Each row's index in listItems is the position the listener
 * receives, so inserting or removing a row shifts every later case number.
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
import com.fennerio.contact.ContactActivity;
import com.fennerio.graph.bfs.BreadthFirstSearchActivity;
import com.fennerio.graph.shortestpath.DijkstraAlgorithmActivity;
import com.fennerio.maze.astar.AStarMazeVisualizationActivity;
import com.fennerio.maze.astar.AStarSearchActivity;
import com.fennerio.maze.bfs.BFSMazeVisualizationActivity;
import com.fennerio.maze.dijkstra.DijkstraMazeVisualizationActivity;
import com.fennerio.speedsettings.MazeConstantSettings;
import com.fennerio.topicslistview.AlgorithmsListViewAdapter;
import com.fennerio.topicslistview.FirstImageItem;
import com.fennerio.topicslistview.HeaderItem;
import com.fennerio.topicslistview.NormalListItem;
import com.fennerio.topicslistview.TopicsListItem;

import java.util.ArrayList;
import java.util.List;

public class MazeMainActivity extends Activity {

	/**
	 * Set once in onCreate from the layout and used only there to attach the adapter and the click
	 * listener.
	 */
	private ListView algorithmListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Reuses the sorting menu's layout, so the ids looked up below belong to
		// activity_sorting_main.
		setContentView(R.layout.activity_sorting_main);
		algorithmListView = (ListView) findViewById(R.id.sortingListView);
		View viewForBackgroundColor  = findViewById(R.id.sorting_main_menu_id);
		// Only dark mode is handled here; in light mode neither view is given a color, so both
		// keep whatever background the layout declares.
		if(GameManager.INSTANCE.isDarkMode()) {
			algorithmListView.setBackgroundColor(Color.BLACK);
			viewForBackgroundColor.setBackgroundColor(Color.BLACK);
		}
		// Resulting positions: 0 is the image, 1, 5, 9 and 13 are headers, and each section's
		// theory, animation and settings rows follow its header in that order, e.g. the A* rows
		// sit at 10, 11 and 12.
		List<TopicsListItem> listItems = new ArrayList<>();
		
		listItems.add(new FirstImageItem());
		
		listItems.add(new HeaderItem("Breadth-First Search (BFS) Maze Solver", ColorConstants.APP_PURPLE));
		listItems.add(new NormalListItem("Breadth-First Search Theory", ListViewIconType.THEORY));
		listItems.add(new NormalListItem("Breadth-First Search Maze Animation", ListViewIconType.ANIMATION));
		// All three settings rows, at positions 4, 8 and 12, open the same MazeConstantSettings
		// screen.
		listItems.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));
		
		listItems.add(new HeaderItem("Dijkstra's Algorithm Maze Solver", ColorConstants.APP_PURPLE));
		listItems.add(new NormalListItem("Dijkstra's Algorithm Theory", ListViewIconType.THEORY));
		listItems.add(new NormalListItem("Dijkstra's Algorithm Maze Animation", ListViewIconType.ANIMATION));
		listItems.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));
		
		listItems.add(new HeaderItem("A* Search Maze Solver", ColorConstants.APP_PURPLE));
		listItems.add(new NormalListItem("A* Search Theory", ListViewIconType.THEORY));
		listItems.add(new NormalListItem("A* Search Maze Animation", ListViewIconType.ANIMATION));
		listItems.add(new NormalListItem("Animation Settings", ListViewIconType.SETTINGS));
		
		listItems.add(new HeaderItem("OTHER", ColorConstants.APP_PURPLE));
		listItems.add(new NormalListItem("Contact the Author", ListViewIconType.CONTACT));
		
		AlgorithmsListViewAdapter adapter = new AlgorithmsListViewAdapter(this, listItems);
		
		algorithmListView.setAdapter(adapter);
		
		// Positions include the image and header rows
		algorithmListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		    	// Positions with no case (0, 1, 5, 9 and 13, the image and header rows) fall
		    	// through the switch and start nothing.
		    	switch(position) {
		    	//BFS Maze Solver
		    	case 2: startActivity(new Intent(MazeMainActivity.this, BreadthFirstSearchActivity.class));
		    			break;
		    	case 3: startActivity(new Intent(MazeMainActivity.this, BFSMazeVisualizationActivity.class));
    						break;
		    	case 4: startActivity(new Intent(MazeMainActivity.this, MazeConstantSettings.class));
		    			break;
		    	//Dijkstra's Algorithm Maze Solver
		    	case 6: startActivity(new Intent(MazeMainActivity.this, DijkstraAlgorithmActivity.class));
		    			break;
		    	case 7: startActivity(new Intent(MazeMainActivity.this, DijkstraMazeVisualizationActivity.class));
		    			break;
		    	case 8: startActivity(new Intent(MazeMainActivity.this, MazeConstantSettings.class));
		    			break;
		    	//A* Maze Solver
		    	case 10: startActivity(new Intent(MazeMainActivity.this, AStarSearchActivity.class));
		    			break;
		    	case 11: startActivity(new Intent(MazeMainActivity.this, AStarMazeVisualizationActivity.class));
		    			break;
		    	case 12: startActivity(new Intent(MazeMainActivity.this, MazeConstantSettings.class));
		    			break;
		    	//Other
		    	case 14: startActivity(new Intent(MazeMainActivity.this, ContactActivity.class));
    					break;
		    	}
		    }
		});
	}

	
}
