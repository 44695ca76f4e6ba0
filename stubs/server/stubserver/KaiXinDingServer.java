/*
 * Stand-in for the app's server, which cannot be had: a small working replacement on this machine
 * (JDK HttpServer) that stores shops, accounts, categories, dishes, messages and counts, and
 * answers the requests of ConstantUtils' Http_url_* addresses. It starts from seed.json beside it.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KaiXinDingServer {
	/** Rows a page of each paged list. */
	static final int SHOP_PAGE = 5, MESSAGE_PAGE = 5, CATEGORY_PAGE = 20, DISH_PAGE = 20;
	static final File HOME = new File("stubs/server");

	private final HttpServer http;
	private final JSONObject seed;
	private final List<JSONObject> shops = new ArrayList<>();
	private final List<JSONObject> categories = new ArrayList<>();
	private final List<JSONObject> dishes = new ArrayList<>();
	private final List<JSONObject> messages = new ArrayList<>();
	private int nextId = 1;

	/** Starts a fresh server from the seed file on the port of baseUrl (e.g. http://127.0.0.1:8089/). */
	public static KaiXinDingServer start(String baseUrl) throws IOException, JSONException {
		URI uri = URI.create(baseUrl);
		return new KaiXinDingServer(new InetSocketAddress(uri.getHost(), uri.getPort()));
	}

	private KaiXinDingServer(InetSocketAddress address) throws IOException, JSONException {
		seed = new JSONObject(new String(Files.readAllBytes(new File(HOME, "seed.json").toPath()),
				StandardCharsets.UTF_8));
		JSONArray seedShops = seed.getJSONArray("shops");
		for (int i = 0; i < seedShops.length(); i++) {
			JSONObject s = seedShops.getJSONObject(i);
			JSONObject shop = newShop(s);
			shop.put("pinpai_id", s.optString("pinpai_id"));
			JSONArray fenlei = s.optJSONArray("fenlei");
			for (int j = 0; fenlei != null && j < fenlei.length(); j++) {
				JSONObject f = fenlei.getJSONObject(j);
				JSONObject category = newCategory(shop.getString("sp_id"), f.getString("name"));
				JSONArray cp = f.getJSONArray("cp");
				for (int k = 0; k < cp.length(); k++) {
					JSONObject d = cp.getJSONObject(k);
					newDish(category.getString("id"), d.getString("cp_name"), d.getString("cp_jiage"),
							d.optString("cp_about"));
				}
			}
			JSONArray kefu = s.optJSONArray("kefu");
			for (int j = 0; kefu != null && j < kefu.length(); j++) {
				JSONObject m = kefu.getJSONObject(j);
				newMessage(shop.getString("sp_id"), m.getString("guanfang"), m.getString("content"),
						m.getString("date"));
			}
		}
		http = HttpServer.create(address, 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	private String id() {
		return String.valueOf(nextId++);
	}

	private JSONObject newShop(JSONObject form) throws JSONException {
		JSONObject shop = new JSONObject();
		shop.put("sp_id", form.has("sp_id") ? form.getString("sp_id") : id());
		nextId = Math.max(nextId, Integer.parseInt(shop.getString("sp_id")) + 1);
		for (String key : new String[] { "sp_name", "sp_tel", "sp_password", "sp_adress", "sp_jingdu",
				"sp_weidu", "sc_jiage", "sp_huodong" }) {
			shop.put(key, form.optString(key));
		}
		shop.put("sp_agent", UUID.randomUUID().toString().replace("-", ""));
		for (String count : new String[] { "zhanshi", "caidanchakan", "shoucang", "dadianhua" }) {
			shop.put(count, 0);
		}
		shops.add(shop);
		return shop;
	}

	private JSONObject newCategory(String spId, String name) throws JSONException {
		JSONObject c = new JSONObject().put("id", id()).put("sp_id", spId).put("name", name);
		categories.add(c);
		return c;
	}

	private JSONObject newDish(String fenleiId, String name, String jiage, String about)
			throws JSONException {
		JSONObject d = new JSONObject().put("cp_id", id()).put("fenlei_id", fenleiId)
				.put("cp_name", name).put("cp_jiage", jiage).put("cp_about", about);
		dishes.add(d);
		return d;
	}

	private void newMessage(String spId, String guanfang, String content, String date)
			throws JSONException {
		messages.add(new JSONObject().put("kf_id", id()).put("sp_id", spId)
				.put("guanfang", guanfang).put("content", content).put("date", date));
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		byte[] body;
		String type = "application/json; charset=utf-8";
		int code = 200;
		try {
			if (path.startsWith("pic/") && new File(HOME, path).isFile()) {
				body = Files.readAllBytes(new File(HOME, path).toPath());
				type = "image/png";
			} else {
				Map<String, String> form = parse(ex.getRequestURI().getRawQuery());
				if ("POST".equals(ex.getRequestMethod())) {
					form.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				}
				if (path.equals("fenxiang")) {
					body = ("<html><head><meta charset=\"utf-8\"></head><body><h3>开心订</h3><p>"
							+ form.getOrDefault("content", "").replace("<", "&lt;") + "</p></body></html>")
							.getBytes(StandardCharsets.UTF_8);
					type = "text/html; charset=utf-8";
				} else {
					JSONObject reply;
					synchronized (this) {
						reply = answer(path, form);
					}
					if (reply == null) {
						code = 404;
						reply = no("没有这个接口：" + path);
					}
					body = reply.toString().getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (JSONException | RuntimeException e) {
			code = 500;
			body = ("{\"status\":\"no\",\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Form pairs; a pair without '=' has an empty value, and one may have an empty name. */
	static Map<String, String> parse(String raw) throws IOException {
		Map<String, String> form = new HashMap<>();
		if (raw != null && raw.length() > 0) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		}
		return form;
	}

	private static JSONObject yes() throws JSONException {
		return new JSONObject().put("status", "yes").put("message", "");
	}

	private static JSONObject no(String message) {
		try {
			return new JSONObject().put("status", "no").put("message", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private JSONObject shop(String spId) throws JSONException {
		for (JSONObject s : shops) {
			if (s.getString("sp_id").equals(spId)) {
				return s;
			}
		}
		return null;
	}

	private JSONObject find(List<JSONObject> list, String key, String value) throws JSONException {
		for (JSONObject o : list) {
			if (o.getString(key).equals(value)) {
				return o;
			}
		}
		return null;
	}

	private JSONObject shopByTel(String tel) throws JSONException {
		return tel == null ? null : find(shops, "sp_tel", tel);
	}

	private List<JSONObject> dishesOf(String fenleiId) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject d : dishes) {
			if (d.getString("fenlei_id").equals(fenleiId)) {
				list.add(d);
			}
		}
		return list;
	}

	private List<JSONObject> categoriesOf(String spId) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject c : categories) {
			if (c.getString("sp_id").equals(spId)) {
				list.add(c);
			}
		}
		return list;
	}

	/** Page n (from 1) of list, with page and pagecount (at least 1) in result. */
	private static JSONObject page(List<JSONObject> list, String pageText, int size, String key,
			String... fields) throws JSONException {
		int page = pageText == null || pageText.isEmpty() ? 1 : Integer.parseInt(pageText);
		int count = Math.max(1, (list.size() + size - 1) / size);
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i >= 0 && i < list.size() && i < page * size; i++) {
			items.put(pick(list.get(i), fields));
		}
		return new JSONObject().put("page", String.valueOf(page)).put("pagecount", String.valueOf(count))
				.put(key, items);
	}

	private static JSONObject pick(JSONObject from, String... fields) throws JSONException {
		JSONObject o = new JSONObject();
		for (String f : fields) {
			o.put(f, from.opt(f) == null ? "" : String.valueOf(from.opt(f)));
		}
		return o;
	}

	/** Great-circle distance in km. */
	static double distance(double lng1, double lat1, double lng2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	private static double number(String text, double otherwise) {
		try {
			return Double.parseDouble(text);
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private JSONObject answer(String path, Map<String, String> f) throws JSONException {
		switch (path) {
		case "token":
			return yes().put("token", UUID.randomUUID().toString());
		case "pinpai":
			return yes().put("result", seed.getJSONArray("brands"));
		case "shengji":
			return yes().put("result", new JSONArray().put(seed.getJSONObject("version")));
		case "txt": {
			String text = seed.getJSONObject("texts").optString(f.getOrDefault("action", ""), null);
			return text == null ? no("没有这段文字") : yes().put("result",
					new JSONArray().put(new JSONObject().put(f.get("action"), text)));
		}
		case "fujindian":
			return nearby(f);
		case "fenleiofshangpu": {
			List<JSONObject> fenlei = categoriesOf(f.get("sp_id"));
			return fenlei.isEmpty() ? no("暂无分类信息") : yes().put("result",
					page(fenlei, f.get("page"), CATEGORY_PAGE, "fenlei", "id", "name"));
		}
		case "caipinoffenlei":
			return yes().put("result", page(dishesOf(f.get("fenleiid")), f.get("page"), DISH_PAGE, "cp",
					"cp_id", "cp_name", "cp_about", "cp_jiage"));
		case "register":
			return register(f);
		case "login": {
			JSONObject s = shopByTel(f.get("sp_tel"));
			if (s == null || !s.getString("sp_password").equals(f.get("sp_password"))) {
				return no("电话或密码错误");
			}
			JSONObject r = pick(s, "sp_id", "sp_name", "sp_tel", "sp_adress", "sc_jiage", "sp_agent");
			return yes().put("result", new JSONArray().put(
					r.put("jingdu", s.getString("sp_jingdu")).put("weidu", s.getString("sp_weidu"))));
		}
		case "dadianhua": {
			JSONObject s = shop(f.get("sp_id"));
			if (s == null) {
				return no("没有这个店铺");
			}
			s.put("dadianhua", s.getInt("dadianhua") + 1);
			return yes();
		}
		case "tongji":
			return tongji(f.get(""));
		default:
			return merchant(path, f);
		}
	}

	private JSONObject nearby(Map<String, String> f) throws JSONException {
		final double lng = number(f.get("jingdu"), 0), lat = number(f.get("weidu"), 0);
		String brand = f.get("pinpai_id");
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject s : shops) {
			if (brand == null || brand.isEmpty() || brand.equals("0")
					|| brand.equals(s.optString("pinpai_id"))) {
				JSONObject row = pick(s, "sp_id", "sp_name", "sp_tel", "sp_adress", "sp_jingdu", "sp_weidu",
						"sp_huodong", "sc_jiage");
				double km = distance(lng, lat, number(s.getString("sp_jingdu"), 0),
						number(s.getString("sp_weidu"), 0));
				boolean menu = false;
				for (JSONObject c : categoriesOf(s.getString("sp_id"))) {
					menu |= !dishesOf(c.getString("id")).isEmpty();
				}
				list.add(row.put("distance", String.format(Locale.ROOT, "%.2f", km)).put("sp_caidan", menu ? "yes" : "no"));
			}
		}
		list.sort((a, b) -> Double.compare(Double.parseDouble(a.optString("distance")),
				Double.parseDouble(b.optString("distance"))));
		return yes().put("result", page(list, f.get("page"), SHOP_PAGE, "sp", "sp_id", "sp_name",
				"sp_tel", "sp_adress", "sp_jingdu", "sp_weidu", "sp_huodong", "sp_caidan", "distance",
				"sc_jiage"));
	}

	private JSONObject register(Map<String, String> f) throws JSONException {
		for (String key : new String[] { "name", "sp_password", "sp_tel", "sp_adress" }) {
			if (f.getOrDefault(key, "").isEmpty()) {
				return no("缺少" + key);
			}
		}
		if (shopByTel(f.get("sp_tel")) != null) {
			return no("该电话已注册");
		}
		JSONObject form = new JSONObject();
		for (Map.Entry<String, String> e : f.entrySet()) {
			form.put(e.getKey(), e.getValue());
		}
		JSONObject s = newShop(form.put("sp_name", f.get("name")));
		return yes().put("sp_id", s.getString("sp_id"));
	}

	private JSONObject tongji(String json) throws JSONException {
		if (json == null) {
			return no("没有统计数据");
		}
		JSONObject t = new JSONObject(json);
		String[][] counts = { { "browse", "zhanshi" }, { "view", "caidanchakan" }, { "collect", "shoucang" } };
		for (String[] c : counts) {
			JSONArray ids = t.optJSONArray(c[0]);
			for (int i = 0; ids != null && i < ids.length(); i++) {
				JSONObject s = shop(ids.getString(i));
				if (s != null) {
					s.put(c[1], s.getInt(c[1]) + 1);
				}
			}
		}
		return yes();
	}

	/** The calls of a logged-in shop: sp_id and sp_agent must belong together. */
	private JSONObject merchant(String path, Map<String, String> f) throws JSONException {
		JSONObject s = shop(f.get("sp_id"));
		boolean known = path.matches("tianjiafenlei|bianjifenlei|shanchufenlei|tianjiacaipin|bianjicaipin"
				+ "|shanchucaipin|update|huodong|duihua|send|chaxun");
		if (!known) {
			return null;
		}
		if (s == null || !s.getString("sp_agent").equals(f.get("sp_agent"))) {
			return no("请重新登录");
		}
		String spId = s.getString("sp_id");
		JSONObject category = find(categories, "id", f.getOrDefault("fenlei_id", ""));
		if (category != null && !category.getString("sp_id").equals(spId)) {
			return no("不是本店的分类");
		}
		JSONObject dish = find(dishes, "cp_id", f.getOrDefault("cp_id", ""));
		if (dish != null && !find(categories, "id", dish.getString("fenlei_id")).getString("sp_id").equals(spId)) {
			return no("不是本店的菜品");
		}
		String name = f.getOrDefault("name", "");
		switch (path) {
		case "tianjiafenlei":
			if (name.isEmpty()) {
				return no("分类名称不能为空");
			}
			newCategory(spId, name);
			return yes();
		case "bianjifenlei":
			if (category == null || name.isEmpty()) {
				return no("没有这个分类");
			}
			category.put("name", name);
			return yes();
		case "shanchufenlei":
			if (category == null) {
				return no("没有这个分类");
			}
			dishes.removeAll(dishesOf(category.getString("id")));
			categories.remove(category);
			return yes();
		case "tianjiacaipin":
			if (category == null || name.isEmpty() || f.getOrDefault("jiage", "").isEmpty()) {
				return no("分类、名称和价格不能为空");
			}
			newDish(category.getString("id"), name, f.get("jiage"), f.getOrDefault("about", ""));
			return yes();
		case "bianjicaipin":
			if (dish == null || name.isEmpty() || f.getOrDefault("jiage", "").isEmpty()) {
				return no("没有这个菜品");
			}
			dish.put("cp_name", name).put("cp_jiage", f.get("jiage")).put("cp_about", f.getOrDefault("about", ""));
			return yes();
		case "shanchucaipin":
			if (dish == null) {
				return no("没有这个菜品");
			}
			dishes.remove(dish);
			return yes();
		case "update": {
			JSONObject other = shopByTel(f.get("sp_tel"));
			if (other != null && other != s) {
				return no("该电话已注册");
			}
			s.put("sp_name", f.getOrDefault("name", s.getString("sp_name")));
			for (String key : new String[] { "sp_tel", "sp_adress", "sc_jiage", "sp_jingdu", "sp_weidu",
					"sp_password" }) {
				if (f.get(key) != null && !f.get(key).isEmpty()) {
					s.put(key, f.get(key));
				}
			}
			return yes();
		}
		case "huodong":
			s.put("sp_huodong", f.getOrDefault("huodong", ""));
			return yes();
		case "duihua":
			return conversation(spId, f);
		case "send":
			if (f.getOrDefault("content", "").isEmpty()) {
				return no("内容不能为空");
			}
			newMessage(spId, "false", f.get("content"), new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			return yes();
		default: // chaxun
			return yes().put("result", new JSONArray().put(pick(s, "zhanshi", "dadianhua", "caidanchakan", "shoucang")));
		}
	}

	/** Page 1 is the newest messages in time order, page n older ones; kf_id gives those after it. */
	private JSONObject conversation(String spId, Map<String, String> f) throws JSONException {
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject m : messages) {
			if (m.getString("sp_id").equals(spId)) {
				mine.add(m);
			}
		}
		String[] fields = { "kf_id", "guanfang", "content", "date" };
		if (f.get("kf_id") != null) {
			List<JSONObject> after = new ArrayList<>();
			for (JSONObject m : mine) {
				if (Integer.parseInt(m.getString("kf_id")) > Integer.parseInt(f.get("kf_id"))) {
					after.add(m);
				}
			}
			return yes().put("result", page(after, "1", Math.max(1, after.size()), "kefu", fields));
		}
		int page = Integer.parseInt(f.getOrDefault("page", "1"));
		int end = Math.max(0, mine.size() - (page - 1) * MESSAGE_PAGE);
		List<JSONObject> slice = mine.subList(Math.max(0, end - MESSAGE_PAGE), end);
		JSONObject result = page(slice, "1", MESSAGE_PAGE, "kefu", fields);
		return yes().put("result", result.put("page", String.valueOf(page)).put("pagecount",
				String.valueOf(Math.max(1, (mine.size() + MESSAGE_PAGE - 1) / MESSAGE_PAGE))));
	}
}
