// Stand-in for the app's backend (the real server can't be had): the comparison-analysis endpoints of BackendServer.
package com.elsazo.luckyomp.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * The comparison analysis of the backend stand-in: the organization tree (the user's organization
 * or the ones below it, an organization's children) and, for the request's organizations and days
 * (startTime..endTime), management figures, business figures and the daily line of average
 * turnover per shop. Seeded from the "contrast" object of seed.json: organizations by parentId;
 * a shop (one with openDate) sells from its opening day the turnover and orders of its weekday
 * (Monday first). Every figure is summed over the shops below the organization.
 */
final class ContrastBackend {
    private static final String PREFIX = "/omp/app/contrastiveAnalysis/v1/";

    private final List<JSONObject> organizations = new ArrayList<>();

    ContrastBackend(JSONObject seed) {
        for (Object o : seed.getJSONArray("organizations")) {
            organizations.add((JSONObject) o);
        }
    }

    /** The answer to a comparison path, or null when the path is none of them. */
    MockResponse dispatch(String path, HttpUrl url, JSONObject user) {
        if (path.equals("/omp/app/organization/v1/getIndexOrganization/contrastive")) {
            String own = user.getJSONObject("info").getString("organizationId");
            if ("1".equals(url.queryParameter("isParent"))) {
                JSONArray list = new JSONArray();
                for (JSONObject o : organizations) {
                    if (o.getString("id").equals(own)) {
                        list.add(node(o));
                    }
                }
                return BackendServer.ok(list);
            }
            return BackendServer.ok(children(own));
        }
        if (path.startsWith("/omp/app/organization/v1/getOrganizationChild/contrastive/")) {
            return BackendServer.ok(children(path.substring(path.lastIndexOf('/') + 1)));
        }
        if (!path.startsWith(PREFIX)) {
            return null;
        }
        LocalDate start = day(url.queryParameter("startTime"));
        LocalDate end = day(url.queryParameter("endTime"));
        if (start == null || end == null || end.isBefore(start)) {
            return BackendServer.envelope(BackendServer.PARAM_INVALID, "日期无效", null);
        }
        String kind = path.substring(PREFIX.length());
        JSONArray answers = new JSONArray();
        for (String id : url.queryParameterValues("organizationIdList")) {
            JSONObject organization = organization(id);
            if (organization == null) {
                continue;
            }
            List<JSONObject> shops = new ArrayList<>();
            collectShops(id, shops);
            JSONArray dataList;
            switch (kind) {
                case "managementData":
                    dataList = management(shops, start, end);
                    break;
                case "businessData":
                    dataList = business(shops, start, end);
                    break;
                case "lineChart":
                    dataList = line(shops, start, end);
                    break;
                default:
                    return null;
            }
            JSONObject answer = new JSONObject(true);
            answer.put("organizationId", id);
            answer.put("organizationName", organization.getString("name"));
            answer.put("dataList", dataList);
            answers.add(answer);
        }
        return BackendServer.ok(answers);
    }

    /** Shops, shops opened in the range, and shop-days of trading. */
    private static JSONArray management(List<JSONObject> shops, LocalDate start, LocalDate end) {
        int open = 0;
        int opened = 0;
        int days = 0;
        for (JSONObject shop : shops) {
            LocalDate openDate = LocalDate.parse(shop.getString("openDate"));
            if (!openDate.isAfter(end)) {
                open++;
            }
            if (!openDate.isBefore(start) && !openDate.isAfter(end)) {
                opened++;
            }
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                days += openDate.isAfter(d) ? 0 : 1;
            }
        }
        JSONArray list = new JSONArray();
        list.add(figure("门店数", String.valueOf(open)));
        list.add(figure("新开门店", String.valueOf(opened)));
        list.add(figure("营业天数", String.valueOf(days)));
        return list;
    }

    /** Turnover, orders, average order and average turnover per shop over the range. */
    private static JSONArray business(List<JSONObject> shops, LocalDate start, LocalDate end) {
        double turnover = 0;
        long orders = 0;
        int open = 0;
        for (JSONObject shop : shops) {
            open += LocalDate.parse(shop.getString("openDate")).isAfter(end) ? 0 : 1;
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                turnover += sale(shop, d, "turnover");
                orders += (long) sale(shop, d, "orders");
            }
        }
        JSONArray list = new JSONArray();
        list.add(figure("营业额", money(turnover)));
        list.add(figure("订单数", String.valueOf(orders)));
        list.add(figure("客单价", money(orders == 0 ? 0 : turnover / orders)));
        list.add(figure("店均营业额", money(open == 0 ? 0 : turnover / open)));
        return list;
    }

    /** Each day's turnover over the shops trading that day, per shop. */
    private static JSONArray line(List<JSONObject> shops, LocalDate start, LocalDate end) {
        JSONArray list = new JSONArray();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            double turnover = 0;
            int open = 0;
            for (JSONObject shop : shops) {
                open += LocalDate.parse(shop.getString("openDate")).isAfter(d) ? 0 : 1;
                turnover += sale(shop, d, "turnover");
            }
            list.add(figure(String.format(Locale.ROOT, "%02d-%02d", d.getMonthValue(), d.getDayOfMonth()),
                    money(open == 0 ? 0 : turnover / open)));
        }
        return list;
    }

    /** A shop's turnover or orders of a day: its weekday's, from its opening day on. */
    private static double sale(JSONObject shop, LocalDate day, String key) {
        if (LocalDate.parse(shop.getString("openDate")).isAfter(day)) {
            return 0;
        }
        return shop.getJSONArray(key).getDoubleValue(day.getDayOfWeek().getValue() - 1);
    }

    private JSONArray children(String parentId) {
        JSONArray list = new JSONArray();
        for (JSONObject o : organizations) {
            if (o.getString("parentId").equals(parentId)) {
                list.add(node(o));
            }
        }
        return list;
    }

    private JSONObject node(JSONObject organization) {
        JSONObject node = new JSONObject(true);
        node.put("id", organization.getString("id"));
        node.put("name", organization.getString("name"));
        node.put("hasChild", !children(organization.getString("id")).isEmpty());
        return node;
    }

    private JSONObject organization(String id) {
        for (JSONObject o : organizations) {
            if (o.getString("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The organization itself when it is a shop, else the shops anywhere below it. */
    private void collectShops(String id, List<JSONObject> shops) {
        JSONObject organization = organization(id);
        if (organization != null && organization.containsKey("openDate")) {
            shops.add(organization);
            return;
        }
        for (JSONObject o : organizations) {
            if (o.getString("parentId").equals(id)) {
                collectShops(o.getString("id"), shops);
            }
        }
    }

    private static JSONObject figure(String name, String value) {
        JSONObject figure = new JSONObject(true);
        figure.put("name", name);
        figure.put("value", value);
        return figure;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** The day of "yyyy-MM-dd HH:mm:ss", or null when it is none. */
    private static LocalDate day(String time) {
        try {
            return LocalDate.parse(time.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
