package com.fennerio.datastructures.bst;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.datastructures.model.BSTNode;

/**
 * Shows the same binary search tree as the pre-order view and animates a post-order walk by
 * colouring each node as it is visited.
 */
public class BinarySearchTreePostOrderTraverseView extends BinarySearchTreePreOrderTraverseView {

	public BinarySearchTreePostOrderTraverseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void initializeImages() {
		startButton = (ImageButton) activity.findViewById(R.id.startBinarySearchTreePostOrderTraverseButton);
    }
	
	/**
	 * Post-order: both subtrees, left before right, are coloured before the node, so the root is
	 * coloured last. A null root returns at once.
	 */
	@Override
	protected void traverse(BSTNode rootNode) {
		if (rootNode == null) {
			return;
		}
		
		if (rootNode.getLeftChild() != null) {
			traverse(rootNode.getLeftChild());
		}
		
		if (rootNode.getRightChild() != null) {
			traverse(rootNode.getRightChild());
		}
		
		rootNode.setColor(ColorConstants.APP_GREEN);
		waitAndRepaint();
	}
}
