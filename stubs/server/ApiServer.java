/*
 * Serves a JSON API over HTTP on the loopback address. Every path under BASE goes to one handler,
 * which merges the query-string and form-body parameters (the body wins on a duplicate key) and
 * dispatches on the rest of the path while holding the server's lock. Each reply has HTTP status
 * 200 and a {code, message, data} envelope, and any exception becomes code 500. The catalogue of
 * grades, courses, volumes, groups with sections, points, papers and questions is read once from
 * the seed JSON, taken from the server.seed property or else from a fixed default path. Users, SMS
 * codes, answer logs, wrong-question and favourite maps, scores, comments and motions live only in
 * memory. The logs posted to question/create_log feed the mastery stars, the wrong-question book,
 * the daily and weekly statistics and the ranking. Registering or recovering a password needs the
 * code last issued by sms/send for that phone, and a successful use removes it; smsCode lets a
 * caller read that code.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 替身：应用的 API 服务器（@HttpServer 指向的那台，这里连不上）。
 * 在本机回环地址上用 JDK 的 com.sun.net.httpserver 提供 /index.php/api/ 下的 32 个接口，
 * 外加 SMSSDK 替身用来下发验证码的 sms/send。题库来自同目录的 seed.json；用户、答题记录、
 * 收藏、积分、反馈都只存在内存里，进程结束即丢失。
 * 单独运行：java server.ApiServer [端口]（见 README），打印基址。
 */
public class ApiServer {

	public static final String BASE = "/index.php/api/";

	private final HttpServer http;
	private final JSONObject seed;
	private final Map<Integer, JSONObject> questions = new LinkedHashMap<>();
	private final Map<Integer, JSONObject> users = new LinkedHashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	/** 答题记录：question/create_log 的每一条，加上日期 */
	private final List<JSONObject> logs = new ArrayList<>();
	/** 错题本：用户ID -> (题目ID -> 最近一次答错的记录) */
	private final Map<Integer, Map<Integer, JSONObject>> wrongs = new HashMap<>();
	/** 收藏：用户ID -> (题目ID -> {group_id, section_id}) */
	private final Map<Integer, Map<Integer, JSONObject>> favorites = new HashMap<>();
	public final Map<Integer, Integer> scores = new HashMap<>();
	public final List<JSONObject> comments = new ArrayList<>();
	public final List<JSONObject> motions = new ArrayList<>();
	private final Random random = new Random();
	private int nextUserId = 1;

	public ApiServer(int port) throws IOException, JSONException {
		seed = new JSONObject(new String(Files.readAllBytes(Paths.get(seedPath())), StandardCharsets.UTF_8));
		JSONArray list = seed.getJSONArray("questions");
		for (int i = 0; i < list.length(); i++) {
			questions.put(list.getJSONObject(i).getInt("id"), list.getJSONObject(i));
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext(BASE, this::handle);
		http.start();
	}

	private static String seedPath() {
		String path = System.getProperty("server.seed");
		return path != null ? path : "stubs/server/seed.json";
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + BASE;
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws Exception {
		ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(server.baseUrl());
	}

	private void handle(HttpExchange exchange) throws IOException {
		JSONObject reply;
		try {
			Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
			p.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			synchronized (this) {
				reply = route(exchange.getRequestURI().getPath().substring(BASE.length()), p);
			}
		} catch (Exception e) {
			reply = envelope(500, String.valueOf(e), null);
		}
		byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> params(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw == null || raw.isEmpty()) {
			return map;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return map;
	}

	private static JSONObject envelope(int code, String message, Object data) {
		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			json.put("message", message);
			if (data != null) {
				json.put("data", data);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	private static JSONObject ok(Object data) {
		return envelope(200, "OK", data);
	}

	private static JSONObject fail(int code, String message) {
		return envelope(code, message, null);
	}

	private static int num(Map<String, String> p, String key) {
		String value = p.get(key);
		return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
	}

	private JSONObject route(String inlet, Map<String, String> p) throws JSONException {
		int uid = num(p, "user_id");
		switch (inlet) {
		case "sms/send":
			return sendCode(p.get("phone"));
		case "user/reg":
			return register(p);
		case "user/login":
			return login(p.get("phone"), p.get("user_pass"));
		case "user/forget_pass":
			return forgetPassword(p.get("phone"), p.get("code"));
		case "user/reset_pass":
			return resetPassword(uid, p.get("new_pass"));
		case "user/modify":
			return modify(num(p, "id"), p);
		case "user/mod_pass":
			return modifyPassword(num(p, "id"), p.get("user_pass"), p.get("new_pass"));
		case "grade/sel":
			return ok(seed.getJSONArray("grades"));
		case "course/sel":
			return ok(seed.getJSONArray("courses"));
		case "volume/sel":
			return ok(volumes(num(p, "grade_id"), num(p, "course_id")));
		case "group/sel":
			return ok(groups(num(p, "volume_id")));
		case "section/sel":
			return ok(sections(num(p, "volume_id")));
		case "group/grasp":
			return ok(grasp(uid, num(p, "volume_id")));
		case "question/sel":
			return ok(page(sectionQuestions(num(p, "section_id")), num(p, "start"), num(p, "num"), uid));
		case "question/create_log":
			return createLog(new JSONObject(p.get("data")).getJSONArray("data"));
		case "question/sel_error":
			return ok(wrongQuestions(uid, num(p, "section_id")));
		case "question/del_error":
			return userMap(wrongs, uid).remove(num(p, "question_id")) != null ? ok("OK") : fail(4001, "不在错题本中");
		case "section/sel_log":
			return ok(wrongSections(uid, num(p, "volume_id")));
		case "favorite/add_log":
			return addFavorite(uid, p);
		case "favorite/del_log":
			return userMap(favorites, uid).remove(num(p, "question_id")) != null ? ok("OK") : fail(4001, "没有收藏");
		case "favorite/sel_log":
			return ok(favoriteQuestions(uid, num(p, "section_id")));
		case "favorite/sel_section":
			return ok(favoriteSections(uid, num(p, "volume_id")));
		case "point/sel":
			return point(num(p, "point_id"));
		case "point/sel_question":
			return ok(page(pointQuestions(num(p, "point_id")), num(p, "start"), num(p, "num"), -1));
		case "paper/sel":
			return ok(papers());
		case "paper/sel_question":
			return paperQuestions(num(p, "paper_id"));
		case "analytic/sel_day":
			return ok(statistics(uid, false));
		case "analytic/sel_week":
			return ok(statistics(uid, true));
		case "analytic/sel_rank":
			return ok(rank(uid, "seven".equals(p.get("type")) ? 7 : 1));
		case "score/add":
			scores.merge(uid, num(p, "num"), Integer::sum);
			return ok("OK");
		case "comment/feed_back":
		case "comment/report":
			comments.add(new JSONObject(p).put("inlet", inlet));
			return ok("OK");
		case "setp/act":
			JSONArray acts = new JSONObject(p.get("data")).getJSONArray("data");
			for (int i = 0; i < acts.length(); i++) {
				motions.add(acts.getJSONObject(i));
			}
			return ok("OK");
		default:
			return fail(404, "no such api: " + inlet);
		}
	}

	// ---- 用户 ----

	private JSONObject sendCode(String phone) {
		if (phone == null || phone.length() < 11) {
			return fail(400, "手机号不正确");
		}
		String code = String.format("%04d", random.nextInt(10000));
		smsCodes.put(phone, code);
		System.out.println("[SMS] " + phone + " 的验证码：" + code);
		return ok("OK");
	}

	/** 最近下发给这个手机号的验证码，就像短信收到的那样 */
	public synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	private boolean codeMatches(String phone, String code) {
		return code != null && code.equals(smsCodes.get(phone));
	}

	private JSONObject userByPhone(String phone) {
		for (JSONObject user : users.values()) {
			if (user.optString("phone").equals(phone)) {
				return user;
			}
		}
		return null;
	}

	private JSONObject register(Map<String, String> p) throws JSONException {
		String phone = p.get("phone");
		if (userByPhone(phone) != null) {
			return fail(403, "该手机号已注册");
		}
		if (!codeMatches(phone, p.get("code"))) {
			return fail(404, "验证码错误");
		}
		smsCodes.remove(phone);
		JSONObject user = new JSONObject();
		user.put("id", nextUserId++);
		user.put("phone", phone);
		user.put("user_pass", p.get("user_pass"));
		user.put("user_name", p.get("user_name"));
		user.put("examine_time", num(p, "examine_time"));
		user.put("course", num(p, "course"));
		users.put(user.getInt("id"), user);
		return ok(user.getInt("id"));
	}

	private static JSONObject publicUser(JSONObject user) throws JSONException {
		JSONObject shown = new JSONObject(user.toString());
		shown.remove("user_pass");
		return shown;
	}

	private JSONObject login(String phone, String password) throws JSONException {
		JSONObject user = userByPhone(phone);
		if (user == null || !user.optString("user_pass").equals(password)) {
			return fail(401, "手机号或密码错误");
		}
		return ok(publicUser(user));
	}

	private JSONObject forgetPassword(String phone, String code) {
		JSONObject user = userByPhone(phone);
		if (user == null || !codeMatches(phone, code)) {
			return fail(404, "手机号或验证码错误");
		}
		smsCodes.remove(phone);
		return ok(user.optInt("id"));
	}

	private JSONObject resetPassword(int uid, String password) throws JSONException {
		JSONObject user = users.get(uid);
		if (user == null || password == null || password.isEmpty()) {
			return fail(404, "用户不存在");
		}
		user.put("user_pass", password);
		return ok(publicUser(user));
	}

	private JSONObject modify(int uid, Map<String, String> p) throws JSONException {
		JSONObject user = users.get(uid);
		if (user == null) {
			return fail(404, "用户不存在");
		}
		user.put("user_name", p.get("user_name"));
		user.put("examine_time", num(p, "examine_time"));
		user.put("course", num(p, "course"));
		return ok("OK");
	}

	private JSONObject modifyPassword(int uid, String old, String password) throws JSONException {
		JSONObject user = users.get(uid);
		if (user == null || !user.optString("user_pass").equals(old)) {
			return fail(401, "原密码错误");
		}
		user.put("user_pass", password);
		return ok("OK");
	}

	// ---- 题库 ----

	private JSONArray volumes(int grade, int course) throws JSONException {
		JSONArray all = seed.getJSONArray("volumes");
		JSONArray list = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject volume = all.getJSONObject(i);
			if ((grade == 0 || volume.getInt("grade_id") == grade) && (course == 0 || volume.getInt("course_id") == course)) {
				list.put(new JSONObject().put("id", volume.getInt("id")).put("name", volume.getString("name")));
			}
		}
		return list;
	}

	private List<JSONObject> groupList(int volume) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		JSONArray all = seed.getJSONArray("groups");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getInt("volume_id") == volume) {
				list.add(all.getJSONObject(i));
			}
		}
		return list;
	}

	private JSONArray groups(int volume) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject group : groupList(volume)) {
			list.put(new JSONObject().put("id", group.getInt("id")).put("name", group.getString("name"))
					.put("section", group.getJSONArray("section")));
		}
		return list;
	}

	private JSONArray sections(int volume) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject group : groupList(volume)) {
			JSONArray sections = group.getJSONArray("section");
			for (int i = 0; i < sections.length(); i++) {
				JSONObject section = sections.getJSONObject(i);
				list.put(new JSONObject().put("id", section.getInt("id")).put("name", section.getString("name"))
						.put("num", sectionQuestions(section.getInt("id")).size()));
			}
		}
		return list;
	}

	/** 章和节的掌握情况：num 已做的题数，total_num 总题数，star 0..5 按答对的题占比 */
	private JSONArray grasp(int uid, int volume) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject group : groupList(volume)) {
			JSONArray sections = group.getJSONArray("section");
			JSONArray rows = new JSONArray();
			int done = 0, right = 0, total = 0;
			for (int i = 0; i < sections.length(); i++) {
				int sid = sections.getJSONObject(i).getInt("id");
				Set<Integer> doneIds = new LinkedHashSet<>(), rightIds = new LinkedHashSet<>();
				for (JSONObject log : logs) {
					if (log.getInt("user_id") == uid && log.getInt("section_id") == sid) {
						doneIds.add(log.getInt("question_id"));
						if (log.getInt("right") == 1) {
							rightIds.add(log.getInt("question_id"));
						}
					}
				}
				int count = sectionQuestions(sid).size();
				rows.put(new JSONObject().put("id", sid).put("num", doneIds.size()).put("total_num", count)
						.put("star", star(rightIds.size(), count)));
				done += doneIds.size();
				right += rightIds.size();
				total += count;
			}
			list.put(new JSONObject().put("id", group.getInt("id")).put("num", done).put("total_num", total)
					.put("star", star(right, total)).put("section", rows));
		}
		return list;
	}

	private static int star(int right, int total) {
		return total == 0 ? 0 : right * 5 / total;
	}

	private List<JSONObject> sectionQuestions(int section) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject question : questions.values()) {
			if (question.optInt("section_id") == section) {
				list.add(question);
			}
		}
		return list;
	}

	private List<JSONObject> pointQuestions(int point) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject question : questions.values()) {
			JSONArray points = question.getJSONArray("point");
			for (int i = 0; i < points.length(); i++) {
				if (points.getJSONObject(i).getInt("id") == point) {
					list.add(question);
					break;
				}
			}
		}
		return list;
	}

	/** 题目的公开形式；key 为 "id" 或 "question_id" */
	private JSONObject question(JSONObject source, String key) throws JSONException {
		JSONObject q = new JSONObject(source.toString());
		q.remove("section_id");
		q.remove("id");
		q.put(key, source.getInt("id"));
		q.put("question_img", new JSONArray());
		return q;
	}

	private JSONArray page(List<JSONObject> list, int start, int count, int uid) throws JSONException {
		JSONArray page = new JSONArray();
		for (int i = start; i < list.size() && i < start + count; i++) {
			JSONObject q = question(list.get(i), "id");
			if (uid >= 0) {
				q.put("favorite", userMap(favorites, uid).containsKey(list.get(i).getInt("id")) ? 1 : 0);
			}
			page.put(q);
		}
		return page;
	}

	private JSONObject point(int id) throws JSONException {
		JSONObject point = pointById(id);
		if (point == null) {
			return fail(404, "没有这个知识点");
		}
		JSONObject data = new JSONObject().put("content", point.getString("content"));
		for (String key : new String[] { "parent", "child", "equal" }) {
			JSONArray refs = point.getJSONArray(key);
			JSONArray list = new JSONArray();
			for (int i = 0; i < refs.length(); i++) {
				JSONObject ref = pointById(refs.getInt(i));
				list.put(new JSONObject().put("id", ref.getInt("id")).put("name", ref.getString("name")));
			}
			data.put(key, list);
		}
		return ok(data);
	}

	private JSONObject pointById(int id) throws JSONException {
		JSONArray points = seed.getJSONArray("points");
		for (int i = 0; i < points.length(); i++) {
			if (points.getJSONObject(i).getInt("id") == id) {
				return points.getJSONObject(i);
			}
		}
		return null;
	}

	private JSONArray papers() throws JSONException {
		JSONArray all = seed.getJSONArray("papers");
		JSONArray list = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject paper = all.getJSONObject(i);
			list.put(new JSONObject().put("id", paper.getInt("id")).put("name", paper.getString("name"))
					.put("num", paper.getJSONArray("questions").length()));
		}
		return list;
	}

	private JSONObject paperQuestions(int id) throws JSONException {
		JSONArray all = seed.getJSONArray("papers");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getInt("id") == id) {
				JSONArray ids = all.getJSONObject(i).getJSONArray("questions");
				JSONArray list = new JSONArray();
				for (int k = 0; k < ids.length(); k++) {
					list.put(question(questions.get(ids.getInt(k)), "id"));
				}
				return ok(list);
			}
		}
		return fail(404, "没有这张试卷");
	}

	// ---- 答题记录、错题、收藏 ----

	private static <V> Map<Integer, V> userMap(Map<Integer, Map<Integer, V>> all, int uid) {
		return all.computeIfAbsent(uid, k -> new LinkedHashMap<>());
	}

	private JSONObject createLog(JSONArray data) throws JSONException {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		for (int i = 0; i < data.length(); i++) {
			JSONObject log = new JSONObject(data.getJSONObject(i).toString()).put("date", today);
			JSONObject question = questions.get(log.getInt("question_id"));
			if (question == null) {
				return fail(404, "没有这道题");
			}
			// 试卷的题目不带节，按题库补上
			log.put("section_id", question.getInt("section_id"));
			logs.add(log);
			if (log.getInt("right") != 1) {
				userMap(wrongs, log.getInt("user_id")).put(log.getInt("question_id"), log);
			}
		}
		return ok("OK");
	}

	private JSONArray wrongQuestions(int uid, int section) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject log : userMap(wrongs, uid).values()) {
			JSONObject source = questions.get(log.getInt("question_id"));
			if (source.getInt("section_id") == section) {
				list.put(question(source, "question_id").put("time", log.optLong("time")).put("answer_id", log.getInt("answer_id"))
						.put("right", log.getInt("right"))
						.put("favorite", userMap(favorites, uid).containsKey(source.getInt("id")) ? 1 : 0));
			}
		}
		return list;
	}

	private JSONArray wrongSections(int uid, int volume) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject group : groupList(volume)) {
			JSONArray sections = group.getJSONArray("section");
			for (int i = 0; i < sections.length(); i++) {
				int count = wrongQuestions(uid, sections.getJSONObject(i).getInt("id")).length();
				if (count > 0) {
					list.put(new JSONObject().put("section_id", sections.getJSONObject(i).getInt("id"))
							.put("name", sections.getJSONObject(i).getString("name")).put("num", count));
				}
			}
		}
		return list;
	}

	private JSONObject addFavorite(int uid, Map<String, String> p) throws JSONException {
		int qid = num(p, "question_id");
		if (!questions.containsKey(qid)) {
			return fail(404, "没有这道题");
		}
		Map<Integer, JSONObject> held = userMap(favorites, uid);
		if (held.containsKey(qid)) {
			return fail(5002, "已收藏");
		}
		held.put(qid, new JSONObject().put("section_id", questions.get(qid).getInt("section_id")));
		return ok("OK");
	}

	private JSONArray favoriteQuestions(int uid, int section) throws JSONException {
		JSONArray list = new JSONArray();
		for (Integer qid : userMap(favorites, uid).keySet()) {
			if (questions.get(qid).getInt("section_id") == section) {
				list.put(question(questions.get(qid), "question_id"));
			}
		}
		return list;
	}

	private JSONArray favoriteSections(int uid, int volume) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject group : groupList(volume)) {
			JSONArray sections = group.getJSONArray("section");
			JSONArray rows = new JSONArray();
			for (int i = 0; i < sections.length(); i++) {
				int count = favoriteQuestions(uid, sections.getJSONObject(i).getInt("id")).length();
				rows.put(new JSONObject().put("section_id", sections.getJSONObject(i).getInt("id"))
						.put("section_name", sections.getJSONObject(i).getString("name")).put("num", count));
			}
			list.put(new JSONObject().put("group_id", group.getInt("id")).put("group_name", group.getString("name"))
					.put("section", rows));
		}
		return list;
	}

	// ---- 统计和排行 ----

	/** 按天（或按周，标签为周一）统计做题数和错题数，只列有记录的日子 */
	private JSONArray statistics(int uid, boolean weekly) throws JSONException {
		TreeMap<String, int[]> rows = new TreeMap<>();
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		for (JSONObject log : logs) {
			if (log.getInt("user_id") != uid) {
				continue;
			}
			String label = log.getString("date");
			if (weekly) {
				Calendar c = Calendar.getInstance();
				c.setTime(day.parse(label, new java.text.ParsePosition(0)));
				c.setFirstDayOfWeek(Calendar.MONDAY);
				c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				label = day.format(c.getTime());
			}
			int[] row = rows.computeIfAbsent(label, k -> new int[2]);
			row[0]++;
			if (log.getInt("right") != 1) {
				row[1]++;
			}
		}
		JSONArray list = new JSONArray();
		for (Map.Entry<String, int[]> row : rows.entrySet()) {
			list.put(new JSONObject().put("date", row.getKey().substring(5)).put("num", row.getValue()[0])
					.put("error_num", row.getValue()[1]));
		}
		return list;
	}

	/** days 天内的做题数排行；user_data 是调用者自己的一行 */
	private JSONObject rank(int uid, int days) throws JSONException {
		Calendar from = Calendar.getInstance();
		from.add(Calendar.DAY_OF_MONTH, 1 - days);
		String since = new SimpleDateFormat("yyyy-MM-dd").format(from.getTime());
		Map<Integer, Integer> counts = new HashMap<>();
		for (JSONObject log : logs) {
			if (log.getString("date").compareTo(since) >= 0) {
				counts.merge(log.getInt("user_id"), 1, Integer::sum);
			}
		}
		List<Integer> order = new ArrayList<>(counts.keySet());
		order.sort((a, b) -> counts.get(b) - counts.get(a) != 0 ? counts.get(b) - counts.get(a) : a - b);
		JSONArray rows = new JSONArray();
		for (int i = 0; i < order.size(); i++) {
			rows.put(rankRow(order.get(i), counts.get(order.get(i)), i + 1));
		}
		int own = order.indexOf(uid);
		return new JSONObject().put("rank_data", rows)
				.put("user_data", rankRow(uid, own < 0 ? 0 : counts.get(uid), own < 0 ? order.size() + 1 : own + 1));
	}

	private JSONObject rankRow(int uid, int count, int place) throws JSONException {
		JSONObject user = users.get(uid);
		return new JSONObject().put("user_id", uid).put("user_name", user == null ? "" : user.optString("user_name"))
				.put("num", count).put("rank", place);
	}

}
