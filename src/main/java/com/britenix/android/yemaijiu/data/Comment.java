package com.britenix.android.yemaijiu.data;

/**
 * One entry of "commentList" as CommentListResponse parses it.
 */
public final class Comment
{
	public String userName;
	public String commentType;
	public String content;
	public String classLevelIconUrl;
	public String isBuy;
	public String date;
	public String from;
	public String isReply;
	public String replier;
	public String replyContent;
	/**
	 * The CommentListResponse that parsed this comment.
	 */
	final CommentListResponse response;

	public Comment(CommentListResponse response)
	{
		this.response = response;
	}
}
