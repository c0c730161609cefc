package com.elsazo.luckyomp.modules.checkin.checkin.contact;

import com.elsazo.luckyomp.modules.checkin.checkin.model.CheckInRequest;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.net.CheckInWorkPlanRequest;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Extends BasePresenter, not BaseView. Apart from loadBusinessSignList, its methods take request objects to
 * query or submit.
 */
public interface CheckInView extends BasePresenter {

    /**
     * 查询签到列表
     */
    void loadBusinessSignList();

    /**
     * 查询工作任务
     */
    void queryWorkPlan(@NotNull CheckInWorkPlanRequest workPlanRequest);

    /**
     * 上传工作任务
     */
    void submitWorkPlan(@NotNull CheckInWorkPlanRequest workPlanRequest);

    /**
     * 上传签到数据
     */
    void submitCheckIn(@NotNull CheckInRequest checkInRequest);
}
