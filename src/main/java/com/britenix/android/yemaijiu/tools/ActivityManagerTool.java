/*
 * Tracks the app's open activities in one list so they can be finished together, or the process
 * ended. It also keeps a static list of classes that addActivity treats specially. Callers take
 * the shared object from getInstance, call addActivity as each activity starts and call
 * removeActivity as it goes. A class must go through registerActivityClass before addActivity will
 * prune the list for it. launchTargetActivity brings the activity of class targetActivity to the
 * front.
 */
package com.britenix.android.yemaijiu.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * 〈管理Activity公共类〉
 * 
 */

public class ActivityManagerTool extends Application
{
    /**
     * launchTargetActivity跳转到的activity
     */
    public static Class targetActivity;

    /** addActivity时保留、不会被回收的Activity类 */
    public static List<Class> registeredClasses = new LinkedList<Class>();

    /** 保存Activity/Context对象 */
    private List<Activity> activities = new LinkedList<Activity>();

    /** 实例化 */
    private static ActivityManagerTool instance;

    /**
     * Set by addActivity when an older entry of the same class is found, and cleared once that
     * entry is removed; as a field it carries over between calls.
     */
    private boolean replaceFlag = false;

    /**
     * 功能： 获取单例对象
     */
    public static ActivityManagerTool getInstance()
    {
        if (null == instance)
        {
            instance = new ActivityManagerTool();
        }
        return instance;
    }

    /**
     * 功能： 跳转到targetActivity类的Activity
     */
    public static void launchTargetActivity(Context context)
    {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // targetActivity must be set before this call; REORDER_TO_FRONT brings an existing
        // instance of that activity forward instead of stacking a new one.
        intent.setClass(context, targetActivity);
        context.startActivity(intent);
    }

    public static void registerActivityClass(Class clazz)
    {
        if (clazz != null)
        {
            registeredClasses.add(clazz);
        }
    }

    public static boolean isRegisteredClass(Activity activity)
    {
        boolean flag = false;
        int length = registeredClasses.size();
        for (int i = 0; i < length; i++)
        {
            // Compares exact classes, so a subclass of a registered class does not count as
            // registered.
            if (activity.getClass() == registeredClasses.get(i))
            {
                flag = true;
                break;
            }
        }

        return flag;
    }

    /**
     * 功能： 添加Activity调用此方法，将对象添加到activities中，将该Activity进行管理以便于之后回收该Activity <br>
     * 输入： @param activity
     */
    public final boolean addActivity(Activity activity)
    {
        boolean ret = false;
        int targetIndex = 0;
        // Only adding an activity of a registered class prunes the list: each unregistered entry
        // before the last one is finished and removed, and i-- keeps the scan on the entry that
        // slid into the freed slot.
        if (isRegisteredClass(activity))
        {
            for (int i=0;i<activities.size()-1;i++)
        	{
            	if(!isRegisteredClass(activities.get(i)))
            	{
            		Activity tempActivity=activities.get(i);
            		if(tempActivity!=null)
                	{
            		   tempActivity.finish();
            		   activities.remove(tempActivity);  
                	}
            		i--;
            	}
            	
        		// An earlier entry of the same class at an index above 0 is marked for
        		// replacement; if several match, the last index found wins.
        		if(i>0 && activities.get(i).getClass().equals(activity.getClass()))
        		{
        			replaceFlag=true;
        			targetIndex=i;
        		}
        	}
        }
          
        if (activities.add(activity))
        {
        	//替换掉原有的同一个类的Activity
        	if(replaceFlag)
        	{
        		replaceFlag=false;
        		// Removing by the saved index after the append works because appending at the tail
        		// leaves earlier indexes unchanged.
        		activities.remove(targetIndex);
        	}
        	
            ret = true;
        }

        return ret;
    }

    /**
     * 应用安全退出
     */
    public final void exitApp()
    {

        // Each listed activity is asked to finish before System.exit(0) ends the whole process.
        for (Activity activity : activities)
        {
            if (null != activity)
            {
                activity.finish();
            }
        }

        // 退出程序
        System.exit(0);
    }

    /**
     * 关闭所有Activity（不退出进程）
     */
    public final void finishAll()
    {
        // Entries stay in the list after finishing; they leave it only through removeActivity.
        for (Activity activity : activities)
        {
            if (null != activity)
            {
                activity.finish();
            }
        }
    }

    /**
     * 移除指定的Activity
     */
    public final void removeActivity(Activity activity)
    {
        if (null != activity)
        {
            activities.remove(activity);
        }
    }
}
