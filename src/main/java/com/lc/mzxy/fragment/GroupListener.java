/*
 * Receives the chapter rows for the current volume, replaces the stored rows in the fragment's
 * RecordDao with them, and then has the fragment draw the list from the database. The dao is
 * opened here and left open for buildChapterList, which closes it.
 */
package com.lc.mzxy.fragment;

import com.lc.mzxy.model.Chapter;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;

import java.util.ArrayList;

//获取所有父节点回调
class GroupListener extends ResponseListener {

    final ChapterFragment fragment;

    GroupListener(ChapterFragment chapterFragment) {
        super();
        fragment = chapterFragment;
    }

    public void onGroupsLoaded(ArrayList list) {
        Logger.info(fragment.tag, "groupAsyGet---onSuccess", list.size());
        // Needs the dao that ChapterFragment created on its network path. Existing rows are
        // cleared first so a repeated response does not duplicate them.
        fragment.dao.open();
        fragment.dao.clearChapterSections();
        for (int i = 0; i < list.size(); i++) {
            Chapter next = (Chapter) list.get(i);
            // Each row is tagged with the current volume id so getSectionsByVolume can select it.
            next.volumeId = AppPrefs.getVid(fragment.getActivity());
            long rowId = fragment.dao.insertChapterSection(next);
            Logger.debug(fragment.tag, "add---csr", rowId + ":" + next.toString());
        }
        //绘制各个章节和子节
        fragment.buildChapterList();
    }

    @Override
    public void onEnd() {
        fragment.hideLoading();
    }

    @Override
    public void onFail() {
        super.onFail();
    }

    @Override
    public void onStart() {
        fragment.showLoading();
    }

	@Override
	public void onSuccess(Object content) {
		onGroupsLoaded((ArrayList)content);
		
	}
}
