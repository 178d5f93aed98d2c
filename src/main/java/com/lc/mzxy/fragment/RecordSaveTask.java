/*
 * Runnable that builds one Motion from the owner's oid, userId and questionId plus its own kind,
 * score and time, and appends it to the shared MApplication.motionRecords list.
 */
package com.lc.mzxy.fragment;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.model.Motion;

class RecordSaveTask implements Runnable {

    final QuestionFragment owner;

    final int kind;

    final int score;

    final long timeMillis;

    RecordSaveTask(QuestionFragment owner, int kind, int score, long timeMillis) {
        this.owner = owner;
        this.kind = kind;
        this.score = score;
        this.timeMillis = timeMillis;
    }

    @Override
    public void run() {
        Motion m = new Motion();
        // Owner fields are read when run() executes, not at construction; the score argument is
        // stored as stepId.
        m.oid = owner.oid;
        m.userId = owner.userId;
        m.questionId = owner.questionId;
        m.act = kind;
        m.stepId = score;
        m.time = timeMillis;

        // add
        MApplication.motionRecords.add(m);
    }

}
