/*
 * Runs the shared maze checks from MazeTestHelper against the BFS screen: a path around a wall, a
 * walled-off exit, and a second maze after clearing.
 */
package com.fennerio.maze.bfs;

import com.fennerio.app.R;
import com.fennerio.maze.abstractview.MazeTestHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BFSMazeVisualizationActivityTest {

	/**
	 * Each test starts from a newly built activity and board.
	 */
	private MazeTestHelper maze() {
		return new MazeTestHelper(BFSMazeVisualizationActivity.class, R.id.bfsMazeView, R.id.startMazeBFSButton);
	}

	@Test
	public void solvesMazeAroundWall() {
		maze().solvesAroundWall();
	}

	@Test
	public void walledOffExitShowsNoSolution() {
		maze().walledOffExitHasNoSolution();
	}

	@Test
	public void clearThenSecondMazeSolvesWithoutStall() {
		maze().secondMazeSolvesWithoutStall();
	}
}
