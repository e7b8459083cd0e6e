// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.service;

public interface IService {
	void destroy();
	void startService();
	void stopService();
}
