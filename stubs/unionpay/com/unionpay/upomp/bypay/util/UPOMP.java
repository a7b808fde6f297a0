package com.unionpay.upomp.bypay.util;

/**
 * Stand-in for the UnionPay payment plug-in's UPOMP class (the real plug-in is not part of this
 * build). It takes no payment: once a payment was started with init(), getPayResult answers with
 * a "not paid" message (respCode 0002), which the app reports as unpaid. Only a test's own call to
 * setPayResult may make it answer otherwise, e.g. with respCode 0000 (paid).
 */
public final class UPOMP {

	/** Answer given after init() unless a test has set another one. */
	static final String UNPAID = "<upomp><respCode>0002</respCode><respDesc>未支付</respDesc></upomp>";

	private static boolean started;
	private static String testResult;

	private UPOMP() {
	}

	/** Called by the app right before it hands the payment message to the plug-in. */
	public static void init() {
		started = true;
	}

	/**
	 * The plug-in's answer for the last payment, given once: null while no payment was started,
	 * otherwise the "not paid" message (or the one a test set).
	 */
	public static String getPayResult() {
		if (!started) {
			return null;
		}
		started = false;
		return testResult != null ? testResult : UNPAID;
	}

	/** For tests only: the answer getPayResult gives after init(); null restores "not paid". */
	public static void setPayResult(String result) {
		testResult = result;
	}
}
