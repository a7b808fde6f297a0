/*
 * Owns a private HashMap, created empty whenever a Registry is constructed.
 */
package com.britenix.android.yemaijiu.others;

import java.util.HashMap;

public final class Registry {
    private HashMap entries;

    public Registry() {
        entries = new HashMap();
    }

}
