/*
 * Exposes an object array as WheelAdapter items. getItem returns the element's toString for
 * indexes inside the array and null otherwise, and getMaxLength returns the -1 that the
 * constructor stores.
 */
package com.britenix.android.yemaijiu.adapter;

import com.britenix.android.yemaijiu.others.WheelAdapter;

public final class ObjectArrayIterator implements WheelAdapter {
	
	private Object items[];
	private int index;

	private ObjectArrayIterator(Object objects[]) {
		items = objects;
		index = -1;
	}

	// the byte parameter is ignored
	public ObjectArrayIterator(Object objects[], byte unused) {
		this(objects);
	}

	@Override
	public final int getCount() {
		return items.length;
	}

	@Override
	public final String getItem(int i) {
		if (i >= 0 && i < items.length) {
			return items[i].toString();
		} else {
			return null;
		}
	}

	@Override
	public final int getMaxLength() {
		return index;
	}
}
