package com.fennerio.search.binary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.search.abstractview.SearchView;
import com.fennerio.search.model.Node;

/**
 * Search board that halves the range of candidate cells on each step. Binary search needs a
 * sorted board, so the numbers ascend row by row.
 */
public class BinarySearchView extends SearchView {

	public BinarySearchView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	protected void initializeImageButtons() {
		this.startButton = (ImageButton) this.activity.findViewById(R.id.startBinarySearchButton);
	}

	@Override
	protected void generateShuffleNumbers() {
		int counter = 1;
		for (int i = 0; i < this.numItemsY; i++) {
			for (int j = 0; j < this.numItemsX; j++) {
				this.rectangles.get(i).get(j).setValue(counter);
				counter++;
			}
		}
	}

	/**
	 * Runs on the search thread. The middle cell of the range turns yellow; the half that cannot
	 * hold the searched number turns gray, and the cell that holds it turns green.
	 */
	@Override
	protected void runSearch() {
		int low = 0;
		int high = this.numItemsX * this.numItemsY - 1;
		while (low <= high) {
			int middle = (low + high) / 2;
			Node node = getNode(middle);
			if (node.getValue() == this.searchedItem.getValue()) {
				node.setColor(ColorConstants.APP_GREEN);
				waitAndRepaint();
				break;
			}
			node.setColor(ColorConstants.APP_YELLOW);
			waitAndRepaint();
			if (node.getValue() < this.searchedItem.getValue()) {
				discard(low, middle);
				low = middle + 1;
			} else {
				discard(middle, high);
				high = middle - 1;
			}
			waitAndRepaint();
		}
		activateButtons();
	}

	// Cells are numbered row by row, so index i is row i / numItemsX, column i % numItemsX.
	private Node getNode(int index) {
		return this.rectangles.get(index / this.numItemsX).get(index % this.numItemsX);
	}

	private void discard(int from, int to) {
		for (int i = from; i <= to; i++) {
			getNode(i).setColor(ColorConstants.APP_GRAY);
		}
	}
}
