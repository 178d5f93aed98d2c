package com.lc.mzxy.view;

/**
 * 系统功能：Title button enum
 */
public enum TitleButton {
    /**
     * Only the first value passed to setButtons takes effect.
     */
    BACK, SETTING, RMENU, RPLUS, MIDONE, MIDTWO, MIDTHREE, TIME, DAY, WEEK
}
