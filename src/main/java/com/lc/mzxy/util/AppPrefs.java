/*
 * Reads and writes app settings and user state as key-value pairs in the default shared
 * preferences of the given context. Each getter supplies its own default when its key was never
 * written, so a fresh install sees those defaults. Each setter commits synchronously and returns
 * whether the write reached storage. A getter and its setter must use the same key string;
 * renaming one without the other splits the value into two unrelated entries.
 */
package com.lc.mzxy.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.lc.mzxy.R;

public class AppPrefs {

	/**
	 * Defaults to true, so sound stays on until a setter stores false.
	 */
	public static boolean isSoundEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean("Sp", true);
	}

	/**
	 * commit() writes on the calling thread before returning and yields false if storage failed;
	 * every setter below follows this pattern.
	 */
	public static boolean setSoundEnabled(Context context, boolean enabled) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("Sp", enabled).commit();
	}

	/**
	 * Screen setting also defaults to true when never stored.
	 */
	public 	static boolean isScreenOn (Context context){
		return PreferenceManager.getDefaultSharedPreferences(context)
		.getBoolean("setscreen", true);
	}
	
	public 	static boolean setScreenOn (Context context,boolean enabled){
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("setscreen", enabled).commit();
	}
	
	/**
	 * Notices default to on, like sound and screen.
	 */
	public static boolean isNoticeEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean("Spnb", true);
	}

	public static boolean setNoticeEnabled(Context context, boolean enabled) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("Spnb", enabled).commit();
	}

	/**
	 * Unlike the other switches here, the alarm defaults to false.
	 */
	public static boolean isAlarmEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("setalarm", false);
	}
	
	public static boolean setAlarmEnabled(Context context, boolean enabled) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("setalarm", enabled).commit();
	}
	

	/**
	 * With no stored name, falls back to the version string resource, so the default follows the
	 * app's resources.
	 */
	public static String getVersionName(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("vname", context.getResources().getString(R.string.abouts_version));
	}

	public static boolean setVersionName(Context context, String value) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("vname", value).commit();
	}

	/**
	 * Kept as text; returns 22:30 when nothing was saved.
	 */
	public static String getAlarmTime(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("alarmtime", "22:30");
	}

	public static boolean setAlarmTime(Context context, String value) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("alarmtime", value).commit();
	}
	
	/**
	 * Each int key gets its own slot by appending a suffix, so key 5 reads the entry 5afds; an
	 * unwritten slot gives 0.
	 */
	public static int getAfds(Context context,int key){
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getInt(key+"afds", 0);
	}
	
	public static boolean setAfds(Context context,int key,int value){
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt(key+"afds", value).commit();
	}
	
	/**
	 * Same scheme with the awds suffix, so key 5 here and key 5 in getAfds are separate entries.
	 */
	public static int getAwds(Context context,int key){
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getInt(key+"awds", 0);
	}
	
	public static boolean setAwds(Context context,int key,int value){
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt(key+"awds", value).commit();
	}
	
	/**
	 * Unset returns the four-letter text "null", not a Java null, so callers must test by string
	 * comparison.
	 */
	public static String getNickname(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("nick", "null");
	}

	public static boolean setNickname(Context context, String value) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("nick", value).commit();
	}
	/**
	 * Like the nickname, an unset account comes back as the text "null".
	 */
	public static String getAccount(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("acc", "null");
	}
	
	public static boolean setAccount(Context context, String value) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("acc", value).commit();
	}

	/**
	 * Returns 2 when no course was stored.
	 */
	public static int getCourse(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				"course", 2);
	}

	public static boolean setCourse(Context context, int course) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("course", course).commit();
	}
	
	/**
	 * Returns 1 when no oid was stored.
	 */
	public static int getOid(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				"oid", 1);
	}

	public static boolean setOid(Context context, int oid) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("oid", oid).commit();
	}
	
	/**
	 * Falls back to a hard-coded year when unset.
	 */
	public static int getYear(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("year", 2016);
	}
	public static boolean setYear(Context context,int year){
		return PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("year",year).commit();
	}
	
	/**
	 * Falls back to a fixed string when no sign time was stored.
	 */
	public static String getSignTime(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("signtime", "19830430");
	}
	public static boolean setSignTime(Context context,String time){
		return PreferenceManager.getDefaultSharedPreferences(context).edit().putString("signtime",time).commit();
	}
	
	/**
	 * -1 marks that no user id was ever stored.
	 */
	public static int getUid(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getInt("uid", -1);
	}
	public static boolean setUid(Context context,int uid){
		return PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("uid",uid).commit();
	}
	
	/**
	 * -1 marks that no vid was ever stored.
	 */
	public static int getVid(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getInt("vid", -1);
	}
	public static boolean setVid(Context context,int vid){
		return PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("vid",vid).commit();
	}

}
