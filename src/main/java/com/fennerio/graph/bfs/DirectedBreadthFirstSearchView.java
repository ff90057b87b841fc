/*
 * Animates breadth-first search over a directed graph that the user draws through the base class's
 * touch handling; edge weights are not drawn. startButtonClicked steps through the run. The first
 * press enters the selecting phase, and a press after a start vertex is picked builds
 * adjacencyList and runs bfs on a new thread. That thread changes vertex and edge colours between
 * waitAndRepaint pauses, which onDraw shows. When the run ends the button is re-enabled as a clear
 * button, and pressing it resets the graph.
 */
package com.fennerio.graph.bfs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;
import com.fennerio.graph.abstractview.AbstractDirectedGraphView;
import com.fennerio.graph.model.Edge;
import com.fennerio.graph.model.Vertex;
import com.fennerio.screenhelper.ScreenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class DirectedBreadthFirstSearchView extends AbstractDirectedGraphView implements View.OnTouchListener {

    /**
     * FIFO of discovered vertices that are waiting to have their outgoing edges scanned.
     */
    private Queue<Vertex> queue;

    public DirectedBreadthFirstSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        queue = new LinkedList<>();
        // Registers the view as its own touch listener so the base class's touch handling receives
        // the gestures.
        setOnTouchListener(this);
    }

    @Override
    protected void drawEdgeWeightCircle(Canvas canvas,  float x, float y, Edge edge) {
        // DO NOT DRAW WEIGHT
    }

    @Override
    protected void initializeImageButtons() {
        startButton = (ImageButton) this.activity.findViewById(R.id.directedStartBFSButton);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);

        drawAllEdges(canvas);

        // Draws the rubber-band line of an edge being dragged, under the vertices so it appears to
        // leave from the vertex edge.
        if (drawLineRuntime) {
            if(GameManager.INSTANCE.isDarkMode()){
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            paint.setStrokeWidth(ScreenHelper.transformDensity(activity, 6));
            canvas.drawLine(edgeStartingVertex.getX(), edgeStartingVertex.getY(), userFingerX, userFingerY, paint);
        }

        drawVertices(canvas);

        // Redraws the chosen start vertex on top of the others, with the label colour inverted, so
        // it stands out during selection.
        if (selectingPhase && startVertex != null) {
            if(GameManager.INSTANCE.isDarkMode()){
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            canvas.drawCircle(startVertex.getX(), startVertex.getY(),
                    ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES + 2), paint);
            paint.setColor(startVertex.getColor());
            canvas.drawCircle(startVertex.getX(), startVertex.getY(), ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES), paint);

            if(GameManager.INSTANCE.isDarkMode()){
                paint.setColor(Color.BLACK);
            } else {
                paint.setColor(Color.WHITE);
            }
            paint.setTextSize(ScreenHelper.transformTextDensity(activity, 12));
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            float textWidth = paint.measureText("" + startVertex.getId());
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            canvas.drawText("" + startVertex.getId(),
                    startVertex.getX() - textWidth / 2,
                    startVertex.getY() + paint.getTextSize() / 4,
                    paint);
        }
    }

    /**
     * With vertices present, the first press enters the selecting phase. A press without a start
     * vertex leaves that phase (the next press re-enters it), and a press with one launches the
     * run. Once isRunning is false, a press resets the view.
     */
    public void startButtonClicked() {

        if (isRunning) {
            if (vertexes.size() == 0) {
                showNoVerticesMessage();
                return;
            }

            if (!selectingPhase) {
                selectingPhase = true;
                showSelectItemMessage();
            } else {
                if (startVertex == null) {
                    selectingPhase = false;
                    showSelectItemMessage();
                } else {
                    // The adjacency lists are built before the thread starts, and isRunning is
                    // cleared so touches cannot change the graph while the animation is running.
                    handleDataMapping();
                    inactivateButtons();
                    isRunning = false;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runBFS();
                        }
                    }).start();
                }
            }
        } else {
            resetButtonClicked();
            startButton.setImageResource(R.drawable.play_icon);
            isRunning = true;
        }
    }

    public void runBFS() {
        bfs(startVertex);
    }

    /**
     * A vertex is marked visited when it is enqueued, or for the start when it is polled, so each
     * vertex enters the queue at most once. For example, if start 1 has edges to 2 and 3, vertex 1
     * turns green and both edges turn yellow, then 2 and 3 turn green in sorted edge order and are
     * queued before 2 is polled.
     */
    public void bfs(Vertex vertex) {
        waitAndRepaint();
        queue.add(vertex);
        waitAndRepaint();

        while (!queue.isEmpty()) {
            Vertex item = queue.poll();
            item.setVisited(true);
            item.setColor(ColorConstants.APP_GREEN);

            waitAndRepaint();

            // Every vertex in vertexes gets an entry, possibly an empty list, from
            // handleDataMapping, so this lookup has a list to iterate.
            for (Edge edgy : adjacencyList.get(item)) {
                if (!edgy.getEndVertex().isVisited()) {
                    edgy.setColor(ColorConstants.APP_YELLOW);
                }
            }

            waitAndRepaint();

            for (Edge edgy : adjacencyList.get(item)) {
                if (!edgy.getEndVertex().isVisited()) {
                    edgy.setVisited(true);
                    edgy.setColor(ColorConstants.APP_YELLOW);
                    waitAndRepaint();
                    edgy.getEndVertex().setVisited(true);
                    waitAndRepaint();
                    edgy.getEndVertex().setColor(ColorConstants.APP_GREEN);
                    edgy.setColor(ColorConstants.APP_YELLOW);
                    waitAndRepaint();

                    queue.add(edgy.getEndVertex());
                }
            }
        }

        // Reached only after the queue drains, which re-enables the start button as a clear button
        // on the UI thread.
        activateButtons();
    }

    @Override
    protected void handleDataMapping() {
        for (Vertex vertex : vertexes) {
            List<Edge> adjacentEdgs = new ArrayList<>();

            for (Edge edge : edges) {
                if (edge.getStartVertex() == vertex) {
                    adjacentEdgs.add(edge);
                }
            }

            // Sorting uses Edge's natural ordering, which fixes the order in which neighbours are
            // discovered and animated.
            Collections.sort(adjacentEdgs);

            adjacencyList.put(vertex, adjacentEdgs);
        }
    }

    /**
     * Empties the graph and restarts ids at 1; clearing startVertex and selectingPhase lets the
     * next run begin with a fresh selection.
     */
    public void resetButtonClicked() {
        vertexes.clear();
        edges.clear();
        idCounter = 0;
        selectingPhase = false;
        startVertex = null;
        invalidate();
    }
}
