/*
 * Cache implementation that holds a private raw HashMap field.
 */
package com.britenix.android.yemaijiu.others;

import java.util.HashMap;

public final class HashMapCache implements Cache {
	private HashMap map = new HashMap();;
}
