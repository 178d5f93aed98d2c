/*
 * Turns a view's tag string into one rebound effect plus size, padding and margin settings, and
 * applies them through ScaleScreenHelper and ReboundList. onScale first adds at most one rebound,
 * chosen by the first matching letter. It then reads comma-separated numbers inside (), [] and {}
 * and passes them to the helper's load methods. The temp field is overwritten by each bracket
 * step.
 */
package com.fenrilio.helper.scale;

import android.view.View;

import com.fenrilio.helper.rebound.ReboundHelper;
import com.fenrilio.helper.rebound.ReboundList;

public class ScaleBox
{

    /**
     * Last parsed value list, reused by the three bracket steps in onScale.
     */
    private String[] temp;

    /**
     * Returns the text between the first start marker and the first end marker, split on commas,
     * or null when either marker is absent. The +1 skips exactly one character, so markers must be
     * single characters; "(100,50)" gives ["100","50"].
     */
    private String[] getValues(String s, String start, String end)
    {
	if (s.contains(start) && s.contains(end))
	{
	    s = s.substring(s.indexOf(start) + 1, s.indexOf(end));
	    return s.split(",");
	}
	return null;
    }

    public void onScale(String item, View v, ScaleScreenHelper scale, ReboundList list)
    {
	// A null or empty tag means nothing to do. In the letter checks that follow, only the first
	// letter that matches in the order s, t, l, r, p, b adds an effect. Left and up moves use the
	// negated screen size.
	if (item == null || item.equals(""))
	    return;

	// 状态相关
	if (item.contains("s"))
	    list.addRebound(ReboundHelper.reboundShrink(v, 1.0F));
	else if (item.contains("t"))
	    list.addRebound(ReboundHelper.reboundThin(v, 1.0F));
	else if (item.contains("l"))
	    list.addRebound(ReboundHelper.reboundLeftRight(v, -scale.SCREEN_WIDTH));
	else if (item.contains("r"))
	    list.addRebound(ReboundHelper.reboundLeftRight(v, scale.SCREEN_WIDTH));
	else if (item.contains("p"))
	    list.addRebound(ReboundHelper.reboundTopBottom(v, -scale.SCREEN_HIGHT));
	else if (item.contains("b"))
	    list.addRebound(ReboundHelper.reboundTopBottom(v, scale.SCREEN_HIGHT));

	// 对宽高进行设置
	if ((temp = getValues(item, "(", ")")) != null)
	{
	    // Three values set width, height and text size, and two set width and height. Any other
	    // count uses only the first value as text size. A non-numeric value skips the whole step.
	    try
	    {
		// 宽高与文本字体
		if (temp.length == 3)
		    scale.loadViewWidthHeightSize(v, Integer.parseInt(temp[0]), Integer.parseInt(temp[1]), Integer.parseInt(temp[2]));
		// 固定宽与高
		else if (temp.length == 2)
		    scale.loadViewWidthHeight(v, Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
		// 文本字体
		else
		    scale.loadViewSize(v, Integer.parseInt(temp[0]));
	    } catch (NumberFormatException e)
	    {
	    }
	}

	// 对填充边界进行设置
	if ((temp = getValues(item, "[", "]")) != null)
	{
	    try
	    {
		// Values are left, top, right, bottom, each scaled by the helper.
		scale.loadViewPadding(v, Integer.parseInt(temp[0]), Integer.parseInt(temp[1]), Integer.parseInt(temp[2]), Integer.parseInt(temp[3]));
	    } catch (NumberFormatException e)
	    {
	    }
	}

	// 对边距进行设置
	if ((temp = getValues(item, "{", "}")) != null)
	{
	    try
	    {
		// Same order and scaling as padding, applied to the layout margins.
		scale.loadViewMargin(v, Integer.parseInt(temp[0]), Integer.parseInt(temp[1]), Integer.parseInt(temp[2]), Integer.parseInt(temp[3]));
	    } catch (NumberFormatException e)
	    {
	    }
	}
    }
}
