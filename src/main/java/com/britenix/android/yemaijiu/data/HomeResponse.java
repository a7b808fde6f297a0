/*
 * Turns the home-page answer into three lists: bulletins, topics and bottom entries. The lists are
 * read in that order from "bulletinList", "topicList" and "bottomList". The first missing key or
 * wrong type stops parsing, so lists after the failing one keep their earlier values. The result
 * code is not checked before the lists are read.
 */
package com.britenix.android.yemaijiu.data;

import android.util.Log;

import java.util.ArrayList;

import com.britenix.android.yemaijiu.tools.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomeResponse implements ResponseParser
{
	public String result;
	public String message;
	/**
	 * Shared working state: the array and entry fields are reused for all three lists, so after a
	 * full parse they hold the last "bottomList" array and entry.
	 */
	public JSONArray bulletinArray;
	public JSONObject bulletinObject;
	private BulletinItem2 currentBulletin;
	private BottomItem currentBottom;
	private CategoryItem currentTopic;
	public ArrayList bulletins;
	public ArrayList topics;
	public ArrayList bottoms;

	public final void parse(JSONObject json)
	{
		json.toString();
		// Logs the whole answer at info level under the tag "Test".
		Log.i("Test", "首页数据...............=" + json.toString());
		try
		{
			this.result = json.getString("result");
			this.message = json.getString("message");
			this.bulletinArray = json.getJSONArray("bulletinList");
			if (("null".equals(this.bulletinArray))
					|| ("".equals(this.bulletinArray))
					|| (this.bulletinArray == null))
				return;
			// Example: if "topicList" is missing, bulletins is filled while topics and bottoms
			// keep their earlier values.
			this.bulletins = new ArrayList();
			for (int i = 0; i < this.bulletinArray.length(); i++)
			{
				this.bulletinObject = this.bulletinArray.getJSONObject(i);
				this.currentBulletin = new BulletinItem2(this);
				this.currentBulletin.itemId = this.bulletinObject
						.getString("itemId");
				this.currentBulletin.title = this.bulletinObject
						.getString("title");
				this.bulletins.add(this.currentBulletin);
			}
			this.bulletinArray = json.getJSONArray("topicList");
			// Topics are stored as CategoryItem objects: the small image goes into imageUrl and
			// the big image into largeImageUrl.
			this.topics = new ArrayList();
			for (int i = 0; i < this.bulletinArray.length(); i++)
			{
				this.bulletinObject = this.bulletinArray.getJSONObject(i);
				this.currentTopic = new CategoryItem();
				this.currentTopic.itemId = this.bulletinObject
						.getString("itemId");
				this.currentTopic.type = this.bulletinObject
						.getString("type");
				this.currentTopic.title = this.bulletinObject
						.getString("title");
				this.currentTopic.imageUrl = this.bulletinObject
						.getString("smallImgUrl");
				this.currentTopic.largeImageUrl = this.bulletinObject
						.getString("bigImgUrl");
				this.topics.add(this.currentTopic);
			}
			this.bulletinArray = json.getJSONArray("bottomList");
			this.bottoms = new ArrayList();
			for (int i = 0; i < this.bulletinArray.length(); i++)
			{
				this.bulletinObject = this.bulletinArray.getJSONObject(i);
				// Each bottom entry is given this response as its owner.
				this.currentBottom = new BottomItem(this);
				this.currentBottom.itemId = this.bulletinObject
						.getString("itemId");
				this.currentBottom.type = this.bulletinObject
						.getString("type");
				this.currentBottom.title = this.bulletinObject
						.getString("title");
				this.currentBottom.imgUrl = this.bulletinObject
						.getString("imgUrl");
				this.bottoms.add(this.currentBottom);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
