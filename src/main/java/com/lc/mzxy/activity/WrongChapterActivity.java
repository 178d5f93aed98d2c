/*
 * Lists the chapters that hold a user's wrong answers or favourites, both as a flat list and as
 * groups with child chapters. The "type" extra picks the title and the request: wrong chapters for
 * 0 and 1, favourite chapters for 2 and 3. It also picks where a tap leads: types 0 and 2 open
 * WrongAnalysisActivity, types 1 and 3 open DoSubActivity. parseChapters clears and refills the
 * same list objects handed to the adapters in onCreate. Setting needRefresh makes the next
 * onResume reload.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.mzxy.R;
import com.lc.mzxy.adapter.ChapterExpandableAdapter;
import com.lc.mzxy.adapter.ChapterListAdapter;
import com.lc.mzxy.conn.FavChapterAsyGet;
import com.lc.mzxy.conn.WrongChapterAsyGet;
import com.lc.mzxy.model.Lesson;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.AppUtils;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错题集中的章节切换
 * 
 * 
 */
public class WrongChapterActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		ExpandableListView.OnChildClickListener {

	ListView listView;
	ChapterListAdapter listAdapter;
	/**
	 * Every chapter with a nonzero count, in response order; onItemClick indexes into it.
	 */
	List sections;
	/**
	 * Public and static, so code anywhere in the app can mark the lists stale; onResume clears it
	 * before reloading, so one set gives one reload.
	 */
	public static boolean needRefresh;
	ChapterExpandableAdapter expandableAdapter;
	/**
	 * One child list per entry in groups, at the same index; onChildClick looks chapters up here.
	 */
	private ArrayList childLists;
	private ArrayList groups;
	private int type;
	ExpandableListView expandableList;

	/**
	 * Sends the user id and volume id from AppPrefs; WrongChapterCallback receives the reply.
	 */
	private void loadWrongChapters() {
		WrongChapterAsyGet post = new WrongChapterAsyGet(new WrongChapterCallback(this));
		post.user_id = "" + AppPrefs.getUid(this);
		post.volume_id = "" + AppPrefs.getVid(this);
		post.execute(this);
	}

	/**
	 * Rebuilds the flat list and the grouped lists together, so both adapters show the same
	 * chapters. A missing "data" array leaves both empty, and a group without a "section" array
	 * gets an empty child list.
	 */
	void parseChapters(String json) {
		// Clearing first means a reply replaces the old chapters instead of adding to them; if
		// parsing fails partway, whatever was read so far stays.
		try {
			sections.clear();
			groups.clear();
			childLists.clear();
			JSONObject jobj = new JSONObject(json);
			JSONArray data = jobj.optJSONArray("data");
			for (int i = 0; data != null && i < data.length(); i++) {
				JSONObject section = data.optJSONObject(i);
				Lesson group = new Lesson();
				group.groupId = section.optInt("group_id");
				group.groupName = section.optString("group_name");
				groups.add(group);
				JSONArray sa = section.optJSONArray("section");
				ArrayList les = new ArrayList();
				for (int j = 0; sa != null && j < sa.length(); j++) {
					JSONObject sjb = sa.optJSONObject(j);
					Lesson lesson = new Lesson();
					lesson.id = sjb.optInt("section_id");
					lesson.groupId = group.groupId;
					lesson.name = sjb.optString("section_name");
					lesson.count = sjb.optInt("num");
					// A chapter with no questions is logged and left out of both lists, though its
					// group is kept. Example: chapters with num 3 and 0 leave one child, and a
					// group whose only chapter has num 0 shows no children.
					if (lesson.count == 0) {
						Logger.error(tag, "cmc.tosub == 0");
					} else {
						les.add(lesson);
						sections.add(lesson);
					}
				}
				// Added even when empty so childLists stays index-aligned with groups.
				childLists.add(les);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void loadFavoriteChapters() {
		FavChapterAsyGet post = new FavChapterAsyGet(new FavChapterCallback(this));
		post.user_id = "" + AppPrefs.getUid(this);
		post.volume_id = "" + AppPrefs.getVid(this);
		post.execute(this);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The positions index the group's child list, which holds only chapters that parseChapters
		// kept.
		ArrayList item = (ArrayList) childLists.get(groupPosition);

		Lesson cmc = (Lesson) item.get(childPosition);
		Intent intent = null;
		// Same choices as onItemClick. Type 0 puts no type extra, so WrongAnalysisActivity falls
		// back to 0; types 1 and 3 also pass the chapter's question count as tonum.
		if (type == 0) {
			intent = new Intent(this, WrongAnalysisActivity.class);
			intent.putExtra("gid", cmc.groupId);
			intent.putExtra("cid", cmc.id);
			intent.putExtra("title", cmc.name);
		} else if (type == 1) {
			intent = new Intent(this, DoSubActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("tonum", cmc.count);
			intent.putExtra("gid", cmc.groupId);
			intent.putExtra("cid", cmc.id);
			intent.putExtra("title", cmc.name);
		} else if (type == 2) {
			intent = new Intent(this, WrongAnalysisActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("gid", cmc.groupId);
			intent.putExtra("cid", cmc.id);
			intent.putExtra("title", cmc.name);
		} else if (type == 3) {
			intent = new Intent(this, DoSubActivity.class);
			intent.putExtra("type", 3);
			intent.putExtra("tonum", cmc.count);
			intent.putExtra("gid", cmc.groupId);
			intent.putExtra("cid", cmc.id);
			intent.putExtra("title", cmc.name);
		}
		this.startActivity(intent);
		// Returning false tells the ExpandableListView the click was not consumed.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wd_chapter_list);
		titleBar = (ViewTitle) findViewById(R.id.titlebar);
		View btnBack = titleBar.setButtons(TitleButton.BACK);
		btnBack.setOnClickListener(new WrongChapterBackListener(this));
		sections = new ArrayList();
		listView = (ListView) findViewById(R.id.list_chapters);
		listAdapter = new ChapterListAdapter(this, sections);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);
		groups = new ArrayList();
		childLists = new ArrayList();
		expandableList = (ExpandableListView) findViewById(R.id.expandable_chapters);
		expandableAdapter = new ChapterExpandableAdapter(this, groups, childLists);
		expandableList.setAdapter(expandableAdapter);
		expandableList.setOnChildClickListener(this);
		Intent intent = getIntent();
		// Defaults to 0, the wrong-answer analysis mode, when the extra is absent.
		type = intent.getIntExtra("type", 0);
		if (type == 0) {
			titleBar.setTitleName(R.string.title_wronganswer);
		} else if (type == 1) {
			titleBar.setTitleName(R.string.title_wronganswer_selfeval);
		} else if (type == 2) {
			titleBar.setTitleName(R.string.title_favorite);
		} else if (type == 3) {
			titleBar.setTitleName(R.string.title_favorite_selfeval);
		}
		// Types 0 and 1 load wrong-answer chapters, and 2 and 3 load favourite chapters; any other
		// type loads nothing.
		if (AppUtils.isNetworkAvailable(this)) {
			if (type == 0) {
				loadWrongChapters();
			} else if (type == 1) {
				loadWrongChapters();
			} else if (type == 2) {
				loadFavoriteChapters();
			} else if (type == 3) {
				loadFavoriteChapters();
			}
		} else {
			TextView emptyView = (TextView) findViewById(R.id.text_tips_empty);
			emptyView.setText(R.string.tips_client_empty);
			// Without network the tip becomes the flat list's empty view, and no request is made.
			listView.setEmptyView(emptyView);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes sections, the flat list built by parseChapters.
		Lesson cmc = (Lesson) sections.get(position);
		Intent intent = null;
		if (type == 0) {
			intent = new Intent(this, WrongAnalysisActivity.class);
			intent.putExtra("gid", cmc.groupId);
			intent.putExtra("cid", cmc.id);
			intent.putExtra("title", cmc.name);
		} else if (type == 1) {
			intent = new Intent(this, DoSubActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("tonum", cmc.count);
			intent.putExtra("gid", cmc.groupId);
			intent.putExtra("cid", cmc.id);
			intent.putExtra("title", cmc.name);
		} else if (type == 2) {
			intent = new Intent(this, WrongAnalysisActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("gid", cmc.groupId);
			intent.putExtra("cid", cmc.id);
			intent.putExtra("title", cmc.name);
		} else if (type == 3) {
			intent = new Intent(this, DoSubActivity.class);
			intent.putExtra("type", 3);
			intent.putExtra("tonum", cmc.count);
			intent.putExtra("gid", cmc.groupId);
			intent.putExtra("cid", cmc.id);
			intent.putExtra("title", cmc.name);
		}
		this.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared before the reload starts, so a later onResume does not repeat it unless the flag
		// is set again.
		if (needRefresh) {
			needRefresh = false;
			if (type == 2 || type == 3) {
				loadFavoriteChapters();
			} else if (type == 0 || type == 1) {
				loadWrongChapters();
			}
		}
	}

}
