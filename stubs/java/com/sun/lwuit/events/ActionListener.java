// Stands in for LWUIT's events.ActionListener.
package com.sun.lwuit.events;

public interface ActionListener {
	public void actionPerformed(ActionEvent evt);
}
