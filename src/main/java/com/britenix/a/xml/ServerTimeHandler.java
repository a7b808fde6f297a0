package com.britenix.a.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class ServerTimeHandler extends DefaultHandler {

	public String time;

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		super.startElement(uri, localName, qName, atts);
		// The server time is the time attribute of the home element.
		if (qName.equals("home")) {
			this.time = atts.getValue("time");
		}
	}

}
