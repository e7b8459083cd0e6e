// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.global.config;

public class UserInfo {
	public UserInfo(String arg0, String arg1) {
	}
	public String getPassword() {
		return null;
	}
}
