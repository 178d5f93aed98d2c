/*
 * Enum of guide pages, each constant holding one drawable resource id that getBackgroundResource
 * hands back, so the constant's order is the only sequence among them.
 */
package com.lc.mzxy.model;

import com.lc.mzxy.R;
import com.lc.mzxy.view.GuideItem;

public enum Stage implements GuideItem {
	
	ONE(R.drawable.Hient),TWO(R.drawable.Ahh),THREE(R.drawable.Boo),FOUR(R.drawable.Fine),FIVE(R.drawable.Good),
	WZ1(R.drawable.wz1),WZ2(R.drawable.wz2),WZ3(R.drawable.wz3),WZ4(R.drawable.wz4),WZ5(R.drawable.wz5),WZ6(R.drawable.wz6),WZ7(R.drawable.wz7),WZ8(R.drawable.wz8);
	
	private int resId;

	private Stage(int resId) {
		this.resId = resId;
	}

	@Override
	public int getBackgroundResource() {
		return resId;
	}

}
