// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.aisleforieps;

public interface IReceiveEvent {
	void onReceiveEvent(IEPs arg0);
}
