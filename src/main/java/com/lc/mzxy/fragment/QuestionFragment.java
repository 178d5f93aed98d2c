/*
 * Shows one already answered multiple-choice question as a ViewPager page, with the right and
 * chosen answers marked and the worked steps revealed on request. newInstance flattens an Exam
 * into the argument Bundle, and onCreateView reads it back once, builds the view and caches it in
 * rootView. btnMore lists every step at once through showAnalysis. btnMore2 goes through
 * showWrongAnalysis and showStep, which add one step per call and advance stepIndex; goToNext and
 * the step listeners share that index. After content is added, scheduleStep posts a
 * ScrollToBottomTask on the scroll view.
 */
package com.lc.mzxy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.activity.AnalysisActivity;
import com.lc.mzxy.activity.DoSubActivity;
import com.lc.mzxy.activity.KPCardActivity;
import com.lc.mzxy.activity.WrongAnalysisActivity;
import com.lc.mzxy.model.Answer;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.model.Step;
import com.lc.mzxy.model.Topic;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.AppUtils;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 做题页面：做每个题，分析
 */
public class QuestionFragment extends Fragment implements OnClickListener {
	static final String TAG = Logger.getTag(QuestionFragment.class);

	/**
	 * 视图和数据
	 */
	private View rootView;
	private LayoutInflater inflater;
	/**
	 * Step ids in the same order as steps; both are built from one array in newInstance, and
	 * showAnalysis and showStep index them with the same position.
	 */
	private int[] stepIds;
	private ArrayList<Topic> knowledgePoints;
	private ArrayList<Step> steps;
	private String difficulty;// 难度
	private String probability;// 考试概率
	/**
	 * Label of the answer flagged right, or the literal string "null" when no answer was flagged.
	 */
	private String rightAnswer;// 正确答案
	/**
	 * Label of the selected answer, "E" when the question was given up, or the placeholder "空"
	 * when nothing was selected.
	 */
	private String userAnswer;// 用户答案
	private long doTime;// 做题时间
	private long questionTime;// 答题总时间
	int questionId;// 题目的id
	private int type;// 从哪个页面考试

	private int toNum;// 该主题下总共题数量
	private int doNum;// 该主题下做第几题
	/**
	 * Index of the next step showStep will add; it starts at 0, grows by one per showStep call,
	 * and nothing in this class resets it.
	 */
	int stepIndex;// 当前分析步骤
	int oid;
	int userId;
	/**
	 * Assigned at the end of the first onCreateView; scheduleStep posts to it, so it must not run
	 * before that.
	 */
	ScrollView scrollView;

	/**
	 * 初始化 答案显示
	 */
	private void updateAnswerIcons() {

		/**
		 * 改变ABCD地图标，显示正误
		 */
		if (userAnswer.equals("E")) {// 选了E，需要显示为叉
			((ImageView) rootView.findViewById(R.id.answerE))
					.setImageResource(R.drawable.t_ico_wrong);
		} else {
			// A wrong choice gets its error icon here, and the switch below then marks the right
			// answer. "空" matches no case, so a blank answer shows only the right mark.
			if (!userAnswer.equals(rightAnswer)) {// 不是E，且答错，显示为叉
				switch (userAnswer) {
				case "A":
					((ImageView) rootView.findViewById(R.id.answerA))
							.setImageResource(R.drawable.dtk_ico_error);
					break;
				case "B":
					((ImageView) rootView.findViewById(R.id.answerB))
							.setImageResource(R.drawable.dtk_ico_error_l);
					break;
				case "C":
					((ImageView) rootView.findViewById(R.id.answerC))
							.setImageResource(R.drawable.dtk_ico_error_nan);
					break;
				case "D":
					((ImageView) rootView.findViewById(R.id.answerD))
							.setImageResource(R.drawable.dtk_ico_error_d);
					break;

				default:
					break;
				}
			}
		}
		// Runs in every case, including "E". The right option is marked unless rightAnswer is
		// "null" or another label outside A–D.
		switch (rightAnswer) {
		case "A":
			((ImageView) rootView.findViewById(R.id.answerA))
					.setImageResource(R.drawable.dtk_ico_true);
			break;
		case "B":
			((ImageView) rootView.findViewById(R.id.answerB))
					.setImageResource(R.drawable.dtk_ico_true_l);
			break;
		case "C":
			((ImageView) rootView.findViewById(R.id.answerC))
					.setImageResource(R.drawable.dtk_ico_true_nan);
			break;
		case "D":
			((ImageView) rootView.findViewById(R.id.answerD))
					.setImageResource(R.drawable.dtk_ico_true_d);
			break;
		default:
			break;
		}
		/**
		 * 看视频按钮隐藏
		 */
		if (type == 7) {
			// Type 7 is also one of the two types that goToNext sends to AnalysisActivity.
			rootView.findViewById(R.id.viewVideo).setVisibility(View.GONE);
		}
	}

	/**
	 * 显示步骤和题目考点
	 */
	private void showAnalysis() {
		/**
		 * 1. 初始化 layout
		 */
		View titleBar = rootView.findViewById(R.id.layoutTitle);
		LinearLayout kpLayout = (LinearLayout) rootView
				.findViewById(R.id.layoutKp);
		View noteList = rootView.findViewById(R.id.note_list);
		// The title bar and note list are hidden while the topic area is shown; noteList still
		// routes its clicks to onClick, which only shows a toast.
		titleBar.setVisibility(View.GONE);
		kpLayout.setVisibility(View.VISIBLE);
		noteList.setVisibility(View.GONE);
		noteList.setOnClickListener(this);
		/**
		 * 2. 加入题目考点
		 */
		int knum = knowledgePoints == null ? 0 : knowledgePoints.size();
		// 再次点开时先去掉上次加入的考点，免得重复
		kpLayout.removeAllViews();
		// Topics with topicId zero or less are inflated but never added, so they stay off screen;
		// the layout stays VISIBLE even if every topic is skipped.
		if (knum > 0) {
			for (int i = 0; i < knum; i++) {
				Topic kp = knowledgePoints.get(i);
				View kpView = inflater.inflate(R.layout.item_kpoint, null);
				TextView kpTextView = (TextView) kpView
						.findViewById(R.id.kpText);
				kpTextView.setText(kp.title);
				kpTextView.setTextColor(getResources().getColor(R.color.c00));
				TextView kpCard = (TextView) kpView.findViewById(R.id.kpCard);
				TextView doSubTextView = (TextView) kpView
						.findViewById(R.id.btnDoSub);
				final int kpId = kp.topicId;
				final String kpName = kp.title;
				if (kpId > 0) {
					kpLayout.addView(kpView);
					kpCard.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(),
									KPCardActivity.class);
							intent.putExtra("kpname", kpName);
							intent.putExtra("kpid", kpId);
							getActivity().startActivity(intent);
						}
					});
					doSubTextView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(), DoSubActivity.class);
							// The practice screen gets group 8 and type 6, with the topic id used
							// as both kpid and cid; unlike the copies in showWrongAnalysis and
							// showStep, this one also passes bback as true.
							intent.putExtra("gid", 8);
							intent.putExtra("type", 6);
							intent.putExtra("kpid", kpId);
							intent.putExtra("cid", kpId);
							intent.putExtra("title", kpName);
							intent.putExtra("bback", true);
							getActivity().startActivityForResult(intent, 1);
						}
					});
				}
			}
		} else {
			kpLayout.setVisibility(View.GONE);
		}
		/**
		 * 3. 加入解题步骤
		 */
		LinearLayout stepLayout = (LinearLayout) rootView
				.findViewById(R.id.layoutSteps);
		stepLayout.setVisibility(View.VISIBLE);
		// 全部步骤重新列出，不接在已显示的后面
		stepLayout.removeAllViews();
		// Loops over stepIds but reads steps, which have the same length. The i-th title comes
		// from R.array.step_titles, which needs at least as many entries as there are steps.
		for (int i = 0; i < stepIds.length; i++) {
			Step step = steps.get(i);
			View stepItem = inflater.inflate(R.layout.item_step, null);
			stepLayout.addView(stepItem);
			/**
			 * 初始化
			 */
			TextView bodyTextView = (TextView) stepItem
					.findViewById(R.id.stepStem);
			bodyTextView.setText(getResources().getStringArray(R.array.step_titles)[i]);
			/**
			 * 4. 加入解题步骤
			 */
			AppUtils.loadHtmlContent((WebView) stepItem
					.findViewById(R.id.stepTitle), step.condition);
			AppUtils.loadHtmlContent((WebView) stepItem
					.findViewById(R.id.stepBody), step.issue);
			// The answer and the analysis go to their own views, as in showStep.
			AppUtils.loadHtmlContent((WebView) stepItem
					.findViewById(R.id.stepAnswer), step.answer);
			AppUtils.loadHtmlContent((WebView) stepItem
					.findViewById(R.id.stepAnalysis), step.resolve);

		}

		// Queued one second after the full list is built, against 800 ms after a single step in
		// showStep.
		scheduleStep(1000);
	}

	/**
	 * 显示错误解析
	 */
	private void showWrongAnalysis() {
		/**
		 * 1. 初始化 layout
		 */
		View titleBar = rootView.findViewById(R.id.layoutTitle);
		LinearLayout kpLayout = (LinearLayout) rootView
				.findViewById(R.id.layoutKp);
		View noteList = rootView.findViewById(R.id.note_list);
		((TextView) rootView.findViewById(R.id.note_txt)).setText(R.string.same_kp);
		titleBar.setVisibility(View.GONE);
		kpLayout.setVisibility(View.VISIBLE);
		noteList.setVisibility(View.GONE);
		noteList.setOnClickListener(this);
		/**
		 * 2. 加入题目考点
		 */
		int knum = knowledgePoints == null ? 0 : knowledgePoints.size();
		// Drops topic rows from an earlier click, so each call rebuilds the list.
		kpLayout.removeAllViews();
		if (knum > 0) {
			for (int i = 0; i < knum; i++) {
				Topic kp = knowledgePoints.get(i);
				View kpView = inflater.inflate(R.layout.item_kpoint, null);
				TextView kpTextView = (TextView) kpView
						.findViewById(R.id.kpText);
				kpTextView.setText(kp.title);
				kpTextView.setTextColor(getResources().getColor(R.color.c00));
				TextView kpCard = (TextView) kpView.findViewById(R.id.kpCard);
				TextView doSubTextView = (TextView) kpView
						.findViewById(R.id.btnDoSub);
				final int kpId = kp.topicId;
				final String kpName = kp.title;
				if (kpId > 0) {
					kpLayout.addView(kpView);
					kpCard.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(),
									KPCardActivity.class);
							intent.putExtra("kpname", kpName);
							intent.putExtra("kpid", kpId);
							getActivity().startActivity(intent);
						}
					});
					doSubTextView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(), DoSubActivity.class);
							intent.putExtra("gid", 8);
							intent.putExtra("type", 6);
							intent.putExtra("kpid", kpId);
							intent.putExtra("cid", kpId);
							intent.putExtra("title", kpName);
							getActivity().startActivityForResult(intent, 1);
						}
					});
				}
			}
		} else {
			kpLayout.setVisibility(View.GONE);
		}

		/*
		 * 逐步显示解题步骤
		 */
		if (stepIds.length > 0) {
			// oid and userId are filled once, from AppPrefs.getOid and getUid, only when they
			// are still 0.
			if (oid == 0) {
				oid = AppPrefs.getOid(getActivity());
			}
			if (userId == 0) {
				userId = AppPrefs.getUid(getActivity());
			}
			// Every call adds the step at stepIndex; once all steps are shown nothing is added.
			if (stepIndex < stepIds.length) {
				showStep();
			}
		} else {
			// A question without steps only shows this toast and leaves stepIndex at 0.
			DialogHelper.showToast(getActivity(), R.string.nonoview);
		}
	}

	/**
	 * 显示单步骤分析
	 */
	private void showStep() {
		LinearLayout stepLayout = (LinearLayout) rootView
				.findViewById(R.id.layoutSteps);
		stepLayout.setVisibility(View.VISIBLE);

		/**
		 * 1. 加入解题步骤
		 */
		View stepItem = inflater.inflate(R.layout.item_step2, null);
		// The new item goes through the same scaleHelper.loadView call as the root view before it
		// is added.
		MApplication.scaleHelper.loadView((ViewGroup) stepItem);
		stepLayout.addView(stepItem);
		/**
		 * 初始化
		 */
		TextView bodyTextView = (TextView) stepItem
				.findViewById(R.id.stepStem);
		// stepIndex picks the title, the step and its id, so it must be below stepIds.length;
		// showWrongAnalysis and goToNext check that before calling.
		bodyTextView.setText(getResources().getStringArray(R.array.step_titles)[stepIndex]);
		WebView stepBodyWebView = (WebView) stepItem.findViewById(R.id.stepBody);
		WebView stepAnswerWebView = (WebView) stepItem
				.findViewById(R.id.stepAnswer);
		WebView stepAnalysisWebView=(WebView) stepItem.findViewById(R.id.stepAnalysis);
		/**
		 * 2. 初始化指示
		 */
		View btnBody = stepItem.findViewById(R.id.btnBody);
		View btnAnswer = stepItem.findViewById(R.id.btnAnswer);
		View btnAnalysis = stepItem.findViewById(R.id.btnAnalysis);
		View btnHide=stepItem.findViewById(R.id.btnHide);
		View btnNext = stepItem.findViewById(R.id.btnNext);
		View btnSkip = stepItem.findViewById(R.id.btnSkip);
		View btnvoice=stepItem.findViewById(R.id.btnvoice);
		View btnvideo=stepItem.findViewById(R.id.btnvideo);
		
		/**
		 * 3. 加入解题步骤
		 */
		Step step = steps.get(stepIndex);
		int id = stepIds[stepIndex];

		// Each listener gets this fragment, the views it acts on and the step id. The id is read
		// before stepIndex is incremented at the end, so it belongs to this step.
		btnBody.setOnClickListener(new WebShowListener(this, stepBodyWebView,
				id));
		btnAnswer.setOnClickListener(new WebShowInfoListener(this,
				stepAnalysisWebView, btnAnalysis, id));
		btnNext.setOnClickListener(new OptionHideListener(this, btnAnalysis,
				id));
		btnSkip.setOnClickListener(new ViewToggleListener(this, btnHide,
				btnAnalysis, id));
		btnvoice.setOnClickListener(new OptionSkipListener(this, btnHide, id));
		// Only the last step relabels btnvoice; with three steps, that is the call where stepIndex
		// is 2.
		if(stepIndex==stepIds.length-1){
			((TextView)btnvoice).setText(R.string.hide_drop);
		}
		btnvideo.setOnClickListener(new ViewSwitchListener(this, btnAnalysis, btnHide, btnAnswer, stepBodyWebView, stepAnalysisWebView, id));

		AppUtils.loadHtmlContent((WebView) stepItem.findViewById(R.id.stepTitle),
				step.condition);
		AppUtils.loadHtmlContent(stepBodyWebView, step.issue);
		AppUtils.loadHtmlContent(stepAnswerWebView, step.answer);
		AppUtils.loadHtmlContent(stepAnalysisWebView, step.resolve);
		/**
		 * 加入这一步骤的相关知识点
		 */
		LinearLayout kpLayout = (LinearLayout) stepItem
				.findViewById(R.id.layoutStepKps);
		
		// Reads the same step again to fill its own topics into this item's layoutStepKps, not the
		// question-level layoutKp.
		if (steps != null && steps.size() > stepIndex) {
			Step stepTmp = steps.get(stepIndex);
			Logger.info(TAG, "step.id", stepTmp.stepId);
			Topic[] stepKps = stepTmp.knowledgePoints;
			Logger.error(TAG, "kps", Arrays.toString(stepKps));
			// A step whose knowledgePoints is null adds no topic rows; topics with topicId zero or
			// less are skipped below.
			if (stepKps != null) {
				for (Topic kp : stepKps) {
					View kpView = inflater.inflate(R.layout.item_kpoint, null);
					TextView kpTextView = (TextView) kpView
							.findViewById(R.id.kpText);
					kpTextView.setText(kp.title);
					TextView kpCard = (TextView) kpView.findViewById(R.id.kpCard);
					TextView doSubTextView = (TextView) kpView
							.findViewById(R.id.btnDoSub);
					final int kpId = kp.topicId;
					final String kpName = kp.title;
					if (kpId > 0) {
						kpLayout.addView(kpView);
						kpCard.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(getActivity(),
										KPCardActivity.class);
								intent.putExtra("kpname", kpName);
								intent.putExtra("kpid", kpId);
								getActivity().startActivity(intent);
							}
						});
						doSubTextView.setOnClickListener(new OnClickListener() {// do
																				// sub
																				// did
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(getActivity(),
										DoSubActivity.class);
								intent.putExtra("gid", 8);
								intent.putExtra("type", 6);
								intent.putExtra("kpid", kpId);
								intent.putExtra("cid", kpId);
								intent.putExtra("title", kpName);
								getActivity().startActivityForResult(intent, 1);
							}
						});
					}
				}

			}
		}

		// Advances after the item is built. With three steps, three calls leave stepIndex at 3,
		// and later calls from showWrongAnalysis or goToNext add nothing.
		stepIndex++;
		scheduleStep(800);
	}

	/**
	 * 去下一题
	 */
	final void goToNext() {
		// Reveals any remaining step first, and moves the pager only once every step is shown.
		if (stepIndex < stepIds.length) {
			showStep();
		} else if (doNum < toNum) {
			// setCurrentItem receives doNum itself; with doNum 3 of toNum 5, the pager moves to
			// item 3. Types 0 and 7 need an AnalysisActivity host and type 2 a
			// WrongAnalysisActivity host, or the cast throws; other types leave the pager where it
			// is.
			if (type == 0||type==7) {
				((AnalysisActivity) getActivity()).getViewPager().setCurrentItem(doNum);
			} else if (type == 2) {
				((WrongAnalysisActivity) getActivity()).getViewPager()
						.setCurrentItem(doNum);
			}
		} else {
			DialogHelper.showToast(getActivity(), R.string.no_more_question);
		}
	}

	/**
	 * 创建题目解析片段
	 * 
	 * @param title
	 *            标题
	 * @param toNum
	 *            总数
	 * @param doNum
	 *            当前第几题
	 * @param question
	 *            题目
	 * @param type
	 *            来源页面类型
	 * @return 片段
	 */
	public static QuestionFragment newInstance(String title, int toNum,
			int doNum, Exam question, int type) {
		QuestionFragment f = new QuestionFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putInt("type", type);
		args.putInt("toNum", toNum);
		args.putInt("doNum", doNum);
		args.putInt("qid", question.questionId);
		args.putLong("qdotime", question.doTime);
		Logger.error(TAG, "question.doTime", question.doTime);
		args.putString("diff", question.difficulty);
		args.putString("proba", question.probability);
		args.putLong("qtime", question.meanTime);

		Answer[] ans = question.answers;
		// Option ids and contents are read at fixed indices 0 to 3, so answers needs at least four
		// entries, while the label loop covers every entry.
		int anum = ans.length;
		args.putIntArray("answers", new int[] { ans[0].answerId, ans[1].answerId, ans[2].answerId, ans[3].answerId });
		// sa stays "空" when nothing is selected and ra stays "null" when nothing is flagged right.
		// If several entries are flagged, the last one wins.
		String sa = "空";
		String ra = "null";
		for (int i = 0; i < anum; i++) {
			if (ans[i].right == 1) {
				ra = ans[i].label;
			}
			if (ans[i].selected == 1) {
				sa = ans[i].label;
			}
		}
		// Giving up overrides any selection with "E", which updateAnswerIcons marks with the wrong
		// icon.
		if (question.givenUp == 1) {
			sa = "E";
		}
		args.putString("ra", ra);
		args.putString("sa", sa);

		Step[] steps = question.steps;
		ArrayList<Step> list = new ArrayList<Step>();

		Logger.error(TAG, "steps.length", steps.length);
		int[] stepIds = new int[steps.length];
		for (int i = 0; i < steps.length; i++) {
			stepIds[i] = steps[i].stepId;
			list.add(steps[i]);

		}
		// Stored with putSerializable and cast back to ArrayList<Step> in onCreateView.
		args.putSerializable("steplist", list);
		Logger.info(TAG, "Arrays.toString(stepIds)", Arrays.toString(stepIds));
		args.putIntArray("stepIds", stepIds);

		Topic[] kpoints = question.topics;
		// When question.topics is null the "klist" key is left out, and knowledgePoints
		// becomes null when read back; showAnalysis handles that null.
		if (kpoints != null) {
			ArrayList<Topic> kps = new ArrayList<Topic>();
			Collections.addAll(kps, kpoints);
			args.putSerializable("klist", kps);
		}
		args.putString("qc", question.content);
		String[] ac = new String[] { ans[0].content, ans[1].content, ans[2].content, ans[3].content };
		args.putStringArray("ac", ac);
		f.setArguments(args);
		return f;
	}

	/**
	 * 在后台线程记录做题状态
	 * 
	 * @param correntStatus
	 *            做题状态
	 * @param doTime
	 *            该题目已做时间
	 * @param userAnswer
	 *            用户提交的答案
	 */
	void logAsync(int correntStatus, long doTime, int userAnswer) {
		// Each call creates its own single-thread executor for one RecordSaveTask, so the save
		// runs off the calling thread; userAnswer is passed before doTime, unlike the parameter
		// order here.
		ExecutorService exec = Executors.newSingleThreadExecutor();
		exec.execute(new RecordSaveTask(this, correntStatus, userAnswer, doTime));
	}

	void scheduleStep(final long delay) {
		// The task receives this fragment and runs on the scroll view's thread after the delay in
		// milliseconds.
		scrollView.postDelayed(new ScrollToBottomTask(this), delay);
	}

	private void fillQuestion(View rootView, String qcontent, String[] ac) {
		Logger.error(TAG, "qcontent", qcontent);
		AppUtils.loadHtmlContent((WebView) rootView
				.findViewById(R.id.question_content), qcontent);
		AppUtils.loadHtmlContent((WebView) rootView
				.findViewById(R.id.option_A), ac[0]);

		AppUtils.loadHtmlContent((WebView) rootView
				.findViewById(R.id.option_B), ac[1]);

		AppUtils.loadHtmlContent((WebView) rootView
				.findViewById(R.id.option_C), ac[2]);

		AppUtils.loadHtmlContent((WebView) rootView
				.findViewById(R.id.option_D), ac[3]);
		
		// The fifth option slot always shows the R.string.remember_duration text rather than
		// answer content.
		AppUtils.loadHtmlContent((WebView) rootView
				.findViewById(R.id.option_E), getString(R.string.remember_duration));

		TextView answerTextView = (TextView) rootView
				.findViewById(R.id.textOption);
		// Both templates are filled with the same six arguments, in order: right answer, user
		// answer, formatted time, difficulty, probability and the raw questionTime.
		String templateString = userAnswer.equals("空") ? getResources()
				.getString(R.string.answer_blank) : getResources().getString(
				R.string.answer_template);
		// The right answer is always green, and the user's answer is green only when it matches.
		// With right A and user C, A shows green and C red.
		String rightAnswer2 = "<font color='#40c172'>" + rightAnswer + "</font>";
		String userAnswer2 = rightAnswer.equals(userAnswer) ? ("<font color='#40c172'>"
				+ userAnswer + "</font>")
				: ("<font color='#e52d2e'>" + userAnswer + "</font>");
		/*
		 * 做题用时
		 */
		String time=AppUtils.formatDuration(doTime);
		String strHtml = String.format(templateString,
				rightAnswer2, userAnswer2,time,difficulty,probability,questionTime);
		Logger.error(TAG, "strhtml", strHtml);
		answerTextView.setText(Html.fromHtml(strHtml));

		// 显示正确和错误答案
		updateAnswerIcons();
		// Both buttons route to onClick, where their ids choose between showAnalysis and
		// showWrongAnalysis.
		TextView btnMore = (TextView) rootView.findViewById(R.id.btnMore);
		TextView btnMore2 = (TextView) rootView.findViewById(R.id.btnMore2);
		btnMore.setOnClickListener(this);
		btnMore2.setOnClickListener(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		String msg = "null";
		this.inflater = inflater;
		// The view is built only once. On a later call, the cached view is detached from its old
		// parent, because Android rejects adding a view that already has one.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.view_pager_item, null);
			MApplication.scaleHelper.loadView((ViewGroup)rootView);
			
			TextView title = (TextView) rootView.findViewById(R.id.title);
			TextView doNumTxt = (TextView) rootView.findViewById(R.id.topic_selected);
			TextView toNumTxt = (TextView) rootView.findViewById(R.id.topic_all);

			// Arguments come from newInstance. The answer, time, difficulty and probability fields
			// must be set before fillQuestion, which reads them.
			Bundle params = getArguments();
			String exerciseTitle = params.getString("title");
			title.setText(exerciseTitle);
			doTime = params.getLong("qdotime");
			Logger.warn(TAG, "doTime", doTime);
			
			type=params.getInt("type");
			
			doNum = params.getInt("doNum");
			msg = doNum + "";
			doNumTxt.setText(msg);

			toNum = params.getInt("toNum");
			toNumTxt.setText("/" + toNum);
			stepIds = params.getIntArray("stepIds");
			Logger.info(TAG, "Arrays.toString(stepIds)",
					Arrays.toString(stepIds));

			rightAnswer = params.getString("ra");
			userAnswer = params.getString("sa");
			difficulty = params.getString("diff");
			probability = params.getString("proba");
			questionTime = params.getLong("qtime");

			steps = (ArrayList<Step>) params.getSerializable("steplist");

			knowledgePoints = (ArrayList<Topic>) params.getSerializable("klist");
			questionId = params.getInt("qid");

			fillQuestion(rootView, params.getString("qc"),
					params.getStringArray("ac"));
			scrollView = (ScrollView) rootView
					.findViewById(R.id.question_scrollview);
			
		}
		// msg is still "null" when the cached view is reused, so this log shows whether the view
		// was rebuilt.
		Logger.warn(TAG, "onCreateView", msg);
		return rootView;
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// The tag is paired with doNum so every page is tracked on its own; it must match the call
		// in onPause().
		com.a.a.b.a(TAG+doNum);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.a.a.b.b(TAG+doNum);
	}

	@Override
	public void onClick(View id) {
		switch (id.getId()) {
		case R.id.btnMore:
			showAnalysis();
			break;
		case R.id.note_list:
			DialogHelper.showToast(getActivity(), "Add note");
			break;
		case R.id.btnMore2:
			showWrongAnalysis();
			break;
		}
	}
}
