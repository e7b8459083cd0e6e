// Stand-in for the vendor platform library: a service kept by ServiceManager under its id.
package com.samsung.solplatform.service;

public interface IService {
	void destroy();
	void startService();
	void stopService();
}
