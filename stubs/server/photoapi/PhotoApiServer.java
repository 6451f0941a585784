// Stand-in for the PhotoApi web service at http://photos.example, which can't be had here. It answers every
// /PhotoApi/... path the parsers call from <folder>/data.json and serves <folder>/Photos/... under
// /Resource/FileUploads/Photos/. The app reaches it through http.proxyHost/http.proxyPort set to this machine.
package photoapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * data.json holds the arrays "categories", "albums", "photos" and "stars", with the fields of the app's
 * models. Lists filter on each parameter that names a field of the item (catId names categoryId), search
 * names with "text", sort with sortType (1 newest, 3 views, 4 votes, 5 downloads) and page with pageIndex
 * (from 0) and pageSize. Votes and favorites are kept per deviseNumber in memory, and toggle.
 */
public class PhotoApiServer {
	static final Map<String, String> ARRAYS = Map.of("Photo", "photos", "Album", "albums", "Star", "stars", "Cat", "categories");
	static final Map<String, String> SORT_FIELDS = Map.of("1", "id", "3", "viewCount", "4", "voteCount", "5", "downCount");

	final File folder;
	final JsonObject data;
	final Map<String, Set<String>> favorites = new HashMap<>();
	final Map<String, Set<String>> votes = new HashMap<>();
	HttpServer server;

	public PhotoApiServer(File folder) throws IOException {
		this.folder = folder;
		data = JsonParser.parseString(Files.readString(new File(folder, "data.json").toPath())).getAsJsonObject();
	}

	/** Starts on port (0 for a free one) of the loopback address and returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = new PhotoApiServer(new File(args[1])).start(Integer.parseInt(args[0]));
		System.out.println("PhotoApi stand-in on 127.0.0.1:" + port);
	}

	void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = null;
		String type = "application/json; charset=utf-8";
		if (path.startsWith("/PhotoApi/")) {
			String query = "POST".equals(ex.getRequestMethod())
					? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
					: ex.getRequestURI().getRawQuery();
			JsonObject reply = answer(path.substring("/PhotoApi/".length()), parse(query));
			if (reply != null) {
				body = reply.toString().getBytes(StandardCharsets.UTF_8);
			}
		} else if (path.startsWith("/Resource/FileUploads/Photos/")) {
			File file = new File(folder, path.substring("/Resource/FileUploads/".length()));
			if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
				type = Files.probeContentType(file.toPath());
			}
		}
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
		} else {
			ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
		ex.close();
	}

	static Map<String, String> parse(String query) {
		Map<String, String> params = new HashMap<>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return params;
	}

	/** The reply to a PhotoApi call, in the shape of the app's APIResponse; null for an unknown path. */
	synchronized JsonObject answer(String name, Map<String, String> p) {
		String kind = name.contains("Photo") || name.equals("updateDownload") ? "Photo" : name.contains("Album") ? "Album"
				: name.contains("Star") ? "Star" : name.contains("Categor") ? "Cat" : null;
		if (kind == null) {
			return null;
		}
		List<JsonObject> items = new ArrayList<>();
		data.getAsJsonArray(ARRAYS.get(kind)).forEach(e -> items.add(e.getAsJsonObject()));
		String device = p.get("deviseNumber");
		JsonObject reply = new JsonObject();
		reply.addProperty("Success", true);

		if (name.equals("get" + kind + "ById") || name.startsWith("vote") || name.startsWith("favorite")
				|| name.equals("updateDownload")) {
			String id = p.get(kind.toLowerCase() + "Id");
			JsonObject item = items.stream().filter(i -> i.get("id").getAsString().equals(id)).findFirst().orElse(null);
			if (item == null) {
				reply.addProperty("Success", false);
				reply.addProperty("errors", kind + " " + id + " not found");
				return reply;
			}
			String key = kind + ":" + id;
			if (name.startsWith("vote")) {
				boolean isVote = toggle(votes, device, key);
				item.addProperty("voteCount", Math.max(0, count(item, "voteCount") + (isVote ? 1 : -1)));
			} else if (name.startsWith("favorite")) {
				toggle(favorites, device, key);
			} else if (name.equals("updateDownload")) {
				item.addProperty("downCount", count(item, "downCount") + 1);
			} else {
				reply.add(kind, item);
				if (kind.equals("Photo")) {
					List<JsonObject> album = new ArrayList<>(items);
					album.removeIf(i -> !i.get("albumId").equals(item.get("albumId")));
					int at = album.indexOf(item);
					reply.addProperty("prevId", at > 0 ? album.get(at - 1).get("id").getAsInt() : 0);
					reply.addProperty("nextId", at < album.size() - 1 ? album.get(at + 1).get("id").getAsInt() : 0);
				}
			}
			reply.addProperty("isFavorite", favorites.getOrDefault(device, Set.of()).contains(key));
			reply.addProperty("isVote", votes.getOrDefault(device, Set.of()).contains(key));
			return reply;
		}

		if (name.contains("Favorites")) {
			Set<String> mine = favorites.getOrDefault(device, Set.of());
			items.removeIf(i -> !mine.contains(kind + ":" + i.get("id").getAsString()));
		}
		for (Map.Entry<String, String> param : p.entrySet()) {
			String field = param.getKey().equals("catId") ? "categoryId" : param.getKey();
			items.removeIf(i -> i.has(field) && !i.get(field).getAsString().equals(param.getValue()));
		}
		String text = p.get("text");
		if (text != null) {
			items.removeIf(i -> !i.get("name").getAsString().toLowerCase().contains(text.toLowerCase()));
		}
		String sortField = SORT_FIELDS.get(p.getOrDefault("sortType", ""));
		if (sortField != null) {
			items.sort(Comparator.comparingInt((JsonObject i) -> count(i, sortField)).reversed());
		}
		if (p.containsKey("pageSize")) {
			int size = Integer.parseInt(p.get("pageSize"));
			int from = Math.min(items.size(), Integer.parseInt(p.getOrDefault("pageIndex", "0")) * size);
			items.subList(Math.min(items.size(), from + size), items.size()).clear();
			items.subList(0, from).clear();
		}
		JsonArray list = new JsonArray();
		items.forEach(list::add);
		reply.add(kind + "List", list);
		return reply;
	}

	static int count(JsonObject item, String field) {
		return item.has(field) ? item.get(field).getAsInt() : 0;
	}

	/** Adds key to the device's set, or takes it out if it was there; returns whether it is in now. */
	static boolean toggle(Map<String, Set<String>> sets, String device, String key) {
		Set<String> set = sets.computeIfAbsent(device, d -> new HashSet<>());
		if (set.remove(key)) {
			return false;
		}
		set.add(key);
		return true;
	}
}
