/*
 * Copies the result, desc and sessionid attributes of a home element in a SAX-parsed response into
 * public fields that callers read after parsing. A later home element in the same document
 * overwrites all three fields.
 */
package com.britenix.a.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class OrderResponseHandler extends DefaultHandler {

	public String result;

	public String sessionId;

	public String desc;

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		super.startElement(uri, localName, qName, atts);
		if (qName.equals("home")) {
			this.result = atts.getValue("result");
			this.desc = atts.getValue("desc");
			this.sessionId = atts.getValue("sessionid");
			System.out.println("--->获取SeesioniId：result:" + result + "  desc:"
					+ desc + "   sessionid:" + sessionId);
		}
	}

}
