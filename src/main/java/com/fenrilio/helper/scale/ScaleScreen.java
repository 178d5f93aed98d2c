/*
 * Stores the screen width and height, filled only when SignHelper accepts the subclass's Sign
 * annotation; otherwise both stay zero.
 */
package com.fenrilio.helper.scale;

import android.content.Context;

import com.fenrilio.helper.sign.SignHelper;
import com.fenrilio.helper.util.UtilScreen;

abstract class ScaleScreen
{

    public int SCREEN_WIDTH;
    public int SCREEN_HIGHT;

    public ScaleScreen(Context c)
    {
	if (SignHelper.sign(c, this))
	{
	    int[] temp = UtilScreen.screenSize(c);
	    SCREEN_WIDTH = temp[0];
	    SCREEN_HIGHT = temp[1];
	}
    }

}
