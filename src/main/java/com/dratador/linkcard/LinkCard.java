package com.dratador.linkcard;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.dratador.linkcard.jifei.DianXin;
import com.dratador.linkcard.jifei.JiFei;
import com.dratador.linkcard.jifei.LianTong;

/**
 * The game's activity: it picks the billing backend for the SIM's operator and sets it going; the
 * native game reaches it through jiFei.
 */
public class LinkCard extends Activity {
	/**
	 * Static and replaced by every onCreate, so it holds the latest activity's backend; the tests
	 * read it here.
	 */
	public static JiFei jiFei;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 46001, 46006 and 46009 are unicom's; any other SIM, or none, is billed through telecom.
		String operator = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSimOperator();
		if("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator))
		{
			jiFei = new LianTong();
		}
		else
		{
			jiFei = new DianXin();
		}
		jiFei.load(this);
		jiFei.init(this);
		jiFei.start(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		jiFei.resume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		jiFei.pause(this);
	}

	@Override
	public void onBackPressed()
	{
		// super is not called, so the back key never finishes the activity by itself; that is left
		// to the backend's exit.
		jiFei.exit(this);
	}
}
