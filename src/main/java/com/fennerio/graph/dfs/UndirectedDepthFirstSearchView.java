/*
 * Lets the user draw an undirected graph, choose a start vertex and watch a recursive depth-first
 * search. startButtonClicked cycles through selection, running and clearing; a run builds
 * adjacencyList from every edge touching each vertex and starts dfsRun on a new thread. dfs
 * colours vertices green and followed edges yellow on the shared objects that onDraw reads, along
 * with any edge running back the other way. It calls waitAndRepaint after each step.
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
import com.fennerio.graph.abstractview.AbstractUndirectedGraphView;
import com.fennerio.graph.model.Edge;
import com.fennerio.graph.model.Vertex;
import com.fennerio.screenhelper.ScreenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UndirectedDepthFirstSearchView extends AbstractUndirectedGraphView implements View.OnTouchListener {

  public UndirectedDepthFirstSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOnTouchListener(this);
  }

  @Override protected void initializeImageButtons() {
    startButton =
        (ImageButton) activity.findViewById(R.id.undirectedStartDFSButton);
  }

  /**
   * Edges go beneath the vertices. The line to the finger and the line between a pending pair of
   * endpoints are drawn in between, and the chosen start vertex is drawn last with a ring and a
   * centred id.
   */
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
      canvas.drawCircle(startVertex.getX(), startVertex.getY(),
          ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES + 2), paint);

      paint.setColor(startVertex.getColor());
      canvas.drawCircle(startVertex.getX(), startVertex.getY(),
          ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES), paint);

      if (GameManager.INSTANCE.isDarkMode()) {
        paint.setColor(Color.WHITE);
      } else {
        paint.setColor(Color.BLACK);
      }
      paint.setTextSize(ScreenHelper.transformTextDensity(activity, 12));
      paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      float textWidth = paint.measureText("" + startVertex.getId());
      paint.getFontMetrics();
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
   * With isRunning true, the first press enables selection and the second runs the search if a
   * start vertex is set. Otherwise the press clears the graph.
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
        // The recursion runs off the UI thread, and isRunning is already false, so the next press
        // clears the graph rather than restarting the search.
        Thread drawThread = new Thread(new Runnable() {
          @Override public void run() {
            dfsRun();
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

  public void dfsRun() {
    dfs(startVertex);
    activateButtons();
  }

  /**
   * An edge is followed only if its end vertex is unvisited. Edges listed because they end at the
   * current vertex have that visited vertex as their end, so they are skipped here.
   */
  public void dfs(Vertex vertex) {
    vertex.setVisited(true);
    vertex.setColor(ColorConstants.APP_GREEN);
    waitAndRepaint();

    for (Edge edge : adjacencyList.get(vertex)) {
      if (!edge.getEndVertex().isVisited()) {
        edge.setVisited(true);
        edge.setColor(ColorConstants.APP_YELLOW);

        // Colours any edge running the opposite way between the same pair, so both edges joining
        // them turn yellow.
        for (Edge otherEdge : edges) {
          if (otherEdge.getEndVertex() == edge.getStartVertex() &&
              otherEdge.getStartVertex() == edge.getEndVertex()) {
            otherEdge.setColor(ColorConstants.APP_YELLOW);
            otherEdge.setVisited(true);
          }
        }

        waitAndRepaint();
        dfs(edge.getEndVertex());
      }
    }
  }

  /**
   * Unlike the directed view, each vertex's list holds edges where it is the start or the end. The
   * lists are sorted by Edge's natural order, which sets the order in which dfs tries neighbours.
   */
  private void handleDataMapping() {

    List<Edge> tempEdgeList;

    for (Vertex vertex : vertexes) {
      tempEdgeList = new ArrayList<Edge>();
      for (Edge edge : edges) {
        if (edge.getStartVertex() == vertex || edge.getEndVertex() == vertex) {
          tempEdgeList.add(edge);
        }
      }

      Collections.sort(tempEdgeList);

      adjacencyList.put(vertex, tempEdgeList);
    }
  }

  /**
   * Besides the graph and the selection, it clears the inherited stack and restarts ids at zero
   * before redrawing.
   */
  public void resetButtonClicked() {

    vertexes.clear();
    edges.clear();
    selectingPhase = false;
    startVertex = null;
    stack.clear();
    idCounter = 0;
    invalidate();
  }
}
