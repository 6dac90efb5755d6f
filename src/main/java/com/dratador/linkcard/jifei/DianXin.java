/*
 * Charges in-game purchases through the EgamePay SDK and reports each result to the shared
 * listener. The constructor fixes three prices, each with its own pay code. init must run before
 * bill, because init builds the callback that bill hands to the SDK. bill looks up a price's code
 * and starts payment, and the SDK's success, failure or cancel result is sent back on the UI
 * thread. The remaining methods forward lifecycle events, open the more-games page and confirm
 * exit with a dialog.
 */
package com.dratador.linkcard.jifei;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;

import com.dratador.linkcard.JavaCallCpp;

import java.util.HashMap;
import java.util.Map;

public class DianXin extends JiFei {
	/**
	 * Stays null until init runs; bill passes it to EgamePay.pay as it stands.
	 */
	private EgamePayListener payCallback; 
	
	public DianXin()
	{
		cardType = TelecomCard;
		// payCode and payMoney are parallel arrays, so index i's code is charged for price
		// payMoney[i]; a price of 20 maps to "TOOL2".
		payCode = new String[] { "TOOL4", "TOOL2", "TOOL3" };
		payMoney = new double[] { 1, 20, 18 };
	}
	
	@Override
	public void load(Context ctx) {
	}
	
	@Override
	public void start(Activity ctx) {
	}
	
	@Override
	public void init(final Activity activity)
	{
		EgamePay.init(activity);
		
		payCallback = new EgamePayListener() { 
			public void paySuccess(final Map<String, String> params) { 
				// Each handler posts its work to the UI thread so the toast and listener calls run
				// there, whatever thread the SDK calls back on.
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(activity,"支付成功",Toast.LENGTH_SHORT).show();
						if(listener != null)
						{
							// Reports the value under the same "toolsAlias" key that bill puts
							// into the request.
							listener.onSucceed(params.get("toolsAlias"));
						}
					}
				});
			}
			 
			public void payFailed(Map<String, String> params, final int errorInt) {
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(activity,"支付失败: 失败代码 errorInt = " + errorInt,Toast.LENGTH_SHORT).show();
						if(listener != null)
						{
							// Failure and cancel pass null, so the listener gets no pay code for
							// them.
							listener.onFailed(null);
						}
					}
				});
			}
			 
			public void payCancel(Map<String, String> params) {
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(listener != null)
						{
							listener.onCancel(null);
						}
					}
				});
			}
		};
		
	}

	@Override
	public void bill(final Activity activity, double price) {
		
		String code = "";
		for(int i = 0; i < payMoney.length; ++i)
		{
			// Prices are doubles, so they are matched within a small tolerance rather than with
			// ==; 18.0 matches index 2 and yields "TOOL3".
			if(Math.abs(price - payMoney[i]) < 0.0000001)
			{
				code = payCode[i];
				break;
			}
		}
		
		// A price with no match leaves code empty, so nothing is charged and the listener is never
		// called.
		if(code.length() != 0)
		{
			HashMap<String, String> payParams = new HashMap<String, String>(); 
			payParams.put("toolsAlias", code); 
			 
			EgamePay.pay(activity, payParams, payCallback);
		}
	}

	public void resume(Activity activity)
	{
		EgameAgent.onResume(activity);
	}

	public void pause(Activity activity) 
	{
		EgameAgent.onPause(activity);
	}
	
	public boolean isMusicEnabled(Activity activity) {
		return true;
	}
	
	public void moreGame(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				CheckTool.more(activity);
			}
		});
	}

	@Override
	public void exit(final Activity activity) {
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Dialog dlg = new AlertDialog.Builder(activity).setMessage("是否退出游戏")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
							@Override
							public void onClick(DialogInterface dialog,int which) {
								// On confirm, the SDK exit is called first, then the native side
								// is told to exit, then the activity finishes.
								CheckTool.exit(activity, null);

								JavaCallCpp.exitGame();
								activity.finish();
							}
						})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								dialog.dismiss();
							}
						})
					.create();

				dlg.show();
			}
		});
	}
}
