/*
 * Declares an empty final class with no constants for other code to reference.
 */
package com.britenix.android.yemaijiu;

public final class R$attr {
}
