/*
 * Lets the user place points, then searches for a short closed tour through them by simulated
 * annealing. While isRunning is true, touches add vertices. The start button copies the vertices
 * into Repository and runs simulation on a background thread. That thread repeatedly swaps two
 * cities, accepts or rejects each change, and keeps the shortest tour seen in best. onDraw reads
 * best and temperature to draw the tour and its statistics.
 */
package com.fennerio.graph.hamiltonian;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.Constants;
import com.fennerio.graph.abstractview.AbstractUndirectedGraphView;
import com.fennerio.graph.model.Vertex;
import com.fennerio.screenhelper.ScreenHelper;

import java.util.List;

public class HamiltonianCycleView extends AbstractUndirectedGraphView implements View.OnTouchListener {
    /**
     * The shortest tour found so far. It is null before a run and after reset, and the drawing
     * guards check for that.
     */
    private SingleTour best;
    /**
     * The annealing temperature, held as an int. A run starts at 10000 and stops once it reaches
     * 1.
     */
    private int temperature = 10000;
    private boolean printEdges;

    public HamiltonianCycleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOnTouchListener(this);
    }

    public void simulation() {
        // The vertex list only sets the tour's size here. generateIndividual then refills the tour
        // from Repository and shuffles it.
        SingleTour currentSolution = new SingleTour(vertexes);

        currentSolution.generateIndividual();


        best = new SingleTour(currentSolution.getTour());

        while (temperature > 1) {
            SingleTour newSolution = new SingleTour(currentSolution.getTour());

            // The two positions may be equal, and then the swap changes nothing.
            int tourPos1 = (int) (newSolution.getTourSize() * Math.random());
            int tourPos2 = (int) (newSolution.getTourSize() * Math.random());

            Vertex city1 = newSolution.getCity(tourPos1);
            Vertex city2 = newSolution.getCity(tourPos2);

            waitAndRepaint2();

            newSolution.setCity(tourPos2, city1);
            newSolution.setCity(tourPos1, city2);

            double currentDistance = currentSolution.getDistance();
            double neighbourDistance = newSolution.getDistance();

            // For example, a move from length 500 to 510 is accepted with probability
            // exp(-10/10000), about 0.999, at the start, but only exp(-1), about 0.37, at
            // temperature 10.
            if (acceptanceProbability(currentDistance, neighbourDistance, temperature) > Math.random()) {
                currentSolution = new SingleTour(newSolution.getTour());
            }

            if (currentSolution.getDistance() < best.getDistance()) {
                best = new SingleTour(currentSolution.getTour());
            }


            // Because temperature is an int, the compound assignment truncates: 10000 becomes
            // 9993, then 9986. From 1428 down, each step removes exactly 1, so the loop always
            // ends.
            temperature *= 0.9993;
        }

        activateButtons();
    }

    public SingleTour getBest() {
        return best;
    }

    /**
     * Shorter tours are always accepted. Longer ones are accepted with a probability that shrinks
     * as the length increase grows or the temperature falls.
     */
    private double acceptanceProbability(double oldLength, double newLength, double temperature) {
        if (newLength < oldLength) {
            return 1.0;
        }

        return Math.exp((oldLength - newLength) / temperature);
    }

    protected void initializeImageButtons() {
        startButton = (ImageButton) activity.findViewById(R.id.spanningStartButton);
    }

    protected void onDraw( Canvas canvas ) {
        super.onDraw( canvas );
        paint.setAntiAlias(true);

        drawTemeprature(canvas);
        drawEdges(canvas);
        drawVertexes(canvas);
    }

    private void drawTemeprature(Canvas canvas) {
        if (!printEdges || best == null) {
            return;
        }

        // The paint colour is saved and restored, so the edges and vertices drawn afterwards keep
        // their own colour.
        int color = paint.getColor();
        paint.setColor(Color.parseColor("#70A5B6"));
        paint.setStrokeWidth(ScreenHelper.transformDensity(activity,6));

        canvas.drawText("TEMPERATURE: " + temperature, 20, 70, paint);
        canvas.drawText("TOTAL DISTANCE: " + best.getDistance(), 20, 140, paint);

        paint.setColor(color);
    }

    protected void drawEdges(Canvas canvas) {
        if (!printEdges) {
            return;
        }

        if (best == null || best.getTour() == null || best.getTour().size() == 0) {
            return;
        }

        List<Vertex> tour = best.getTour();

        for (int i = 0; i < best.getTourSize() - 1; ++i) {
            canvas.drawLine(tour.get(i).getX(), tour.get(i).getY(), tour.get(i + 1).getX(), tour.get(i + 1).getY(), paint);
        }

        // Closes the cycle by joining the last city back to the first.
        canvas.drawLine(tour.get(0).getX(), tour.get(0).getY(),
                tour.get(best.getTourSize() - 1).getX(), tour.get(best.getTourSize() - 1).getY(), paint);
    }

    public boolean onTouch(View v, MotionEvent event) {
        int radius = ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES);

        // Vertices can only be added while isRunning is true. startButtonClicked clears it when a
        // run starts and sets it again on the following press.
        if (!isRunning) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (Vertex vertex : vertexes) {
                // A touch inside a vertex's radius marks that vertex as the start of an edge. A
                // touch inside twice the radius adds nothing, so new vertices never overlap
                // existing ones.
                if (event.getX() > vertex.getX() - radius && event.getX() < vertex.getX() + radius &&
                        event.getY() > vertex.getY() - radius && event.getY() < vertex.getY() + radius) {
                    edgeStartingVertex = vertex;
                    drawLineRuntime = true;
                }

                if (event.getX() > vertex.getX() - radius * 2 && event.getX() < vertex.getX() + radius * 2 &&
                        event.getY() > vertex.getY() - radius * 2 && event.getY() < vertex.getY() + radius * 2) {
                    return true;
                }
            }

            idCounter++;
            vertexes.add(new Vertex(event.getX(), event.getY(), idCounter));

            invalidate();
        }

        return true;
    }

    public void startButtonClicked() {
        if (isRunning) {
            if (vertexes.size() == 0) {
                showNoVerticesMessage();
                return;
            }

            inactivateButtons();

            isRunning = false;

            // The tour's cities are exactly the vertices drawn for this run.
            Repository.setCities(vertexes);

            // The search runs off the UI thread. temperature is reset here because the loop leaves
            // it at 1 from any earlier run.
            Thread myThread = new Thread(new Runnable() {
                public void run() {
                    printEdges = true;
                    temperature = 10000;
                    hamiltonian();
                }
            });

            myThread.start();
        } else {
            // The next press after a run clears everything and returns to editing mode with the
            // play icon.
            resetButtonClicked();

            startButton.setImageResource(R.drawable.play_icon);

            isRunning = true;
        }
    }

    public void hamiltonian() {
        simulation();
    }

    public void resetButtonClicked() {
        vertexes.clear();
        edges.clear();
        stack.clear();

        idCounter = 0;
        printEdges = false;
        best = null;
        invalidate();
    }
}
