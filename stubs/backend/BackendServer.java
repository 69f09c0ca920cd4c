/*
 * Stand-in for every server the app calls: the news API (mobileapi.news.example) and its article
 * pages (news.example), sport (sports.example), weather (weather.example), finance and TV
 * (api.example), the update check (updatestatus.example), the player's and the gallery's clip and
 * live-stream JSON (video.player.example, images.example, tv.example, video.example), the VAST ad
 * servers (ads.player.example, ads.example), the tracking pixel (tracker.example), and the images
 * and media that the data names. pl.wp.android.tools.core.BackendUrl maps https://host/path to
 * <backend.url>/host/path, so a request is routed by its first path segment, the original host.
 * Every answer is computed from the request and the JSON files in stubs/backend/data.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] WEEKDAYS = {"niedziela", "poniedziałek", "wtorek", "środa", "czwartek", "piątek", "sobota"};
    private static final int[] F1_POINTS = {25, 18, 15, 12, 10, 8, 6, 4, 2, 1};
    private static final String[] AD_EVENTS = {"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "skip"};
    private static final Reply NOT_FOUND = new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    private static final byte[] WAV = wav();
    // The moment the data's article ages count back from, fixed, so that an article keeps its timestamp.
    private static final long NEWS_TIME = System.currentTimeMillis() / 1000;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<String> pixels = new CopyOnWriteArrayList<>();
    private final JsonObject articles, clips, sport, finance;
    private final JsonArray weather, tv, apps;

    private BackendServer(int port, File dir) throws IOException {
        articles = load(dir, "articles.json").getAsJsonObject();
        clips = load(dir, "clips.json").getAsJsonObject();
        sport = load(dir, "sport.json").getAsJsonObject();
        finance = load(dir, "finance.json").getAsJsonObject();
        weather = load(dir, "weather.json").getAsJsonArray();
        tv = load(dir, "tv.json").getAsJsonArray();
        apps = load(dir, "apps.json").getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on a free loopback port and points the app at it (system property backend.url). */
    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port, new File(System.getProperty("backend.data", "stubs/backend/data")));
            System.setProperty("backend.url", backend.baseUrl());
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (baseUrl().equals(System.getProperty("backend.url"))) {
            System.clearProperty("backend.url");
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The tracking pixel's requests, in order, as http://tracker.example/<path>?<query>. */
    public List<String> pixels() {
        return new ArrayList<>(pixels);
    }

    public static void main(String[] args) {
        System.out.println("backend.url=" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private static JsonElement load(File dir, String name) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(dir, name)), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(new Req(exchange, baseUrl()));
        } catch (IllegalArgumentException e) {
            reply = new Reply(400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.code, reply.body == null ? -1 : reply.body.length);
        if (reply.body != null) {
            exchange.getResponseBody().write(reply.body);
        }
        exchange.close();
    }

    private Reply route(Req q) {
        String path = q.path;
        if (q.host.equals("tracker.example")) {
            pixels.add("http://tracker.example/" + path + (q.query == null ? "" : "?" + q.query));
            return new Reply(204, "image/gif", null);
        }
        if (path.matches(".*\\.(png|jpe?g|gif)")) {
            return image(path);
        }
        if (path.matches(".*\\.(wav|mp4)")) {
            return new Reply(200, "audio/wav", WAV);
        }
        Matcher m;
        switch (q.host) {
            case "mobileapi.news.example":
                return news(q);
            case "news.example":
                m = Pattern.compile("a/([^/]+)\\.html").matcher(path);
                return m.matches() ? page(q, byId(m.group(1))) : NOT_FOUND;
            case "sports.example":
                return sport(q);
            case "weather.example":
                return weather(q);
            case "api.example":
                return path.equals("v1/stocks") ? stocks(q) : path.equals("v1/tvrecommended") ? tv(q) : NOT_FOUND;
            case "updatestatus.example":
                return path.startsWith("version") ? update(q) : NOT_FOUND;
            case "video.player.example":
                return path.equals("player/embed.json") ? clip(q, "mid", q.get("mid", "")) : NOT_FOUND;
            case "images.example":
                m = Pattern.compile("a/i/admin/livestream/(\\d+)full\\.json").matcher(path);
                return m.matches() ? clip(q, "lid", m.group(1)) : NOT_FOUND;
            case "tv.example":
                return path.equals("api/livetv/stream") ? clip(q, "lid", q.get("id", null)) : NOT_FOUND;
            case "video.example":
                m = Pattern.compile("player/(mid|lid)\\W?(\\d+).*").matcher(path);
                return m.matches() ? clip(q, m.group(1), m.group(2))
                        : path.startsWith("api/tvchannel/stream") ? clip(q, "lid", q.get("id", null)) : NOT_FOUND;
            case "ads.player.example":
                return vast(q, false);
            case "ads.example":
                return path.equals("vad.xml") ? vast(q, true)
                        : path.equals("click") ? html("Reklama", "<p>Reklamodawca " + esc(q.get("rekid", "")) + "</p>", q.base) : NOT_FOUND;
            default:
                return NOT_FOUND;
        }
    }

    // News API: lists are newest first; unknown ids and URLs give 404, which the app turns into an empty list.
    private Reply news(Req q) {
        JsonArray out = new JsonArray();
        JsonObject article;
        switch (q.path) {
            case "v1/articles":
            case "v1/tileset":
                boolean tiles = q.path.equals("v1/tileset");
                long cid = q.num("cid", -1);
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : articles.getAsJsonArray("articles")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("cid").getAsLong() == cid && (!tiles || a.has("img"))) {
                        list.add(a);
                    }
                }
                list.sort(Comparator.comparingInt(a -> a.get("ago").getAsInt()));
                int from = tiles ? 0 : Math.max(0, q.num("offset", 0));
                long to = Math.min(list.size(), (long) from + Math.max(0, q.num("limit", 20)));
                for (int i = from; i < to; i++) {
                    out.add(article(list.get(i), q.base));
                }
                return json(out, q.base);
            case "v1/related":
                article = byId(q.get("id", ""));
                if (article == null) {
                    return NOT_FOUND;
                }
                for (JsonElement id : article.getAsJsonArray("related")) {
                    JsonObject related = byId(id.getAsString());
                    if (related != null) {
                        out.add(article(related, q.base));
                    }
                }
                return json(out, q.base);
            case "v1/article":
                Matcher m = Pattern.compile("news\\.example/a/([^/]+)\\.html").matcher(q.get("url", ""));
                article = byId(m.find() ? m.group(1) : q.get("url", ""));
                if (article == null) {
                    return NOT_FOUND;
                }
                out.add(article(article, q.base));
                return json(out, q.base);
            case "v1/tv":
                for (JsonElement e : articles.getAsJsonArray("tv")) {
                    out.add(article(e.getAsJsonObject(), q.base));
                }
                return json(out, q.base);
            default:
                return NOT_FOUND;
        }
    }

    private JsonObject byId(String id) {
        for (String list : new String[]{"articles", "tv"}) {
            JsonObject a = find(articles.getAsJsonArray(list), "id", id);
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    // The data's "ago" (minutes) becomes the timestamp in seconds; the url is this server's article page.
    private static JsonObject article(JsonObject data, String base) {
        JsonObject a = data.deepCopy();
        a.addProperty("ts", NEWS_TIME - 60L * a.remove("ago").getAsInt());
        a.addProperty("url", base + "/news.example/a/" + a.get("id").getAsString() + ".html");
        a.remove("related");
        return a;
    }

    private static Reply page(Req q, JsonObject article) {
        if (article == null) {
            return NOT_FOUND;
        }
        StringBuilder body = new StringBuilder();
        for (JsonElement e : article.getAsJsonArray("body")) {
            String type = e.getAsJsonObject().get("t").getAsString(), data = e.getAsJsonObject().get("data").getAsString();
            body.append(type.equals("plain") ? "<p>" + esc(data) + "</p>"
                    : type.equals("video") ? "<p><a href=\"" + data + "\">wideo</a></p>"
                    : data.replace("%width%", "100%").replace("%height%", "200"));
        }
        return html(article.get("title").getAsString(), body.toString(), q.base);
    }

    // Sport: rounds are dated relative to today (past: finished, today: live, future: no scores);
    // tables are summed from the finished rounds.
    private Reply sport(Req q) {
        JsonObject league = sport.getAsJsonObject(q.get("league", ""));
        if (league == null) {
            return NOT_FOUND;
        }
        JsonArray rounds = league.getAsJsonArray("rounds");
        boolean f1 = league.get("sport").getAsString().equals("f1");
        JsonObject out = new JsonObject();
        out.add("season", league.get("season"));
        switch (q.path) {
            case "mobileAPI/queueslist":
                int active = rounds.size() - 1;
                for (int i = rounds.size() - 1; i >= 0; i--) {
                    if (day(rounds.get(i)) >= 0) {
                        active = i;
                    }
                }
                JsonArray queues = new JsonArray();
                for (int i = 0; i < rounds.size(); i++) {
                    JsonObject queue = new JsonObject();
                    queue.addProperty("id", i + 1);
                    queue.addProperty("number", i + 1);
                    queue.addProperty("active", i == active);
                    if (f1) {
                        queue.add("name", rounds.get(i).getAsJsonObject().get("name"));
                    }
                    queues.add(queue);
                }
                out.add(f1 ? "races" : "queues", queues);
                return json(out, q.base);
            case "mobileAPI/queue":
                int id = q.num("id", 0);
                for (int i = 0; i < rounds.size(); i++) {
                    if (f1 && "true".equals(q.get("last", null)) && day(rounds.get(i)) < 0) {
                        id = i + 1;
                    }
                }
                if (id < 1 || id > rounds.size()) {
                    return NOT_FOUND;
                }
                JsonObject round = rounds.get(id - 1).getAsJsonObject();
                return json(f1 ? race(league, round) : matches(round, id, q.base), q.base);
            case "mobileAPI/table":
                String group = q.get("group", f1 ? "drivers" : "teams");
                if (f1 || group.equals("teams")) {
                    JsonArray rows = table(league, group, q.base);
                    boolean split = !f1 && league.has("groups");
                    out.add(split ? "groups" : group, split ? split(rows, league.getAsJsonObject("groups")) : rows);
                }
                return json(out, q.base);
            default:
                return NOT_FOUND;
        }
    }

    private static JsonArray matches(JsonObject round, int roundId, String base) {
        JsonArray out = new JsonArray();
        int day = day(round);
        JsonArray matches = round.getAsJsonArray("matches");
        for (int j = 0; j < matches.size(); j++) {
            JsonArray match = matches.get(j).getAsJsonArray();
            JsonObject result = new JsonObject();
            long id = roundId * 100L + j + 1;
            result.addProperty("id", id);
            result.addProperty("liveId", day == 0 ? id : 0);
            result.addProperty("date", epoch(day, (18 + 2 * j) * 60));
            result.addProperty("status", day < 0 ? "FINISHED" : day == 0 ? "LIVE" : "FUTURE");
            JsonArray teams = new JsonArray();
            for (int k = 0; k < 2; k++) {
                JsonObject team = new JsonObject();
                team.add("name", match.get(k));
                team.addProperty("icon", icon(base, match.get(k).getAsString()));
                if (day <= 0 && match.size() > 2) {
                    team.add("score", match.get(2 + k));
                }
                teams.add(team);
            }
            result.add("teams", teams);
            out.add(result);
        }
        return out;
    }

    private static JsonObject race(JsonObject league, JsonObject round) {
        JsonObject out = new JsonObject();
        out.add("raceName", round.get("name"));
        JsonArray results = round.getAsJsonArray("results"), races = new JsonArray();
        for (int i = 0; i < results.size(); i++) {
            JsonObject result = new JsonObject();
            result.addProperty("position", i + 1);
            result.add("name", results.get(i));
            result.add("team", league.getAsJsonObject("drivers").get(results.get(i).getAsString()));
            result.addProperty("points", i < F1_POINTS.length ? F1_POINTS[i] : 0);
            races.add(result);
        }
        out.add("races", races);
        return out;
    }

    // Rows hold games, won, lost, tied, goals (or sets), lost goals and points; Score names the
    // middle five dataType1..dataType5.
    private static JsonArray table(JsonObject league, String group, String base) {
        String kind = league.get("sport").getAsString();
        Map<String, int[]> rows = new LinkedHashMap<>();
        if (league.has("groups")) {
            for (Map.Entry<String, JsonElement> members : league.getAsJsonObject("groups").entrySet()) {
                for (JsonElement name : members.getValue().getAsJsonArray()) {
                    row(rows, name.getAsString());
                }
            }
        }
        for (JsonElement e : league.getAsJsonArray("rounds")) {
            boolean finished = day(e) < 0;
            if (kind.equals("f1")) {
                JsonArray results = e.getAsJsonObject().getAsJsonArray("results");
                for (int i = 0; i < results.size(); i++) {
                    String driver = results.get(i).getAsString();
                    int[] row = row(rows, group.equals("teams") ? league.getAsJsonObject("drivers").get(driver).getAsString() : driver);
                    if (finished) {
                        row[0]++;
                        row[6] += i < F1_POINTS.length ? F1_POINTS[i] : 0;
                    }
                }
                continue;
            }
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("matches")) {
                JsonArray match = m.getAsJsonArray();
                for (int k = 0; k < 2; k++) {
                    int[] row = row(rows, match.get(k).getAsString());
                    if (finished) {
                        int own = match.get(2 + k).getAsInt(), other = match.get(3 - k).getAsInt();
                        row[0]++;
                        row[own > other ? 1 : own < other ? 2 : 3]++;
                        row[4] += own;
                        row[5] += other;
                        row[6] += kind.equals("volleyball") ? (own > other ? (other < 2 ? 3 : 2) : own == 2 ? 1 : 0)
                                : kind.equals("basketball") ? (own > other ? 2 : 1)
                                : own > other ? 3 : own == other ? 1 : 0;
                    }
                }
            }
        }
        List<String> order = new ArrayList<>(rows.keySet()), names = new ArrayList<>(order);
        names.sort(Comparator.comparingInt((String n) -> -rows.get(n)[6])
                .thenComparingInt(n -> rows.get(n)[5] - rows.get(n)[4]).thenComparingInt(n -> -rows.get(n)[4]));
        JsonArray out = new JsonArray();
        for (String name : names) {
            int[] row = rows.get(name);
            JsonObject score = new JsonObject();
            score.addProperty("id", order.indexOf(name) + 1);
            score.addProperty("position", out.size() + 1);
            score.addProperty("name", name);
            score.addProperty("icon", icon(base, name));
            score.addProperty("games", row[0]);
            for (int i = 1; i <= 5; i++) {
                score.addProperty("dataType" + i, row[i]);
            }
            score.addProperty("points", row[6]);
            out.add(score);
        }
        return out;
    }

    // A league played in groups lists each group's rows (every member, played or not) in table
    // order, their positions counting on from the group before.
    private static JsonObject split(JsonArray rows, JsonObject groups) {
        JsonObject out = new JsonObject();
        int position = 0;
        for (Map.Entry<String, JsonElement> group : groups.entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonElement row : rows) {
                if (group.getValue().getAsJsonArray().contains(row.getAsJsonObject().get("name"))) {
                    row.getAsJsonObject().addProperty("position", ++position);
                    list.add(row);
                }
            }
            out.add(group.getKey(), list);
        }
        return out;
    }

    private static int[] row(Map<String, int[]> rows, String name) {
        if (!rows.containsKey(name)) {
            rows.put(name, new int[7]);
        }
        return rows.get(name);
    }

    private static String icon(String base, String name) {
        return base + "/images.example/sport/48-48/" + Integer.toHexString(name.hashCode()) + ".png";
    }

    // Weather: each day's minimum and maximum spread over eight three-hour slots (coolest at 03:00,
    // warmest at 15:00).
    private Reply weather(Req q) {
        JsonObject out = new JsonObject();
        switch (q.path) {
            case "app/citieslist":
                JsonArray cities = new JsonArray();
                String mid = q.get("mid", null);
                for (JsonElement e : weather) {
                    JsonObject city = e.getAsJsonObject(), today = city.getAsJsonArray("days").get(0).getAsJsonObject();
                    if (mid == null || mid.equals(city.get("id").getAsString())) {
                        JsonObject c = new JsonObject();
                        c.add("id", city.get("id"));
                        c.add("name", city.get("name"));
                        c.add("iconName", today.get("icon"));
                        c.addProperty("iconUrl", q.base + "/weather.example/icons/48-48/" + today.get("icon").getAsString() + ".png");
                        c.addProperty("temp", temp(today, LocalTime.now().getHour()));
                        cities.add(c);
                    }
                }
                return json(cities, q.base);
            case "app/cityweather":
                JsonObject city = find(weather, "id", q.get("mid", ""));
                if (city == null) {
                    return NOT_FOUND;
                }
                JsonArray data = city.getAsJsonArray("days");
                JsonObject days = new JsonObject();
                for (int i = 0; i < data.size(); i++) {
                    JsonObject d = data.get(i).getAsJsonObject(), day = new JsonObject();
                    LocalDate date = LocalDate.now().plusDays(i);
                    day.addProperty("date", date.toString());
                    day.addProperty("dayOfWeek", WEEKDAYS[date.getDayOfWeek().getValue() % 7]);
                    day.add("sunrise", city.get("sunrise"));
                    day.add("sunset", city.get("sunset"));
                    JsonArray slots = new JsonArray();
                    for (int hour = 0; hour < 24; hour += 3) {
                        int temp = temp(d, hour), wind = d.get("wind").getAsInt();
                        String icon = d.get("icon").getAsString();
                        JsonObject w = new JsonObject();
                        w.addProperty("time", String.format("%02d:00", hour));
                        w.addProperty("temp", String.valueOf(temp));
                        w.addProperty("tempMin", d.get("min").getAsString());
                        w.addProperty("tempMax", d.get("max").getAsString());
                        w.addProperty("windChillFactor", String.valueOf(temp - wind / 10));
                        w.add("windDirection", d.get("dir"));
                        w.addProperty("windSpeed", String.valueOf(wind));
                        w.add("description", d.get("desc"));
                        w.addProperty("iconName", icon);
                        w.addProperty("iconUrl", q.base + "/weather.example/icons/48-48/" + icon + ".png");
                        w.addProperty("weatherBigImage", q.base + "/weather.example/big/720-300/" + icon + ".png");
                        slots.add(w);
                    }
                    day.add("weather", slots);
                    days.add(String.valueOf(i), day);
                }
                out.add("name", city.get("name"));
                out.add("days", days);
                return json(out, q.base);
            case "city.json":
                double lat = Double.parseDouble(q.get("lat", "")), lon = Double.parseDouble(q.get("lon", "")), best = Double.MAX_VALUE;
                for (JsonElement e : weather) {
                    JsonObject c = e.getAsJsonObject();
                    double dy = c.get("lat").getAsDouble() - lat;
                    double dx = (c.get("lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
                    if (dx * dx + dy * dy < best) {
                        best = dx * dx + dy * dy;
                        out.add("cityid", c.get("id"));
                    }
                }
                return json(out, q.base);
            default:
                return NOT_FOUND;
        }
    }

    private static int temp(JsonObject day, int hour) {
        int min = day.get("min").getAsInt(), max = day.get("max").getAsInt();
        return (int) Math.round(min + (max - min) * (1 - Math.cos(2 * Math.PI * (hour - 3) / 24)) / 2);
    }

    // Finance: t lists groups (ECategoryFinances query names) or symbols, comma separated; an item's
    // own group (a heading within its tab) is "" where the data gives none.
    private Reply stocks(Req q) {
        Set<String> wanted = new HashSet<>(Arrays.asList(q.get("t", "").split(",")));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> group : finance.entrySet()) {
            for (JsonElement e : group.getValue().getAsJsonArray()) {
                if (wanted.contains(group.getKey()) || wanted.contains(e.getAsJsonObject().get("symbol").getAsString())) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    if (!item.has("group")) {
                        item.addProperty("group", "");
                    }
                    out.add(item);
                }
            }
        }
        return json(out, q.base);
    }

    // TV: programmes dated relative to today; those already over are left out.
    private Reply tv(Req q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tv) {
            JsonObject p = e.getAsJsonObject();
            String[] at = p.get("at").getAsString().split(":");
            long ts = epoch(p.get("day").getAsInt(), Integer.parseInt(at[0]) * 60 + Integer.parseInt(at[1]));
            long end = ts + 60L * p.get("min").getAsInt();
            if (end > System.currentTimeMillis() / 1000) {
                JsonObject program = new JsonObject();
                program.addProperty("id", p.get("pid").getAsString());
                for (String key : new String[]{"pid", "cid", "vs_cid", "name", "desc"}) {
                    program.add(key, p.get(key));
                }
                program.addProperty("ts", ts);
                program.addProperty("end_ts", end);
                out.add(program);
            }
        }
        return json(out, q.base);
    }

    private Reply update(Req q) {
        for (JsonElement e : apps) {
            JsonObject app = e.getAsJsonObject();
            if (app.get("bundle_id").getAsString().equalsIgnoreCase(q.get("bundle_id", ""))
                    && app.get("platform").getAsString().equalsIgnoreCase(q.get("platform", ""))) {
                return json(app, q.base);
            }
        }
        return NOT_FOUND;
    }

    // Clips, {"clip": {...}}, read alike by the player and the gallery: a recorded clip (mid) has HQ
    // and LQ "mp4@mobile" urls; a live stream (lid; the first one when none is named) has
    // "hls@live" lists of alternative urls with a balance.
    private Reply clip(Req q, String key, String id) {
        boolean live = key.equals("lid");
        JsonArray all = clips.getAsJsonArray(live ? "live" : "clips");
        JsonObject clip = id == null ? all.get(0).getAsJsonObject() : find(all, key, id);
        if (clip == null) {
            return NOT_FOUND;
        }
        clip = clip.deepCopy();
        String name = key + "-" + clip.get(key).getAsString();
        clip.addProperty("screenshot", q.base + "/images.example/clips/640-360/" + name + ".png");
        JsonArray urls = new JsonArray();
        for (String quality : new String[]{"HQ", "LQ"}) {
            String media = q.base + "/video.example/media/" + name + "-" + quality.toLowerCase();
            JsonObject url = new JsonObject();
            url.addProperty("quality", quality);
            url.addProperty("type", live ? "hls@live" : "mp4@mobile");
            if (live) {
                JsonArray alternatives = new JsonArray();
                alternatives.add(media + "-a.wav");
                alternatives.add(media + "-b.wav");
                url.add("url", alternatives);
                url.addProperty("balance", "50/50");
            } else {
                url.addProperty("url", media + ".wav");
            }
            urls.add(url);
        }
        clip.add("url", urls);
        JsonObject out = new JsonObject();
        out.add("clip", clip);
        return json(out, q.base);
    }

    // One plain preroll for the request's rekid and mid. The player's dialect (ads.player.example)
    // carries its Gwp* elements and nothing else; ads.example answers standard VAST 2.0.
    private static Reply vast(Req q, boolean standard) {
        String id = "preroll-" + q.get("rekid", "0") + (q.get("mid", null) == null ? "" : "-" + q.get("mid", null));
        String track = q.base + "/tracker.example/ad/" + id + "/media.gif?e=";
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        if (!standard) {
            x.append("<VAST><GwpParameters><MaxVideoBlockSegmentCount>1</MaxVideoBlockSegmentCount>"
                    + "<MaxAudioBlockSegmentCount>0</MaxAudioBlockSegmentCount></GwpParameters><Ad><InLine>");
        } else {
            x.append("<VAST version=\"2.0\"><Ad id=\"").append(esc(id)).append("\"><InLine><AdSystem>backend</AdSystem>");
        }
        x.append("<AdTitle>preroll</AdTitle><Impression>").append(esc(track + "impression")).append("</Impression><Creatives><Creative>");
        if (!standard) {
            x.append("<GwpCreationParameters><Form>video</Form><SegmentCount>1</SegmentCount></GwpCreationParameters>");
        }
        x.append("<Linear skipoffset=\"00:00:05\">").append(standard ? "<Duration>00:00:01</Duration>" : "").append("<TrackingEvents>");
        for (String event : AD_EVENTS) {
            x.append("<Tracking event=\"").append(event).append("\">").append(esc(track + event)).append("</Tracking>");
        }
        x.append("</TrackingEvents><VideoClicks><ClickThrough>").append(esc(q.base + "/ads.example/click?rekid=" + q.get("rekid", "0")))
                .append("</ClickThrough></VideoClicks><MediaFiles>")
                .append(standard ? "<MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\">" : "<MediaFile>")
                .append(esc(q.base + "/ads.example/media/" + id + ".wav"))
                .append("</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>");
        return new Reply(200, "application/xml; charset=UTF-8", x.toString().getBytes(StandardCharsets.UTF_8));
    }

    // A solid PNG, sized by a /<w>-<h>/ path segment (48x48 without one), its colour taken from the
    // path without that segment, so a resized copy keeps its colour.
    private static Reply image(String path) {
        Matcher m = Pattern.compile("/(\\d+)-(\\d+)/").matcher("/" + path);
        boolean sized = m.find();
        int w = sized ? Math.max(1, Math.min(1024, Integer.parseInt(m.group(1)))) : 48;
        int h = sized ? Math.max(1, Math.min(1024, Integer.parseInt(m.group(2)))) : 48;
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, (path.replaceAll("\\d+-\\d+/(CSM?/)?", "").hashCode() & 0x9f9f9f) + 0x303030);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    // One second of silence: 8 kHz, 8-bit mono PCM WAV.
    private static byte[] wav() {
        int n = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(n).putInt(n).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) {
            b.put((byte) 0x80);
        }
        return b.array();
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int day(JsonElement round) {
        return round.getAsJsonObject().get("day").getAsInt();
    }

    /** Seconds since the epoch of today + days, at the given minute of that day, local time. */
    private static long epoch(int days, int minutes) {
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).plusMinutes(minutes).toEpochSecond();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Reply json(JsonElement json, String base) {
        return new Reply(200, "application/json; charset=UTF-8", GSON.toJson(json).replace("$BASE", base).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply html(String title, String body, String base) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=UTF-8", page.replace("$BASE", base).getBytes(StandardCharsets.UTF_8));
    }

    /** One request: the original host, the path below it, the query and the base URL to point back at. */
    private static final class Req {
        final String host, path, query, base;
        final Map<String, String> params = new HashMap<>();

        Req(HttpExchange exchange, String fallbackBase) throws UnsupportedEncodingException {
            String[] parts = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "").split("/", 2);
            host = parts[0];
            path = parts.length > 1 ? parts[1] : "";
            query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                if (!params.containsKey(key)) {
                    params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            base = hostHeader != null ? "http://" + hostHeader : fallbackBase;
        }

        String get(String key, String fallback) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? fallback : value;
        }

        int num(String key, int fallback) {
            String value = get(key, null);
            return value == null ? fallback : Integer.parseInt(value);
        }
    }

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }
}
