/*
 * Describes an event whose category is ServerUrls.appCode1005, whose first parameter is a Short
 * set through setCode, and whose body adds one text string after the base body.
 */
package app.stats.event;

import app.stats.ServerUrls;
import app.stats.StatEvent;

import org.apache.http.util.ByteArrayBuffer;

public final class CodeEvent extends StatEvent {

	private Short code;
	private String text;
	
	public CodeEvent(short code) {
		super(code);
	}
	
	public void setCode(Short code){
		this.code = code;
	}
	
	public void setText(String text) {
		this.text = text;
	}

	@Override
	public Short getCategoryId() {
		return ServerUrls.appCode1005;
	}

	@Override
	protected void writeBody(ByteArrayBuffer buffer) {
		super.writeBody(buffer);
		
		// A null text is written as an empty string.
		appendString(buffer, (text == null) ? "" : text);
	}

	@Override
	public Object getFirstParam() {
		// Returns the setCode value, which is null until setCode is called and is not the
		// constructor argument.
		return this.code;
	}
	
}
