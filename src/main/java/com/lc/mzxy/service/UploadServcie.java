package com.lc.mzxy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.conn.MotionAsyPost;
import com.lc.mzxy.database.RecordDao;
import com.lc.mzxy.model.Motion;
import com.lc.mzxy.util.JsonExporter;
import com.fenrilio.helper.http.ResponseListener;

import java.util.ArrayList;

/**
 * Uploads the recorded step actions (setp/act). The ones recorded since the last run are kept in
 * the Motion table first; each oid's actions are sent together and leave the table once the server
 * took them. The service stops itself when every request has ended.
 */
public class UploadServcie extends Service {

	private RecordDao dao;
	private int pending;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start while an upload runs is ignored. dao becomes null again only in finish.
		if (dao != null) {
			return START_NOT_STICKY;
		}
		dao = new RecordDao(this);
		dao.open();
		ArrayList<Motion> recorded;
		// Copying and clearing under one lock moves each recorded action into the table exactly
		// once.
		synchronized (MApplication.motionRecords) {
			recorded = new ArrayList<>(MApplication.motionRecords);
			MApplication.motionRecords.clear();
		}
		dao.insertMotions(recorded);
		ArrayList stored = dao.getMotions();
		ArrayList oids = dao.getMotionOids();
		// If either query gives null, the table is closed and nothing is sent.
		if (stored == null || oids == null) {
			finish();
			return START_NOT_STICKY;
		}
		// pending equals the number of requests started below, one per oid.
		pending = oids.size();
		for (Object o : oids) {
			int oid = ((Motion) o).oid;
			ArrayList<Motion> motions = new ArrayList<>();
			for (Object m : stored) {
				if (((Motion) m).oid == oid) {
					motions.add((Motion) m);
				}
			}
			MotionAsyPost post = new MotionAsyPost(new UploadListener(oid));
			post.data = JsonExporter.toActionsJson(motions);
			post.execute(this);
		}
		return START_NOT_STICKY;
	}

	private void finish() {
		dao.close();
		dao = null;
		stopSelf();
	}

	private class UploadListener extends ResponseListener {
		final int oid;

		UploadListener(int oid) {
			this.oid = oid;
		}

		@Override
		public void onSuccess(Object data) {
			// Only actions the server accepted are deleted, so failed ones stay for the next
			// start.
			dao.deleteMotionsByOid(oid);
		}

		@Override
		public void onEnd() {
			// onEnd follows success and failure alike, so the last request to end stops the
			// service.
			if (--pending == 0) {
				finish();
			}
		}
	}
}
