/*
 * A view click listener that finishes the LoveAppActivity it was built with, closing that screen.
 */
package com.britenix.android.yemaijiu;

import android.view.View;

final class LoveAppCloseListener  implements View.OnClickListener {

	private LoveAppActivity activity;
	
	LoveAppCloseListener(LoveAppActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
