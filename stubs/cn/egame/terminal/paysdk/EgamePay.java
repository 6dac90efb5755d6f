// Stand-in for the telecom (Egame) pay SDK: nothing is paid; every payment fails with an error code
// unless a test sets result.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	public static final int UNPAID = -1, SUCCESS = 0, CANCEL = 1;
	public static int result = UNPAID;

	public static void init(Activity activity)
	{
		Log.i("EgamePay", "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener)
	{
		if(result == SUCCESS) listener.paySuccess(params);
		else if(result == CANCEL) listener.payCancel(params);
		else listener.payFailed(params, UNPAID);
	}
}
