/*
 * Pages through a given list of Fragments: each position returns the fragment stored there, and
 * the page count is the list size.
 */
package com.lc.mzxy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class QuestionPagerAdapter extends FragmentPagerAdapter {

  ArrayList fragments;

  public QuestionPagerAdapter(FragmentManager fm, ArrayList fragments) {
    super(fm);
    this.fragments = fragments;
  }

  @Override
  public Fragment getItem(int position) {
    // The raw list is cast per call, so a non-Fragment element throws ClassCastException here.
    return (Fragment) fragments.get(position);

  }

  @Override
  public int getCount() {
    return fragments.size();

  }
}
