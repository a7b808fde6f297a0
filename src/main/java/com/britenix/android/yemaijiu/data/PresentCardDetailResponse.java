/*
 * Parses one gift card reply into a PresentCard and its usage records. The card is read from
 * "presentCard" only when "result" is "0", and the records come from "presentCardRecordList"
 * nested inside that card object, not at the top level. A missing key raises JSONException, which
 * is printed and stops parsing, so card may be set while records stays null.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

public final class PresentCardDetailResponse implements ResponseParser {
	public String resultCode = "";
	public String message;
	
	public PresentCard card;
	public ArrayList records;
	
	@Override
	public void parse(JSONObject json) {
		JSONObject jobj;
		JSONArray array;
		try {
			resultCode = json.getString("result");
			message = json.getString("message");
			if("0".equals(resultCode)) {
				jobj = json.getJSONObject("presentCard");
				if(jobj != null) {
					card = new PresentCard();
					card.itemId = jobj.getString("itemId");
					card.parValue = jobj.getString("parValue");
					card.balance = jobj.getString("balance");
					card.closeTime = jobj.getString("closeTime");
				
					// The record list is required inside the card object; without it card is
					// filled but parsing ends here.
					array = jobj.getJSONArray("presentCardRecordList");
					if(array != null && array.length() > 0) {
						// Left null when the card has no records.
						records = new ArrayList();
						for(int i=0,len=array.length(); i<len; ++i) {
							JSONObject _jobj = array.getJSONObject(i);
							PresentCardRecord _record = new PresentCardRecord();
							_record.orderId = _jobj.getString("orderId");
							_record.time = _jobj.getString("time");
							_record.deplete = _jobj.getString("deplete");
							_record.balance = _jobj.getString("balance");
							// orderRef reads the same "orderId" key as orderId, so both fields
							// always match.
							_record.orderRef = _jobj.getString("orderId");
							records.add(_record);
						}
					}
				}
			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}
}
