// Stand-in for the telecom SDK's more-games and exit service: it only logs.
package cn.play.dserv;

import android.app.Activity;
import android.util.Log;

public class CheckTool {
	public static void more(Activity activity)
	{
		Log.i("CheckTool", "more");
	}

	public static void exit(Activity activity, Object callback)
	{
		Log.i("CheckTool", "exit");
	}
}
