/*
 * Inserts values one at a time into a 15-slot array min heap and draws each slot as a tree node.
 * constructHeap stores the value in the next free slot, constructTree adds a node for that slot
 * under the node at index (i-1)/2, and fixUp swaps values upward while a parent holds a larger
 * value, repainting after each colour change. The heap array and the nodes list share indices, so
 * nodes must only ever be appended in slot order. Because constructHeap is synchronized, inserts
 * run one after another.
 */
package com.fennerio.datastructures.heaps;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Toast;

import com.fennerio.common.GameManager;
import com.fennerio.constants.ColorConstants;
import com.fennerio.datastructures.abstractview.TreeView;
import com.fennerio.datastructures.model.BSTEdge;
import com.fennerio.datastructures.model.BSTNode;
import com.fennerio.screenhelper.ScreenHelper;

/**
 * Lets the user insert values one at a time into a 15-slot min heap, animating each sift-up. Node
 * i mirrors heap[i].
 */
public class MinHeapConstructView extends TreeView {
    
    /**
     * Fifteen slots fill four complete levels: 1 + 2 + 4 + 8.
     */
    private final int SIZE = 15;
    private Integer[] heap = new Integer[SIZE];
    /**
     * Index of the last filled slot; -1 means empty, so the first insert lands in slot 0.
     */
    private int currentPosition = -1;
   
    public MinHeapConstructView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }

    @Override
    protected void generateRandomHeap() {

    }
    
    /**
     * Called on a worker thread by the button listeners. isDuringAnimation is set first, so
     * further clicks are ignored until the insert finishes; synchronized, so two inserts never
     * run at once.
     */
    public synchronized void constructHeap(int data){
    	isDuringAnimation = true;
        if(isFull()){
        	// The Toast is shown on the UI thread, so this worker ends and clicks are taken again.
        	activity.runOnUiThread(new Runnable() {
        		@Override
        		public void run() {
        			Toast.makeText(activity, "Heap is full!", Toast.LENGTH_SHORT).show();
        		}
        	});
        	isDuringAnimation = false;
            return;
        }
        // Pre-increment moves to the next free slot before storing, so after three inserts the
        // values sit in slots 0 to 2.
        this.heap[++currentPosition] = data;
        constructTree();
        fixUp(currentPosition);
        isDuringAnimation = false;
    }
    
    private void fixUp(int current){
        // Java integer division rounds toward zero, so slot 4 gives parent 1, and slot 0 gives
        // (0-1)/2 = 0, which is its own slot.
        int parent = (current - 1)/2;
        // The bounds are also checked against nodes, because the loop reads nodes at the same
        // indices.
        if(parent < 0 || parent >= nodes.size() || current<0 || current>=nodes.size()){
            return;
        }
        // At the root, parent equals current, so the comparison is false and the loop ends there.
        // Example: heap [3, 5, 1] starts with current 2 and parent 0; since 3 > 1 they swap to [1,
        // 5, 3], then current 0 and parent 0 stop the loop.
        while(parent >= 0 && current >= 0 && this.heap[parent]>this.heap[current]){
        	// Yellow marks the compared pair, purple the swap, and green the finished step.
        	nodes.get(parent).setColor(ColorConstants.APP_YELLOW);
        	nodes.get(current).setColor(ColorConstants.APP_YELLOW);
    		waitAndRepaint();
    		
    		nodes.get(parent).setColor(ColorConstants.APP_PURPLE);
        	nodes.get(current).setColor(ColorConstants.APP_PURPLE);
    		waitAndRepaint();
    		
        	// Both the array and the node labels are swapped, while the nodes keep their
        	// positions, so each drawn slot always shows heap[i].
        	int t = this.heap[current];
            this.heap[current] = this.heap[parent];
            this.heap[parent] = t;
            
            int tvalue = nodes.get(current).getValue();
            int parentValue = nodes.get(parent).getValue();
            nodes.get(current).setValue(parentValue);
            nodes.get(parent).setValue(tvalue);
            
            nodes.get(parent).setColor(ColorConstants.APP_GREEN);
        	nodes.get(current).setColor(ColorConstants.APP_GREEN);
    		waitAndRepaint();
            
            current = parent;
            parent = (current-1)/2;
        }
    }
    
    private boolean isFull(){
        // True once slot 14 holds a value, that is after 15 inserts.
        return currentPosition >= SIZE - 1;
    }

    @Override
    protected void initializeImages() {

    }
    
    private void constructTree(){
    	// The first insert places the root centred horizontally at the top.
    	if(rootNode == null){
    		rootNode = new BSTNode(null, heap[currentPosition],
                    getMeasuredWidth()/2, bstItemHeight + ScreenHelper.transformDensity(activity, 20) + ScreenHelper.transformDensity(activity, 70), 0);
    		rootNode.setVisible(true);
    		rootNode.setColor(ColorConstants.APP_YELLOW);
    		
    		nodes.add(rootNode);
    		waitAndRepaint();
    		rootNode.setColor(ColorConstants.APP_GREEN);
    		waitAndRepaint();
    	}else{
    		//Find parent first
    		int parentIndex = (currentPosition -1)/2;
    		BSTNode pNode = null;
    		if(parentIndex >= 0){
    			pNode = nodes.get(parentIndex);
    		}
    		// Slot 2p+1 is always filled before 2p+2, so an empty left child means the new slot is
    		// the left one. Example: slot 1 goes left of node 0, and slot 2 goes right.
    		if(pNode.getLeftChild() == null){
    			// The horizontal offset halves at each level: width / 2^(level+2), so a child of
    			// the root sits a quarter of the width to the side.
    			BSTNode node = new BSTNode(pNode, heap[currentPosition], 
    					pNode.getX() - (float)getMeasuredWidth() / (float)Math.pow(2, pNode.getLevel() + 2),
    					pNode.getY() + layerPadding, pNode.getLevel()+1);
    			node.setVisible(true);
        		node.setColor(ColorConstants.APP_YELLOW);
        		
        		BSTEdge edge = new BSTEdge(pNode, node);
        		edges.add(edge);
        		edge.setVisited(true);
        		edge.setColor(ColorConstants.APP_YELLOW);
        		
        		pNode.setColor(ColorConstants.APP_GREEN);
        		waitAndRepaint();
        		// After one frame showing the new edge in yellow, every edge returns to the
        		// theme's line colour and every node returns to green.
        		for(BSTEdge e: edges){
                	if(GameManager.INSTANCE.isDarkMode()){
                		e.setColor(Color.WHITE);
        			}else{
        				e.setColor(Color.BLACK);
        			}
        		}
                for(BSTNode k: nodes){
                	k.setColor(ColorConstants.APP_GREEN);        	
                }

                // The node is appended only after the reset loop, so it stays yellow for one more
                // frame, and appending keeps its list index equal to its heap slot.
                nodes.add(node);
                pNode.setLeftChild(node);
                waitAndRepaint();
                node.setColor(ColorConstants.APP_GREEN);      
                waitAndRepaint();
    		}else{
    			BSTNode node = new BSTNode(pNode, heap[currentPosition], 
    					pNode.getX() + (float)getMeasuredWidth() / (float)Math.pow(2, pNode.getLevel() + 2),
    					pNode.getY() + layerPadding, pNode.getLevel()+1);
    			node.setVisible(true);
    			pNode.setRightChild(node);
    			node.setColor(ColorConstants.APP_YELLOW);  
    			
    			BSTEdge edge = new BSTEdge(pNode, node);
        		edges.add(edge);
        		edge.setVisited(true);
        		edge.setColor(ColorConstants.APP_YELLOW);
        		
        		pNode.setColor(ColorConstants.APP_GREEN);
        		waitAndRepaint();
        		for(BSTEdge e: edges){
                	if(GameManager.INSTANCE.isDarkMode()){
                		e.setColor(Color.WHITE);
        			}else{
        				e.setColor(Color.BLACK);
        			}
        		}
                for(BSTNode k: nodes){
                	k.setColor(ColorConstants.APP_GREEN);        	
                }
                nodes.add(node);
                waitAndRepaint();
                node.setColor(ColorConstants.APP_GREEN);        
                waitAndRepaint();
    		}
    	}
    }
    
    @Override
    protected void showTree() {}
}
