/*
 * Page inside DoSubActivity's pager that draws numbered thumbnails for every question, marks
 * answered ones with a checkmark from the static DoSubActivity.rightFlags array, and jumps the
 * pager to a question when its thumbnail is tapped. The first five thumbnails sit in the root row;
 * questions 6 to 10 use qview0 and 11 to 15 use qview1. The view tree is built once and cached in
 * rootView, and checkmarks are redrawn on every onCreateView and whenever the page becomes
 * visible. Submitting asks for confirmation if any flag is still 0, then hands off to
 * SubResultActivity and finishes the host activity.
 */
package com.lc.mzxy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.agent.PushUtil;
import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.activity.DoSubActivity;
import com.lc.mzxy.activity.SubResultActivity;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class QuizFragment extends Fragment implements OnClickListener {

    /**
     * Shared log tag, also used by IndexClickListener.
     */
    final static String TAG = Logger.getTag(QuizFragment.class);

    /**
     * Inflated once in onCreateView and reused on later calls, so every lookup and redraw works on
     * the same views.
     */
    private View rootView;

    /**
     * Question list from the "qu" argument; it is passed on to SubResultActivity, and its size is
     * added to the per-section counters on submit.
     */
    private ArrayList questions;

    /**
     * Read from the "title" argument, shown in the header and forwarded on submit.
     */
    private String title;

    /**
     * Sets a checkmark on the root-row thumbnails bt1 to bt5 for each nonzero flag among the first
     * five, then hands questions past the fifth to markAnswerPage.
     */
    private void refreshAnswers() {
        ImageView iv1 = (ImageView) rootView.findViewById(R.id.bt1);
        ImageView iv2 = (ImageView) rootView.findViewById(R.id.bt2);
        ImageView iv3 = (ImageView) rootView.findViewById(R.id.bt3);
        ImageView iv4 = (ImageView) rootView.findViewById(R.id.bt4);
        ImageView iv5 = (ImageView) rootView.findViewById(R.id.bt5);

        // The flags are static on DoSubActivity, with one entry per question; submit treats 0 as
        // not yet answered.
        int ans[] = DoSubActivity.rightFlags;
        Logger.info(TAG, "setUserVisibleHint---ans", Arrays.toString(ans));

        // 顶部题目缩略图只显示前5个.
        int size = ans.length > 5 ? 5 : ans.length;
        // Zero entries are skipped, so an unanswered thumbnail keeps whatever image it already
        // has.
        for (int i = 0; i < size; i++) {
            if (ans[i] == 0) {
                continue;
            }
            if (i == 0)
                iv1.setImageResource(R.drawable.checkmark);
            else if (i == 1)
                iv2.setImageResource(R.drawable.checkmark);
            else if (i == 2)
                iv3.setImageResource(R.drawable.checkmark);
            else if (i == 3)
                iv4.setImageResource(R.drawable.checkmark);
            else if (i == 4)
                iv5.setImageResource(R.drawable.checkmark);
        }

        // Example: with 8 flags the first five are marked above, and markAnswerPage(8) marks flags
        // 5 to 7 in qview0.
        if (ans.length > 5)
            markAnswerPage(ans.length);

    }

    /**
     * Reads groupId, sectionId and type from the host DoSubActivity and packs them with the
     * question list and title into an intent for SubResultActivity. It updates a per-section
     * counter for some types, then starts the result screen, reports RESULT_OK and finishes the
     * host.
     */
    final void submitAnswers() {
        int groupId = ((DoSubActivity) getActivity()).groupId;
        int sectionId = ((DoSubActivity) getActivity()).sectionId;

        Intent intent = new Intent(getActivity(), SubResultActivity.class);
        intent.putExtra("gid", groupId);
        intent.putExtra("cid", sectionId);
        intent.putExtra("qu", questions);
        intent.putExtra("title", title);
        int type = ((DoSubActivity) getActivity()).type;
        Logger.error(TAG, "nextAction---type", type);

        intent.putExtra("type", type);

        // Type 1 adds the question count to the "awds" counter and type 3 adds it to the "afds"
        // counter for the section; e.g. 10 stored plus 5 questions gives 15. Other types change no
        // counter.
        switch (type) {
            case 0:
                break;
            case 1:
                int awds = AppPrefs.getAwds(getActivity(), sectionId);
                AppPrefs.setAwds(getActivity(), sectionId, awds + questions.size());
                break;
            case 3:
                int afds = AppPrefs.getAfds(getActivity(), sectionId);
                AppPrefs.setAfds(getActivity(), sectionId, afds + questions.size());
                break;
        }

        // The result activity is started first, and setResult is called before finish() so that
        // the caller receives RESULT_OK.
        startActivity(intent);
        getActivity().setResult(Activity.RESULT_OK);
        Logger.error(TAG, "getActivity().setResult(Activity.RESULT_OK);");

        getActivity().finish();
    }

    /**
     * Factory that stores the title, question count and question list as arguments; onCreateView
     * reads them back under the same keys "title", "num" and "qu".
     */
    public static QuizFragment newInstance(String title, int num, ArrayList list) {
        QuizFragment pf = new QuizFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("num", num);
        args.putSerializable("qu", list);
        // list.size() is called here, so a null list fails at creation.
        Logger.error(TAG, "qList.size()", list.size());
        pf.setArguments(args);

        return pf;
    }

    /**
     * Each extra-row thumbnail gets its own listener carrying a zero-based pager index.
     */
    private void bindPageClick(View anView, int index) {
        anView.setOnClickListener(new IndexClickListener(this, index));
    }

    /**
     * Reveals the extra thumbnail rows when there are more than five questions. page = (num - 1) /
     * 5 selects the row, remainder decides how many answer slots stay visible, and base = page * 5
     * is the first zero-based index. Example: num = 7 gives page 1, remainder 2 and base 5, so
     * qview0 shows labels 6 to 10 and its taps go to items 5 to 9.
     */
    private void showQuestionPage(int num) {

        /*
         * 1~5: page0 6~10: page1 11~: page2
         */
        int page = (num - 1) / 5;
        // A remainder of 0 means num is an exact multiple of 5, so the row is full.
        int remainder = (num % 5);

        Logger.error(TAG, "mark", page);
        Logger.warn(TAG, "remainder", remainder);

        int base = page * 5;

        View qview = rootView.findViewById(R.id.qview0);

        if (page == 1) {
            qview = rootView.findViewById(R.id.qview0);
        } else if (page == 2) {
            // For page 2 it first recurses with base (10 for num = 12), which fills qview0
            // completely with page 1, remainder 0, before switching to qview1 for question 11
            // onward.
            showQuestionPage(base);// 先显示第一页....
            qview = rootView.findViewById(R.id.qview1);
        }

        qview.setVisibility(View.VISIBLE);
        final View anV1 = qview.findViewById(R.id.an1);
        final View anV2 = qview.findViewById(R.id.an2);
        final View anV3 = qview.findViewById(R.id.an3);
        final View anV4 = qview.findViewById(R.id.an4);

        // Slots are removed from an4 downward: remainder 1 hides all four, remainder 4 hides only
        // an4, and remainder 0 hides none.
        switch (remainder) {
            case 1:
                anV4.setVisibility(View.GONE);
                anV3.setVisibility(View.GONE);
                anV2.setVisibility(View.GONE);
                anV1.setVisibility(View.GONE);
                break;
            case 2:
                anV4.setVisibility(View.GONE);
                anV3.setVisibility(View.GONE);
                anV2.setVisibility(View.GONE);
                break;
            case 3:
                anV4.setVisibility(View.GONE);
                anV3.setVisibility(View.GONE);
                break;
            case 4:
                anV4.setVisibility(View.GONE);
                break;
            case 0:// 刚好5的倍数

                break;
        }

        TextView b1 = (TextView) qview.findViewById(R.id.b1);
        TextView b2 = (TextView) qview.findViewById(R.id.b2);
        TextView b3 = (TextView) qview.findViewById(R.id.b3);
        TextView b4 = (TextView) qview.findViewById(R.id.b4);
        TextView b5 = (TextView) qview.findViewById(R.id.b5);

        // Labels are one-based (base + 1 to base + 5), while the click indices bound below are
        // zero-based.
        b1.setText((base + 1) + "");
        b2.setText((base + 2) + "");
        b3.setText((base + 3) + "");
        b4.setText((base + 4) + "");
        b5.setText((base + 5) + "");

        View b1b = qview.findViewById(R.id.bt1);
        View b2b = qview.findViewById(R.id.bt2);
        View b3b = qview.findViewById(R.id.bt3);
        View b4b = qview.findViewById(R.id.bt4);
        View b5b = qview.findViewById(R.id.bt5);

        bindPageClick(b1b, base);
        bindPageClick(b2b, base + 1);
        bindPageClick(b3b, base + 2);
        bindPageClick(b4b, base + 3);
        bindPageClick(b5b, base + 4);
    }

    /**
     * 只读显示答案.
     */
    private void markAnswerPage(int num) {

        // Read-only counterpart of showQuestionPage for checkmarks. It uses the same page,
        // remainder and base arithmetic and the same page-2 recursion, then marks flags from base
        // up to base + remainder - 1.
        int page = (num - 1) / 5;
        int remainder = (num % 5);
        int base = page * 5;

        Logger.error(TAG, "mark", page);
        Logger.warn(TAG, "remainder", remainder);

        View qview = rootView.findViewById(R.id.qview0);
        if (page == 1) {
            qview = rootView.findViewById(R.id.qview0);
        } else if (page == 2) {
            markAnswerPage(base);// 先显示第一页....
            qview = rootView.findViewById(R.id.qview1);
        }
        qview.setVisibility(View.VISIBLE);

        ImageView iv1 = (ImageView) qview.findViewById(R.id.bt1);
        ImageView iv2 = (ImageView) qview.findViewById(R.id.bt2);
        ImageView iv3 = (ImageView) qview.findViewById(R.id.bt3);
        ImageView iv4 = (ImageView) qview.findViewById(R.id.bt4);
        ImageView iv5 = (ImageView) qview.findViewById(R.id.bt5);

        int ans[] = DoSubActivity.rightFlags;

        // A remainder of 0 means the row is full, so it becomes 5; e.g. num = 10 checks flags 5 to
        // 9.
        remainder = (remainder == 0 ? 5 : remainder);

        for (int i = base; i < base + remainder; i++) {
            if (ans[i] == 0) {
                continue;
            }
            if (i == base)
                iv1.setImageResource(R.drawable.checkmark);
            else if (i == base + 1)
                iv2.setImageResource(R.drawable.checkmark);
            else if (i == base + 2)
                iv3.setImageResource(R.drawable.checkmark);
            else if (i == base + 3)
                iv4.setImageResource(R.drawable.checkmark);
            else if (i == base + 4)
                iv5.setImageResource(R.drawable.checkmark);
        }
    }

    /**
     * Builds the view only on the first call. Later calls detach the cached rootView from its old
     * parent so that it can be added again, because a view may have only one parent. Either way
     * the checkmarks are redrawn before returning.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (null != rootView) {
            // 避免重复setContentView
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.l_quiz, null);

            TextView titleTextView = (TextView) rootView.findViewById(R.id.h_title);

            Bundle args = this.getArguments();
            int num = args.getInt("num");// 题量
            title = args.getString("title");
            titleTextView.setText(title);

            // Runs only on the first inflation; a reused view is not scaled again.
            MApplication.scaleHelper.loadView((ViewGroup) rootView);

            questions = (ArrayList) args.getSerializable("qu");

            final View anV1 = rootView.findViewById(R.id.an1);
            final View anV2 = rootView.findViewById(R.id.an2);
            final View anV3 = rootView.findViewById(R.id.an3);
            final View anV4 = rootView.findViewById(R.id.an4);

            TextView submitBt = (TextView) rootView.findViewById(R.id.submit);
            submitBt.setOnClickListener(this);

            // Hides answer slots in the root row for fewer than five questions: num = 4 hides an4
            // and num = 1 hides all four. Five or more hides none here.
            if (num == 4) {
                anV4.setVisibility(View.GONE);
            } else if (num == 3) {
                anV4.setVisibility(View.GONE);
                anV3.setVisibility(View.GONE);
            } else if (num == 2) {
                anV4.setVisibility(View.GONE);
                anV3.setVisibility(View.GONE);
                anV2.setVisibility(View.GONE);
            } else if (num == 1) {
                anV4.setVisibility(View.GONE);
                anV3.setVisibility(View.GONE);
                anV2.setVisibility(View.GONE);
                anV1.setVisibility(View.GONE);
            }

            View b1 = rootView.findViewById(R.id.bt1);
            View b2 = rootView.findViewById(R.id.bt2);
            View b3 = rootView.findViewById(R.id.bt3);
            View b4 = rootView.findViewById(R.id.bt4);
            View b5 = rootView.findViewById(R.id.bt5);

            // Root-row thumbnails go to onClick, which maps bt1 to bt5 onto pager items 0 to 4.
            b1.setOnClickListener(this);
            b2.setOnClickListener(this);
            b3.setOnClickListener(this);
            b4.setOnClickListener(this);
            b5.setOnClickListener(this);

            // Six or more questions need the extra rows.
            if (num > 5)
                showQuestionPage(num);

            Logger.error(TAG, "");
        }
        // Runs on both first creation and reuse, so flags that changed while the view was away are
        // shown.
        refreshAnswers();

        Logger.warn(TAG, "onCreateView");

        return rootView;
    }

    /**
     * Also redraws checkmarks when the page becomes visible. rootView is null until the first
     * onCreateView, so the guard skips calls that arrive earlier.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.error(TAG, "isVisibleToUser", isVisibleToUser);
        if (null != rootView && isVisibleToUser) {
            refreshAnswers();
        }
    }

    /**
     * Reports the page as shown to PushUtil under TAG; onPause reports it hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        PushUtil.pageShown(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        PushUtil.pageHidden(TAG);
    }

    /**
     * Root-row thumbnails jump the host pager to items 0 to 4; submit checks the flags first.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt1:
                ((DoSubActivity) getActivity()).getPager().setCurrentItem(0);
                break;
            case R.id.bt2:
                ((DoSubActivity) getActivity()).getPager().setCurrentItem(1);
                break;
            case R.id.bt3:
                ((DoSubActivity) getActivity()).getPager().setCurrentItem(2);
                break;
            case R.id.bt4:
                ((DoSubActivity) getActivity()).getPager().setCurrentItem(3);
                break;
            case R.id.bt5:
                ((DoSubActivity) getActivity()).getPager().setCurrentItem(4);
                break;
            case R.id.submit:

                int ans[] = DoSubActivity.rightFlags;
                Logger.info(TAG, "ans", Arrays.toString(ans));

                // Any 0 flag means an unanswered question, and the loop stops at the first one. An
                // empty flags array counts as fully answered.
                boolean hasUnDo = false;
                for (int bit : ans) {
                    if (bit == 0) {
                        hasUnDo = true;
                        break;
                    }
                }
                // With gaps the user confirms in a dialog whose SubmitRunnable calls
                // submitAnswers; otherwise it submits at once. The dialog asks whether to submit
                // with answers still unchosen.
                if (hasUnDo) {
                    DialogHelper.createDialog(getActivity(), null, "您还有未选择的答案，是否提交？", new SubmitRunnable(QuizFragment.this)).show();
                } else {
                    submitAnswers();
                }

                break;
        }

    }

}
