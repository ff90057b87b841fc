package com.fennerio.maze.abstractview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.Toast;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;
import com.fennerio.maze.model.Cell;
import com.fennerio.screenhelper.ScreenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the 'onTouch' and the drawing methods.
 */
public abstract  class MazeView extends View implements  View.OnTouchListener{

    /**
     * True while the start button starts selection or a search. The derived view sets it false
     * once a search thread is launched, so the next click resets the board instead.
     */
    protected boolean isRunning = true;

    /**
     * Current activity.
     */
    protected Activity activity;

    /**
     * Width of each cell.
     */
    protected int searchItemWidth;

    /**
     * Height of each cell.
     */
    protected int searchItemHeight;

    /**
     * Space between each cell.
     */
    protected int spaceBetweenItems;

    /**
     * Current selected cell.
     */
    protected Cell startCell;

    /**
     * Current target cell.
     */
    protected Cell targetCell;

    /**
     * Maze data mapping.
     */
    protected List<List<Cell>> cells;

    /**
     * Signal that allows selection for first cell and the target cell in the maze.
     */
    protected boolean selectingPhase;

    /**
     * Use for graphics.
     */
    protected Paint paint;


    /**
     * Start maze running Button.
     * To be overloaded in each derived class.
     */
    protected ImageButton startButton;

    /**
     * Reset View Button.
     * To be overloaded in each derived class to correctly capture the ImageButton object.
     */
    protected ImageButton resetButton;

    /**
     * Inits the 'initializeVariables()' method when the view is loaded.
     * @param context
     * @param attributeSet
     */
    public MazeView(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);
        // The view must be inflated with an Activity context, or this cast throws
        // ClassCastException.
        activity = (Activity) context;

        // To implement a LayoutListener and perform init operations when the layout is loaded. At this moment
        // we could do the initial calculations on the dimensions of the devices and dynamically adjust
        // the maze measurements.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // Global layout fires on every layout pass. Removing the listener here builds the
                // board once; later passes would otherwise rebuild cells and drop walls and
                // selections.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Must run before initializeBoard, which adds rows to the list created here.
                initializeVariables();

                // call to be overloaded in order to be able to correctly capture the reference of the ImageButton
                initializeImageButtons();

                initializeBoard();
            }
        });

    }


    /**
     * Initialize cell variables.
     */
    protected void initializeBoard(){
        // Measured sizes are only valid after layout, which is why this runs from the layout
        // listener and not the constructor.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        searchItemHeight = ScreenHelper.transformDensity(activity, 25);
        searchItemWidth = ScreenHelper.transformDensity(activity, 25);
        spaceBetweenItems = ScreenHelper.transformDensity(activity, 2);

        // Number of columns that fit in the width minus 50 pixels. For example, with a width of
        // 1080, searchItemWidth 75 and spaceBetweenItems 6, the pitch is 81 and (1080 - 50) / 81 =
        // 12.7, giving 12 columns. If the view is too small, the count is 0 or less and no cells
        // are made.
        int cx = (int)((width - 50) / ((float) searchItemWidth + spaceBetweenItems));
        int cy=  (int)((height - 50) / ((float) searchItemHeight  + spaceBetweenItems));

        // Centres the grid. Its extent is pitch times count minus one gap, because there is no gap
        // after the last cell. For 12 columns: 81 * 12 - 6 = 966, so marginX = (1080 - 966) / 2 =
        // 57.
        int marginY = (height - ((searchItemHeight + spaceBetweenItems)* cy - spaceBetweenItems))/2;
        int marginX= (width  - ((searchItemWidth + spaceBetweenItems)* cx - spaceBetweenItems))/2;

        for(int i=0; i<cy; i++){
            List<Cell> row  = new ArrayList<>();
            for(int j=0; j<cx; j++){
                RectF rect  = new RectF(
                        marginX+ (searchItemWidth + spaceBetweenItems) * j,
                        marginY + (searchItemHeight + spaceBetweenItems) * i,
                        marginX + (searchItemWidth + spaceBetweenItems) * j + searchItemWidth,
                        marginY + (searchItemHeight + spaceBetweenItems) * i + searchItemHeight);
                row.add(new Cell(rect));
            }

            // Rows are indexed by y and columns by x, so cells.get(i).get(j) is row i, column j.
            cells.add(row);
        }
    }

    /**
     * Initializes the necessary variables.
     */
    protected void initializeVariables(){
        // A fresh list is made on every call. resetButtonClicked relies on this, so the rebuilt
        // grid starts with no walls, neighbors or predecessors.
        cells = new ArrayList<>();
        paint  = new Paint();
    }

    /**
     * Initialize the ImageButton. Reason: call to Activity must contain a 'findById()' call that
     * can be class specific.
     */
    protected abstract void initializeImageButtons();


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Iterator<List<Cell>> it = cells.iterator();
        while(it.hasNext()){
            Iterator<Cell> icell = it.next().iterator();
            while(icell.hasNext()){
                Cell c = icell.next();
                // One Paint is shared by all cells, so its colour is set again before each cell is
                // drawn.
                paint.setColor(c.getColor());
                canvas.drawRoundRect(c.getRect(), 10f, 10f, paint);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // [1] Select target items. Here, we select the starting and the ending cell in the maze.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // [2] Phase of item selection in the maze.
            if (selectingPhase) {
                Iterator<List<Cell>> rows = cells.iterator();
                while (rows.hasNext()) {
                    for (Cell c : rows.next()) {
                        RectF cell = c.getRect();
                        // Strict bounds: a touch on a cell edge or in the gap between cells hits
                        // no cell.
                        if (event.getY() > cell.top && event.getY() < cell.bottom &&
                                event.getX() > cell.left && event.getX() < cell.right) {
                            // The first tapped non-wall cell becomes the start and the second the
                            // target. Once both are set, or the tapped cell is a wall, the tap is
                            // consumed without change.
                            if (startCell == null && !c.isWall()) {
                                startCell = c;
                                startCell.setColor(ColorConstants.APP_GREEN);
                                invalidate();
                                return false;
                            } else if (targetCell == null && !c.isWall()) {
                                targetCell = c;
                                targetCell.setColor(ColorConstants.APP_PURPLE);
                                invalidate();
                                return false;
                            }
                            return false;
                        }
                    }
                }
            }

            // [3] Phase of defining walls (move along the maze to identify walls).
            Iterator<List<Cell>> row = cells.iterator();
            while (row.hasNext()) {
                for (Cell c : row.next()) {
                    RectF cell = c.getRect();
                    if (event.getY() > cell.top && event.getY() < cell.bottom && event.getX() > cell.left && event.getX() < cell.right) {
                        c.setColor(Color.parseColor("#404040"));
                        c.setWall(true);
                        invalidate();
                        return true;
                    }
                }
            }

        }

        // [4] Define walls while moving along the maze touching the cells.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // Once a start or target is chosen, dragging no longer draws walls.
            if (startCell != null || targetCell != null) return false;

            Iterator<List<Cell>> row = cells.iterator();
            while (row.hasNext()) {
                for (Cell c : row.next()) {
                    // Cells that are already walls are skipped, so a drag only changes new cells.
                    if (!c.isWall()) {
                        RectF cell = c.getRect();
                        if (event.getY() > cell.top && event.getY() < cell.bottom && event.getX() > cell.left && event.getX() < cell.right) {
                            c.setColor(Color.parseColor("#404040"));
                            c.setWall(true);
                            invalidate();
                            return true;
                        }
                    }
                }
            }
        }

        return true;

    }

    /**
     * Mapping of the data structure according to the neighboring cells.
     */
    protected void handlingDataMapping() {

        // Needs at least two rows and two columns. A single row or column makes the i+1 or j+1
        // lookups go out of range.
        for(int i=0; i<cells.size(); i++){

            List<Cell> row = cells.get(i);

            for(int j=0; j<row.size(); j++){

                Cell cell = row.get(j);

                // Corners are tested first, so the edge branches below can exclude them, and the
                // final branch only sees interior cells with four neighbors.
                if (i == 0 && j == 0) {
                    cell.addNeighbor(row.get(j+1));
                    cell.addNeighbor(cells.get(i+1).get(j));
                }
                else if ( i == 0 && j == row.size() -1) {
                    cell.addNeighbor(row.get(j-1));
                    cell.addNeighbor(cells.get(i+1).get(j));
                }
                else if (i == cells.size() -1 && j == 0)
                {
                    cell.addNeighbor(row.get(j+1));
                    cell.addNeighbor(cells.get(i-1).get(j));
                }
                else if (i == cells.size() -1 && j == row.size()-1)
                {
                    cell.addNeighbor(row.get(j-1));
                    cell.addNeighbor(cells.get(i-1).get(j));
                }
                else if(i == 0 && j > 0 && j < row.size()-1){
                    cell.addNeighbor(row.get(j - 1));
                    cell.addNeighbor(row.get(j + 1));
                    cell.addNeighbor(cells.get(i+1).get(j));
                }
                else if(i == cells.size()-1 && j > 0 && j < row.size()-1){
                    cell.addNeighbor(row.get(j - 1));
                    cell.addNeighbor(row.get(j + 1));
                    cell.addNeighbor(cells.get(i-1).get(j));
                }
                else if (i > 0 && i < cells.size() -1 && j == 0)
                {
                    cell.addNeighbor(row.get(j+1));
                    cell.addNeighbor(cells.get(i-1).get(j));
                    cell.addNeighbor(cells.get(i+1).get(j));
                }
                else if (i > 0 && i < cells.size() -1 && j == row.size()-1)
                {
                    cell.addNeighbor(row.get(j-1));
                    cell.addNeighbor(cells.get(i-1).get(j));
                    cell.addNeighbor(cells.get(i+1).get(j));
                }
                else
                {
                    cell.addNeighbor(cells.get(i-1).get(j));
                    cell.addNeighbor(cells.get(i).get(j-1));
                    cell.addNeighbor(cells.get(i).get(j+1));
                    cell.addNeighbor(cells.get(i+1).get(j));
                }

                // Orders neighbors by Cell's own ordering, which fixes the order in which they are
                // expanded.
                Collections.sort(cell.getNeigbors());
            }
        }

    }

    /**
     * Shows the shortest path.
     */
    protected void printPath() {

        Cell pathCell;

        if(targetCell == null) return;

        // Starts one step back from the target and stops at the cell without a predecessor. The
        // target and start therefore keep their own colours; if the target has no predecessor,
        // nothing is painted.
        pathCell = targetCell.getPredecessor();

        while(pathCell != null && pathCell.getPredecessor() != null)
        {
            pathCell.setColor(ColorConstants.APP_SORTING_ITEMS_BLUE);
            pathCell = pathCell.getPredecessor();
            // Called from the search thread, so the redraw is posted to the UI thread.
            repaint();
        }

        activateButtons();
    }

    /**
     * Shows select item message to the user.
     */
    protected void showSelectItemMessage() {
        CharSequence text = "Select the 'START' cell and the 'EXIT' cell!";
        int duration = Toast.LENGTH_SHORT;
        Toast t1 = Toast.makeText(activity, text, duration);
        t1.show();
    }


    /**
     * Shows toast message when there is no solution.
     */
    protected void showNoSolution() {

        // Called from the search thread; a Toast has to be shown on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CharSequence text = "No feasible solution!";
                int duration = Toast.LENGTH_SHORT;
                Toast t1 = Toast.makeText(activity, text, duration);
                t1.show();
            }
        });


    }

    /**
     * Waits and repaints the animation.
     */
    protected void waitAndRepaint(){
        repaint();
        // Blocks the calling thread. Only call this from the search thread, or the UI freezes.
        SystemClock.sleep(Constants.SPEED_OF_MAZE_ANIMATION);
    }


    /**
     *  Performs 'invalidate' for doing repainting on the UI thread.
     */
    private void repaint(){

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }


    /**
     * Inactivates the 'Start Search' button
     */
    protected void inactivateButtons() {
        // Touches views directly, so this must be called on the UI thread, unlike activateButtons.
        startButton.setImageResource(R.drawable.play_icon_inactive);
        startButton.setClickable(false);
        startButton.setEnabled(false);
    }

    /**
     * Activates and sets back original images to the buttons.
     */
    protected void activateButtons() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The clear icon marks that the next click resets the board, matching isRunning
                // being false.
                startButton.setImageResource(R.drawable.clear_icon);
                startButton.setClickable(true);
                startButton.setEnabled(true);
            }
        });
    }



}
