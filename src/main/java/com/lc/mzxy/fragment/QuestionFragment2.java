/*
 * Shows one multiple-choice question inside DoSubActivity's pager. newInstance packs the title,
 * counts, question text and first four answers into the arguments. onCreateView inflates the view
 * once, fills it from those arguments, and keeps it in rootView for reuse. Tapping an option
 * highlights it, writes the choice into DoSubActivity's static arrays at this question's slot, and
 * moves the pager. Option E is a give-up entry that carries no answer id.
 */
package com.lc.mzxy.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.activity.DoSubActivity;
import com.lc.mzxy.model.Answer;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.util.AppUtils;
import com.lc.mzxy.util.Logger;

/**
 *
 * 选择题
 *
 */
public class QuestionFragment2 extends Fragment implements View.OnClickListener {

    private static final String TAG = Logger.getTag(QuestionFragment2.class);

    private View rootView;//缓存Fragment view
    /**
     * 1-based question number from the doNum argument. The shared arrays are indexed by questionNo
     * - 1, and the pager is sent to position questionNo.
     */
    private int questionNo;
    /**
     * Answer ids of options A to D, in order.
     */
    private int[] answers;
    /**
     * Question type from the arguments; the value 7 hides the countdown view.
     */
    private int type;

    /**
     * title : 标题
     * toNum : 题目总数目
     * qc : 题目内容
     */
    public static QuestionFragment2 newInstance(String title, int toNum, int doNum, Exam question, int type) {
        // question.answers must hold at least four entries: indexes 0 to 3 are stored, any further
        // answers are dropped, and fewer throw ArrayIndexOutOfBoundsException.
        QuestionFragment2 f = new QuestionFragment2();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("toNum", toNum);
        args.putInt("doNum", doNum);

        args.putInt("qid", question.questionId);
        args.putInt("type", type);
        Logger.info(TAG, "question.id", question.questionId);
        Answer[] answers = question.answers;
        args.putString("qc", question.content);
        // Ids and texts are parallel arrays, so index k means option A+k in both bindContent and
        // onClick.
        args.putIntArray("answers", new int[] { answers[0].answerId, answers[1].answerId,
                answers[2].answerId, answers[3].answerId });
        args.putStringArray("ac", new String[] { answers[0].content, answers[1].content,
                answers[2].content, answers[3].content });
        f.setArguments(args);
        return f;
    }

    /**
     * Each WebView gets its HTML through AppUtils.loadHtmlContent. Option E shows the localized
     * give-up text instead of an answer.
     */
    private void bindContent(View root, String qc, String[] ac) {
        Logger.error(TAG, "qcontent", qc);
        AppUtils.loadHtmlContent((WebView) root.findViewById(R.id.question), qc);

        AppUtils.loadHtmlContent((WebView) root.findViewById(R.id.option_content_A), ac[0]);
        ((ImageView) root.findViewById(R.id.option_result_A)).setOnClickListener(this);

        AppUtils.loadHtmlContent((WebView) root.findViewById(R.id.option_content_B), ac[1]);
        ((ImageView) root.findViewById(R.id.option_result_B)).setOnClickListener(this);

        AppUtils.loadHtmlContent((WebView) root.findViewById(R.id.option_content_C), ac[2]);
        ((ImageView) root.findViewById(R.id.option_result_C)).setOnClickListener(this);

        AppUtils.loadHtmlContent((WebView) root.findViewById(R.id.option_content_D), ac[3]);
        ((ImageView) root.findViewById(R.id.option_result_D)).setOnClickListener(this);

        AppUtils.loadHtmlContent((WebView) root.findViewById(R.id.option_content_E),
                getString(R.string.txt_give_up));
        ((ImageView) root.findViewById(R.id.option_result_E)).setOnClickListener(this);
        if(type == 7)
            root.findViewById(R.id.count_down).setVisibility(View.GONE);
    }

    /**
     * Exactly one image gets its _check drawable and the other four are reset, so a new tap clears
     * the earlier highlight. An unknown id leaves all five unchanged.
     */
    private void highlightOption(int flag) {
        ImageView optionA = (ImageView)rootView.findViewById(R.id.option_result_A);
        ImageView optionB = (ImageView)rootView.findViewById(R.id.option_result_B);
        ImageView optionC = (ImageView)rootView.findViewById(R.id.option_result_C);
        ImageView optionD = (ImageView)rootView.findViewById(R.id.option_result_D);
        ImageView optionE = (ImageView)rootView.findViewById(R.id.option_result_E);
        switch (flag) {
            case R.id.option_result_A:
                optionA.setImageResource(R.drawable.option_a_result_check);
                optionB.setImageResource(R.drawable.option_b_result);
                optionC.setImageResource(R.drawable.option_c_result);
                optionD.setImageResource(R.drawable.option_d_result);
                optionE.setImageResource(R.drawable.option_e_result);
                break;
            case R.id.option_result_B:
                optionA.setImageResource(R.drawable.option_a_result);
                optionB.setImageResource(R.drawable.option_b_result_check);
                optionC.setImageResource(R.drawable.option_c_result);
                optionD.setImageResource(R.drawable.option_d_result);
                optionE.setImageResource(R.drawable.option_e_result);
                break;
            case R.id.option_result_C:
                optionA.setImageResource(R.drawable.option_a_result);
                optionB.setImageResource(R.drawable.option_b_result);
                optionC.setImageResource(R.drawable.option_c_result_check);
                optionD.setImageResource(R.drawable.option_d_result);
                optionE.setImageResource(R.drawable.option_e_result);
                break;
            case R.id.option_result_D:
                optionA.setImageResource(R.drawable.option_a_result);
                optionB.setImageResource(R.drawable.option_b_result);
                optionC.setImageResource(R.drawable.option_c_result);
                optionD.setImageResource(R.drawable.option_d_result_check);
                optionE.setImageResource(R.drawable.option_e_result);
                break;
            case R.id.option_result_E:
                optionA.setImageResource(R.drawable.option_a_result);
                optionB.setImageResource(R.drawable.option_b_result);
                optionC.setImageResource(R.drawable.option_c_result);
                optionD.setImageResource(R.drawable.option_d_result);
                optionE.setImageResource(R.drawable.option_e_result_check);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // name is used only in the log line below: "null" marks a reused view, otherwise it is the
        // question number.
        String name = null;
        // The view is built once per instance and reused on recreation. It is first detached from
        // its old parent, because Android refuses to add a view that already has one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            name = "null";
        } else {
            // Arguments are read only on first inflation; questionNo, type and answers set here
            // stay with the instance.
            rootView = inflater.inflate(R.layout.fragment_questoin2, null);
            MApplication.scaleHelper.loadView((ViewGroup) rootView);
            TextView title = (TextView) rootView.findViewById(R.id.title);
            TextView bar = (TextView) rootView.findViewById(R.id.bar);
            TextView bar_to = (TextView) rootView.findViewById(R.id.bar_to);

            // 从参数中取出数据
            Bundle bundle = getArguments();
            title.setText(bundle.getString("title"));
            questionNo = bundle.getInt("doNum");
            type = bundle.getInt("type");
            name = questionNo + "";
            bar.setText(name);
            bar_to.setText("/" + bundle.getInt("toNum"));

            answers = bundle.getIntArray("answers");
            bindContent(rootView, bundle.getString("qc"), bundle.getStringArray("ac"));
        }
        Logger.warn(TAG, "onCreateView", name);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        com.a.a.b.a(TAG + questionNo);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.a.a.b.b(TAG + questionNo);
    }

    /**
     * 选择答案
     */
    @Override
    public void onClick(View v) {
        // Highlighting runs for every clicked id before the switch records the choice.
        highlightOption(v.getId());
        switch (v.getId()) {
            case R.id.option_result_A:
                // Example: questionNo 3, tapping B, stores 2 in rightFlags[2] and answers[1] in
                // selectedFlags[2], then calls setCurrentItem(3).
                DoSubActivity.rightFlags[questionNo - 1] = 1;//记录ABCD选择情况
                DoSubActivity.selectedFlags[questionNo - 1] = answers[0];
                break;
            case R.id.option_result_B:
                DoSubActivity.rightFlags[questionNo - 1] = 2;
                DoSubActivity.selectedFlags[questionNo - 1] = answers[1];
                break;
            case R.id.option_result_C:
                DoSubActivity.rightFlags[questionNo - 1] = 3;
                DoSubActivity.selectedFlags[questionNo - 1] = answers[2];
                break;
            case R.id.option_result_D:
                DoSubActivity.rightFlags[questionNo - 1] = 4;
                DoSubActivity.selectedFlags[questionNo - 1] = answers[3];
                break;
            case R.id.option_result_E:
                // Give-up records 5 and -1 where the other options record an answer id.
                DoSubActivity.rightFlags[questionNo - 1] = 5;
                DoSubActivity.selectedFlags[questionNo - 1] = -1;
                break;
            default:
                break;
        }
        ((DoSubActivity) getActivity()).getPager().setCurrentItem(questionNo);
    }

}
