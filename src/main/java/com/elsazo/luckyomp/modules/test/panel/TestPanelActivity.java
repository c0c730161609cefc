/*
 * Shows a debug panel as a vertical list of divider, switch and entrance rows that a presenter
 * supplies. onAfterInit creates the presenter, attaches this view and asks it to load items, and
 * the presenter hands them back through showItems. Delegates report row actions through
 * onItemEvent: a toggled switch reloads the whole list, and a clicked entrance is routed by its
 * type to a page, a QR scan or another activity. initData uses recyclerView, so initView must have
 * run first to find it.
 */
package com.elsazo.luckyomp.modules.test.panel;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.adapter.ItemAdapter;
import com.elsazo.luckyomp.base.adapter.OnItemEventListener;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.qrcode.QrcodeService;
import com.elsazo.luckyomp.modules.router.MxRouter;
import com.elsazo.luckyomp.modules.test.base.BaseTestActivity;
import com.elsazo.luckyomp.modules.test.bus.MainTestActivity;
import com.elsazo.luckyomp.modules.test.net.TestNetRecordActivity;
import com.elsazo.luckyomp.modules.test.panel.contact.TestPanelContract;
import com.elsazo.luckyomp.modules.test.panel.contact.TestPanelPresenter;
import com.elsazo.luckyomp.modules.test.panel.contact.TestPanelView;
import com.elsazo.luckyomp.modules.test.panel.delegate.DividerDelegate;
import com.elsazo.luckyomp.modules.test.panel.delegate.EntranceDelegate;
import com.elsazo.luckyomp.modules.test.panel.delegate.SwitchDelegate;
import com.elsazo.luckyomp.modules.test.panel.model.EntranceItem;
import com.elsazo.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/test/utils")
public class TestPanelActivity extends BaseTestActivity implements TestPanelView, OnItemEventListener {

    public ItemAdapter adapter;
    /**
     * The adapter is built over this same list object, so showItems refills it in place rather
     * than replacing the field.
     */
    public List<IItem> items = new ArrayList<>();
    public TestPanelContract presenter;

    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_panel;
    }

    @Override
    public String getPageName() {
        return "TestPanelPage";
    }

    @Override
    public void onAfterInit() {
        // The view is detached again in onBeforeDestroy, which pairs with this attach.
        presenter = new TestPanelPresenter();
        presenter.attachView(this);
        presenter.loadItems();
    }

    @Override
    public void onBeforeDestroy() {
        presenter.detachView();
    }

    @Override
    public void showItems(@NonNull List<IItem> items) {
        // Clearing and refilling keeps the list object the adapter was given, and
        // notifyDataSetChanged then redraws every row.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        setActionBarTitle("调试面板");

        adapter = new ItemAdapter<>(this, items);
        // Each delegate claims rows by data item type: 0 goes to the divider, 2 to the switch and
        // 1 to the entrance.
        adapter.addDelegate(new DividerDelegate())
                .addDelegate(new SwitchDelegate())
                .addDelegate(new EntranceDelegate());
        adapter.setItemListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void onItemEvent(int eventCode, IItem item, int index, Map<String, Object> data) {
        // 1: a switch was toggled, 2: an entrance was clicked
        if (eventCode == 1) {
            // The whole list is rebuilt through the presenter rather than one row being patched,
            // so every row shows state read afresh.
            presenter.loadItems();
        } else if (eventCode == 2) {
            // In the delegates shown, only EntranceDelegate dispatches code 2, so this cast
            // matches the item it sends.
            EntranceItem entranceItem = (EntranceItem) item;
            handleEntranceClick(entranceItem);
        }
    }

    public final void handleEntranceClick(EntranceItem entranceItem) {
        // An entrance type not listed here matches no case, and the click does nothing.
        switch (entranceItem.getEntranceType()) {
            case TestPanelContract.EntranceType.h5Demo: {
                MxRouter.navigate("file:///android_asset/demo.html");
                break;
            }
            case TestPanelContract.EntranceType.scanQrcode: {
                // The scanner reports its result through onQrcodeScanned.
                ServiceManager.getService(QrcodeService.class).launchScanQrcode(TestPanelActivity::onQrcodeScanned);
                break;
            }
            case TestPanelContract.EntranceType.netRecord: {
                startActivity(new Intent(this, TestNetRecordActivity.class));
                break;
            }
            case TestPanelContract.EntranceType.mainTest: {
                startActivity(new Intent(this, MainTestActivity.class));
                break;
            }
        }
    }

    /**
     * Returns false for every scanned code. Being static, it can be passed as a method reference
     * without holding this activity.
     */
    public static boolean onQrcodeScanned(String code) {
        return false;
    }
}
