package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import com.britenix.android.yemaijiu.others.StringPair;

/**
 * Holds one wine class filter with its sub-classes as StringPair key/name entries; subClass ends
 * up referring to the last one added.
 */
public final class WineClass {
	final WineFilterResponse owner;
	public String itemId;
	public String name;
	public ArrayList subClasses;
	public StringPair subClass;
	
	public WineClass(WineFilterResponse owner){
		this.owner = owner;
	}
}
