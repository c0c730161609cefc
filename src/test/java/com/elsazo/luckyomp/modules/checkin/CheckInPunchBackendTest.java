package com.elsazo.luckyomp.modules.checkin;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.backend.BackendServer;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.record.model.CheckInCalendarData;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.record.model.CheckInData;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchStatisticsPersonData;
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchDayDetailData;

import org.junit.BeforeClass;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * What the sign-in and punch screens write is read back by their lists, read into the app's models:
 * a sign-in marks its plan signed and shows in the month calendar; a punch shows in the month's
 * statistics and in the day's detail.
 */
public class CheckInPunchBackendTest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static String token;

    @BeforeClass
    public static void login() throws Exception {
        BackendServer.start();
        call("POST", "omp/basicdata/app/v1/captchaSms", "{\"mobilePhone\":\"13800000002\"}");
        token = call("POST", "omp/basicdata/app/v1/login",
                "{\"mobilePhone\":\"13800000002\",\"smsCode\":\"" + BackendServer.smsCode("13800000002") + "\"}")
                .getJSONObject("data").getString("token");
    }

    @Test
    public void aSignInMarksItsPlanAndShowsInTheCalendar() throws Exception {
        call("POST", "omp/app/employeeSign/v1/doSign",
                "{\"address\":\"人民大道120号\",\"latitude\":\"31.2305\",\"longitude\":\"121.4738\",\"pic\":\"https://img.example/s.jpg\",\"type\":\"2\"}");

        List<CheckInData> plans = call("POST", "omp/app/employeeSign/v1/getEmployeeSignWorkPlans", "{\"type\":\"1\"}")
                .getJSONArray("data").toJavaList(CheckInData.class);
        assertEquals("1", plans.get(0).getStatus());
        assertEquals("0", plans.get(1).getStatus());

        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        List<CheckInCalendarData> days = call("POST", "omp/app/employeeSign/v1/getEmployeeSignCalendar",
                "{\"organizationId\":\"O100\",\"startTime\":\"" + month + "-01 00:00:00\",\"endTime\":\"" + month + "-31 23:59:59\"}")
                .getJSONArray("data").toJavaList(CheckInCalendarData.class);
        assertEquals("1", days.get(0).getSign());
        assertEquals("门店巡店", days.get(0).getData().get(0).getApplicationName());
    }

    @Test
    public void aPunchShowsInTheMonthAndTheDayDetail() throws Exception {
        call("POST", "omp/app/punch/v1/finish",
                "{\"organizationId\":\"S2001\",\"address\":\"人民大道120号\",\"latitude\":31.2304,\"longitude\":121.4737,\"punchConfigId\":\"PC1\",\"device\":\"robolectric\",\"image\":\"https://img.example/p.jpg\"}");

        PunchStatisticsPersonData month = call("POST", "omp/app/punch/v2/statisticsPerson",
                "{\"organizationId\":\"S2001\",\"month\":\"" + new SimpleDateFormat("yyyy-MM").format(new Date()) + "\"}")
                .getObject("data", PunchStatisticsPersonData.class);
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), month.getDays().get(0).getCurrentPunchDate());

        PunchDayDetailData day = call("GET", "omp/app/punch/v1/detail?organizationId=S2001&punchCardId="
                + month.getDays().get(0).getPunchCardId(), null).getObject("data", PunchDayDetailData.class);
        assertEquals("人民大道120号", day.getFirstCardVo().getAddress());
        assertEquals("09:00", day.getPunchInDateConfig());
    }

    private static JSONObject call(String method, String path, String json) throws Exception {
        Request.Builder builder = new Request.Builder().url(BackendServer.url() + path)
                .method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        if (token != null) {
            builder.header("Access-Token", token);
        }
        return JSON.parseObject(CLIENT.newCall(builder.build()).execute().body().string());
    }
}
