/*
 * Runnable given to QuizFragment's confirm dialog; when run it calls the owner's submitAnswers.
 */
package com.lc.mzxy.fragment;

class SubmitRunnable implements Runnable {

    final QuizFragment owner;

    SubmitRunnable(QuizFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.submitAnswers();
    }

}
