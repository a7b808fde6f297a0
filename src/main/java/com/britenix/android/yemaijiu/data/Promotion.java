/*
 * Serializable holder for one promotion's id, name, image URL and market price as strings.
 */
package com.britenix.android.yemaijiu.data;

import java.io.Serializable;

public final class Promotion implements Serializable
{
	public String itemId;
	public String name;
	public String imgUrl;
	public String marketPrice;
}
