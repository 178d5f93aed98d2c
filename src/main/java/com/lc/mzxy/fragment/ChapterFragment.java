/*
 * Shows the chapter list of the current volume with each section's progress. With the network up,
 * onCreateView starts a chain: fetchAllStars, then AllStarsListener fills statusMap, then
 * fetchGroups, then GroupListener stores the chapter rows in the RecordDao, then buildChapterList
 * reads them back and draws one group view per chapter with a row per section. A tab action
 * re-requests status through StarStatusListener, which redraws one row in place. A local "gksj"
 * broadcast makes RefreshReceiver rewrite the day counter. The package-visible fields are the
 * state these helper classes share.
 */
package com.lc.mzxy.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.activity.ActionCallback;
import com.lc.mzxy.activity.NavigationActivity;
import com.lc.mzxy.conn.GroupAsyGet;
import com.lc.mzxy.conn.StarAsyGet;
import com.lc.mzxy.database.RecordDao;
import com.lc.mzxy.model.Chapter;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.AppUtils;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 章节Fragment
 *
 */
public class ChapterFragment extends BaseFragment implements
        View.OnClickListener, ActionCallback {

    private LayoutInflater inflater;
    /**
     * Status Chapter objects keyed by sectionId. It is recreated empty on each onCreateView and
     * filled by AllStarsListener before the list is built; StarStatusListener replaces single
     * entries.
     */
    HashMap statusMap;
    /**
     * Created only on the network-available path of onCreateView, otherwise null. GroupListener
     * opens it and buildChapterList closes it.
     */
    RecordDao dao;
    /**
     * volumeId, groupIndex and childIndex are read by StarStatusListener to pick the status entry
     * and the row to redraw. This class does not assign them.
     */
    int volumeId;
    int groupIndex;
    int childIndex;

    /**
     * Root of the inflated layout. The listeners and RefreshReceiver look up views under it, so
     * they must only run after onCreateView.
     */
    View rootView;
    /**
     * Kept so onDestroy unregisters the same instance and onActivityCreated can skip a second
     * registration.
     */
    private BroadcastReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_chapter, null);
        this.inflater = inflater;
        MApplication.scaleHelper.loadView((ViewGroup) rootView);
        statusMap = new HashMap();
        //初始化按钮组件并设置监听器
        rootView.findViewById(R.id.all).setOnClickListener(this);
        rootView.findViewById(R.id.num).setOnClickListener(this);
        TextView time = (TextView) rootView.findViewById(R.id.time);
        // Day counter: daysUntil is given the stored year with "0607" appended. RefreshReceiver
        // repeats this exact computation, so change both together.
        String days = AppUtils.daysUntil(AppPrefs.getYear(getActivity()) + "0607") + "";
        time.setText(days);
        //判断网络可用性
        if (AppUtils.isNetworkAvailable(getActivity())) {
            // The dao exists only on this branch, so offline buildChapterList and onDestroy see it
            // as null.
            dao = new RecordDao(getActivity());
            fetchAllStars();
        } else {
            // Offline, no request is made and the empty view shows the broken-network text instead
            // of the list.
            TextView textView = (TextView) rootView.findViewById(R.id.empty_view);
            textView.setText(R.string.network_broken_str);
            textView.setVisibility(View.VISIBLE);
        }
        ((NavigationActivity) getActivity()).setTabListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册广播接收器
        // 视图重建时已注册过，不再注册第二个
        if (receiver != null) {
            return;
        }
        receiver = new RefreshReceiver(this);
        IntentFilter filter = new IntentFilter("gksj");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    /**
     * 请求该卷题目状态下的所有父节点和子节点的完成情况
     */
    private void fetchAllStars() {
        // The request is sent only when a volume id is stored. With vid -1 nothing executes, so no
        // listener callback runs and the list is never built.
        StarAsyGet get = new StarAsyGet(new AllStarsListener(this));
        int vid = AppPrefs.getVid(getActivity());
        if (-1 != vid) {
            get.volume_id = vid + "";
            get.user_id = AppPrefs.getUid(getActivity()) + "";
            get.execute(getActivity());
        }
    }

    /**
     * 请求某一节单击后的完成情况
     */
    private void fetchStarStatus() {
        // Same request as fetchAllStars, but answered by StarStatusListener, which redraws one
        // existing row instead of rebuilding the list.
        StarAsyGet starAsyGet = new StarAsyGet(new StarStatusListener(this));
        int vid = AppPrefs.getVid(getActivity());
        if (-1 != vid) {
            starAsyGet.volume_id = vid + "";
            starAsyGet.user_id = AppPrefs.getUid(getActivity()) + "";
            starAsyGet.execute(getActivity());
        }

    }

    /**
     * 请求所有的章节目录
     */
    final void fetchGroups() {
        // Unlike the star requests, this does not check for vid -1. It is reached from
        // AllStarsListener, after a star request that was itself sent only with a valid vid.
        GroupAsyGet get = new GroupAsyGet(new GroupListener(this));
        get.volume_id = AppPrefs.getVid(getActivity()) + "";
        get.execute(getActivity());
    }

    /**
     * 绘制各个章节和子节
     */
    final void buildChapterList() {
        // csr first holds the chapter row and is then reused for each section row, so after the
        // inner loop it holds the last section, not the chapter.
        Chapter csr;//章节记录
        ArrayList groupRs = null;//章节记录列表
        try {
            //获取章节列表的容器layout
            LinearLayout listView = (LinearLayout) rootView.findViewById(R.id.chapter_list);
            //清除原有条目
            listView.removeAllViews();
            // Groups come from the rows GroupListener just inserted for this volume id. Each
            // group's chapterId then selects that group's sections.
            groupRs = dao.getSectionsByVolume(AppPrefs.getVid(getActivity()));
            for (int i = 0; i < groupRs.size(); i++) {
                //加载Layout
                View groupView = inflater.inflate(R.layout.list_chapter_group, null);
                MApplication.scaleHelper.loadView((ViewGroup) groupView);

                //子节点所在容器Layout
                final LinearLayout layout = (LinearLayout) groupView.findViewById(R.id.children);

                RelativeLayout foldIcon = (RelativeLayout) groupView.findViewById(R.id.chapter_fold_icon);
                ImageView arrowIcon = (ImageView) groupView.findViewById(R.id.arrow_icon);
                // The toggle listener is given this group's children container and arrow icon,
                // even though the toggle is hidden below.
                foldIcon.setOnClickListener(new ToggleClickListener(this, layout, arrowIcon));

                //设置title
                TextView title = (TextView) groupView.findViewById(R.id.group_title);
                csr = (Chapter) groupRs.get(i);
                title.setText(csr.chapterName);

                // The fold toggle is hidden and every group shows its children.
                foldIcon.setVisibility(View.GONE);
                //获取子节点记录
                final ArrayList groupItems = dao.getSectionsByChapter(csr.chapterId);
                //制作子节点条目
                for (int j = 0; j < groupItems.size(); j++) {
                    //加载Layout
                    View childView = inflater.inflate(R.layout.list_chapter_item, null);
                    MApplication.scaleHelper.loadView((ViewGroup) childView);
                    ImageView star = (ImageView) childView.findViewById(R.id.star);
                    TextView child_title = (TextView) childView.findViewById(R.id.child_title);
                    TextView bar_count = (TextView) childView.findViewById(R.id.bar_count);
                    TextView bar_total = (TextView) childView.findViewById(R.id.bar_total);
                    ProgressBar process = (ProgressBar) childView.findViewById(R.id.progress);
                    csr = (Chapter) groupItems.get(j);
                    //设置子节标题
                    child_title.setText(csr.sectionName);

                    // A section without a status entry from AllStarsListener shows as not started.
                    Chapter status = (Chapter) statusMap.get(csr.sectionId);
                    if (status == null) {
                        status = new Chapter();
                    }
                    // Example: doneCount 3 and totalCount 10 show "3" and "/10", with the bar at 3
                    // of a maximum of 10.
                    int done = status.doneCount;
                    int total = status.totalCount;
                    bar_count.setText(done + "");
                    bar_total.setText("/" + total);
                    process.setMax(total);
                    process.setProgress(done);
                    setStars(status.starLevel, childView);
                    // i and j are this row's positions in chapter_list and in the group's children
                    // container. They are handed to the listener together with the section's
                    // total, ids and name.
                    star.setOnClickListener(new OpenSubListener(this, total, csr.chapterId, csr.sectionId, csr.sectionName, i, j));
                    layout.addView(childView);
                }
                listView.addView(groupView);
                Logger.error(tag, "initView END");
            }
        } catch (Exception ex) {
            // A failure stops drawing the remaining groups. The exception is only printed, and any
            // rows already added stay on screen.
            ex.printStackTrace();
        } finally {
            // Closes the dao that GroupListener opened, whether or not drawing succeeded.
            if (null != dao) {
                dao.close();
            }
        }
    }

    @Override
    public void onAction() {
        // Each tab action re-requests star status for the whole volume, but only one row is
        // redrawn from the result.
        fetchStarStatus();
    }

    @Override
    public void onClick(View v) {
        // Both buttons only log and show a toast.
        switch (v.getId()) {
            case R.id.all: //全部按钮
                Logger.info(tag, "Continue last position");
                DialogHelper.showToast(getActivity(), "Continue");
                break;
            case R.id.num:
                Logger.warn(tag, "Quick answer");
                DialogHelper.showToast(getActivity(), "Quick Answer");
                break;
        }

    }

    /**
     * 星级完成评定
     *
     * @param stars
     * @param view
     */
    final void setStars(final int stars, final View view) {
        // Only fills stars in: a value n from 1 to 5 sets the first n images (chapter_star1 to
        // chapter_star4, then hua) to bg_star. Any other value, 0 included, changes nothing, and
        // images beyond n keep their current drawable. Example: 3 fills chapter_star1 to
        // chapter_star3.
        ImageView star1 = (ImageView) view.findViewById(R.id.chapter_star1);
        ImageView star2 = (ImageView) view.findViewById(R.id.chapter_star2);
        ImageView star3 = (ImageView) view.findViewById(R.id.chapter_star3);
        ImageView star4 = (ImageView) view.findViewById(R.id.chapter_star4);
        ImageView star5 = (ImageView) view.findViewById(R.id.hua);
        switch (stars) {
            case 1:
                star1.setImageResource(R.drawable.bg_star);
                break;
            case 2:
                star1.setImageResource(R.drawable.bg_star);
                star2.setImageResource(R.drawable.bg_star);
                break;
            case 3:
                star1.setImageResource(R.drawable.bg_star);
                star2.setImageResource(R.drawable.bg_star);
                star3.setImageResource(R.drawable.bg_star);
                break;
            case 4:
                star1.setImageResource(R.drawable.bg_star);
                star2.setImageResource(R.drawable.bg_star);
                star3.setImageResource(R.drawable.bg_star);
                star4.setImageResource(R.drawable.bg_star);
                break;
            case 5:
                star1.setImageResource(R.drawable.bg_star);
                star2.setImageResource(R.drawable.bg_star);
                star3.setImageResource(R.drawable.bg_star);
                star4.setImageResource(R.drawable.bg_star);
                star5.setImageResource(R.drawable.bg_star);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onActivityCreated, then empties the stored
        // chapter rows. The dao is opened just for that, because buildChapterList leaves it
        // closed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        if (dao != null) {
            dao.open();
            dao.clearChapterSections();
            dao.close();
        }
        super.onDestroy();
    }

}
