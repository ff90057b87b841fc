/*
 * Animates Dijkstra's shortest-path search over the maze grid from MazeView, on a background
 * thread with a repaint after each step. Cells wait in a priority queue ordered by their current
 * minimum distance; every open move costs 1, so a neighbor's candidate distance is the current
 * cell's distance plus one. startButtonClicked runs the same press cycle as the BFS view, and
 * predecessor links set on each improvement let printPath rebuild the route.
 */
package com.fennerio.maze.dijkstra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.maze.abstractview.MazeView;
import com.fennerio.maze.model.Cell;

import java.util.Comparator;
import java.util.PriorityQueue;

public class DijkstraMazeView extends MazeView {

	/**
	 * A PriorityQueue places a cell by its key only on insertion, so a queued cell's distance is
	 * changed only through the remove, update, add sequence in runDijkstra.
	 */
	private PriorityQueue<Cell> queue;

	public DijkstraMazeView(Context context, AttributeSet attr) {
		super(context, attr);
		// 10 is only the initial capacity; the queue grows as needed.
		queue = new PriorityQueue<Cell>(10, new Comparator<Cell>() {
			@Override
			public int compare(Cell lhs, Cell rhs) {
				return Double.compare(lhs.getMinDistance(), rhs.getMinDistance());
			}
		});
		this.setOnTouchListener(this);
	}

	@Override
	protected void initializeImageButtons() {
		this.startButton = (ImageButton) this.activity.findViewById(R.id.startMazeDijkstraButton);
	}

	private void runDijkstra() {
		// initialize start cell
		startCell.setMinDistance(0.);
		queue.add(startCell);
		waitAndRepaint();

		// traverse maze
		Cell current;
		while (!queue.isEmpty()) {
			current = queue.poll();
			// Cells leave in order of distance and every step costs 1, so the target's distance is
			// final when it is polled.
			if (current == this.targetCell) {
				printPath();
				return;
			}
			if (current != this.startCell && current != this.targetCell) {
				current.setColor(ColorConstants.APP_YELLOW);
			}
			waitAndRepaint();

			// Visited cells are not skipped, but an already polled cell never has a distance above
			// the current one, so the improvement test fails for it.
			for (Cell neighbor : current.getNeigbors()) {
				if (neighbor.isWall()) {
					continue;
				} else {
					// Example: current at distance 3 and a neighbor at 5 gives 4, which is
					// smaller, so the neighbor is relinked to current and requeued at 4.
					double tempMinDistance = current.getMinDistance() + 1;
					if (tempMinDistance < neighbor.getMinDistance()) {
						// Removal comes before setMinDistance because the cell's heap position
						// depends on its old key.
						queue.remove(neighbor);
						neighbor.setMinDistance(tempMinDistance);
						neighbor.setPredecessor(current);
						queue.add(neighbor);
						waitAndRepaint();
					}
					// Every examined neighbor gets this pause, so an improved neighbor gets two
					// repaints.
					waitAndRepaint();
				}
			}
		}
		showNoSolution();
		this.activateButtons();
	}

	public void startButtonClicked() {
		if (this.isRunning) {
			if (!this.selectingPhase) {
				this.selectingPhase = true;
				showSelectItemMessage();
			} else {
				if (this.targetCell != null) {
					this.inactivateButtons();
					this.isRunning = false;
					Thread thread = new Thread(new Runnable() {
						public void run() {
							handlingDataMapping();
							runDijkstra();
						}
					});
					thread.start();
				}
			}
		} else {
			resetButtonClicked();
			this.startButton.setImageResource(R.drawable.play_icon);
			this.isRunning = true;
		}
	}

	public void resetButtonClicked() {
		this.startCell = null;
		this.targetCell = null;
		this.cells = null;
		this.selectingPhase = false;
		this.paint = null;
		// Clearing drops cells still queued when a previous search returned on finding the target.
		this.queue.clear();
		this.initializeVariables();
		this.initializeBoard();

		this.invalidate();
	}

}
