// Stand-in for the vendor platform library: a user (id and password) kept in SystemConfig.htUserInfo.
package com.samsung.solplatform.global.config;

public class UserInfo {
	private String id;
	private String password;

	public UserInfo(String id, String password) {
		this.id = id;
		this.password = password;
	}

	public String getId() {
		return id;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
