/*
 * Charges purchases through the Unicom Utils SDK singleton and reports each result to the shared
 * listener. load registers the SDK with a listener that does nothing. init builds the callback
 * that bill later passes with each payment, so init must come first. The result's trailing pay
 * code and flag decide whether the listener hears success, failure or cancel. Lifecycle,
 * more-games and exit calls go to the SDK or to a confirm dialog.
 */
package com.dratador.linkcard.jifei;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.dratador.linkcard.JavaCallCpp;
import com.unicom.dcLoader.Utils;

public class LianTong extends JiFei {
	
	private Utils.UnipayPayResultListener payCallback; 

	public LianTong()
	{
		cardType = UnicomCard;
		payCode = new String[] { "001", "002", "003" };
		// Parallel to payCode, so a price of 0.1 maps to "001" and 29 maps to "002".
		payMoney = new double[] { 0.1, 29, 20 };
	}
	
	@Override
	public void load(Context ctx) {
		// Results from real payments reach payCallback, which bill passes per call, not this
		// listener.
		Utils.getInstances().initSDK(ctx, new Utils.UnipayPayResultListener() {

			@Override
			public void PayResult(String code, int flag, int flag2, String error) {
			}
		});
	}
	
	@Override
	public void start(Activity ctx) {
	}
	
	@Override
	public void init(final Activity activity) {
		
		payCallback = new Utils.UnipayPayResultListener()
		{
			public void PayResult(String code, int flag, int flag2, String error)
			{
				// the last three characters are the pay code
				String pay = code.substring(code.length() - 3, code.length());
				
				// Flag 1 is success, 2 is failure (its error text is shown), 3 is cancel, and any
				// other flag is ignored; the listener is called before the toast.
				switch(flag)
				{
				case 1:
					if(listener != null)
					{
						listener.onSucceed(pay);
					}
					Toast.makeText(activity,"支付成功",Toast.LENGTH_SHORT).show();
					break;
				case 2:
					if(listener != null)
					{
						listener.onFailed(pay);
					}
					Toast.makeText(activity,error,Toast.LENGTH_SHORT).show();
					break;
				case 3:
					if(listener != null)
					{
						listener.onCancel(pay);
					}
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	public void bill(final Activity activity, double price) {
		
		String code = "";
		for(int i = 0; i < payMoney.length; ++i)
		{
			if(Math.abs(price - payMoney[i]) < 0.0000001)
			{
				code = payCode[i];
				break;
			}
		}
		
		if(code.length() != 0)
		{
			final String pay = code;
			// Unlike DianXin, the SDK pay call itself is posted to the UI thread.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Utils.getInstances().pay(activity, pay, payCallback);
				}
			});
		}
	}

	public void resume(Activity activity)
	{
		Utils.getInstances().onResume(activity);
	}

	public void pause(Activity activity) 
	{
		Utils.getInstances().onPause(activity);
	}
	
	public boolean isMusicEnabled(Activity activity) {
		return true;
	}
	
	public void moreGame(final Activity activity)
	{
		Utils.getInstances().MoreGame(activity);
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
								// Unlike DianXin, no SDK exit call is made before the native exit
								// and finish.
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
