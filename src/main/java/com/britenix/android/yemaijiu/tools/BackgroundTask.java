/*
 * Runnable made from a parameter string. Both the constructor, which does not keep the string, and
 * run have empty bodies.
 */
package com.britenix.android.yemaijiu.tools;

/**
 * 由NetworkUtils.loginAsync在新线程中执行的后台任务
 */
final class BackgroundTask implements Runnable
{
    BackgroundTask(String params)
    {
    }

    public final void run()
    {
    }
}
