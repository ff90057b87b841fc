/*
 * Builds a max-heap of up to 15 values one insert at a time and animates each step on a tree. Each
 * constructHeap call, made from a worker thread per button press, writes the value to the next
 * array slot, adds its node with constructTree and sifts it up with fixUp. Array and node values
 * are swapped together, so heap index i and nodes index i stay in step. getMax and heapsort work
 * on the array alone, through the iterative fixDown, which takes an inclusive end index.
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

public class MaxHeapConstructView extends TreeView {
    
    private final int SIZE = 15;
    private Integer[] heap = new Integer[SIZE];
    private int currentPosition = -1;
   
    public MaxHeapConstructView(Context context, AttributeSet attrs) {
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
        // The value must be in the array before constructTree runs, because it reads
        // heap[currentPosition] as the new node's value.
        this.heap[++currentPosition] = data;
        constructTree();
        fixUp(currentPosition);
        isDuringAnimation = false;
    }
    
    private void fixUp(int current){
        int parent = (current - 1)/2;
        // Both indexes are also checked against nodes.size(), so no node lookup runs for a slot
        // that has no node. Because (0-1)/2 is 0 in Java, the loop below ends at the root when
        // heap[0] < heap[0] fails.
        if(parent < 0 || parent >= nodes.size() || current<0 || current>=nodes.size()){
            return;
        }
        while(parent >= 0 && current >= 0 && this.heap[parent]<this.heap[current]){
        	// Each swap takes three frames: the pair yellow while compared, purple before the
        	// swap, and green after the larger value has moved up.
        	nodes.get(parent).setColor(ColorConstants.APP_YELLOW);
        	nodes.get(current).setColor(ColorConstants.APP_YELLOW);
    		waitAndRepaint();
    		
    		nodes.get(parent).setColor(ColorConstants.APP_PURPLE);
        	nodes.get(current).setColor(ColorConstants.APP_PURPLE);
    		waitAndRepaint();
    		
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
    
    /**
     * Removes the root from the array only; no node changes. The last value moves to slot 0, its
     * old slot is nulled, and the rest is sifted down.
     */
    public int getMax(){
        int maxNum = this.heap[0];
        this.heap[0] = this.heap[currentPosition--];
        this.heap[currentPosition + 1] = null;
        
        // An end of -1 makes fixDown use currentPosition, which was already lowered by one above,
        // as the last slot.
        fixDown(0,-1);
        return maxNum;
    }

    
    /**
     * Sorts only the array and prints each maximum; no nodes are touched. With currentPosition 14,
     * pass 0 moves the maximum into slot 14 and then sifts over slots 0..13. The last pass has
     * nothing left to sift, and an end of -1 would sift the whole array again.
     */
    public void heapsort(){
    	for(int i=0 ; i <= currentPosition; i++){
    		int maxNum = this.heap[0];
    		System.out.print(maxNum+" ");
    		this.heap[0] = this.heap[currentPosition - i];
    		this.heap[currentPosition - i] = maxNum;
    		if(i < currentPosition){
    			fixDown(0,currentPosition - i - 1);
    		}
    	}
     }
    
    /**
     * end is inclusive. Example with end 13: at slot 6 the children are 13 and 14; right (14) is
     * past end, so only the left child is compared.
     */
    private void fixDown(int current, int end){
    	if(end < 0){
    		end = currentPosition;
    	}
    	while(current<= end){
    		 int left = 2 * current + 1;
    	        int right = 2 * current + 2;
    	        int maxIndex ;
    	        // When the left child lies past end, no child is in range, so the sift is
    	        // complete.
    	        if(left > end){
    	        	break;
    	        }
    	        // Left is chosen when right is out of range or left is strictly larger; when the
    	        // children are equal, right is chosen.
    	        if(right  > end || this.heap[left] > this.heap[right]){
    	        	maxIndex = left;
    	        }else{
    	        	maxIndex = right;
    	        	
    	        }
    	        // Swapping only while current is strictly smaller leaves equal values in place;
    	        // the return ends the sift once the larger child is no larger.
    	        if(this.heap[current] < this.heap[maxIndex]){
    	        	int t = this.heap[current];
    	            this.heap[current] = this.heap[maxIndex];
    	            this.heap[maxIndex] = t;
    	            current = maxIndex;
    	        }else{
    	        	return;
    	        }
    	}
       
    }
    
    private boolean isFull(){
        return currentPosition >= SIZE - 1;
    }

    @Override
    protected void initializeImages() {

    }
    
    /**
     * Places the new node under index (currentPosition-1)/2: as its left child if that is free,
     * otherwise as its right child, offset width / 2^(level+2) from the parent. Unlike the sort
     * view, each stage is painted with waitAndRepaint.
     */
    private void constructTree(){
    	if(rootNode == null){
    		rootNode = new BSTNode(null, heap[currentPosition],
                    getMeasuredWidth()/2, bstItemHeight + ScreenHelper.transformDensity(activity, 20) + ScreenHelper.transformDensity(activity, 70), 0);
    		rootNode.setVisible(true);
    		rootNode.setColor(ColorConstants.APP_YELLOW);
    		
    		nodes.add(rootNode);
    		// The root is shown yellow for one frame, then green.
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
    		if(pNode.getLeftChild() == null){
    			BSTNode node = new BSTNode(pNode, heap[currentPosition], 
    					pNode.getX() - (float)getMeasuredWidth() / (float)Math.pow(2, pNode.getLevel() + 2),
    					pNode.getY() + layerPadding, pNode.getLevel()+1);
    			node.setVisible(true);
        		node.setColor(ColorConstants.APP_YELLOW);
        		
        		BSTEdge edge = new BSTEdge(pNode, node);
        		edges.add(edge);
        		edge.setVisited(true);
        		edge.setColor(ColorConstants.APP_YELLOW);
        		
        		// For one frame, the new node and edge show yellow with the parent green. Then all
        		// edges return to the mode's line colour and all nodes turn green before the new
        		// node is added and painted green too.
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

	public void startButtonClicked() {
		
	}

	public void resetButtonClicked() {
		
	}



}
