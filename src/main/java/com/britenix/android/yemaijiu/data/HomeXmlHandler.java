/*
 * SAX handler that copies four attributes of each "home" element into public fields. Every other
 * callback only passes to DefaultHandler, so element text, end tags and document events add
 * nothing. Results are read from the fields after parsing, and a later "home" element overwrites
 * an earlier one.
 */
package com.britenix.android.yemaijiu.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class HomeXmlHandler extends DefaultHandler
{
	public String des;
	public String newWebLogId;
	public String result;
	public String title;

	/**
	 * Text content is not collected; only attributes of "home" are kept.
	 */
	public final void characters(char[] ch, int start,
			int length) throws SAXException
	{
		super.characters(ch, start, length);
	}

	public final void endDocument() throws SAXException
	{
		super.endDocument();
	}

	public final void endElement(String uri, String localName,
			String qName) throws SAXException
	{
		super.endElement(uri, localName, qName);
	}

	public final void startDocument() throws SAXException
	{
		super.startDocument();
	}

	public final void startElement(String uri, String localName,
			String qName, Attributes attributes)
			throws SAXException
	{
		super.startElement(uri, localName, qName,
				attributes);
		// Absent attributes become null, and a repeated "home" element replaces all four values.
		if (localName.equals("home"))
		{
			this.result = attributes.getValue("result");
			this.title = attributes.getValue("title");
			this.des = attributes.getValue("des");
			this.newWebLogId = attributes.getValue("newweblogid");
		}
	}
}
