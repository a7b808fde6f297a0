/*
 * Background task that posts type "3" to the URL given at construction and stores the reply in a
 * new ContentResponse2 on SkillGuideActivity. The UI handler gets 100 when the content is
 * non-empty, 101 when the request succeeded but the content is null or empty, and 102 when
 * NetworkUtils.resultCode is not 1.
 */
package com.britenix.android.yemaijiu;

import java.util.HashMap;

final class SkillGuideLoader implements Runnable {
	private final String url;
	final SkillGuideActivity activity;

	SkillGuideLoader(SkillGuideActivity activity,String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void run() {
		HashMap<String, String> postMap = new HashMap<String, String>();
		postMap.put("type", "3");
		activity.guideData = new com.britenix.android.yemaijiu.data.ContentResponse2();
		com.britenix.android.yemaijiu.tools.NetworkUtils.postRequest(activity, url, postMap,
				activity.guideData);
		if(com.britenix.android.yemaijiu.tools.NetworkUtils.resultCode == 1){
			if(activity.guideData.content != null && !"".equals(activity.guideData.content)){
				activity.uiHandler
				.sendEmptyMessage(100);
			}else{
				activity.uiHandler
				.sendEmptyMessage(101);
			}
		}else{
			activity.uiHandler
			.sendEmptyMessage(102);
		}
	}
}
