/*
 * Bottom-tab host. Each of the four tab views calls onClick, which resets every tab to its
 * inactive look and hides every fragment already created. It then highlights the tapped tab, sets
 * the title, and adds that tab's fragment on first use or shows the existing one, all in one
 * transaction. Fragments are tagged so onCreate can recover them after recreation before it
 * selects tab one.
 */
package com.lc.mzxy.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.mzxy.R;
import com.lc.mzxy.fragment.ChapterFragment;
import com.lc.mzxy.fragment.MineFragment;
import com.lc.mzxy.fragment.RankingFragment;
import com.lc.mzxy.fragment.ReviewFragment;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

public class NavigationActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView;
	/**
	 * Null until setTabListener is called; onActivityResult checks for that before calling it.
	 */
	private ActionCallback tabListener;
	private View firstTab;
	private View secondTab;
	private View thirdTab;
	private View fourthTab;

	/**
	 * Each fragment field stays null until its tab is first opened or the fragment is found by tag
	 * in onCreate.
	 */
	private Fragment firstFragment;
	private Fragment secondFragment;
	private Fragment thirdFragment;
	private Fragment fourthFragment;
	private View settingButton;

	private void hideFragment(FragmentTransaction ft, Fragment f) {
		if (f != null)
			ft.hide(f);
	}

	/**
	 * Expects the tab to be a ViewGroup with an ImageView at child 0 and a TextView at child 1.
	 * Any other layout throws inside the try, the error is printed, and the rest of the styling is
	 * skipped.
	 */
	private void setTabStyle(View tab, int drawableId, int color) {
		try {
			ViewGroup viewGroup = (ViewGroup) tab;
			((ImageView) viewGroup.getChildAt(0)).setImageResource(drawableId);
			((TextView) viewGroup.getChildAt(1)).setTextColor(color);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTabListener(ActionCallback tabListener) {
		this.tabListener = tabListener;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.error(logTag, "onActivityResult", resultCode);

		// Only RESULT_OK reaches the callback, and only if one has been registered; the request
		// code is ignored.
		if (resultCode == RESULT_OK&&tabListener!=null)
				tabListener.onAction();
	}

	@Override
	public void onClick(View v) {
		// Every tab is first reset to its "_0" icon and content color, so only the tapped tab ends
		// up highlighted.
		setTabStyle(firstTab, R.mipmap.ic_tab_chapter_0,
				getResources().getColor(R.color.content));
		setTabStyle(secondTab, R.mipmap.ic_tab_reviews_0,
				getResources().getColor(R.color.content));
		setTabStyle(thirdTab, R.mipmap.ic_tab_rank_0,
				getResources().getColor(R.color.content));
		setTabStyle(fourthTab, R.mipmap.ic_tab_my_0,
				getResources().getColor(R.color.content));
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		hideFragment(ft, firstFragment);
		hideFragment(ft, secondFragment);
		hideFragment(ft, thirdFragment);
		hideFragment(ft, fourthFragment);
		switch (v.getId()) {
		case R.id.tab_two: {
			viewTitle.setTitleName(getString(R.string.title_2));
			settingButton.setVisibility(View.GONE);
			// 隐藏组件
			viewTitle.showLeftImage(View.GONE);
			setTabStyle(v, R.mipmap.ic_tab_reviews_1, getResources()
					.getColor(R.color.black));
			if (secondFragment == null) {
				// 如果Fragment为空，则创建一个并添加到界面上
				secondFragment = new ReviewFragment();
				ft.add(R.id.tab_content, secondFragment, "tab_two");
			} else {
				// 如果Fragment不为空，则直接将它显示出来
				ft.show(secondFragment);
			}
			try {
				// commitAllowingStateLoss lets the switch go through even after the activity state
				// has been saved; any exception is only printed.
				ft.commitAllowingStateLoss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

		case R.id.tab_one: {
			// Tab one's title is the version name stored in AppPrefs, which onCreate writes on
			// first launch.
			viewTitle.setTitleName(AppPrefs.getVersionName(this));
			// 隐藏组件
			settingButton.setVisibility(View.GONE);
			// 隐藏组件
			viewTitle.showLeftImage(View.GONE);
			setTabStyle(v, R.mipmap.ic_tab_chapter_1, getResources()
					.getColor(R.color.black));
			if (firstFragment == null) {
				// 如果Fragment为空，则创建一个并添加到界面上
				firstFragment = new ChapterFragment();
				// The tag must match the findFragmentByTag lookups in onCreate, or a recreated
				// activity would add a second copy.
				ft.add(R.id.tab_content, firstFragment, "tab_one");
			} else {
				// 如果Fragment不为空，则直接将它显示出来
				ft.show(firstFragment);
			}

			try {
				ft.commitAllowingStateLoss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

		case R.id.tab_three: {
			viewTitle.setTitleName(getString(R.string.title_3));
			settingButton.setVisibility(View.GONE);
			// 隐藏组件
			viewTitle.showLeftImage(View.GONE);
			setTabStyle(v, R.mipmap.ic_tab_rank_1, getResources().getColor(
					R.color.black));
			if (thirdFragment == null) {
				// 如果Fragment为空，则创建一个并添加到界面上
				thirdFragment = new RankingFragment();
				ft.add(R.id.tab_content, thirdFragment, "tab_three");
			} else {
				// 如果Fragment不为空，则直接将它显示出来
				ft.show(thirdFragment);
			}
			try {
				ft.commitAllowingStateLoss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

		case R.id.tab_four: {
			viewTitle.setTitleName(getString(R.string.title_4));
			
			settingButton.setVisibility(View.GONE);
			// 隐藏组件
			viewTitle.showLeftImage(View.GONE);
			setTabStyle(v, R.mipmap.ic_tab_my_1, getResources().getColor(
					R.color.black));
			if (fourthFragment == null) {
				// 如果Fragment为空，则创建一个并添加到界面上
				fourthFragment = new MineFragment();
				ft.add(R.id.tab_content, fourthFragment, "tab_four");
			} else {
				// 如果Fragment不为空，则直接将它显示出来
				ft.show(fourthFragment);
			}
			try {
				ft.commitAllowingStateLoss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_nav);

		viewTitle = (ViewTitle) findViewById(R.id.my_title);
		// setButtons returns the created button view. Both title buttons start INVISIBLE, and
		// every tab hides the settings button again with GONE.
		settingButton = viewTitle.setButtons(TitleButton.SETTING);
		View rightButton = viewTitle
				.setButtons(TitleButton.RPLUS);
		settingButton.setOnClickListener(new NavigationSettingListener(this));
		rightButton.setOnClickListener(new NavigationEmptyClickListener(this));
		settingButton.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.INVISIBLE);

		titleView = viewTitle.getTitleName();

		firstTab = findViewById(R.id.tab_one);
		firstTab.setOnClickListener(this);
		secondTab = findViewById(R.id.tab_two);
		secondTab.setOnClickListener(this);
		thirdTab = findViewById(R.id.tab_three);
		thirdTab.setOnClickListener(this);
		fourthTab = findViewById(R.id.tab_four);
		fourthTab.setOnClickListener(this);
		// 重建（如转屏）时系统已恢复各标签页的片段，按标签取回，不再另加一份
		FragmentManager fm = getFragmentManager();
		firstFragment = fm.findFragmentByTag("tab_one");
		secondFragment = fm.findFragmentByTag("tab_two");
		thirdFragment = fm.findFragmentByTag("tab_three");
		fourthFragment = fm.findFragmentByTag("tab_four");
		// Selecting tab one here builds the first fragment and styles the bar; it runs before the
		// first-launch check below.
		onClick(firstTab);

		// A vid of -1 marks first launch: vid becomes 10, and the version title is built and
		// stored. onClick(firstTab) has already set the title from the old stored name, so the
		// title is overwritten here with the new one.
		if (-1 == AppPrefs.getVid(this)) {
			AppPrefs.setVid(this, 10); 
			String vid = getString(R.string.title_1)
					+ getString(R.string.v_tmjc);
			viewTitle.setTitleName(vid);
			AppPrefs.setVersionName(this, vid);
		}
		
		// When the sound preference is on, GuideActivity is started with type 1 each time this
		// screen is created.
		if(AppPrefs.isSoundEnabled(this)){
			Intent it = new Intent(this, GuideActivity.class);
			it.putExtra("type", 1);
			startActivity(it);
		}
	}
}
