/*
 * Lets the user build an undirected graph, pick a start vertex and watch a breadth-first search
 * colour it step by step. startButtonClicked drives a cycle: first it enters selection, then it
 * builds adjacencyList with handleDataMapping and runs bfs on a new thread, and then it clears the
 * graph. bfs changes colours and visited flags on the shared Vertex and Edge objects that onDraw
 * reads, and calls waitAndRepaint after each change. Once the queue drains it re-enables the
 * buttons.
 */
package com.fennerio.graph.bfs;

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
import com.fennerio.graph.abstractview.AbstractUndirectedGraphView;
import com.fennerio.graph.model.Edge;
import com.fennerio.graph.model.Vertex;
import com.fennerio.screenhelper.ScreenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class UndirectedBreadthFirstSearchView extends AbstractUndirectedGraphView implements View.OnTouchListener {

  /**
   * Holds vertices that have been found but not yet expanded; it is emptied by the search itself
   * and by resetButtonClicked.
   */
  private Queue<Vertex> queue = new LinkedList<Vertex>();

  public UndirectedBreadthFirstSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOnTouchListener(this);
  }

  @Override protected void initializeImageButtons() {
    startButton =
        (ImageButton) activity.findViewById(R.id.undirectedStartBFSButton);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setAntiAlias(true);

    drawEdges(canvas);

    if (drawLineRuntime) {
      if (GameManager.INSTANCE.isDarkMode()) {
        paint.setColor(Color.WHITE);
      } else {
        paint.setColor(Color.BLACK);
      }
      paint.setStrokeWidth(ScreenHelper.transformDensity(activity, 6));
      canvas.drawLine(edgeStartingVertex.getX(), edgeStartingVertex.getY(),
          userFingerX, userFingerY, paint);
    }

    if (edgeStartingVertex != null && edgeEndVertex != null) {
      if (GameManager.INSTANCE.isDarkMode()) {
        paint.setColor(Color.WHITE);
      } else {
        paint.setColor(Color.BLACK);
      }
      paint.setStrokeWidth(ScreenHelper.transformDensity(activity, 6));
      canvas.drawLine(edgeStartingVertex.getX(), edgeStartingVertex.getY(),
          edgeEndVertex.getX(), edgeEndVertex.getY(), paint);
    }

    drawVertexes(canvas);

    if (selectingPhase && startVertex != null) {
      if (GameManager.INSTANCE.isDarkMode()) {
        paint.setColor(Color.WHITE);
      } else {
        paint.setColor(Color.BLACK);
      }
      // A disc with a radius two units larger, drawn in the contrast colour and then overdrawn in
      // the vertex's own colour, leaves a ring that marks the chosen start.
      canvas.drawCircle(startVertex.getX(), startVertex.getY(),
          ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES + 2), paint);

      paint.setColor(startVertex.getColor());
      canvas.drawCircle(startVertex.getX(), startVertex.getY(),
          ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES), paint);

      if (GameManager.INSTANCE.isDarkMode()) {
        paint.setColor(Color.BLACK);
      } else {
        paint.setColor(Color.WHITE);
      }
      paint.setTextSize(ScreenHelper.transformTextDensity(activity, 12));
      paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      float textWidth = paint.measureText("" + startVertex.getId());
      paint.getFontMetrics();
      // Centres the id: x moves left by half the measured width, so text 14 wide at x 100 starts
      // at 93, and y moves down by a quarter of the text size.
      canvas.drawText("" + startVertex.getId(), startVertex.getX() - textWidth / 2,
          startVertex.getY() + paint.getTextSize() / 4, paint);
    }

  }

  @Override protected void drawEdges(Canvas canvas) {

    for (Edge edge : edges) {
      paint.setColor(edge.getColor());
      paint.setStrokeWidth(ScreenHelper.transformDensity(activity, 6));
      canvas.drawLine(edge.getStartVertex().getX(), edge.getStartVertex().getY(),
          edge.getEndVertex().getX(), edge.getEndVertex().getY(), paint);
    }
  }

  /**
   * With isRunning true, the first press turns on selection and the second starts the search, or
   * leaves selection if no start vertex was picked. With isRunning false, the press clears the
   * graph and sets isRunning again.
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
          return;
        }
        handleDataMapping();
        inactivateButtons();
        isRunning = false;
        // isRunning is already false here, so the next press clears the graph instead of starting
        // a second search.
        Thread drawThread = new Thread(new Runnable() {
          @Override public void run() {
            bfs();
          }
        });
        drawThread.start();
      }
      return;
    }
    resetButtonClicked();
    startButton.setImageResource(R.drawable.play_icon);

    isRunning = true;
  }

  /**
   * Maps each vertex to the edges that start at it, sorted by Edge's natural order, which sets the
   * order in which neighbours are queued. Every vertex in vertexes gets an entry, possibly an
   * empty one.
   */
  private void handleDataMapping() {

    List<Edge> tempEdgeList;

    for (Vertex vertex : vertexes) {
      tempEdgeList = new ArrayList<Edge>();
      for (Edge edge : edges) {
        if (edge.getStartVertex() == vertex) {
          tempEdgeList.add(edge);
        }
      }

      Collections.sort(tempEdgeList);

      adjacencyList.put(vertex, tempEdgeList);
    }
  }

  private void bfs() {

    queue.add(startVertex);
    waitAndRepaint();

    while (!queue.isEmpty()) {

      Vertex vertex = queue.poll();

      vertex.setVisited(true);
      vertex.setColor(ColorConstants.APP_GREEN);
      waitAndRepaint();

      for (Edge edge : edges) {
        if (edge.getEndVertex() == vertex || edge.getStartVertex() == vertex) {
          edge.setColor(ColorConstants.APP_YELLOW);
        }
      }
      waitAndRepaint();

      for (Edge edge : adjacencyList.get(vertex)) {
        // A vertex is marked visited when it is queued, not when it is polled, so it enters the
        // queue once. With edges A to B, A to C and B to C, C is queued from A and then skipped
        // from B.
        if (!edge.getEndVertex().isVisited()) {
          edge.setVisited(true);
          edge.setColor(ColorConstants.APP_YELLOW);

          // Also colours any edge running back from the neighbour to this vertex, so both edges of
          // the pair turn yellow.
          for (Edge otherEdge : edges) {
            if (otherEdge.getEndVertex() == edge.getStartVertex() &&
                otherEdge.getStartVertex() == edge.getEndVertex()) {
              otherEdge.setVisited(true);
              otherEdge.setColor(ColorConstants.APP_YELLOW);
            }
          }

          edge.getEndVertex().setVisited(true);
          edge.getEndVertex().setColor(ColorConstants.APP_GREEN);

          waitAndRepaint();

          queue.add(edge.getEndVertex());
        }
      }
    }
    activateButtons();
  }

  /**
   * Clears the graph, the selection and the queue and restarts ids at zero, then invalidates so
   * the empty canvas is redrawn.
   */
  public void resetButtonClicked() {

    vertexes.clear();
    edges.clear();
    selectingPhase = false;
    startVertex = null;
    queue.clear();
    idCounter = 0;
    invalidate();
  }
}
