/*
 * Holds the parts of a delivery address together with a user name, email, mobile number and
 * remark, each set through its own setter. The class is Serializable, so a filled form can be
 * passed on as one object. It declares setters but no getters.
 */
package com.britenix.android.yemaijiu.others;

import java.io.Serializable;

public final class AddressForm
  implements Serializable
{
  /**
   * Every field stays null until its setter is called.
   */
  private String userName;
  private String receiver;
  private String province;
  private String city;
  private String district;
  private String street;
  private String postcode;
  private String email;
  private String mobile;
  private String remark;

  public final void setReceiver(String receiver)
  {
    this.receiver = receiver;
  }

  public final void setPostcode(String postcode)
  {
    this.postcode = postcode;
  }

  public final void setEmail(String email)
  {
    this.email = email;
  }

  public final void setStreet(String street)
  {
    this.street = street;
  }

  public final void setRemark(String remark)
  {
    this.remark = remark;
  }

  public final void setCity(String city)
  {
    this.city = city;
  }

  public final void setUserName(String userName)
  {
    this.userName = userName;
  }

  public final void setMobile(String mobile)
  {
    this.mobile = mobile;
  }

  public final void setProvince(String province)
  {
    this.province = province;
  }
  
  public final void setDistrict(String district){
	  this.district = district;
  }
}
