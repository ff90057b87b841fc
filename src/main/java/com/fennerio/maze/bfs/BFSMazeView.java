/*
 * Animates a breadth-first search over the maze grid inherited from MazeView, running the search
 * on a background thread with a repaint after each step. startButtonClicked drives a press cycle:
 * the first press enters the selecting phase, a press once a target exists maps the data and
 * starts the search, and a press after the search started resets the board. The FIFO queue is
 * shared by runBfs and resetButtonClicked, and predecessor links set during the search let
 * printPath rebuild the route.
 */
package com.fennerio.maze.bfs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.maze.abstractview.MazeView;
import com.fennerio.maze.model.Cell;

import java.util.LinkedList;
import java.util.Queue;

public class BFSMazeView extends MazeView {

	/**
	 * FIFO order makes cells leave in order of step count from the start, so the first time the
	 * target is polled its predecessor chain is a shortest route in moves.
	 */
	private Queue<Cell> queue;

	public BFSMazeView(Context context, AttributeSet attr) {
		super(context, attr);
		this.queue = new LinkedList<Cell>();
		this.setOnTouchListener(this);
	}

	@Override
	protected void initializeImageButtons() {
		this.startButton = (ImageButton) this.activity.findViewById(R.id.startMazeBFSButton);
	}

	/**
	 * Runs on the worker thread started in startButtonClicked, after handlingDataMapping on that
	 * same thread.
	 */
	private void runBfs() {
		// initialize start cell
		this.queue.add(startCell);
		waitAndRepaint();

		// traverse maze
		Cell current;
		while (!queue.isEmpty()) {
			current = queue.poll();
			// The target is recognized when polled, not when enqueued, so it is reached through
			// the predecessor recorded when it was enqueued.
			if (current == this.targetCell) {
				printPath();
				return;
			}
			current.setVisited(true);
			waitAndRepaint();

			// This pass only colors the frontier for display; the pass below is the one that
			// marks, links and enqueues.
			for (Cell neighbor : current.getNeigbors()) {
				if (!neighbor.isVisited() && !neighbor.isWall() && neighbor != targetCell) {
					neighbor.setColor(ColorConstants.APP_YELLOW);
				}
			}
			waitAndRepaint();

			for (Cell neighbor : current.getNeigbors()) {
				// Marking a cell visited when it is enqueued, not when polled, keeps it from
				// entering the queue twice through two different neighbors.
				if (neighbor.isVisited() || neighbor.isWall()) {
					continue;
				} else {
					neighbor.setVisited(true);
					if (neighbor != this.targetCell) {
						neighbor.setColor(ColorConstants.APP_YELLOW);
					}
					waitAndRepaint();
					// A predecessor is set once, by the first cell to reach it, which in BFS order
					// lies on a shortest route.
					neighbor.setPredecessor(current);
					this.queue.add(neighbor);
				}
			}
		}
		showNoSolution();
		// Buttons are re-enabled here only on the failure path; the success branch returns right
		// after printPath.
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
					// With isRunning false, the next press takes the reset branch.
					this.isRunning = false;
					Thread thread = new Thread(new Runnable() {
						public void run() {
							handlingDataMapping();
							runBfs();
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
