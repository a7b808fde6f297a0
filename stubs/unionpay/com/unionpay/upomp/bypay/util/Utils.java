package com.unionpay.upomp.bypay.util;

/**
 * Stand-in for the UnionPay payment plug-in's Utils class: it only keeps the package name the
 * app hands over.
 */
public final class Utils {

	private static String packageName;

	private Utils() {
	}

	public static void setPackageName(String name) {
		packageName = name;
	}
}
