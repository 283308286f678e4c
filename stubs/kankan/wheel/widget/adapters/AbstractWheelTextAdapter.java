// Replacement for the wheel widget library, written from the app's calls: makes the view of one
// wheel row, from an item layout or as a plain TextView, and puts the row's text into it.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
	public static final int NO_RESOURCE = 0;
	private static final int DEFAULT_TEXT_SIZE = 16;

	protected Context context;
	private int itemResourceId;
	private int itemTextResourceId;
	private int textSize = DEFAULT_TEXT_SIZE;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		itemResourceId = itemResource;
		itemTextResourceId = itemTextResource;
	}

	public void setItemResource(int itemResourceId) {
		this.itemResourceId = itemResourceId;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	/** In scaled pixels. */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * Makes a row for any index, with no range check, unlike the library's adapter, which gives
	 * null outside its items.
	 */
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = cachedView;
		if (view == null)
			view = (itemResourceId == NO_RESOURCE) ? new TextView(context)
					: LayoutInflater.from(context).inflate(itemResourceId, parent, false);
		TextView text = (TextView) ((itemTextResourceId == NO_RESOURCE) ? view : view.findViewById(itemTextResourceId));
		text.setText(getItemText(index));
		text.setTextSize(textSize);
		return view;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);
}
