// Stand-in for the three servers the app talks to, so that runs and tests work on this machine:
// the app's content server (app.content.ContentApi, under /content/), the EntitySport v2 cricket
// data API (app.content.MatchApi, under /v2/) and the OneSignal REST API's notification list
// (content.NotificationService, under /onesignal/). It listens on 127.0.0.1 on a free port and
// answers from the JSON files of a data folder (stubs/server/data), read on every request:
// it groups lists by category, filters matches by date, status and series, builds scores,
// squads, scorecards and live state from the innings, checks keys and tokens (an unknown or
// expired token gets 401) and keeps posted feedback. A string "today", "today+N" or "today-N"
// (optionally followed by a time) anywhere in the data stands for that date.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final Pattern RELATIVE_DATE = Pattern.compile("today(?:([+-]\\d+))?((?:[ T]\\d{2}:\\d{2}:\\d{2})?)");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final File dataDir;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Instant> tokens = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> feedback = Collections.synchronizedList(new ArrayList<>());
    private final File feedbackFile;

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.feedbackFile = new File(Files.createTempDirectory("stub-server").toFile(), "feedback.json");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1 that answers from dataDir. */
    public static StubServer start(File dataDir) throws IOException {
        return new StubServer(dataDir);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/"; the servers sit under content/, v2/ and onesignal/. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The feedback posted so far, also written to feedbackFile(). */
    public List<Map<String, Object>> feedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    public File feedbackFile() {
        return feedbackFile;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- HTTP ----

    private static final class Reply {
        final int code;
        final Object body;

        Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private static final class DataException extends RuntimeException {
        DataException(String message) {
            super(message);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/content/")) {
                reply = content(method, path.substring("/content/".length()), body);
            } else if (path.startsWith("/v2/")) {
                if ("POST".equals(method)) {
                    params.putAll(params(new String(body, StandardCharsets.UTF_8)));
                }
                reply = cricket(method, path.substring("/v2/".length()), params);
            } else if (path.startsWith("/onesignal/")) {
                reply = oneSignal(path.substring("/onesignal/".length()), params,
                        exchange.getRequestHeaders().getFirst("Authorization"));
            } else {
                reply = new Reply(404, message("Not found"));
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, message("The data could not be read: " + e.getMessage()));
        }
        byte[] out = Json.write(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            return is.readAllBytes();
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static Map<String, Object> message(String text) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("message", text);
        return map;
    }

    // ---- data folder ----

    /** The file's JSON with relative dates resolved, or null when the file is missing. */
    private Object read(String name) {
        File file = new File(dataDir, name);
        if (!file.isFile()) {
            return null;
        }
        try {
            return resolveDates(Json.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        } catch (IOException | IllegalArgumentException e) {
            throw new DataException(name + ": " + e.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String name) {
        Object value = read(name);
        if (value == null) {
            return new ArrayList<>();
        }
        if (!(value instanceof List)) {
            throw new DataException(name + ": a list is expected");
        }
        return (List<Map<String, Object>>) value;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> object(String name) {
        Object value = read(name);
        if (value == null) {
            return new LinkedHashMap<>();
        }
        if (!(value instanceof Map)) {
            throw new DataException(name + ": an object is expected");
        }
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static Object resolveDates(Object value) {
        if (value instanceof String) {
            Matcher m = RELATIVE_DATE.matcher((String) value);
            if (m.matches()) {
                LocalDate day = LocalDate.now().plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", "")));
                return day + m.group(2);
            }
        } else if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                e.setValue(resolveDates(e.getValue()));
            }
        } else if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) {
                list.set(i, resolveDates(list.get(i)));
            }
        }
        return value;
    }

    private String modifiedOn(String name) {
        File file = new File(dataDir, name);
        return file.isFile()
                ? LocalDateTime.ofInstant(Instant.ofEpochMilli(file.lastModified()), ZoneId.systemDefault()).format(STAMP)
                : null;
    }

    private static String str(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static long num(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int intParam(Map<String, String> params, String key, int fallback) {
        try {
            return params.containsKey(key) ? Integer.parseInt(params.get(key)) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- content server ----

    private static final String[][] STAMPS = {
            {"category_updated_on", "categories.json"}, {"videos_updated_on", "videos.json"},
            {"news_updated_on", "news.json"}, {"story_updated_on", "stories.json"},
            {"tips_updated_on", "tips.json"}, {"faq_updated_on", "faqs.json"},
            {"prediction_updated_on", "predictions.json"}, {"notification_updated_on", "notifications.json"}};

    private Reply content(String method, String path, byte[] body) {
        if (path.equals("api/feedback")) {
            return "POST".equals(method) ? submitFeedback(body) : new Reply(405, message("Use POST"));
        }
        if (!"GET".equals(method)) {
            return new Reply(405, message("Use GET"));
        }
        switch (path) {
            case "api/config": {
                Map<String, Object> config = object("config.json");
                // each list's time is the time its file last changed
                for (String[] stamp : STAMPS) {
                    config.put(stamp[0], modifiedOn(stamp[1]));
                }
                return new Reply(200, config);
            }
            case "api/categories":
                return new Reply(200, group(list("categories.json"), "click_action"));
            case "api/videos":
                return new Reply(200, group(newestFirst(list("videos.json")), "category"));
            case "api/news":
                return new Reply(200, group(newestFirst(list("news.json")), "category"));
            case "api/stories":
                return new Reply(200, group(newestFirst(list("stories.json")), "category"));
            case "api/tips":
                return new Reply(200, group(list("tips.json"), "category"));
            case "api/faqs":
                return new Reply(200, group(list("faqs.json"), "category"));
            case "api/predictions":
                return new Reply(200, group(list("predictions.json"), "category"));
            case "api/notifications":
                return new Reply(200, group(list("notifications.json"), "category"));
            case "api/dashboard":
                return new Reply(200, dashboard());
            default:
                return new Reply(404, message("Not found"));
        }
    }

    /** Items keyed by the value of key, in file order; items without it belong to no list. */
    private static Map<String, List<Map<String, Object>>> group(List<Map<String, Object>> items, String key) {
        Map<String, List<Map<String, Object>>> map = new LinkedHashMap<>();
        for (Map<String, Object> item : items) {
            if (item.get(key) != null) {
                map.computeIfAbsent(str(item, key), k -> new ArrayList<>()).add(item);
            }
        }
        return map;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> items) {
        items.sort(Comparator.comparing((Map<String, Object> m) -> str(m, "published_on")).reversed());
        return items;
    }

    private Map<String, Object> dashboard() {
        Map<String, Object> dashboard = new LinkedHashMap<>();
        dashboard.put("notification_count", list("notifications.json").size());
        List<Map<String, Object>> series = series();
        // live series first
        series.sort(Comparator.comparing((Map<String, Object> s) -> !"live".equals(s.get("status"))));
        dashboard.put("series_list", series);
        List<Map<String, Object>> featured = new ArrayList<>();
        for (Map<String, Object> video : newestFirst(list("videos.json"))) {
            if (Boolean.TRUE.equals(video.get("featured"))) {
                featured.add(video);
            }
        }
        dashboard.put("featured_videos", featured);
        List<Map<String, Object>> news = newestFirst(list("news.json"));
        dashboard.put("news_list", news.subList(0, Math.min(3, news.size())));
        List<Map<String, Object>> stories = newestFirst(list("stories.json"));
        dashboard.put("stories_list", stories.subList(0, Math.min(3, stories.size())));
        return dashboard;
    }

    private Reply submitFeedback(byte[] body) {
        Object parsed = Json.parse(new String(body, StandardCharsets.UTF_8));
        if (!(parsed instanceof Map) || str(castMap(parsed), "query").trim().isEmpty()) {
            return new Reply(400, message("A query is required"));
        }
        Map<String, Object> entry = new LinkedHashMap<>(castMap(parsed));
        entry.put("received_on", LocalDateTime.now().format(STAMP));
        String all;
        synchronized (feedback) {
            feedback.add(entry);
            all = Json.write(feedback);
        }
        try {
            Files.write(feedbackFile.toPath(), all.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new Reply(500, message("Feedback could not be stored: " + e.getMessage()));
        }
        Map<String, Object> reply = message("Thank you, your feedback has been received");
        reply.put("status", "success");
        return new Reply(200, reply);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }

    // ---- cricket data API ----

    private Reply cricket(String method, String path, Map<String, String> params) {
        if (path.equals("auth/") || path.equals("auth")) {
            return "POST".equals(method) ? token(params) : new Reply(405, envelope("error", "Use POST"));
        }
        Instant expiry = tokens.get(params.getOrDefault("token", ""));
        if (expiry == null || !Instant.now().isBefore(expiry)) {
            return new Reply(401, envelope("unauthorized", "Invalid or expired token"));
        }
        String[] parts = path.replaceAll("/+$", "").split("/");
        if (parts.length == 1 && parts[0].equals("matches")) {
            return new Reply(200, envelope("ok", page(findMatches(params, null), params)));
        }
        if (parts.length == 3 && parts[0].equals("competitions") && parts[2].equals("matches")) {
            long cid = parseId(parts[1]);
            if (seriesById(cid) == null) {
                return new Reply(404, envelope("error", "Competition not found"));
            }
            return new Reply(200, envelope("ok", page(findMatches(params, cid), params)));
        }
        if (parts.length == 3 && parts[0].equals("matches")) {
            Map<String, Object> match = readMatch(parseId(parts[1]));
            if (match == null) {
                return new Reply(404, envelope("error", "Match not found"));
            }
            Teams teams = new Teams(match);
            switch (parts[2]) {
                case "info":
                    return new Reply(200, envelope("ok", matchInfo(match, teams)));
                case "squads":
                    return new Reply(200, envelope("ok", squads(teams)));
                case "scorecard": {
                    Map<String, Object> scorecard = matchInfo(match, teams);
                    scorecard.put("innings", innings(match, teams));
                    scorecard.put("players", teams.players());
                    return new Reply(200, envelope("ok", scorecard));
                }
                case "live":
                    return new Reply(200, envelope("ok", live(match, teams)));
                default:
                    break;
            }
        }
        return new Reply(404, envelope("error", "Not found"));
    }

    private static long parseId(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, Object> envelope(String status, Object response) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("response", response);
        map.put("api_version", "2.0");
        return map;
    }

    private Reply token(Map<String, String> params) {
        Map<String, Object> keys = object("keys.json");
        if (str(keys, "access_key").isEmpty() || !str(keys, "access_key").equals(params.get("access_key"))
                || !str(keys, "secret_key").equals(params.get("secret_key"))) {
            return new Reply(401, envelope("unauthorized", "Invalid access key or secret key"));
        }
        long seconds = "1".equals(params.get("extend"))
                ? num(keys, "extended_token_lifetime_seconds") : num(keys, "token_lifetime_seconds");
        String token = UUID.randomUUID().toString().replace("-", "");
        Instant expiry = Instant.now().plusSeconds(seconds);
        tokens.put(token, expiry);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("token", token);
        response.put("expires", expiry.getEpochSecond());
        return new Reply(200, envelope("ok", response));
    }

    /** Series with their status from their dates: "upcoming", "live" or "result". */
    private List<Map<String, Object>> series() {
        List<Map<String, Object>> all = list("series.json");
        String today = LocalDate.now().toString();
        for (Map<String, Object> s : all) {
            s.put("status", today.compareTo(str(s, "datestart")) < 0 ? "upcoming"
                    : today.compareTo(str(s, "dateend")) > 0 ? "result" : "live");
        }
        return all;
    }

    private Map<String, Object> seriesById(long cid) {
        for (Map<String, Object> s : series()) {
            if (num(s, "cid") == cid) {
                return s;
            }
        }
        return null;
    }

    private Map<String, Object> readMatch(long mid) {
        Object match = mid <= 0 ? null : read("matches/" + mid + ".json");
        if (match != null && !(match instanceof Map)) {
            throw new DataException("matches/" + mid + ".json: an object is expected");
        }
        return castMap(match);
    }

    private List<Map<String, Object>> allMatches() {
        List<Map<String, Object>> matches = new ArrayList<>();
        File[] files = new File(dataDir, "matches").listFiles((d, n) -> n.matches("\\d+\\.json"));
        if (files != null) {
            for (File f : files) {
                matches.add(readMatch(parseId(f.getName().replace(".json", ""))));
            }
        }
        matches.sort(Comparator.comparing((Map<String, Object> m) -> str(m, "date_start")));
        return matches;
    }

    /** Matches by "date" (day or "from_to", both inclusive, on the start day), "status" and series. */
    private List<Object> findMatches(Map<String, String> params, Long cid) {
        String from = null;
        String to = null;
        if (params.containsKey("date")) {
            String[] range = params.get("date").split("_");
            from = range[0];
            to = range.length > 1 ? range[1] : range[0];
        }
        int status = intParam(params, "status", 0);
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> match : allMatches()) {
            String day = str(match, "date_start").length() >= 10 ? str(match, "date_start").substring(0, 10) : "";
            if (from != null && (day.compareTo(from) < 0 || day.compareTo(to) > 0)) continue;
            if (status != 0 && num(match, "status") != status) continue;
            if (cid != null && num(match, "cid") != cid) continue;
            found.add(matchInfo(match, new Teams(match)));
        }
        return found;
    }

    private static Map<String, Object> page(List<Object> items, Map<String, String> params) {
        int perPage = Math.max(1, intParam(params, "per_page", 10));
        int paged = Math.max(1, intParam(params, "paged", 1));
        int from = Math.min(items.size(), (paged - 1) * perPage);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("items", new ArrayList<>(items.subList(from, Math.min(items.size(), from + perPage))));
        response.put("total_items", items.size());
        response.put("total_pages", (items.size() + perPage - 1) / perPage);
        return response;
    }

    /** The two sides of a match and their players (teams.json). The first eleven of a roster play. */
    private final class Teams {
        final Map<String, Object> a;
        final Map<String, Object> b;

        Teams(Map<String, Object> match) {
            a = team(num(match, "teama"));
            b = team(num(match, "teamb"));
        }

        private Map<String, Object> team(long tid) {
            for (Map<String, Object> t : list("teams.json")) {
                if (num(t, "tid") == tid) {
                    return t;
                }
            }
            throw new DataException("teams.json: no team " + tid);
        }

        Map<String, Object> byId(long tid) {
            return num(a, "tid") == tid ? a : num(b, "tid") == tid ? b : null;
        }

        @SuppressWarnings("unchecked")
        List<Map<String, Object>> roster(Map<String, Object> team) {
            Object players = team.get("players");
            return players instanceof List ? (List<Map<String, Object>>) players : new ArrayList<>();
        }

        List<Map<String, Object>> players() {
            List<Map<String, Object>> all = new ArrayList<>(roster(a));
            all.addAll(roster(b));
            return all;
        }

        String name(Object pid) {
            for (Map<String, Object> p : players()) {
                if (String.valueOf(num(p, "pid")).equals(String.valueOf(pid).trim())) {
                    return str(p, "title");
                }
            }
            return "";
        }
    }

    private Map<String, Object> matchInfo(Map<String, Object> match, Teams teams) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"match_id", "title", "short_title", "subtitle", "format_str", "status",
                "status_str", "status_note", "date_start", "date_end", "venue", "toss"}) {
            if (match.containsKey(key)) {
                info.put(key, match.get(key));
            }
        }
        info.put("timestamp_start", epoch(str(match, "date_start")));
        info.put("timestamp_end", epoch(str(match, "date_end")));
        info.put("competition", seriesById(num(match, "cid")));
        List<Map<String, Object>> innings = innings(match, teams);
        info.put("teama", teamInfo(teams.a, innings));
        info.put("teamb", teamInfo(teams.b, innings));
        return info;
    }

    private static long epoch(String dateTime) {
        try {
            return LocalDateTime.parse(dateTime, DATE_TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A side with its score built from the innings it batted ("155/6", "155/6 (20 ov)"). */
    private static Map<String, Object> teamInfo(Map<String, Object> team, List<Map<String, Object>> innings) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("team_id", team.get("tid"));
        info.put("tid", team.get("tid"));
        info.put("name", team.get("name"));
        info.put("short_name", team.get("short_name"));
        info.put("title", team.get("name"));
        info.put("abbr", str(team, "abbr"));
        info.put("logo_url", str(team, "logo_url"));
        info.put("thumb_url", str(team, "logo_url"));
        List<String> scores = new ArrayList<>();
        List<String> overs = new ArrayList<>();
        List<String> full = new ArrayList<>();
        for (Map<String, Object> inning : innings) {
            if (num(inning, "batting_team_id") == num(team, "tid")) {
                Map<String, Object> eq = castMap(inning.get("equations"));
                scores.add(eq.get("runs") + "/" + eq.get("wickets"));
                overs.add(String.valueOf(eq.get("overs")));
                full.add(eq.get("runs") + "/" + eq.get("wickets") + " (" + eq.get("overs") + " ov)");
            }
        }
        info.put("scores", String.join(" & ", scores));
        info.put("overs", String.join(" & ", overs));
        info.put("scores_full", String.join(" & ", full));
        return info;
    }

    private static String oversText(long balls) {
        return balls / 6 + (balls % 6 == 0 ? "" : "." + balls % 6);
    }

    private static long balls(String overs) {
        String[] parts = overs.trim().split("\\.");
        try {
            return Long.parseLong(parts[0]) * 6 + (parts.length > 1 ? Long.parseLong(parts[1]) : 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String rate(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** Innings with names, strike rates, economies, totals (equations) and who did not bat. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> innings(Map<String, Object> match, Teams teams) {
        List<Map<String, Object>> result = new ArrayList<>();
        Object raw = match.get("innings");
        if (!(raw instanceof List)) {
            return result;
        }
        for (Map<String, Object> source : (List<Map<String, Object>>) raw) {
            Map<String, Object> batting = teams.byId(num(source, "batting_team_id"));
            if (batting == null) {
                throw new DataException("match " + match.get("match_id") + ": innings of a team that does not play");
            }
            Map<String, Object> inning = new LinkedHashMap<>();
            inning.put("iid", source.get("iid"));
            inning.put("number", source.get("number"));
            inning.put("name", batting.get("name") + " Inning");
            inning.put("short_name", batting.get("short_name") + " Inn.");
            inning.put("batting_team_id", batting.get("tid"));
            inning.put("fielding_team_id", (batting == teams.a ? teams.b : teams.a).get("tid"));

            long runs = num(source, "extras");
            long wickets = 0;
            Set<String> batted = new HashSet<>();
            List<Map<String, Object>> batsmen = new ArrayList<>();
            for (Map<String, Object> b : (List<Map<String, Object>>) source.getOrDefault("batsmen", new ArrayList<>())) {
                Map<String, Object> row = new LinkedHashMap<>(b);
                row.put("name", teams.name(b.get("batsman_id")));
                long balls = num(b, "balls_faced");
                row.put("strike_rate", rate(balls == 0 ? 0 : num(b, "runs") * 100.0 / balls));
                runs += num(b, "runs");
                if (!"not out".equalsIgnoreCase(str(b, "how_out"))) {
                    wickets++;
                }
                batted.add(str(b, "batsman_id").trim());
                batsmen.add(row);
            }
            long balls = 0;
            List<Map<String, Object>> bowlers = new ArrayList<>();
            for (Map<String, Object> w : (List<Map<String, Object>>) source.getOrDefault("bowlers", new ArrayList<>())) {
                Map<String, Object> row = new LinkedHashMap<>(w);
                row.put("name", teams.name(w.get("bowler_id")));
                long bowled = balls(str(w, "overs"));
                row.put("econ", rate(bowled == 0 ? 0 : num(w, "runs_conceded") * 6.0 / bowled));
                balls += bowled;
                bowlers.add(row);
            }
            List<Map<String, Object>> fows = new ArrayList<>();
            for (Map<String, Object> f : (List<Map<String, Object>>) source.getOrDefault("fows", new ArrayList<>())) {
                Map<String, Object> row = new LinkedHashMap<>(f);
                row.put("name", teams.name(f.get("batsman_id")));
                row.put("number", fows.size() + 1);
                fows.add(row);
            }
            List<Map<String, Object>> didNotBat = new ArrayList<>();
            List<Map<String, Object>> roster = teams.roster(batting);
            for (Map<String, Object> p : roster.subList(0, Math.min(11, roster.size()))) {
                if (!batted.contains(String.valueOf(num(p, "pid")))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("player_id", String.valueOf(num(p, "pid")));
                    row.put("name", p.get("title"));
                    didNotBat.add(row);
                }
            }
            Map<String, Object> equations = new LinkedHashMap<>();
            equations.put("runs", runs);
            equations.put("wickets", wickets);
            equations.put("overs", oversText(balls));
            equations.put("bowlers_used", bowlers.size());
            equations.put("runrate", rate(balls == 0 ? 0 : runs * 6.0 / balls));
            inning.put("batsmen", batsmen);
            inning.put("bowlers", bowlers);
            inning.put("fows", fows);
            inning.put("did_not_bat", didNotBat);
            inning.put("extras", num(source, "extras"));
            inning.put("equations", equations);
            result.add(inning);
        }
        return result;
    }

    /** Live state from the last innings: batsmen not out, the last bowler, score, target, rates. */
    private Map<String, Object> live(Map<String, Object> match, Teams teams) {
        List<Map<String, Object>> innings = innings(match, teams);
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("mid", match.get("match_id"));
        live.put("status", match.get("status"));
        live.put("status_str", match.get("status_str"));
        live.put("status_note", match.get("status_note"));
        live.put("teama", teamInfo(teams.a, innings));
        live.put("teamb", teamInfo(teams.b, innings));
        Map<String, Object> score = new LinkedHashMap<>();
        List<Map<String, Object>> batsmen = new ArrayList<>();
        List<Map<String, Object>> bowlers = new ArrayList<>();
        if (!innings.isEmpty()) {
            Map<String, Object> current = innings.get(innings.size() - 1);
            live.put("live_inning_number", current.get("number"));
            live.put("live_inning", current);
            for (Map<String, Object> b : castList(current.get("batsmen"))) {
                if ("not out".equalsIgnoreCase(str(b, "how_out"))) {
                    batsmen.add(b);
                }
            }
            List<Map<String, Object>> bowled = castList(current.get("bowlers"));
            if (!bowled.isEmpty()) {
                bowlers.add(bowled.get(bowled.size() - 1));
            }
            Map<String, Object> eq = castMap(current.get("equations"));
            long runs = num(eq, "runs");
            long balls = balls(str(eq, "overs"));
            score.put("runs", runs);
            score.put("overs", eq.get("overs"));
            score.put("wickets", eq.get("wickets"));
            score.put("runrate", eq.get("runrate"));
            long target = 0;
            String required = "";
            long limit = num(match, "overs") * 6;
            if (innings.size() > 1 && limit > 0) {
                target = num(castMap(innings.get(innings.size() - 2).get("equations")), "runs") + 1;
                required = balls < limit ? rate(Math.max(0, target - runs) * 6.0 / (limit - balls)) : "";
            }
            score.put("target", target);
            score.put("required_runrate", required);
        }
        live.put("live_score", score);
        live.put("batsmen", batsmen);
        live.put("bowlers", bowlers);
        live.put("commentaries", match.getOrDefault("commentaries", new ArrayList<>()));
        live.put("players", teams.players());
        return live;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> castList(Object value) {
        return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<>();
    }

    private Map<String, Object> squads(Teams teams) {
        Map<String, Object> squads = new LinkedHashMap<>();
        squads.put("teama", squad(teams, teams.a));
        squads.put("teamb", squad(teams, teams.b));
        squads.put("players", teams.players());
        List<Map<String, Object>> sides = new ArrayList<>();
        sides.add(teamInfo(teams.a, new ArrayList<>()));
        sides.add(teamInfo(teams.b, new ArrayList<>()));
        squads.put("teams", sides);
        return squads;
    }

    private static Map<String, Object> squad(Teams teams, Map<String, Object> team) {
        List<Map<String, Object>> entries = new ArrayList<>();
        List<Map<String, Object>> roster = teams.roster(team);
        for (int i = 0; i < roster.size(); i++) {
            Map<String, Object> p = roster.get(i);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("player_id", String.valueOf(num(p, "pid")));
            entry.put("name", p.get("title"));
            entry.put("role", p.get("playing_role"));
            entry.put("playing11", String.valueOf(i < 11));
            entries.add(entry);
        }
        Map<String, Object> squad = new LinkedHashMap<>();
        squad.put("team_id", team.get("tid"));
        squad.put("squads", entries);
        return squad;
    }

    // ---- OneSignal ----

    private Reply oneSignal(String path, Map<String, String> params, String authorization) {
        // Any request method gets the notification list here, whereas OneSignal's REST API creates
        // a notification on a POST to this path.
        if (!path.replaceAll("/+$", "").equals("api/v1/notifications")) {
            return new Reply(404, errors("Not found"));
        }
        Map<String, Object> keys = object("keys.json");
        if (!str(keys, "onesignal_app_id").equals(params.get("app_id"))) {
            return new Reply(400, errors("app_id not found"));
        }
        if (str(keys, "onesignal_rest_api_key").isEmpty()
                || !("Basic " + str(keys, "onesignal_rest_api_key")).equals(authorization)) {
            return new Reply(403, errors("Access denied. Please include an 'Authorization: Basic <REST API key>' header"));
        }
        List<Map<String, Object>> all = list("onesignal.json");
        all.sort(Comparator.comparing((Map<String, Object> n) -> str(n, "queued_at")).reversed());
        for (Map<String, Object> n : all) {
            n.put("queued_at", epoch(str(n, "queued_at")));
        }
        int limit = Math.min(50, Math.max(1, intParam(params, "limit", 50)));
        int offset = Math.min(all.size(), Math.max(0, intParam(params, "offset", 0)));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("total_count", all.size());
        reply.put("offset", offset);
        reply.put("limit", limit);
        reply.put("notifications", new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit))));
        return new Reply(200, reply);
    }

    private static Map<String, Object> errors(String text) {
        List<Object> list = new ArrayList<>();
        list.add(text);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errors", list);
        return map;
    }
}
