package com.dtr.zxing.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Stand-in for the QR capture base activity (the camera is a device, not to be had here). It lays
 * out the subclass's hooks: d() on top, the preview below it, styled by b(View), with the scan
 * frame handed to a(View). Its camera frame is an image file named by the intent extra "frame" or
 * the system property capture.frame; the stand-in decodes it with zxing core and hands the text to
 * a(String). With no frame, or none that decodes, it just shows the screen.
 */
public abstract class a_2 extends Activity {

	public static final String FRAME_PROPERTY = "capture.frame";

	protected abstract View d();

	protected abstract void a(String result);

	protected abstract void b(View preview);

	protected abstract void a(View frame);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(d(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		FrameLayout preview = new FrameLayout(this);
		View frame = new View(this);
		frame.setBackgroundColor(0x3300c853);
		int side = getResources().getDisplayMetrics().widthPixels * 2 / 3;
		preview.addView(frame, new FrameLayout.LayoutParams(side, side, android.view.Gravity.CENTER));
		b(preview);
		a(frame);
		root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		setContentView(root);

		String path = getIntent().getStringExtra("frame");
		final String file = path != null ? path : System.getProperty(FRAME_PROPERTY);
		if (file != null) {
			new Handler().post(new Runnable() {

				@Override
				public void run() {
					String text = decode(file);
					if (text != null) {
						a(text);
					}
				}
			});
		}
	}

	private static String decode(String file) {
		Bitmap bitmap = BitmapFactory.decodeFile(file);
		if (bitmap == null) {
			return null;
		}
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		try {
			Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
			return result.getText();
		} catch (Exception e) {
			return null;
		}
	}
}
