// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.service.error;

import java.util.LinkedList;

public class ErrorService {
	public LinkedList publishAllErrorHistory() {
		return null;
	}
	public void clearErrorHistory() {
	}
	public void errorHistoryForDebug() {
	}
	public void refreshTodayErrorList() {
	}
	public void resolveAllErrors() {
	}
	public void writeErrorHistory() {
	}
}
