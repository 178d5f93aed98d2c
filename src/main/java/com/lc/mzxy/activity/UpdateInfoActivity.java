/*
 * Lets the user change either the profile name, with its term and exam year, or the password; the
 * "type" extra read in onCreate picks which. onCreate sets mode and hides the rows that do not
 * apply. For the name form it also builds the three selectable years and preselects the year and
 * term stored in AppPrefs. Taps go through onButtonClick, which either moves the term and year
 * highlights or validates the form on the OK button. A valid form is sent as a ModifyAsyPost or
 * ModPwdAsyPost, whose results go to the listener given to it. selectedTerm and selectedYear hold
 * the current choices that submitUserName sends.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.mzxy.R;
import com.lc.mzxy.conn.ModPwdAsyPost;
import com.lc.mzxy.conn.ModifyAsyPost;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.AppUtils;
import com.lc.mzxy.view.DialogHelper;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 修改用户信息
 * 
 */
public class UpdateInfoActivity extends BaseActivity {

	/**
	 * 1 selects the name form; any other value, including 0 when there is no intent, makes OK
	 * submit the password form.
	 */
	private int mode;
	/**
	 * Years shown on the year tabs; onCreate replaces these defaults for the name form, and
	 * selectYearTab reads whatever array is current.
	 */
	private int[] years = new int[] { 2016, 2017, 2018 };
	/**
	 * 1, 2 or 3, matching the tv_ss, tv_ks and tv_zl tabs; sent as the course field.
	 */
	int selectedTerm = 1;
	/**
	 * Initialised from the default array, so it holds 2016 until onCreate or a year tab changes
	 * it.
	 */
	int selectedYear = years[0];
	String userName;

	/**
	 * An empty name only shows a toast and sends nothing; otherwise the user id, term, name and
	 * year go out as strings.
	 */
	private void submitUserName() {
		ModifyAsyPost post = new ModifyAsyPost(new ModifyInfoListener(this));
		EditText editView = (EditText) findViewById(R.id.editText_input);
		userName = editView.getText().toString();
		if (TextUtils.isEmpty(userName)) {
			DialogHelper.showToast(this, R.string.tips_name_empty);
		} else {
			post.id = "" + AppPrefs.getUid(this);
			post.course = "" + selectedTerm;
			post.user_name = userName;
			post.examine_time = "" + selectedYear;
			post.execute(this);
		}
	}

	/**
	 * Highlights the tapped term tab, greys the other two and stores its number; an id that is
	 * none of the three changes nothing.
	 */
	private void selectTermTab(int viewId) {
		TextView cView = (TextView) findViewById(R.id.tv_ss);
		TextView hView = (TextView) findViewById(R.id.tv_ks);
		TextView zView = (TextView) findViewById(R.id.tv_zl);
		if (viewId == R.id.tv_ss) {
			selectedTerm = 1;
			cView.setTextColor(getResources().getColor(R.color.white));
			cView.setBackgroundResource(R.drawable.bg_tab_selected);
			hView.setTextColor(getResources().getColor(R.color.text_color_black_vice));
			hView.setBackgroundResource(R.drawable.bg_tab_nselected);
			zView.setTextColor(getResources().getColor(R.color.text_color_black_vice));
			zView.setBackgroundResource(R.drawable.bg_tab_nselected);
		} else if (viewId == R.id.tv_ks) {
			selectedTerm = 2;
			hView.setTextColor(getResources().getColor(R.color.white));
			hView.setBackgroundResource(R.drawable.bg_tab_selected);
			cView.setTextColor(getResources().getColor(R.color.text_color_black_vice));
			cView.setBackgroundResource(R.drawable.bg_tab_nselected);
			zView.setTextColor(getResources().getColor(R.color.text_color_black_vice));
			zView.setBackgroundResource(R.drawable.bg_tab_nselected);
		} else if (viewId == R.id.tv_zl) {
			selectedTerm = 3;
			zView.setTextColor(getResources().getColor(R.color.white));
			zView.setBackgroundResource(R.drawable.bg_tab_selected);
			hView.setTextColor(getResources().getColor(R.color.text_color_black_vice));
			hView.setBackgroundResource(R.drawable.bg_tab_nselected);
			cView.setTextColor(getResources().getColor(R.color.text_color_black_vice));
			cView.setBackgroundResource(R.drawable.bg_tab_nselected);
		}
	}

	/**
	 * Stores the year at the tab's position in years, so the stored value follows the array built
	 * in onCreate rather than the tab's text.
	 */
	private void selectYearTab(int viewId) {
		TextView cView = (TextView) findViewById(R.id.tv_year_common);
		TextView hView = (TextView) findViewById(R.id.tv_year_m);
		TextView zView = (TextView) findViewById(R.id.tv_year_far);
		if (viewId == R.id.tv_year_common) {
			selectedYear = years[0];
			cView.setTextColor(getResources().getColor(R.color.white));
			cView.setBackgroundResource(R.drawable.bg_tab_selected);
			hView.setTextColor(getResources().getColor(R.color.text_color_black_vice));
			hView.setBackgroundResource(R.drawable.bg_tab_nselected);
			zView.setTextColor(getResources().getColor(R.color.text_color_black_vice));
			zView.setBackgroundResource(R.drawable.bg_tab_nselected);
		} else if (viewId == R.id.tv_year_m) {
			selectedYear = years[1];
			hView.setTextColor(getResources().getColor(R.color.white));
			hView.setBackgroundResource(R.drawable.bg_tab_selected);
			cView.setTextColor(getResources().getColor(R.color.text_color_black_vice));
			cView.setBackgroundResource(R.drawable.bg_tab_nselected);
			zView.setTextColor(getResources().getColor(R.color.text_color_black_vice));
			zView.setBackgroundResource(R.drawable.bg_tab_nselected);
		} else if (viewId == R.id.tv_year_far) {
			selectedYear = years[2];
			zView.setTextColor(getResources().getColor(R.color.white));
			zView.setBackgroundResource(R.drawable.bg_tab_selected);
			hView.setTextColor(getResources().getColor(R.color.text_color_black_vice));
			hView.setBackgroundResource(R.drawable.bg_tab_nselected);
			cView.setTextColor(getResources().getColor(R.color.text_color_black_vice));
			cView.setBackgroundResource(R.drawable.bg_tab_nselected);
		}
	}

	/**
	 * The first failed check shows its toast and stops: any empty field, then a bad length, then a
	 * confirmation that differs. Only the user id and the old and new passwords are sent.
	 */
	private void submitPassword() {
		ModPwdAsyPost post = new ModPwdAsyPost(new ModifyPwdListener(this));
		EditText eText_old = (EditText) findViewById(R.id.editText_old);
		EditText eText_new = (EditText) findViewById(R.id.editText_new);
		EditText eText_new_aga = (EditText) findViewById(R.id.editText_new_again);
		String oldText = eText_old.getText().toString();
		String newText = eText_new.getText().toString();
		String again = eText_new_aga.getText().toString();
		if (TextUtils.isEmpty(oldText) || TextUtils.isEmpty(newText) || TextUtils.isEmpty(again)) {
			DialogHelper.showToast(this, R.string.tips_name_empty);
			return;
		} else {
			// Both bounds are inclusive: 6 and 22 characters pass, while 5 or 23 are rejected.
			if (newText.length() < 6 || newText.length() > 22) {
				DialogHelper.showToast(this, R.string.tips_passwd_neterr);
				return;
			}
			if (!newText.equals(again)) {
				DialogHelper.showToast(this, R.string.tips_passwd_err);
				return;
			}
			post.id = "" + AppPrefs.getUid(this);
			post.user_pass = oldText;
			post.new_pass = newText;
			post.execute(this);
		}
	}

	public void onButtonClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			if (mode == 1) {
				submitUserName();
			} else {
				submitPassword();
			}
		} else if (v.getId() == R.id.tv_year_common) {
			selectYearTab(R.id.tv_year_common);
		} else if (v.getId() == R.id.tv_year_m) {
			selectYearTab(R.id.tv_year_m);
		} else if (v.getId() == R.id.tv_year_far) {
			selectYearTab(R.id.tv_year_far);
		} else if (v.getId() == R.id.tv_ss) {
			selectTermTab(R.id.tv_ss);
		} else if (v.getId() == R.id.tv_ks) {
			selectTermTab(R.id.tv_ks);
		} else if (v.getId() == R.id.tv_zl) {
			selectTermTab(R.id.tv_zl);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifyinfo);
		titleBar = (ViewTitle) findViewById(R.id.titlebar);

		titleBar.setButtons(TitleButton.BACK).setOnClickListener(new UpdateInfoBackClickListener(this));

		View viewEname = findViewById(R.id.item_ets_tips);
		View viewETab = findViewById(R.id.item_tab);
		View eTab = findViewById(R.id.item_ets_tiptabs);
		View lineOne = findViewById(R.id.line_first);
		View lineTwo = findViewById(R.id.line_second);
		View tab = findViewById(R.id.item_tours);

		Intent intent = getIntent();
		if (intent != null) {
			mode = intent.getIntExtra("type", 1);
			if (mode == 1) {
				titleBar.setTitleName(R.string.title_modify_name);
				// Current year as text, e.g. "2016", used both as a number and as the prefix of
				// the date passed to daysUntil.
				String tag = new SimpleDateFormat("yyyy", Locale.CHINA).format(System.currentTimeMillis());
				int baseYear = Integer.parseInt(tag);
				long end = AppUtils.daysUntil(tag + "0607");
				int y = AppPrefs.getYear(this);
				// With baseYear 2016, a stored year of 2015 gives 2015 to 2017 and 2016 gives 2016
				// to 2018. A stored 2017 or 2018 gives 2016 to 2018 while end is positive, and
				// 2017 to 2019 otherwise.
				if (y < baseYear + 1) {
					years = new int[] { y, y + 1, y + 2 };
				} else if (end > 0) {
					years = new int[] { baseYear, baseYear + 1, baseYear + 2 };
				} else {
					years = new int[] { baseYear + 1, baseYear + 2, baseYear + 3 };
				}
				// Resets selectedYear to the new first entry so it never keeps the field default;
				// the loop below may move it to the stored year.
				selectYearTab(R.id.tv_year_common);

				TextView year_c = (TextView) findViewById(R.id.tv_year_common);
				TextView year_m = (TextView) findViewById(R.id.tv_year_m);
				TextView year_f = (TextView) findViewById(R.id.tv_year_far);
				year_c.setText("" + years[0]);
				year_m.setText("" + years[1]);
				year_f.setText("" + years[2]);

				// The name form hides these rows; the password form instead hides the name, term
				// and tours rows.
				eTab.setVisibility(View.GONE);
				lineOne.setVisibility(View.GONE);
				lineTwo.setVisibility(View.GONE);

				EditText eText = (EditText) findViewById(R.id.editText_input);
				eText.setText(AppPrefs.getNickname(this));

				// Selects the tab holding the stored year; if that year is not among the three,
				// the first tab stays selected from above.
				for (int i = 0; i < years.length; i++) {
					if (y == years[i]) {
						selectedYear = y;
						switch (i) {
						case 0:
							selectYearTab(R.id.tv_year_common);
							break;
						case 1:
							selectYearTab(R.id.tv_year_m);
							break;
						case 2:
							selectYearTab(R.id.tv_year_far);
							break;
						}
						break;
					}
				}

				// Restores the stored term, falling back to the first tab for any value outside 1
				// to 3.
				int c = AppPrefs.getCourse(this);
				switch (c) {
				case 1:
					selectTermTab(R.id.tv_ss);
					break;
				case 2:
					selectTermTab(R.id.tv_ks);
					break;
				case 3:
					selectTermTab(R.id.tv_zl);
					break;
				default:
					selectTermTab(R.id.tv_ss);
				}
			} else {
				titleBar.setTitleName(R.string.title_modify_pwd);
				viewEname.setVisibility(View.GONE);
				viewETab.setVisibility(View.GONE);
				tab.setVisibility(View.GONE);
			}
		}
	}
}
