// Stand-in for the telecom (Egame) SDK's statistics agent: it only logs.
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

public class EgameAgent {
	public static void onResume(Context ctx)
	{
		Log.i("EgameAgent", "onResume");
	}

	public static void onPause(Context ctx)
	{
		Log.i("EgameAgent", "onPause");
	}
}
