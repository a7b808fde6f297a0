/*
 * Empty marker interface with no methods, implemented by HashMapCache.
 */
package com.britenix.android.yemaijiu.others;

public abstract interface Cache {

}
