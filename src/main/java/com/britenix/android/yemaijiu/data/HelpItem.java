/*
 * Holds one help article's id and title, as filled in by HelpResponse.
 */
package com.britenix.android.yemaijiu.data;

public final class HelpItem {
	
	// 文章id
	public String itemId;
	
	// 文章标题
	public String title;

}
