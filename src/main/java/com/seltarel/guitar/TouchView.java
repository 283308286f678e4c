/*
 * Turns multi-touch input into string positions. onTouchEvent records each pointer's coordinates
 * and id and requests a redraw, and onDraw maps each point to one of six horizontal bands and
 * reports a band change to the TouchViewListener. Points over views registered with addButton
 * report onButtonClick and no band.
 */
package com.seltarel.guitar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

public class TouchView extends View {
	private Context mContext;
	private TouchViewListener mTouchViewListener;
	private int mDeviceWidth;
	/**
	 * Last reported band per pointer id; the reset value 10 never equals a band from 0 to 5, so
	 * the next band in that slot counts as a change.
	 */
	private int[] mPosition = new int[10];
	private ArrayList<View> mView = new ArrayList<View>();
	private ArrayList<PointF> mPoint = new ArrayList<PointF>();
	private ArrayList<Integer> mPointerId = new ArrayList<Integer>();

	public TouchView(Context context,
			TouchViewListener touchViewListener) {
		super(context);
		mContext = context;
		mTouchViewListener = touchViewListener;
		initDeviceSize();
	}
	private void initDeviceSize(){
		Display display = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    mDeviceWidth = display.getWidth();  // deprecated
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		boolean isShowTouch = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("touch_point", false);
	    
		Paint pnt = new Paint();
		pnt.setTextSize(20);

		int i = 0;
		for (PointF pt : mPoint) {
			// Each finger keeps the slot of its pointer id while it stays down.
			int slot = mPointerId.get(i++);
			if (isShowTouch) {
				pnt.setColor(Color.GRAY);
				canvas.drawCircle(pt.x, pt.y, 20,pnt);
			}
			// screen width is split into six string positions
			int position = (int) (6 * pt.x/ mDeviceWidth);
			// Example: width 1080 and x 500 give 6*500/1080 = 2.77, so band 2. Because of the
			// short-circuit, checkButton runs only when the band changed.
			if(position != mPosition[slot] && !checkButton(pt.x,pt.y) )
			{
				mTouchViewListener.onTouch(position);
				mPosition[slot] = position;
			}
		}
	}
	
	    /**
	     * Strict bounds test against each view's on-screen rectangle; the first hit fires
	     * onButtonClick and ends the search, and any exception counts as no hit.
	     */
	    private boolean checkButton(float x,float y){
	     try{
	     for (int j = 0; j < mView.size(); j++) {
						Rect rect = new Rect();
					View view = mView.get(j);
					view.getGlobalVisibleRect(rect);
						
					if (rect.left < x && rect.right > x && rect.top < y
							&& rect.bottom > y) {
						mTouchViewListener.onButtonClick(view);
						return true;
					}
				}
				return false;
			} catch (Exception e) {
				
			}
			return false;
	    }
			
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// Points are rebuilt on every event, so onDraw sees only the pointers of the latest event.
		mPoint.clear();
		mPointerId.clear();
		// A new gesture resets every slot, so the first finger is reported even on the band it
		// last reported.
		if(me.getAction() == MotionEvent.ACTION_DOWN)
		{
			 for (int i = 0; i < mPosition.length; i++) mPosition[i]=10; 
		}
		// A finger that joins later takes a freed pointer id: its first position is reported too.
		if (me.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) mPosition[me.getPointerId(me.getActionIndex())] = 10;
		for(int i=0;i < me.getPointerCount() ;i++){
			PointF ptf = new PointF();
		    ptf.x =  me.getX(i);
		    ptf.y =  me.getY(i);
		    mPoint.add(ptf);
		    mPointerId.add(me.getPointerId(i));
		}
		// Bands are reported from onDraw, so this redraw is what leads to onTouch.
		invalidate();
		return true;
	}
	
	/**
	 * These gesture callbacks are not called from this class and only return true or do nothing.
	 */
	public boolean onDown(MotionEvent e) {
		return true;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return true;
	}

	public void onLongPress(MotionEvent e) {
		
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return true;
	}

	public void onShowPress(MotionEvent e) {

	}

	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
	public void addButton(View view)
	{
		mView.add(view);
	}
	
	interface TouchViewListener {

		void onTouch(int position);

		void onButtonClick(View view);

	}
	
}
