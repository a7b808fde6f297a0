/*
 * Serializable value object for one cart line. Every field is public and holds text, including
 * amounts and prices, and some fields also have plain getters or setters. ShopCartDbHelper fills
 * goodsId, imgUrl, goodsName, engName, goodsAmount, privilege, sumPrice, jieshengPrice,
 * previousActId and itemType from the shopcar columns of matching names; the other fields have no
 * column in that table.
 */
package com.britenix.android.yemaijiu.others;

import java.io.Serializable;

public final class ShopCartItem
  implements Serializable
{
  public String goodsId;
  public String brandName;
  public String unit;
  public String privilege;
  public String sumPrice;
  public String jieshengPrice;
  public String weight;
  public String size;
  public String material;
  public String stock;
  public String origin;
  public String barcode;
  public String color;
  /**
   * Compared with equals in ShopCartDbHelper.addGoods to decide whether a new row may join the
   * cart.
   */
  public String itemType;
  public String goodsName;
  public String engName;
  public String imgUrl;
  public String remark;
  /**
   * Kept as text; ShopCartDbHelper parses it with Integer.parseInt when summing amounts for the
   * same goodsId.
   */
  public String goodsAmount;
  public String previousActId;

  public final String getUnit()
  {
    return this.unit;
  }

  public final void setColor(String color)
  {
    this.color = color;
  }

  public final String getStock()
  {
    return this.stock;
  }

  public final void setUnit(String unit)
  {
    this.unit = unit;
  }

  public final String getWeight()
  {
    return this.weight;
  }

  public final void setStock(String stock)
  {
    this.stock = stock;
  }

  public final String getPrivilege()
  {
    return this.privilege;
  }

  public final void setWeight(String weight)
  {
    this.weight = weight;
  }

  public final String getGoodsId()
  {
    return this.goodsId;
  }

  public final void setPrivilege(String privilege)
  {
    this.privilege = privilege;
  }

  public final String getBrandName()
  {
    return this.brandName;
  }

  public final void setJieshengPrice(String jieshengPrice)
  {
    this.jieshengPrice = jieshengPrice;
  }

  public final String getSumPrice()
  {
    return this.sumPrice;
  }

  public final void setPreviousActId(String previousActId)
  {
    this.previousActId = previousActId;
  }

  public final void setGoodsId(String goodsId)
  {
    this.goodsId = goodsId;
  }

  public final void setBrandName(String brandName)
  {
    this.brandName = brandName;
  }

  public final void setSumPrice(String sumPrice)
  {
    this.sumPrice = sumPrice;
  }
}
