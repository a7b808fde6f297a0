package com.britenix.android.yemaijiu.tools;

/**
 * Client-wide state. randomState is set to 0 or 1 at each launch.
 */
public final class Client
{
    public static int randomState;
}
