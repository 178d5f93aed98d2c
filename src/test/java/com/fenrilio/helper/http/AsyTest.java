/*
 * Tests the request classes from the conn package against a loopback HttpServer. Before each test,
 * the server records every request as "METHOD URI body" and answers with whatever reply holds, and
 * Http.SERVER_PROPERTY points requests at its /index.php/api/ base. Each test sets reply, runs a
 * request with a Recorder, waits through await, then checks the request line, the callback order
 * and the parsed result.
 */
package com.fenrilio.helper.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lc.mzxy.conn.AnadayAsyGet;
import com.lc.mzxy.conn.FavoriteLogAsyGet;
import com.lc.mzxy.conn.LoginAsyPost;
import com.lc.mzxy.conn.PointidPost;
import com.lc.mzxy.conn.ResetpwdAsyPost;
import com.lc.mzxy.conn.StarAsyGet;
import com.lc.mzxy.model.Entry;
import com.lc.mzxy.model.Notice;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyTest {

	private HttpServer server;
	/**
	 * Filled on the server's handler thread and read on the test thread after await returns.
	 */
	private final List<String> requests = new ArrayList<>();
	/**
	 * Set by each test before it executes a request; the handler reads it anew for every request.
	 */
	private String reply;
	private Activity activity;

	@Before
	public void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The body is read even for a GET, where it is empty. That is why the recorded GET
			// line ends with a trailing space.
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		// Set here with the port chosen at start, so every request in the test reaches this
		// server.
		System.setProperty(Http.SERVER_PROPERTY,
				"http://127.0.0.1:" + server.getAddress().getPort() + "/index.php/api/");
		// Built but not set up; the activity serves only as the Context passed to execute.
		activity = Robolectric.buildActivity(Activity.class).get();
	}

	@After
	public void stop() {
		server.stop(0);
		System.clearProperty(Http.SERVER_PROPERTY);
	}

	@Test
	public void getSendsFieldsInTheQueryAndHandsTheParsedResultOnTheMainThread() {
		// The reply's date, num and error_num fields are expected on Entry's label, count and
		// errorCount.
		reply = "{\"code\":200,\"data\":[{\"date\":\"12-12\",\"num\":5,\"error_num\":2}]}";
		Recorder recorder = new Recorder();
		AnadayAsyGet get = new AnadayAsyGet(recorder);
		get.user_id = "7";
		get.execute(activity);

		recorder.await();
		assertEquals("GET /index.php/api/analytic/sel_day?user_id=7 ", requests.get(0));
		assertEquals("[start, success, end]", recorder.calls.toString());
		Entry entry = (Entry) ((ArrayList<?>) recorder.data).get(0);
		assertEquals("12-12", entry.label);
		assertEquals(5, entry.count);
		assertEquals(2, entry.errorCount);
		assertTrue(recorder.onMainThread);
	}

	@Test
	public void postSendsAFormAndANullResultFails() {
		// A 403 reply with only a message must produce fail rather than success.
		reply = "{\"code\":403,\"message\":\"no\"}";
		Recorder recorder = new Recorder();
		LoginAsyPost post = new LoginAsyPost(recorder);
		post.phone = "13800000000";
		// The space in the password arrives percent-encoded as %20 in the form body.
		post.user_pass = "a b";
		post.execute(activity);

		recorder.await();
		assertEquals("POST /index.php/api/user/login phone=13800000000&user_pass=a%20b", requests.get(0));
		assertEquals("[start, fail, end]", recorder.calls.toString());
	}

	@Test
	public void aThrowingParserFailsAndNullFieldsAreLeftOut() {
		// A 200 reply with no data still ends in fail. The user_pass that was never set is left
		// out of the form entirely.
		reply = "{\"code\":200}";
		Recorder recorder = new Recorder();
		LoginAsyPost post = new LoginAsyPost(recorder);
		post.phone = "13800000000";
		post.execute(activity);

		recorder.await();
		assertEquals("POST /index.php/api/user/login phone=13800000000", requests.get(0));
		assertEquals("[start, fail, end]", recorder.calls.toString());
	}

	@Test
	public void aMalformedReplyFailsTheLoginAndTheReset() {
		reply = "<html>502</html>";
		Recorder recorder = new Recorder();
		new LoginAsyPost(recorder).execute(activity);
		recorder.await();
		assertEquals("[start, fail, end]", recorder.calls.toString());
		// A fresh Recorder for the second request, because calls keeps growing across requests.
		recorder = new Recorder();
		new ResetpwdAsyPost(recorder).execute(activity);
		recorder.await();
		assertEquals("[start, fail, end]", recorder.calls.toString());
	}

	@Test
	public void aMissingListIsEmpty() {
		// PointidPost turns an object-valued data into a one-element list. StarAsyGet's two rows
		// give one element. FavoriteLogAsyGet without data gives an empty list rather than null.
		reply = "{\"code\":200,\"data\":{\"content\":\"c\"}}";
		Recorder recorder = new Recorder();
		assertEquals(1, ((ArrayList<?>) recorder.send(new PointidPost(recorder), activity)).size());
		reply = "{\"code\":200,\"data\":[{\"id\":1},{\"id\":2,\"section\":[{\"id\":5}]}]}";
		recorder = new Recorder();
		assertEquals(1, ((ArrayList<?>) recorder.send(new StarAsyGet(recorder), activity)).size());
		reply = "{\"code\":200}";
		recorder = new Recorder();
		assertTrue(((ArrayList<?>) recorder.send(new FavoriteLogAsyGet(recorder), activity)).isEmpty());
	}

	@Test
	public void anUnreachableServerFails() {
		// Stops the server but keeps its port in the property, so nothing listens there and the
		// login must fail.
		int port = server.getAddress().getPort();
		server.stop(0);
		System.setProperty(Http.SERVER_PROPERTY, "http://127.0.0.1:" + port + "/index.php/api/");
		Recorder recorder = new Recorder();
		new LoginAsyPost(recorder).execute(activity);

		recorder.await();
		assertEquals("[start, fail, end]", recorder.calls.toString());
	}
}
