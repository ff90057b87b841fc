/*
 * Runs the shared maze checks from MazeTestHelper against the A* screen: a path around a wall, a
 * walled-off exit, and a second maze after clearing.
 */
package com.fennerio.maze.astar;

import com.fennerio.app.R;
import com.fennerio.maze.abstractview.MazeTestHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AStarMazeVisualizationActivityTest {

	/**
	 * Each test builds a new activity and board through the helper.
	 */
	private MazeTestHelper maze() {
		return new MazeTestHelper(AStarMazeVisualizationActivity.class, R.id.aStarMazeView, R.id.startMazeAStarButton);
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
