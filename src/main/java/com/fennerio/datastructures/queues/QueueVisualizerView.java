/*
 * Draws a bounded first-in first-out queue as an open tube of two horizontal lines holding up to
 * four green boxes with random numbers. Sizes, paint, random source and list are set up in a
 * one-time layout callback, after which onDraw paints the tube and then the items; the push and
 * pop handlers change the list and call invalidate to trigger a redraw.
 */
package com.fennerio.datastructures.queues;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.fennerio.screenhelper.ScreenHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class QueueVisualizerView extends View {

    private Paint paint;
    private List<Integer> queue;
    /**
     * Tube size in pixels; these static defaults are replaced by 85% of the measured width and 35%
     * of the measured height once layout is known.
     */
    private static int QUEUE_WIDTH = 200;
    private static int QUEUE_HEIGHT = 1000;
    private Random random;

    private Activity activity;

    public QueueVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        activity = (Activity) context;

        // queue size depends on the measured view size, so wait for the first layout pass
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes sizing and initialisation run once; later
                // layout passes would otherwise reset the queue to empty.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                QUEUE_WIDTH = (int)(getMeasuredWidth()*0.85f);
                QUEUE_HEIGHT = (int)(getMeasuredHeight()*0.35f);

                initializeVariables();
            }
        });
    }

    private void initializeVariables(){
        paint = new Paint();
        random = new Random();
        queue = new LinkedList<Integer>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        drawQueue(canvas);
        drawQueueItems(canvas);
    }

    private void drawQueueItems(Canvas canvas){
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        // A fifth of 85% of the view width plus 100: for a 1000 px wide view that is (850+100)/5 =
        // 190, so four boxes with 20 px gaps take 840 px inside the 850 px tube.
        int RECTANGLE_WIDTH = (int)((getMeasuredWidth()*0.85f + 100)/5f);
        int xt = viewWidth/2 + QUEUE_WIDTH/2;
        int yt = viewHeight/2 + QUEUE_HEIGHT/2;

        // items are drawn from the right end of the queue towards the left
        for(int i=0 ; i<queue.size() ; i++){
            int value = queue.get(i);

            paint.setColor(Color.parseColor("#73A46C"));
            // Index 0, the front that pop removes, sits rightmost: with xt = 925 it spans 715 to
            // 905, and each later item shifts one box plus one gap left. Boxes stop 30 px short of
            // both lines.
            canvas.drawRect(xt- (i+1)*RECTANGLE_WIDTH - (i+1)*20, yt- QUEUE_HEIGHT+30,
                    xt- (i*RECTANGLE_WIDTH) -(i+1)*20, yt-30, paint);

            paint.setTextSize(ScreenHelper.transformTextDensity(activity, 24));
            paint.setColor(Color.WHITE);
            paint.setTypeface(Typeface.DEFAULT_BOLD);

            float xValueText = xt- (i+1)*RECTANGLE_WIDTH
                    + RECTANGLE_WIDTH/2
                    - (i+1)*20
                    - paint.measureText(""+value)/2;
            float yValueText = yt -QUEUE_HEIGHT/2+30 + paint.measureText(""+value)/4;

            canvas.drawText(""+value, xValueText, yValueText, paint);

            paint.setTypeface(null);
        }
    }

    private void drawQueue(Canvas canvas){
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        paint.setColor(Color.parseColor("#7F7F7F"));
        paint.setStrokeWidth(ScreenHelper.transformDensity(activity, 6));

        int xt = viewWidth/2;
        int yt = viewHeight/2;

        canvas.drawLine(xt-QUEUE_WIDTH/2, yt+QUEUE_HEIGHT/2, xt+QUEUE_WIDTH/2, yt+QUEUE_HEIGHT/2, paint);
        canvas.drawLine(xt-QUEUE_WIDTH/2, yt-QUEUE_HEIGHT/2, xt+QUEUE_WIDTH/2, yt-QUEUE_HEIGHT/2, paint);
    }

    public void pushButtonClicked(){
        System.out.println("Site of queue: "+queue.size());

        if(queue.size() >= 4){
            Toast.makeText(activity, "Queue is full!", Toast.LENGTH_SHORT).show();
            return;
        }

        // nextInt(89)+10 yields values from 10 to 98, so every label has two digits.
        queue.add(random.nextInt(89)+10);
        invalidate();
    }

    public void popButtonClicked(){
        if(queue.isEmpty()){
            Toast.makeText(activity, "Queue is empty!", Toast.LENGTH_SHORT).show();
            return;
        }
        queue.remove(0);
        invalidate();
    }
}
