package com.britenix.android.yemaijiu;

public final class R {
}
