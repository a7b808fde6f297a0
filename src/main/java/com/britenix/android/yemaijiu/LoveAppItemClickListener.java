/*
 * Opens the tapped app's downloadUrl with a VIEW intent.
 */
package com.britenix.android.yemaijiu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import com.britenix.android.yemaijiu.data.App;

final class LoveAppItemClickListener  implements AdapterView.OnItemClickListener {
	
	private LoveAppActivity activity;
	
	LoveAppItemClickListener(LoveAppActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		App app = (App) activity.items.get(position);
		Intent intent = new Intent("android.intent.action.VIEW",
				Uri.parse(app.downloadUrl));
		// The stock browser activity is tried first. If the device has no such activity, the
		// component is cleared so the system picks any app that handles the VIEW intent.
		intent.setClassName("com.android.browser",
				"com.android.browser.BrowserActivity");
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			intent.setComponent(null);
			activity.startActivity(intent);
		}
	}

}
