/*
 * Combines several translators into one. At each position it tries them in the order given and
 * uses the first one that consumes input.
 */
package com.britenix.a.translate;

import java.io.IOException;
import java.io.Writer;

public final class ChainTranslator extends CharSequenceTranslator {

  private final CharSequenceTranslator[] translators;

  public ChainTranslator(CharSequenceTranslator... translators) {
    // The array is copied, so later changes to the caller's array do not affect the chain.
    this.translators = (CharSequenceTranslator[]) ArrayUtils.copy(translators);
  }

  @Override
  public final int translateAt(CharSequence input, int index, Writer out) throws IOException {
    int consumed;
    CharSequenceTranslator[] all = translators;
    int len = all.length;
    for (int i = 0; i < len; i++) {
      CharSequenceTranslator translator = all[i];
      consumed = translator.translateAt(input, index, out);
      if (consumed != 0)
        return consumed;
    }

    consumed = 0;

    return consumed;
  }
}
