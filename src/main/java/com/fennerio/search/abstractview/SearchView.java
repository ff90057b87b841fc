/*
 * Base class for the search animations: a View that lays out a centered grid of rounded nodes,
 * lets the user tap one node as the target, and animates a subclass's search on a background
 * thread. Board setup waits for the first global layout so the measured size is known. Subclasses
 * supply initializeImageButtons, generateShuffleNumbers and runSearch, and shuffleArray can number
 * the nodes 1 to n in random order. The search thread calls waitAndRepaint, which posts invalidate
 * to the UI thread and then sleeps; isRunning records whether the next start press launches a
 * search or resets.
 */
package com.fennerio.search.abstractview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.Toast;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.constants.Constants;
import com.fennerio.screenhelper.ScreenHelper;
import com.fennerio.search.model.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class SearchView extends View implements View.OnTouchListener {

	protected Paint paint;

	/**
	 * Rows run top to bottom, each holding nodes left to right; onDraw, onTouch and shuffleArray
	 * all walk this order.
	 */
	protected List<List<Node>> rectangles;
	protected Node searchedItem;

	protected int numItemsX, numItemsY;

	protected Activity activity;

	protected ImageButton startButton, resetButton;
	protected boolean isRunning = true;

	public SearchView(Context context, AttributeSet attr) {
		super(context, attr);
		this.activity = (Activity) context;
		this.setOnTouchListener(this);
		// The listener removes itself on the first call, so the board is built once rather than on
		// every layout pass.
		this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				getViewTreeObserver().removeOnGlobalLayoutListener(this);
				initializeVariables();
				initializeBoard();
			}
		});
	}

	private void initializeBoard() {
		int viewWidth = getMeasuredWidth();
		int viewHeight = getMeasuredHeight();
		int cellHeight = ScreenHelper.transformDensity(this.activity, 50);
		int cellWidth = ScreenHelper.transformDensity(this.activity, 50);
		int spaceBetween = ScreenHelper.transformDensity(this.activity, 5);
		// 100 raw pixels are held back as margin and each node takes its size plus one gap; at
		// density 3 and width 1080, (1080 - 100) / (150 + 15) = 5.9, truncated to 5 columns.
		this.numItemsX = (int) ((viewWidth - 100) / ((float) cellWidth + spaceBetween));
		this.numItemsY = (int) ((viewHeight - 100) / ((float) cellHeight + spaceBetween));
		// The grid spans count times (size + gap) minus the trailing gap, centered: 5 * 165 - 15 =
		// 810, so (1080 - 810) / 2 = 135.
		int topOffset = (viewHeight - (this.numItemsY * (cellHeight + spaceBetween) - spaceBetween)) / 2;
		int leftOffset = (viewWidth - (this.numItemsX * (cellWidth + spaceBetween) - spaceBetween)) / 2;

		float left, top, right, bottom;
		for (int i = 0; i < this.numItemsY; i++) {
			// row
			List<Node> row = new ArrayList<Node>();
			for (int j = 0; j < this.numItemsX; j++) {
				// shape
				left = leftOffset + j * (cellWidth + spaceBetween);
				top = topOffset + i * (cellHeight + spaceBetween);
				right = left + cellWidth;
				bottom = top + cellHeight;
				row.add(new Node(new RectF(left, top, right, bottom), ColorConstants.MENU_LILA));
			}
			this.rectangles.add(row);
		}
		// Numbering runs after all rows exist, because it walks the filled rectangles list.
		generateShuffleNumbers();
	}

	private void initializeVariables() {
		this.paint = new Paint();
		// The list must exist before initializeBoard adds rows to it, which is why the layout
		// listener calls this first.
		this.rectangles = new ArrayList<List<Node>>();
		initializeImageButtons();
	}

	protected abstract void initializeImageButtons();

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true);

		// shapes
		for (List<Node> list : this.rectangles) {
			for (Node node : list) {
				paint.setColor(node.getColor());
				canvas.drawRoundRect(node.getRect(), 20, 20, paint);
			}
		}

		// text
		paint.setColor(Color.WHITE);
		paint.setTextSize(ScreenHelper.transformTextDensity(this.activity, 12));
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		float textWidth, x, y;
		for (List<Node> list : this.rectangles) {
			for (Node node : list) {
				RectF rect = node.getRect();
				textWidth = paint.measureText(node.getValue() + "");
				paint.getFontMetrics();
				x = rect.left + (rect.right - rect.left) / 2 - textWidth / 2;
				// Adding a quarter of the text size to the vertical midpoint lowers the baseline
				// so the digits sit roughly centered in the node.
				y = rect.top + (rect.bottom - rect.top) / 2 + paint.getTextSize() / 4;
				canvas.drawText(node.getValue() + "", x, y, paint);
			}
		}
	}

	protected abstract void generateShuffleNumbers();

	protected void shuffleArray() {
		Integer[] shuffle = new Integer[this.numItemsX * this.numItemsY];
		// Fills 1 to n where n is numItemsX times numItemsY, so a 5 by 8 grid gets each of 1 to 40
		// exactly once.
		for (int i = 1; i < shuffle.length + 1; i++) {
			shuffle[i - 1] = i;
		}
		// Arrays.asList is a fixed-size list backed by the array, which Collections.shuffle can
		// permute in place.
		List<Integer> shuffleList = Arrays.asList(shuffle);
		Collections.shuffle(shuffleList);

		int counter = 0;
		// Every row has numItemsX nodes, so the counter walks exactly the n shuffled values in
		// row-major order.
		for (List<Node> list : this.rectangles) {
			for (Node node : list) {
				node.setValue(shuffleList.get(counter));
				counter++;
			}
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
			// Once an item is chosen, further taps are ignored until resetButtonClicked clears it.
			if (this.searchedItem != null) {
				return false;
			}
			for (List<Node> list : this.rectangles) {
				for (Node node : list) {
					RectF rect = node.getRect();
					// Bounds are strict, so a tap on an edge or in the gap between nodes selects
					// nothing and falls through to return true.
					if (event.getY() > rect.top && event.getY() < rect.bottom) {
						if (event.getX() > rect.left && event.getX() < rect.right) {
							this.searchedItem = node;
							this.searchedItem.setColor(ColorConstants.APP_PURPLE);
							repaint();
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	public void startButtonClicked() {
		if (this.isRunning) {
			if (this.searchedItem == null) {
				showSelectItemMessage();
			} else {
				// Disabling the button before starting keeps a second press from launching another
				// search thread; isRunning set false sends the next press to the reset branch.
				inactivateButtons();
				Thread runSearchThread = new Thread(new Runnable() {
					public void run() {
						runSearch();
					}
				});
				runSearchThread.start();
				this.isRunning = false;
			}
		} else {
			resetButtonClicked();
			this.startButton.setImageResource(R.drawable.play_icon);
			this.isRunning = true;
		}
	}

	protected abstract void runSearch();

	private void showSelectItemMessage() {
		Toast.makeText(activity, "Select and item to search for!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Rebuilds the grid with fresh numbering at the current measured size while reusing the paint;
	 * isRunning is restored by startButtonClicked, not here.
	 */
	public void resetButtonClicked() {
		this.searchedItem = null;
		this.rectangles.clear();
		initializeBoard();
		repaint();
	}

	protected void inactivateButtons() {
		this.startButton.setImageResource(R.drawable.play_icon_inactive);
		this.startButton.setClickable(false);
		this.startButton.setEnabled(false);
	}

	/**
	 * Posts to the UI thread, so a search thread can call it when it finishes.
	 */
	protected void activateButtons() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startButton.setImageResource(R.drawable.clear_icon);
				startButton.setClickable(true);
				startButton.setEnabled(true);
			}
		});
	}

	/**
	 * Called from the search thread: the sleep of SPEED_OF_SEARCH_ANIMATION milliseconds sets the
	 * animation pace, and calling it on the UI thread would freeze the view.
	 */
	public void waitAndRepaint() {
		repaint();
		SystemClock.sleep(Constants.SPEED_OF_SEARCH_ANIMATION);
	}

	/**
	 * invalidate is posted through runOnUiThread, so worker threads can request a redraw.
	 */
	private void repaint() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				invalidate();
			}
		});
	}
}
