/*
 * Animates a pre-order walk over a binary search tree built from the inherited nums list. showTree
 * inserts each number in list order, placing every new node and the edge from its parent as it
 * goes. A start click then walks the tree on a new thread, colouring each node green before its
 * left subtree and then its right, calling waitAndRepaint after each colouring. Reset clears the
 * nodes and the root, then asks the base class for a fresh random array and board.
 */
package com.fennerio.datastructures.bst;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.datastructures.abstractview.TreeView;
import com.fennerio.datastructures.model.BSTEdge;
import com.fennerio.datastructures.model.BSTNode;
import com.fennerio.screenhelper.ScreenHelper;

public class BinarySearchTreePreOrderTraverseView extends TreeView {

	public BinarySearchTreePreOrderTraverseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void initializeImages() {
		// Only the start button is looked up here; the reset path is reached through
		// startButtonClicked instead.
		startButton = (ImageButton) activity.findViewById(R.id.startBinarySearchTreePreOrderTraverseButton);
    }
	
	@Override
	protected void generateRandomHeap() {
	}
	
	@Override
	protected void showTree() {
		constructBST();
	}
	
	/**
	 * Each value begins its descent at the current root, so the first value in nums becomes the
	 * root and list order fixes the shape: for example, 5, 3, 8 gives 5 with 3 on its left and 8
	 * on its right.
	 */
	private void constructBST() {
		for (int i = 0; i < nums.size(); i++) {
			insert(nums.get(i), this.rootNode);
		}
	}

	private void insert(int value, BSTNode root) {
		// The root parameter is ignored while rootNode is null. The root is centred at half the
		// measured width, and the int width is halved before it is widened to float, so a width of
		// 801 gives 400.
		if (rootNode == null) {
			
			float width = getMeasuredWidth() / 2;
			float height = this.bstItemHeight + ScreenHelper.transformDensity(activity, 20) + ScreenHelper.transformDensity(activity, 70);
			
			rootNode = new BSTNode(null, value, width, height, 0, true);
			rootNode.setVisible(true);
			this.nodes.add(rootNode);
		} else {
			// A value equal to the node's value takes the else branch and goes into the right
			// subtree.
			if (value < root.getValue()) {
				if (root.getLeftChild() != null) {
					insert(value, root.getLeftChild());
				} else {
					// The horizontal gap halves at each level. With a width of 800 the root sits
					// at 400, its left child at 400 - 800/4 = 200, and that child's left child at
					// 200 - 800/8 = 100.
					float x = root.getX() - (float) getMeasuredWidth() / (float) Math.pow(2, root.getLevel() + 2);
					float y = root.getY() + layerPadding;
					int level = root.getLevel() + 1;
					BSTNode node = new BSTNode(root, value, x, y, level, true);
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
					BSTNode node = new BSTNode(root, value, x, y, level, true);
					node.setVisible(true);
					nodes.add(node);
					
					BSTEdge edge = new BSTEdge(root, node);
					this.edges.add(edge);					
					edge.setVisited(true);
					root.setRightChild(node);
				}
			}
		} 
	}
	
	private void runTraverse() {
		traverse(rootNode);
	}
	
	/**
	 * This is pre-order: the node is coloured and repainted before either subtree is visited.
	 */
	protected void traverse(BSTNode rootNode) {
		if (rootNode == null) {
			return;
		}
		
		rootNode.setColor(ColorConstants.APP_GREEN);
		waitAndRepaint();
		
		if (rootNode.getLeftChild() != null) {
			traverse(rootNode.getLeftChild());
		}
		
		if (rootNode.getRightChild() != null) {
			traverse(rootNode.getRightChild());
		}
	}
	
	
	public void startButtonClicked() {
		if (isRunning) {
			inactivateButtons();
			// The walk runs on a new thread, and the buttons are re-enabled only after the whole
			// walk returns.
			Thread thread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					runTraverse();
					activateButtons();
				}
			});
	        thread.start();
	        // With isRunning false, the next click takes the reset branch instead of walking
	        // again.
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
		initialize();
		generateRandomArray();
		initializeBoard();
		invalidate();
	}
	
}
