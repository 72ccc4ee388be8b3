// Stand-in for the Vellalin sign-in and payment SDK: the listener of mgInit.
package com.vellalin.appserver;

public interface MGCallbackListener {
	void callback(int code, String msg);
}
