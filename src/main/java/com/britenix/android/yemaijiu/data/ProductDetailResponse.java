/*
 * Parses a product-detail reply into a ProductDetail. Scalar fields come from productDetail, then
 * image URLs from imgUrlList and honor entries from honorList. Parsing stops at the first failure,
 * which is caught and printed, and fields assigned before it stay. getDetail gives callers a
 * ProductDetail even when parsing never filled one.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

/**
 * 商品详情请求返回结果
 * 
 */
public final class ProductDetailResponse implements ResponseParser
{
    public String result;

    public String message;

    JSONObject productDetailJson;

    JSONArray imageUrlArray;

    /**
     * Null until parse reaches productDetail; read through getDetail.
     */
    ProductDetail detail;

    public final ProductDetail getDetail()
    {
        // A blank ProductDetail is returned but not stored, so each call before a successful parse
        // gives a new object.
        return detail == null ? new ProductDetail(this) : detail;
    }

    @Override
    public final void parse(JSONObject json)
    {
        try
        {
            result = json.getString("result");
            message = json.getString("message");

            // result and message are read first and stay set when productDetail is missing, which
            // throws and is caught below.
            productDetailJson = json.getJSONObject("productDetail");
            if (productDetailJson == null
                    || "null".equals(productDetailJson)
                    || "".equals(productDetailJson))
            {
                return;
            }

            // detail is assigned before its fields are read. A missing key therefore leaves a
            // partly filled detail with imgUrlList and specList null.
            detail = new ProductDetail(this);
            detail.itemId = productDetailJson.getString("itemId");
            detail.name = productDetailJson.getString("name");
            detail.enName = productDetailJson.getString("enName");
            detail.saleAmount = productDetailJson.getString("saleAmount");
            detail.commentNum = productDetailJson.getString("commentNum");
            detail.ymPrice = productDetailJson.getString("ymPrice");
            // Some keys differ from field names: marketPrice fills price, activityPrice fills
            // secKillPrice, leaveAmount fills stock and brief fills viewPoint.
            detail.price = productDetailJson.getString("marketPrice");
            detail.imageUrl = productDetailJson.getString("imgUrl");
            detail.goodCommentNum = productDetailJson.getString("goodCommentNum");
            detail.midCommentNum = productDetailJson.getString("midCommentNum");
            detail.badCommentNum = productDetailJson.getString("badCommentNum");
            detail.sillerCardPrice = productDetailJson.getString("sillerCardPrice");
            detail.goldCardPrice = productDetailJson.getString("goldCardPrice");
            detail.platinumCardPrice = productDetailJson.getString("platinumCardPrice");
            detail.diamondCardPrice = productDetailJson.getString("diamondCardPrice");
            detail.promotionPrice = productDetailJson.getString("promotionPrice");
            detail.secKillPrice = productDetailJson.getString("activityPrice");
            detail.limitAmount = productDetailJson.getString("limitAmount");
            detail.stock = productDetailJson.getString("leaveAmount");
            detail.viewPoint = productDetailJson.getString("brief");
            detail.description = productDetailJson.getString("description");

            // The same imageUrlArray field is reused for honorList, so the image URLs must be
            // copied into imgUrlList before it is overwritten.
            imageUrlArray = productDetailJson.getJSONArray("imgUrlList");
            if (imageUrlArray == null
                    || "null".equals(imageUrlArray)
                    || "".equals(imageUrlArray))
            {
                return;
            }
            detail.imgUrlList = new ArrayList();
            // Example: ["a.jpg","b.jpg"] gives an imgUrlList holding those two strings in order,
            // each read with getString.
            for (int i = 0; i < imageUrlArray.length(); i++)
            {
                detail.imgUrlList.add(imageUrlArray.getString(i));
            }

            // honorList entries are stored in specList.
            imageUrlArray = productDetailJson.getJSONArray("honorList");
            if (imageUrlArray == null
                    || "null".equals(imageUrlArray)
                    || "".equals(imageUrlArray))
            {
                return;
            }
            detail.specList = new ArrayList();
            for (int i = 0; i < imageUrlArray.length(); i++)
            {
                detail.specList.add(imageUrlArray.getString(i));
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
