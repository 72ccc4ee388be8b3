// Stand-in for the Vellalin sign-in and payment SDK: the listener of mgPayment.
package com.vellalin.listener;

import android.os.Bundle;
import com.vellalin.error.VellalinError;

public interface PaymentListener {
	void onVellalinError(VellalinError e);

	void onError(Error e);

	void onComplete(Bundle values);
}
