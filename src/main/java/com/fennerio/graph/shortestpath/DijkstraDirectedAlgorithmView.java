/*
 * Lets the user build a directed weighted graph by touch, then animates Dijkstra's shortest paths
 * from a chosen start vertex. One start button runs a small state machine over the inherited flags
 * isRunning and selectingPhase: edit, then select, then run, then reset. The run happens in
 * computePaths on a separate thread. It changes vertex distances, predecessors and colours and
 * edge colours, and calls waitAndRepaint after each step, while onDraw reads the same objects on
 * the UI thread. When the run ends, activateButtons hands control back, and the next press clears
 * the graph.
 */
package com.fennerio.graph.shortestpath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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

import java.util.PriorityQueue;

/**
 * Touch editor for a directed weighted graph that animates Dijkstra from a chosen start vertex.
 * Distances are relaxed along out-edges only; repeated drags in one direction raise that edge's
 * weight.
 */
public class DijkstraDirectedAlgorithmView extends AbstractDirectedGraphView implements View.OnTouchListener {

    /**
     * The view registers itself as its own touch listener.
     */
    public DijkstraDirectedAlgorithmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    protected void initializeImageButtons() {
        // The inherited startButton is looked up in the hosting activity's layout, not in this
        // view.
        startButton = (ImageButton) activity.findViewById(R.id.directedStartDijkstraButton);
    }

    /**
     * The weight is drawn in a small circle at the arrow's position.
     */
    @Override
    protected void drawEdgeWeightCircle(Canvas canvas, float posX, float posY, Edge edge) {
        // The circle has a radius of 10 density-scaled units and uses the contrast colour, so the
        // weight text is drawn in the opposite colour.
        if (GameManager.INSTANCE.isDarkMode()) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(Color.BLACK);
        }
        canvas.drawCircle(posX, posY, ScreenHelper.transformDensity(activity, 10), paint);

        if (GameManager.INSTANCE.isDarkMode()) {
            paint.setColor(Color.BLACK);
        } else {
            paint.setColor(Color.WHITE);
        }
        paint.setTextSize(ScreenHelper.transformTextDensity(activity, 9));
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // The text is centred horizontally by subtracting half its width, and moved down a quarter
        // of its size to sit near the centre vertically. For example, weight 12 measured at 14 px
        // with posX 100 starts at x 93.
        float textWidth = paint.measureText("" + edge.getWeight());
        canvas.drawText("" + edge.getWeight(), posX - textWidth / 2, posY + paint.getTextSize() / 4, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);

        // Edges are drawn first so that the vertices drawn later cover the line ends.
        drawAllEdges(canvas);

        // While a new edge is being dragged, a 6-unit line runs from its starting vertex to the
        // finger.
        if (drawLineRuntime) {
            if (GameManager.INSTANCE.isDarkMode()) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            paint.setStrokeWidth(ScreenHelper.transformDensity(activity, 6));
            canvas.drawLine(edgeStartingVertex.getX(), edgeStartingVertex.getY(), userFingerX, userFingerY, paint);
        }

        drawVertices(canvas);

        // During selection, the start vertex is drawn again with a ring two units wider in the
        // contrast colour, so it stands out.
        if (selectingPhase && startVertex != null) {
            if (GameManager.INSTANCE.isDarkMode()) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            canvas.drawCircle(startVertex.getX(), startVertex.getY(),
                    ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES + 2), paint);
            paint.setColor(startVertex.getColor());
            canvas.drawCircle(startVertex.getX(), startVertex.getY(), ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES), paint);

            if (GameManager.INSTANCE.isDarkMode()) {
                paint.setColor(Color.BLACK);
            } else {
                paint.setColor(Color.WHITE);
            }
            paint.setTextSize(ScreenHelper.transformTextDensity(activity, 12));
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            float textWidth = paint.measureText("" + startVertex.getId());
            canvas.drawText("" + startVertex.getId(), startVertex.getX() - textWidth / 2,
                    startVertex.getY() + paint.getTextSize() / 4, paint);
        }

        // Each vertex gets a distance label below and to its right, offset by the vertex size plus
        // 15 px. Vertices still at their initial positive infinity show the infinity string. Other
        // distances print as doubles, so 7 shows as "7.0".
        if (isInAnimation) {
            int dimension = ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES);
            if (GameManager.INSTANCE.isDarkMode()) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            for (Vertex v : vertexes) {
                // As in the undirected view, anything above 100000 prints as infinity.
                if (v.getMinDistance() > 100000.0) {
                    canvas.drawText(activity.getString(R.string.infinity), v.getX() + dimension + 15, v.getY() + dimension + 15, paint);
                } else {
                    canvas.drawText(v.getMinDistance() + "", v.getX() + dimension + 15, v.getY() + dimension + 15, paint);
                }
            }
        }
    }

    /**
     * Same press sequence as the undirected view: select, run, reset.
     */
    public void startButtonClicked() {
        // isRunning true means editing. The first press enters selection. A second press runs the
        // algorithm if a start vertex is chosen, and otherwise leaves selection again. An empty
        // graph only shows a message.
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
                    return;
                }
                // This is set before the worker starts, so the distance labels appear from the
                // first repaint on.
                isInAnimation = true;
                // The base mapping keeps only the out-edges of each vertex.
                handleDataMapping();
                inactivateButtons();
                // Clearing isRunning makes the next press take the reset branch.
                isRunning = false;
                new Thread(new Runnable() {
                    public void run() {
                        computePaths(startVertex);
                    }
                }).start();
            }
        } else {
            // After a reset the icon goes back to play and editing resumes.
            resetButtonClicked();
            startButton.setImageResource(R.drawable.play_icon);
            isRunning = true;
        }
    }

    /**
     * Runs on the worker thread. The queue has no comparator and orders vertices by their
     * current distance.
     */
    public void computePaths(Vertex source) {
        // Only the source is set to 0. The other vertices keep the infinity they were created
        // with, because a reset discards old vertices.
        source.setMinDistance(0.);
        PriorityQueue<Vertex> vertexQueue = new PriorityQueue<Vertex>();
        vertexQueue.add(source);

        waitAndRepaint();

        while (!vertexQueue.isEmpty()) {
            // poll returns the vertex with the smallest current distance.
            Vertex current = vertexQueue.poll();
            current.setColor(Color.rgb(248, 203, 118));
            waitAndRepaint();

            for (Edge e : adjacencyList.get(current)) {
                e.setColor(ColorConstants.APP_YELLOW);
                waitAndRepaint();

                Vertex v = e.getEndVertex();
                // For example, if current has distance 3 and the edge weight is 4, then v at
                // infinity drops to 7 and current becomes its predecessor.
                double distanceThroughCurrent = current.getMinDistance() + e.getWeight();
                if (distanceThroughCurrent < v.getMinDistance()) {
                    // The queue does not reorder on a key change, so the vertex is taken out and
                    // put back.
                    vertexQueue.remove(v);
                    v.setMinDistance(distanceThroughCurrent);
                    v.setPredecessor(current);
                    vertexQueue.add(v);
                    waitAndRepaint();
                }
                // Every scanned edge turns green, whether or not it improved the distance.
                e.setVisited(true);
                e.setColor(ColorConstants.APP_GREEN);
            }
            // Once all its out-edges are scanned, the current vertex is marked green as finished.
            current.setColor(ColorConstants.APP_GREEN);
            waitAndRepaint();
        }

        // Each vertex's edge from its predecessor; together they form the shortest-path tree.
        for (Edge currentEdge : edges) {
            // The source and any unreached vertex have no predecessor, so no edge into them turns
            // blue.
            if (currentEdge.getEndVertex().getPredecessor() == currentEdge.getStartVertex()) {
                currentEdge.setColor(Color.parseColor("#64A9E5"));
            }
        }

        waitAndRepaint();

        // Buttons are re-enabled only after the final repaint, so no new press can start during
        // the run.
        activateButtons();
    }

    /**
     * Clears the graph and the start choice so that the next press of start begins a fresh edit.
     */
    public void resetButtonClicked() {
        // Turning off isInAnimation hides the distance labels. Resetting idCounter makes the ids
        // of new vertices start again.
        isInAnimation = false;
        vertexes.clear();
        edges.clear();
        selectingPhase = false;
        startVertex = null;
        idCounter = 0;
        invalidate();
    }
}
