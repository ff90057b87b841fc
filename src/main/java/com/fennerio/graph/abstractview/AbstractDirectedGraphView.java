package com.fennerio.graph.abstractview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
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
import com.fennerio.graph.model.EdgeType;
import com.fennerio.graph.model.Vertex;
import com.fennerio.screenhelper.ScreenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for directed graph editors: tap empty space to add a numbered vertex, drag between vertices
 * to add an edge, and in the selecting phase tap one vertex to mark it as start. Subclasses draw
 * edge weights and set up the buttons.
 */
public abstract class AbstractDirectedGraphView extends View implements View.OnTouchListener {
    protected Activity activity;
    protected Paint paint;
    protected List<Vertex> vertexes;
    protected Map<Vertex, List<Edge>> adjacencyList;
    protected List<Edge> edges;
    protected Vertex edgeStartingVertex;
    protected Vertex edgeEndVertex;
    protected Vertex startVertex;
    protected int idCounter;
    protected boolean drawLineRuntime;
    protected float userFingerX;
    protected float userFingerY;
    protected boolean isInAnimation;
    protected boolean isRunning = true;
    protected ImageButton resetButton;
    protected ImageButton startButton;
    protected boolean selectingPhase;

    public AbstractDirectedGraphView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // All lists and the paint are created only after the first layout; touches or draws before
        // then find them null.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Once the view has been laid out, initialize the instance variables
                initialize(context);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While not running, the event is left unconsumed and the graph is not changed.
        if (!isRunning) {
            return false;
        }

        // Hit radius in pixels; Constants.SIZE_OF_VERTICES is in dp.
        int SIZE_OF_VERTICES = ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (selectingPhase) {
                //check the start vertex is selected
                if(startVertex != null){
                   return false;
                }

                for (Vertex vertex : vertexes) {

                    Log.e("vertex loop","vertex");
                    // The hit test is a square of half-side SIZE_OF_VERTICES around the vertex
                    // center, not a circle.
                    if (event.getX() > vertex.getX() - SIZE_OF_VERTICES &&
                            event.getX() < vertex.getX() + SIZE_OF_VERTICES &&
                            event.getY() > vertex.getY() - SIZE_OF_VERTICES &&
                            event.getY() < vertex.getY() + SIZE_OF_VERTICES) {

                        if (startVertex == null) {

                            Log.e("inside circle","inside click");

                            startVertex = vertex;
                            startVertex.setColor(ColorConstants.APP_GREEN);
                            invalidate();
                        }

                        return false;
                    }

                }

                // Reached only when the tap hit no vertex.
                Toast.makeText(activity, "Select a valid 'START' vertex!", Toast.LENGTH_SHORT).show();

                return false;
            }

            //check if the circle is touched or not
            boolean nearVertex = false;
            for (Vertex vertex : vertexes) {

                //check the start of the edge is created so that the user can draw an edge
                if (event.getX() > vertex.getX() - SIZE_OF_VERTICES &&
                        event.getX() < vertex.getX() + SIZE_OF_VERTICES &&
                        event.getY() > vertex.getY() - SIZE_OF_VERTICES &&
                        event.getY() < vertex.getY() + SIZE_OF_VERTICES) {
                    // A press inside a vertex starts an edge from it; the wider check below then
                    // holds too, since its box contains this one.
                    edgeStartingVertex = vertex;
                    drawLineRuntime = true;
                }
                // Taps within twice the radius of any vertex add no vertex, which keeps new
                // vertices from overlapping; with a 20 px radius, a tap 30 px away does nothing.
                if (event.getX() > vertex.getX() - SIZE_OF_VERTICES * 2 &&
                        event.getX() < vertex.getX() + SIZE_OF_VERTICES * 2 &&
                        event.getY() > vertex.getY() - SIZE_OF_VERTICES * 2 &&
                        event.getY() < vertex.getY() + SIZE_OF_VERTICES * 2) {
                    nearVertex = true;
                }
            }
            if (nearVertex) {
                return true;
            }

            //add the new vertex wherever the user has pressed
            idCounter++;
            vertexes.add(new Vertex(event.getX(), event.getY(), idCounter));
            invalidate();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            userFingerX = event.getX();
            userFingerY = event.getY();

            invalidate();

            // Snaps the rubber-band end to a vertex within 1.5 radii; the start vertex itself is
            // skipped.
            for (Vertex vertex : vertexes) {
                if (vertex == edgeStartingVertex) {
                    continue;
                }

                if (Math.abs(vertex.getX() - event.getX()) < SIZE_OF_VERTICES * 1.5 &&
                        Math.abs(vertex.getY() - event.getY()) < SIZE_OF_VERTICES * 1.5) {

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

            //find the ending vertex of the edge
            for (Vertex vertex : vertexes) {
                // If several vertices are in range, the last one in the list wins; an end equal
                // to the start makes no edge.
                if (Math.abs(vertex.getX() - event.getX()) < SIZE_OF_VERTICES * 1.5 &&
                        Math.abs(vertex.getY() - event.getY()) < SIZE_OF_VERTICES * 1.5) {
                    edgeEndVertex = vertex;
                }
            }

            // if both vertices are passed, draw the edges
            if (edgeStartingVertex != null && edgeEndVertex != null && edgeStartingVertex != edgeEndVertex) {

                //an existing edge between the same vertices gets its weight increased
                for (Edge edge : edges) {
                    // Dragging again between the same vertices in the same direction raises the
                    // weight by 1 instead of adding a duplicate edge; vertices are compared by
                    // reference.
                    if (edge.getStartVertex() == edgeStartingVertex &&
                            edge.getEndVertex() == edgeEndVertex) {
                        edge.setWeight(edge.getWeight() + 1);
                        edgeStartingVertex = null;
                        edgeEndVertex = null;
                        drawLineRuntime = false;
                        invalidate();
                        return true;
                    }
                }

                Edge edge = new Edge(edgeStartingVertex, edgeEndVertex);

                // Both edges of an opposite pair get bent: the new one here and the existing one
                // in bendNecessaryEdge, so the two curves do not overlap.
                if (hasOppositeEdge(edge)) {
                    edge.setEdgeType(EdgeType.BENT);
                }

                //this is for bending the edge
                bendNecessaryEdge(edge);

                edges.add(edge);
                invalidate();

                edgeStartingVertex = null;
                edgeEndVertex = null;

                drawLineRuntime = false;
                invalidate();
            } else {
                //no complete edge, so discard the pending one
                edgeStartingVertex = null;
                edgeEndVertex = null;

                drawLineRuntime = false;
                invalidate();
            }
        }

        return true;
    }

    private void initialize(Context context) {
        vertexes = new ArrayList<>();
        edges = new ArrayList<>();
        paint = new Paint();
        adjacencyList = new HashMap<>();
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity)context;
        // The subclass hook runs last, after the lists and the paint exist.
        initializeImageButtons();
    }

    /**
     * For every vertex object, draw an outline circle, the vertex circle in its own color and the vertex id.
     *
     * @param canvas
     */
    protected void drawVertices(Canvas canvas) {

        for (Vertex vertex : vertexes) {
            if (GameManager.INSTANCE.isDarkMode()) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            // The outline circle is 2 dp larger and drawn first, so the colored circle leaves a 2
            // dp ring.
            canvas.drawCircle(vertex.getX(), vertex.getY(), ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES + 2), paint);

            paint.setColor(vertex.getColor());
            canvas.drawCircle(vertex.getX(), vertex.getY(), ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES), paint);

            if (GameManager.INSTANCE.isDarkMode()) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }

            paint.setTextSize(ScreenHelper.transformTextDensity(activity, 12));

            Typeface boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
            // Apply the Typeface to the given Paint
            paint.setTypeface(boldTypeface);

            float textWidth = paint.measureText(vertex.getId() + "");
            paint.getFontMetrics();
            // The baseline is moved down a quarter of the text size to roughly center the id
            // vertically.
            canvas.drawText(vertex.getId() + "", vertex.getX() - textWidth / 2, vertex.getY() + paint.getTextSize() / 4, paint);
        }
    }


    /**
     * For each edge object, based on their properties, draw colored weights or arrows
     *
     * @param canvas
     */
    protected void drawAllEdges(Canvas canvas) {

        for (Edge edge : edges) {
            paint.setColor(edge.getColor());
            // drawOvalAndArrow strokes the curve with its own Paint, but the arrow is filled with
            // this shared one, so the color set here colors the arrow.
            paint.setStrokeWidth(ScreenHelper.transformDensity(activity, 6));
            drawOvalAndArrow(canvas, edge);
        }
    }

    /**
     * Draw arrow in the center of the line/edge. In order to calculate the center of the line/edge,
     * gather two linked vertices, from there calculate the posX and posY values.
     *
     * @param canvas
     * @param edge
     */
    protected void drawOvalAndArrow(Canvas canvas, Edge edge) {
        Vertex startVertex = edge.getStartVertex();
        Vertex endVertex = edge.getEndVertex();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenHelper.transformDensity(activity, 6));
        paint.setColor(edge.getColor());

        Path path = new Path();

        // Midpoint of the edge, e.g. (100,100) to (300,100) gives (200,100).
        float startPosX = startVertex.getX() + (endVertex.getX() - startVertex.getX()) / 2;
        float startPosY = startVertex.getY() + (endVertex.getY() - startVertex.getY()) / 2;

        float deltaX = startPosX - startVertex.getX();
        float deltaY = startPosY - startVertex.getY();

        // Direction from start to midpoint in degrees, minus 90 to point perpendicular; for the
        // example atan2(0,100) is 0, so rotation is -90.
        double rotation = Math.atan2(deltaY, deltaX) * 180 / Math.PI - 90;

        // Control point 90 px from the midpoint along that perpendicular, (200,10) in the example;
        // an opposite edge has reversed direction, so its curve bulges the other way.
        float endPosX = (float) (startPosX + 90 * Math.cos(Math.toRadians(rotation)));
        float endPosY = (float) (startPosY + 90 * Math.sin(Math.toRadians(rotation)));

        path.moveTo(startVertex.getX(), startVertex.getY());
        if (edge.getEdgeType() == EdgeType.BENT) {
            path.cubicTo(startVertex.getX(), startVertex.getY(), endPosX, endPosY, endVertex.getX(), endVertex.getY());

            //place the arrow at the middle of the bent path
            PathMeasure pathMeasure = new PathMeasure(path, false);
            float[] aCoordinates = {0f, 0f};
            // For a bent edge the arrow sits at half the curve length, not at the straight
            // midpoint.
            pathMeasure.getPosTan(pathMeasure.getLength() * 0.5f, aCoordinates, null);
            canvas.drawPath(path, paint);
            drawEdgeArrow(canvas, aCoordinates[0], aCoordinates[1], edge);
        } else {
            // All control points lie on the segment, so this draws a straight line with the arrow
            // at its midpoint.
            path.cubicTo(startVertex.getX(), startVertex.getY(), startPosX, startPosY, endVertex.getX(), endVertex.getY());
            canvas.drawPath(path, paint);
            drawEdgeArrow(canvas, startPosX, startPosY, edge);
        }
    }

    /**
     * Draw a small triangle along the edge in order to show the direction of the edge, as it is a directed graph,
     * then draw the weight of the edge.
     *
     * @param canvas
     * @param posX
     * @param posY
     */
    protected void drawEdgeArrow(Canvas canvas, float posX, float posY, Edge edge) {
        Path p = new Path();
        // The edge angle is in degrees and converted to radians.
        float angle = ((float) edge.getAngle()) * (float) Math.PI / 180.0f;
        // Triangle with one corner 50 px from the center against the angle direction and two
        // corners 40 px out at plus and minus 1 radian.
        p.moveTo(posX - 50 * (float) Math.cos(angle), posY - 50 * (float) Math.sin(angle));
        p.lineTo(posX + 40 * (float) Math.cos(angle + 1), posY + 40 * (float) Math.sin(angle + 1));
        p.lineTo(posX + 40 * (float) Math.cos(angle - 1), posY + 40 * (float) Math.sin(angle - 1));
        p.lineTo(posX - 50 * (float) Math.cos(angle), posY - 50 * (float) Math.sin(angle));
        canvas.drawPath(p, paint);
        drawEdgeWeightCircle(canvas, posX, posY, edge);
    }
    protected abstract void drawEdgeWeightCircle(Canvas canvas, float posX, float posY, Edge edge);
    protected abstract void initializeImageButtons();

    protected void showSelectItemMessage(){
        Toast.makeText(activity,"Select the 'START' vertex!",Toast.LENGTH_SHORT).show();
    }
    protected void showNoVerticesMessage(){
        Toast.makeText(activity,"Create vertices and edges first!",Toast.LENGTH_SHORT).show();
    }

    /**
     * This method bends the opposite edge of the given one so the two edges do not overlap.
     * @param edge
     */
    protected void bendNecessaryEdge(Edge edge){
        // Only the first opposite edge is bent; duplicates are merged into one weight, so at most
        // one exists.
        for (Edge tempEdge : edges) {
            if (tempEdge.getStartVertex() == edge.getEndVertex() &&
                    tempEdge.getEndVertex() == edge.getStartVertex()) {
                tempEdge.setEdgeType(EdgeType.BENT);
                break;
            }
        }
    }

    protected boolean hasOppositeEdge(Edge edge){
        for (Edge tempEdge : edges) {
            if (tempEdge.getStartVertex() == edge.getEndVertex() &&
                    tempEdge.getEndVertex() == edge.getStartVertex()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts a redraw, then blocks the calling thread for SPEED_OF_GRAPH_ANIMATION ms; called on
     * the UI thread, the sleep would freeze it and delay the posted redraw.
     */
    protected void waitAndRepaint(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
        SystemClock.sleep(Constants.SPEED_OF_GRAPH_ANIMATION);
    }

    /**
     * Rebuilds the outgoing edge list of every vertex from scratch, O(V*E); a vertex with no
     * outgoing edges gets an empty list.
     */
    protected void handleDataMapping(){
        for (Vertex vertex : vertexes) {
            List<Edge> edgeList = new ArrayList<>();
            for (Edge edge : edges) {
                if (edge.getStartVertex() == vertex) {
                    edgeList.add(edge);
                }
            }
            adjacencyList.put(vertex, edgeList);
        }
    }

    /**
     * Touches views directly, so it must run on the UI thread, unlike activateButtons, which posts
     * itself.
     */
    protected void inactivateButtons(){
        startButton.setImageResource(R.drawable.play_icon_inactive);

        startButton.setClickable(false);
        startButton.setEnabled(false);
    }

    /**
     * Posted to the UI thread so the animation thread can call it; the start button comes back
     * with the clear icon.
     */
    protected void activateButtons(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startButton.setImageResource(R.drawable.clear_icon);

                startButton.setClickable(true);
                startButton.setEnabled(true);
            }
        });
    }
}
