/*
 * Serializable holder for two public strings, first and second.
 */
package com.britenix.android.yemaijiu.others;

import java.io.Serializable;

public final class Pair implements Serializable {
  public String first;
  public String second;
}
