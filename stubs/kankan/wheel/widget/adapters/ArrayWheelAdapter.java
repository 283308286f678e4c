// Replacement for the wheel widget library, written from the app's calls: a wheel whose rows are the items of an array.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context, NO_RESOURCE, NO_RESOURCE);
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	protected CharSequence getItemText(int index) {
		// Throws outside the array; the library's gives null.
		return items[index].toString();
	}
}
