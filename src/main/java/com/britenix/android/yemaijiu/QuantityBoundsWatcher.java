/*
 * Text watcher on quantityEdit that keeps the typed quantity between 1 and the product's stock,
 * rewriting the field when it falls outside; each rewrite fires the watcher again.
 */
package com.britenix.android.yemaijiu;

import android.text.Editable;
import android.text.TextWatcher;

final class QuantityBoundsWatcher implements TextWatcher {

	final SecKillProductDetailActivity activity;

	QuantityBoundsWatcher(
			SecKillProductDetailActivity secKillProductDetailActivity) {
		activity = secKillProductDetailActivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Blank text or a missing stock skips the check, and productDetail and its detail must
		// already be loaded; with stock "5", typing 8 becomes 5 and typing 0 becomes 1.
		if (s != null && !"".equals(s.toString().trim())
				&& activity.productDetail.getDetail().stock != null
				&& !"".equals(activity.productDetail.getDetail().stock)) {
			int count = Integer
					.parseInt(activity.productDetail.getDetail().stock);
			int curNum;
			try {
				curNum = Integer.parseInt(s.toString());
			} catch (NumberFormatException e) {
				// Too long for an int: the last character is dropped, which fires this watcher again.
				activity.quantityEdit.setText(s.subSequence(0, s.length() - 1));
				return;
			}
			if (curNum > count) {
				activity.quantityEdit.setText(new StringBuilder(String
						.valueOf(count)).toString());
			} else if (curNum <= 0) {
				activity.quantityEdit.setText("1");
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
