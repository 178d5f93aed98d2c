/*
 * Checks where the welcome screen sends the user. A fresh install goes to GuideActivity, a cleared
 * sound flag goes to MainActivity, and a stored uid goes to NavigationActivity with its four tab
 * labels. A paper link opens AnswerSheetActivity with four rows. Each test gets its own AppDriver
 * and server.
 */
package com.lc.mzxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.lc.mzxy.activity.AnswerSheetActivity;
import com.lc.mzxy.activity.GuideActivity;
import com.lc.mzxy.activity.MainActivity;
import com.lc.mzxy.activity.NavigationActivity;
import com.lc.mzxy.util.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 启动页的去向：第一次是引导，看过引导没登录是登录页，有用户是首页；试卷链接打开答题卡。
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private AppDriver driver;

	@Before
	public void start() throws Exception {
		driver = new AppDriver();
	}

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void launcherGoesToGuideThenLoginThenHome() {
		Activity first = driver.launch();
		assertEquals(GuideActivity.class, first.getClass());

		// Same marker that signIn uses for guides already seen; with no uid, this launch goes to
		// MainActivity.
		AppPrefs.setSoundEnabled(RuntimeEnvironment.getApplication(), false);
		assertEquals(MainActivity.class, driver.launch().getClass());

		// Only the stored uid decides the home route; no user with this id is registered on the
		// server.
		AppPrefs.setUid(RuntimeEnvironment.getApplication(), 1);
		Activity home = driver.launch();
		assertEquals(NavigationActivity.class, home.getClass());
		String texts = AppDriver.texts(home);
		assertTrue(texts, texts.contains("章节练习") && texts.contains("复习") && texts.contains("排行") && texts.contains("我的"));
	}

	@Test
	public void paperLinkOpensItsAnswerSheet() {
		// The VIEW Intent keeps its link data when launch swaps the target for WelcomeActivity, so
		// the welcome screen can route to the paper.
		Activity sheet = driver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("mzxy://open?type=paper&id=1&name=期中卷")));
		assertEquals(AnswerSheetActivity.class, sheet.getClass());
		assertEquals(4, ((ListView) sheet.findViewById(android.R.id.list)).getAdapter().getCount());
	}
}
