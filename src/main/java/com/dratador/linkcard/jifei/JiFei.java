/*
 * Declares the contract that the billing backends fulfil. LinkCard calls load, init and start in
 * that order, forwards resume and pause, and hands the back key to exit. The game calls bill, and
 * the outcome comes back through the Listener given to setListener.
 */
package com.dratador.linkcard.jifei;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the billing backends; the game reaches billing through a JiFei and hands its listener in
 * with setListener.
 */
public abstract class JiFei {
	/**
	 * These are the values cardType takes: the tests expect TelecomCard from the default DianXin
	 * backend and UnicomCard from LianTong.
	 */
	public static final int TelecomCard = 1;
	public static final int UnicomCard = 2;

	public interface Listener
	{
		void onSucceed(String code);
		void onFailed(String code);
		void onCancel(String code);
	}

	public int cardType;
	protected String[] payCode;
	protected double[] payMoney;
	/**
	 * This is null until setListener is called; BillingTest attaches it after load and init.
	 */
	protected Listener listener;

	public void setListener(Listener listener)
	{
		this.listener = listener;
	}

	public abstract void load(Context ctx);
	public abstract void start(Activity ctx);
	public abstract void init(Activity activity);
	public abstract void bill(Activity activity, double price);
	public abstract void resume(Activity activity);
	public abstract void pause(Activity activity);
	public abstract boolean isMusicEnabled(Activity activity);
	public abstract void moreGame(Activity activity);
	public abstract void exit(Activity activity);
}
