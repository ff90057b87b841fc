/*
 * Draws a small bounded stack as an open-topped container holding up to four numbered blocks.
 * After the first layout pass, sizes are fixed once: the container gets half the view's width and
 * height. The paint, random source and stack are also created then, so onDraw and both button
 * handlers depend on that pass. Push adds a random number and pop removes the top block; a toast
 * replaces either action when the stack is full or empty. Each change invalidates the view so
 * onDraw repaints the container, then the blocks.
 */
package com.fennerio.datastructures.stacks;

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

import java.util.Random;
import java.util.Stack;

public class StackVisualizerView extends View {

    /**
     * Static, so all instances share these sizes; each instance's first layout overwrites them
     * with half its own measured size.
     */
    private static int STACK_HEIGHT = 1000;
    private static int STACK_WIDTH = 200;
    private Activity activity;
    private Paint paint;
    private Random random;
    private Stack<Integer> stack;

    public StackVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        activity = (Activity)context;

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener makes sizing and initialization run once, so later layout
                // passes do not replace the stack and lose its items.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // For example, a 1080x1600 view gives STACK_WIDTH 540 and STACK_HEIGHT 800.
                STACK_WIDTH = (int)(getMeasuredWidth() * 0.50f);
                STACK_HEIGHT = (int)(getMeasuredHeight() * 0.50f);
                //initialize the drawing state of the view
                initializeVariables();
            }
        });
    }

    private void initializeVariables(){
        paint = new Paint();
        random = new Random();
        stack = new Stack<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);

        // The container is drawn first so the blocks paint over it.
        drawStack(canvas);
        drawStackItems(canvas);

    }

    /**
     * This method draws the items currently on the stack, from the bottom up.
     * @param canvas
     */
    private void drawStackItems(Canvas canvas) {

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Half the view height split into five slots; a 1600 px view gives 160 px blocks.
        int itemHeight  = (int)((getMeasuredHeight() * 0.50f) / 5);

        // The y of the container floor, matching the floor line in drawStack: with height 1600 and
        // STACK_HEIGHT 800 this is 800+400+200=1400, less half the stroke.
        int heightBase = height / 2 + (STACK_HEIGHT / 2) + 200 - ScreenHelper.transformDensity(activity, 6) / 2;

        for (int index = 0; index < stack.size(); index++) {

            int no = stack.get(index);
            paint.setColor(Color.parseColor("#73A46C"));
            // Block index i spans from heightBase-itemHeight*(i+1)-30*(i+1) up to
            // heightBase-itemHeight*i-30*(i+1), leaving a 30 px gap below each block. With
            // itemHeight 160, block 0 takes 30 to 190 px above the floor.
            int y = heightBase - (itemHeight * (index + 1)) - ((index + 1) * 30);

            // Inset 20 px from each wall so blocks sit inside the container's lines.
            canvas.drawRect((width / 2) - (STACK_WIDTH / 2) + 20, y, (width / 2) + (STACK_WIDTH / 2) - 20, heightBase - ((itemHeight) * (index)) - ((index + 1) * 30), paint);

            paint.setTextSize(ScreenHelper.transformTextDensity(activity, 24));
            paint.setColor(Color.WHITE);
            paint.setTypeface(Typeface.DEFAULT_BOLD);

            float textWidth = paint.measureText(String.valueOf(no+""));
            canvas.drawText(no + "", (width / 2) - (textWidth / 2), y + itemHeight / 2 + textWidth / 4, paint);

            // The typeface is reset after each label so the bold setting does not carry over to
            // later drawing.
            paint.setTypeface(null);
        }
    }

    /**
     * This method draws the stack.
     * @param canvas
     */
    private void drawStack(Canvas canvas) {

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        paint.setColor(Color.parseColor("#7F7F7F"));
        paint.setStrokeWidth(ScreenHelper.transformDensity(activity, 6));

        canvas.drawLine((width / 2) - (STACK_WIDTH / 2), height / 2 - (STACK_HEIGHT / 2) + 200, (width / 2) - (STACK_WIDTH / 2), height / 2 + (STACK_HEIGHT / 2) + 200, paint);
        canvas.drawLine((width / 2) + (STACK_WIDTH / 2), height / 2 - (STACK_HEIGHT / 2) + 200, (width / 2) + (STACK_WIDTH / 2), height / 2 + (STACK_HEIGHT / 2) + 200, paint);
        // The floor is raised by half the stroke width so its thick line ends inside the two
        // walls.
        canvas.drawLine((width / 2) - (STACK_WIDTH / 2), height / 2 + (STACK_HEIGHT / 2) + 200 - ScreenHelper.transformDensity(activity, 6) / 2, (width / 2) + (STACK_WIDTH / 2), height / 2 + (STACK_HEIGHT / 2) + 200 - ScreenHelper.transformDensity(activity, 6) / 2, paint);
    }

    public void pushButtonClicked(){
        // Capacity is four blocks, which fit within the five slots once the gaps are added.
        if(stack.size() >= 4){
            Toast.makeText(activity,"Stack is full!",Toast.LENGTH_SHORT).show();
            return;
        }
        // nextInt(89)+10 yields values from 10 to 98 inclusive.
        stack.push(random.nextInt(99-10) + 10);
        invalidate();
    }

    public void popButtonClicked(){
        if(stack.isEmpty()){
            Toast.makeText(activity,"Stack is empty!",Toast.LENGTH_SHORT).show();
            return;
        }
        stack.pop();
        invalidate();
    }
}
