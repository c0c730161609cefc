package com.elsazo.luckyomp.network.loader;

import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model.PunchInRequest;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchStatisticsRequest;
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftRequest;
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftSetupRequest;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.PunchLoader} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface PunchApi {
    Observable<ResponseBody> getPunchRecord(String organizationId, String month);

    Observable<ResponseBody> punchByMap(Map<String, Object> params);

    Observable<ResponseBody> getPunchDetail(String organizationId);

    Observable<ResponseBody> getPunchStatistics(PunchStatisticsRequest request);

    Observable<ResponseBody> getPunchByDate(String longitude, String latitude);

    Observable<ResponseBody> submitShift(PunchShiftRequest request);

    Observable<ResponseBody> exportPunchStatistics(PunchStatisticsRequest request);

    Observable<ResponseBody> getPunchCount(String punchCardId, String organizationId);

    Observable<ResponseBody> getShiftDetail(String shopId);

    Observable<ResponseBody> deleteShift(String organizationId);

    Observable<ResponseBody> punchIn(PunchInRequest request);

    Observable<ResponseBody> getPunchStore(String punchCardConfigId);

    Observable<ResponseBody> getPunchByRange(String organizationId, String month, String staffId);

    Observable<ResponseBody> getShiftList(String organizationId);

    Observable<ResponseBody> getShiftSetting();

    Observable<ResponseBody> saveShiftSetup(PunchShiftSetupRequest request);

    Observable<ResponseBody> cancelPunch(String organizationId);
}
