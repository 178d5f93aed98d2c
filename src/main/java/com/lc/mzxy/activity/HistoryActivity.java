/*
 * Lists saved practice records from the local database and reopens one as a result screen.
 * loadRecords reads all histories into the list with an empty-view fallback. A tap rebuilds every
 * question of that record from the database (answers, steps with their knowledge points, and the
 * question's own points), works out a result code per question, collects the questions that were
 * not answered right, and sends it all to SubResultActivity.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lc.mzxy.R;
import com.lc.mzxy.adapter.DetailAdapter;
import com.lc.mzxy.database.RecordDao;
import com.lc.mzxy.model.Answer;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.model.History;
import com.lc.mzxy.model.Step;
import com.lc.mzxy.model.Topic;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

import java.util.ArrayList;
import java.util.Arrays;

public class HistoryActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Positions in this list match the list view positions, which onItemClick depends on.
	 */
	private ArrayList records;
	private DetailAdapter adapter;

	/* 从数据库读取历史记录,用adapter设置listview以显示 */
	private void loadRecords() {
		RecordDao dao = new RecordDao(this);
		dao.open();
		records = dao.getHistories();
		// Each record's title and date are logged only; nothing is changed.
		for (History hm : (ArrayList<History>) records) {
			Logger.info(tag, "hm.title", hm.title);
			Logger.debug(tag, "hm.date", hm.date);
		}
		// The DAO is closed once the list is read, so the adapter works from the list in memory
		// only.
		dao.close();
		ListView lv = (ListView) findViewById(R.id.list);
		adapter = new DetailAdapter(HistoryActivity.this, records);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		lv.setEmptyView(findViewById(R.id.empty));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		titleBar = (ViewTitle) this.findViewById(R.id.title_bar);
		titleBar.setTitleName(R.string.history);
		titleBar.setButtons(
				new TitleButton[] { TitleButton.BACK }).setOnClickListener(
				new HistoryBackListener(this));

		loadRecords();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		History hm = (History) records.get(position);
		int rId = hm.id;
		RecordDao dao = new RecordDao(this);
		dao.open();
		ArrayList qList = dao.getQuestions(rId);

		Logger.error(tag, "qList.size()", qList.size());
		ArrayList wList = new ArrayList();
		// One code per question, in qList order: 0 means no answer was selected, 1 right, 2 wrong,
		// 3 given up.
		int[] resultInt = new int[qList.size()];

		for (int j = 0; j < qList.size(); j++) {
			Exam q = (Exam) qList.get(j);
			ArrayList aList = dao.getAnswers(q.questionId, rId);

			Logger.info(tag, "aList.size()", aList.size());

			resultInt[j] = 0;

			Answer[] ans = new Answer[aList.size()];
			for (int k = 0; k < ans.length; k++) {
				ans[k] = ((Answer) aList.get(k));
				Logger.warn(tag, "ans[k].selected--->ans[k].right",
						ans[k].selected + "--->" + ans[k].right);
				// Each selected answer overwrites the code, so the last selected answer decides
				// it; for answers selected-right then selected-wrong the code goes 1 then 2 and
				// ends at 2. An unselected answer leaves it as it is.
				if ((ans[k].selected == 1) && (ans[k].right == 1))
					resultInt[j] = 1;
				else if (ans[k].selected == 1)
					resultInt[j] = 2;

			}
			q.answers = ans;
			ArrayList sList = dao.getSteps(q.questionId);
			Step[] steps = new Step[sList.size()];
			for (int i = 0; i < steps.length; i++) {
				steps[i] = ((Step) sList.get(i));
				ArrayList cList1 = dao.getPointsBySid(steps[i].stepId);
				Topic[] contents1 = new Topic[cList1.size()];
				for (int j1 = 0; j1 < contents1.length; j1++) {
					contents1[j1] = ((Topic) cList1.get(j1));
				}
				steps[i].knowledgePoints = contents1;
			}
			q.steps = steps;
			ArrayList cList = dao.getPoints(q.questionId);
			Topic[] contents = new Topic[cList.size()];
			for (int i = 0; i < contents.length; i++) {
				contents[i] = ((Topic) cList.get(i));
			}
			q.topics = contents;
			// A question given up (givenUp 1) is added to wList here. Since its code is 3, the next
			// check never adds it a second time.
			if (q.givenUp == 1) {
				resultInt[j] = 3;
				wList.add(q);
			}
			// Questions with code 0 or 2 join the wrong list, so wList holds every question not
			// answered right.
			if ((resultInt[j] == 0)
					|| (resultInt[j] == 2))
				wList.add(q);
		}
		dao.close();

		// 调用页面
		Intent detailIntent = new Intent(HistoryActivity.this,
				SubResultActivity.class);
		detailIntent.putExtra("gid", hm.groupId);
		detailIntent.putExtra("cid", hm.sectionId);
		detailIntent.putExtra("qu", qList);
		detailIntent.putExtra("wl", wList);
		detailIntent.putExtra("title", hm.title);
		// Type -1 is passed along with the record's counts and times; resultInt lines up with
		// qList index by index.
		detailIntent.putExtra("type", -1);
		detailIntent.putExtra("rnum", hm.rightCount);

		detailIntent.putExtra("dotime", hm.doTime);
		detailIntent.putExtra("exedate", hm.practiceDate);

		detailIntent.putExtra("rint", resultInt);
		Logger.warn(tag, "resultInt", Arrays.toString(resultInt));
		startActivity(detailIntent);
	}
}
