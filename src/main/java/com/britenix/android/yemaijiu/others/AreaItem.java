/*
 * One region entry as read by AddressPicker and its listeners: id, display name and sort key.
 */
package com.britenix.android.yemaijiu.others;

public final class AreaItem {
	
	public String id;
	public String name;
	public String sortKey;
	
}
