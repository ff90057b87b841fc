/*
 * Base view for the tree-rotation demos: it draws RotationNode items as outlined circles, or as
 * outlined triangles standing for whole subtrees, joined to their parents by edges and labelled
 * with their values. Setup waits for the first global layout. It then builds the paint, the node
 * list and the paths, and calls the subclass hooks initializeImageButtons and initialize in that
 * order before requesting a first draw. Subclasses change the shared nodes list and call
 * waitAndRepaint, which posts an invalidate and pauses the caller for 10 ms. The protected draw
 * helpers here render that list.
 */
package com.fennerio.datastructures.abstractview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.Toast;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;
import com.fennerio.constants.Constants;
import com.fennerio.datastructures.model.RotationNode;
import com.fennerio.graph.helper.AngleHelper;
import com.fennerio.screenhelper.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class RotationView extends View  {
    protected float layerPadding;
    protected Paint paint;
    protected Activity activity;
    protected ImageButton startButton;
    protected ImageButton resetButton;
    protected List<RotationNode> nodes;
    protected boolean isEdgeVisible;
    protected Path path1,path2,path3,path,path4;
    protected boolean isRunning=true;

    public RotationView(Context context,AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity or this cast throws; it is used for density conversion,
        // toasts and posting to the UI thread.
        activity = (Activity) context;
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes setup run once, not on every layout
                        // pass.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        initializeVariables();
                        initialize();
                        // A direct invalidate is enough here because layout listeners are called
                        // on the UI thread.
                        invalidate();
                    }
                });
    }

    protected void initializeVariables() {
        isEdgeVisible = true;
        paint = new Paint();
        nodes = new ArrayList<>();
        path = new Path();
        path1 = new Path();
        path2 = new Path();
        path3 = new Path();
        path4 = new Path();
        // Called last, so the subclass button setup runs after the paint, node list and paths
        // exist.
        initializeImageButtons();
    }

    protected abstract void initialize();
    protected abstract void initializeImageButtons();

    protected void drawEdges(Canvas canvas) {
        for (RotationNode node : nodes) {
            // Edges flagged as moving are left out here. The rest use the angle from
            // AngleHelper.getAngleRotation, given in degrees and converted to radians, and shift
            // both ends by one vertex radius, plus 2 px in x, away from the node centres.
            if (node.getParent() != null && !node.isEdgeMoving()) {
                paint.setStrokeWidth(ScreenHelper.transformDensity(activity, 6));
                double angle = ((AngleHelper.getAngleRotation(node.getParent(), node) * Math.PI) / 180);
                float x = (((float) Math.cos(angle) * ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES)) + 2);
                float y = (((float) Math.sin(angle)) * ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES));
                if(GameManager.INSTANCE.isDarkMode()){
                    paint.setColor(Color.WHITE);
                }else{
                    paint.setColor(Color.BLACK);
                }
                canvas.drawLine(node.getParent().getX() - x, node.getParent().getY() - y,
                        node.getX() + x, node.getY() + y, paint);
            }
        }
    }

    protected void drawRotationNodes(Canvas canvas) {
        if(GameManager.INSTANCE.isDarkMode()){
            paint.setColor(Color.WHITE);
        }else{
            paint.setColor(Color.BLACK);
        }
        for(RotationNode node : nodes) {
            if (node.isTriangle()) {
                // Subtree placeholder drawn as a filled triangle with an outline
                Point a =
                        new Point((int)node.getX(), (int)node.getY()-ScreenHelper.transformDensity(activity,Constants.SIZE_OF_VERTICES)/2);
                // Apex a is half a vertex size above the centre, and corners b and c sit
                // transformDensity(60) below it and transformDensity(20) to the right and left, so
                // the shape hangs under the node's position.
                Point b =
                        new Point((int)node.getX()+ScreenHelper.transformDensity(activity,20), (int)node.getY()+ScreenHelper.transformDensity(activity,60));
                Point c =
                        new Point((int)node.getX()-ScreenHelper.transformDensity(activity,20), (int)node.getY()+ScreenHelper.transformDensity(activity,60));
                Path path = new Path();
                path.setFillType(Path.FillType.EVEN_ODD);
                path.moveTo(a.x,a.y);
                path.lineTo(b.x,b.y);
                path.lineTo(c.x,c.y);
                path.lineTo(a.x,a.y);
                path.close();
                canvas.drawPath(path,paint);
                // The fill above uses paint as it currently stands; this separate paint traces the
                // same outline as an 8 px stroke in the contrast color.
                Paint mPaint = new Paint();
                mPaint.setAntiAlias(true);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(8f);
                if(GameManager.INSTANCE.isDarkMode()){
                    mPaint.setColor(Color.WHITE);
                }else{
                    mPaint.setColor(Color.BLACK);
                }
                Path p = new Path();
                p.setFillType(Path.FillType.EVEN_ODD);
                p.moveTo(a.x,a.y);
                p.lineTo(b.x,b.y);
                p.lineTo(c.x,c.y);
                p.lineTo(a.x,a.y);
                p.close();
                canvas.drawPath(p,mPaint);

            } else {
                if(GameManager.INSTANCE.isDarkMode()){
                    paint.setColor(Color.WHITE);
                }else{
                    paint.setColor(Color.BLACK);
                }
                // A contrast circle 2 px larger is drawn first and the node's color over it,
                // leaving a 2 px ring.
                canvas.drawCircle(node.getX(), node.getY(), ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES) + 2, paint);
                paint.setColor(node.getColor());
                canvas.drawCircle(node.getX(), node.getY(), ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES), paint);
            }
        }
    }

    protected void drawNodeValues(Canvas canvas) {
        for (RotationNode node : nodes) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(ScreenHelper.transformTextDensity(activity,12));
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            float txtWidth = paint.measureText("" + node.getValue());
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Circle labels are centred on the node as in the AVL view. A triangle's label is
            // dropped by one text size plus transformTextDensity(30), moving it down from the apex
            // toward the base.
            if (!node.isTriangle()) {
                canvas.drawText("" + node.getValue(), node.getX() - (txtWidth / 2),
                        node.getY() + (paint.getTextSize() / 4), paint);
            } else {
                canvas.drawText("" + node.getValue(), node.getX() - (txtWidth / 2),
                        node.getY() + paint.getTextSize()+ScreenHelper.transformTextDensity(activity,30), paint);
            }
        }
    }

    /**
     * Changes the start button directly, so it must run on the UI thread; activateButtons posts
     * its changes and can be called from a worker.
     */
    protected void inactivateButtons(){
        startButton.setImageResource(R.drawable.play_icon_inactive);
        startButton.setClickable(false);
        startButton.setEnabled(false);
    }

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

    protected void showResetFirstMessage(){
        Toast.makeText(activity, "First you have to 'RESET the board!",Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts a redraw and sleeps the calling thread 10 ms; on the UI thread the sleep would hold up
     * the redraw it just posted.
     */
    protected void waitAndRepaint(){
        repaint();
        SystemClock.sleep(10);
    }
    private void repaint(){
        // Posted through the activity so repaint works from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }
}
