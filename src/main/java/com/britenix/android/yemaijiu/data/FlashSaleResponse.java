/*
 * Parses the flash-sale reply into two ActivityInfo objects, currentActivity and nextActivity,
 * each with its times and a list of SecKillItem products. Both are read the same way and in that
 * order. The fields currentActivityJson, productJson, productArray and lastProduct are reused as
 * scratch, so after parsing they describe the next activity and its last product. Any exception is
 * caught and printed, leaving whatever had been assigned; a failure in the current activity leaves
 * nextActivity null.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

/**
 * 获得秒杀特卖活动的返回结果
 * 
 */
public final class FlashSaleResponse implements ResponseParser
{
    public String result;

    public String message;

    public ActivityInfo currentActivity;
    
    public ActivityInfo nextActivity;
    
    
    /**
     * Holds the current activity's JSON, then is reused for the next activity's JSON.
     */
    JSONObject currentActivityJson;
    
    JSONObject productJson;
    
    JSONArray productArray;
    
    /**
     * The last SecKillItem built; each activity's list holds its own items.
     */
    SecKillItem lastProduct;

    @Override
    public final void parse(final JSONObject json)
    {
        try
        {
            result = json.getString("result");
            message = json.getString("message");
            
            currentActivityJson = json.getJSONObject("currentActivity");
            
            // currentActivity is assigned before its fields are read, so a missing key leaves a
            // partly filled object rather than null.
            currentActivity =new ActivityInfo(this); 
            currentActivity.itemId = currentActivityJson.getString("itemId"); 
            currentActivity.startTime =currentActivityJson.getString("startTime"); 
            currentActivity.endTime = currentActivityJson.getString("endTime");
            currentActivity.curTime =currentActivityJson.getString("curTime"); 
            
            // getJSONArray throws when productList is missing, so items then stays null and
            // nextActivity is never read.
            productArray =currentActivityJson.getJSONArray("productList");
            if(productArray != null)
            {
                currentActivity.items  =new ArrayList(); 
                // Example: a productList of 4 entries gives items of size 4, in the same order.
                for(int i =0;i<productArray.length();i++) 
                {
                    productJson = productArray.getJSONObject(i); 
                    
                    lastProduct=new SecKillItem(this); 
                    lastProduct.itemId= productJson.getString("itemId"); 
                    lastProduct.name =  productJson.getString("name");
                    lastProduct.enName = productJson.getString("enName");
                    lastProduct.saleAmount = productJson.getString("saleAmount");
                     lastProduct.commentNum = productJson.getString("commentNum");
                     lastProduct.ymPrice = productJson.getString("ymPrice");
                     
                     lastProduct.marketPrice = productJson.getString("marketPrice");
                     // imgUrl fills imageUrl and leaveAmount fills stock; the other keys match
                     // their fields.
                     lastProduct.imageUrl = productJson.getString("imgUrl");
                     lastProduct.activityPrice = productJson.getString("activityPrice");
                     
                     lastProduct.limitAmount = productJson.getString("limitAmount");
                     
                     lastProduct.stock = productJson.getString("leaveAmount");
                     
                     currentActivity.items.add(lastProduct);
                }
                
            }
            
            // The same steps as above for the next activity; the scratch fields now refer to its
            // JSON.
            currentActivityJson = json.getJSONObject("nextActivity");
            
            nextActivity = new ActivityInfo(this); 
            nextActivity.itemId = currentActivityJson.getString("itemId");
            nextActivity.startTime =currentActivityJson.getString("startTime"); 
            nextActivity.endTime = currentActivityJson .getString("endTime"); 
            nextActivity.curTime =currentActivityJson.getString("curTime"); 
            
            productArray =currentActivityJson.getJSONArray("productList");
            if(productArray != null)
            {
            	nextActivity.items  =new ArrayList(); 
                for(int i =0;i<productArray.length();i++) 
                {
                    productJson = productArray.getJSONObject(i); 
                    
                    lastProduct=new SecKillItem(this); 
                    lastProduct.itemId= productJson.getString("itemId"); 
                    lastProduct.name =  productJson.getString("name");
                    lastProduct.enName = productJson.getString("enName");
                    lastProduct.saleAmount = productJson.getString("saleAmount");
                     lastProduct.commentNum = productJson.getString("commentNum");
                     lastProduct.ymPrice = productJson.getString("ymPrice");
                     
                     lastProduct.marketPrice = productJson.getString("marketPrice");
                     lastProduct.imageUrl = productJson.getString("imgUrl");
                     lastProduct.activityPrice = productJson.getString("activityPrice");
                     
                     lastProduct.limitAmount = productJson.getString("limitAmount");
                     
                     lastProduct.stock = productJson.getString("leaveAmount");
                     
                    nextActivity.items.add(lastProduct);
                }
            }

        }
        catch (Exception e)
        {
            // Catches any Exception, not only JSONException, so a parse failure never leaves this
            // method as an exception.
            e.printStackTrace();
        }
    }

    
    
}
