/*
 * Serializable holder for a result and message plus one used value, whose meaning depends on the
 * list that filled it.
 */
package com.britenix.android.yemaijiu.data;

import java.io.Serializable;

public final class UsageStatus implements Serializable
{
	public String result;
	public String message;
	public String usedValue;
}
