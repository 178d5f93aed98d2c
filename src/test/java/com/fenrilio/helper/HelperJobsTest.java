/*
 * Exercises the helper library under Robolectric with native graphics. It covers image loading
 * from a URL and from a file with caching, a SQLiteHelper built from table SQL, the
 * ChainTransformer page effect, a ReboundList reveal sequence, UtilPage paging, tag-driven screen
 * scaling and the AppPictureFragment album-and-crop flow. The image tests use the 8x6 PNG from
 * png() and spin the main looper through waitFor until that image replaces the placeholder. A
 * loopback HttpServer counts hits, which proves that a second load of the same URL comes from the
 * cache.
 */
package com.fenrilio.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrilio.helper.activity.AppPictureFragment;
import com.fenrilio.helper.activity.Crop;
import com.fenrilio.helper.db.SQLiteHelper;
import com.fenrilio.helper.db.SQLiteTable;
import com.fenrilio.helper.pager.trans.ChainTransformer;
import com.fenrilio.helper.rebound.ReboundHelper;
import com.fenrilio.helper.rebound.ReboundList;
import com.fenrilio.helper.scale.ScaleScreenHelper;
import com.fenrilio.helper.util.UtilAsyncBitmap;
import com.fenrilio.helper.util.UtilPage;
import com.fenrilio.helper.util.UtilSDCardBitmap;
import com.lc.mzxy.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * 辅助库自己的功能。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelperJobsTest {

	/**
	 * The Robolectric application context, used to build every view, loader and database helper in
	 * these tests.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Builds the PNG bytes that the image tests serve or write. Its width of 8 and height of 6 are
	 * what waitFor and the assertions look for, so the result can be told apart from the
	 * placeholder drawable. PNG is lossless, so the quality argument of 100 has no effect.
	 */
	private static byte[] png() {
		Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff2e7d32);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** 转动主线程，直到 8x6 的图片显示在 view 上（占位图更大） */
	private static void waitFor(ImageView view) {
		// Polls for up to 10 seconds of wall time. Each idle() runs the results that loader
		// threads posted to the main looper, and yield gives those threads a chance to run. If the
		// deadline passes, the loop just ends and the caller's assertion fails.
		long deadline = System.currentTimeMillis() + 10000;
		while (!(view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 8)
				&& System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
	}

	/**
	 * Loading the same URL into a second view must reuse the first bitmap, so the server sees
	 * exactly one request.
	 */
	@Test
	public void anImageUrlLandsInItsViewAndComesFromTheCacheAfter() throws Exception {
		byte[] image = png();
		AtomicInteger hits = new AtomicInteger();
		// Port 0 lets the system pick a free port, which is read back through getAddress when the
		// URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Runs on the server's own thread: it counts the hit and answers every path with the same
		// PNG bytes.
		server.createContext("/", exchange -> {
			hits.incrementAndGet();
			exchange.sendResponseHeaders(200, image.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(image);
			}
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
			UtilAsyncBitmap bitmaps = new UtilAsyncBitmap(context, "images", R.id.icon, R.drawable.wz1);
			ImageView first = new ImageView(context);
			bitmaps.get(url, first);
			waitFor(first);
			assertEquals(8, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());

			ImageView second = new ImageView(context);
			bitmaps.get(url, second);
			waitFor(second);
			assertEquals(8, ((BitmapDrawable) second.getDrawable()).getBitmap().getWidth());
			// A count of 1 means the second get never reached the server.
			assertEquals(1, hits.get());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	/**
	 * The first get loads the file in the background and has to wait. The second get finds the
	 * bitmap cached and sets it right away, which is why its assertion runs without pumping the
	 * looper; on a cache miss the view would still hold the placeholder.
	 */
	@Test
	public void anImageFileLandsInItsViewAndComesFromTheCacheAfter() throws Exception {
		// Writes the 8x6 PNG into the app cache directory so the loader has a real file path to
		// read.
		File file = new File(context.getCacheDir(), "b.png");
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(png());
		}
		UtilSDCardBitmap bitmaps = new UtilSDCardBitmap(context, R.drawable.wz2);
		ImageView first = new ImageView(context);
		bitmaps.get(file.getPath(), first);
		waitFor(first);
		assertEquals(6, ((BitmapDrawable) first.getDrawable()).getBitmap().getHeight());

		ImageView second = new ImageView(context);
		bitmaps.get(file.getPath(), second);
		// 缓存中已有：不经过主线程循环就同步显示
		assertEquals(8, ((BitmapDrawable) second.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void aHelperCreatesItsTablesFromTheirSql() {
		// An anonymous subclass supplies one table whose CREATE statement comes from getSQL.
		SQLiteHelper helper = new SQLiteHelper(context, "helper.db", 1) {
			@Override
			protected SQLiteTable[] createSQLiteTables() {
				return new SQLiteTable[] { new SQLiteTable() {
					@Override
					public String getSQL() {
						return "CREATE TABLE note (_id INTEGER PRIMARY KEY, text TEXT)";
					}
				} };
			}
		};
		// The insert fails with "no such table" unless the helper ran the table SQL when the
		// database was first opened.
		helper.getWritableDatabase().execSQL("INSERT INTO note (text) VALUES ('x')");
		try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT text FROM note", null)) {
			assertTrue(cursor.moveToFirst());
			assertEquals("x", cursor.getString(0));
		}
		// Closing releases both database handles opened above.
		helper.close();
	}

	/**
	 * At position 0 the page is centred, so scale and alpha are both 1. At 0.5 the scale is 0.85,
	 * and the alpha expression works out to 0.5 + 0 / 0.15 * 0.5 = 0.5. At -2, two pages off
	 * centre, alpha reaches 0.
	 */
	@Test
	public void pagesShrinkAndFadeAwayFromTheCentre() {
		View page = new View(context);
		// Lays the page out at 200x400 so it has a real width and height, as a page inside a pager
		// would.
		page.layout(0, 0, 200, 400);
		ChainTransformer transformer = new ChainTransformer();
		transformer.transformPage(page, 0f);
		assertEquals(1f, page.getScaleX(), 0.001f);
		assertEquals(1f, page.getAlpha(), 0.001f);
		transformer.transformPage(page, 0.5f);
		assertEquals(0.85f, page.getScaleY(), 0.001f);
		assertEquals(0.5f + (0.85f - 0.85f) / 0.15f * 0.5f, page.getAlpha(), 0.001f);
		transformer.transformPage(page, -2f);
		assertEquals(0f, page.getAlpha(), 0.001f);
	}

	/**
	 * Both views are hidden as soon as they are added. After play, the first is still hidden at
	 * 100 ms and shown by 250 ms. The second is shown by 500 ms, because each idleFor adds to the
	 * simulated clock: 100, then 250, then 500.
	 */
	@Test
	public void aReboundListRevealsItsViewsInTurn() {
		ReboundList list = new ReboundList(context);
		View one = new View(context);
		View two = new View(context);
		list.addRebound(ReboundHelper.reboundShrink(one, 1.0F));
		list.addRebound(ReboundHelper.reboundThin(two, 1.0F));
		assertEquals(View.INVISIBLE, one.getVisibility());
		list.play();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.INVISIBLE, one.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		assertEquals(View.VISIBLE, one.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		assertEquals(View.VISIBLE, two.getVisibility());
	}

	/**
	 * getNextPage reports the page to load (3 + 1 = 4) without committing it. skipSuccess then
	 * commits it as current. The later getPrewPage call leaves current at 4.
	 */
	@Test
	public void aPageIsCommittedOnlyAfterItsLoadSucceeds() {
		UtilPage page = new UtilPage();
		page.setCurrentPage(3);
		assertEquals(4, page.getNextPage());
		assertEquals(3, page.getCurrentPage());
		page.skipSuccess();
		assertEquals(4, page.getCurrentPage());
		page.getPrewPage();
		assertEquals(4, page.getCurrentPage());
	}

	/**
	 * ratio is the real screen width divided by the 720-pixel design width. A "(36)" tag sets the
	 * text size to 36 * ratio, and "(100,50)[10,0,10,0]" sets the width to 100 * ratio and the
	 * left padding to 10 * ratio. For example, a 1080-pixel-wide display gives 1.5, so 54, 150 and
	 * 15.
	 */
	@Test
	public void taggedSizesScaleAgainstTheDesignWidth() {
		ScaleScreenHelper helper = new ScaleScreenHelper(context, 720);
		float ratio = context.getResources().getDisplayMetrics().widthPixels / 720f;
		LinearLayout root = new LinearLayout(context);
		TextView text = new TextView(context);
		text.setTag("(36)");
		View box = new View(context);
		box.setTag("(100,50)[10,0,10,0]");
		root.addView(text);
		// The 1x1 params give the box layout params for loadView to overwrite; the width assertion
		// reads the result back from them.
		root.addView(box, new LinearLayout.LayoutParams(1, 1));
		helper.loadView(root);
		assertEquals(36 * ratio, text.getTextSize(), 1f);
		assertEquals(Math.round(100 * ratio), box.getLayoutParams().width, 1);
		assertEquals(Math.round(10 * ratio), box.getPaddingLeft(), 1);
	}

	/**
	 * Test subclass that stores the camera output in the activity cache directory and records
	 * whatever resultPhotoPath hands back, for the assertions.
	 */
	public static class PickFragment extends AppPictureFragment {
		/**
		 * Cropping is switched on, so an album result leads to a crop request instead of going
		 * straight to resultPhotoPath.
		 */
		final Crop crop = new Crop(this).setCrop(true);
		ImageView shown;
		String path;

		@Override
		protected String getCameraAbsolutePath() {
			// getActivity is non-null only once the fragment is attached, which the test's
			// commitNow ensures.
			return getActivity().getCacheDir().getPath();
		}

		@Override
		protected Crop getCrop() {
			return crop;
		}

		@Override
		protected void resultPhotoPath(ImageView imageView, String path) {
			shown = imageView;
			this.path = path;
		}
	}

	/**
	 * startAlbum fires ACTION_PICK. Feeding back an album result starts a crop whose EXTRA_OUTPUT
	 * ends in .png. The crop result, which carries no data, then hands back the original view and
	 * that output path. The second half shows that the pending crop path survives recreation of
	 * the host activity.
	 */
	@Test
	public void albumPickIsCroppedAndTheCropPathHandedBack() {
		ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
		Activity activity = host.get();
		PickFragment fragment = new PickFragment();
		// commitNow attaches the fragment synchronously, so it can start activities on the next
		// line.
		activity.getFragmentManager().beginTransaction().add(fragment, "pick").commitNow();
		ImageView view = new ImageView(activity);
		fragment.startAlbum(view);
		assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
		fragment.onActivityResult(AppPictureFragment.FOR_ALBUM, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("file:///sdcard/photo/a.png")));
		Intent crop = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertTrue(out.getPath().endsWith(".png"));
		// The crop result Intent is null, so the path must come from what the fragment remembered
		// when it started the crop.
		fragment.onActivityResult(AppPictureFragment.FOR_CROP, Activity.RESULT_OK, null);
		assertEquals(view, fragment.shown);
		assertEquals(out.getPath(), fragment.path);

		// 裁剪界面开着时宿主被重建，结果仍交回裁剪文件
		fragment.onActivityResult(AppPictureFragment.FOR_ALBUM, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("file:///sdcard/photo/b.jpg")));
		// Keeps the second crop's output Uri to compare against after recreation.
		out = shadowOf(activity).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// recreate tears down the activity and builds a new one, so the fragment is looked up
		// again by its "pick" tag.
		host.recreate();
		PickFragment restored = (PickFragment) host.get().getFragmentManager().findFragmentByTag("pick");
		restored.onActivityResult(AppPictureFragment.FOR_CROP, Activity.RESULT_OK, null);
		assertEquals(out.getPath(), restored.path);
	}
}
