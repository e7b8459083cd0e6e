// Stand-in for the vendor platform library: marks what IObservers can watch (the units).
package com.samsung.solplatform.global.observer;

public interface IObserverable {

}
