/*
 * Reads a comment-list answer into Comment objects, one per entry of "commentList". The result
 * code is not checked, so an answer without "commentList" throws and leaves comments and
 * totalCount unchanged. "totalCount" is read only after every comment was read.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommentListResponse
		implements com.britenix.android.yemaijiu.tools.ResponseParser
{
	public String result;
	public String message;
	/**
	 * Working state for the loop: the array, the current entry and its Comment, overwritten on
	 * each pass.
	 */
	JSONArray commentArray;
	JSONObject commentObject;
	Comment currentComment;
	public ArrayList comments;
	public String totalCount;

	public void parse(JSONObject json)
	{
		try
		{
			this.result = json.getString("result");
			this.message = json.getString("message");
			this.commentArray = json.getJSONArray("commentList");
			if (("null".equals(this.commentArray))
					|| ("".equals(this.commentArray))
					|| (this.commentArray == null))
				return;
			// Replaced before the loop fills it. Example: if the second of five entries lacks
			// "replier", comments holds one entry and totalCount keeps its earlier value.
			this.comments = new ArrayList();
			for (int i = 0; i < this.commentArray.length(); i++)
			{
				this.commentObject = this.commentArray.getJSONObject(i);
				// Each Comment is given this response as its owner.
				this.currentComment = new Comment(this);
				this.currentComment.userName = this.commentObject
						.getString("userName");
				this.currentComment.commentType = this.commentObject
						.getString("commentType");
				this.currentComment.content = this.commentObject
						.getString("content");
				this.currentComment.classLevelIconUrl = this.commentObject
						.getString("classLevelIconUrl");
				this.currentComment.isBuy = this.commentObject
						.getString("isBuy");
				this.currentComment.date = this.commentObject
						.getString("date");
				this.currentComment.from = this.commentObject
						.getString("from");
				this.currentComment.isReply = this.commentObject
						.getString("isReply");
				this.currentComment.replier = this.commentObject
						.getString("replier");
				this.currentComment.replyContent = this.commentObject
						.getString("replyContent");
				this.comments.add(this.currentComment);
			}
			this.totalCount = json.getString("totalCount");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
