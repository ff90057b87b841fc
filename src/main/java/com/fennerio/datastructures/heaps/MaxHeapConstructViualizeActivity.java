/*
 * Screen for building a max-heap by hand: twenty numbered buttons each insert their number into a
 * MaxHeapConstructView. setListener gives each button a click handler. If no insert is animating,
 * the handler disables and greys the button and starts a worker thread that calls constructHeap,
 * so the animation's waitAndRepaint steps run off the UI thread. The view holds 15 values; after
 * that, a press only shows the view's full message.
 */
package com.fennerio.datastructures.heaps;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class MaxHeapConstructViualizeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_max_heap_construct_visualize);

        // Keeps the screen awake through the stepwise insert animation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final MaxHeapConstructView minHeapConstructView =
                (MaxHeapConstructView) findViewById(R.id.maxHepConstructView);

        View linearlayout = findViewById(R.id.linearLayout);
        if(GameManager.INSTANCE.isDarkMode()){
        	minHeapConstructView.setBackgroundColor(Color.BLACK);
        	linearlayout.setBackgroundColor(Color.BLACK);
        }
        Button button1 = (Button) findViewById(R.id.nums_button_1);
        Button button2 = (Button) findViewById(R.id.nums_button_2);
        Button button3 = (Button) findViewById(R.id.nums_button_3);
        Button button4 = (Button) findViewById(R.id.nums_button_4);
        Button button5 = (Button) findViewById(R.id.nums_button_5);
        Button button6 = (Button) findViewById(R.id.nums_button_6);
        Button button7 = (Button) findViewById(R.id.nums_button_7);
        Button button8 = (Button) findViewById(R.id.nums_button_8);
        Button button9 = (Button) findViewById(R.id.nums_button_9);
        Button button10 = (Button) findViewById(R.id.nums_button_10);
        Button button11 = (Button) findViewById(R.id.nums_button_11);
        Button button12 = (Button) findViewById(R.id.nums_button_12);
        Button button13 = (Button) findViewById(R.id.nums_button_13);
        Button button14 = (Button) findViewById(R.id.nums_button_14);
        Button button15 = (Button) findViewById(R.id.nums_button_15);
        Button button16 = (Button) findViewById(R.id.nums_button_16);
        Button button17 = (Button) findViewById(R.id.nums_button_17);
        Button button18 = (Button) findViewById(R.id.nums_button_18);
        Button button19 = (Button) findViewById(R.id.nums_button_19);
        Button button20 = (Button) findViewById(R.id.nums_button_20);
        
        // The third argument is the value inserted, equal to the number in the button's id, from 1
        // to 20.
        setListener(minHeapConstructView, button1,1);
        setListener(minHeapConstructView, button2,2);
        setListener(minHeapConstructView, button3,3);
        setListener(minHeapConstructView, button4,4);
        setListener(minHeapConstructView, button5,5);
        setListener(minHeapConstructView, button6,6);
        setListener(minHeapConstructView, button7,7);
        setListener(minHeapConstructView, button8,8);
        setListener(minHeapConstructView, button9,9);
        setListener(minHeapConstructView, button10,10);
        setListener(minHeapConstructView, button11,11);
        setListener(minHeapConstructView, button12,12);
        setListener(minHeapConstructView, button13,13);
        setListener(minHeapConstructView, button14,14);
        setListener(minHeapConstructView, button15,15);
        setListener(minHeapConstructView, button16,16);
        setListener(minHeapConstructView, button17,17);
        setListener(minHeapConstructView, button18,18);
        setListener(minHeapConstructView, button19,19);
        setListener(minHeapConstructView, button20,20);
    }
	
    private void setListener(final MaxHeapConstructView minHeapConstructView, final Button button, final int data){
    	button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	
            	// A thread is built on every click but started only when the check below passes;
            	// otherwise it is discarded.
            	Thread thread = new Thread(new Runnable() {
    				@Override
    				public void run() {
    					// The flag is checked again on the worker, because another insert may
    					// start between the click check and this thread running. In that case this
    					// insert is dropped.
    					if (minHeapConstructView != null && !minHeapConstructView.isDuringAnimation()) {
    			            minHeapConstructView.constructHeap(data);
    			        }
    				}
    			});
            	
            	// The button is disabled only when no animation was running at this check. A click
            	// ignored while busy therefore starts no insert and leaves the button enabled so it
            	// can be pressed again.
            	if (minHeapConstructView != null && !minHeapConstructView.isDuringAnimation()) {
            		// This listener never enables the button again, so each number is inserted
            		// through it at most once. The background becomes black in dark mode and white
            		// otherwise, with grey text.
            		button.setEnabled(false);
                	if(GameManager.INSTANCE.isDarkMode()){
                		button.setBackgroundColor(Color.BLACK);
                	}else{
                		button.setBackgroundColor(Color.WHITE);
                	}
                	button.setTextColor(Color.GRAY);
                	thread.start();
                }
                
            }
        });
    }
}
