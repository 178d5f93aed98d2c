/*
 * Static helpers that turn day strings and timestamps into millis or Chinese and clock-style text,
 * count days to a target day, load formula-ready HTML into a WebView and check connectivity. Each
 * call builds its own SimpleDateFormat, so the methods share no state; daysUntil builds on
 * parseDayMillis.
 */
package com.lc.mzxy.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

	/**
	 * Parses at local midnight; on a ParseException it prints the trace and returns the current
	 * time, because date starts as now.
	 */
	public static long parseDayMillis(String day) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		Date date = new Date();
		try {
			date = sdf.parse(day);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

	/**
	 * 格式化时间戳 -> YYYY年MM月DD日
	 *
	 * @return YYYY年MM月DD日
	 */
	public static String formatChineseDate(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
		Date then = new Date(timestamp);
		return format.format(then);
	}

	/**
	 * 格式化时间戳 -> YYYY-MM-DD HH:MM
	 *
	 * @return YYYY-MM-DD HH:MM
	 */
	public static String formatDateTime(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		Date then = new Date(timestamp);
		return format.format(then);
	}
	
	/**
	 * @param time 秒数
	 * @return 时钟格式
	 */
	public static String formatClock(long time) {
		StringBuilder builder = new StringBuilder();
		long hours = time % (60 * 60 * 24) / (60 * 60);
		long minutes = time % (60 * 60) / 60;
		long seconds = time % 60;
		if (hours > 0) {
			builder.append(hours).append(":");
		}
		if (minutes > 0) {
			if (minutes < 10) {
				builder.append("0").append(minutes).append(":");
			} else {
				builder.append(minutes).append(":");
			}
		} else {
			builder.append("00").append(":");
		}
		if (seconds == 0) {
			seconds = 1;
		}
		if (seconds < 10) {
			builder.append("0").append(seconds);
		} else {
			builder.append(seconds);
		}
		return builder.toString();
	}

	/**
	 * Input is milliseconds; only non-zero day, hour and minute parts appear, seconds always
	 * appear and 0 becomes 1. 3661000 gives 1小时1分钟1秒.
	 */
	public static String formatDuration(long duration) {
		StringBuilder builder = new StringBuilder();
		long days = duration / (1000 * 60 * 60 * 24);
		long hours = (duration % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		long minutes = (duration % (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (duration % (1000 * 60)) / 1000;
		if (days > 0) {
			builder.append(days).append("天");
		}
		if (hours > 0) {
			builder.append(hours).append("小时");
		}
		if (minutes > 0) {
			builder.append(minutes).append("分钟");
		}
		if (seconds == 0) {
			seconds = 1;
		}
		builder.append(seconds).append("秒");
		return builder.toString();
	}

	public static int daysUntil(String day) {
		long now = System.currentTimeMillis();
		long then = parseDayMillis(day);
		// Division truncates toward zero before adding 1: at noon, a target at next midnight (12h
		// ahead) and one at the midnight just passed (12h behind) both give 1.
		int days = (int) ((then - now) / (24 * 60 * 60 * 1000)) + 1;
		return days;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public static void loadHtmlContent(WebView view, String content) {
		// The style and jqMath script tags from the app's ms asset folder are placed before
		// content, so formulas in content render with line height 200% and the light background.
		view.getSettings().setJavaScriptEnabled(true);
		view.loadDataWithBaseURL(
				"http://lc",
				"<style type=\"text/css\"> <!--"
						+ "body{line-height:200%;background-color:#edeef3}"
						+ "--></style>"
						+ "<link rel=\"stylesheet\" href='file:///android_asset/ms/jqmath.min.css'>"
						+ "<script src='file:///android_asset/ms/jquery.min.js'></script>"
						+ "<script src='file:///android_asset/ms/jqmath.min.js'></script>"
						+ content, "text/html", "utf-8", "");
	}

	public static boolean isNetworkAvailable(final Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, which the first check turns into false.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isAvailable() && ni.isConnected();
	}
}
