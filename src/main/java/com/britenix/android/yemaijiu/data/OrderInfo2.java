/*
 * Serializable holder for an order's id, remark and total amount, all as strings.
 */
package com.britenix.android.yemaijiu.data;

import java.io.Serializable;

public final class OrderInfo2 implements Serializable
{
	public String itemId;
	public String remark;
	public String totalAmount;
}
