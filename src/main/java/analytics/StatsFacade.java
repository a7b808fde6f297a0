/*
 * Static entry point to the statistics core: getInstance lazily creates one StatsCore, which every
 * other method uses through the shared service field. The other methods build events from Android
 * string resources, preferences or arguments and pass them on. Byte and activity-run events go
 * through queueEvent; page-direct and click events go through logEvent. The appId string is parsed
 * as a short and used as the event's page id. setVersion, trackActivityRun and the track methods
 * call service without a null check, so getInstance must run before them.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.stats.StatsCore;
import app.stats.event.CodeEvent;
import app.stats.event.CountEvent;
import app.stats.event.FlagEvent;
import app.stats.event.SessionEvent;

public final class StatsFacade {
    /**
     * Parsed with Short.valueOf as the page id of direct and click events; when it is empty those
     * events are skipped. initAppId can replace it.
     */
    static public String appId = "1001";
    static private StatsCore service;
    /**
     * Synchronized so that concurrent first calls create only one StatsCore. Later calls return
     * the existing instance and ignore their arguments.
     */
    static public synchronized StatsCore getInstance(Context context
            , String productCode, String appVersion, String channel, String childChannel) {
        if(service == null){
            service = new StatsCore(context, productCode, appVersion, channel, childChannel);
        }
        return service;
    }

    /**
     * The context argument is not used; the version is forwarded to the core's uploader.
     */
    static public void setVersion(Context context, String appVersion) {
        service.setAppVersion(appVersion);
    }

    /**
     * Unlike the other senders, this one does nothing when the core has not been created yet.
     */
    static public void sendByteEvent(byte s){/*send byte event*/
        FlagEvent flag =  new FlagEvent();
        flag.setState(s);
        if (service != null) service.queueEvent(flag);
    }


    // ***********************************************
    //活动统计

    private static CountEvent activityEvent ;

    /**
     * The run count is persisted per activity, so the third call from the same activity sends a
     * count of 3.
     */
    static public void trackActivityRun(Activity act,String activityName) {
        activityEvent = new CountEvent();
        // Mode 0 is MODE_PRIVATE, and getPreferences uses a file specific to this activity.
        SharedPreferences spf =act.getPreferences(0);
        int RunNum = spf.getInt("RunNum",0)+1;
        // commit writes synchronously, so the new count is stored before the event is queued.
        spf.edit().putInt("RunNum", RunNum).commit();
        activityEvent.setCount(RunNum);
        activityEvent.setLabel(activityName);

        service.queueEvent(activityEvent);
    }
    // ***********************************************
    //页面转化统计
    private static SessionEvent directEvent ;

    /**
     * Replaces the default appId with the string resource named after the context's class; it
     * becomes empty when no such resource exists.
     */
    static public void initAppId(Context context) {
        appId = getPageName(context);
    }

    /**
     * Looks up a string resource whose name is the context's fully qualified class name.
     * getIdentifier returns 0 when the name is unknown, which leaves the result as "". A null
     * context also yields "".
     */
    static private String getPageName(Context context) {
        String name = "";
        if (context != null) {
            int id = context.getResources().getIdentifier(context.getClass().getName(), "string",
                    context.getPackageName());
            if (id > 0) {
                name = context.getString(id);
            }
        }
        return name;
    }

    /**
     * 以appId作为对象统计当前跳转到什么页面。
     * 事件分类Id取自strings文件中以当前Context类名命名的字符串。
     *
     * @param parm 事件参数
     */
    static public void trackDirectEvent(Context context, final String parm) {
        // Example: appId "1001" and a resource value "12" produce SessionEvent(1001) with category
        // 12 and text parm. A value that does not parse as a short throws NumberFormatException,
        // which the generic catch logs, and the event is dropped.
        if (context != null) {
            try {
                String second = getPageName(context);
                if (!"".equals(second) && !"".equals(appId)) {
                    directEvent = new SessionEvent(Short.valueOf(appId));
                    directEvent.setCategory(Short.valueOf(second));
                    directEvent.setText(parm);
                    service.logEvent(directEvent);
                }
            } catch (NullPointerException e) {
                Log.e("空指针异常", "页面跳转");
            } catch (Exception e) {
                Log.e("行为统计", "eventDirect(Context activity, final String parm)");
            }
        }
    }

    /**
     * Same as trackDirectEvent, but the category comes from the resource named by strId instead of
     * the context's class name.
     */
    static public void trackDirectEventAt(Context context, final String parm,String strId) {
        if (context != null) {
            try {
                String second = getResourceString(context,strId);
                if (!"".equals(second) && !"".equals(appId)) {
                    directEvent = new SessionEvent(Short.valueOf(appId));
                    directEvent.setCategory(Short.valueOf(second));
                    directEvent.setText(parm);
                    service.logEvent(directEvent);
                }
            } catch (NullPointerException e) {
                Log.e("空指针异常", "页面跳转");
            } catch (Exception e) {
                Log.e("行为统计", "eventDirect(Context activity, final String parm)");
            }
        }
    }


    /**
     * Returns "" for a null context or an unknown resource name, and callers treat that as "no
     * category".
     */
    static private String getResourceString(Context context,String strId) {
        String name = "";
        if (context != null) {
            int id = context.getResources().getIdentifier(strId, "string",
                    context.getPackageName());
            if (id > 0) {
                name = context.getString(id);
            }
        }
        return name;
    }


    // ***********************************************
    //按钮统计
    private static CodeEvent clickEvent;
    /**
     * 以appId作为对象统计当前点击触发了什么事件。
     * 事件分类Id取自strings文件中以当前Context类名加"OnClick"命名的字符串。
     *
     * @param parm 事件参数
     */
    static public void trackClickEvent(Context context, final String parm) {
        // The code comes from the resource named after the class name plus "OnClick". When that
        // resource is missing, the empty string fails Short.valueOf, the catch logs it, and
        // nothing is sent.
        try {
            if (!"".equals(appId)) {
                clickEvent = new CodeEvent(Short.valueOf(appId));
                String event = "";
                if (context != null) {
                    int id = context.getResources().getIdentifier(
                            context.getClass().getName() + "OnClick", "string",
                            context.getPackageName());
                    if (id > 0) {
                        event = context.getString(id);
                    }
                }
                clickEvent.setCode(Short.valueOf(event));
                clickEvent.setText(parm);
                service.logEvent(clickEvent);
            }
        } catch (NullPointerException e) {
            Log.e("空指针异常", "页面跳转");
        } catch (Exception e) {
            Log.e("行为统计", "eventClick(Context activity, final String parm)");
        }
    }


    /**
     * The event code comes from the resource named by strId. A missing resource ends the same way
     * as in trackClickEvent.
     */
    static public void trackClickEventAt(Context context, final String parm, final String strId  ) {
        try {
            if (!"".equals(appId)) {
                clickEvent = new CodeEvent(Short.valueOf(appId));
                String event = getResourceString(context,strId);
                clickEvent.setCode(Short.valueOf(event));
                clickEvent.setText(parm);
                service.logEvent(clickEvent);
            }
        } catch (NullPointerException e) {
            Log.e("空指针异常", "页面跳转");
        } catch (Exception e) {
            Log.e("行为统计", "eventClick(Context activity, final String parm)");
        }
    }

}
