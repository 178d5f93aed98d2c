/*
 * Runs the app for a person to look at rather than as a check. It launches twice against the
 * ApiServer: first as a fresh install, then after the sound flag is cleared. For each screen
 * reached, it writes a PNG under target/ named by index and class, and prints the class name, the
 * visible texts and the file path.
 */
package com.lc.mzxy;

import android.app.Activity;

import com.lc.mzxy.util.AppPrefs;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * 启动（README 里的命令）：起服务器替身，在 Robolectric 里从清单启动应用（MApplication，再是启动页），
 * 等开屏过去，打印出现的界面和它上面的文字，截图存到 target/。先是第一次启动，再是看过引导、没有用户时。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		AppDriver driver = new AppDriver();
		try {
			show(driver.launch(), 1);
			// Clearing the sound flag makes the second launch skip the guide.
			AppPrefs.setSoundEnabled(RuntimeEnvironment.getApplication(), false);
			show(driver.launch(), 2);
		} finally {
			driver.stop();
		}
	}

	private static void show(Activity activity, int index) throws Exception {
		// The index keeps the two launches' screenshots apart, even when both land on the same
		// class.
		File png = new File("target/start-" + index + "-" + activity.getClass().getSimpleName() + ".png");
		AppDriver.png(activity, png);
		System.out.println("screen: " + activity.getClass().getName());
		System.out.println("texts: " + AppDriver.texts(activity));
		System.out.println("png: " + png.getPath());
	}
}
