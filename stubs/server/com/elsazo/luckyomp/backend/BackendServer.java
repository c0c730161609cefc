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
 * app groups with each user's common apps, the travel-plan report. Every endpoint but the SMS code and login needs the Access-Token header of a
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

    private BackendServer(JSONObject seed) {
        this.seed = seed;
        for (Object o : seed.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            users.put(user.getString("mobilePhone"), user);
        }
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
            case "/omp/app/my/v1/msgpush/register":
                pushRegistrations.put(phone, body);
                return ok(new JSONObject());
            default:
                break;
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
                    String key = java.util.UUID.randomUUID() + "/" + fileName;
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

    private static MockResponse ok(Object data) {
        return envelope(SUCCESS, "success", data);
    }

    private static MockResponse envelope(int code, String msg, Object data) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        return new MockResponse()
                .setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(JSON.toJSONString(envelope, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue));
    }
}
