package com.lc.mzxy.activity;

/**
 * Base of the screens that page through questions under a title bar (practice, analysis, wrong
 * answers); all it needs is in BaseActivity.
 */
public class BaseTitleBarActivity extends BaseActivity {
}
