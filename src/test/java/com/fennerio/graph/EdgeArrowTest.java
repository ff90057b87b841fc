package com.fennerio.graph;

import com.fennerio.graph.model.Edge;
import com.fennerio.graph.model.Vertex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EdgeArrowTest {

    /** The directed views draw the arrow tip at mid - 50 * (cos, sin) of getAngle(). */
    @Test
    public void arrowTipPointsAtEndVertex() {
        float[][] ends = {{200, 100}, {0, 100}, {100, 200}, {100, 0}, {180, 20}};
        Vertex start = new Vertex(100, 100, 1);
        for (float[] end : ends) {
            Vertex endVertex = new Vertex(end[0], end[1], 2);
            double angle = Math.toRadians(new Edge(start, endVertex).getAngle());
            double tipX = 100 + (end[0] - 100) / 2 - 50 * Math.cos(angle);
            double tipY = 100 + (end[1] - 100) / 2 - 50 * Math.sin(angle);
            double midToEnd = Math.hypot(end[0] - 100, end[1] - 100) / 2;
            // The tip lies 50 px beyond the midpoint, towards the end vertex.
            assertTrue(Math.abs(Math.hypot(end[0] - tipX, end[1] - tipY) - (midToEnd - 50)) < 1e-3);
        }
    }
}
