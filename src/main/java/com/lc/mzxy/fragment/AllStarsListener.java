/*
 * Handles the reply to ChapterFragment.fetchAllStars. On success, each returned Chapter is stored
 * in the fragment's statusMap, keyed by sectionId. Only after that is fetchGroups called, so the
 * chapter list is drawn after the status data is in place. Start and end show and hide the
 * fragment's loading indicator, and failure reveals the empty view.
 */
package com.lc.mzxy.fragment;

import android.view.View;

import com.lc.mzxy.R;
import com.lc.mzxy.model.Chapter;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;

import java.util.ArrayList;

//获取所有父节点和子节点的完成情况回调
class AllStarsListener extends ResponseListener {

    final ChapterFragment fragment;

    AllStarsListener(ChapterFragment chapterFragment) {
        super();
        fragment = chapterFragment;
    }

    public void onStarsLoaded(ArrayList list) {
        Logger.warn(fragment.tag, "starAsyGet--->onSuccess--->");
        for (int i = 0; i < list.size(); i++) {
            Chapter status = (Chapter) list.get(i);
            // When two entries have the same sectionId, the later one replaces the earlier.
            fragment.statusMap.put(status.sectionId, status);
        }
        fragment.fetchGroups();
    }

    @Override
    public void onEnd() {
        Logger.warn(fragment.tag, "starAsyGet--->onEnd");
        fragment.hideLoading();
    }

    @Override
    public void onFail() {
        Logger.warn(fragment.tag, "starAsyGet--->onFail");
        fragment.rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        Logger.warn(fragment.tag, "starAsyGet--->onStart");
        fragment.showLoading();
    }

    @Override
    public void onSuccess(Object content) {
        //获取所有父节点和子节点的完成情况回调
        onStarsLoaded((ArrayList)content);
    }
}
