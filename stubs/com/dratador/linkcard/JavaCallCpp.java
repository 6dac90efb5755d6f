// Stand-in for the bridge into the native (C++) game, which is not part of this project and can't load here.
package com.dratador.linkcard;

import android.util.Log;

public class JavaCallCpp {
	public static void exitGame()
	{
		Log.i("JavaCallCpp", "exitGame");
	}
}
