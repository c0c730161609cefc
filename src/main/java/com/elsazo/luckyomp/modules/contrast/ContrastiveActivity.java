/*
 * Portrait comparison screen for two organizations that shows a date and organization title row, a
 * line chart and a data table, all read from the shared ContrastDataManager singleton.
 * initPresenter sets up columns 0 and 1, loads the default data and draws it. Tapping a title cell
 * opens either the date picker or the organization chooser, and a chosen organization returns
 * through onActivityResult to reload that column. The landscape button stores the first two title
 * cells before leaving, so onResume can detect columns changed there and reload them. onDestroy
 * releases the manager.
 */
package com.elsazo.luckyomp.modules.contrast;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.DebounceClickListener;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.base.utils.DensityUtils;
import com.elsazo.luckyomp.modules.calendar.CalendarService;
import com.elsazo.luckyomp.modules.common.TitleActivity;
import com.elsazo.luckyomp.modules.contrast.bean.OrganizationData;
import com.elsazo.luckyomp.modules.contrast.bean.TableData;
import com.elsazo.luckyomp.modules.contrast.contact.ContrastPresenter;
import com.elsazo.luckyomp.modules.contrast.contact.ContrastPresenterImpl;
import com.elsazo.luckyomp.modules.contrast.contact.ContrastView;
import com.elsazo.luckyomp.modules.contrast.manager.ContrastDataManager;
import com.elsazo.luckyomp.modules.contrast.view.linechart.ContrastiveLineChartView;
import com.elsazo.luckyomp.modules.contrast.view.tableview.TableCellView;
import com.elsazo.luckyomp.modules.contrast.view.tableview.TableRowView;
import com.elsazo.luckyomp.modules.contrast.view.tableview.TableView;
import com.elsazo.mxbase.utils.LogUtils;
import com.elsazo.service.ServiceManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;

/**
 * Description : 对比分析竖屏界面
 */

@Route(path = "/work/compareAnalysis")
public class ContrastiveActivity extends TitleActivity implements ContrastView {
    public static final int MAX_ORGANIZATIONS = 3;
    /**
     * The landscape screen is launched with this same request code, so its result also passes
     * through onActivityResult, where only an OrganizationData extra under "data" changes
     * anything.
     */
    public static final int REQUEST_ORGANIZATION = 1;  // 组织选择请求标识
    public static final String TAG = "ContrastiveActivity";

    public TableRowView titleRowView;     // 日期标题行
    public ContrastiveLineChartView lineChartView;   // 线状图
    public TableView tableView;       // 数据表格
    public ImageView switchImage;      // 切换横屏按钮

    public ContrastPresenter presenter;   // 对比界面 Presenter

    /**
     * Title cells for columns 0 and 1, captured when switching to landscape; the map stays empty
     * until the first switch, so checkSelectionChanged reloads nothing before then.
     */
    public Map<Integer, TableData.CellData> cellSelections = new HashMap<>();

    public DebounceClickListener dateSelectListener;

    /**
     * Date range in LocalDate.toString form (yyyy-MM-dd), passed to every presenter load and shown
     * as the title row's name.
     */
    public String startDate;
    public String endDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contrastive;
    }

    @Override
    public String getPageName() {
        return "ContrastivePage";
    }

    @Override
    public void initPresenter() {
        presenter = new ContrastPresenterImpl();
        presenter.attachView(this);
        presenter.initColumn(0, 0);
        presenter.initColumn(1, 1);
        presenter.loadDefaultData();
        // Needs titleRowView and tableView to have been found by initView already, because
        // refreshTable writes to both.
        refreshTable();
    }

    @Override
    public void refreshTable() {
        // The title row and the table are drawn from the same TableData taken from the manager.
        TableData tableData = ContrastDataManager.getInstance().getTableData();
        titleRowView.setData(tableData.getTitleRow());
        tableView.setData(tableData);
    }

    @Override
    public void initData() {
        super.initData();
        // Dates must be set before setupTitleRow, because the title row's name is built from
        // startDate and endDate.
        initDates();
        setupTitleRow();
        initTableBuilder();
    }

    @Override
    public void initListener() {
        super.initListener();
        switchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 跳转到横屏页面
                ARouter.getInstance().build("/work/compareAnalysis/landscape")
                        .withString("startDate", startDate)
                        .withString("endDate", endDate)
                        .navigation(
                                ActivityStack.INSTANCE.getTopActivity(),
                                REQUEST_ORGANIZATION
                        );

                // 保存当前选择的组织
                List<TableData.CellData> cellDataList = ContrastDataManager.getInstance().getTitleRow().getValues();
                // Indexes 0 and 1 assume the title row holds at least two cells; a shorter list
                // throws IndexOutOfBoundsException.
                cellSelections.put(0, cellDataList.get(0));
                cellSelections.put(1, cellDataList.get(1));
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setActionBarTitle("对比分析");
        setBackVisible(true);
        titleRowView = findViewById(R.id.titleRowView);
        lineChartView = findViewById(R.id.lineChartView);
        tableView = findViewById(R.id.tabView);
        switchImage = findViewById(R.id.switchIV);
    }

    /**
     * 折线图展示
     */
    @Override
    public void showLineChart(ContrastiveLineChartView.ContrastiveLineChartData data) {
        data.titleName = "店均营业额";
        lineChartView.setData(data);
    }

    // 组织已经更改
    @Override
    public void onOrganizationChanged(int column, OrganizationData organizationData) {
        ContrastDataManager manager = ContrastDataManager.getInstance();
        // Rejects a negative column and any column beyond the title row's cell count before the
        // manager is touched.
        if (column < 0 || column > manager.getTitleRow().getValues().size()) {
            return;
        }

        // The manager is updated first so the title row redraw and both reloads for this column
        // use the new organization.
        manager.setOrganization(column, organizationData);
        titleRowView.setData(manager.getTitleRow());
        // 重新加载对比组织数据
        presenter.loadCompareData(column, startDate, endDate);
        // 重新加载选择组织线状图数据
        presenter.loadLineChartData(column, startDate, endDate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked; whether anything changes
        // depends on the extras.
        if (requestCode == REQUEST_ORGANIZATION && data != null) {
            // A missing "position" extra defaults to 0, so the result is applied to the first
            // column.
            int position = data.getIntExtra("position", 0);
            Serializable obj = data.getSerializableExtra("data");
            // instanceof also rejects a missing extra, since it is false for null.
            if (obj instanceof OrganizationData) {
                OrganizationData organizationData = (OrganizationData) obj;
                                          // 保存所选组织数据
                presenter.saveOrganization(position, organizationData);

                // The organization is recorded in the manager, after the presenter saves it, and
                // before the column is applied and reloaded.
                ContrastDataManager.getInstance().recordOrganization(organizationData);
                onOrganizationChanged(position, organizationData);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ContrastDataManager.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Changes made on the landscape screen are picked up before the table is redrawn from the
        // manager.
        checkSelectionChanged();
        refreshTable();
    }

    /**
     * Compares each recorded title cell with the manager's current cell for columns 0 and 1. For
     * example, if cell 0 was recorded with id A and now has id B, the organization for B is saved
     * at column 0 and only that column's compare data is reloaded. The line chart is not reloaded
     * here.
     */
    public final void checkSelectionChanged() {
        ContrastDataManager manager = ContrastDataManager.getInstance();
        List<TableData.CellData> cellDataList = manager.getTitleRow().getValues();

        {
            // 第一组数据重新加载
            TableData.CellData newCell = cellDataList.get(0);
            TableData.CellData oldCell = cellSelections.get(0);
            if (oldCell != null && !oldCell.getId().equals(newCell.getId())) {
                presenter.saveOrganization(0, manager.getOrganization(newCell.getId()));
                presenter.loadCompareData(0, startDate, endDate);
            }
        }

        {
            // 第二组数据重新加载
            TableData.CellData newCell = cellDataList.get(1);
            TableData.CellData oldCell = cellSelections.get(1);
            if (oldCell != null && !oldCell.getId().equals(newCell.getId())) {
                presenter.saveOrganization(1, manager.getOrganization(newCell.getId()));
                presenter.loadCompareData(1, startDate, endDate);
            }
        }
    }

    public final void initDates() {
        // Both ends start at today's date, so the first range covers a single day.
        startDate = endDate = LocalDate.now().toString();
    }

    public final void initTableBuilder() {
        // Full table width is the screen width minus 24 dp; for example, a 1080 px screen where
        // dp2px(24) gives 72 yields 1008 px, and each data cell gets a third of that, 336 px.
        int tableWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(24);

        TableRowView.RowViewBuilder titleRowBuilder = new TableRowView.RowViewBuilder(this)
                .setHorScroll(true)
                .setCellWidth(tableWidth)
                .setCellHeight(DensityUtils.dp2px(52));  // 高度

        // 表格数据行
        TableRowView.RowViewBuilder groupTitleBuilder = new TableRowView.RowViewBuilder(this)
                .setHorScroll(true)
                .setStartCellPaddingStart(DensityUtils.dp2px(10))  // 行头左边距
                .setMiddleCellPaddingStart(DensityUtils.dp2px(10))  // 设置常规列View到左边框的边距
                .setTextSize(13) // 文本大小
                .setStartCellTextSize(14)  // 行头文字大小
                .setCellWidth(tableWidth / 3)  // 设置cell宽
                .setCellHeight(DensityUtils.dp2px(40))  // 行高
                .setStartCellBackground(R.drawable.bg_solid_f2f2f7)  // 行头背景
                .setMiddleCellBackground(R.drawable.bg_square_border_grey)  // 常规项背景
                ;

        TableView.Builder builder = new TableView.Builder(getApplication())
                .setDataRowBuilder(groupTitleBuilder)
                .setTitleRowBuilder(titleRowBuilder)
                .setShowGroupTitle(false)
                .setFillWidth(true)
        ;


        tableView.setBuilder(builder);
    }

    // 日期选择更新
    private void refreshTitleRow() {
        TableData.RowData rowData = ContrastDataManager.getInstance().getTitleRow();
        // The "-\n" separator puts the end date on a second line of the title cell.
        rowData.setName(startDate + "-\n" + endDate);
        titleRowView.setData(rowData);
        // The manager's data is reset before both columns are reloaded for the new range.
        ContrastDataManager.getInstance().resetData();
        reloadCompareData();
    }

    public final void setupTitleRow() {
        TableData.RowData rowData = ContrastDataManager.getInstance().getTitleRow();
        rowData.setName(startDate + "-\n" + endDate);
        rowData.setType("title");

        int width = DensityUtils.getScreenWidth();
        // Uses the same width rule as initTableBuilder, fitting three title cells across the
        // screen.
        int cellWidth = (width - DensityUtils.dp2px(24)) / 3;

        titleRowView.setForbidHorScroll(true);  // 禁止横向滚动
        titleRowView.setCellWidth(cellWidth);  // 设置cell宽度
        titleRowView.setCellHeight(DensityUtils.dp2px(52));  // 设置cell高度
        titleRowView.setMiddleCellPaddingStart(DensityUtils.dp2px(10));
        titleRowView.setStartCellPaddingStart(DensityUtils.dp2px(10));
        titleRowView.setStartCellImageResource(R.drawable.icon_switch_square);
        titleRowView.setMiddleCellImageResource(R.drawable.icon_switch_square);
        titleRowView.setStartCellBackground(R.drawable.bg_square_border_grey);
        titleRowView.setMiddleCellBackground(R.drawable.bg_square_border_grey);

        titleRowView.setData(rowData);

        // 组织和日期选择
        titleRowView.setOnColumnViewClickListener(new TableCellView.ColumnClickListener() {
            @Override
            public void onColumnClick(String tag, TableData.CellData data) {
                int column = data.getPosition();
                String id = data.getId();
                // A cell with an empty id is a date cell; only column 0 with a non-empty value
                // opens the picker, and other empty-id cells do nothing.
                if(TextUtils.isEmpty(id)) {
                    // 选择日期
                    if (column == 0 && !TextUtils.isEmpty(data.getValue())) {
                        // 选择对比日期
                        showDatePicker();
                    }
                    return;
                }

                // 选择组织
                OrganizationData organizationData = ContrastDataManager.getInstance().getOrganization(id);
                if(organizationData != null) {
                    LogUtils.d(TAG, "onColumnViewClickListener: organizationData name:" + organizationData.name);
                }

                ARouter.getInstance().build("/contrast/organization")
                        .withSerializable("data", organizationData)
                        .withInt("position", column)
                        .navigation(
                                ActivityStack.INSTANCE.getTopActivity(),
                                REQUEST_ORGANIZATION
                        );
            }
        });
    }

    /**
     * 选择对比日期
     */
    public final void showDatePicker() {
        // The listener is created once and reused, and it is invoked directly with a null view
        // rather than through a real click.
        if(dateSelectListener == null) {
            dateSelectListener = new DebounceClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ServiceManager.getService(CalendarService.class).selectedDate(
                            startDate, endDate,
                            (start, end) -> onDateSelected(start, end)
                    );
                }

                public final void onDateSelected(String start, String end) {
                    // If the picker returns an empty end, endDate becomes the start date, giving a
                    // one-day range before the title row refreshes.
                    startDate = start;
                    endDate = end;
                    {
                        // 如果结束时间为空，则更新结束日期为开始日期
                        if (TextUtils.isEmpty(end)) {
                            endDate = startDate;
                        }
                    }

                    refreshTitleRow();
                }
            };
        }
        dateSelectListener.onDebouncedClick(null);
    }

    // 加载图表数据
    private void reloadCompareData() {
        // A date change reloads both the chart data and the compare data for both columns.
        presenter.loadLineChartData(0, startDate, endDate);
        presenter.loadLineChartData(1, startDate, endDate);
        presenter.loadCompareData(0, startDate, endDate);
        presenter.loadCompareData(1, startDate, endDate);
    }

}
