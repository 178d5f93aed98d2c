/*
 * Runnable whose run does nothing; DialogHelper uses it for cancel buttons.
 */
package com.lc.mzxy.view;

/**
 * 系统功能：NoOpRunnable
 */
final class NoOpRunnable implements Runnable {
    @Override
    public void run() {
        // Do nothing
    }
}
