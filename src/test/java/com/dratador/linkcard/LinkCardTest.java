/*
 * Runs LinkCard under Robolectric. It checks which backend is picked for the SIM operator, that
 * billing with nothing paid shows the failure toast, that resume and pause are logged in order,
 * and that the back key finishes the activity only once exit is confirmed.
 */
package com.dratador.linkcard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.telephony.TelephonyManager;

import com.dratador.linkcard.jifei.BillingTest;
import com.dratador.linkcard.jifei.JiFei;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinkCardTest {
	@Test
	public void start()
	{
		LinkCard linkCard = Robolectric.buildActivity(LinkCard.class).setup().get();
		// With no SIM operator set, the telecom backend is chosen.
		assertEquals(JiFei.TelecomCard, LinkCard.jiFei.cardType);
		assertTrue(LinkCard.jiFei.isMusicEnabled(linkCard));
		LinkCard.jiFei.bill(linkCard, 1);
		assertEquals("支付失败: 失败代码 errorInt = -1", ShadowToast.getTextOfLatestToast());

		// A unicom operator code plus a freshly built activity replaces the static jiFei, so the
		// next assertion sees the new backend.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator("46001");
		Robolectric.buildActivity(LinkCard.class).setup();
		assertEquals(JiFei.UnicomCard, LinkCard.jiFei.cardType);
	}

	@Test
	public void lifecycle()
	{
		Robolectric.buildActivity(LinkCard.class).setup().pause();
		// setup runs onResume and pause then adds onPause, so the two EgameAgent entries sit at
		// indexes 0 and 1.
		assertEquals("onResume", ShadowLog.getLogsForTag("EgameAgent").get(0).msg);
		assertEquals("onPause", ShadowLog.getLogsForTag("EgameAgent").get(1).msg);
	}

	@Test
	public void exitFromBackKey()
	{
		LinkCard linkCard = Robolectric.buildActivity(LinkCard.class).setup().get();
		linkCard.onBackPressed();
		// The negative button only closes the dialog, so the activity keeps running.
		BillingTest.press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(linkCard.isFinishing());
		linkCard.onBackPressed();
		BillingTest.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(linkCard.isFinishing());
	}
}
