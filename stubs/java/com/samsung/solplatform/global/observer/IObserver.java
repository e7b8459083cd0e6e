// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.global.observer;

public interface IObserver {
	void update(IObserverable arg0, int arg1);
}
