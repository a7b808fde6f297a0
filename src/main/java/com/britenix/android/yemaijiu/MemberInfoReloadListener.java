/*
 * A dialog button listener that calls loadMemberInfo on the member screen again, to retry a failed
 * or unconfirmed load.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class MemberInfoReloadListener implements  DialogInterface.OnClickListener {
	
	private MemberInfoActivity activity;
	
	MemberInfoReloadListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.loadMemberInfo();
	}

}
