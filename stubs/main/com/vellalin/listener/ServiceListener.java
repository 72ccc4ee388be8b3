// Stand-in for the Vellalin sign-in and payment SDK: the listener of mgLogout.
package com.vellalin.listener;

import android.os.Bundle;
import com.vellalin.error.VellalinError;

public interface ServiceListener {
	void onVellalinError(VellalinError e);

	void onError(Error e);

	void onComplete(Bundle values);
}
