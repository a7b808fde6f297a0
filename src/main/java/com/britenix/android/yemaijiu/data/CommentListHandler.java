/*
 * Turns a comment-list XML document into AddressForm objects, one per comment element, as a SAX
 * handler. Attributes of home and comments fill the header and paging fields. Each comment's
 * attributes and text, and its optional reply, go into AddressForm fields whose names do not match
 * their contents. Two flags decide which buffer characters() appends to, and endElement stores the
 * trimmed text when the element closes.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.britenix.android.yemaijiu.others.AddressForm;

/**
 * 我的评论Xml 数据解析
 */
public final class CommentListHandler extends DefaultHandler
{

    public String title;

    public String newWebLogId;

    public String des;

    public String result;
    public String totalCount;
    public String pageSize;
    public String curPage;

    /**
     * Created in startDocument, so it is null until a parse starts and is replaced on each new
     * parse.
     */
    public ArrayList comments;

    StringBuffer commentText;

    StringBuffer replyText;

    /**
     * The comment being built; a reply element must come inside a comment, since endElement writes
     * to it.
     */
    AddressForm currentComment;

    private boolean inComment;

    private boolean inReply;

    public CommentListHandler()
    {
    }

    @Override
    public final void characters(char[] ac, int start, int length)
            throws SAXException
    {
        super.characters(ac, start, length);

        // Text can arrive in several chunks for one element, so it is appended rather than
        // assigned.
        if (this.inComment)
        {
            this.commentText.append(ac, start, length);
        }

        if (this.inReply)
        {
            this.replyText.append(ac, start, length);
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
        if (localName.equals("reply"))
        {
            // The reply text goes into remark, and its from attribute went into receiver when the
            // reply started.
            currentComment.setRemark(replyText.toString().trim());
            inReply = false;
            replyText = null;
        }
        else if (localName.equals("comment"))
        {
            // Comment text goes into postcode; the comment is added to the list only when it
            // closes.
            currentComment.setPostcode(commentText.toString().trim());
            comments.add(currentComment);
            inComment = false;
            commentText = null;
        }
    }

    @Override
    public final void startDocument() throws SAXException
    {
        super.startDocument();
        comments = new ArrayList();
    }

    @Override
    public final void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException
    {
        super.startElement(uri, localName, qName, attributes);
        if (localName.equals("comments"))
        {
            // This buffer is replaced when the first comment starts.
            commentText = new StringBuffer();
            totalCount = attributes.getValue("totalcount");
            curPage = attributes.getValue("curpage");
            pageSize = attributes.getValue("pagesize");
        }
        else if (localName.equals("comment"))
        {
            commentText = new StringBuffer();
            this.currentComment = new AddressForm();
            // Mapping: username to userName, from to mobile, score to province, date to city,
            // classLevelIcon to district, scoreIcon to street and buyItIcon to email.
            currentComment.setUserName(attributes.getValue("username"));
            currentComment.setMobile(attributes.getValue("from"));
            currentComment.setProvince(attributes.getValue("score"));
            currentComment.setCity(attributes.getValue("date"));
            currentComment.setDistrict(attributes.getValue("classLevelIcon"));
            currentComment.setStreet(attributes.getValue("scoreIcon"));
            currentComment.setEmail(attributes.getValue("buyItIcon"));
            inComment = true;
        }
        else if (localName.equals("reply"))
        {
            // Turning off inComment keeps reply text out of the comment text; it is not turned
            // back on, so text after the reply inside the same comment is not collected.
            inComment = false;
            replyText = new StringBuffer();
            currentComment.setReceiver(attributes.getValue("from"));
            inReply = true;
        }
        else if (localName.equals("home"))
        {
            result = attributes.getValue("result");
            title = attributes.getValue("title");
            newWebLogId = attributes.getValue("newweblogid");
            des = attributes.getValue("des");
        }
    }
}
