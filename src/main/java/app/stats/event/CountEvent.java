/*
 * Describes a count event with type code 1001 and category ServerUrls.appCode1001; its first
 * parameter is the count, and its body adds the label after the base body.
 */
package app.stats.event;

import app.stats.ServerUrls;
import app.stats.StatEvent;

import org.apache.http.util.ByteArrayBuffer;

public final class CountEvent extends StatEvent {
	//labelcount
	private Integer count;
	private String label;
	
	public CountEvent() {
		super((short) 1001);
	}
	
	public void setCount(Integer count){
		this.count = count;
	}
	
	public void setLabel(String label){
		this.label = label;
	}

	@Override
	public Short getCategoryId() {
		return ServerUrls.appCode1001;
	}
	
	@Override
	protected void writeBody(ByteArrayBuffer buffer) {
		super.writeBody(buffer);
		
		// A null label is written as an empty string.
		appendString(buffer, (label == null) ? "" : label);
	}
	
	@Override
	public Object getFirstParam() {
		// Null until setCount is called.
		return this.count;
	}
}
