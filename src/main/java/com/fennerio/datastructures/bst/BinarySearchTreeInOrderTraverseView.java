package com.fennerio.datastructures.bst;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.datastructures.model.BSTNode;

/**
 * Shows the same binary search tree as the pre-order view and animates an in-order walk by
 * colouring each node as it is visited.
 */
public class BinarySearchTreeInOrderTraverseView extends BinarySearchTreePreOrderTraverseView {

	public BinarySearchTreeInOrderTraverseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void initializeImages() {
		startButton = (ImageButton) activity.findViewById(R.id.startBinarySearchTreeInOrderTraverseButton);
    }
	
	/**
	 * In-order: the left subtree is coloured before the node, and the node before the right
	 * subtree, so the values light up in ascending order. A null root returns at once.
	 */
	@Override
	protected void traverse(BSTNode rootNode) {
		if (rootNode == null) {
			return;
		}
		
		if (rootNode.getLeftChild() != null) {
			traverse(rootNode.getLeftChild());
		}
		
		rootNode.setColor(ColorConstants.APP_GREEN);
		waitAndRepaint();
		
		if (rootNode.getRightChild() != null) {
			traverse(rootNode.getRightChild());
		}
	}
}
