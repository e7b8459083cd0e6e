// Stand-in for the vendor platform library: an event on the in-process event bus (IEPsManager),
// sent from one named component to another with a command set and an optional payload.
package com.samsung.solplatform.aisleforieps;

public class IEPs {
	private String source;
	private String target;
	private int commandSet;
	private Object data;

	public IEPs(String source, String target, int commandSet, Object data) {
		this.source = source;
		this.target = target;
		this.commandSet = commandSet;
		this.data = data;
	}

	public IEPs(String source, String target, int commandSet) {
		this(source, target, commandSet, null);
	}

	public String getSource() {
		return source;
	}

	public String getTarget() {
		return target;
	}

	public Object getData() {
		return data;
	}

	public int getCommandSet() {
		return commandSet;
	}

	public String toString() {
		return source + " -> " + target + " : " + commandSet;
	}
}
