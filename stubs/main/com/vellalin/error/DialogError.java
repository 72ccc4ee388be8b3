// Stand-in for the Vellalin sign-in and payment SDK: an error of the SDK's dialog and the page it failed on.
package com.vellalin.error;

public class DialogError {
	private final String mError;
	private final String mFailingUrl;

	public DialogError(String error, String failingUrl) {
		mError = error;
		mFailingUrl = failingUrl;
	}

	public String getMError() {
		return mError;
	}

	public String getMFailingUrl() {
		return mFailingUrl;
	}
}
