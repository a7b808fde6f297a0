package com.britenix.android.yemaijiu.data;

import java.io.Serializable;

/**
 * One shipping address with the twelve keys the server sends. Serializable so it can travel as
 * the "addressdetail" extra.
 */
public final class AddressInfo implements Serializable
{
	public String itemId;
	public String name;
	public String provinceId;
	public String province;
	public String cityId;
	public String city;
	public String areaId;
	public String area;
	public String address;
	public String postalcode;
	public String mobile;
	public String phone;
}
