/*
 * Parses a product search reply into ProductItem2 objects. Each object has this list as its owner
 * and is filled from one productList entry, with enName stored as subtitle and imgUrl as imageUrl.
 * Parsing stops at the first missing key, and products then keeps the items read so far.
 * totalCount is read only after the loop, so it stays null whenever the loop fails.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

public final class ProductList implements ResponseParser {

    public String result;
    public String message;
    public String totalCount;

    public ArrayList products;

    /**
     * Loop scratch fields; after parsing they hold the last entry read.
     */
    JSONObject productObject;
    JSONArray productList;

    ProductItem2 product;

    /**
     * Gives callers an empty list instead of null when parse never reached the array; the list is
     * created once and then kept.
     */
    public final ArrayList getProducts() {
        if (products == null) {
            products = new ArrayList();
        }
        return products;
    }

    @Override
    public final void parse(JSONObject jsonObject) {
        try {
            result = jsonObject.getString("result");
            message = jsonObject.getString("message");

            productList = jsonObject.getJSONArray("productList");

            if ( productList != null && !"null".equals(productList) && !"".equals(productList) ) {

                products = new ArrayList();
                for ( int i = 0; i < productList.length(); i++) {
                    product                  = new ProductItem2(this);
                    productObject    = productList.getJSONObject(i);
                    product.id     = productObject.getString("itemId");
                    product.name     = productObject.getString("name");
                    product.subtitle     = productObject.getString("enName");
                    product.saleAmount    =  productObject.getString("saleAmount");
                    product.commentNum       =  productObject.getString("commentNum");
                    product.ymPrice = productObject.getString("ymPrice");
                    product.marketPrice      =  productObject.getString("marketPrice");
                    product.promotionPrice      =  productObject.getString("promotionPrice");
                    product.imageUrl    = productObject.getString("imgUrl");
                    products.add(product);
                }

                totalCount = jsonObject.getString("totalCount");

            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
