package com.fennerio.maze.astar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.maze.abstractview.MazeView;
import com.fennerio.maze.model.Cell;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.PriorityQueue;

/**
 * A* maze algorithm.
 */
public class AStarMazeView extends MazeView {

    /*
     * Priority queue as a heap. The value of the priority is calculated based:
     * Cell.getF(). F, G, H values stored into the Cell.
     */
    private PriorityQueue<Cell> openSet = new PriorityQueue<>(10, new Comparator<Cell>() {
        @Override
        public int compare(Cell c1, Cell c2) {
            // Lowest F is polled first; ties come out in no fixed order.
            return Double.compare(c1.getF(), c2.getF());
        }
    });

    /*
     * To keep the closed-set items.
     */
    private HashSet<Cell> closedSet = new HashSet<>();


    /**
     * Calls the 'MazeView' builder.
     * @param context
     * @param attributeSet
     */
    public AStarMazeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Without this the view never receives its own touches, and walls and cells cannot be
        // chosen.
        setOnTouchListener(this);
    }


    @Override
    protected void initializeImageButtons() {
        startButton  = activity.findViewById(R.id.startMazeAStarButton);
    }

    /**
     * Runs the A* algorithm.
     */
    private void runAStar() {

        // Each step costs 10, and the heuristic counts grid steps times 10. Unreached cells must
        // hold a G above any path cost, or they are never relaxed.
        startCell.setG(0);
        startCell.setH(heuristic(startCell, targetCell));

        // Add the start cell to the open set.
        openSet.add(startCell);

        while (!openSet.isEmpty()) {

            Cell c = openSet.poll();

            // Exclude wall cells.
            if (c.isWall()) continue;

            // Found target.
            if (c.equals(targetCell)) {
                printPath();
                return;
            }

            // New current location.
            if (!c.equals(startCell)) {
                // The start keeps its green, and the target is never reached here because it
                // returns above.
                c.setColor(ColorConstants.APP_YELLOW);
            }

            // Sleeps this worker thread for the animation step.
            waitAndRepaint();

            // Move the current location to the close set.
            closedSet.add(c);


            Iterator<Cell> currCell = c.getNeigbors().iterator();
            while (currCell.hasNext()) {

                Cell n = currCell.next();

                // Exclude if cell is already in the closed set.
                if (closedSet.contains(n)) continue;

                // Exclude cells with walls.
                if (n.isWall()) continue;

                // Is there a better path.
                if (c.getG() + 10 < n.getG()) {

                    // Taken out before its F changes, so the heap keeps its order.
                    openSet.remove(n);

                    // Assign the parent.
                    n.setPredecessor(c);

                    // Set new cost of G.
                    n.setG(c.getG() + 10);

                    // Calculate the new H & F values.
                    n.setH(heuristic(n, targetCell));

                    // Add neighbor to the open set.
                    openSet.add(n);

                }

            }

        }


        // No feasible solution.
        showNoSolution();

        // Reactivate buttons.
        activateButtons();
    }


    public void startButtonClicked() {


        if (isRunning) {

            // Start item selection phase.
            if (!selectingPhase) {
                selectingPhase = true;
                showSelectItemMessage();
            } else {

                // Nothing happens until both start and target are chosen, since a target is only
                // set after a start.
                if (targetCell == null) return;

                inactivateButtons();

                // Mapping of the data structure according to the neighboring cells.
                handlingDataMapping();

                // Start algorithm.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runAStar();
                    }
                }).start();

                // The start button stays disabled until the search ends, so the reset branch
                // cannot run mid-search.
                isRunning = false;
            }
        } else {

            // Reset.
            resetButtonClicked();
            startButton.setImageResource(R.drawable.play_icon);

            isRunning = true;
        }

    }

    /**
     * Heuristic function used for the calculation of the A* H score.
     * @param a : Cell a.
     * @param b : Cell b.
     * @return estimated cost from a to b.
     */
    private int heuristic(Cell a, Cell b)  {
     // Cell offsets are exact multiples of the pitch, so each division gives a whole step count.
     // Three columns and two rows apart gives 10 * (3 + 2) = 50.
     return 10 * ((int)(Math.abs(a.getRect().left - b.getRect().left)/(searchItemWidth + spaceBetweenItems))  +
               (int)(Math.abs(a.getRect().top - b.getRect().top)/(searchItemHeight  + spaceBetweenItems)));
    }

    /**
     * Reset to initial state.
     */
    public void resetButtonClicked() {
        startCell = null;
        targetCell  = null;
        cells = null;
        selectingPhase = false;
        paint = null;
        openSet.clear();
        closedSet.clear();

        initializeVariables();
        // Rebuilds the grid from the current measured size.
        initializeBoard();

        // A call to redraw the items.
        invalidate();

    }

}
