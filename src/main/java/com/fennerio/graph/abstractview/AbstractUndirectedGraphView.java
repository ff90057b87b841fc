/*
 * A touch-driven canvas for drawing an undirected, weighted graph, on which subclasses run and
 * animate an algorithm. Setup is put off until the first layout pass, so the lists, paint and
 * activity are null until then. onTouch works in two modes. While selectingPhase is set, a tap
 * picks the start vertex. Otherwise, a tap in empty space adds a vertex, and a drag from one
 * vertex to another adds an edge in both directions. The wait-and-repaint helpers post a redraw to
 * the UI thread and then sleep the calling thread, so an animation steps through them from a
 * worker thread.
 */
package com.fennerio.graph.abstractview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.Toast;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;
import com.fennerio.graph.model.Edge;
import com.fennerio.graph.model.Vertex;
import com.fennerio.screenhelper.ScreenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public abstract class AbstractUndirectedGraphView extends View implements View.OnTouchListener {

    /**
     * While false, onTouch returns false at once, so editing the graph is locked during and after
     * a run.
     */
    protected boolean isRunning = true;
    protected ImageButton resetButton;
    protected ImageButton startButton;
    protected Activity activity;

    protected List<Vertex> vertexes;
    protected List<Edge> edges;
    /**
     * Incremented before each vertex is created, so after a reset to 0 the first vertex gets id 1.
     */
    protected int idCounter;
    protected boolean selectingPhase;
    /**
     * Once set during the selecting phase, later taps are ignored until a subclass clears it.
     */
    protected Vertex startVertex;
    protected Vertex edgeStartingVertex;
    protected Vertex edgeEndVertex;
    protected float userFingerX;
    protected float userFingerY;
    /**
     * Set when a press lands on a vertex and cleared on release; onDraw uses it to draw a line
     * from edgeStartingVertex to userFingerX/Y.
     */
    protected boolean drawLineRuntime;
    protected Stack<Vertex> stack;
    protected Paint paint;
    /**
     * Created empty here; it is filled only by subclass code before an algorithm runs.
     */
    protected Map<Vertex, List<Edge>> adjacencyList;
    protected boolean isAnimationOn;

    public AbstractUndirectedGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The listener removes itself before initializing, so initialize runs exactly once, on the
        // first global layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initialize(context);
            }
        });
    }

    private void initialize(Context context) {
        stack = new Stack<>();
        vertexes = new ArrayList<>();
        edges = new ArrayList<>();
        paint = new Paint();
        adjacencyList = new HashMap<>();
        // The cast requires the view to be inflated with an Activity context; a different context
        // throws ClassCastException.
        activity = (Activity) context;

        // Called last because subclasses look up their buttons through activity, which must
        // already be set.
        initializeImageButtons();
    }

    protected abstract void initializeImageButtons();

    protected void drawVertexes(Canvas canvas) {
        for (Vertex vertex : vertexes) {
            if(GameManager.INSTANCE.isDarkMode()){
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            // The outline circle is 2 units larger than the fill drawn over it, so only a thin
            // ring of the outline stays visible.
            canvas.drawCircle(vertex.getX(), vertex.getY(),
                    ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES + 2), paint);
            paint.setColor(vertex.getColor());
            canvas.drawCircle(vertex.getX(), vertex.getY(), ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES), paint);

            if(GameManager.INSTANCE.isDarkMode()){
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            paint.setTextSize(ScreenHelper.transformTextDensity(activity, 12));
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            float textWidth = paint.measureText("" + vertex.getId());
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Subtracting half the text width centres the id horizontally, and adding a quarter of
            // the text size lowers the baseline so the digits sit near the vertical centre.
            canvas.drawText("" + vertex.getId(), vertex.getX() - textWidth / 2, vertex.getY() + paint.getTextSize() / 4, paint);
        }
    }

    protected void drawEdges(Canvas canvas) {
        for (Edge edge : edges) {
            paint.setColor(edge.getColor());
            paint.setStrokeWidth(ScreenHelper.transformDensity(activity, 6));
            canvas.drawLine(edge.getStartVertex().getX(), edge.getStartVertex().getY(), edge.getEndVertex().getX(), edge.getEndVertex().getY(), paint);

            if(GameManager.INSTANCE.isDarkMode()){
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            // Midpoint as min + (max − min) / 2; for x values 100 and 300 this gives 100 + 100 =
            // 200. Because each link is stored twice, the same label is drawn twice at the same
            // spot.
            float circleCenterX = (float) (Math
                    .min(edge.getStartVertex().getX(), edge.getEndVertex().getX())
                    + (Math.max(edge.getStartVertex().getX(), edge.getEndVertex().getX())
                    - Math.min(edge.getStartVertex().getX(), edge.getEndVertex().getX()))
                    / 2.0);
            float circleCenterY = (float) (Math.min(edge.getStartVertex().getY(), edge.getEndVertex().getY())
                    + (Math.max(edge.getStartVertex().getY(), edge.getEndVertex().getY())
                    - Math.min(edge.getStartVertex().getY(), edge.getEndVertex().getY()))
                    / 2.0);
            canvas.drawCircle(circleCenterX, circleCenterY, ScreenHelper.transformDensity(activity, 10), paint);

            if(GameManager.INSTANCE.isDarkMode()){
                paint.setColor(Color.BLACK);
            } else {
                paint.setColor(Color.WHITE);
            }
            paint.setTextSize(ScreenHelper.transformTextDensity(activity, 9));
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            float textWidth = paint.measureText("" + edge.getWeight());
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();

            float textHeight = (fontMetrics.descent - fontMetrics.ascent);

            canvas.drawText("" + edge.getWeight(), circleCenterX - textWidth / 2, circleCenterY + paint.getTextSize() / 4,
                    paint);
        }
    }

    protected void showSelectItemMessage() {
        Toast.makeText(activity, "Select the 'START' vertex!", Toast.LENGTH_SHORT).show();
    }

    protected void showNoVerticesMessage() {
        Toast.makeText(activity, "Create vertices (and edges) first!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!isRunning)
            return false;

        // The vertex radius in pixels; a hit is a square box of side 2 × padding centred on the
        // vertex.
        int padding = ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (selectingPhase) {
                if (startVertex != null)
                    return false;

                // The first vertex whose box contains the tap becomes the start and turns green;
                // the toast below is reached only when no box matches.
                for (Vertex vertex : vertexes) {
                    if (event.getX() > vertex.getX() - padding && event.getX() < vertex.getX() + padding &&

                            event.getY() > vertex.getY() - padding && event.getY() < vertex.getY() + padding) {
                        if (startVertex == null) {
                            startVertex = vertex;
                            startVertex.setColor(ColorConstants.APP_GREEN);

                            invalidate();
                        }

                        return false;
                    }
                }

                Toast.makeText(activity, "Select a valid 'START' vertex!", Toast.LENGTH_SHORT).show();

                return false;
            }

            boolean nearVertex = false;
            // No break here, so when boxes overlap, the last matching vertex in list order becomes
            // the drag source.
            for (Vertex vertex : vertexes) {
                if (event.getX() > vertex.getX() - padding && event.getX() < vertex.getX() + padding &&
                        event.getY() > vertex.getY() - padding && event.getY() < vertex.getY() + padding) {
                    edgeStartingVertex = vertex;
                    drawLineRuntime = true;
                }

                // Touching near an existing vertex does not create a new one
                if (event.getX() > vertex.getX() - 2 * padding && event.getX() < vertex.getX() + 2 * padding &&
                        event.getY() > vertex.getY() - 2 * padding && event.getY() < vertex.getY() + 2 * padding) {
                    // Uses a box twice as wide, so a new vertex needs to be at least 2 × padding
                    // away from every existing vertex on the x or y axis.
                    nearVertex = true;
                }
            }
            // Returning true keeps the MOVE and UP events of this gesture coming to this listener.
            if (nearVertex)
                return true;

            idCounter += 1;
            vertexes.add(new Vertex(event.getX(), event.getY(), idCounter));
            invalidate();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            userFingerX = event.getX();
            userFingerY = event.getY();
            invalidate();

            for (Vertex vertex : vertexes) {
                if (vertex == edgeStartingVertex)
                    continue;

                // Snaps the line's loose end to the first other vertex within 1.5 × padding on
                // both axes, checked in list order, so the user sees where the edge will attach.
                if (Math.abs(vertex.getX() - event.getX()) < 1.5 * padding &&
                        Math.abs(vertex.getY() - event.getY()) < 1.5 * padding) {
                    userFingerX = vertex.getX();
                    userFingerY = vertex.getY();
                    invalidate();
                    break;
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            drawLineRuntime = false;
            invalidate();

            // No break here, so the last vertex in range wins; if none is in range, edgeEndVertex
            // stays null and the edge is dropped below.
            for (Vertex vertex : vertexes) {
                if (Math.abs(vertex.getX() - event.getX()) < 1.5 * padding &&
                        Math.abs(vertex.getY() - event.getY()) < 1.5 * padding) {
                    edgeEndVertex = vertex;
                }
            }

            // Comparing start and end rules out an edge from a vertex to itself.
            if (edgeStartingVertex != null && edgeEndVertex != null && edgeStartingVertex != edgeEndVertex) {
                for (Edge edge : edges) {
                    // This method always adds both directions together, so finding start→end is
                    // enough to detect an existing link between the two vertices.
                    if (edge.getStartVertex() == edgeStartingVertex && edge.getEndVertex() == edgeEndVertex) {
                        drawLineRuntime = false;
                        edgeStartingVertex = null;
                        edgeEndVertex = null;
                        return true;
                    }
                }

                // Undirected graph: store the edge in both directions
                Edge edge = new Edge(edgeStartingVertex, edgeEndVertex);
                AbstractUndirectedGraphView.this.edges.add(edge);
                Edge edge2 = new Edge(edgeEndVertex, edgeStartingVertex);
                AbstractUndirectedGraphView.this.edges.add(edge2);

                invalidate();
                edgeStartingVertex = null;
                edgeEndVertex = null;
                drawLineRuntime = false;
                invalidate();
            } else {
                // A release that is not over a vertex or is over the start vertex, or a drag that
                // did not start on one, is discarded.
                edgeStartingVertex = null;
                edgeEndVertex = null;
                drawLineRuntime = false;
                invalidate();
            }
        }

        return true;
    }

    /**
     * Posts the redraw and then blocks the calling thread for one animation step; on the UI thread
     * the sleep would hold up the redraw it just posted.
     */
    protected void waitAndRepaint() {
        repaint();
        SystemClock.sleep(Constants.SPEED_OF_GRAPH_ANIMATION);
    }

    /**
     * Same as waitAndRepaint with 1/50 of the delay; the long division truncates.
     */
    protected void waitAndRepaint2() {
        repaint();
        SystemClock.sleep(Constants.SPEED_OF_GRAPH_ANIMATION / 50L);
    }

    /**
     * Touches the button directly, so it must run on the UI thread, as it does from a click
     * handler.
     */
    protected void inactivateButtons() {
        startButton.setImageResource(R.drawable.play_icon_inactive);
        startButton.setClickable(false);
        startButton.setEnabled(false);
    }

    /**
     * Posted to the UI thread because it is called from the worker thread when a run ends; the
     * clear icon marks that the next press resets the view.
     */
    protected void activateButtons() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startButton.setImageResource(R.drawable.clear_icon);
                startButton.setClickable(true);
                startButton.setEnabled(true);
            }
        });
    }

    private void repaint() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }
}
