/*
 * Returns a shallow copy of an array, or null for null input.
 */
package com.britenix.a.translate;

public final class ArrayUtils {

  public static Object[] copy(Object array[]) {
    return array == null ? null : array.clone();
  }

}
