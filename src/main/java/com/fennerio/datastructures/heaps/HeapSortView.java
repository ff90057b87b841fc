/*
 * Animates heap sort over a 15-slot max-heap drawn as a tree. insertAll fills the heap with random
 * values: for each one, constructTree adds a node and fixUp sifts it up, so the heap array and the
 * inherited nodes list hold the same values at the same indexes. heapsort then repeatedly swaps
 * the root with the last unsorted slot, records the maximum, lowers SIZE and sifts down with
 * fixDown, colouring nodes around waitAndRepaint calls. startButtonClicked runs heapsort on a
 * worker thread, and the next click resets and refills the tree.
 */
package com.fennerio.datastructures.heaps;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;
import com.fennerio.constants.ColorConstants;
import com.fennerio.datastructures.abstractview.TreeView;
import com.fennerio.datastructures.model.BSTEdge;
import com.fennerio.datastructures.model.BSTNode;
import com.fennerio.screenhelper.ScreenHelper;

import java.util.Random;

public class HeapSortView extends TreeView {
    
    /**
     * Bound used by both isFull and fixDown. heapsort lowers it by one each pass so that fixDown
     * ignores sorted slots, and resetButtonClicked sets it back to 15; the array itself stays 15
     * long.
     */
    private int SIZE = 15;
    private Integer[] heap = new Integer[SIZE];
    /**
     * Index of the last filled heap slot: -1 when empty, 14 when full.
     */
    private int currentPosition = -1;
    private BSTNode removeNode;
   
    public HeapSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }

    @Override
    protected void generateRandomHeap() {
        insertAll();
    }
    
    public void insertAll(){
       Random rgenerator = new Random();
       for(int i=0; i<15; i++) {
           // nextInt(98) yields 0 to 97, so values run from 1 to 98 and may repeat; isFull drops
           // any insert after the fifteenth.
           constructHeap(rgenerator.nextInt(98) + 1);
       }
       invalidate();
    }
    
    
    private void constructHeap(int data){
        if(isFull()){
            return;
        }
        // The slot is written before constructTree, which reads heap[currentPosition] as the new
        // node's value. fixUp then swaps array and node values together, so heap index i and nodes
        // index i keep matching.
        this.heap[++currentPosition] = data;
        constructTree();
        fixUp(currentPosition);
    }
    
    private void fixUp(int current){
        // Java integer division truncates toward zero, so for current 0 the parent is (0-1)/2 = 0
        // rather than -1. The loop below therefore stops at the root because heap[0] < heap[0] is
        // false. Example: current 6 gives parent 2, then 0.
        int parent = (current - 1)/2;
        if(parent < 0 || current<0){
            return;
        }
        while(parent >= 0 && current >= 0 && this.heap[parent]<this.heap[current]){
        	int t = this.heap[current];
            this.heap[current] = this.heap[parent];
            this.heap[parent] = t;
            // Node values are swapped with no colour change, so the tree shows the finished heap
            // once insertAll invalidates.
            int tvalue = nodes.get(current).getValue();
            int parentValue = nodes.get(parent).getValue();
            nodes.get(current).setValue(parentValue);
            nodes.get(parent).setValue(tvalue);
            current = parent;
            parent = (current-1)/2;
        }
    }
    
    public int getMax(){
        int maxNum = this.heap[0];
        this.heap[0] = this.heap[currentPosition--];
        this.heap[currentPosition + 1] = null;
        
        fixDown(0);
        return maxNum;
    }

    /**
     * Pass i moves the current maximum into slot currentPosition - i: with 15 items, pass 0 fills
     * slot 14 and pass 14 fills slot 0. Maxima are appended to heapSortedArray from largest to
     * smallest.
     */
    public void heapsort(){
    	for(int i=0 ; i <= currentPosition; i++){
    		int maxNum = this.heap[0];
    		heapSortedArray.add(maxNum);
    		this.heap[0] = this.heap[currentPosition - i];
    		this.heap[currentPosition - i] = maxNum;
    		// The two swapped slots are shown purple first; after their values swap, the root
    		// returns to light grey and the placed slot turns green.
    		nodes.get(0).setColor(ColorConstants.APP_PURPLE);
    		nodes.get(currentPosition - i).setColor(ColorConstants.APP_PURPLE);
    		waitAndRepaint();
    		System.out.println(""+maxNum);
    		
    		int tvalue = nodes.get(0).getValue();
            int currentValue = nodes.get(currentPosition - i).getValue();
            nodes.get(0).setValue(currentValue);
            nodes.get(currentPosition - i).setValue(tvalue);

            
            nodes.get(0).setColor(Color.parseColor("#F2F2F2"));
    		nodes.get(currentPosition - i).setColor(ColorConstants.APP_GREEN);
    		// After pass 0, SIZE is 14, so fixDown sees only slots 0..13 and never pulls the
    		// sorted value in slot 14 back up.
    		SIZE--;
    		waitAndRepaint();
    		fixDown(0);
    	}
        // Runs at the end of the worker thread, re-enabling the buttons that startButtonClicked
        // inactivated.
        activateButtons();
     }
    
    /**
     * Recursive sift-down. It picks the largest of current and its children within SIZE. If a
     * child is larger, it shows both slots yellow, swaps their array and node values, resets both
     * to light grey and continues from that child. It stops when current is at least as large as
     * every child below SIZE.
     */
    private void fixDown(int current){
        int left = 2 * current + 1;
        int right = 2 * current + 2;
        int maxIndex = current;
        
        // A comparison must be strictly greater to move maxIndex, so on a tie current stays put,
        // and between equal children the left one is kept.
        if(left < SIZE && this.heap[left] > this.heap[maxIndex]){
            maxIndex = left;
        }
        if(right < SIZE && this.heap[right] > this.heap[maxIndex]){
            maxIndex = right;
        }
        if(current != maxIndex) {
        	nodes.get(current).setColor(ColorConstants.APP_YELLOW);
        	nodes.get(maxIndex).setColor(ColorConstants.APP_YELLOW);
        	waitAndRepaint();
        	int t = this.heap[current];
            this.heap[current] = this.heap[maxIndex];
            this.heap[maxIndex] = t;
            
            int tvalue = nodes.get(current).getValue();
            int maxIndexValue = nodes.get(maxIndex).getValue();
            nodes.get(current).setValue(maxIndexValue);
            nodes.get(maxIndex).setValue(tvalue);
            
            nodes.get(current).setColor(Color.parseColor("#F2F2F2"));
        	nodes.get(maxIndex).setColor(Color.parseColor("#F2F2F2"));
        	waitAndRepaint();
            fixDown(maxIndex);
        }
    }
    
    /**
     * With SIZE 15, the heap is full at currentPosition 14, that is, after 15 inserts.
     */
    private boolean isFull(){
        return currentPosition >= SIZE - 1;
    }

    @Override
    protected void initializeImages() {
        this.startButton = (ImageButton) activity.findViewById(R.id.heap_sort_button);
    }
    
    /**
     * Adds the node for the slot just written. The first node becomes the root at half the width.
     * Each later node hangs under the node at index (currentPosition-1)/2, as its left child if
     * that is free and otherwise as its right child. Because slots fill in order, slot 5 becomes
     * the left child of slot 2 and slot 6 its right child.
     */
    private void constructTree(){
    	if(rootNode == null){
    		rootNode = new BSTNode(null, heap[currentPosition],
                    getMeasuredWidth()/2, bstItemHeight + ScreenHelper.transformDensity(activity, 20) + ScreenHelper.transformDensity(activity, 70), 0);
    		rootNode.setVisible(true);
    		rootNode.setColor(ColorConstants.APP_YELLOW);
    		
    		nodes.add(rootNode);
    		rootNode.setColor(Color.parseColor("#F2F2F2"));
    	}else{
    		//Find parent first
    		int parentIndex = (currentPosition -1)/2;
    		BSTNode pNode = null;
    		if(parentIndex >= 0){
    			pNode = nodes.get(parentIndex);
    		}
    		if(pNode.getLeftChild() == null){
    			// The horizontal offset halves at each level: width / 2^(level+2). With width
    			// 1080, the root is at 540, its children at 270 and 810, and theirs 135 to either
    			// side of those.
    			BSTNode node = new BSTNode(pNode, heap[currentPosition], 
    					pNode.getX() - (float)getMeasuredWidth() / (float)Math.pow(2, pNode.getLevel() + 2),
    					pNode.getY() + layerPadding, pNode.getLevel()+1);
    			node.setVisible(true);
        		node.setColor(ColorConstants.APP_YELLOW);
        		
        		BSTEdge edge = new BSTEdge(pNode, node);
        		edges.add(edge);
        		edge.setVisited(true);
        		edge.setColor(ColorConstants.APP_YELLOW);
        		
        		pNode.setColor(Color.parseColor("#F2F2F2"));
        		// Every edge is reset to the current mode's line colour and every node to light
        		// grey, overriding the yellow set just above.
        		for(BSTEdge e: edges){
                	if(GameManager.INSTANCE.isDarkMode()){
                		e.setColor(Color.WHITE);
        			}else{
        				e.setColor(Color.BLACK);
        			}
        		}
                for(BSTNode k: nodes){
                	k.setColor(Color.parseColor("#F2F2F2"));        	
                }

                nodes.add(node);
                pNode.setLeftChild(node);
                node.setColor(Color.parseColor("#F2F2F2"));      
    		}else{
    			BSTNode node = new BSTNode(pNode, heap[currentPosition], 
    					pNode.getX() + (float)getMeasuredWidth() / (float)Math.pow(2, pNode.getLevel() + 2),
    					pNode.getY() + layerPadding, pNode.getLevel()+1);
    			node.setVisible(true);
    			pNode.setRightChild(node);
    			node.setColor(Color.parseColor("#F2F2F2"));  
    			
    			BSTEdge edge = new BSTEdge(pNode, node);
        		edges.add(edge);
        		edge.setVisited(true);
        		edge.setColor(ColorConstants.APP_YELLOW);
        		
        		pNode.setColor(Color.parseColor("#F2F2F2"));
        		for(BSTEdge e: edges){
                	if(GameManager.INSTANCE.isDarkMode()){
                		e.setColor(Color.WHITE);
        			}else{
        				e.setColor(Color.BLACK);
        			}
        		}
                for(BSTNode k: nodes){
                	k.setColor(Color.parseColor("#F2F2F2"));        	
                }

                nodes.add(node);
                node.setColor(Color.parseColor("#F2F2F2"));        
    		}
    	}
    }
    
    @Override
    protected void showTree() {

    }
    
    /**
     * isRunning gives the same button two roles: when true, a click starts a sort; when false, a
     * click resets and refills the tree and shows the play icon.
     */
    public void startButtonClicked() {
        if (isRunning) {
            if (nodes.isEmpty()) {
                showResetFirstMessage();
                return;
            }
            
            inactivateButtons();
            // heapsort runs on its own thread rather than in the click handler. Buttons are
            // inactivated before the thread starts, and heapsort activates them again when it
            // finishes.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    heapsort();
                }
            });
            thread.start();
            isRunning = false;
        } else {
            resetButtonClicked();
            startButton.setImageResource(R.drawable.play_icon);
            isRunning = true;
        }
    }

    public void resetButtonClicked() {
    	// SIZE must be restored before insertAll. After a full sort it is 0, so isFull would
    	// report full at once (-1 >= -1) and no node would be added. rootNode is cleared so that
    	// constructTree builds a fresh root.
    	SIZE = 15;
        currentPosition = -1;
        nodes.clear();
        rootNode = null;
        heapSortedArray.clear();
        initialize();
        initializeBoard();
        insertAll();
        invalidate();
    }
}
