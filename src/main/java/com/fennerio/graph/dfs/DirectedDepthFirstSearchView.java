/*
 * Lets the user draw a directed graph, pick a start vertex and watch a recursive depth-first
 * search colour it. startButtonClicked moves through selection, running and clearing; a run builds
 * adjacencyList from outgoing edges and calls runDFS on a new thread. dfs marks vertices green and
 * the edges it follows yellow on the shared model objects that onDraw reads, and calls
 * waitAndRepaint after each change.
 */
package com.fennerio.graph.dfs;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirectedDepthFirstSearchView extends AbstractDirectedGraphView
    implements View.OnTouchListener {

  public DirectedDepthFirstSearchView(Context context, AttributeSet attrs) {

    super(context, attrs);
    setOnTouchListener(this);
  }

  @Override protected void initializeImageButtons() {
    startButton =
        (ImageButton) activity.findViewById(R.id.directedStartDFSButton);
  }

  /**
   * Draws the edges first, then the line dragged to the finger, then the vertices, and last the
   * selected start vertex with a contrast ring and its id centred on it.
   */
  @Override protected void onDraw(Canvas canvas) {

    super.onDraw(canvas);
    paint.setAntiAlias(true);

    drawAllEdges(canvas);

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

    drawVertices(canvas);

    if (selectingPhase && startVertex != null) {
      if (GameManager.INSTANCE.isDarkMode()) {
        paint.setColor(Color.WHITE);
      } else {
        paint.setColor(Color.BLACK);
      }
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
      canvas.drawText("" + startVertex.getId(),
          startVertex.getX() - textWidth / 2,
          startVertex.getY() + paint.getTextSize() / 4, paint);
    }
  }

  @Override protected void drawEdgeWeightCircle(Canvas canvas, float hitX, float hitY, Edge edge) {
    // No edge weights are drawn in the DFS view.
  }

  /**
   * With isRunning true, presses enter selection and then start the search once a start vertex
   * exists. With isRunning false, a press clears the graph and re-arms isRunning.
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
        Thread drawThread = new Thread(new Runnable() {
          @Override public void run() {
            runDFS();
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
   * Re-enables the buttons only after the whole recursion has returned.
   */
  public void runDFS() {
    dfs(startVertex);
    activateButtons();
  }

  /**
   * Recursion depth equals the length of the current search path, up to the number of vertices.
   * The visited check stops cycles: with A to B and B to A, dfs(A) descends to B, and B's edge
   * back to A is skipped.
   */
  public void dfs(Vertex vertex) {
    vertex.setVisited(true);
    vertex.setColor(ColorConstants.APP_GREEN);
    waitAndRepaint();

    for (Edge edge : adjacencyList.get(vertex)) {
      if (!edge.getEndVertex().isVisited()) {
        edge.setVisited(true);
        edge.setColor(ColorConstants.APP_YELLOW);
        waitAndRepaint();
        dfs(edge.getEndVertex());
      }
    }
  }

  /**
   * Lists for each vertex the edges that start there, sorted by Edge's natural order, which fixes
   * the order in which dfs tries them. Every vertex in vertexes gets an entry, possibly an empty
   * one.
   */
  @Override protected void handleDataMapping() {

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

  /**
   * Clears the graph, the selection and the id counter and then redraws; it is reached from a
   * button press on the UI thread.
   */
  public void resetButtonClicked() {

    vertexes.clear();
    edges.clear();
    selectingPhase = false;
    startVertex = null;
    idCounter = 0;
    invalidate();
  }
}
