// Stand-in for the app's backend (the real server can't be had): the store-area endpoints of BackendServer.
package com.elsazo.luckyomp.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;

/**
 * The store area of the backend stand-in: stores searched by place, code, franchisee phone, filter
 * tags and signing years; the filter tree; call permission and the two-way call; site
 * recommendations (count, near a point, by city with paging, by id, upload, edit, delete); the
 * contractors near a place; the city list and city search; franchisees by name. Seeded from the
 * "store" object of seed.json; uploads live in memory.
 */
final class StoreBackend {

    /** Radius of "near" for stores, recommendations and contractors, in metres. */
    private static final double NEAR_METRES = 10_000;

    private static final java.util.Set<String> SERVER_FIELDS = java.util.Set.of("shopLocationAuditId", "status",
            "statusName", "allowDel", "createTime", "uploadEmployeeName", "updateEmployeeName", "updateTime");

    private final JSONObject seed;
    /** shopLocationAuditId -> recommendation, in upload order */
    private final Map<String, JSONObject> audits = new LinkedHashMap<>();
    private int nextAuditId = 1;

    StoreBackend(JSONObject seed) {
        this.seed = seed;
        for (Object o : seed.getJSONArray("recommendations")) {
            save((JSONObject) o, null);
        }
    }

    /** The answer to a store-area path, or null when the path is none of them. */
    synchronized MockResponse dispatch(String path, JSONObject body, JSONObject user) {
        if (path.startsWith("/omp/app/shop/v1/getShopDetailExt/")) {
            JSONObject store = store(lastSegment(path));
            JSONObject data = new JSONObject();
            data.put("hasCallPermission", store == null ? 0 : store.getIntValue("hasCallPermission"));
            return BackendServer.ok(data);
        }
        if (path.startsWith("/omp/app/shop/v1/doShopOutCall/")) {
            JSONObject store = store(lastSegment(path));
            if (store == null || store.getIntValue("hasCallPermission") != 1) {
                return BackendServer.envelope(BackendServer.PARAM_INVALID, "无外呼权限", null);
            }
            JSONObject data = new JSONObject();
            data.put("msg", "已发起双向呼叫，请留意来电：" + store.getString("contactEmployeeName"));
            return BackendServer.ok(data);
        }
        switch (path) {
            case "/omp/app/shop/v1/getShopListByLocation":
                return BackendServer.ok(page(searchStores(body), body));
            case "/omp/app/shop/v1/getShopSearchTree":
                return BackendServer.ok(seed.getJSONArray("filterTree"));
            case "/omp/app/shop/v1/getShopContractByLocation":
                return BackendServer.ok(contractors(body));
            case "/omp/app/shop/v2/getFranchiseeGradeInfos":
                return BackendServer.ok(franchisees(body.getString("employeeName")));
            case "/omp/app/shopLocationAudit/v1/getShopLocationAuditDataCount": {
                JSONObject data = new JSONObject();
                data.put("shopLocationDataCount", auditsOf(body).size());
                return BackendServer.ok(data);
            }
            case "/omp/app/shopLocationAudit/v1/getShopLocationAuditDataByXy":
                return BackendServer.ok(near(new ArrayList<>(audits.values()), body));
            case "/omp/app/shopLocationAudit/v1/getShopLocationAuditDataByAdCode":
                return BackendServer.ok(auditPage(body));
            case "/omp/app/shopLocationAudit/v1/getShopLocationAuditDataById": {
                JSONObject audit = audits.get(body.getString("shopLocationAuditId"));
                return audit == null ? BackendServer.envelope(BackendServer.PARAM_INVALID, "推荐信息不存在", null)
                        : BackendServer.ok(audit);
            }
            case "/omp/app/shopLocationAudit/v1/uploadShopLocationAuditData":
                return BackendServer.ok(save(body, user.getJSONObject("info").getString("employeeName")));
            case "/omp/app/shopLocationAudit/v1/deleteShopLocationAuditDataById":
                return audits.remove(body.getString("shopLocationAuditId")) == null
                        ? BackendServer.envelope(BackendServer.PARAM_INVALID, "推荐信息不存在", null)
                        : BackendServer.ok(new JSONObject());
            case "/omp/app/shopLocationAudit/v1/getGeoDistrictCityData":
                return BackendServer.ok(citiesByLetter(body.getString("firsLetter")));
            case "/omp/app/shopLocationAudit/v1/getGeoDistrictCityFuzzyData":
                return BackendServer.ok(cities(c -> !isEmpty(body.getString("keysWords"))
                        && c.getString("name").contains(body.getString("keysWords"))));
            default:
                return null;
        }
    }

    /** Stores by code, by franchisee phone, or near the given point; then filter tags and signing time. */
    private List<JSONObject> searchStores(JSONObject body) {
        List<JSONObject> found = objects(seed.getJSONArray("stores"));
        String shopCode = body.getString("shopCode");
        String mobilePhone = body.getString("mobilePhone");
        if (!isEmpty(shopCode)) {
            found.removeIf(s -> !shopCode.equals(s.getString("shopCode")));
        } else if (!isEmpty(mobilePhone)) {
            found.removeIf(s -> !mobilePhone.equals(s.getString("franchiseeMobile")));
        } else {
            found = near(found, body);
        }
        JSONArray ids = body.getJSONArray("shopSearchIds");
        if (ids != null && !ids.isEmpty()) {
            // Within one group of the tree any chosen tag matches; every group with a choice must match.
            Map<String, List<String>> chosenByGroup = new TreeMap<>();
            for (Object g : seed.getJSONArray("filterTree")) {
                for (Object group : ((JSONObject) g).getJSONArray("shopSearchVos")) {
                    JSONObject groupObject = (JSONObject) group;
                    for (Object item : groupObject.getJSONArray("shopSearchVos")) {
                        String id = ((JSONObject) item).getString("shopSearchId");
                        if (ids.contains(id)) {
                            chosenByGroup.computeIfAbsent(groupObject.getString("shopSearchId"), k -> new ArrayList<>()).add(id);
                        }
                    }
                }
            }
            found.removeIf(s -> chosenByGroup.values().stream()
                    .anyMatch(chosen -> chosen.stream().noneMatch(s.getJSONArray("shopSearchIds")::contains)));
        }
        String start = body.getString("signStartTime");
        String end = body.getString("signEndTime");
        if (!isEmpty(start) && !isEmpty(end)) {
            found.removeIf(s -> s.getString("contractTime").compareTo(start.substring(0, 10)) < 0
                    || s.getString("contractTime").compareTo(end.substring(0, 10)) > 0);
        }
        return found;
    }

    /** The items within NEAR_METRES of the body's latitude/longitude, nearest first; all of them without a point. */
    private static List<JSONObject> near(List<JSONObject> items, JSONObject body) {
        if (isEmpty(body.getString("latitude")) || isEmpty(body.getString("longitude"))) {
            return items;
        }
        double lat = body.getDoubleValue("latitude");
        double lng = body.getDoubleValue("longitude");
        return items.stream()
                .filter(i -> distance(lat, lng, i) <= NEAR_METRES)
                .sorted(Comparator.comparingDouble(i -> distance(lat, lng, i)))
                .collect(Collectors.toList());
    }

    private static List<JSONObject> page(List<JSONObject> items, JSONObject body) {
        int limit = body.getIntValue("limit");
        int page = Math.max(1, body.getIntValue("page"));
        if (limit <= 0) {
            return items;
        }
        int from = Math.min(items.size(), (page - 1) * limit);
        return items.subList(from, Math.min(items.size(), from + limit));
    }

    private List<JSONObject> auditsOf(JSONObject body) {
        String cityCode = body.getString("cityCode");
        String adCode = body.getString("adCode");
        List<JSONObject> found = new ArrayList<>(audits.values());
        if (!isEmpty(cityCode)) {
            found.removeIf(a -> !cityCode.equals(a.getString("cityCode")));
        } else if (!isEmpty(adCode)) {
            found.removeIf(a -> !adCode.equals(a.getString("adCode")));
        }
        return found;
    }

    /** A city's recommendations, newest first, a page of them (limit 0 = all). */
    private JSONObject auditPage(JSONObject body) {
        List<JSONObject> all = auditsOf(body);
        java.util.Collections.reverse(all);
        int limit = body.getIntValue("limit");
        JSONObject data = new JSONObject();
        data.put("list", page(all, body));
        data.put("totalCount", all.size());
        data.put("currPage", Math.max(1, body.getIntValue("page")));
        data.put("pageSize", limit);
        data.put("totalPage", limit <= 0 ? 1 : (all.size() + limit - 1) / limit);
        return data;
    }

    /** Adds a recommendation (no id) or changes the one with the body's id; uploader is who saves it. */
    private JSONObject save(JSONObject body, String uploader) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String id = body.getString("shopLocationAuditId");
        JSONObject audit = isEmpty(id) ? null : audits.get(id);
        if (audit == null) {
            audit = new JSONObject(true);
            audit.put("shopLocationAuditId", isEmpty(id) ? "SLA" + nextAuditId++ : id);
            audit.put("status", "0");
            audit.put("statusName", "待审核");
            audit.put("allowDel", true);
            audit.put("uploadEmployeeName", uploader);
            audit.put("createTime", now);
            audits.put(audit.getString("shopLocationAuditId"), audit);
        } else if (uploader != null) {
            audit.put("updateEmployeeName", uploader);
            audit.put("updateTime", now);
        }
        for (Map.Entry<String, Object> field : body.entrySet()) {
            // An upload can't set what the server keeps (id, review status, who and when).
            if (field.getValue() != null && (uploader == null || !SERVER_FIELDS.contains(field.getKey()))) {
                audit.put(field.getKey(), field.getValue());
            }
        }
        return audit;
    }

    /** The franchisees who hold stores near the point, with how many of those stores each holds. */
    private JSONArray contractors(JSONObject body) {
        Map<String, JSONObject> byPhone = new LinkedHashMap<>();
        for (JSONObject store : near(objects(seed.getJSONArray("stores")), body)) {
            JSONObject franchisee = franchisee(store.getString("franchiseeMobile"));
            if (franchisee == null) {
                continue;
            }
            JSONObject contractor = byPhone.computeIfAbsent(franchisee.getString("mobilePhone"), phone -> {
                JSONObject c = new JSONObject(true);
                c.put("contactName", franchisee.getString("employeeName"));
                c.put("mobilePhone", phone);
                c.put("mobile", mask(phone));
                c.put("shopNum", "0");
                return c;
            });
            contractor.put("shopNum", String.valueOf(contractor.getIntValue("shopNum") + 1));
        }
        return new JSONArray(new ArrayList<>(byPhone.values()));
    }

    private JSONArray franchisees(String name) {
        JSONArray result = new JSONArray();
        for (JSONObject f : objects(seed.getJSONArray("franchisees"))) {
            if (!isEmpty(name) && f.getString("employeeName").contains(name)) {
                String phone = f.getString("mobilePhone");
                JSONObject item = new JSONObject(true);
                item.put("employeeName", f.getString("employeeName"));
                item.put("originMobilePhone", phone);
                item.put("mobilePhone", mask(phone));
                item.put("contractShopNum", String.valueOf(objects(seed.getJSONArray("stores")).stream()
                        .filter(s -> phone.equals(s.getString("franchiseeMobile"))).count()));
                result.add(item);
            }
        }
        return result;
    }

    /** The cities grouped by first letter (A to Z), only the given letter's group when one is given. */
    private JSONArray citiesByLetter(String letter) {
        Map<String, JSONArray> groups = new TreeMap<>();
        for (JSONObject city : cities(c -> true)) {
            String first = city.getString("firstLetter");
            if (isEmpty(letter) || letter.equalsIgnoreCase(first)) {
                city.remove("firstLetter");
                groups.computeIfAbsent(first, k -> new JSONArray()).add(city);
            }
        }
        JSONArray result = new JSONArray();
        groups.forEach((first, list) -> {
            JSONObject group = new JSONObject(true);
            group.put("firstLetter", first);
            group.put("districtVos", list);
            result.add(group);
        });
        return result;
    }

    private List<JSONObject> cities(Predicate<JSONObject> which) {
        return objects(seed.getJSONArray("cities")).stream().filter(which)
                .map(c -> (JSONObject) c.clone()).collect(Collectors.toList());
    }

    private JSONObject store(String shopId) {
        return objects(seed.getJSONArray("stores")).stream()
                .filter(s -> shopId.equals(s.getString("shopId"))).findFirst().orElse(null);
    }

    private JSONObject franchisee(String phone) {
        return objects(seed.getJSONArray("franchisees")).stream()
                .filter(f -> f.getString("mobilePhone").equals(phone)).findFirst().orElse(null);
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : array) {
            list.add((JSONObject) o);
        }
        return list;
    }

    /** Great-circle distance in metres from a point to an item's latitude/longitude. */
    private static double distance(double lat, double lng, JSONObject item) {
        double lat2 = Math.toRadians(item.getDoubleValue("latitude"));
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(item.getDoubleValue("longitude") - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
