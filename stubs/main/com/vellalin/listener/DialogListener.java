// Stand-in for the Vellalin sign-in and payment SDK: the listener of mgLogin and mgSwitchAccount.
package com.vellalin.listener;

import android.os.Bundle;
import com.vellalin.error.VellalinError;
import com.vellalin.error.DialogError;

public interface DialogListener {
	void onVellalinError(VellalinError e);

	void onError(DialogError e);

	void onComplete(Bundle values);

	void onCannel();
}
