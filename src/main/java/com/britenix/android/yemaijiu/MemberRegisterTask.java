/*
 * Posts registerParams on a worker thread and reports through the activity's handler. It sends 888
 * when the result trims to "0", 999 for any other result, and 666 when the request fails. The
 * message is kept in successMessage and the raw result in lastAccount for the handler.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.UserInfoResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class MemberRegisterTask implements  Runnable {
	
	private MemberRegisterActivity activity;
	
	MemberRegisterTask(MemberRegisterActivity activity) {
        this.activity = activity;
    }

	@Override
	public final synchronized void run() {

		String url;

		if (MemberRegisterActivity.useAlternateServer) {
			url = "http://api.shop.example/memberinfo/register.do";
		} else {
			url = activity.getString(R.string.memberregister);
		}

		activity.memberData = new UserInfoResponse();
		NetworkUtils.postRequest(activity, url,
				activity.registerParams, activity.memberData);

		if (1 == NetworkUtils.resultCode) {

			activity.successMessage = activity.memberData.message;
			activity.lastAccount = activity.memberData.result;
			if (activity.memberData.result.trim().equals("0")) {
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
