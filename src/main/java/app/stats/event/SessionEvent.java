/*
 * Describes an event that records how many whole seconds passed since the previous SessionEvent
 * was built, using a static timestamp shared by every instance. Its body adds that count as an int
 * and then the text.
 */
package app.stats.event;

import app.stats.ServerUrls;
import app.stats.StatEvent;

import org.apache.http.util.ByteArrayBuffer;

public final class SessionEvent extends StatEvent {
	// every session first call is zero
	private static Long lastTimestamp;
	private int elapsedSeconds;

	private Short category;
	private String text;
	
	/**
	 * The first instance sees a null lastTimestamp and keeps 0; a later one built 2500 ms after
	 * the last gets 2, and one built after the clock moved back gets 0.
	 */
	public SessionEvent(short code) {
		super(code);
		
		long currentTimestamp = System.currentTimeMillis();
		
		if (lastTimestamp != null) {
			elapsedSeconds = (int) ((currentTimestamp - lastTimestamp) / 1000L);
			elapsedSeconds = elapsedSeconds > 0 ? elapsedSeconds : 0;
		}
		
		lastTimestamp = currentTimestamp;
	}
	
	public void setCategory(Short category) {
		this.category = category;
	}
	
	public void setText(String text) {
		this.text = text;
	}

	@Override
	public Short getCategoryId() {
		return ServerUrls.appCode1004;
	}

	@Override
	protected void writeBody(ByteArrayBuffer buffer) {
		super.writeBody(buffer);
		
		appendInt(buffer, elapsedSeconds);
		appendString(buffer, (text == null) ? "" : text);
	}

	@Override
	public Object getFirstParam() {
		return this.category;
	}

}
