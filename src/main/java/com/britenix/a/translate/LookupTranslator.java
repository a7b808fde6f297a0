/*
 * Replaces substrings found in a table of key and replacement pairs, trying the longest possible
 * key first at each position.
 */
package com.britenix.a.translate;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;

public final class LookupTranslator extends CharSequenceTranslator {

  private final HashMap lookup;
  private final int minKeyLength;
  private final int maxKeyLength;

  /**
   * Each inner array must hold a key at index 0 and its replacement at index 1; for a duplicate
   * key, the last replacement wins.
   */
  public LookupTranslator(CharSequence[]... lookup) {
    // With no pairs, shortest stays Integer.MAX_VALUE, so the loop in translateAt never runs and
    // nothing is replaced.
    int shortest = Integer.MAX_VALUE;
    int longest = 0;
    this.lookup = new HashMap();
    if (lookup != null) {
      CharSequence pairs[][] = lookup;
      int count = pairs.length;
      for (int i = 0; i < count; i++) {
        CharSequence arr[] = pairs[i];
        this.lookup.put(arr[0], arr[1]);
        int length = arr[0].length();
        if (length < shortest)
          shortest = length;
        if (length > longest)
          longest = length;
      }

    }
    minKeyLength = shortest;
    maxKeyLength = longest;
  }

  @Override
  public final int translateAt(CharSequence input, int index, Writer out) throws IOException {
	  int subStrEnd = maxKeyLength;
	    // Near the end of the input the window shrinks. With maxKeyLength 6, index 8 and input
	    // length 10, only lengths from 2 down to minKeyLength are tried.
	    if (subStrEnd + index > input.length())
	        subStrEnd = input.length() - index;
	    for (int i = subStrEnd; i >= minKeyLength; --i) {
	        CharSequence subStr = input.subSequence(index, index + i);
	        CharSequence result = (CharSequence) lookup.get(subStr);
	        if (result != null) {
	            out.write(result.toString());
	            return i;
	        }
	    }
	    return 0;
  }

}
