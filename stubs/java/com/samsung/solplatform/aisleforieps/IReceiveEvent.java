// Stand-in for the vendor platform library: a receiver of events from the event bus (IEPsManager).
package com.samsung.solplatform.aisleforieps;

public interface IReceiveEvent {
	void onReceiveEvent(IEPs ieps);
}
