/*
 * Serializable holder for a logged-in user: nickname, city and id are fixed at construction, and
 * only randomId can change afterwards.
 */
package com.gardaza.lotteryObj;

import java.io.Serializable;

// 安徽版登录用户信息, 序列化保存在 PreferencesUtil
public class UserInfoObj implements Serializable {
	private static final long serialVersionUID = 1L;
	private String nickname;
	private String city;
	private String id;
	/**
	 * The constructor does not set this, so it reads 0 until setRandomId is called.
	 */
	private long randomId;

	public UserInfoObj(String nickname, String city, String id) {
		this.nickname = nickname;
		this.city = city;
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getCity() {
		return city;
	}

	public String getId() {
		return id;
	}

	public long getRandomId() {
		return randomId;
	}

	public void setRandomId(long randomId) {
		this.randomId = randomId;
	}
}
