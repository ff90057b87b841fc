/*
 * Interactive canvas where the user draws an undirected weighted graph by touch and then watches
 * an animated pass over its edges. While isRunning is true, taps add vertices, drags between two
 * vertices add edges, and repeating a drag on an existing pair raises that edge's weight by one.
 * The start button builds the adjacency map, disables the buttons, clears isRunning and runs
 * computeMST on a new thread, which recolours edges and calls waitAndRepaint between steps while
 * onDraw reads the same edge list under its lock. Pressing start again resets the graph and
 * re-enables editing.
 */
package com.fennerio.graph.spanningtree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;
import com.fennerio.graph.abstractview.AbstractUndirectedGraphView;
import com.fennerio.graph.model.DisjointSet;
import com.fennerio.graph.model.KruskalEdge;
import com.fennerio.graph.model.Vertex;
import com.fennerio.screenhelper.ScreenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View of the spanning tree
 * 
 * 
 */
public class SpanningTreeView extends AbstractUndirectedGraphView implements View.OnTouchListener {

  /**
   * Shared by the UI and the computeMST thread; iterating a synchronized list is not locked by the
   * wrapper, which is why onDraw holds the list's own lock while drawing.
   */
  private List<KruskalEdge> edges = Collections.synchronizedList(new ArrayList<KruskalEdge>());

  /**
   * Per-vertex lists of incident edges, refilled by handleDataMapping each time a run starts.
   */
  private Map<Vertex, List<KruskalEdge>> adjacencyList = new HashMap<Vertex, List<KruskalEdge>>();

  public SpanningTreeView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    setOnTouchListener(this);
  }

  @Override
  protected void initializeImageButtons() {
    startButton = (ImageButton) activity.findViewById(R.id.spanningStartButton);
  }

  @Override
  protected void onDraw(final Canvas canvas) {
    super.onDraw(canvas);

    paint.setAntiAlias(true);

    synchronized (edges) {
      drawEdges(canvas);
    }

    // During a drag, a preview line runs from the start vertex to the finger or snapped vertex, in
    // the colour that contrasts with the current mode.
    if (drawLineRuntime) {
      if (GameManager.INSTANCE.isDarkMode()) {
        paint.setColor(Color.WHITE);
      } else {
        paint.setColor(Color.BLACK);
      }
      paint.setStrokeWidth(ScreenHelper.transformDensity(activity, 6));
      canvas.drawLine(edgeStartingVertex.getX(), edgeStartingVertex.getY(), userFingerX, userFingerY, paint);
    }

    drawVertexes(canvas);
  }

  @Override
  protected void drawEdges(final Canvas canvas) {
    // Each edge is drawn in its own colour, then a filled disc at its midpoint hides the line
    // under the weight label, and the label colour inverts with dark mode so it stays readable on
    // the disc.
    for (final KruskalEdge edge : edges) {
      paint.setColor(edge.getColor());
      paint.setStrokeWidth(ScreenHelper.transformDensity(activity, 6));

      canvas.drawLine(edge.getStartVertex().getX(), edge.getStartVertex().getY(), edge.getEndVertex().getX(), edge
          .getEndVertex().getY(), paint);

      if (GameManager.INSTANCE.isDarkMode()) {
        paint.setColor(Color.WHITE);
      } else {
        paint.setColor(Color.BLACK);
      }

      // draw circle which hides the line, where weight
      // description will be painted
      final double upperX = Math.min(edge.getStartVertex().getX(), edge.getEndVertex().getX());
      final double broadX = Math.max(edge.getStartVertex().getX(), edge.getEndVertex().getX())
          - Math.min(edge.getStartVertex().getX(), edge.getEndVertex().getX());
      // Midpoint is the minimum plus half the span: for endpoints (100,40) and (20,200), upperX is
      // 20 and broadX 80, giving x 60; upperY is 40 and highY 160, giving y 120.
      final float xStartVertex = (float) (upperX + (broadX / 2.0));
      final double upperY = Math.min(edge.getStartVertex().getY(), edge.getEndVertex().getY());
      final double highY = Math.max(edge.getStartVertex().getY(), edge.getEndVertex().getY())
          - Math.min(edge.getStartVertex().getY(), edge.getEndVertex().getY());
      final float yStartVertex = (float) (upperY + (highY / 2.0));
      canvas.drawCircle(xStartVertex, yStartVertex, ScreenHelper.transformDensity(activity, 10), paint);

      // paint the weight description
      if (GameManager.INSTANCE.isDarkMode()) {
        paint.setColor(Color.BLACK);
      } else {
        paint.setColor(Color.WHITE);
      }
      paint.setTextSize(ScreenHelper.transformTextDensity(activity, 9));
      paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      final float textWidth = paint.measureText("" + edge.getWeight());
      paint.getFontMetrics();
      // The label is centred horizontally by subtracting half its measured width, and the baseline
      // is lowered by a quarter of the text size to roughly centre it vertically; at size 20 the
      // baseline sits 5 px below the midpoint.
      canvas.drawText("" + edge.getWeight(),
                      xStartVertex - (textWidth / 2.0f),
                      yStartVertex + (paint.getTextSize() / 4.0f),
                      paint);
    }
  }

  @Override
  public boolean onTouch(final View v, final MotionEvent event) {
    // Once a run has started, touches are ignored and returning false leaves the event unconsumed.
    if (!isRunning) {
      return false;
    }
    int distance;
    distance = ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES);
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // A press within distance of a vertex starts a drag from it, with the last such vertex
      // winning; anything within twice that distance counts as near, so no vertex is added. With
      // distance 30, a tap 45 px right of a vertex starts no drag and adds no vertex.
      boolean nearVertex = false;
      for (final Vertex vertex : vertexes) {
        if ((event.getX() > vertex.getX() - distance) && (event.getX() < vertex.getX() + distance)) {
          if ((event.getY() > vertex.getY() - distance) && (event.getY() < vertex.getY() + distance)) {
            edgeStartingVertex = vertex;
            drawLineRuntime = true;
          }
        }
        if ((event.getX() > vertex.getX() - (2 * distance)) && (event.getX() < vertex.getX() + (2 * distance))) {
          if ((event.getY() > vertex.getY() - (2 * distance)) && (event.getY() < vertex.getY() + (2 * distance))) {
            nearVertex = true;
          }
        }
      }
      if (nearVertex) {
        return true;
      }
      // Ids come from the inherited idCounter, which resetButtonClicked sets to 0, so the first
      // vertex after a reset gets id 1.
      idCounter++;
      vertexes.add(new Vertex(event.getX(), event.getY(), idCounter));
      invalidate();
    }

    if (event.getAction() == MotionEvent.ACTION_MOVE) {
      userFingerX = event.getX();
      userFingerY = event.getY();
      invalidate();

      // The starting vertex is skipped. The first other vertex within 1.5 × distance snaps the
      // preview end to its centre.
      for (final Vertex vertex : vertexes) {
        if (vertex == edgeStartingVertex) {
          continue;
        }
        if ((Math.abs(vertex.getX() - event.getX()) < distance * 1.5)
            && (Math.abs(vertex.getY() - event.getY()) < distance * 1.5)) {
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
      // With no break, the end vertex is the last vertex within 1.5 × distance of the release
      // point; it may be the start vertex itself, which the check below treats as a cancel.
      for (final Vertex vertex : vertexes) {
        if ((Math.abs(vertex.getX() - event.getX()) < distance * 1.5)
            && (Math.abs(vertex.getY() - event.getY()) < distance * 1.5)) {
          edgeEndVertex = vertex;
        }
      }

      if ((edgeStartingVertex != null) && (edgeEndVertex != null) && (edgeStartingVertex != edgeEndVertex)) {
        // Pairs are matched by identity in either direction, so two vertices never get a second
        // edge; a repeated drag instead adds 1 to the existing weight.
        for (final KruskalEdge edge : edges) {
          if (((edge.getStartVertex() == edgeStartingVertex) && (edge.getEndVertex() == edgeEndVertex))
              || ((edge.getEndVertex() == edgeStartingVertex) && (edge.getStartVertex() == edgeEndVertex))) {
            edge.setWeight(edge.getWeight() + 1);
            edgeStartingVertex = null;
            edgeEndVertex = null;
            drawLineRuntime = false;
            invalidate();
            return true;
          }
        }

        final KruskalEdge edge = new KruskalEdge(edgeStartingVertex, edgeEndVertex);
        edges.add(edge);
        invalidate();
        edgeStartingVertex = null;
        edgeEndVertex = null;
        drawLineRuntime = false;
        invalidate();
      } else {
        // A release with no start or end vertex, or on the start vertex, cancels the drag.
        edgeStartingVertex = null;
        edgeEndVertex = null;
        drawLineRuntime = false;
        invalidate();
      }
    }

    return true;
  }

  public void startButtonClicked() {
    if (isRunning) {
      // Without vertices, a message is shown and editing mode stays on; mst reads vertexes.get(0),
      // which needs a non-empty list.
      if (vertexes.size() == 0) {
        showNoVerticesMessage();
        return;
      }
      handleDataMapping();
      inactivateButtons();
      // Clearing isRunning before the thread starts blocks further touch edits and sends the next
      // press to the reset branch.
      isRunning = false;

      // computeMST runs on its own thread so that its step-by-step waitAndRepaint calls stay off
      // the UI thread.
      new Thread(new Runnable() {

        @Override
        public void run() {
          mst();
        };
      }).start();
    } else {
      // A press after a run clears the graph, restores the play icon and turns editing back on.
      resetButtonClicked();
      startButton.setImageResource(R.drawable.play_icon);
      isRunning = true;
    }
  }

  public void mst() {
    computeMST(vertexes.get(0));
  }

  public void computeMST(final Vertex sourceVertex) {
    final DisjointSet disjointSet = new DisjointSet(vertexes);
    // Edges are visited in KruskalEdge's natural order; the sort reorders the shared list itself,
    // so onDraw also draws them in that order.
    Collections.sort(edges);

    for (final KruskalEdge edge : edges) {
      final Vertex startVertex = edge.getStartVertex();
      final Vertex endVertex = edge.getEndVertex();

      // highlight edge which is under investigation
      for (final KruskalEdge kEdge : edges) {
        // Every edge joining the same two vertices in either direction is coloured yellow while it
        // is being examined.
        if (((kEdge.getStartVertex() == edge.getStartVertex()) && (kEdge.getEndVertex() == edge.getEndVertex()))
            || ((kEdge.getStartVertex() == edge.getEndVertex()) && (kEdge.getEndVertex() == edge.getStartVertex()))) {
          kEdge.setColor(ColorConstants.APP_YELLOW);
        }
      }

      waitAndRepaint();

      // Differing find results mean separate components, so union joins them and the edge turns
      // green; otherwise the edge would close a cycle and turns purple. For edges A–B, B–C, A–C
      // visited in that order, the third finds A and C already joined.
      if (disjointSet.find(startVertex.getNode()) != disjointSet.find(endVertex.getNode())) {
        disjointSet.union(startVertex.getNode(), endVertex.getNode());

        // add edge to the spanning tree
        for (final KruskalEdge kEdge : edges) {
          if (((kEdge.getStartVertex() == startVertex) && (kEdge.getEndVertex() == endVertex))
              || ((kEdge.getStartVertex() == endVertex) && (kEdge.getEndVertex() == startVertex))) {
            kEdge.setColor(ColorConstants.APP_GREEN);
          }
        }
        waitAndRepaint();
      } else {
        // edge creates a cycle
        for (final KruskalEdge kEdge : edges) {
          if (((kEdge.getStartVertex() == startVertex) && (kEdge.getEndVertex() == endVertex))
              || ((kEdge.getStartVertex() == endVertex) && (kEdge.getEndVertex() == startVertex))) {
            kEdge.setColor(ColorConstants.APP_PURPLE);
          }
        }

        waitAndRepaint();
      }
    }

    // Buttons disabled at the start of the run are re-enabled only after every edge has been
    // examined.
    activateButtons();
  }

  /**
   * An edge goes into the lists of both its endpoints, and a vertex with no edges maps to an empty
   * list.
   */
  private void handleDataMapping() {
    List<KruskalEdge> edgeList;

    for (final Vertex vertex : vertexes) {
      edgeList = new ArrayList<KruskalEdge>();
      for (final KruskalEdge edge : edges) {
        if ((edge.getStartVertex() == vertex) || (edge.getEndVertex() == vertex)) {
          edgeList.add(edge);
        }
      }
      adjacencyList.put(vertex, edgeList);
    }
  }

  /**
   * Clears vertices, edges and the inherited stack and restarts ids at 0; adjacencyList is kept
   * and refilled on the next start.
   */
  public void resetButtonClicked() {
    vertexes.clear();
    edges.clear();
    stack.clear();
    idCounter = 0;
    invalidate();
  }

}
