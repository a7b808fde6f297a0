/*
 * Posts the activity's params to the member-info endpoint on a worker thread and stores result and
 * message on the activity as memberAvatar and memberName. It then sends 888 when the result trims
 * to "0", 999 for any other result, or 666 when the request fails. For 999, MemberInfoHandler
 * shows memberName.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.UserInfoResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class MemberInfoLoadTask implements Runnable {
	
	private MemberInfoActivity activity;
	
	MemberInfoLoadTask(MemberInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public final synchronized void run() {

		String url;

		if (MemberInfoActivity.useAlternateServer) {
			url = "http://api.shop.example/memberinfo/viewMemberInfo.do";
		} else {
			url = activity.getString(R.string.userinfo);
		}

		activity.memberData = new UserInfoResponse();
		NetworkUtils.postRequest(activity, url, activity.params,
				activity.memberData);

		if (1 == NetworkUtils.resultCode) {

			activity.memberAvatar = activity.memberData.result;
			activity.memberName = activity.memberData.message;

			if (activity.memberAvatar.trim().equals("0")) {
				activity.handler
						.sendMessage(activity.handler.obtainMessage(888));
			} else {
				activity.handler
						.sendMessage(activity.handler.obtainMessage(999));
			}
		} else {
			activity.handler.sendMessage(activity.handler
					.obtainMessage(666));
		}
	}

}
