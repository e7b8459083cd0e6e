// Stand-in for the vendor platform library: an observer of a unit; controlFactor is the control id
// that changed.
package com.samsung.solplatform.global.observer;

public interface IObserver {
	void update(IObserverable o, int controlFactor);
}
