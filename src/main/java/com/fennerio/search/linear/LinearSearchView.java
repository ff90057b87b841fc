package com.fennerio.search.linear;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.search.abstractview.SearchView;
import com.fennerio.search.model.Node;

/**
 * Search board that looks for the selected number cell by cell, row by row, on shuffled
 * numbers.
 */
public class LinearSearchView extends SearchView {

	public LinearSearchView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	protected void initializeImageButtons() {
		this.startButton = (ImageButton) this.activity.findViewById(R.id.startLinearSearchButton);
	}

	@Override
	protected void generateShuffleNumbers() {
		shuffleArray();
	}

	/**
	 * Runs on the search thread. Every visited cell turns yellow; the cell holding the searched
	 * number turns green and ends the search.
	 */
	@Override
	protected void runSearch() {
		for (int i = 0; i < this.numItemsX * this.numItemsY; i++) {
			Node node = this.rectangles.get(i / this.numItemsX).get(i % this.numItemsX);
			if (node.getValue() == this.searchedItem.getValue()) {
				node.setColor(ColorConstants.APP_GREEN);
				waitAndRepaint();
				break;
			}
			node.setColor(ColorConstants.APP_YELLOW);
			waitAndRepaint();
		}
		activateButtons();
	}
}
