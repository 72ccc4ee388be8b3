// Stand-in for the Vellalin sign-in and payment SDK: an error that the SDK reports.
package com.vellalin.error;

public class VellalinError {
	private final int mErrorCode;
	private final String mErrorMessage;

	public VellalinError(int errorCode, String errorMessage) {
		mErrorCode = errorCode;
		mErrorMessage = errorMessage;
	}

	public int getMErrorCode() {
		return mErrorCode;
	}

	public String getMErrorMessage() {
		return mErrorMessage;
	}
}
