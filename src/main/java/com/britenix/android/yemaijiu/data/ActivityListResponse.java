/*
 * Parses an activity-list JSON reply into one ActivitySession per entry of activityList, each with
 * its own list of ActivityGoodsItem. It also builds currentSession as a merged view. Every product
 * gets its session's times and itemId copied in, so an item carries its session data on its own.
 * currentSession's times are overwritten on each pass and end up as the last session's, while its
 * products gather every item from every session. A JSONException stops parsing where it happened,
 * and whatever was already assigned stays.
 */
package com.britenix.android.yemaijiu.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

/**
 * 活动列表返回结果实体
 * 
 */
public final class ActivityListResponse implements ResponseParser
{
    public String result;

    public String message;

    public List activities;
    
    public ActivitySession currentSession;

    @Override
    public final void parse(final JSONObject json)
    {
        try
        {
            result = json.getString("result");
            message = json.getString("message");

            // Created before the loop so the loop can copy each session's times into it; with an
            // empty activityList its times stay null and its products an empty list.
            currentSession = new ActivitySession(this);
            
            JSONArray jsonArray = json.getJSONArray("activityList");

            ActivitySession session;

            JSONObject jsonObject;
            
            JSONObject productJsonObj;
            
            JSONArray productArray;
            
            List products;
            
            ActivityGoodsItem activityGoodsItem;
            
            // Collects items from all sessions in order; it becomes currentSession.products after
            // the loop.
            List tmpList  ;
           tmpList =  new ArrayList<ActivityGoodsItem>();
            
            activities = new ArrayList<ActivitySession>();

            // 解析出activityList中的每个Item
            for (int i = 0; i < jsonArray.length(); i++)
            {
                session = new ActivitySession(this);
                jsonObject = jsonArray.getJSONObject(i);
               
                session.itemId = jsonObject.getString("itemId");
               session.startTime =  jsonObject.getString("startTime");
               session.endTime = jsonObject.getString("endTime");
               session.curTime = jsonObject.getString("curTime");
                
               // Overwritten on every pass, so with sessions at 10:00 and 14:00 currentSession
               // keeps the 14:00 times.
               currentSession.startTime =session.startTime;
               currentSession.endTime= session.endTime;
               currentSession.curTime =session.curTime;
                
                productArray = jsonObject.getJSONArray("productList");

                products  =new ArrayList<ActivityGoodsItem>();
                
                for (int j = 0; j < productArray.length(); j++)
                {
                    productJsonObj = productArray.getJSONObject(j);
                    activityGoodsItem = new ActivityGoodsItem();
                    // Some keys differ from field names: imgUrl fills imageUrl, activityPrice
                    // fills price and leaveAmount fills stock.
                    activityGoodsItem.itemId =productJsonObj.getString("itemId") ;
                    activityGoodsItem.itemType=productJsonObj.getString("itemType");
                    activityGoodsItem.name =productJsonObj.getString("name");
                    activityGoodsItem.enName =productJsonObj.getString("enName");
                    activityGoodsItem.saleAmount =productJsonObj.getString("saleAmount");
                    activityGoodsItem.commentNum =productJsonObj.getString("commentNum");
                    activityGoodsItem.ymPrice =productJsonObj.getString("ymPrice");
                    activityGoodsItem.marketPrice =productJsonObj.getString("marketPrice");
                    activityGoodsItem.imageUrl =productJsonObj.getString("imgUrl");
                    activityGoodsItem.price =productJsonObj.getString("activityPrice");
                    activityGoodsItem.limitAmount =productJsonObj.getString("limitAmount");
                    activityGoodsItem.stock =productJsonObj.getString("leaveAmount");

                    activityGoodsItem.curTime =session.curTime ;
                    activityGoodsItem.startTime = session.startTime;
                    activityGoodsItem.endTime=  session.endTime;
                    // sessionId links the item back to the session whose itemId it was listed
                    // under.
                    activityGoodsItem.sessionId = session.itemId;
                    products.add(activityGoodsItem);
                    
                    // The same object goes into both lists, so a change to an item is seen through
                    // currentSession too.
                    tmpList.add(activityGoodsItem);
                }
                session.products =products; 
                // A session is added only after all its products are parsed; a failure midway
                // drops that session, but earlier ones stay in activities.
                activities.add(session);
            }
            Log.i("Test", "currenList.size()==================" + activities.size());
            // Example: sessions with 3 and 2 products give activities.size() 2 and
            // currentSession.products.size() 5.
            currentSession.products = tmpList;
            
            Log.i("Test"," parse................curren.productList  ="+currentSession.products.size());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
