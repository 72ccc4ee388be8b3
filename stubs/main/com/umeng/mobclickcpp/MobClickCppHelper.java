// Stand-in for the analytics helper: no native library to load and no analytics to send, it only
// lets Game start.
package com.umeng.mobclickcpp;

import android.content.Context;

public class MobClickCppHelper {
	public static void loadLibrary() {
	}

	public static void init(Context context) {
	}
}
