/*
 * Reads a single product's XML as a SAX handler. startElement copies goodsInfo, image and home
 * attributes into public fields. It sorts each item element's k and v into one of three lists of
 * Credential objects, used as key/value pairs with username as key and password as value. Which
 * list gets an item depends on flags that change as elements close. Items inside stocks go to
 * stockList, items after the end of stocks up to the end of description go to propertyList, and
 * items after that go to descriptionList. Text is collected only inside pin.
 */
package com.britenix.android.yemaijiu.data;

import android.util.Log;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.britenix.android.yemaijiu.others.Credential;

/**
 * 商品单个商品XML解析
 */
public final class ProductXmlHandler extends DefaultHandler
{

    public String goodsId;

    public String name;

    public String engName;

    public String marketPrice;

    public String memberPrice;

    public String silverPrice;

    public String goldPrice;

    public String platinumPrice;

    public String goodCommentNum;// 好评数

    public String midCommentNum;// 中评数

    public String badCommentNum;// 差评数

    public String commentNum;

    public String newWebLogId;

    public String title;

    public String des;

    public String bigImageUrl;

    // 以K,Ｖ的形式记录当前商品的属性
    public ArrayList propertyList;

    /**
     * Filled from items inside stocks, in document order.
     */
    public ArrayList stockList;
    public ArrayList descriptionList;

    /**
     * Set when pin starts and cleared when it ends; only this flag makes characters() buffer text.
     */
    private boolean inPin;

    private boolean inStocks;

    private boolean inProperties;

    private boolean inDescription;

    /**
     * Created on the first character chunk of a pin and dropped when the pin ends.
     */
    private StringBuffer textBuffer;

    public String pin;

    public ProductXmlHandler()
    {
    }

    @Override
    public final void characters(char[] ac, int start, int length)
            throws SAXException
    {
        super.characters(ac, start, length);

        if (this.inPin)
        {
            if (this.textBuffer == null)
            {
                this.textBuffer = new StringBuffer();
            }
            this.textBuffer.append(ac, start, length);
        }
    }

    @Override
    public final void endDocument() throws SAXException
    {
        super.endDocument();
    }

    @Override
    public final void endElement(String uri, String localName, String qName)
            throws SAXException
    {
        super.endElement(uri, localName, qName);

        // A separate if, not part of the chain below, so the description and pin checks still run
        // for every element.
        if (localName.equals("stocks"))
        {
            inStocks = false;
            // inProperties is turned on by the end of stocks, not by any start tag, so items
            // before stocks go into no list.
            inProperties = true;
        }
        if (localName.equals("description"))
        {
            inProperties = false;
            // From here on every item, in any element, is a description item; the flag is never
            // cleared.
            inDescription = true;
        }
        else if (localName.equals("pin"))
        {
            // An empty <pin> gives an empty string, because textBuffer is created only by characters().
            pin = textBuffer == null ? "" : textBuffer.toString();
            textBuffer = null;
            inPin = false;
        }

    }

    @Override
    public final void startDocument() throws SAXException
    {
        super.startDocument();
        // The lists are created for each document, so a reused handler starts fresh.
        propertyList = new ArrayList();
        stockList = new ArrayList();
        descriptionList = new ArrayList();
    }

    @Override
    public final void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException
    {
        super.startElement(uri, localName, qName, attributes);

        if (localName.equals("goodsInfo"))
        {// 获得商家的商品
            goodsId = attributes.getValue("goodsId");
            name = attributes.getValue("name");
            engName = attributes.getValue("engName");
            marketPrice = attributes.getValue("marketPrice");
            memberPrice = attributes.getValue("memberPrice");
            silverPrice = attributes.getValue("silverPrice");
            goldPrice = attributes.getValue("glodPrice");
            platinumPrice = attributes.getValue("platinumPrice");
            goodCommentNum = attributes.getValue("goodCommentNum");
            midCommentNum = attributes.getValue("midCommentNum");
            badCommentNum = attributes.getValue("badCommentNum");
            commentNum = attributes.getValue("commentNum");
        }
        else if (localName.equals("image"))
        {
            bigImageUrl = attributes.getValue("bigimgurl");
            // String.valueOf lets the log show the value even when the attribute is absent.
            Log.d("bigimgurl", String.valueOf(bigImageUrl));
        }
        else if (localName.equals("stocks"))
        {
            inStocks = true;
        }
        else if (localName.equals("item"))
        {
            // inStocks is checked first; after stocks ends it is false, so the later flags decide.
            if (inStocks)
            {
                Credential cret = new Credential();
                cret.setUsername(attributes.getValue("k"));
                cret.setPassword(attributes.getValue("v"));
                stockList.add(cret);
            }
            else if (inProperties)
            {
                // Example: stocks holding item k=a v=1, then item k=b v=2 before description ends,
                // gives stockList [a=1] and propertyList [b=2].
                Credential cret = new Credential();
                cret.setUsername(attributes.getValue("k"));
                cret.setPassword(attributes.getValue("v"));
                propertyList.add(cret);
            }
            else if (inDescription)
            {
                Credential cret = new Credential();
                // Description items keep only v, trimmed; k is not read.
                cret.setPassword(attributes.getValue("v").trim());
                descriptionList.add(cret);

            }

        }
        else if (localName.equals("pin"))
        {
            inPin = true;
        }
        else if (localName.equals("home"))
        {
            title = attributes.getValue("title");
            des = attributes.getValue("des");
            newWebLogId = attributes.getValue("newweblogid");
        }
    }
}
