/*
 * Holds a username and password pair, set through two setters. The class is Serializable and
 * declares no getters.
 */
package com.britenix.android.yemaijiu.others;

import java.io.Serializable;

public final class Credential
  implements Serializable
{
  private String username;
  private String password;

  public final void setUsername(String username)
  {
    this.username = username;
  }
  public final void setPassword(String password){
	  this.password = password;
  }
}
