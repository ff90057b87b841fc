package com.fennerio.graph.helper;

import com.fennerio.datastructures.model.AVLNode;
import com.fennerio.datastructures.model.BSTNode;
import com.fennerio.datastructures.model.RotationNode;

/**
 * Angles for drawing tree edges. Each is the angle in degrees of the vector from the child to the
 * parent, so the views can move the parent end of a line back and the child end forward by one
 * radius along it and the line runs from rim to rim.
 */
public class AngleHelper {

    public static double getAngleBST(BSTNode parent, BSTNode child) {
        return getAngle(parent.getX(), parent.getY(), child.getX(), child.getY());
    }

    public static double getAngleAVL(AVLNode parent, AVLNode child) {
        return getAngle(parent.getX(), parent.getY(), child.getX(), child.getY());
    }

    public static double getAngleRotation(RotationNode parent, RotationNode child) {
        return getAngle(parent.getX(), parent.getY(), child.getX(), child.getY());
    }

    private static double getAngle(float parentX, float parentY, float childX, float childY) {
        return Math.toDegrees(Math.atan2(parentY - childY, parentX - childX));
    }
}
