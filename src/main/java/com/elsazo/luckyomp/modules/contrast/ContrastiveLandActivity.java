/*
 * Full-screen landscape table for editing the organization columns held in ContrastDataManager,
 * the singleton the portrait screen also reads. Tapping a cell's image removes that organization,
 * and tapping the "add" text cell opens the organization chooser. The chosen organization returns
 * through onActivityResult, where it is saved, recorded, placed in its column and its compare data
 * reloaded. The date range comes from the launching intent. The switch button only goes back, and
 * the portrait screen picks up the changes from the manager when it resumes. There is no line
 * chart, so showLineChart does nothing.
 */
package com.elsazo.luckyomp.modules.contrast;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.base.utils.DensityUtils;
import com.elsazo.luckyomp.modules.common.TitleActivity;
import com.elsazo.luckyomp.modules.contrast.bean.OrganizationData;
import com.elsazo.luckyomp.modules.contrast.bean.TableData;
import com.elsazo.luckyomp.modules.contrast.contact.ContrastPresenterImpl;
import com.elsazo.luckyomp.modules.contrast.contact.ContrastView;
import com.elsazo.luckyomp.modules.contrast.manager.ContrastDataManager;
import com.elsazo.luckyomp.modules.contrast.view.linechart.ContrastiveLineChartView;
import com.elsazo.luckyomp.modules.contrast.view.tableview.TableCellView;
import com.elsazo.luckyomp.modules.contrast.view.tableview.TableRowView;
import com.elsazo.luckyomp.modules.contrast.view.tableview.TableView;
import com.elsazo.mxbase.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 对比分析横屏界面
 */
@Route(path = "/work/compareAnalysis/landscape")
public class ContrastiveLandActivity extends TitleActivity implements ContrastView {
    public TableView tableView;       // 数据表格
    public ImageView switchImage;      // 切换竖屏按钮
    /**
     * Typed as the concrete implementation, not the presenter interface.
     */
    public ContrastPresenterImpl presenter;   // 对比界面 Presenter

    public String startDate;
    public String endDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contrastive_land_activity;
    }

    @Override
    public String getPageName() {
        return "ContrastiveLandPage";
    }

    @Override
    public void initPresenter() {
        presenter = new ContrastPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void refreshTable() {
        // Only the table is redrawn; this screen has no separate title row view.
        TableData tableData = ContrastDataManager.getInstance().getTableData();
        tableView.setData(tableData);
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public void initData() {
        super.initData();

        // Dates come from the extras set by the portrait screen; if either extra is missing, that
        // field is null and is passed on to the loads as null.
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
    }

    @Override
    public void initListener() {
        super.initListener();
        tableView.setOnColumnViewClickListener(new TableCellView.ColumnClickListener() {
            @Override
            public void onColumnClick(String tag, TableData.CellData data) {
                String id = data.getId();
                int column = data.getPosition();
                // len counts every cell in the title row; removal is allowed only above 3 cells
                // and adding only below 11.
                List<TableData.CellData> cellDataList = ContrastDataManager.getInstance().getTitleRow().getValues();
                int len = cellDataList.size();
                // The tag shows which part of the cell was tapped: the image deletes and the text
                // adds.
                if ("image".equals(tag)) {
                    // 删除组织
                    if (!TextUtils.isEmpty(id)) {
                        if (len > 3) {
                            removeCell(data);
                        } else {
                            ToastUtils.show("至少保留两个对比组织！");
                        }
                    }
                } else if ("text".equals(tag) && "add".equals(id)) {
                    // 添加组织
                    if (len < 11) {
                        // 跳转到添加页面
                        ARouter.getInstance().build("/contrast/organization")
                                .withSerializable("data", ContrastDataManager.getInstance().getNewOrganization())
                                .withInt("position", column)
                                .navigation(
                                        ActivityStack.INSTANCE.getTopActivity(),
                                        1
                                );
                    } else {
                        ToastUtils.show("最多添加十个对比组织！");
                    }
                }
            }
        });

        switchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setBackVisible(false);
        // Full screen is applied before the views are looked up.
        DensityUtils.setFullScreen(this);
        tableView = findViewById(R.id.tabView);
        switchImage = findViewById(R.id.switchIV);

        // Requires tableView to be found first, because the builder is applied to it and the data
        // is set immediately.
        initTableBuilder();
    }

    /**
     * 折线图展示
     */
    @Override
    public void showLineChart(ContrastiveLineChartView.ContrastiveLineChartData data) {
    }

    @Override
    public void onOrganizationChanged(int column, OrganizationData data) {
        // The manager is updated and the table redrawn before only this column's compare data is
        // reloaded.
        ContrastDataManager.getInstance().setOrganization(column, data);
        tableView.setData(ContrastDataManager.getInstance().getTableData());

        presenter.loadCompareData(column, startDate, endDate);
    }

    /**
     * 移除组织
     */
    public final void removeCell(TableData.CellData data) {
        int column = data.getPosition();
        // Passing the same column as both bounds removes exactly one column, and the table is then
        // redrawn from the manager.
        ContrastDataManager.getInstance().removeColumns(column, column);

        refreshTable();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The literal 1 matches the request code used when opening the chooser.
        if (requestCode == 1 && data != null) {
            int position = data.getIntExtra("position", 0);
            Serializable obj = data.getSerializableExtra("data");
            if (obj instanceof OrganizationData) {
                OrganizationData organizationData = (OrganizationData) obj;
                                          // 保存所选组织数据
                presenter.saveOrganization(position, organizationData);

                ContrastDataManager.getInstance().recordOrganization(organizationData);
                onOrganizationChanged(position, organizationData);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initTableBuilder() {
        // 表格线数据行
        TableRowView.RowViewBuilder groupTitleBuilder = new TableRowView.RowViewBuilder(this)
                .setTextSize(13) // 文本大小
                .setStartCellTextSize(14)  // 行头文字大小
                .setCellWidth(DensityUtils.dp2px(130))
                .setCellHeight(DensityUtils.dp2px(52))
                .setStartCellPaddingStart(DensityUtils.dp2px(10))  // 行头左边距
                .setMiddleCellPaddingStart(DensityUtils.dp2px(10))  // 设置常规列View到左边框的边距
                .setTextColor(Color.parseColor("#FC3F41"))
                .setStartCellBackground(R.drawable.bg_square_border_grey)  // 行头背景
                .setMiddleCellBackground(R.drawable.bg_square_border_grey)  // 常规项背景
                .setCellImageResource(R.drawable.icon_delete_square)
                ;

        // 表格列头内容
        TableRowView.RowViewBuilder titleRowBuilder = new TableRowView.RowViewBuilder(this)
                .setTextSize(14) // 文本大小
                .setStartCellBackground(R.drawable.bg_f2f2f7)
                .setCellWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setCellHeight(DensityUtils.dp2px(40))
                .setStartCellPaddingStart(DensityUtils.dp2px(10))  // 行头左边距
                ;


        // 表格数据行
        TableRowView.RowViewBuilder groupDataRowBuilder = new TableRowView.RowViewBuilder(this)
                .setTextSize(13) // 文本大小
                .setStartCellTextSize(14)  // 行头文字大小
                .setCellWidth(DensityUtils.dp2px(130))  // 设置cell宽
                .setCellHeight(DensityUtils.dp2px(40))  // 行高
                .setStartCellPaddingStart(DensityUtils.dp2px(10))  // 行头左边距
                .setMiddleCellPaddingStart(DensityUtils.dp2px(10))  // 设置常规列View到左边框的边距
                .setStartCellBackground(R.drawable.bg_solid_f2f2f7)  // 行头背景
                .setMiddleCellBackground(R.drawable.bg_square_border_grey)  // 常规项背景
                .setContentBackground(R.drawable.bg_ffffff)
                ;


        // Table with 12 dp dividers, visible first-column text, group title rows and a scroll to
        // the top-left corner, built on the application context.
        TableView.Builder builder = new TableView.Builder(getApplication())
                .setDividerHeight(DensityUtils.dp2px(12))  // 分割线高度
                .setShowFirstColumnText(true) // 显示第一列文本
                .setScrollToTopLeft(true)  // 是否滚动到左上角
                .setDataRowBuilder(groupDataRowBuilder)
                .setGroupTitleRowBuilder(groupTitleBuilder)
                .setTitleRowBuilder(titleRowBuilder)
                ;


        tableView.setBuilder(builder);
        tableView.setData(ContrastDataManager.getInstance().getTableData());
    }

}
