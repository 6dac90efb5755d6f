// Stand-in for the unicom (Unipay) pay SDK: nothing is paid; every payment fails (flag 2) with an
// error text unless a test sets result.
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Utils {
	public interface UnipayPayResultListener
	{
		void PayResult(String code, int flag, int flag2, String error);
	}

	public static int result = 2;
	private static final Utils instance = new Utils();

	public static Utils getInstances()
	{
		return instance;
	}

	public void initSDK(Context ctx, UnipayPayResultListener listener)
	{
		Log.i("Utils", "initSDK");
	}

	public void pay(Activity activity, String code, UnipayPayResultListener listener)
	{
		listener.PayResult(code, result, 0, result == 2 ? "unpaid: no billing service here" : "");
	}

	public void onResume(Context ctx)
	{
		Log.i("Utils", "onResume");
	}

	public void onPause(Context ctx)
	{
		Log.i("Utils", "onPause");
	}

	public void MoreGame(Activity activity)
	{
		Log.i("Utils", "MoreGame");
	}
}
