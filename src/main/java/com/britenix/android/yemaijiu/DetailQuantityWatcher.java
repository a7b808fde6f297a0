package com.britenix.android.yemaijiu;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 购买数量文本框内容变化监听器
 */
final class DetailQuantityWatcher implements TextWatcher {

	final ProductDetailActivity activity;

	DetailQuantityWatcher(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (s != null && !"".equals(s.toString().trim())) {
			try {
				if (Integer.parseInt(s.toString().trim()) <= 0) {
					// Zero or negative quantities reset to 1, while empty text is left alone so the
					// field can be cleared. Setting "1" fires this watcher again but passes the check.
					activity.quantityInput.setText("1");
				}
			} catch (NumberFormatException e) {
				// Too long for an int: the last character is dropped, so the quantity stays a
				// number the cart can take. Setting the text fires this watcher again.
				activity.quantityInput.setText(s.subSequence(0, s.length() - 1));
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
										int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
									int count) {
	}
}
