/*
 * Turns an address-list answer into a list of AddressInfo objects, one per entry of "addressList".
 * The list is read only when result is "0"; for any other code, or an empty array, addresses stays
 * as it was, null on a fresh object. Each entry must carry all twelve keys. A missing key stops
 * parsing, and addresses keeps the entries added so far, because the list is stored in the field
 * before the loop fills it.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import com.britenix.android.yemaijiu.tools.ResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddressListResponse implements ResponseParser
{
	public ArrayList addresses;
	/**
	 * Starts as "" so a caller comparing it with "0" before parse, or after "result" was missing,
	 * sees a failure rather than null.
	 */
	public String result = "";
	public String message;

	public void parse(JSONObject json)
	{
		try
		{
			result = json.getString("result");
			message = json.getString("message");
			if ("0".equals(result))
			{
				JSONArray addressArray = json.getJSONArray("addressList");
				if ((addressArray != null) && (addressArray.length() > 0))
				{
					// Example: if the third entry lacks "phone", the exception leaves addresses
					// holding the first two entries only.
					addresses = new ArrayList();
					int count = addressArray.length();
					for (int i = 0; i < count; i++)
					{
						AddressInfo address = new AddressInfo();
						JSONObject addressJson = addressArray.getJSONObject(i);
						address.itemId = addressJson.getString("itemId");
						address.name = addressJson.getString("name");
						address.provinceId = addressJson.getString("provinceId");
						address.province = addressJson.getString("province");
						address.cityId = addressJson.getString("cityId");
						address.city = addressJson.getString("city");
						address.area = addressJson.getString("area");
						address.areaId = addressJson.getString("areaId");
						address.address = addressJson.getString("address");
						address.postalcode = addressJson.getString("postalcode");
						address.mobile = addressJson.getString("mobile");
						address.phone = addressJson.getString("phone");
						addresses.add(address);
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
