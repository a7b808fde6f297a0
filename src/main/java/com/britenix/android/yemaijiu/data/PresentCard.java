/*
 * Serializable gift card record; the list and detail parsers here fill only itemId, parValue,
 * balance and closeTime, while cardCode defaults to an empty string.
 */
package com.britenix.android.yemaijiu.data;

import java.io.Serializable;

public final class PresentCard implements Serializable{
	public String itemId;
	public String parValue;
	public String balance;
	public String closeTime;
	public String cardType;
	public String cardStatus;
	public String cardCode = "";
	public String usedCount;
}
