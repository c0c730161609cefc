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
 * cards, the popups, the shops' material records (print, discard), messages with read state, the
 * app groups with each user's common apps, the travel-plan report, the staff report's principals
 * and work records, the sign-in plans, the punch shifts and shops' punch settings (the stores are
 * the punch shops), the store area (StoreBackend). Sign-ins, punches, face images, shifts and shift
 * schedules written are kept and read back. Every endpoint but the SMS code and login needs the Access-Token header of a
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
    /** The comparison analysis: organization tree and figures */
    private final ContrastBackend contrast;
    /** phone -> ids of the user's common apps, in the user's order */
    private final Map<String, JSONArray> commonApps = new ConcurrentHashMap<>();
    /** phone -> messageRecordIds the user has read */
    private final Map<String, java.util.Set<String>> readMessages = new ConcurrentHashMap<>();
    /** material validity records (shopId, materialValidRecordId, discardStatus "0" open / "1" discarded, ...) */
    private final JSONArray materialRecords;
    /** prints sent: {shopId, materialInfoId, printNum} */
    private final JSONArray prints = new JSONArray();
    /** events reported through submitData */
    private final JSONArray events = new JSONArray();
    /** "id/fileName" -> bytes of an uploaded file, served back under /files/ */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** phone -> last push registration {clientId, clientType, regId, regType, brand} */
    private final Map<String, JSONObject> pushRegistrations = new ConcurrentHashMap<>();
    /** VOD security token (getHwToken) -> phone; the VOD upload sends it instead of Access-Token */
    private final Map<String, String> vodTokens = new ConcurrentHashMap<>();
    /** asset_id -> video asset {video_name, objectKey, status} */
    private final Map<String, JSONObject> assets = new ConcurrentHashMap<>();

    private BackendServer(JSONObject seed) {
        this.seed = seed;
        for (Object o : seed.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            users.put(user.getString("mobilePhone"), user);
        }
        stores = new StoreBackend(seed.getJSONObject("store"));
        contrast = new ContrastBackend(seed.getJSONObject("contrast"));
        materialRecords = seed.getJSONArray("materialRecords");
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

    /** The push registration last sent by a phone's app, or null. */
    public static JSONObject pushRegistration(String phone) {
        return instance.pushRegistrations.get(phone);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.startsWith("/files/") && "GET".equals(request.getMethod())) {
            byte[] file = files.get(path.substring("/files/".length()));
            return file == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setBody(new okio.Buffer().write(file));
        }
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
            phone = vodTokens.get(String.valueOf(request.getHeader("X-Security-Token")));
        }
        if (phone == null) {
            return envelope(LOGIN_EXPIRED, "登录已过期，请重新登录", null);
        }
        JSONObject user = users.get(phone);
        if (path.startsWith("/omp/app/my/v1/switchEmployeeIdentity/")) {
            return switchIdentity(user, path.substring(path.lastIndexOf('/') + 1));
        }
        if (path.startsWith("/omp/app/franchisees/pos/material/v1/queryDiscardResult/")) {
            return ok(discardResult(path.substring(path.lastIndexOf('/') + 1)));
        }
        if (path.startsWith("/omp/app/message/v1/readMessage/")) {
            readBy(phone).add(path.substring(path.lastIndexOf('/') + 1));
            return ok(new JSONObject());
        }
        if (path.startsWith("/omp/oss/api/huawei/confirmAsset/")) {
            String[] segments = path.split("/");
            return confirmAsset(segments[segments.length - 2], segments[segments.length - 1]);
        }
        if (path.startsWith("/omp/app/advocacy/popup/v1/getPopup/")) {
            return advocacyPopup(phone, path.substring(path.lastIndexOf('/') + 1));
        }
        switch (path) {
            case "/omp/basicdata/app/v1/logout":
                sessions.remove(String.valueOf(request.getHeader("Access-Token")));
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
                return ok(tabFor(path.substring(path.lastIndexOf('/') + 1), user.getJSONObject("info")));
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
            case "/omp/app/franchisees/shopEmployee/v1/getEmployeeInviteMessage":
                return ok(inviteMessage(phone));
            case "/omp/app/submitData":
                synchronized (events) {
                    events.add(body);
                }
                return ok(new JSONObject());
            case "/omp/app/franchisees/pos/material/v1/getEmpLastSelectShop":
                return ok(seed.getJSONObject("materialShop"));
            case "/omp/app/franchisees/pos/material/v1/getWorkBenchMaterialValidRecord":
                return ok(materialRecordPage(body));
            case "/omp/app/franchisees/pos/material/v1/materialValidRecordPrint":
                return printMaterial(body);
            case "/omp/app/franchisees/pos/material/v1/materialValidRecordDiscard":
                return discardMaterial(body);
            case "/omp/app/message/v1/currentDayMessage":
                return ok(messagePage(phone, true, body));
            case "/omp/app/message/v1/historyMessage":
                return ok(messagePage(phone, false, body));
            case "/omp/app/message/v1/oneClickReadMessage":
                for (Object o : seed.getJSONArray("messages")) {
                    readBy(phone).add(((JSONObject) o).getString("messageRecordId"));
                }
                return ok(new JSONObject());
            case "/omp/app/appConfig/v1/getEmployeeApps":
                return ok(seed.getJSONArray("applicationGroups"));
            case "/omp/app/appConfig/v1/getEmployeeCommonApps":
                return ok(commonAppList(phone));
            case "/omp/app/appConfig/v1/saveEmployeeCommonApps":
                return saveCommonApps(phone, body.getJSONArray("applicationIds"));
            case "/omp/app/travelPlan/v1/query/export":
                return travelPlanExport(url.queryParameter("startTime"), url.queryParameter("endTime"));
            case "/omp/oss/api/file/uploadImage":
            case "/omp/oss/api/file/upload":
                return upload(request);
            case "/omp/oss/api/huawei/getHwToken":
                return ok(vodToken(phone));
            case "/omp/oss/api/huawei/createAsset":
                return ok(createAsset(body));
            case "/omp/basicdata/app/v1/getAppConfig":
                return ok(seed.getJSONObject("appConfig"));
            case "/omp/basicdata/app/v1/getOmpVersionUpGrade":
                return versionUpGrade(body.getIntValue("versionType"));
            case "/omp/app/my/v1/msgpush/register":
                pushRegistrations.put(phone, body);
                System.out.println("[backend stand-in] push registration for " + phone + ": " + body);
                return ok(new JSONObject());
            default:
                break;
        }
        MockResponse store = stores.dispatch(path, body, user);
        if (store != null) {
            return store;
        }
        MockResponse compared = contrast.dispatch(path, url, user);
        if (compared != null) {
            return compared;
        }
        MockResponse checkIn = checkIn(path, url, body, user);
        if (checkIn != null) {
            return checkIn;
        }
        JSONObject card = cardByRefreshUrl(path, body.getString("cardId"));
        if (card != null) {
            return ok(cardFigures(card, body, user.getJSONObject("info")));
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

    /**
     * The tab's cards that the identity sees: those without functionalTypeIds, or listing its own.
     * A card with a versionType is titled with the newest version served of that type.
     */
    private JSONArray tabFor(String name, JSONObject info) {
        JSONArray cards = new JSONArray();
        for (Object o : tab(name)) {
            JSONArray types = ((JSONObject) o).getJSONArray("functionalTypeIds");
            if (types == null || types.contains(info.getString("functionalTypeId"))) {
                JSONObject card = (JSONObject) ((JSONObject) o).clone();
                card.remove("functionalTypeIds");
                Integer versionType = (Integer) card.remove("versionType");
                JSONObject newest = versionType == null ? null : newestVersion(versionType);
                if (newest != null) {
                    card.put("cardTitle", "最新版本 " + newest.getString("versionNo"));
                }
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * The card computed for the request's organization (else the identity's) and days (startTime
     * to endTime, else today): a detail's perStoreDay, perDay or perStore figure times the
     * organization's stores and the days gives its content; a countsWork detail counts the work
     * records of its title's type of the organization's principals in those days (as the staff
     * report does); a content ending in "?" gets the
     * organization's id appended (the data panel's address).
     */
    private JSONObject cardFigures(JSONObject seedCard, JSONObject body, JSONObject info) {
        String org = body.getString("organizationId");
        if (org == null || org.isEmpty()) {
            org = info.getString("organizationId");
        }
        long stores = seed.getJSONObject("organizationStores").getLongValue(org);
        long days = 1;
        String start = body.getString("startTime");
        String end = body.getString("endTime");
        if (start != null && start.length() >= 10 && end != null && end.length() >= 10) {
            days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(start.substring(0, 10)),
                    java.time.LocalDate.parse(end.substring(0, 10))) + 1;
        }
        JSONObject card = (JSONObject) seedCard.clone();
        JSONArray details = new JSONArray();
        for (Object o : seedCard.getJSONArray("tabDataStructureDetails")) {
            JSONObject figures = (JSONObject) o;
            JSONObject detail = (JSONObject) figures.clone();
            detail.remove("perStoreDay");
            detail.remove("perDay");
            detail.remove("perStore");
            detail.remove("countsWork");
            if (figures.getBooleanValue("countsWork")) {
                long count = 0;
                for (Object w : seed.getJSONArray("workOverview")) {
                    JSONObject staff = (JSONObject) w;
                    if (inOrganization(staff.getString("organizationChain"), org)) {
                        count += workCounts(staff, start, end).getOrDefault(figures.getString("title"), 0);
                    }
                }
                detail.put("content", String.valueOf(count));
            } else if (figures.containsKey("perStoreDay")) {
                detail.put("content", String.valueOf(figures.getLongValue("perStoreDay") * stores * days));
            } else if (figures.containsKey("perDay")) {
                detail.put("content", String.valueOf(figures.getLongValue("perDay") * days));
            } else if (figures.containsKey("perStore")) {
                detail.put("content", String.valueOf(figures.getLongValue("perStore") * stores));
            } else if (String.valueOf(detail.getString("content")).endsWith("?")) {
                detail.put("content", detail.getString("content") + "organizationId=" + org);
            }
            details.add(detail);
        }
        card.put("tabDataStructureDetails", details);
        return card;
    }

    /**
     * The newest version of the asked type, with its apk: the stand-in builds the file, serves it
     * under /files/apk/ and gives its address, MD5 and size in MB.
     */
    private MockResponse versionUpGrade(int versionType) {
        JSONObject newest = newestVersion(versionType);
        if (newest == null) {
            return ok(new JSONObject());
        }
        JSONObject data = (JSONObject) newest.clone();
        String key = "apk/" + data.remove("fileName");
        byte[] apk = files.computeIfAbsent(key, k -> {
            byte[] bytes = new byte[data.getIntValue("fileBytes")];
            byte[] tag = ("apk " + data.getString("versionNo") + "\n").getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = tag[i % tag.length];
            }
            return bytes;
        });
        data.remove("fileBytes");
        data.put("apkUrl", url() + "files/" + key);
        try {
            data.put("fileMd5", String.format("%032x", new java.math.BigInteger(1,
                    java.security.MessageDigest.getInstance("MD5").digest(apk))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        data.put("fileSize", Math.round(apk.length / 1048576.0 * 100) / 100.0);
        return ok(data);
    }

    /** The seeded version of the type with the highest build, or null. */
    private JSONObject newestVersion(int versionType) {
        JSONObject newest = null;
        for (Object o : seed.getJSONArray("appVersions")) {
            JSONObject version = (JSONObject) o;
            if (version.getIntValue("versionType") == versionType
                    && (newest == null || version.getIntValue("versionNoBuild") > newest.getIntValue("versionNoBuild"))) {
                newest = version;
            }
        }
        return newest;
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

    /** The user's pending employee invitations: isExistsInvite "1" with their count, else "0". */
    private JSONObject inviteMessage(String phone) {
        JSONObject invite = seed.getJSONObject("employeeInvites").getJSONObject(phone);
        JSONObject data = new JSONObject();
        boolean pending = invite != null && Integer.parseInt(invite.getString("invitedNum")) > 0;
        data.put("isExistsInvite", pending ? "1" : "0");
        data.put("invitedNum", pending ? invite.getString("invitedNum") : "0");
        data.put("h5JumpUrl", pending ? invite.getString("h5JumpUrl") : "");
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

    /**
     * The staff report: a page of the principals of the asked organization (its id in their
     * organizationChain; all without one), each with the count of each type of their work records
     * from startTime to endTime ("yyyy-MM-dd HH:mm:ss"; a blank bound is open).
     */
    private JSONObject workOverview(JSONObject body) {
        String org = body.getString("organizationId");
        String start = body.getString("startTime");
        String end = body.getString("endTime");
        JSONArray all = new JSONArray();
        for (Object o : seed.getJSONArray("workOverview")) {
            JSONObject staff = (JSONObject) o;
            if (org != null && !org.isEmpty() && !inOrganization(staff.getString("organizationChain"), org)) {
                continue;
            }
            JSONArray statics = new JSONArray();
            workCounts(staff, start, end).forEach((typeName, count) -> {
                JSONObject statistic = new JSONObject();
                statistic.put("typeName", typeName);
                statistic.put("count", String.valueOf(count));
                statics.add(statistic);
            });
            JSONObject row = new JSONObject();
            for (String key : new String[]{"employeeName", "jobName", "organizationPathName"}) {
                row.put(key, staff.getString(key));
            }
            row.put("statics", statics);
            all.add(row);
        }
        return page(all, body.getIntValue("page"), body.getIntValue("limit"));
    }

    /** The count of each type of the principal's work records from start to end (a blank bound is open). */
    private static Map<String, Integer> workCounts(JSONObject staff, String start, String end) {
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (Object r : staff.getJSONArray("workRecords")) {
            String time = ((JSONObject) r).getString("startTime");
            if ((start == null || start.isEmpty() || time.compareTo(start) >= 0) && (end == null || end.isEmpty() || time.compareTo(end) <= 0)) {
                counts.merge(((JSONObject) r).getString("typeName"), 1, Integer::sum);
            }
        }
        return counts;
    }

    /** One page of a shop's records with the asked discard status: {list, currPage, pageSize, totalCount, totalPage}. */
    private JSONObject materialRecordPage(JSONObject body) {
        JSONArray matches = new JSONArray();
        synchronized (materialRecords) {
            for (Object o : materialRecords) {
                JSONObject record = (JSONObject) o;
                if (record.getString("shopId").equals(body.getString("shopId"))
                        && record.getString("discardStatus").equals(body.getString("discardStatus"))) {
                    matches.add(record.clone());
                }
            }
        }
        return page(matches, body.getIntValue("page"), body.getIntValue("limit"));
    }

    private MockResponse printMaterial(JSONObject body) {
        if (body.getIntValue("printNum") < 1 || findRecord(body.getString("shopId"), null, body.getString("materialInfoId")) == null) {
            return envelope(PARAM_INVALID, "打印参数错误", null);
        }
        JSONObject print = new JSONObject();
        print.put("shopId", body.getString("shopId"));
        print.put("materialInfoId", body.getString("materialInfoId"));
        print.put("printNum", body.getIntValue("printNum"));
        synchronized (prints) {
            prints.add(print);
        }
        return ok(new JSONObject());
    }

    /** Discards an open record of the shop: 10009 when it is not open there. */
    private MockResponse discardMaterial(JSONObject body) {
        JSONObject record = findRecord(body.getString("shopId"), body.getString("materialValidRecordId"), null);
        if (record == null || !"0".equals(record.getString("discardStatus"))) {
            return envelope(10009, "该物料已废弃或不存在", null);
        }
        synchronized (materialRecords) {
            record.put("discardStatus", "1");
            record.put("discardValue", body.getString("discardValue"));
        }
        return ok(new JSONObject());
    }

    /** code 1 once the record is discarded, 0 while it is still open. */
    private JSONObject discardResult(String recordId) {
        JSONObject record = findRecord(null, recordId, null);
        JSONObject data = new JSONObject();
        data.put("code", record != null && "1".equals(record.getString("discardStatus")) ? 1 : 0);
        return data;
    }

    private JSONObject findRecord(String shopId, String recordId, String materialInfoId) {
        synchronized (materialRecords) {
            for (Object o : materialRecords) {
                JSONObject record = (JSONObject) o;
                if ((shopId == null || shopId.equals(record.getString("shopId")))
                        && (recordId == null || recordId.equals(record.getString("materialValidRecordId")))
                        && (materialInfoId == null || materialInfoId.equals(record.getString("materialInfoId")))) {
                    return record;
                }
            }
        }
        return null;
    }

    /** Today's messages or the older ones, paged, each with the user's read state (messageStatus "2" = read). */
    private JSONObject messagePage(String phone, boolean today, JSONObject body) {
        JSONArray matches = new JSONArray();
        for (Object o : seed.getJSONArray("messages")) {
            JSONObject message = (JSONObject) o;
            if (message.getBooleanValue("today") == today) {
                JSONObject item = (JSONObject) message.clone();
                item.remove("today");
                item.put("messageStatus", readBy(phone).contains(message.getString("messageRecordId")) ? "2" : "1");
                matches.add(item);
            }
        }
        return page(matches, body.getIntValue("page"), body.getIntValue("limit"));
    }

    /** The user's common apps in the user's order. */
    private JSONArray commonAppList(String phone) {
        JSONArray ids = commonApps.computeIfAbsent(phone, p -> (JSONArray) seed.getJSONArray("commonApplicationIds").clone());
        JSONArray apps = new JSONArray();
        for (Object id : ids) {
            JSONObject app = application(String.valueOf(id));
            if (app != null) {
                apps.add(app);
            }
        }
        return apps;
    }

    private MockResponse saveCommonApps(String phone, JSONArray ids) {
        if (ids == null) {
            return envelope(PARAM_INVALID, "参数错误", null);
        }
        for (Object id : ids) {
            if (application(String.valueOf(id)) == null) {
                return envelope(PARAM_INVALID, "应用不存在", null);
            }
        }
        commonApps.put(phone, ids);
        return ok(new JSONObject());
    }

    private JSONObject application(String applicationId) {
        for (Object g : seed.getJSONArray("applicationGroups")) {
            for (Object o : ((JSONObject) g).getJSONArray("applicationVos")) {
                if (applicationId.equals(((JSONObject) o).getString("applicationId"))) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    /** The travel-plan report of the days from startTime to endTime ("yyyy-MM-dd HH:mm:ss"), with its totals. */
    private MockResponse travelPlanExport(String startTime, String endTime) {
        if (startTime == null || endTime == null || startTime.compareTo(endTime) > 0) {
            return envelope(PARAM_INVALID, "时间参数错误", null);
        }
        JSONObject report = (JSONObject) seed.getJSONObject("travelPlanReport").clone();
        JSONArray days = new JSONArray();
        int inspections = 0, activities = 0, audits = 0, rests = 0;
        for (Object o : report.getJSONArray("travelPlanExportDayVos")) {
            JSONObject day = (JSONObject) o;
            String time = day.getString("startTime");
            if (time.compareTo(startTime) >= 0 && time.compareTo(endTime) <= 0) {
                days.add(day);
                for (Object d : day.getJSONArray("detail")) {
                    switch (((JSONObject) d).getString("type")) {
                        case "1": inspections++; break;
                        case "2": activities++; break;
                        case "3": audits++; break;
                        default: rests++; break;
                    }
                }
            }
        }
        report.put("startTime", startTime);
        report.put("endTime", endTime);
        report.put("travelPlanExportDayVos", days);
        report.put("shopInspectionCount", inspections);
        report.put("activityCount", activities);
        report.put("auditCount", audits);
        report.put("restCount", rests);
        return ok(report);
    }

    private static JSONObject page(JSONArray all, int page, int limit) {
        page = Math.max(1, page);
        limit = limit > 0 ? limit : Math.max(1, all.size());
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            list.add(all.get(i));
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("currPage", page);
        data.put("pageSize", limit);
        data.put("totalCount", all.size());
        data.put("totalPage", (all.size() + limit - 1) / limit);
        return data;
    }

    private java.util.Set<String> readBy(String phone) {
        return readMessages.computeIfAbsent(phone, p -> ConcurrentHashMap.newKeySet());
    }

    /** Stores the multipart part "file" and answers its cloudUrl, where a GET reads it back. */
    private MockResponse upload(RecordedRequest request) {
        String contentType = String.valueOf(request.getHeader("Content-Type"));
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        try (okhttp3.MultipartReader reader = new okhttp3.MultipartReader(request.getBody(), boundary)) {
            okhttp3.MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                if (disposition.contains("name=\"file\"")) {
                    int start = disposition.indexOf("filename=\"");
                    String fileName = start < 0 ? "file"
                            : disposition.substring(start + 10, disposition.indexOf('"', start + 10));
                    // A VOD part ("<objectKey>.<partNumber>") waits for its asset's confirmation.
                    String key = request.getHeader("X-Security-Token") != null ? "vod/" + fileName
                            : java.util.UUID.randomUUID() + "/" + fileName;
                    files.put(key, part.body().readByteArray());
                    JSONObject data = new JSONObject();
                    data.put("cloudUrl", url() + "files/" + key);
                    return ok(data);
                }
            }
        } catch (IOException e) {
            return envelope(PARAM_INVALID, "文件读取失败", null);
        }
        return envelope(PARAM_INVALID, "缺少文件", null);
    }

    /** Temporary VOD credentials; the upload endpoint is this server. */
    private JSONObject vodToken(String phone) {
        String securityToken = java.util.UUID.randomUUID().toString().replace("-", "");
        vodTokens.put(securityToken, phone);
        HttpUrl base = server.url("/");
        JSONObject data = new JSONObject();
        data.put("access", "AK" + securityToken.substring(0, 8));
        data.put("secret", "SK" + securityToken.substring(8, 16));
        data.put("securityToken", securityToken);
        data.put("expiresAt", java.time.Instant.now().plusSeconds(3600).toString());
        data.put("vodProjectId", "omp");
        data.put("vodServerEndpoint", base.host() + ":" + base.port());
        return data;
    }

    private JSONObject createAsset(JSONObject body) {
        String assetId = java.util.UUID.randomUUID().toString().replace("-", "");
        JSONObject asset = new JSONObject();
        asset.put("video_name", body.getString("video_name"));
        asset.put("objectKey", assetId + "/" + body.getString("video_name"));
        asset.put("status", "CREATING");
        assets.put(assetId, asset);
        JSONObject target = new JSONObject();
        target.put("bucket", "omp-vod");
        target.put("location", "local");
        target.put("objectKey", asset.getString("objectKey"));
        JSONObject data = new JSONObject();
        data.put("asset_id", assetId);
        data.put("target", target);
        data.put("video_upload_url", url() + "omp/oss/api/file/upload");
        return data;
    }

    /** Joins the asset's uploaded parts, in order, into its file. */
    private MockResponse confirmAsset(String assetId, String status) {
        JSONObject asset = assets.get(assetId);
        if (asset == null) {
            return envelope(PARAM_INVALID, "媒资不存在", null);
        }
        String objectKey = asset.getString("objectKey");
        java.io.ByteArrayOutputStream joined = new java.io.ByteArrayOutputStream();
        byte[] part;
        for (int n = 1; (part = files.remove("vod/" + objectKey + "." + n)) != null; n++) {
            joined.writeBytes(part);
        }
        if (joined.size() > 0) {
            files.put(objectKey, joined.toByteArray());
        } else if (!files.containsKey(objectKey)) {
            return envelope(PARAM_INVALID, "媒资文件未上传", null);
        }
        asset.put("status", status);
        JSONObject data = new JSONObject();
        data.put("cloudUrl", url() + "files/" + objectKey);
        return ok(data);
    }

    /** The seeded weather of the adCode's city, or the default one. */
    private JSONObject weather(String adCode) {
        JSONObject weather = seed.getJSONObject("weather");
        JSONObject city = adCode == null || adCode.length() < 4 ? null
                : weather.getJSONObject(adCode.substring(0, 4) + "00");
        return city != null ? city : weather.getJSONObject("default");
    }

    private java.util.Set<String> shownBy(String phone) {
        return shown.computeIfAbsent(phone, p -> ConcurrentHashMap.newKeySet());
    }

    private static JSONObject parseBody(RecordedRequest request) {
        if (String.valueOf(request.getHeader("Content-Type")).startsWith("multipart/")) {
            return new JSONObject();
        }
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

    // ---- sign-in (employeeSign) and punch-in (punch, employeeFace) ----

    /** Sign-in records: signDataId, employeeId, organizationId, signTime, address, latitude, longitude, pic, device, type and the plan's fields. */
    private final java.util.List<JSONObject> signs = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Punch cards, one per employee, organization and day: punchCardId, employeeId, organizationId, currentPunchDate (yyyy.MM.dd), records. */
    private final java.util.List<JSONObject> punchCards = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** employeeId -> {faceImage, updateTime} */
    private final Map<String, JSONObject> faces = new ConcurrentHashMap<>();
    /** organizationId -> shift scheduling (punch card config group) */
    private final Map<String, JSONObject> shiftGroups = new ConcurrentHashMap<>();
    private java.util.List<JSONObject> shifts;

    private static String now(String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA).format(new java.util.Date());
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        return Math.hypot(x, Math.toRadians(lat2 - lat1)) * 6371000;
    }

    private java.util.List<JSONObject> signPlans(JSONObject user) {
        String employeeId = user.getJSONObject("info").getString("employeeId");
        String today = now("yyyy-MM-dd");
        java.util.List<JSONObject> plans = new java.util.ArrayList<>();
        for (Object o : seed.getJSONArray("signPlans")) {
            JSONObject plan = (JSONObject) ((JSONObject) o).clone();
            if (!employeeId.equals(plan.remove("employeeId"))) {
                continue;
            }
            boolean signed = signs.stream().anyMatch(r -> employeeId.equals(r.getString("employeeId"))
                    && plan.getString("applicationId").equals(r.getString("applicationId"))
                    && r.getString("signTime").startsWith(today));
            plan.put("status", signed ? "1" : "0");
            plan.put("statusName", signed ? "已签到" : "未签到");
            plans.add(plan);
        }
        return plans;
    }

    /** Records of an organization's employees between startTime and endTime ("yyyy-MM-dd HH:mm:ss"). */
    private java.util.List<JSONObject> signsIn(JSONObject body, String employeeId) {
        String start = body.getString("startTime");
        String end = body.getString("endTime");
        String org = body.getString("organizationId");
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        for (JSONObject r : signs) {
            String time = r.getString("signTime");
            if ((start == null || time.compareTo(start) >= 0) && (end == null || time.compareTo(end) <= 0)
                    && (org == null || inOrganization(r.getString("organizationChain"), org))
                    && (employeeId == null || employeeId.equals(r.getString("employeeId")))) {
                list.add(r);
            }
        }
        return list;
    }

    /** The ids of a user's organization chain, comma-separated, top first. */
    private static String chainOf(JSONObject info) {
        StringBuilder ids = new StringBuilder();
        for (Object o : info.getJSONArray("organizationChain")) {
            ids.append(ids.length() == 0 ? "" : ",").append(((JSONObject) o).getString("organizationId"));
        }
        return ids.toString();
    }

    private static boolean inOrganization(String chain, String org) {
        return java.util.Arrays.asList(String.valueOf(chain).split(",")).contains(org);
    }

    /** The employees whose organization chain holds the organization. */
    private java.util.List<JSONObject> employeesOf(String org) {
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        for (JSONObject u : users.values()) {
            JSONObject info = u.getJSONObject("info");
            if (org == null || inOrganization(chainOf(info) + "," + info.getString("organizationId"), org)) {
                list.add(info);
            }
        }
        return list;
    }

    private MockResponse checkIn(String path, HttpUrl url, JSONObject body, JSONObject user) {
        JSONObject info = user.getJSONObject("info");
        String employeeId = info.getString("employeeId");
        if (path.startsWith("/omp/app/employee/v1/getShopEmployees/")) {
            JSONArray list = new JSONArray();
            for (JSONObject e : employeesOf(path.substring(path.lastIndexOf('/') + 1))) {
                JSONObject item = new JSONObject();
                item.put("employeeName", e.getString("employeeName"));
                item.put("jobName", e.getString("jobName"));
                list.add(item);
            }
            return ok(list);
        }
        switch (path) {
            case "/omp/app/franchisees/shop/v1/currentUser/shops":
                return ok(userShops(info, body));
            case "/omp/app/employeeSign/v1/getEmployeeSignWorkPlans":
            case "/omp/app/employeeSign/v1/getEmployeeBusinessSignList":
                return ok(signPlans(user));
            case "/omp/app/employeeSign/v1/doSign": {
                JSONObject record = new JSONObject();
                record.putAll(body);
                double lat = body.getDoubleValue("latitude");
                double lng = body.getDoubleValue("longitude");
                JSONObject nearest = null;
                for (JSONObject plan : signPlans(user)) {
                    if (metres(lat, lng, plan.getDoubleValue("latitude"), plan.getDoubleValue("longitude")) <= 500
                            && (nearest == null || metres(lat, lng, plan.getDoubleValue("latitude"), plan.getDoubleValue("longitude"))
                            < metres(lat, lng, nearest.getDoubleValue("latitude"), nearest.getDoubleValue("longitude")))) {
                        nearest = plan;
                    }
                }
                if (nearest != null) {
                    for (String key : new String[]{"applicationId", "applicationName", "shopCode", "regionName"}) {
                        record.put(key, nearest.getString(key));
                    }
                }
                record.put("signDataId", "SD" + (signs.size() + 1));
                record.put("employeeId", employeeId);
                record.put("organizationId", info.getString("organizationId"));
                record.put("organizationChain", chainOf(info) + "," + info.getString("organizationId"));
                record.put("signTime", now("yyyy-MM-dd HH:mm:ss"));
                record.put("device", "Android");
                signs.add(record);
                return ok(record);
            }
            case "/omp/app/employeeSign/v1/getEmployeeSignDetail":
                for (JSONObject r : signs) {
                    if (r.getString("signDataId").equals(url.queryParameter("signDataId"))) {
                        return ok(r);
                    }
                }
                return envelope(PARAM_INVALID, "签到记录不存在", null);
            case "/omp/app/employeeSign/v1/getEmployeeSignList":
                return ok(signsIn(body, null));
            case "/omp/app/employeeSign/v1/getEmployeeSignCalendar": {
                Map<String, JSONObject> days = new java.util.TreeMap<>();
                for (JSONObject r : signsIn(body, null)) {
                    JSONObject day = days.computeIfAbsent(r.getString("signTime").substring(0, 10), d -> {
                        JSONObject item = new JSONObject();
                        item.put("signTime", d);
                        item.put("isSign", "1");
                        item.put("data", new JSONArray());
                        return item;
                    });
                    day.getJSONArray("data").add(r);
                }
                return ok(new JSONArray(new java.util.ArrayList<>(days.values())));
            }
            case "/omp/app/employeeSign/v1/getOrgSignList":
            case "/omp/app/employeeSign/v1/getOrgUnSignList": {
                boolean signed = path.endsWith("getOrgSignList");
                JSONArray list = new JSONArray();
                for (JSONObject e : employeesOf(body.getString("organizationId"))) {
                    java.util.List<JSONObject> records = signsIn(body, e.getString("employeeId"));
                    if (records.isEmpty() != signed) {
                        JSONObject item = new JSONObject();
                        for (String key : new String[]{"employeeId", "employeeName", "organizationName", "jobName"}) {
                            item.put(key, e.getString(key));
                        }
                        item.put("employeeSignWorkPlans", records);
                        list.add(item);
                    }
                }
                return ok(list);
            }
            case "/omp/app/punch/v1/getPunchWater": {
                JSONObject water = new JSONObject();
                water.put("employeeName", info.getString("employeeName"));
                water.put("date", now("yyyy-MM-dd"));
                water.put("time", now("HH:mm"));
                water.put("week", now("EEEE"));
                water.put("address", body.getString("address"));
                water.put("timeStamp", String.valueOf(System.currentTimeMillis()));
                water.putAll(weather(body.getString("adCode")));
                return ok(water);
            }
            case "/omp/app/punch/v1/getPunchInfo":
                return ok(punchInfo(info, body.getString("organizationId")));
            case "/omp/app/punch/v1/finish":
                if (needsFace(body.getString("organizationId")) && !faces.containsKey(employeeId)) {
                    return envelope(10015, "未采集人脸信息，请先采集人脸", null);
                }
                return ok(punch(info, body));
            case "/omp/app/punch/v2/statisticsPerson": {
                String month = body.getString("month").replace('-', '.');
                String who = body.getString("employeeId") == null ? employeeId : body.getString("employeeId");
                JSONArray days = new JSONArray();
                for (JSONObject card : punchCards) {
                    if (who.equals(card.getString("employeeId")) && card.getString("organizationId").equals(body.getString("organizationId"))
                            && card.getString("currentPunchDate").startsWith(month)) {
                        JSONObject day = new JSONObject();
                        day.put("currentPunchDate", card.getString("currentPunchDate"));
                        day.put("punchCardId", card.getString("punchCardId"));
                        day.put("status", card.getJSONArray("records").size() >= 2 ? 1 : 0);
                        days.add(day);
                    }
                }
                JSONObject data = new JSONObject();
                data.put("canViewOrgPunch", !"3".equals(info.getString("functionalTypeId")));
                data.put("days", days);
                return ok(data);
            }
            case "/omp/app/punch/v1/detail":
                for (JSONObject card : punchCards) {
                    if (card.getString("punchCardId").equals(url.queryParameter("punchCardId"))) {
                        return ok(dayDetail(card));
                    }
                }
                return envelope(PARAM_INVALID, "打卡记录不存在", null);
            case "/omp/app/punch/v1/statisticsOrgMonth": {
                JSONArray list = new JSONArray();
                String month = body.getString("month").replace('-', '.');
                // The month's days so far (all of a past month's, none of a future one's).
                java.time.YearMonth asked = java.time.YearMonth.parse(month.replace('.', '-'));
                java.time.LocalDate today = java.time.LocalDate.now();
                int elapsed = asked.isBefore(java.time.YearMonth.from(today)) ? asked.lengthOfMonth()
                        : asked.equals(java.time.YearMonth.from(today)) ? today.getDayOfMonth() : 0;
                for (JSONObject e : employeesOf(body.getString("organizationId"))) {
                    int days = 0;
                    int missing = 0;
                    int late = 0;
                    int early = 0;
                    for (JSONObject card : punchCards) {
                        if (e.getString("employeeId").equals(card.getString("employeeId")) && card.getString("currentPunchDate").startsWith(month)
                                && inOrganization(card.getString("organizationChain"), body.getString("organizationId"))) {
                            JSONObject detail = dayDetail(card);
                            days++;
                            missing += card.getJSONArray("records").size() >= 2 ? 0 : 1;
                            late += "1".equals(detail.getString("beLate")) ? 1 : 0;
                            early += "1".equals(detail.getString("leaveEarly")) ? 1 : 0;
                        }
                    }
                    JSONObject item = new JSONObject();
                    item.put("employeeId", e.getString("employeeId"));
                    item.put("employeeName", e.getString("employeeName"));
                    item.put("jobName", e.getString("jobName"));
                    item.put("jobType", jobType(e));
                    item.put("punchDays", days);
                    item.put("noPunchDays", Math.max(0, elapsed - days));
                    item.put("lateCount", late);
                    item.put("earlyLeaveCount", early);
                    item.put("missCardCount", missing);
                    list.add(item);
                }
                return ok(list);
            }
            case "/omp/app/punch/v1/statisticsOrg": {
                JSONArray list = new JSONArray();
                String start = body.getString("startTime");
                String end = body.getString("endTime");
                for (JSONObject card : punchCards) {
                    String date = card.getString("currentPunchDate").replace('.', '-');
                    if (inOrganization(card.getString("organizationChain"), body.getString("organizationId"))
                            && (start == null || (date + " 23:59:59").compareTo(start) >= 0) && (end == null || date.compareTo(end) <= 0)) {
                        list.add(dayDetail(card));
                    }
                }
                return ok(list);
            }
            case "/omp/app/punch/v1/getPunchCardConfigs": {
                JSONArray list = new JSONArray();
                for (JSONObject shift : shifts()) {
                    if (shift.getString("organizationId").equals(body.getString("organizationId"))) {
                        list.add(shift);
                    }
                }
                return ok(list);
            }
            case "/omp/app/punch/v1/operatePunchCardConfig": {
                JSONObject shift = null;
                for (JSONObject s : shifts()) {
                    if (s.getString("punchCardConfigId").equals(body.getString("punchCardConfigId"))) {
                        shift = s;
                    }
                }
                if (shift == null) {
                    shift = new JSONObject();
                    shift.put("punchCardConfigId", "PC" + (shifts().size() + 1));
                    shift.put("status", "1");
                    shifts().add(shift);
                }
                for (String key : new String[]{"organizationId", "name", "startTime", "endTime", "type", "status"}) {
                    if (body.get(key) != null) {
                        shift.put(key, body.getString(key));
                    }
                }
                return ok(shift);
            }
            case "/omp/app/punch/v1/deletePunchCardConfig":
                shifts().removeIf(s -> s.getString("punchCardConfigId").equals(url.queryParameter("punchCardConfigId")));
                return ok(new JSONObject());
            case "/omp/app/punch/v1/getPunchCardConfigGroup":
                return ok(shiftGroups.getOrDefault(body.getString("organizationId"), new JSONObject(Map.of("organizationId", body.getString("organizationId")))));
            case "/omp/app/punch/v1/operatePunchCardConfigGroup": {
                if (body.getString("organizationId") == null || body.getString("name") == null) {
                    return envelope(PARAM_INVALID, "排班名称和门店不能为空", null);
                }
                JSONObject group = new JSONObject();
                for (Map.Entry<String, Object> e : body.entrySet()) {
                    Object value = e.getValue();
                    for (JSONObject shift : shifts()) {
                        if (shift.getString("punchCardConfigId").equals(value)) {
                            value = shift;
                        }
                    }
                    group.put(e.getKey(), value);
                }
                group.put("punchCardConfigGroupId", "PG-" + body.getString("organizationId"));
                // Fixed daily ("1"): the one shift of every day.
                group.put("fixation", "1".equals(body.getString("type")) ? group.get("monday") : null);
                shiftGroups.put(body.getString("organizationId"), group);
                return ok(group);
            }
            case "/omp/app/punch/v1/setting": {
                JSONObject face = faces.get(employeeId);
                JSONObject data = new JSONObject();
                data.put("timeCard", item("考勤打卡", "已开启"));
                data.put("manageInfo", item("考勤管理", String.valueOf(!"3".equals(info.getString("functionalTypeId")))));
                JSONObject faceInfo = item("人脸信息", "true");
                faceInfo.put("status", face == null ? "0" : "1");
                faceInfo.put("statusDesc", face == null ? "去采集" : "已采集");
                data.put("faceInfo", faceInfo);
                return ok(data);
            }
            case "/omp/app/franchisees/employeeFace/v1/addFaceInfo": {
                JSONObject face = new JSONObject();
                face.put("faceImage", body.getString("faceImage"));
                face.put("updateTime", now("yyyy-MM-dd HH:mm:ss"));
                faces.put(employeeId, face);
                return ok(face);
            }
            case "/omp/app/franchisees/employeeFace/v1/getFaceInfo":
                return ok(faces.getOrDefault(employeeId, new JSONObject()));
            default:
                return null;
        }
    }

    /**
     * The stores of the user's organization (shopOrganizations links a store to its organization,
     * region code and level; a user at a store has that one), filtered by the non-blank request
     * fields: shopId, shopCode, keyWord (in the name or code), regionCode at level (1 province,
     * 2 city, 3 district: the first 2 x level digits match; without level the whole code), and
     * paged by page and limit when given.
     */
    private JSONArray userShops(JSONObject info, JSONObject body) {
        String org = info.getString("organizationId");
        String keyWord = body.getString("keyWord");
        String regionCode = body.getString("regionCode");
        String level = body.getString("level");
        int digits = level == null || level.isEmpty() ? -1 : 2 * Integer.parseInt(level);
        JSONArray all = new JSONArray();
        for (Object o : seed.getJSONObject("store").getJSONArray("stores")) {
            JSONObject store = (JSONObject) o;
            JSONObject link = seed.getJSONObject("shopOrganizations").getJSONObject(store.getString("shopId"));
            if (link == null || !(org.equals(store.getString("shopId")) || org.equals(link.getString("organizationId")))
                    || !blankOrEqual(body.getString("shopId"), store.getString("shopId"))
                    || !blankOrEqual(body.getString("shopCode"), store.getString("shopCode"))
                    || !(keyWord == null || keyWord.isEmpty() || store.getString("shopName").contains(keyWord) || store.getString("shopCode").contains(keyWord))
                    || !(regionCode == null || regionCode.isEmpty() || (digits < 0 ? regionCode.equals(link.getString("regionCode"))
                    : link.getString("regionCode").regionMatches(0, regionCode, 0, Math.min(digits, regionCode.length()))))) {
                continue;
            }
            JSONObject shop = new JSONObject();
            for (String key : new String[]{"shopId", "shopCode", "shopName", "latitude", "longitude", "shopAddress", "regionName", "contractTime"}) {
                shop.put(key, store.getString(key));
            }
            shop.put("regionCode", link.getString("regionCode"));
            shop.put("regionLevel", link.getString("regionLevel"));
            shop.put("contactName", store.getString("contactEmployeeName"));
            shop.put("shopEmployeeNum", String.valueOf(employeesOf(store.getString("shopId")).size()));
            all.add(shop);
        }
        int limit = body.getIntValue("limit");
        return limit > 0 ? page(all, body.getIntValue("page"), limit).getJSONArray("list") : all;
    }

    private static boolean blankOrEqual(String asked, String value) {
        return asked == null || asked.isEmpty() || asked.equals(value);
    }

    /** jobType of the punch statistics: 1 boss (employeeType "1"), 2 store manager (functionalTypeId "1"), 3 staff. */
    private static int jobType(JSONObject info) {
        return "1".equals(info.getString("employeeType")) ? 1 : "1".equals(info.getString("functionalTypeId")) ? 2 : 3;
    }

    private static JSONObject item(String title, String value) {
        JSONObject item = new JSONObject();
        item.put("title", title);
        item.put("value", value);
        return item;
    }

    private synchronized java.util.List<JSONObject> shifts() {
        if (shifts == null) {
            shifts = new java.util.concurrent.CopyOnWriteArrayList<>();
            for (Object o : seed.getJSONArray("punchShifts")) {
                shifts.add((JSONObject) ((JSONObject) o).clone());
            }
        }
        return shifts;
    }

    private JSONObject todayCard(JSONObject info, String org, boolean create) {
        String today = now("yyyy.MM.dd");
        for (JSONObject card : punchCards) {
            if (card.getString("employeeId").equals(info.getString("employeeId")) && card.getString("organizationId").equals(org)
                    && card.getString("currentPunchDate").equals(today)) {
                return card;
            }
        }
        if (!create) {
            return null;
        }
        JSONObject card = new JSONObject();
        card.put("punchCardId", "PK" + (punchCards.size() + 1));
        card.put("employeeId", info.getString("employeeId"));
        card.put("employeeName", info.getString("employeeName"));
        card.put("jobName", info.getString("jobName"));
        card.put("organizationId", org);
        card.put("organizationChain", chainOf(info) + "," + org);
        card.put("currentPunchDate", today);
        card.put("records", new JSONArray());
        punchCards.add(card);
        return card;
    }

    /** The shift in force for the organization: its default one, else its first. */
    private JSONObject shiftOf(String org) {
        JSONObject found = null;
        for (JSONObject shift : shifts()) {
            if (shift.getString("organizationId").equals(org) && !"0".equals(shift.getString("status"))
                    && (found == null || "1".equals(shift.getString("defaultShift")))) {
                found = shift;
            }
        }
        return found;
    }

    /** The store of the store list with the shopId, or null. */
    private JSONObject storeOf(String shopId) {
        for (Object o : seed.getJSONObject("store").getJSONArray("stores")) {
            if (((JSONObject) o).getString("shopId").equals(shopId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Whether the shop's punch setting (seed punchShops) asks for the employee's collected face. */
    private boolean needsFace(String shopId) {
        JSONObject setting = seed.getJSONObject("punchShops").getJSONObject(shopId);
        return setting != null && setting.getBooleanValue("needFaceCollect");
    }

    /**
     * The punch shop: a store of the store list at its listed point with its shift in force; the
     * face is needed where the shop's setting asks for it; the shop can be changed by a user of
     * more than one shop.
     */
    private JSONObject punchInfo(JSONObject info, String org) {
        JSONObject data = new JSONObject();
        JSONObject shop = storeOf(org);
        JSONObject shift = shiftOf(org);
        JSONObject card = todayCard(info, org, false);
        JSONArray records = card == null ? new JSONArray() : card.getJSONArray("records");
        data.put("organizationId", org);
        data.put("organizationName", shop == null ? info.getString("organizationName") : shop.getString("shopName"));
        data.put("latitude", shop == null ? null : shop.getString("latitude"));
        data.put("longitude", shop == null ? null : shop.getString("longitude"));
        data.put("punchDistanceLimit", 100);
        data.put("punchCardConfigId", shift == null ? null : shift.getString("punchCardConfigId"));
        data.put("punchInDateConfig", shift == null ? null : shift.getString("startTime"));
        data.put("punchOutDateConfig", shift == null ? null : shift.getString("endTime"));
        data.put("punchInDate", records.isEmpty() ? null : records.getJSONObject(0).getString("date"));
        data.put("punchOutDate", records.size() < 2 ? null : records.getJSONObject(records.size() - 1).getString("date"));
        data.put("cardCount", String.valueOf(records.size()));
        data.put("employeeType", info.getString("employeeType"));
        data.put("isBoss", "1".equals(info.getString("employeeType")) ? "1" : "0");
        data.put("isAddFace", faces.containsKey(info.getString("employeeId")) ? "1" : "0");
        data.put("needFaceCollect", needsFace(org));
        data.put("canChangeConfig", String.valueOf(!"3".equals(info.getString("functionalTypeId"))));
        data.put("canChangeOrg", String.valueOf(userShops(info, new JSONObject()).size() > 1));
        data.put("status", "1");
        return data;
    }

    private JSONObject punch(JSONObject info, JSONObject body) {
        JSONObject card = todayCard(info, body.getString("organizationId"), true);
        JSONObject record = new JSONObject();
        record.put("punchCardRecordId", card.getString("punchCardId") + "-" + (card.getJSONArray("records").size() + 1));
        record.put("punchCardId", card.getString("punchCardId"));
        record.put("organizationId", body.getString("organizationId"));
        record.put("date", now("yyyy-MM-dd HH:mm:ss"));
        record.put("address", body.getString("address"));
        record.put("latitude", body.getString("latitude"));
        record.put("longitude", body.getString("longitude"));
        record.put("device", body.getString("device"));
        record.put("pic", body.getString("image"));
        card.put("punchConfigId", body.getString("punchConfigId"));
        card.getJSONArray("records").add(record);
        JSONObject result = new JSONObject();
        result.put("title", "打卡成功");
        result.put("time", now("HH:mm"));
        result.put("describe", "第" + card.getJSONArray("records").size() + "次打卡");
        return result;
    }

    /** A day's punches against the shift punched on (else the organization's); late and early are "1" or "0". */
    private JSONObject dayDetail(JSONObject card) {
        JSONArray records = card.getJSONArray("records");
        JSONObject shift = shiftOf(card.getString("organizationId"));
        for (JSONObject s : shifts()) {
            if (s.getString("punchCardConfigId").equals(card.getString("punchConfigId"))) {
                shift = s;
            }
        }
        JSONObject first = records.getJSONObject(0);
        JSONObject last = records.size() < 2 ? null : records.getJSONObject(records.size() - 1);
        JSONObject data = new JSONObject();
        for (String key : new String[]{"punchCardId", "organizationId", "currentPunchDate", "employeeName", "jobName"}) {
            data.put(key, card.getString(key));
        }
        data.put("firstCardVo", first);
        data.put("lastCardVo", last);
        data.put("punchInDate", first.getString("date"));
        data.put("punchOutDate", last == null ? null : last.getString("date"));
        data.put("punchInDateConfig", shift == null ? null : shift.getString("startTime"));
        data.put("punchOutDateConfig", shift == null ? null : shift.getString("endTime"));
        data.put("defaultPunchInDateConfig", data.getString("punchInDateConfig"));
        data.put("defaultPunchOutDateConfig", data.getString("punchOutDateConfig"));
        data.put("beLate", shift != null && first.getString("date").substring(11, 16).compareTo(shift.getString("startTime")) > 0 ? "1" : "0");
        data.put("leaveEarly", shift != null && last != null && last.getString("date").substring(11, 16).compareTo(shift.getString("endTime")) < 0 ? "1" : "0");
        data.put("manHour", last == null ? "-1" : String.valueOf(minutes(last.getString("date")) - minutes(first.getString("date"))));
        data.put("status", last == null ? "0" : "1");
        return data;
    }

    private static int minutes(String dateTime) {
        return Integer.parseInt(dateTime.substring(11, 13)) * 60 + Integer.parseInt(dateTime.substring(14, 16));
    }
}
