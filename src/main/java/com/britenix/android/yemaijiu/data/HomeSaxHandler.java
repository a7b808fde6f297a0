/*
 * SAX handler that copies four attributes of every "home" element into public fields. A later
 * "home" element overwrites the values of an earlier one. An absent attribute yields null from
 * Attributes.getValue.
 */
package com.britenix.android.yemaijiu.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class HomeSaxHandler extends DefaultHandler
{
	public String des;
	public String newWebLogId;
	public String result;
	public String title;

	public final void startElement(String uri, String localName,
			String qName, Attributes attributes)
			throws SAXException
	{
		super.startElement(uri, localName, qName,
				attributes);
		// The match is on localName, not qName.
		if (localName.equals("home"))
		{
			this.result = attributes.getValue("result");
			this.title = attributes.getValue("title");
			this.des = attributes.getValue("des");
			this.newWebLogId = attributes.getValue("newweblogid");
		}
	}
}
