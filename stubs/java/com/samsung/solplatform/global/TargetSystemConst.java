// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.global;

import java.util.Hashtable;

public class TargetSystemConst {
	public static Hashtable htTargetSystem;
	public static void openProperties(String arg0) {
	}
}
