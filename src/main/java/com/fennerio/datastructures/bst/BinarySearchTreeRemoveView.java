/*
 * Lets the user tap a node of a binary search tree built from the inherited nums list, then remove
 * it with the start button. A tap selects at most one node, which is marked purple and held in
 * removeNode. A start click runs remove on a new thread; it deletes the node only if the node has
 * no children, unhooks it from its parent and drops the edge that leads to it. Reset clears the
 * nodes, the root and the selection, then asks for a fresh random array and board.
 */
package com.fennerio.datastructures.bst;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;
import com.fennerio.datastructures.abstractview.TreeView;
import com.fennerio.datastructures.model.BSTEdge;
import com.fennerio.datastructures.model.BSTNode;
import com.fennerio.screenhelper.ScreenHelper;

public class BinarySearchTreeRemoveView extends TreeView implements View.OnTouchListener{
	
	/**
	 * The tapped node waiting for removal. It is null when nothing is selected and is cleared
	 * after a removal or a reset.
	 */
	private BSTNode removeNode;

	public BinarySearchTreeRemoveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
	}
		
	@Override
	protected void initializeImages() {
		startButton = (ImageButton) activity.findViewById(R.id.startBinarySearchTreeRemoveButton);
		resetButton = (ImageButton) activity.findViewById(R.id.resetBinarySearchTreeRemoveButton);
    }
	
	@Override
	protected void generateRandomHeap() {
	}
	
	@Override
	protected void showTree() {
		constructBST();
	}
	
	// Only a selected leaf node is removed.
	private void remove() {
		// A node with any child is left in place, so the click changes nothing and the selection
		// stays.
		if (removeNode != null && removeNode.getLeftChild() == null && removeNode.getRightChild() == null) {
			waitAndRepaint();
			this.nodes.remove(removeNode);
			BSTEdge removeEdge = null;
			// The edge that ends at the selected node also names its parent, which is how the
			// parent's child link is cleared. A node that is not the left child is treated as the
			// right child.
			for (BSTEdge edge : this.edges) {
				if (edge.getEndNode() == removeNode) {
					BSTNode startNode = edge.getStartNode();
					if (startNode.getLeftChild() == removeNode) {
						startNode.setLeftChild(null);
					} else {
						startNode.setRightChild(null);
					}
					
					removeEdge = edge;
				}
			}
			
			this.edges.remove(removeEdge);
			removeNode = null;
			waitAndRepaint();
		}
	}
	
	private void constructBST() {
		for (int i = 0; i < nums.size(); i++) {
			insert(nums.get(i), this.rootNode);
		}
	}

	/**
	 * Equal values go right, and each new child sits half the previous horizontal gap away from
	 * its parent. For example, a width of 800 puts the root at 400 and its two children at 200 and
	 * 600.
	 */
	private void insert(int value, BSTNode root) {
		if (rootNode == null) {
			
			float width = getMeasuredWidth() / 2;
			float height = this.bstItemHeight + ScreenHelper.transformDensity(activity, 20) + ScreenHelper.transformDensity(activity, 70);
			
			rootNode = new BSTNode(null, value, width, height, 0);
			rootNode.setVisible(true);
			this.nodes.add(rootNode);
		} else {
			if (value < root.getValue()) {
				if (root.getLeftChild() != null) {
					insert(value, root.getLeftChild());
				} else {
					float x = root.getX() - (float) getMeasuredWidth() / (float) Math.pow(2, root.getLevel() + 2);
					float y = root.getY() + layerPadding;
					int level = root.getLevel() + 1;
					BSTNode node = new BSTNode(root, value, x, y, level);
					node.setVisible(true);
					nodes.add(node);
					
					BSTEdge edge = new BSTEdge(root, node);
					this.edges.add(edge);					
					edge.setVisited(true);
					root.setLeftChild(node);
				}
			} else {
				if (root.getRightChild() != null) {
					insert(value, root.getRightChild());
				} else {
					float x = root.getX() + (float) getMeasuredWidth() / (float) Math.pow(2, root.getLevel() + 2);
					float y = root.getY() + layerPadding;
					int level = root.getLevel() + 1;
					BSTNode node = new BSTNode(root, value, x, y, level);
					node.setVisible(true);
					nodes.add(node);
					root.setRightChild(node);
					
					BSTEdge edge = new BSTEdge(root, node);
					this.edges.add(edge);					
					edge.setVisited(true);
				}
			}
		} 
	}
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			// A touch hits a node when it lands inside a square of side 2 * range centred on that
			// node.
			float range = ScreenHelper.transformDensity(activity, Constants.SIZE_OF_VERTICES);
			
			for (BSTNode node : this.nodes) {
				if (motionEvent.getX() > node.getX() - range && motionEvent.getX() < node.getX() + range &&
						motionEvent.getY() > node.getY() - range && motionEvent.getY() < node.getY() + range) {
					// Once a node is selected, further taps are ignored until removeNode is
					// cleared.
					if (removeNode == null) {
						removeNode = node;
						removeNode.setColor(ColorConstants.APP_PURPLE);
						invalidate();
						// The method returns false only right after a selection; every other case,
						// including any action other than ACTION_DOWN, returns true.
						return false;
					}
				}
			}
		}
		
		return true;
	}
	
	public void startButtonClicked() {
		if (isRunning) {
			inactivateButtons();
			Thread thread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					remove();
					activateButtons();
				}
			});
	        thread.start();
	        // With isRunning false, the next click goes to the reset branch.
	        isRunning = false;
		} else {
			resetButtonClicked();
			startButton.setImageResource(R.drawable.play_icon);
			isRunning = true;
		}
		
	}
	
	public void resetButtonClicked() {
		nodes.clear();
		rootNode = null;
		removeNode = null;
		initialize();
		generateRandomArray();
		initializeBoard();
		invalidate();
	}
	
}
