/*
 * Drives each billing backend directly against a plain activity. started loads and inits a backend
 * and attaches a listener that records each event into heard. bill runs one purchase, drains the
 * main looper and compares the first event heard and the latest toast. The static result fields on
 * EgamePay and Utils select the payment outcome, and they are put back to the unpaid outcome after
 * each test.
 */
package com.dratador.linkcard.jifei;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;
import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	private final Activity activity = Robolectric.setupActivity(Activity.class);
	/**
	 * Events are stored in arrival order as "succeed", "failed" or "cancel" followed by the code;
	 * bill clears the list before each purchase.
	 */
	private final List<String> heard = new ArrayList<String>();

	@After
	public void unpaid()
	{
		// Static fields outlive a single test, so each test ends with failure as the outcome
		// again.
		EgamePay.result = EgamePay.UNPAID;
		Utils.result = 2;
	}

	private JiFei started(JiFei jiFei)
	{
		jiFei.load(activity);
		jiFei.init(activity);
		jiFei.setListener(new JiFei.Listener() {
			public void onSucceed(String code) { heard.add("succeed " + code); }
			public void onFailed(String code) { heard.add("failed " + code); }
			public void onCancel(String code) { heard.add("cancel " + code); }
		});
		return jiFei;
	}

	private void bill(JiFei jiFei, double price, String heardNow, String toast)
	{
		ShadowToast.reset();
		heard.clear();
		jiFei.bill(activity, price);
		// Idling lets anything posted to the main thread run before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
		// Here null stands for no event heard.
		assertEquals(heardNow, heard.isEmpty() ? null : heard.get(0));
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void telecomPurchase()
	{
		JiFei jiFei = started(new DianXin());
		EgamePay.result = EgamePay.SUCCESS;
		// A successful price of 20 is expected to report code TOOL2, while cancel and failure
		// report a null code.
		bill(jiFei, 20, "succeed TOOL2", "支付成功");
		EgamePay.result = EgamePay.CANCEL;
		bill(jiFei, 18, "cancel null", null);
		EgamePay.result = EgamePay.UNPAID;
		bill(jiFei, 1, "failed null", "支付失败: 失败代码 errorInt = -1");
		// A price of 2 is expected to produce no event and no toast.
		bill(jiFei, 2, null, null);
	}

	@Test
	public void unicomPurchase()
	{
		JiFei jiFei = started(new LianTong());
		Utils.result = 1;
		bill(jiFei, 29, "succeed 002", "支付成功");
		Utils.result = 3;
		bill(jiFei, 20, "cancel 003", null);
		Utils.result = 2;
		// The failure toast repeats the error text that the pay call passed back.
		bill(jiFei, 0.1, "failed 001", "unpaid: no billing service here");
		bill(jiFei, 1, null, null);
	}

	@Test
	public void moreGames()
	{
		started(new DianXin()).moreGame(activity);
		started(new LianTong()).moreGame(activity);
		// Telecom logs under CheckTool and unicom under Utils; index 1 skips an earlier Utils
		// entry made while that backend started.
		assertEquals("more", ShadowLog.getLogsForTag("CheckTool").get(0).msg);
		assertEquals("MoreGame", ShadowLog.getLogsForTag("Utils").get(1).msg);
	}

	/** Presses the given button of the exit dialog shown last. */
	public static void press(int button)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// This fails unless the latest dialog is the exit prompt.
		assertEquals("是否退出游戏", shadowOf(dialog).getMessage());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Either button must dismiss the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void exit()
	{
		started(new DianXin()).exit(activity);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		started(new LianTong()).exit(activity);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		// Confirming exit on the unicom backend calls exitGame once and logs nothing under
		// CheckTool.
		assertEquals(0, ShadowLog.getLogsForTag("CheckTool").size());
		assertEquals(1, ShadowLog.getLogsForTag("JavaCallCpp").size());
		// The telecom backend exits through CheckTool.exit and also reaches exitGame, which raises
		// the count to 2.
		started(new DianXin()).exit(activity);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("exit", ShadowLog.getLogsForTag("CheckTool").get(0).msg);
		assertEquals(2, ShadowLog.getLogsForTag("JavaCallCpp").size());
	}
}
