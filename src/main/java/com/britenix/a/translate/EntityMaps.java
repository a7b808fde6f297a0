/*
 * Supplies key and replacement pairs for escaping text as XML entities. There are the four basic
 * characters, plus the apostrophe as a separate extended set, and each call returns a newly built
 * array.
 */
package com.britenix.a.translate;

public final class EntityMaps {

	/** {key, replacement}: & < > " */
	public static CharSequence[][] basicEscapes() {
		return new CharSequence[][] { { "&", "&amp;" }, { "<", "&lt;" },
				{ ">", "&gt;" }, { "\"", "&quot;" } };
	}

	/** {key, replacement}: ' */
	public static CharSequence[][] extendedEscapes() {
		return new CharSequence[][] { { "'", "&apos;" } };
	}

}
