/*
 * Holds one area filter and its sub-areas as StringPair key/name entries, built by
 * WineFilterResponse.parse.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import com.britenix.android.yemaijiu.others.StringPair;

public final class Area {
	final WineFilterResponse owner;
	public String itemId;
	public String name;
	public ArrayList subAreas;
	StringPair subArea;
	
	public Area(WineFilterResponse owner){
		this.owner = owner;
	}
}
