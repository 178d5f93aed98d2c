/*
 * Handles the star reply requested through ChapterFragment.onAction and redraws one section row
 * instead of the whole list. It takes the first entry whose sectionId equals the fragment's
 * volumeId, stores it in statusMap under that id, and updates that row's done count, progress and
 * stars. The row is found through groupIndex and childIndex. With no match, nothing changes.
 */
package com.lc.mzxy.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lc.mzxy.R;
import com.lc.mzxy.model.Chapter;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;

import java.util.ArrayList;

//动态获取某一节的完成情况回调处理
class StarStatusListener extends ResponseListener {

    final ChapterFragment fragment;

    StarStatusListener(ChapterFragment chapterFragment) {
        super();
        fragment = chapterFragment;
    }

    public void onStarsLoaded(ArrayList list) {
        Logger.warn(fragment.tag, "starAsyGet--->onSuccess--->");
        Chapter status = null;
        for (int i = 0; i < list.size(); i++) {
            Chapter item = (Chapter) list.get(i);
            if (item.sectionId == fragment.volumeId) {
                fragment.statusMap.put(fragment.volumeId, item);
                status = item;
                break;
            }
        }
        if (status != null) {
            LinearLayout list2 = (LinearLayout) fragment.rootView.findViewById(R.id.chapter_list);
            ViewGroup container = (ViewGroup) list2.getChildAt(fragment.groupIndex);
            // Relies on the group layout's second child being the children container. groupIndex
            // and childIndex must be in range, or getChildAt returns null and the lookup throws.
            View view = ((ViewGroup) container.getChildAt(1)).getChildAt(fragment.childIndex);
            TextView done = (TextView) view.findViewById(R.id.bar_count);
            int doneCount = status.doneCount;
            done.setText("" + doneCount);
            ((ProgressBar) view.findViewById(R.id.progress)).setProgress(doneCount);
            // Only the done count, progress and stars change; bar_total and the progress maximum
            // keep the values buildChapterList set.
            fragment.setStars(status.starLevel, view);
        }
    }

    @Override
    public void onEnd() {
        Logger.warn(fragment.tag, "starAsyGet--->onEnd");
        fragment.hideLoading();
    }

    @Override
    public void onFail() {
        Logger.warn(fragment.tag, "starAsyGet--->onFail");
    }

    @Override
    public void onStart() {
        Logger.warn(fragment.tag, "starAsyGet--->onStart");
        fragment.showLoading();
    }



	@Override
	public void onSuccess(Object content) {
		onStarsLoaded((ArrayList)content);
	}
}
