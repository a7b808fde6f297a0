/*
 * Posts an empty parameter map to the push registration URL taken from resources. Only when
 * resultCode is 1 and the result string is "0" does it send code 500 to the receiver's handler;
 * any other outcome sends nothing.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.ContentResult;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads push information asynchronously
 *
 */
final class PushRegisterTask implements Runnable {
	final PushReceiver receiver;

	/**
	 * Constructor
	 * 
	 * @param receiver The receiver that creates this task
	 */
	PushRegisterTask(final PushReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		// Any exception thrown in this block is printed and swallowed, so on failure the handler
		// receives no message.
		try {
			Map<String, String> params = new HashMap<String, String>();

			receiver.pushInfo = new ContentResult();
			String url = receiver.context.getResources().getString(R.string.push_register_url);
			NetworkUtils.postRequest(receiver.context, url, params, receiver.pushInfo);
			final String response = receiver.pushInfo.result;

			if ((NetworkUtils.resultCode == 1) && "0".equals(response)) {
				receiver.handler.sendMessage(receiver.handler.obtainMessage(500));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
