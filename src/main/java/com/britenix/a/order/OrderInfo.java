/*
 * Holds one order's buyer and delivery fields as strings, plus a list of OrderItem objects and a
 * stored item XML string. buildItemsXml turns the item list into a run of self-closing item
 * elements. Each attribute is first passed through EscapeUtils.escape, and escapeNonAscii then
 * rewrites any remaining char above 128 as a hex character reference. OrderDatabase and the upload
 * tasks copy the plain fields as they are, and itemData carries XML read back from the database.
 */
package com.britenix.a.order;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

import com.britenix.a.translate.EscapeUtils;

/**
 * 
 * 商品订单
 * 
 */
public final class OrderInfo {
	private String orderId;

	private String ordermessage;

	private String username;

	private String fullName;

	private String cellPhone;

	private String province;

	private String city;

	private String county;

	private String address;

	private String amount;

	/**
	 * Raw List that must hold OrderItem objects; buildItemsXml casts each element and throws
	 * ClassCastException on anything else.
	 */
	private List items;

	/**
	 * Item XML already wrapped in list tags, filled from the orderDetail column when pending
	 * orders are reloaded.
	 */
	private String itemData;

	/**
	 * With UTF-8 as the encoding, the byte round trip returns the same text. Chars above 128
	 * become hex references, so é (U+00E9) becomes &#xe9;. Each half of a surrogate pair becomes
	 * its own reference. A null field gives an empty string.
	 */
	private static String escapeNonAscii(String unicodestring, String encoding)
			throws UnsupportedEncodingException {
		if (unicodestring == null) return "";
		String newStr = new String(unicodestring.getBytes("UTF-8"), encoding);
		String returnStr = "";
		for (int i = 0; i < newStr.length(); i++) {
			char a = newStr.charAt(i);
			// A char equal to 128 is copied unchanged, because the test is strictly greater than.
			if (a > 128) {
				returnStr += "&#x" + Integer.toHexString(0xFFFF & a) + ";";
			} else {
				returnStr += a;
			}
		}
		return returnStr;
	}

	public final String getItemData() {
		return itemData;
	}

	public final void setItemData(String itemData) {
		this.itemData = itemData;
	}

	public final void setItems(List items) {
		this.items = items;
	}

	public final String getOrderId() {
		return orderId;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final String getOrderMessage() {
		return ordermessage;
	}

	public final void setOrderMessage(String ordermessage) {
		this.ordermessage = ordermessage;
	}

	public final String getUsername() {
		return username;
	}

	public final void setUsername(String username) {
		this.username = username;
	}

	public final String getFullName() {
		return fullName;
	}

	public final void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public final String getCellPhone() {
		return cellPhone;
	}

	public final void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public final String getProvince() {
		return province;
	}

	public final void setProvince(String province) {
		this.province = province;
	}

	public final String getCity() {
		return city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getCounty() {
		return county;
	}

	public final void setCounty(String county) {
		this.county = county;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getAmount() {
		return amount;
	}

	public final void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * 商品具体细节
	 */
	public final String buildItemsXml() throws UnsupportedEncodingException {
		String xml = "";
		// A null or empty list gives an empty string.
		if (items != null && items.size() > 0) {
			OrderItem item;
			// The loop body only fetches the next OrderItem, and the update clause then appends
			// that item's element, so elements come out in list order. For example, items A1 then
			// B2 give the A1 element directly followed by the B2 element, with no separator or
			// newline between them.
			for (Iterator iterator = items.iterator(); iterator.hasNext(); xml = (new StringBuilder(
					String.valueOf(xml))).append(
					"<item code=\""
							+ escapeNonAscii(
									EscapeUtils.escape(item.getCode()), "UTF-8")
							+ "\" name =\""
							+ escapeNonAscii(
									EscapeUtils.escape(item.getName()), "UTF-8")
							+ "\" price =\""
							+ escapeNonAscii(
									EscapeUtils.escape(item.getPrice()), "UTF-8")
							+ "\" quantity=\""
							+ escapeNonAscii(
									EscapeUtils.escape(item.getQuantity()),
									"UTF-8") + "\" color=\""
							+ escapeNonAscii(
									EscapeUtils.escape(item.getColor()), "UTF-8")
							+ "\" size=\""
							+ escapeNonAscii(
									EscapeUtils.escape(item.getSize()), "UTF-8")
							+ "\"/>").toString())
				item = (OrderItem) iterator.next();

		}
		return xml;
	}

}
