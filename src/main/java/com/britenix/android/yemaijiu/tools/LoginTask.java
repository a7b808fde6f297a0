/*
 * Logs the stored user in again on a worker thread when a server response asks for login. It posts
 * the username and password to the login endpoint with a UserInfoResponse as parser.
 */
package com.britenix.android.yemaijiu.tools;

import android.content.Context;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.YeMaiJiuBaseActivity;
import com.britenix.android.yemaijiu.data.UserInfoResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户下线时， 自动重新登录一次
 * 
 */
final class LoginTask implements Runnable
{
    private final Context context;

    private final String userName;

    private final String password;

    /** 正在自动登录时为 true */
    private static volatile boolean running;

    /** 自动登录的应答本身又要求登录时建的任务：不再登录，免得无休止地登录下去 */
    private final boolean nested = running;

    LoginTask(Context activity, String userName, String password)
    {
        this.context = activity;
        this.userName = userName;
        this.password = password;
    }

    public final void run()
    {
        if (nested)
        {
            return;
        }
        // running stays true during the request, so a LoginTask that autoLogin builds while this
        // one is posting captures nested as true, and its run returns at once.
        running = true;
        String url = "";

        if (YeMaiJiuBaseActivity.useFixedUrls)
        {
            url = "http://api.shop.example/memberinfo/login.do";
        }
        else
        {
            url = context.getString(R.string.yk_url_login);
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", userName);
        params.put("password", password);

        UserInfoResponse responseHandler = new UserInfoResponse();
        NetworkUtils.postRequest(context, url, params, responseHandler);
        running = false;
    }
}
