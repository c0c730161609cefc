/*
 * Declares the punch-card requests of an organization, each answered with the raw response body.
 * They cover reading and changing shift configurations and their groups, the punch settings and
 * info, finishing a punch, face data, per-person and organization statistics, and the shop's
 * employees. Some queries take request beans and others take plain organization, month or id
 * strings.
 */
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
    Observable<ResponseBody> getOrgMonthStatistics(String organizationId, String month);

    /**
     * Takes a loose map, so the caller alone decides which keys and value types reach the request.
     */
    Observable<ResponseBody> addFaceInfo(Map<String, Object> params);

    Observable<ResponseBody> getPunchCardConfigs(String organizationId);

    Observable<ResponseBody> getPersonStatistics(PunchStatisticsRequest request);

    Observable<ResponseBody> getPunchWater(String adCode, String address);

    /**
     * The single-config methods (operate, delete) work on one configuration, while the Group
     * methods read and change an organization's configuration groups.
     */
    Observable<ResponseBody> operatePunchCardConfig(PunchShiftRequest request);

    Observable<ResponseBody> getOrgStatistics(PunchStatisticsRequest request);

    Observable<ResponseBody> getPunchDetail(String punchCardId, String organizationId);

    Observable<ResponseBody> getShopEmployees(String shopId);

    Observable<ResponseBody> getPunchCardConfigGroup(String organizationId);

    Observable<ResponseBody> finishPunch(PunchInRequest request);

    Observable<ResponseBody> deletePunchCardConfig(String punchCardConfigId);

    /**
     * Takes organization, month and employee as separate strings, where getPersonStatistics takes
     * them in a PunchStatisticsRequest bean.
     */
    Observable<ResponseBody> getPersonStatisticsV2(String organizationId, String month, String employeeId);

    Observable<ResponseBody> getPunchSetting(String organizationId);

    Observable<ResponseBody> getFaceInfo();

    Observable<ResponseBody> operatePunchCardConfigGroup(PunchShiftSetupRequest request);

    Observable<ResponseBody> getPunchInfo(String organizationId);
}
