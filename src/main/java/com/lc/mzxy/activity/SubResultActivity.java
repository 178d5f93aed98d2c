/*
 * Shows the outcome of a finished exercise, grades it when needed, uploads it and stores it
 * locally. onCreate reads the questions, the wrong list, counts, times and result codes from the
 * Intent, then calls fillViews. If no right count was passed, fillViews first grades with
 * checkAnswers from DoSubActivity.selectedFlags and elapsedTimes. It then paints the first five
 * icons, fills further blocks of five through setupPage and setupPageIcons, uploads attempts for
 * some types and writes everything through RecordDao. Clicks open AnalysisActivity for all
 * questions, for one question or for the wrong ones.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.mzxy.R;
import com.lc.mzxy.conn.ResultAsyPost;
import com.lc.mzxy.database.RecordDao;
import com.lc.mzxy.model.Answer;
import com.lc.mzxy.model.Attempt;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.model.History;
import com.lc.mzxy.model.Step;
import com.lc.mzxy.model.Topic;
import com.lc.mzxy.service.UploadServcie;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.AppUtils;
import com.lc.mzxy.util.JsonExporter;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 提交成功结果及答题解析入口
 */
public class SubResultActivity extends BaseActivity implements View.OnClickListener {

	String exerciseTitle;
	/**
	 * Per-question result codes in the same order as questions: 1 right, 2 wrong, 3 given up, 0
	 * not answered; taken from the "rint" extra or built by checkAnswers.
	 */
	private int[] results;

	int groupId;
	int courseId;
	ArrayList questions;

	/**
	 * -1 means the "rnum" extra was absent, which makes fillViews grade the answers itself.
	 */
	private int rightCount;
	/**
	 * Formatted total time; when "dotime" is absent it stays null and fillViews sums the
	 * per-question times.
	 */
	private String doTime;
	private String practiceDate;

	/** 考试类型 */
	int resultType;
	/**
	 * One Attempt per question, built only by checkAnswers and serialized by uploadResult.
	 */
	private ArrayList answerRecords;
	/**
	 * Questions answered wrong, left blank or given up; starts as the "wl" extra, or an empty
	 * list, and checkAnswers appends to it.
	 */
	private ArrayList wrongQuestions;

	/**
	 * 根据不同的数据来设置显示结果
	 */
	private void fillViews() {
		int size = questions.size();
		TextView viewTitle = (TextView) this.findViewById(R.id.tv_result_title);
		TextView tv_count = (TextView) this.findViewById(R.id.tv_result_count);
		TextView tv_count2 = (TextView) this.findViewById(R.id.tv_result_count2);
		TextView tv_times = (TextView) this.findViewById(R.id.tv_result_times);
		TextView tv_time = (TextView) this.findViewById(R.id.tv_result_time);

		viewTitle.setText("练习名称："+exerciseTitle);
		tv_count.setText("道/"+size+"道");
		tv_count2.setText(size+"道题");
		if (null==practiceDate) {
			practiceDate=AppUtils.formatDateTime(System.currentTimeMillis());
		}
		tv_times.setText("练习时间："+practiceDate);

		View rowOne = findViewById(R.id.rl_sub_question_1);
		View rowTwo = findViewById(R.id.rl_sub_question_2);
		View rowThree = findViewById(R.id.rl_sub_question_3);
		View rowFour = findViewById(R.id.rl_sub_question_4);

		// Row k (one to four) is hidden when k is at least size, so size 2 hides rows two to four;
		// size 0 and sizes of 5 or more hide none.
		if (size==4) {
			rowFour.setVisibility(View.GONE);
		}else if (size==3) {
			rowFour.setVisibility(View.GONE);
			rowThree.setVisibility(View.GONE);
		}else if (size==2) {
			rowFour.setVisibility(View.GONE);
			rowThree.setVisibility(View.GONE);
			rowTwo.setVisibility(View.GONE);
		}else if (size==1){
			rowFour.setVisibility(View.GONE);
			rowThree.setVisibility(View.GONE);
			rowTwo.setVisibility(View.GONE);
			rowOne.setVisibility(View.GONE);
		}

		ImageView reb1 = (ImageView) this.findViewById(R.id.sub_img_1);
		ImageView reb2 = (ImageView) this.findViewById(R.id.sub_img_2);
		ImageView reb3 = (ImageView) this.findViewById(R.id.sub_img_3);
		ImageView reb4 = (ImageView) this.findViewById(R.id.sub_img_4);
		ImageView reb5 = (ImageView) this.findViewById(R.id.sub_img_5);
		// 跳转到解析，所有题目模式
		reb1.setOnClickListener(this);
		reb2.setOnClickListener(this);
		reb3.setOnClickListener(this);
		reb4.setOnClickListener(this);
		reb5.setOnClickListener(this);

		// Grading has to run before results is read further down, because checkAnswers is what
		// creates results and answerRecords when "rnum" was not passed.
		if (-1 == rightCount) {
			rightCount = checkAnswers();//答对的题数
		}
		TextView tv_cc = (TextView) this.findViewById(R.id.tv_result_cc);
		TextView tv_rt = (TextView) this.findViewById(R.id.tv_result_rt);
		tv_cc.setText(rightCount + "");// 答对题数

		// When "dotime" was not passed, the total is summed from DoSubActivity.elapsedTimes. That
		// array is indexed the same as questions, and each question's doTime is overwritten
		// with its own elapsed time.
		if (null==doTime) {
			long totalTime=0;
			// Reads elapsedTimes by question index, so that array must be at least as long as
			// questions.
			for (int i = 0; i < questions.size(); i++) {
				long timeS = DoSubActivity.elapsedTimes[i];
				Exam question = (Exam) questions.get(i);
				question.doTime=timeS;
				Logger.error(tag, "question.doTime", question.doTime);
				totalTime+=timeS;
			}
			doTime = AppUtils.formatDuration(totalTime);
		}
		tv_rt.setText(doTime);

		// Only the first five codes are painted here, and code 0 leaves the icon unchanged; the
		// later blocks are painted by setupPageIcons.
		int rightLen = results.length;
		int baseLen = rightLen > 5 ? 5 : rightLen;
		for (int i = 0; i < baseLen; i++) {
			if (results[i] == 1) {
				// 回答正确
				if ((0 == i))
					reb1.setImageResource(R.drawable.right);
				else if (1 == i)
					reb2.setImageResource(R.drawable.right);
				else if (2 == i)
					reb3.setImageResource(R.drawable.right);
				else if (3 == i)
					reb4.setImageResource(R.drawable.right);
				else if (4 == i)
					reb5.setImageResource(R.drawable.right);
			} else if (results[i] == 2) {
				// 回答错误
				if (0 == i)
					reb1.setImageResource(R.drawable.wrong);
				else if (1 == i)
					reb2.setImageResource(R.drawable.wrong);
				else if (2 == i)
					reb3.setImageResource(R.drawable.wrong);
				else if (3 == i)
					reb4.setImageResource(R.drawable.wrong);
				else if (4 == i)
					reb5.setImageResource(R.drawable.wrong);
			} else if (results[i] == 3) {
				// 没有答案
				if (0 == i)
					reb1.setImageResource(R.drawable.noanswer);
				else if (1 == i)
					reb2.setImageResource(R.drawable.noanswer);
				else if (2 == i)
					reb3.setImageResource(R.drawable.noanswer);
				else if (3 == i)
					reb4.setImageResource(R.drawable.noanswer);
				else if (4 == i)
					reb5.setImageResource(R.drawable.noanswer);
			}
		}

		// Six or more questions need extra blocks; setupPage lays them out and wires clicks, and
		// setupPageIcons paints their icons.
		if (size > 5) {
			setupPage(size);
			setupPageIcons(size);
		}

		// 指定类型才上传练习结果
		boolean upload=resultType == 0
				|| resultType == 1
				|| resultType == 3
				|| resultType == 6;
		// Types 0, 1, 3, 6 and 7 upload; because "type" defaults to 0, a missing extra still
		// uploads.
		if (upload || resultType == 7) {
			uploadResult();//上传练习结果
		}

		// A type of -1 skips the local save entirely.
		if (-1 != resultType) {//只有存在有用的类型才保存数据库
			RecordDao db = new RecordDao(SubResultActivity.this);
			db.open();//开启数据库
			History subject = new History();
			subject.groupId = groupId;
			subject.sectionId = courseId;
			subject.title = exerciseTitle;
			subject.date = AppUtils.formatChineseDate(System.currentTimeMillis());
			subject.practiceDate=practiceDate;
			subject.total = questions.size();
			subject.rightCount = rightCount;
			subject.difficulty = "较难";
			subject.doTime = doTime;
			// The new history row id is stamped on every question and answer saved below so they
			// link back to this attempt.
			int lastId = (int) db.insertHistory(subject);//保存做题结果信息到历史表

			for (Object c : questions) {
				Exam question = (Exam)c;
				question.historyId=lastId;
				db.insertQuestion(question);// 保存已经做过的题目
				for (Answer answer : question.answers) {
					answer.historyId=lastId;
					db.insertAnswer(answer);//保存答案记录
				}
				Step[] steps=question.steps;
				for (int u = 0; u < steps.length; u++) {
					Step step=steps[u];
					//保存分析步骤
					if (!db.hasSteps(step.stepId)) {
						db.insertStep(step);

						//保存步骤的考点
						if (null!=step.knowledgePoints) {
							for (Topic topic: step.knowledgePoints) {
								db.insertPoint(topic);
							}
						}
					}
				}

				//保存考点
				for (Topic point : question.topics) {
					// A point is skipped when its question id and topic id pair is already stored.
					if (!db.hasPoint(point.questionId, point.topicId)) {
						db.insertPoint(point);//保存考点
					}
				}
			}
			// The database is closed only after all inserts are done.
			db.close();
		}
	}

	/**
	 * 设置分页显示的解析题目, mark为页数-1，remainder为余数
	 * @param size
	 */
	private void setupPage(int size) {
		// Worked example for size 12: mark 2, remainder 2, base 10. mark 2 first recurses with 10,
		// giving mark 1, remainder 0 and base 5, which fills the second block with questions 6 to
		// 10; the third block then gets labels 11 to 15.
		int mark = (size - 1) / 5;
		int remainder = size % 5;
		int base = mark * 5;

		Logger.error(tag, "mark", mark);
		Logger.warn(tag, "remainder", remainder);

		View rowTo= findViewById(R.id.rl_sub_question_two);
		if (mark==1) {
			rowTo=findViewById(R.id.rl_sub_question_two);
		}else if (mark==2) {
			setupPage(base);
			rowTo=findViewById(R.id.rl_sub_question_three);
		}
		// The chosen block starts hidden in the layout or may be, so it is shown before filling.
		rowTo.setVisibility(View.VISIBLE);

		View rowOne2 = rowTo.findViewById(R.id.rl_sub_question_1);
		View rowTwo2 = rowTo.findViewById(R.id.rl_sub_question_2);
		View rowThree2 = rowTo.findViewById(R.id.rl_sub_question_3);
		View rowFour2 = rowTo.findViewById(R.id.rl_sub_question_4);

		// The cases fall through on purpose: remainder r hides rows r to four, and remainder 0
		// means a full block of five with nothing hidden.
		switch (remainder) {
		case 1:
			rowOne2.setVisibility(View.GONE);
		case 2:
			rowTwo2.setVisibility(View.GONE);
		case 3:
			rowThree2.setVisibility(View.GONE);
		case 4:
			rowFour2.setVisibility(View.GONE);
		default:
			break;
		}

		TextView reo1 = (TextView) rowTo.findViewById(R.id.sub_txt_1);
		TextView reo2 = (TextView) rowTo.findViewById(R.id.sub_txt_2);
		TextView reo3 = (TextView) rowTo.findViewById(R.id.sub_txt_3);
		TextView reo4 = (TextView) rowTo.findViewById(R.id.sub_txt_4);
		TextView reo5 = (TextView) rowTo.findViewById(R.id.sub_txt_5);

		// Labels are 1-based question numbers, base + 1 to base + 5.
		reo1.setText(base + 1 + "");
		reo2.setText(base + 2 + "");
		reo3.setText(base + 3 + "");
		reo4.setText(base + 4 + "");
		reo5.setText(base + 5 + "");

		View reb1 = rowTo.findViewById(R.id.sub_img_1);
		View reb2 = rowTo.findViewById(R.id.sub_img_2);
		View reb3 = rowTo.findViewById(R.id.sub_img_3);
		View reb4 = rowTo.findViewById(R.id.sub_img_4);
		View reb5 = rowTo.findViewById(R.id.sub_img_5);

		// 跳转到解析，所有题目模式
		bindPageClick(reb1, base);
		bindPageClick(reb2, base + 1);
		bindPageClick(reb3, base + 2);
		bindPageClick(reb4, base + 3);
		bindPageClick(reb5, base + 4);
	}

	private void bindPageClick(View view, int pos) {
		view.setOnClickListener(new SubResultItemClickListener(this, pos));
	}

	/**
	 * 设置分页显示的解析题目图标
	 * @param size
	 */
	private void setupPageIcons(int size) {
		// Same block arithmetic and recursion as setupPage, so the icons match the block that
		// setupPage laid out.
		int mark = (size - 1) / 5;
		int remainder = size % 5;
		int base = mark * 5;

		Logger.error(tag, "mark", mark);
		Logger.warn(tag, "remainder", remainder);

		View rowTo= findViewById(R.id.rl_sub_question_two);
		if (mark==1) {
			rowTo=findViewById(R.id.rl_sub_question_two);
		}else if (mark==2) {
			setupPageIcons(base);
			rowTo=findViewById(R.id.rl_sub_question_three);
		}
		rowTo.setVisibility(View.VISIBLE);

		ImageView reb1 = (ImageView) rowTo.findViewById(R.id.sub_img_1);
		ImageView reb2 = (ImageView) rowTo.findViewById(R.id.sub_img_2);
		ImageView reb3 = (ImageView) rowTo.findViewById(R.id.sub_img_3);
		ImageView reb4 = (ImageView) rowTo.findViewById(R.id.sub_img_4);
		ImageView reb5 = (ImageView) rowTo.findViewById(R.id.sub_img_5);

		int[] results = this.results;
		// Remainder 0 means a full block of five; for size 12 the third block loops over i = 10
		// and 11.
		int remainIndex = remainder == 0 ? 5 : remainder;
		for (int i = base; i < base + remainIndex; i++) {
			// In these blocks only codes 1 and 2 change an icon; other codes keep the layout's
			// icon.
			if (results[i] == 1) {
				// 回答正确
				if ((base == i))
					reb1.setImageResource(R.drawable.right);
				else if (base + 1 == i)
					reb2.setImageResource(R.drawable.right);
				else if (base + 2 == i)
					reb3.setImageResource(R.drawable.right);
				else if (base + 3 == i)
					reb4.setImageResource(R.drawable.right);
				else if (base + 4 == i)
					reb5.setImageResource(R.drawable.right);
			} else if (results[i] == 2) {
				// 回答错误
				if (base == i)
					reb1.setImageResource(R.drawable.wrong);
				else if (base + 1 == i)
					reb2.setImageResource(R.drawable.wrong);
				else if (base + 2 == i)
					reb3.setImageResource(R.drawable.wrong);
				else if (base + 3 == i)
					reb4.setImageResource(R.drawable.wrong);
				else if (base + 4 == i)
					reb5.setImageResource(R.drawable.wrong);
			}
		}
	}

	/** 根据类型计算难度，默认为1 */
	private int getDifficulty() {
		// Type 1 maps to 2, 3 to 3, 6 to 5 and 7 to 4; any other type, including the default 0,
		// gives 1.
		int difficulty = 1;
		switch (resultType) {
		case 1:
			difficulty=2;
			break;
		case 3:
			difficulty=3;
			break;
		case 6:
			difficulty=5;
			break;
		case 7:
			difficulty=4;
			break;
		default:
			break;
		}
		return difficulty;
	}

	/**
	 * 检测结果的正确性
	 * @return 答对题数
	 */
	private int checkAnswers() {
		int rightCount = 0;// 答对题数
		// selectedFlags and elapsedTimes are indexed like questions, so both must be at least
		// questions.size() long; results takes its length from selectedFlags.
		int[] anIds = DoSubActivity.selectedFlags;
		int lenIds = anIds.length;
		results = new int[lenIds];
		Logger.error(tag, "checkResult--->anIds", Arrays.toString(anIds));
		answerRecords=new ArrayList();

		int difficulty=getDifficulty();

		int question_len = questions.size();
		for (int i = 0; i < question_len; i++) {
			// Each attempt carries the user and volume ids from AppPrefs, the course as section
			// and the question's elapsed time.
			Attempt attemptRecord = new Attempt();
			Exam question=(Exam) questions.get(i);
			attemptRecord.difficulty = difficulty;
			attemptRecord.userId = AppPrefs.getUid(this);
			attemptRecord.volumeId = AppPrefs.getVid(this);
			attemptRecord.sectionId = courseId;
			attemptRecord.questionId = question.questionId;
			attemptRecord.time = DoSubActivity.elapsedTimes[i];
			question.doTime = DoSubActivity.elapsedTimes[i];//设置回答问题耗时
			int anId = anIds[i];
			Answer[] answers=question.answers;
			int len = answers.length;
			// A matching answer id marks that answer selected and copies its right flag. right ==
			// 1 counts as correct (code 1), anything else adds the question to wrongQuestions
			// (code 2). The break stops at the first match.
			for (int k = 0; k < len; k++) {
				Answer answer = answers[k];
				Logger.info(tag, "checkResult--->answers[j]", answer);
				if (anId==answer.answerId) {
					answer.selected= 1;//标记已回答
					attemptRecord.answerId=answer.answerId;
					attemptRecord.right=answer.right;
					Logger.warn(tag, "User choose this answer!", answer.answerId+":"+answer.right);
					if (1 == answer.right) {//做题结果 right=1回答正确
						rightCount++;
						results[i] = 1;
					} else {
						wrongQuestions.add(question);
						results[i] = 2;
					}
					break;
				}
			}

			// Flag 0 is not answered (code 0); flag -1 is given up (code 3), marked by givenUp on
			// the question and right = 2 on the attempt. Example: flags {12, 0, -1}, where answer
			// 12 of the first question has right 1, give results {1, 0, 3}, a count of 1 and two
			// wrong entries.
			if (0 == anId) {//没有作答
				wrongQuestions.add(question);
				results[i] = 0;
			}else if (-1 == anId) {//没有答案
				wrongQuestions.add(question);
				results[i] = 3;
				question.givenUp=1;
				attemptRecord.right=2;
			}

			answerRecords.add(attemptRecord);
		}
		return rightCount;
	}

	private void uploadResult() {
		// The POST runs asynchronously, and ResultPostListener receives its reply.
		ResultAsyPost raPost=new ResultAsyPost(new ResultPostListener(this));
		String data=JsonExporter.toAttemptsJson(answerRecords);
		raPost.data=data;
		Logger.warn(tag, "resultAsyPost.data", raPost.data);
		raPost.execute(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_subresult);

		// 接收传过来的参数
		Intent intent = getIntent();
		if (null != intent) {
			// Extras arrive as raw serialized lists; gid and cid default to 1, type to 0 and rnum
			// to -1.
			questions = (ArrayList) intent.getSerializableExtra("qu");
			wrongQuestions = (ArrayList) intent.getSerializableExtra("wl");
			exerciseTitle = intent.getStringExtra("title");
			practiceDate=intent.getStringExtra("exedate");
			groupId = intent.getIntExtra("gid", 1);
			courseId = intent.getIntExtra("cid", 1);
			resultType = intent.getIntExtra("type", 0);
			rightCount = intent.getIntExtra("rnum", -1);
			doTime = intent.getStringExtra("dotime");
			results=intent.getIntArrayExtra("rint");

			Logger.warn(tag, "type", resultType);
			// Reads questions.get(0), so "qu" must hold at least one question.
			Logger.debug(tag, "question.id", ((Exam)questions.get(0)).questionId);
			Logger.info(tag, "Arrays answersIds", Arrays.toString(DoSubActivity.selectedFlags));
		}
		// Must run before fillViews because checkAnswers appends to this list.
		if (wrongQuestions==null) {
			wrongQuestions=new ArrayList();
		}

		titleBar = (ViewTitle) this.findViewById(R.id.r_title);
		titleBar.setTitleName(R.string.exercise_do_result);
		titleBar.setButtons(new TitleButton[]{TitleButton.BACK})
				.setOnClickListener(new SubResultBackClickListener(this));
		TextView btnWrong = (TextView) this.findViewById(R.id.sub_qresult_wrong);
		TextView btnAll = (TextView) this.findViewById(R.id.sub_qresult_all);
		btnWrong.setOnClickListener(this);
		btnAll.setOnClickListener(this);

		fillViews();
	}

	@Override
	protected void onDestroy() {
		// UploadServcie is started each time this screen is destroyed, before the superclass
		// teardown.
		startService(new Intent(this,UploadServcie.class));
		super.onDestroy();
	}


	@Override
	public void onClick(View v) {
		// Title and type go to every target. The five first-block icons pass itemid 0 to 4 as the
		// question to open; icons in later blocks use SubResultItemClickListener instead.
		Intent intent = new Intent(this, AnalysisActivity.class);
		intent.putExtra("title", exerciseTitle);// 标题传过去
		intent.putExtra("type", resultType);// 类型传过去
		switch (v.getId()) {
			case R.id.sub_img_1:
				// 跳转到解析第一页
				intent.putExtra("all", true);
				intent.putExtra("allist", questions);// 题目列表传过去
				intent.putExtra("gid", groupId);// 组卷ID传过去
				intent.putExtra("cid", courseId);// 课程ID传过去
				intent.putExtra("itemid", 0);// 从列表选择跳转到哪个题目
				startActivity(intent);
				break;

			case R.id.sub_img_2:
				// 跳转到解析第二页
				intent.putExtra("all", true);
				intent.putExtra("allist", questions);// 题目列表传过去
				intent.putExtra("gid", groupId);// 组卷ID传过去
				intent.putExtra("cid", courseId);// 课程ID传过去
				intent.putExtra("itemid", 1);// 从列表选择跳转到哪个题目
				startActivity(intent);
				break;

			case R.id.sub_img_3:
				// 跳转到解析第三页
				intent.putExtra("all", true);
				intent.putExtra("allist", questions);// 题目列表传过去
				intent.putExtra("gid", groupId);// 组卷ID传过去
				intent.putExtra("cid", courseId);// 课程ID传过去
				intent.putExtra("itemid", 2);// 从列表选择跳转到哪个题目
				startActivity(intent);
				break;

			case R.id.sub_img_4:
				// 跳转到解析第四页
				intent.putExtra("all", true);
				intent.putExtra("allist", questions);// 题目列表传过去
				intent.putExtra("gid", groupId);// 组卷ID传过去
				intent.putExtra("cid", courseId);// 课程ID传过去
				intent.putExtra("itemid", 3);// 从列表选择跳转到哪个题目
				startActivity(intent);
				break;

			case R.id.sub_img_5:
				// 跳转到解析第五页
				intent.putExtra("all", true);
				intent.putExtra("allist", questions);// 题目列表传过去
				intent.putExtra("gid", groupId);// 组卷ID传过去
				intent.putExtra("cid", courseId);// 课程ID传过去
				intent.putExtra("itemid", 4);// 从列表选择跳转到哪个题目
				startActivity(intent);
				break;

			case R.id.sub_qresult_wrong:
				// 跳转到解析错题模式
				if (rightCount == questions.size()) {
					DialogHelper.showToast(SubResultActivity.this, R.string.msg_correct_all);
				} else {
					intent.putExtra("all", false);
					intent.putExtra("wrongid", wrongQuestions);// 错误题目列表传过去
					intent.putExtra("gid", groupId);// 组卷ID传过去
					intent.putExtra("cid", courseId);// 课程ID传过去
					startActivity(intent);
				}
				break;

			case R.id.sub_qresult_all:
				// 跳转到解析全部题目模式
				intent.putExtra("all", true);
				// No itemid is passed here, unlike the icon clicks.
				intent.putExtra("allist", questions);// 题目列表传过去
				intent.putExtra("gid", groupId);// 组卷ID传过去
				intent.putExtra("cid", courseId);// 课程ID传过去
				startActivity(intent);
				break;

			default:
				break;
		}
	}

}
