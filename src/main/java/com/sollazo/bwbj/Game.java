/*
 * Hosts the Cocos2d-x game activity. Loading the class first loads the analytics and game native
 * libraries. On create it keeps the screen on, registers itself with GameUtil and starts
 * analytics. On destroy it releases the SDK instance before the activity itself goes away.
 */
package com.sollazo.bwbj;

import android.os.Bundle;
import android.view.WindowManager;

import com.sollazo.bwbj.helper.BridgeHelper;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.mg.VellalinUc;
import com.umeng.mobclickcpp.MobClickCppHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Game extends Cocos2dxActivity {
	static {
		MobClickCppHelper.loadLibrary();
		System.loadLibrary("game");
	}
	
	public void onCreate(android.os.Bundle savedInstanceState) {
		// 屏幕不关闭
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		
		// Must run before any GameUtil call that reads its context field.
		GameUtil.setCurrentActivity(this);
		
		MobClickCppHelper.init(this);
	};
	
	@Override
	protected void onDestroy() {
		MGBaseAbstract.getInstance(VellalinUc.class, this, BridgeHelper.APP_ID, BridgeHelper.APP_KEY).mgDestroy(this);
		super.onDestroy();
	}
}
