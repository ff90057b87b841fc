/*
 * Lets the user draw an undirected, weighted graph by touch and then animates Dijkstra's
 * shortest-path search over it. While the view is running, touches add vertices and edges. The
 * start button first enters a phase where one tap picks the source. A second press builds an
 * adjacency map and runs computePaths on a new thread, which recolours vertices and edges and
 * repaints between steps. onDraw reads the same shared vertex, edge and flag state to show the
 * drag line, the chosen source and, during the animation, each vertex's distance, and the next
 * start press after a run clears everything.
 */
package com.fennerio.graph.shortestpath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;
import com.fennerio.graph.abstractview.AbstractUndirectedGraphView;
import com.fennerio.graph.model.Edge;
import com.fennerio.graph.model.Vertex;
import com.fennerio.screenhelper.ScreenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;

public class DijkstraUndirectedAlgorithmView extends AbstractUndirectedGraphView implements View.OnTouchListener {

    /**
     * Set when a search starts and cleared by resetButtonClicked; while true, onDraw writes a
     * distance label beside every vertex.
     */
    private boolean isInAnimation;

    public DijkstraUndirectedAlgorithmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own touch listener, so all graph editing happens in onTouch.
        setOnTouchListener(this);
    }

    @Override
    protected void initializeImageButtons() {
        // startButtonClicked later uses this button to restore the play icon after a reset.
        startButton = (ImageButton) activity.findViewById(R.id.undirectedStartDijkstraButton);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);

        // Edges go first so that vertex circles drawn later cover the line ends; the drag preview
        // is also drawn before the vertices, so it sits beneath them.
        drawEdges(canvas);

        // Drag preview from the vertex where the touch began to the finger, or to the vertex the
        // end point snapped to in onTouch.
        if(drawLineRuntime) {
            if (GameManager.INSTANCE.isDarkMode()){
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            paint.setStrokeWidth(ScreenHelper.transformDensity(activity, 6));
            canvas.drawLine(edgeStartingVertex.getX(), edgeStartingVertex.getY(), userFingerX, userFingerY, paint);
        }
        drawVertexes(canvas);

        // Redraws the chosen source over its normal circle: a ring 2 units wider in the contrast
        // colour, then its fill, then its id. Half the text width centres the id horizontally, and
        // a quarter of the text size lowers the baseline to about mid-circle.
        if(selectingPhase && startVertex != null) {
            if (GameManager.INSTANCE.isDarkMode()){
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            canvas.drawCircle(startVertex.getX(), startVertex.getY(), ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES + 2), paint);
            paint.setColor(startVertex.getColor());
            canvas.drawCircle(startVertex.getX(), startVertex.getY(), ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES), paint);

            if (GameManager.INSTANCE.isDarkMode()){
                paint.setColor(Color.BLACK);
            } else {
                paint.setColor(Color.WHITE);
            }
            paint.setTextSize(ScreenHelper.transformTextDensity(activity, 12));
            paint.setTypeface(Typeface.create(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD));
            float textWidth = paint.measureText(startVertex.getId() + "");
            paint.getFontMetrics();
            canvas.drawText(startVertex.getId() + "", startVertex.getX() - textWidth/2, startVertex.getY() + (paint.getTextSize()/4), paint);
        }

        if(isInAnimation) {
            int dimension = ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES);
            if (GameManager.INSTANCE.isDarkMode()){
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            for (Vertex v : vertexes) {
                // Distances above 100000.0 are shown with the infinity string instead of the
                // number; each label sits dimension + 15 to the right of and below the vertex
                // centre.
                if(v.getMinDistance() > 100000.0) {
                    canvas.drawText(activity.getString(R.string.infinity), v.getX() + dimension + 15, v.getY() + dimension + 15, paint);
                } else {
                    canvas.drawText(v.getMinDistance() + "", v.getX() + dimension + 15, v.getY() + dimension + 15, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false while not running ignores every touch, so the graph cannot be edited
        // during or after a search until a reset sets isRunning again.
        if(!isRunning) {
            return false;
        }
        // Hit tests use square boxes rather than circles: half-width radius to grab a vertex, 2 *
        // radius to block a new vertex, and 1.5 * radius to snap or end an edge.
        int radius = ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // In this phase, the first tap inside a vertex box makes it the green source, later
            // taps are ignored, and a tap that misses every vertex only shows a toast.
            if(selectingPhase) {
                if(startVertex != null) {
                    return false;
                }
                for(Vertex currentVertex: vertexes) {
                    if(event.getX() > currentVertex.getX() - radius && event.getX() < currentVertex.getX() + radius && event.getY() > currentVertex.getY() - radius && event.getY() < currentVertex.getY() + radius) {
                        if(startVertex == null){
                            startVertex = currentVertex;
                            startVertex.setColor(ColorConstants.APP_GREEN);
                            invalidate();
                        }
                        return false;
                    }
                }
                Toast.makeText(activity, "Select a valid 'START' vertex!", Toast.LENGTH_SHORT).show();
                return false;
            }
            // This loop does not break, so where boxes overlap the last matching vertex becomes
            // the edge start. Example with radius 30: a tap 45 px right of a centre misses the 30
            // px box, so no drag starts, but it falls inside the 60 px box, so nearVertex blocks a
            // new vertex that would overlap.
            boolean nearVertex = false;
            for(Vertex currentVertex: vertexes) {
                if(event.getX() > currentVertex.getX() - radius && event.getX() < currentVertex.getX() + radius && event.getY() > currentVertex.getY() - radius && event.getY() < currentVertex.getY() + radius) {
                    edgeStartingVertex = currentVertex;
                    drawLineRuntime = true;
                }
                if(event.getX() > currentVertex.getX() - radius*2 && event.getX() < currentVertex.getX() + radius*2 && event.getY() > currentVertex.getY() -radius*2 && event.getY() < currentVertex.getY() + radius*2 ) {
                    nearVertex = true;
                }
            }
            if(nearVertex) {
                return true;
            }
            // Ids count up from idCounter; a reset sets it to 0, so the first vertex after a reset
            // gets id 1.
            idCounter++;
            vertexes.add(new Vertex(event.getX(), event.getY(), idCounter));
            invalidate();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            userFingerX = event.getX();
            userFingerY = event.getY();
            invalidate();
            // The start vertex is skipped so that the line end does not snap back onto the vertex
            // it came from.
            for (Vertex currentVertex : vertexes) {
                if (currentVertex == edgeStartingVertex) {
                    continue;
                }
                // snap the line end to the first vertex close to the finger
                if (Math.abs(currentVertex.getX() - event.getX()) < radius * 1.5 && Math.abs(currentVertex.getY() - event.getY()) < radius * 1.5) {
                    userFingerX = currentVertex.getX();
                    userFingerY = currentVertex.getY();
                    invalidate();
                    break;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            drawLineRuntime = false;
            invalidate();
            // Unlike the move handler, which takes the first vertex in range, this loop keeps the
            // last one, so overlapping vertices can resolve differently.
            for (Vertex currentVertex : vertexes) {
                if (Math.abs(currentVertex.getX() - event.getX()) < radius * 1.5 && Math.abs(currentVertex.getY() - event.getY()) < radius * 1.5) {
                    edgeEndVertex = currentVertex;
                }
            }
            // A drag that did not begin on a vertex, or did not end near another one, adds nothing.
            if (edgeStartingVertex == null || edgeEndVertex == null || edgeStartingVertex == edgeEndVertex) {
                edgeStartingVertex = null;
                edgeEndVertex = null;
                drawLineRuntime = false;
                invalidate();
                return true;
            }

            // A pair already joined in either orientation counts as the same edge, so drawing it
            // again raises its weight by 1 instead of adding a second edge.
            for (Edge currentEdge : edges) {
                if ((currentEdge.getStartVertex() == edgeStartingVertex && currentEdge.getEndVertex() == edgeEndVertex) || (currentEdge.getEndVertex() == edgeStartingVertex && currentEdge.getStartVertex() == edgeEndVertex)) {
                    currentEdge.setWeight(currentEdge.getWeight() + 1);
                    edgeStartingVertex = null;
                    edgeEndVertex = null;
                    drawLineRuntime = false;
                    invalidate();
                    return true;
                }
            }
            // A new pair gets an edge with whatever weight the Edge constructor assigns.
            Edge temp = new Edge(edgeStartingVertex, edgeEndVertex);
            edges.add(temp);
            invalidate();
            edgeStartingVertex = null;
            edgeEndVertex = null;
            drawLineRuntime = false;
            invalidate();
        }
        return true;
    }

    public void startButtonClicked() {
        if(isRunning) {
            // With an empty graph, only a message is shown and the phase does not change.
            if(vertexes.size() == 0) {
                showNoVerticesMessage();
                return;
            }
            if(!selectingPhase) {
                selectingPhase = true;
                showSelectItemMessage();
            } else  {
                // A second press with no source chosen leaves the selecting phase and shows the
                // prompt again, so the next press re-enters selection.
                if(startVertex == null) {
                    selectingPhase = false;
                    showSelectItemMessage();
                    return;
                }
                // The adjacency map must be filled before the thread starts, because computePaths
                // reads it. Clearing isRunning both blocks touches and makes the next press take
                // the reset branch.
                isInAnimation = true;
                handleDataMapping();
                inactivateButtons();
                isRunning = false;
                new Thread(new Runnable() {
                    public void run() {
                        shortestPath();
                    }
                }).start();
            }
        } else {
            // Pressing after a run clears the graph and restores the play icon, ready for a new
            // drawing.
            resetButtonClicked();
            startButton.setImageResource(R.drawable.play_icon);
            isRunning = true;
        }
    }

    public void shortestPath() {
        computePaths(startVertex);
    }

    /**
     * Runs Dijkstra with a PriorityQueue ordered by Vertex's natural ordering. Only the source's
     * distance is set here; every other vertex keeps the distance it already holds until it is
     * relaxed.
     */
    public void computePaths(Vertex source) {
        source.setMinDistance(0.);
        PriorityQueue<Vertex> vertexQueue = new PriorityQueue<Vertex>();
        vertexQueue.add(source);

        // The two repaints before the first poll show the starting state, with the source at
        // distance 0.
        waitAndRepaint();
        waitAndRepaint();

        while (!vertexQueue.isEmpty()) {
            Vertex current = vertexQueue.poll();
            current.setColor(Color.rgb(248,203,118));
            waitAndRepaint();
            // Visit each edge touching current
            for (Edge e : adjacencyList.get(current))
            {
                // Before each neighbour is examined, every still-unvisited edge touching current
                // is turned yellow.
                for (Edge currentEdge : edges) {
                    if(currentEdge.isVisited()) {
                        continue;
                    }
                    if (currentEdge.getEndVertex() == current || currentEdge.getStartVertex() == current) {
                        currentEdge.setColor(ColorConstants.APP_YELLOW);
                    }
                }
                waitAndRepaint();
                // Because edges are undirected, the neighbour is whichever end is not current.
                Vertex v = (e.getEndVertex() == current) ? e.getStartVertex() : e.getEndVertex();
                double weight = e.getWeight();
                double distanceThroughCurrent = current.getMinDistance() + weight;
                // Relaxation example: current at 3 and weight 2 gives 5; if v holds 7, v becomes 5
                // with current as its predecessor. v is removed and re-added because a
                // PriorityQueue does not reorder an element whose key changes in place.
                if (distanceThroughCurrent < v.getMinDistance()) {
                    vertexQueue.remove(v);
                    v.setMinDistance(distanceThroughCurrent);
                    v.setPredecessor(current);
                    vertexQueue.add(v);
                    waitAndRepaint();
                }
                // Marking the edge visited excludes it from later yellow passes and turns it green
                // in the pass below.
                e.setVisited(true);
                waitAndRepaint();
            }
            current.setColor(ColorConstants.APP_GREEN);
            // Once current's neighbours are done, its unvisited edges go back to the plain line
            // colour, and every visited edge in the graph turns green.
            for (Edge currentEdge : edges) {
                if (!currentEdge.isVisited() && (currentEdge.getEndVertex() == current || currentEdge.getStartVertex() == current)) {
                    if (GameManager.INSTANCE.isDarkMode()){
                        currentEdge.setColor(Color.WHITE);
                    } else {
                        currentEdge.setColor(Color.BLACK);
                    }
                } else if(currentEdge.isVisited()) {
                    currentEdge.setColor(ColorConstants.APP_GREEN);
                }
            }
            waitAndRepaint();
        }

        // Final pass: the edge joining each vertex to its predecessor, in either orientation,
        // turns blue, so the blue edges trace the shortest-path tree.
        for(Vertex currentDestination: vertexes) {
            Vertex currentSource = currentDestination.getPredecessor();
            for(Edge currentEdge: edges) {
                if(currentEdge.getStartVertex() == currentDestination && currentEdge.getEndVertex() == currentSource || currentEdge.getStartVertex() == currentSource && currentEdge.getEndVertex() == currentDestination) {
                    currentEdge.setColor(Color.parseColor("#64A9E5"));
                }
            }
        }

        waitAndRepaint();

        activateButtons();
    }

    /**
     * Maps each vertex to every edge that has it at either end. put overwrites the earlier list,
     * so each run rebuilds the lists from the current edges.
     */
    private void handleDataMapping() {
        for(Vertex currentVertex: vertexes) {
            List<Edge> tempEdgeList  = new ArrayList<Edge>();
            for(Edge currentEdge: edges) {
                if(currentEdge.getStartVertex() == currentVertex || currentEdge.getEndVertex() == currentVertex) {
                    tempEdgeList.add(currentEdge);
                }
            }
            adjacencyList.put(currentVertex, tempEdgeList);
        }
    }

    /**
     * Clears the graph, the selection and the id counter; isRunning is left to the caller, which
     * sets it to true after calling this.
     */
    public void resetButtonClicked() {
        isInAnimation = false;
        vertexes.clear();
        edges.clear();
        selectingPhase = false;
        startVertex = null;
        stack.clear();
        idCounter = 0;
        invalidate();
    }

}
