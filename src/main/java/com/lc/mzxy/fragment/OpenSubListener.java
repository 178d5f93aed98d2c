/*
 * Click handler for a chapter entry in ChapterFragment. When the entry has questions (toNum > 0),
 * it opens DoSubActivity for that category with request code 1. It passes the group, category,
 * title, total count and the done count taken from the fragment's statusMap, then writes the
 * clicked position and category back onto the fragment. With no questions, it only shows a toast.
 */
package com.lc.mzxy.fragment;

import android.content.Intent;
import android.view.View;

import com.lc.mzxy.R;
import com.lc.mzxy.activity.DoSubActivity;
import com.lc.mzxy.model.Chapter;
import com.lc.mzxy.view.DialogHelper;

class OpenSubListener implements View.OnClickListener {
    final ChapterFragment owner;
    /**
     * Total question count of the category; zero or less takes the toast branch instead of opening
     * anything.
     */
    final int toNum;
    final int groupId;
    final int categoryId;
    final int selectedIndex;
    final int selectedOffset;
    final String title;

    OpenSubListener(ChapterFragment fragment, int toNum, int groupId, int categoryId, String title, int selectedIndex, int selectedOffset) {
        owner = fragment;
        this.toNum = toNum;
        this.groupId = groupId;
        this.categoryId = categoryId;
        this.title = title;
        this.selectedIndex = selectedIndex;
        this.selectedOffset = selectedOffset;
    }

    @Override
    public void onClick(View v) {
        if (this.toNum > 0) {
            Intent intent = new Intent(owner.getActivity(), DoSubActivity.class);
            intent.putExtra("gid", this.groupId);
            intent.putExtra("cid", this.categoryId);
            intent.putExtra("title", this.title);
            intent.putExtra("tonum", this.toNum);
            // Assumes statusMap has a Chapter for categoryId; a missing entry throws on unboxing
            // .doneCount.
            intent.putExtra("alnum", ((Chapter) owner.statusMap.get(
                    this.categoryId)).doneCount);
            // The group index, child offset and category are written to owner only on this branch,
            // so clicking an empty chapter leaves the fragment's previous selection as it was.
            owner.getActivity().startActivityForResult(intent, 1);
            owner.groupIndex = this.selectedIndex;
            owner.childIndex = this.selectedOffset;
            owner.volumeId = this.categoryId;
        } else {
            DialogHelper.showToast(owner.getActivity(), R.string.no_question);
        }
    }
}
