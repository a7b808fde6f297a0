/*
 * Carries one line item of an order as six string fields. OrderInfo.buildItemsXml reads each
 * getter once to fill the matching attribute of that item's XML element.
 */
package com.britenix.a.order;

/**
 * A plain holder of strings. buildItemsXml sends a null field as an empty string.
 */
public final class OrderItem {
	/**
	 * Written into the code attribute; each other field maps to the attribute of the same name.
	 */
	private String code;

	private String name;

	private String price;

	private String quantity;

	private String color;

	private String size;

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getQuantity() {
		return quantity;
	}

	public final void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public final String getColor() {
		return color;
	}

	public final void setColor(String color) {
		this.color = color;
	}

	public final String getSize() {
		return size;
	}

	public final void setSize(String size) {
		this.size = size;
	}

}
