// Stand-in for the vendor platform library: the in-process event bus. One receiver per name;
// callback delivers an event to the receiver registered under its target name, in the sender's thread.
package com.samsung.solplatform.aisleforieps;

import com.samsung.solplatform.log.Logger;

import java.util.Hashtable;

public class IEPsManager {
	private static Hashtable htReceivers = new Hashtable();

	public static void callback(IEPs ieps) {
		if (ieps == null || ieps.getTarget() == null) {
			return;
		}
		IReceiveEvent receiver = (IReceiveEvent) htReceivers.get(ieps.getTarget());
		if (receiver == null) {
			Logger.log(1, "IEPs: no receiver for " + ieps);
			return;
		}
		// a faulty receiver must not break the sender
		try {
			receiver.onReceiveEvent(ieps);
		} catch (RuntimeException e) {
			Logger.log(3, "IEPs: receiver failed on " + ieps);
			Logger.log(3, e);
		}
	}

	public static void registerObject(String name, IReceiveEvent receiver) {
		if (name == null || receiver == null) {
			return;
		}
		htReceivers.put(name, receiver);
	}

	public static void unRegisterObject(String name) {
		if (name == null) {
			return;
		}
		htReceivers.remove(name);
	}
}
