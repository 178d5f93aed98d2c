/*
 * Scales views relative to a design width. A value given in design units becomes value × screen
 * width ÷ design width, times a text factor for font sizes or a dimension factor for widths,
 * heights, padding and margins. loadView walks a view tree depth-first and hands each tag to a
 * ScaleBox, which calls back into the load methods here. Rebound effects are collected in a
 * ReboundList, and the one-argument loadView plays that list after the walk. With zero screen
 * sizes from a failed sign check, scaled values come out zero.
 */
package com.fenrilio.helper.scale;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenrilio.helper.rebound.ReboundList;
import com.fenrilio.helper.sign.Sign;
import com.fenrilio.helper.sign.SignValue;

/**
 * 页面自适应屏幕工具类，根据控件的tag值对控件进行缩放：
 * <ul>
 * <li>s,t,l,r,p,b：为控件添加对应的弹动效果</li>
 * <li>(宽,高,字体)、(宽,高)或(字体)：设置宽高与字体大小</li>
 * <li>[左,上,右,下]：设置填充边界</li>
 * <li>{左,上,右,下}：设置边距</li>
 * </ul>
 */
@Sign(SignValue.value)
public class ScaleScreenHelper extends ScaleScreen
{

    /**
     * Design-time screen width that tag values are measured against.
     */
    private int scaleWidth;
    /**
     * Multiplier applied to scaled widths, heights, padding and margins.
     */
    private float scaleWidthHeight;
    /**
     * Multiplier applied to scaled text sizes.
     */
    private float scaleSize;
    private Context context;

    public ScaleScreenHelper(Context context, int scaleWidth)
    {
	this(context, scaleWidth, 1f, 1f);
    }

    public ScaleScreenHelper(Context context, int scaleWidth, float widthHeight, float size)
    {
	super(context);
	this.context = context;
	this.scaleWidth = scaleWidth;
	this.scaleWidthHeight = widthHeight;
	this.scaleSize = size;
    }

    /**
     * Computes total × self ÷ source, dividing in the order that keeps the intermediate ratio at
     * or above one. With total 1080, source 720 and self 100, this gives 1080 / 7.2 = 150.
     */
    private float scaleValue(float totalValue, float sourceValue, float selfValue)
    {
	if (sourceValue > selfValue)
	    return totalValue / (sourceValue / selfValue);
	return selfValue / sourceValue * totalValue;
    }

    /**
     * A null tag throws on toString and becomes an empty string, which ScaleBox then ignores.
     */
    private String tagEmpty(Object obj)
    {
	try
	{
	    return obj.toString();
	} catch (Exception e)
	{
	    return "";
	}
    }

    /** 得到对应宽度的相应字体尺寸大小 */
    public float getSize(int width)
    {
	// With design width 720, screen 1080, width 30 and factor 1, this gives 45 pixels.
	return scaleValue(SCREEN_WIDTH, scaleWidth, width) * scaleSize;
    }

    /** 得到对应宽度的相应图片长宽大小 */
    public int getWidthHeight(int width)
    {
	// The cast truncates toward zero, so small values on narrow screens can become 0.
	return (int) (scaleValue(SCREEN_WIDTH, scaleWidth, width) * scaleWidthHeight);
    }

    public View loadView(ViewGroup root)
    {
	// A fresh list gathers every effect during the walk so they all start together once sizes are
	// set.
	ReboundList list = new ReboundList(context);
	View v = loadView(root, new ScaleBox(), list);
	list.play();
	return v;
    }

    /** 循环完成控件中设置的数据，包括尺寸大小等 */
    public View loadView(ViewGroup root, ScaleBox box, ReboundList list)
    {
	// The group's own tag is applied before its children, and nested groups recurse, so each
	// descendant is visited once.
	box.onScale(tagEmpty(root.getTag()), root, this, list);

	for (int i = 0; i < root.getChildCount(); i++)
	{
	    View view = root.getChildAt(i);
	    if (view instanceof ViewGroup)
		loadView((ViewGroup) view, box, list);
	    else
		box.onScale(tagEmpty(view.getTag()), view, this, list);
	}
	return root;
    }

    /** 设置边距,依次为左上右下各边距 */
    public View loadViewMargin(View view, int left, int top, int right, int bottom)
    {
	try
	{
	    // Requires margin layout params. If the cast fails or the params are null, the exception
	    // is swallowed before any margin is set.
	    MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
	    layoutParams.leftMargin = getWidthHeight(left);
	    layoutParams.topMargin = getWidthHeight(top);
	    layoutParams.rightMargin = getWidthHeight(right);
	    layoutParams.bottomMargin = getWidthHeight(bottom);
	} catch (Exception e)
	{
	}
	return view;
    }

    /** 设置填充边界,依次为左上右下各边距 */
    public View loadViewPadding(View view, int left, int top, int right, int bottom)
    {
	try
	{
	    view.setPadding(getWidthHeight(left), getWidthHeight(top), getWidthHeight(right), getWidthHeight(bottom));
	} catch (Exception e)
	{
	}
	return view;
    }

    /** 根据设定的文字大小占宽度的比例对文本框尺寸大小进行设置 */
    public View loadViewSize(View view, int width)
    {
	// Sizes are set in raw pixels; a view that is not a text view is returned unchanged.
	if (view instanceof TextView)
	    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(width));
	else if (view instanceof EditText)
	    ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(width));
	else if (view instanceof Button)
	    ((Button) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(width));
	else if (view instanceof CheckBox)
	    ((CheckBox) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(width));
	else if (view instanceof RadioButton)
	    ((RadioButton) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(width));
	return view;
    }

    /** 根据设定的图片大小占宽度的比例对图片进行宽高设置 */
    public View loadViewWidthHeight(View view, int width, int height)
    {
	try
	{
	    MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
	    int w = getWidthHeight(width);
	    int h = getWidthHeight(height);
	    // A zero result leaves that dimension as declared, so a tag value of 0 keeps the layout's
	    // own width or height.
	    if (w != 0)
		layoutParams.width = w;
	    if (h != 0)
		layoutParams.height = h;
	} catch (Exception e)
	{
	}
	return view;
    }

    /** 根据设定的图片大小占宽度的比例设置宽高以及字体大小 */
    public View loadViewWidthHeightSize(View view, int width, int height, int size)
    {
	// Width and height are applied first, then text size, all on the same view.
	return loadViewSize(loadViewWidthHeight(view, width, height), size);
    }

}
