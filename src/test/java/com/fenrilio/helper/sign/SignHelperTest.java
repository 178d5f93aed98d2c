/*
 * Checks that SignHelper.sign passes for the Signed class's @Sign value, fails for the Unsigned
 * class's value, and that ScaleScreenHelper then yields a positive size.
 */
package com.fenrilio.helper.sign;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenrilio.helper.scale.ScaleScreenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignHelperTest {

	@Sign("0afb1e82eb04ca11dc9649e682bf1507")
	static class Signed {
	}

	@Sign("00000000000000000000000000000000")
	static class Unsigned {
	}

	@Test
	public void theCheckPassesOnlyForThisPackage() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(SignHelper.sign(context, new Signed()));
		assertFalse(SignHelper.sign(context, new Unsigned()));
		// 签名通过时按屏幕宽度缩放
		assertTrue(new ScaleScreenHelper(context, 720).getSize(100) > 0);
	}
}
