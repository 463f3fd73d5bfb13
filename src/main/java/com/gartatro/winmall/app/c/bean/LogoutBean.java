/*
 * Serializable holder for one private user ID, with no accessors.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;

public class LogoutBean implements Serializable{
	
	/**
	 * 用户ID
	 */
	private String userId;

}
