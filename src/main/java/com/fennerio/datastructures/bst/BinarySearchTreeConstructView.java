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

/**
 * Builds a binary search tree from nums one value at a time: each comparison on the way down is
 * shown in yellow, then the new node appears in green with the edge from its parent.
 */
public class BinarySearchTreeConstructView extends TreeView {

	public BinarySearchTreeConstructView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void initializeImages() {
		startButton = (ImageButton) activity.findViewById(R.id.startBinarySearchTreeConstructButton);
    }
	
	@Override
	protected void generateRandomHeap() {
	}
	
	/**
	 * The whole tree is placed at once but hidden; the animation only reveals it, so the node list
	 * never changes while it is drawn.
	 */
	@Override
	protected void showTree() {
		constructBST();
	}
	
	private void constructBST() {
		for (int i = 0; i < nums.size(); i++) {
			insert(nums.get(i), this.rootNode);
		}
	}

	/**
	 * Same placement rules as the traversal views, but the nodes start invisible and the edges
	 * unvisited.
	 */
	private void insert(int value, BSTNode root) {
		if (rootNode == null) {
			
			float width = getMeasuredWidth() / 2;
			float height = this.bstItemHeight + ScreenHelper.transformDensity(activity, 20) + ScreenHelper.transformDensity(activity, 70);
			
			rootNode = new BSTNode(null, value, width, height, 0, false);
			this.nodes.add(rootNode);
		} else {
			if (value < root.getValue()) {
				if (root.getLeftChild() != null) {
					insert(value, root.getLeftChild());
				} else {
					float x = root.getX() - (float) getMeasuredWidth() / (float) Math.pow(2, root.getLevel() + 2);
					float y = root.getY() + layerPadding;
					int level = root.getLevel() + 1;
					BSTNode node = new BSTNode(root, value, x, y, level, false);
					nodes.add(node);
					
					this.edges.add(new BSTEdge(root, node));
					root.setLeftChild(node);
				}
			} else {
				if (root.getRightChild() != null) {
					insert(value, root.getRightChild());
				} else {
					float x = root.getX() + (float) getMeasuredWidth() / (float) Math.pow(2, root.getLevel() + 2);
					float y = root.getY() + layerPadding;
					int level = root.getLevel() + 1;
					BSTNode node = new BSTNode(root, value, x, y, level, false);
					nodes.add(node);
					
					this.edges.add(new BSTEdge(root, node));
					root.setRightChild(node);
				}
			}
		} 
	}
	
	/**
	 * Reveals the values in the order they were inserted.
	 */
	private void runConstruct() {
		for (int i = 0; i < nums.size(); i++) {
			reveal(nums.get(i));
		}
	}
	
	/**
	 * Walks down from the root as an insert of value does, flashing each compared node yellow,
	 * until it reaches the node that holds value. The values are distinct, and every node on the
	 * way was inserted earlier, so it is already shown.
	 */
	private void reveal(int value) {
		BSTNode parent = null;
		BSTNode node = rootNode;
		while (node.getValue() != value) {
			node.setColor(ColorConstants.APP_YELLOW);
			waitAndRepaint();
			node.setColor(ColorConstants.APP_GREEN);
			
			parent = node;
			if (value < node.getValue()) {
				node = node.getLeftChild();
			} else {
				node = node.getRightChild();
			}
		}
		
		node.setColor(ColorConstants.APP_GREEN);
		node.setVisible(true);
		if (parent != null) {
			findEdge(parent, node).setVisited(true);
		}
		waitAndRepaint();
	}
	
	/**
	 * isRunning switches between two actions: build the tree, or make a new hidden one and show
	 * the play icon again.
	 */
	public void startButtonClicked() {
		if (isRunning) {
			inactivateButtons();
			// The build runs on its own thread, and the buttons are re-enabled only after it has
			// finished.
			Thread thread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					runConstruct();
					activateButtons();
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
	
	/**
	 * rootNode must be null before the tree is rebuilt so that the first insert creates a new
	 * root.
	 */
	public void resetButtonClicked() {
		nodes.clear();
		rootNode = null;
		initialize();
		generateRandomArray();
		initializeBoard();
		invalidate();
	}
	
}
