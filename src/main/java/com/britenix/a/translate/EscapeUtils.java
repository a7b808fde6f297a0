/*
 * Escapes text by trying the basic entity table before the extended one at each position; null
 * input gives null.
 */
package com.britenix.a.translate;

public final class EscapeUtils {

	public static final CharSequenceTranslator escaper = new ChainTranslator(
			(new CharSequenceTranslator[] {
					new LookupTranslator(EntityMaps.basicEscapes()),
					new LookupTranslator(EntityMaps.extendedEscapes()) }));

	public static final String escape(String input) {
		return escaper.translate(input);
	}

}
