package com.britenix.android.yemaijiu;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Caps the snap-up quantity at the product's stock.
 */
final class QuantityCapWatcher implements TextWatcher {

	QuantityCapWatcher(SecKillProductDetailActivity productDetailActivityAe) {
		activity = productDetailActivityAe;
	}

	final SecKillProductDetailActivity activity;

	@Override
	public final void afterTextChanged(Editable s) {
		// Blank input is skipped so the field can be cleared; a missing stock skips the cap.
		if (s != null && !"".equals(s.toString().trim())) {
			int curNum;
			try {
				curNum = Integer.parseInt(s.toString());
			} catch (NumberFormatException e) {
				// Too long for an int: the last character is dropped, which fires this watcher again.
				activity.snapUpQuantityEdit.setText(s.subSequence(0, s.length() - 1));
				return;
			}
			if (activity.productDetail != null
					&& activity.productDetail.getDetail() != null
					&& !TextUtils.isEmpty(activity.productDetail.getDetail().stock)
					&& curNum > Integer
							.parseInt(activity.productDetail.getDetail().stock)) {
				// setText fires this watcher again, but the new value equals stock and is left
				// alone.
				activity.snapUpQuantityEdit
						.setText(activity.productDetail.getDetail().stock);
				// Moves the cursor to the end after the text is replaced.
				activity.snapUpQuantityEdit
						.setSelection(activity.snapUpQuantityEdit.getText()
								.toString().length());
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
