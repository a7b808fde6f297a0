package com.britenix.android.yemaijiu.data;

/**
 * Holds one grape type filter entry, built by WineFilterResponse.parse.
 */
public final class GrapeType {

	final WineFilterResponse owner;
	public String itemId;
	public String name;
	public GrapeType(WineFilterResponse owner){
		this.owner=owner;
	}
}
