// Replacement for the wheel widget library, written from the app's calls: a column of the visible
// rows around the current item, the current one in the middle, scrolled by a vertical drag.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.R;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends LinearLayout {
	private AbstractWheelTextAdapter mAdapter;
	private int mVisibleItems = 5;
	private int mCurrentItem = 0;
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Drawable mCenterDrawable;
	private boolean mScrolling = false;
	private float mDownY;
	private int mDownItem;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setBackgroundResource(R.drawable.wheel_bg);
		mCenterDrawable = context.getResources().getDrawable(R.drawable.wheel_val);
	}

	public void setVisibleItems(int count) {
		mVisibleItems = count;
		showRows();
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		mAdapter = adapter;
		showRows();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	/** Does nothing without an adapter or for an index outside it. */
	public void setCurrentItem(int index) {
		if (mAdapter == null || index < 0 || index >= mAdapter.getItemsCount() || index == mCurrentItem)
			return;
		int old = mCurrentItem;
		mCurrentItem = index;
		showRows();
		for (OnWheelChangedListener listener : mChangingListeners)
			listener.onChanged(this, old, index);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.add(listener);
	}

	/** One row view for each visible item; places before the first or after the last stay empty. */
	private void showRows() {
		removeAllViews();
		if (mAdapter == null)
			return;
		int first = mCurrentItem - mVisibleItems / 2;
		for (int i = first; i < first + mVisibleItems; i++) {
			View row = (i >= 0 && i < mAdapter.getItemsCount()) ? mAdapter.getItem(i, null, this) : new View(getContext());
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View center = getChildAt(mVisibleItems / 2);
		if (center != null) {
			mCenterDrawable.setBounds(0, center.getTop(), getWidth(), center.getBottom());
			mCenterDrawable.draw(canvas);
		}
	}

	/** A drag up moves to later items, one item for each row height passed. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			mDownItem = mCurrentItem;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mScrolling) {
				mScrolling = true;
				for (OnWheelScrollListener listener : mScrollingListeners)
					listener.onScrollingStarted(this);
			}
			if (mAdapter == null)
				break;
			float rowHeight = Math.max(1f, getHeight() / (float) mVisibleItems);
			int target = mDownItem + (int) ((mDownY - event.getY()) / rowHeight);
			target = Math.max(0, Math.min(mAdapter.getItemsCount() - 1, target));
			// Steps one item at a time, telling the listeners about each one, with no fling or
			// animation, unlike the library's wheel, which scrolls smoothly.
			while (target != mCurrentItem)
				setCurrentItem(mCurrentItem + (target > mCurrentItem ? 1 : -1));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Listeners hear the end as soon as the finger lifts; the library tells them only once
			// its scrolling settles.
			if (mScrolling) {
				mScrolling = false;
				for (OnWheelScrollListener listener : mScrollingListeners)
					listener.onScrollingFinished(this);
			}
			break;
		}
		return true;
	}
}
