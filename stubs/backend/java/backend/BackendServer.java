// A stand-in for the app's backend, which can't be had here: it serves the endpoints the app calls, on 127.0.0.1 only.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every reply is computed from the request and this server's memory, and wrapped in the app's
 * {"code","msg","data"} envelope. Paths are those of the app's service interfaces:
 * GET call/rates (the table in call-rates.csv), POST call/fee (the rate of a number and the balance),
 * POST user/create (signs a device in by its uuid,
 * creating the account on first sight), POST ad/click and ad/impression (acknowledged),
 * POST purchase/check (credits each order once), POST purchase/history, and the
 * coin tasks: POST wheel/spin draws the day's next prize (80008 once the day's turns are used) and
 * wheel/claim credits it; GET checkin/list gives the day's hours and POST checkin/claim checks in
 * the hour open now; POST video/generate and bonus/generate draw the reward of a video or bonus ad
 * as it opens (80008 past the day's maximum), and video/obtain and bonus/obtain credit it. The app
 * sends no user identity with ad, purchase, coin and invite requests, so they apply to the account
 * signed in last.
 * Invites: a device signing up for the first time with a channel holding the share link's
 * referrer (utm_source=inviter id) counts as that account's invitation, worth the high or the low
 * bonus by the country of its location (GET invite/countries: the high one where the lowest call
 * rate is at most 3 coins a minute). POST invite/data credits the bonuses earned since it was last
 * asked; GET invite/list gives the invited users, GET invite/ranking the ten accounts that invited
 * most, ranked (and the signed-in one as an eleventh row when it is not among them).
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 8086;
    private static final int VIDEO_MAX = 10, WHEEL_MAX = 10, BONUS_MAX = 100;
    /** The prizes of the app's wheel, one a slot; 0 is never drawn. */
    private static final int[] WHEEL_SLOTS = {0, 5, 10, 20, 50, 100, 200, 500};
    /** Lowest and highest coins of a check-in, a video and a bonus. */
    private static final int[] CHECK_IN_CREDITS = {10, 50}, VIDEO_CREDITS = {20, 200}, BONUS_CREDITS = {10, 100};
    /** Coins bought with one unit of a pack: sku coins_3 buys 3000. */
    private static final int COINS_PER_PACK_UNIT = 1000;
    private static final int INVITE_BONUS_HIGH = 6000, INVITE_BONUS_LOW = 2000, HIGH_BONUS_MAX_RATE = 3;

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final List<String[]> rates = new ArrayList<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private Account current;
    private boolean updateRequired;

    private static final class Account {
        String id;
        String token;
        int total;
        LocalDate day;
        int videoCount, wheelCount, bonusCount;
        int wheelPrize;
        final Set<Integer> checkedHours = new HashSet<>();
        final Map<String, Integer> drawn = new HashMap<>();
        final Set<String> orders = new HashSet<>();
        final JsonArray history = new JsonArray();
        final JsonArray invitations = new JsonArray();
        int inviteCredit, inviteCreditDue;
    }

    private BackendServer(int port, BufferedReader rateTable) throws IOException {
        try (BufferedReader in = rateTable) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.startsWith("#") && !line.startsWith("fileName,")) rates.add(line.split(","));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on the loopback port given, or on a free one for 0. */
    public static BackendServer start(int port) throws IOException {
        return start(port, new BufferedReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/call-rates.csv"), StandardCharsets.UTF_8)));
    }

    /** The same, serving the rates in ratesCsv (lines as in call-rates.csv) instead of that file. */
    public static BackendServer start(int port, String ratesCsv) throws IOException {
        return start(port, new BufferedReader(new StringReader(ratesCsv)));
    }

    private static BackendServer start(int port, BufferedReader rateTable) throws IOException {
        BackendServer server = new BackendServer(port, rateTable);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** While set, sign-in answers 90001: the app must be updated first. */
    public void setUpdateRequired(boolean updateRequired) {
        this.updateRequired = updateRequired;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.port() + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject body = null;
        if ("POST".equals(exchange.getRequestMethod())) {
            body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        }
        JsonObject reply;
        switch (exchange.getRequestURI().getPath()) {
            case "/call/rates": reply = callRates(); break;
            case "/call/fee": reply = callFee(body); break;
            case "/user/create": reply = createUser(body); break;
            case "/ad/click": case "/ad/impression": reply = envelope(200, "OK", null); break;
            case "/purchase/check": reply = checkPurchase(body); break;
            case "/purchase/history": reply = purchaseHistory(); break;
            case "/wheel/spin": reply = spinWheel(); break;
            case "/wheel/claim": reply = claimWheelPrize(); break;
            case "/checkin/list": reply = checkIns(); break;
            case "/checkin/claim": reply = checkIn(body); break;
            case "/video/generate": reply = drawReward("video", VIDEO_CREDITS); break;
            case "/bonus/generate": reply = drawReward("bonus", BONUS_CREDITS); break;
            case "/video/obtain": reply = creditReward("video"); break;
            case "/bonus/obtain": reply = creditReward("bonus"); break;
            case "/invite/data": reply = inviteData(); break;
            case "/invite/list": reply = current == null ? envelope(401, "not signed in", null) : envelope(200, "OK", current.invitations); break;
            case "/invite/ranking": reply = ranking(); break;
            case "/invite/countries": reply = bonusCountries(); break;
            default: reply = null;
        }
        byte[] bytes = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }

    private JsonObject callRates() {
        JsonArray rows = new JsonArray();
        for (String[] rate : rates) {
            JsonObject row = new JsonObject();
            row.addProperty("fileName", rate[0]);
            row.addProperty("name", rate[1]);
            row.addProperty("low", Integer.parseInt(rate[4]));
            row.addProperty("high", Integer.parseInt(rate[5]));
            rows.add(row);
        }
        return envelope(200, "OK", rows);
    }

    /**
     * The coins a minute to the number ("number": calling code and number) from the rate table
     * of its country: the highest rate for mobiles, the lowest for other lines; and the balance.
     * 80010 for a number that is not valid, 20003 for a country the table lacks.
     */
    private JsonObject callFee(JsonObject query) {
        if (current == null) return envelope(401, "not signed in", null);
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber number;
        try {
            number = util.parse("+" + query.get("number").getAsString(), null);
        } catch (NumberParseException e) {
            return envelope(80010, "invalid number", null);
        }
        if (!util.isValidNumber(number)) return envelope(80010, "invalid number", null);
        String region = util.getRegionCodeForNumber(number);
        for (String[] rate : rates) {
            if (rate[0].equals(region)) {
                boolean mobile = util.getNumberType(number) == PhoneNumberUtil.PhoneNumberType.MOBILE;
                return coinReward(Integer.parseInt(rate[mobile ? 5 : 4]), current.total);
            }
        }
        return envelope(20003, "line not supported", null);
    }

    private JsonObject createUser(JsonObject account) {
        String uuid = account.has("uuid") ? account.get("uuid").getAsString() : "";
        if (uuid.isEmpty()) return envelope(400, "uuid missing", null);
        if (updateRequired) return envelope(90001, "update required", null);
        Account user = accounts.get(uuid);
        boolean newUser = user == null;
        if (newUser) {
            user = new Account();
            user.id = String.valueOf(accounts.size() + 1);
            user.token = UUID.randomUUID().toString();
            accounts.put(uuid, user);
            recordInvitation(user, account);
        }
        current = user;
        startDay(user);
        JsonArray countries = new JsonArray();
        for (int i = 0; i < rates.size(); i++) {
            JsonObject country = new JsonObject();
            country.addProperty("id", i + 1);
            country.addProperty("fileName", rates.get(i)[0]);
            country.addProperty("name", rates.get(i)[1]);
            country.addProperty("code", rates.get(i)[2]);
            country.addProperty("timeZone", rates.get(i)[3]);
            countries.add(country);
        }
        JsonObject settings = new JsonObject();
        settings.addProperty("id", user.id);
        settings.addProperty("token", user.token);
        settings.addProperty("newUser", newUser);
        settings.addProperty("total", user.total);
        settings.add("nationAllInfos", countries);
        settings.addProperty("videoMax", VIDEO_MAX);
        settings.addProperty("wheelMax", WHEEL_MAX);
        settings.addProperty("bonusMax", BONUS_MAX);
        settings.addProperty("videoCount", user.videoCount);
        settings.addProperty("wheelCount", user.wheelCount);
        settings.addProperty("bonusCount", user.bonusCount);
        return envelope(200, "OK", settings);
    }

    /** Daily counters start again on each new day. */
    private static void startDay(Account user) {
        if (!LocalDate.now().equals(user.day)) {
            user.day = LocalDate.now();
            user.videoCount = user.wheelCount = user.bonusCount = 0;
            user.checkedHours.clear();
        }
    }

    /** The slots after 0 in turn, one turn of the day each; total is the balance once claimed. */
    private JsonObject spinWheel() {
        if (current == null) return envelope(401, "not signed in", null);
        startDay(current);
        if (current.wheelCount >= WHEEL_MAX) return envelope(80008, "No turns left today", null);
        current.wheelPrize = WHEEL_SLOTS[1 + current.wheelCount++ % (WHEEL_SLOTS.length - 1)];
        return coinReward(current.wheelPrize, current.total + current.wheelPrize);
    }

    private JsonObject claimWheelPrize() {
        if (current == null || current.wheelPrize == 0) return envelope(400, "no prize to claim", null);
        int credit = current.wheelPrize;
        current.wheelPrize = 0;
        return credit(credit, WHEEL_MAX, current.wheelCount);
    }

    /** Each hour of today: 2 checked in, 3 gone by unchecked, 1 open now, 0 still to come. */
    private JsonObject checkIns() {
        if (current == null) return envelope(401, "not signed in", null);
        startDay(current);
        int now = LocalTime.now().getHour();
        JsonArray hours = new JsonArray();
        for (int hour = 0; hour < 24; hour++) {
            JsonObject item = new JsonObject();
            item.addProperty("interval", hour);
            item.addProperty("checkStatus", current.checkedHours.contains(hour) ? 2 : hour < now ? 3 : hour == now ? 1 : 0);
            hours.add(item);
        }
        return envelope(200, "OK", hours);
    }

    /** Only the hour open now, once; each check-in of the day brings 10 coins more, up to the most. */
    private JsonObject checkIn(JsonObject hour) {
        if (current == null) return envelope(401, "not signed in", null);
        startDay(current);
        int interval = hour.get("time").getAsInt();
        if (interval != LocalTime.now().getHour() || !current.checkedHours.add(interval)) {
            return envelope(409, "hour " + interval + " is not open", null);
        }
        int credit = Math.min(CHECK_IN_CREDITS[0] + 10 * (current.checkedHours.size() - 1), CHECK_IN_CREDITS[1]);
        current.total += credit;
        return coinReward(credit, current.total);
    }

    /** The day's first reward is the lowest; each one after brings a tenth of the range more. */
    private JsonObject drawReward(String task, int[] credits) {
        if (current == null) return envelope(401, "not signed in", null);
        startDay(current);
        boolean video = task.equals("video");
        int count = video ? current.videoCount : current.bonusCount;
        if (count >= (video ? VIDEO_MAX : BONUS_MAX)) return envelope(80008, "No rewards left today", null);
        int credit = Math.min(credits[0] + count * (credits[1] - credits[0]) / 10, credits[1]);
        current.drawn.put(task, credit);
        return coinReward(credit, current.total);
    }

    private JsonObject creditReward(String task) {
        Integer credit = current == null ? null : current.drawn.remove(task);
        if (credit == null) return envelope(400, "no " + task + " reward drawn", null);
        boolean video = task.equals("video");
        int count = video ? ++current.videoCount : ++current.bonusCount;
        return credit(credit, video ? VIDEO_MAX : BONUS_MAX, count);
    }

    private static JsonObject coinReward(int credit, int total) {
        JsonObject reward = new JsonObject();
        reward.addProperty("credit", credit);
        reward.addProperty("total", total);
        return envelope(200, "OK", reward);
    }

    /** Credits the account; the reply counts the task's rewards of the day and their maximum. */
    private JsonObject credit(int credit, int totalCount, int currentCount) {
        current.total += credit;
        JsonObject result = new JsonObject();
        result.addProperty("credit", credit);
        result.addProperty("total", current.total);
        result.addProperty("totalCount", totalCount);
        result.addProperty("currentCount", currentCount);
        return envelope(200, "OK", result);
    }

    private JsonObject checkPurchase(JsonObject purchase) {
        if (current == null) return envelope(401, "not signed in", null);
        String orderId = purchase.get("orderId").getAsString();
        String sku = purchase.get("sku").getAsString();
        if (!sku.matches("coins_\\d+")) return envelope(400, "unknown sku " + sku, null);
        if (current.orders.contains(orderId)) return envelope(409, "order already credited", null);
        int credit = Integer.parseInt(sku.substring(6)) * COINS_PER_PACK_UNIT;
        current.total += credit;
        current.orders.add(orderId);
        JsonObject row = new JsonObject();
        row.addProperty("credit", credit);
        row.addProperty("orderId", orderId);
        row.addProperty("money", purchase.get("price").getAsString());
        row.addProperty("purchaseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(purchase.get("purchaseTime").getAsLong())));
        current.history.add(row);
        JsonObject result = new JsonObject();
        result.addProperty("credit", credit);
        result.addProperty("total", current.total);
        return envelope(200, "OK", result);
    }

    /** The signed-in account's purchases, newest first. */
    private JsonObject purchaseHistory() {
        if (current == null) return envelope(401, "not signed in", null);
        JsonArray rows = new JsonArray();
        for (int i = current.history.size() - 1; i >= 0; i--) rows.add(current.history.get(i));
        return envelope(200, "OK", rows);
    }

    /** A new account whose channel names an inviter by id earns that account its bonus. */
    private void recordInvitation(Account user, JsonObject device) {
        String channel = device.has("channel") ? device.get("channel").getAsString() : "";
        Matcher referrer = Pattern.compile("utm_source=([^&]+)").matcher(channel);
        if (!referrer.find()) return;
        for (Account inviter : accounts.values()) {
            if (inviter != user && inviter.id.equals(referrer.group(1))) {
                String location = device.has("location") ? device.get("location").getAsString() : "";
                int bonus = highBonusCountries().contains(location.split("/")[0].toUpperCase()) ? INVITE_BONUS_HIGH : INVITE_BONUS_LOW;
                inviter.inviteCredit += bonus;
                inviter.inviteCreditDue += bonus;
                JsonObject row = new JsonObject();
                row.addProperty("id", user.id);
                row.addProperty("registerDate", LocalDate.now().toString());
                inviter.invitations.add(row);
            }
        }
    }

    /** The regions (file names) of the high invite bonus. */
    private Set<String> highBonusCountries() {
        Set<String> regions = new HashSet<>();
        for (String[] rate : rates) {
            if (Integer.parseInt(rate[4]) <= HIGH_BONUS_MAX_RATE) regions.add(rate[0]);
        }
        return regions;
    }

    private JsonObject inviteData() {
        if (current == null) return envelope(401, "not signed in", null);
        int credit = current.inviteCreditDue;
        current.inviteCreditDue = 0;
        current.total += credit;
        return coinReward(credit, current.total);
    }

    /** Rows in the accounts' order, each with its rank: by invitations, then by invite credit. */
    private JsonObject ranking() {
        if (current == null) return envelope(401, "not signed in", null);
        List<Account> ranked = new ArrayList<>(accounts.values());
        ranked.sort((a, b) -> a.invitations.size() != b.invitations.size()
                ? b.invitations.size() - a.invitations.size() : b.inviteCredit - a.inviteCredit);
        List<Account> shown = new ArrayList<>();
        for (Account account : ranked) {
            if (shown.size() < 10 && account.invitations.size() > 0) shown.add(account);
        }
        if (shown.size() == 10 && !shown.contains(current)) shown.add(current);
        JsonArray rows = new JsonArray();
        for (Account account : accounts.values()) {
            if (!shown.contains(account)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", Integer.parseInt(account.id));
            row.addProperty("count", account.invitations.size());
            row.addProperty("total", account.inviteCredit);
            row.addProperty("rank", ranked.indexOf(account) + 1);
            rows.add(row);
        }
        return envelope(200, "OK", rows);
    }

    private JsonObject bonusCountries() {
        JsonArray high = new JsonArray(), low = new JsonArray();
        Set<String> highRegions = highBonusCountries();
        for (String[] rate : rates) (highRegions.contains(rate[0]) ? high : low).add(rate[1]);
        JsonObject countries = new JsonObject();
        countries.add("bonus6000", high);
        countries.add("bonus2000", low);
        return envelope(200, "OK", countries);
    }
}
