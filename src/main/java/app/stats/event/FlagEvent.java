/*
 * Describes an event with type code 1002 and category ServerUrls.appCode1003, whose first
 * parameter is an on/off state byte, STATE_OFF or STATE_ON; its body is the base body with nothing
 * added.
 */
package app.stats.event;

import app.stats.ServerUrls;
import app.stats.StatEvent;

public final class FlagEvent extends StatEvent {

	public final static Byte STATE_OFF = (byte)0;
	public final static Byte STATE_ON = (byte)1;
	
	private Byte state;
	
	
	public FlagEvent() {
		super((short) 1002);
	}
	
	public void setState(Byte state){
		this.state = state;
	}

	@Override
	public Short getCategoryId() {
		return ServerUrls.appCode1003;
	}
	
	@Override
	public Object getFirstParam() {
		return this.state;
	}

}
