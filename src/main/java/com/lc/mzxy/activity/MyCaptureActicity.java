/*
 * Takes the scanned text passed to a(String), parses its query part into a map, and opens
 * AnswerSheetActivity for a paper code with a numeric id. Any other text gets a toast, and the
 * screen finishes after either outcome.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dtr.zxing.activity.a_2;
import com.lc.mzxy.R;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;

import java.util.Arrays;
import java.util.HashMap;

//扫描结果类
public class MyCaptureActicity extends a_2 {

	private static final String logTag = Logger.getTag(MyCaptureActicity.class);

	@Override
	protected View d() {
		return new View(this);
	}

	@Override
	protected void a(String result) {
		Logger.error(logTag, "onResult--->result", result);
		HashMap hMap=parseParams(result);
		if(hMap!=null&&!hMap.isEmpty()){
			String type=(String) hMap.get("type");
			String id=(String) hMap.get("id");
			// 试卷码须带数字 id，否则按无法识别处理
			if(type!=null&&type.equals("paper")&&id!=null&&id.matches("\\d{1,9}")){
				String title=(String) hMap.get("name");
				Intent it = new Intent(MyCaptureActicity.this, AnswerSheetActivity.class);
				it.putExtra("pid", Integer.parseInt(id));
				it.putExtra("type", 7);
				it.putExtra("title", title);
				startActivity(it);
			}else{
				DialogHelper.showToast(this, R.string.error_not_nyw);
			}
		}else{
			DialogHelper.showToast(this, R.string.error_not_nyw);
		}
		
		finish();
	}
	
	/**
	 * Splits on "&" and then on "=": "x?type=paper&id=12&name=A" yields {type=paper, id=12,
	 * name=A}. With no "?" the whole string is parsed. A pair without "=" throws; the exception is
	 * caught, and the map keeps only the pairs read before it. Returns null only for empty input.
	 */
	private HashMap parseParams(String url){
		HashMap hMap=null;
		if(!TextUtils.isEmpty(url)){
			try {
				String substr=url.substring(url.indexOf("?")+1);
				String[] strs=substr.split("&");
				Logger.debug(logTag, "strs", Arrays.toString(strs));
				hMap=new HashMap();
				for(String str:strs){
					String[] vals=str.split("=");
					hMap.put(vals[0], vals[1]);
				}
				Logger.info(logTag, "hMap.get(type)", hMap.get("type"));
				Logger.debug(logTag, "hMap.get(id)", hMap.get("id"));
				Logger.error(logTag, "hMap.get(name)", hMap.get("name"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return hMap;
	}

	@Override
	protected void b(View v) {
		v.setBackgroundColor(this.getResources().getColor(
				R.color.black));
	}

	@Override
	protected void a(View v) {
	}

}
