/*
 * Base for translators that rewrite text position by position. translate walks the input and asks
 * translateAt how many code points it handled at each position. Where translateAt handles none,
 * that code point is copied unchanged.
 */
package com.britenix.a.translate;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public abstract class CharSequenceTranslator {

	private void translateAll(CharSequence input, Writer out)
			throws IOException {
		if (out == null)
			throw new IllegalArgumentException("The Writer must not be null");
		if (input != null) {
			int pos = 0;
			int len = input.length();
			while (pos < len) {
				int consumed = translateAt(input, pos, out);
				if (consumed == 0) {
					char c[] = Character.toChars(Character.codePointAt(input,
							pos));
					out.write(c);
					pos += c.length;
				} else {
					// consumed counts code points, not chars, so each surrogate pair it covers
					// moves pos forward by two.
					for (int i = 0; i < consumed; i++)
						pos += Character.charCount(Character.codePointAt(input,
								pos));

				}
			}

		}
	}

	public abstract int translateAt(CharSequence charsequence, int i, Writer writer)
			throws IOException;

	public final String translate(CharSequence input) {
		if (input == null)
			return null;
		String s;
		try {
			StringWriter sw = new StringWriter(input.length() * 2);
			translateAll(input, sw);
			s = sw.toString();
		} catch (IOException ioe) {
			throw new RuntimeException(ioe);
		}
		return s;
	}
}
