// Stand-in for the app's backend (the real server can't be had): a local HTTP server for runs and tests.
package com.elsazo.luckyomp.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend. An HTTP server on 127.0.0.1 that answers the endpoints the app
 * calls with the envelope {code, msg, data} (2000 = success). State lives in memory, seeded from
 * seed.json beside this class: users with their phones, info, identities and role labels, the tab
 * cards, the popups. Every endpoint but the SMS code and login needs the Access-Token header of a
 * live login (else 10001).
 * <p>
 * {@link #start()} starts it once per JVM and points the app at it through the system property
 * omp.baseUrl; {@link #url()} is its base URL.
 */
public final class BackendServer extends Dispatcher {

    public static final int SUCCESS = 2000;
    public static final int LOGIN_EXPIRED = 10001;
    public static final int PARAM_INVALID = 1004;
    private static final String BASE_URL_PROPERTY = "omp.baseUrl";

    private static BackendServer instance;

    private final MockWebServer server = new MockWebServer();
    private final JSONObject seed;
    /** phone -> user: {mobilePhone, info, identities, roleLabels}; info is the current user info. */
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** phone -> SMS code last sent */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** token -> phone */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** phone -> ids of advocacy boards and train store popups confirmed shown */
    private final Map<String, java.util.Set<String>> shown = new ConcurrentHashMap<>();
    /** advocacyBoardId -> clicks */
    private final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    /** The store area: stores, site recommendations, cities, franchisees */
    private final StoreBackend stores;

    private BackendServer(JSONObject seed) {
        this.seed = seed;
        for (Object o : seed.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            users.put(user.getString("mobilePhone"), user);
        }
        stores = new StoreBackend(seed.getJSONObject("store"));
        server.setDispatcher(this);
    }

    /** Starts the server (once per JVM) and sets omp.baseUrl to it. */
    public static synchronized BackendServer start() throws IOException {
        if (instance == null) {
            try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
                instance = new BackendServer(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
            instance.server.start(InetAddress.getByName("127.0.0.1"), 0);
        }
        System.setProperty(BASE_URL_PROPERTY, url());
        return instance;
    }

    /** The base URL, ending with "/". */
    public static String url() {
        return instance.server.url("/").toString();
    }

    /** The SMS code last sent to a phone (the stand-in's SMS inbox), or null. */
    public static String smsCode(String phone) {
        return instance.smsCodes.get(phone);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        JSONObject body = parseBody(request);
        switch (path) {
            case "/omp/basicdata/app/v1/captchaSms":
                return captchaSms(body);
            case "/omp/basicdata/app/v1/login":
                return login(body);
            default:
                break;
        }
        String phone = sessions.get(String.valueOf(request.getHeader("Access-Token")));
        if (phone == null) {
            return envelope(LOGIN_EXPIRED, "登录已过期，请重新登录", null);
        }
        JSONObject user = users.get(phone);
        if (path.startsWith("/omp/app/my/v1/switchEmployeeIdentity/")) {
            return switchIdentity(user, path.substring(path.lastIndexOf('/') + 1));
        }
        if (path.startsWith("/omp/app/advocacy/popup/v1/getPopup/")) {
            return advocacyPopup(phone, path.substring(path.lastIndexOf('/') + 1));
        }
        switch (path) {
            case "/omp/basicdata/app/v1/logout":
                sessions.values().remove(phone);
                return ok(new JSONObject());
            case "/omp/app/my/v1/getEmployeeInformation":
                return ok(user.getJSONObject("info"));
            case "/omp/app/my/v2/getEmployeeIdentityV2":
                return ok(identityList(user));
            case "/omp/app/employee/v1/getCurrentEmployeeFunctionalRoleLabels":
                return ok(user.getJSONArray("roleLabels"));
            case "/omp/app/tab/v2/backlogTab":
            case "/omp/app/tab/v2/dataTab":
            case "/omp/app/tab/v2/mineTab":
            case "/omp/app/tab/v2/indexTab2":
            case "/omp/app/tab/v2/workbenchTab":
                return ok(tab(path.substring(path.lastIndexOf('/') + 1)));
            case "/omp/app/appConfig/v1/getBacklogNum":
                return ok(backlogNum());
            case "/omp/app/advocacy/popup/v1/confirmShown":
                shownBy(phone).add(body.getString("advocacyBoardId"));
                return ok(new JSONObject());
            case "/omp/app/advocacy/popup/v1/recordClick":
                clicks.merge(body.getString("advocacyBoardId"), 1, Integer::sum);
                return ok(new JSONObject());
            case "/omp/xyktrain/app/trainStore/popup/v1/getPendingPopup":
                return ok(trainStorePopup(phone));
            case "/omp/xyktrain/app/trainStore/popup/v1/confirmShown":
                shownBy(phone).add("trainStore:" + body.getString("shopCode"));
                return ok(new JSONObject());
            case "/omp/app/shop/common/v1/getPopup":
                return ok(sortPopups(phone));
            case "/omp/app/shop/common/v1/confirmPopup":
                shownBy(phone).add("popup:" + body.getString("businessId"));
                return ok(new JSONObject());
            case "/omp/app/market/dataBoard/v1/getPrincipalEmployeeWorkOverviewByOrg":
                return ok(workOverview(body));
            default:
                break;
        }
        MockResponse store = stores.dispatch(path, body, user);
        if (store != null) {
            return store;
        }
        JSONObject card = cardByRefreshUrl(path, body.getString("cardId"));
        if (card != null) {
            return ok(card);
        }
        String authUrl = seed.getJSONObject("thirdAuth").getString(path);
        if (authUrl != null) {
            JSONObject data = new JSONObject();
            data.put("url", authUrl);
            return ok(data);
        }
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse captchaSms(JSONObject body) {
        String phone = body.getString("mobilePhone");
        if (phone == null || !users.containsKey(phone)) {
            return envelope(PARAM_INVALID, "手机号未注册", null);
        }
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        smsCodes.put(phone, code);
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code);
        return ok(new JSONObject());
    }

    private MockResponse login(JSONObject body) {
        String phone = body.getString("mobilePhone");
        String code = body.getString("smsCode");
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return envelope(PARAM_INVALID, "验证码错误", null);
        }
        smsCodes.remove(phone);
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, phone);
        JSONObject data = new JSONObject();
        data.put("token", token);
        data.put("employeeId", users.get(phone).getJSONObject("info").getString("employeeId"));
        return ok(data);
    }

    private JSONArray identityList(JSONObject user) {
        JSONArray list = new JSONArray();
        for (Object o : user.getJSONArray("identities")) {
            JSONObject identity = (JSONObject) o;
            JSONObject item = new JSONObject();
            item.put("functionalTypeId", identity.getString("functionalTypeId"));
            item.put("functionalTypeName", identity.getString("functionalTypeName"));
            list.add(item);
        }
        return list;
    }

    /** The user takes the identity: its fields replace those of the user info. */
    private MockResponse switchIdentity(JSONObject user, String functionalTypeId) {
        for (Object o : user.getJSONArray("identities")) {
            JSONObject identity = (JSONObject) o;
            if (functionalTypeId.equals(identity.getString("functionalTypeId"))) {
                JSONObject info = user.getJSONObject("info");
                info.put("functionalTypeId", functionalTypeId);
                info.putAll(identity.getJSONObject("info"));
                return ok(info);
            }
        }
        return envelope(PARAM_INVALID, "身份不存在", null);
    }

    private JSONArray tab(String name) {
        JSONArray cards = seed.getJSONObject("tabs").getJSONArray(name);
        return cards == null ? new JSONArray() : cards;
    }

    /** Open to-do items: the entries of the to-do cards of the backlog tab. */
    private JSONObject backlogNum() {
        int count = 0;
        for (Object o : tab("backlogTab")) {
            JSONObject card = (JSONObject) o;
            String type = card.getString("cardType");
            JSONArray details = card.getJSONArray("tabDataStructureDetails");
            if (details != null && ("Card_ToDo".equals(type) || "Card_Importance_ToDo".equals(type))) {
                count += details.size();
            }
        }
        JSONObject data = new JSONObject();
        data.put("count", count);
        return data;
    }

    /** A card whose refreshUrl is the path, picked by cardId when several share it. */
    private JSONObject cardByRefreshUrl(String path, String cardId) {
        JSONObject found = null;
        for (Object tab : seed.getJSONObject("tabs").values()) {
            for (Object o : (JSONArray) tab) {
                JSONObject card = (JSONObject) o;
                if (path.equals(card.getString("refreshUrl"))
                        && (found == null || card.getString("cardId").equals(cardId))) {
                    found = card;
                }
            }
        }
        return found;
    }

    /** The first advocacy board of the scene that the user has not confirmed as shown, or {}. */
    private MockResponse advocacyPopup(String phone, String sceneType) {
        for (Object o : seed.getJSONArray("advocacyPopups")) {
            JSONObject board = (JSONObject) o;
            if (sceneType.equals(board.getString("sceneType"))
                    && !shownBy(phone).contains(board.getString("advocacyBoardId"))) {
                JSONObject data = new JSONObject();
                data.put("advocacyBoardId", board.getString("advocacyBoardId"));
                data.put("imageUrl", board.getString("imageUrl"));
                data.put("linkUrl", board.getString("linkUrl"));
                return ok(data);
            }
        }
        return ok(new JSONObject());
    }

    private JSONObject trainStorePopup(String phone) {
        JSONObject popup = (JSONObject) seed.getJSONObject("trainStorePopup").clone();
        popup.put("needShow", !shownBy(phone).contains("trainStore:" + popup.getString("shopCode")));
        return popup;
    }

    /** The sorted popups the user has not confirmed yet. */
    private JSONObject sortPopups(String phone) {
        JSONArray popups = new JSONArray();
        for (Object o : seed.getJSONArray("sortPopups")) {
            JSONObject popup = (JSONObject) o;
            if (!shownBy(phone).contains("popup:" + popup.getJSONObject("popupData").getString("businessId"))) {
                popups.add(popup);
            }
        }
        JSONObject data = new JSONObject();
        data.put("needShow", !popups.isEmpty());
        data.put("total", popups.size());
        data.put("popups", popups);
        return data;
    }

    private JSONObject workOverview(JSONObject body) {
        JSONArray all = seed.getJSONArray("workOverview");
        int page = Math.max(1, body.getIntValue("page"));
        int limit = body.getIntValue("limit") > 0 ? body.getIntValue("limit") : all.size();
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            list.add(all.get(i));
        }
        JSONObject data = new JSONObject();
        data.put("totalCount", all.size());
        data.put("currPage", page);
        data.put("list", list);
        return data;
    }

    private java.util.Set<String> shownBy(String phone) {
        return shown.computeIfAbsent(phone, p -> ConcurrentHashMap.newKeySet());
    }

    private static JSONObject parseBody(RecordedRequest request) {
        String text = request.getBody().readUtf8();
        if (text.isEmpty()) {
            return new JSONObject();
        }
        JSONObject body = JSON.parseObject(text);
        return body == null ? new JSONObject() : body;
    }

    static MockResponse ok(Object data) {
        return envelope(SUCCESS, "success", data);
    }

    static MockResponse envelope(int code, String msg, Object data) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        return new MockResponse()
                .setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(JSON.toJSONString(envelope, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue));
    }
}
