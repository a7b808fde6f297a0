/*
 * Mutable pair of public key and value strings with no behavior of its own.
 */
package com.britenix.android.yemaijiu.others;

public final class StringPair
{
  public String key;
  public String value;
}
