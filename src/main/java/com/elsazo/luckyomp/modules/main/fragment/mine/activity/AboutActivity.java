/*
 * Builds an about page as a vertical list: a privacy policy row, a version row that routes to the
 * version page, and a logout row shown only while logged in. initData sets the title, fills items,
 * then binds them through an ItemAdapter with setting and logout delegates; it relies on initView
 * having already found recyclerView. Taps come back through onItemEvent: setting rows navigate to
 * their jump, and the logout row opens a confirm dialog. That dialog's action calls the account
 * service's logout, whose callback toasts and closes the page.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.adapter.ItemAdapter;
import com.elsazo.luckyomp.base.adapter.OnItemEventListener;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.utils.AppInfo;
import com.elsazo.luckyomp.base.utils.ResourceUtils;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.modules.common.TitleActivity;
import com.elsazo.luckyomp.modules.dialog.CommonDialog;
import com.elsazo.luckyomp.modules.main.fragment.mine.delegate.MineLogoutDelegate;
import com.elsazo.luckyomp.modules.main.fragment.mine.delegate.MineSettingDelegate;
import com.elsazo.luckyomp.modules.main.fragment.mine.model.AboutSettingItem;
import com.elsazo.luckyomp.modules.main.fragment.mine.model.LogoutItem;
import com.elsazo.luckyomp.modules.main.fragment.mine.model.SettingItem;
import com.elsazo.luckyomp.modules.router.MxRouter;
import com.elsazo.luckyomp.modules.router.RouterPaths;
import com.elsazo.luckyomp.network.ApiUrls;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/mine/about")
public class AboutActivity extends TitleActivity implements OnItemEventListener {

    public RecyclerView recyclerView;
    public ItemAdapter adapter;

    /**
     * Handed to the adapter in initData; loadSettingItems clears and refills this same list.
     */
    public List<IItem> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public String getPageName() {
        return "AboutPage";
    }

    @Override
    public void initData() {
        setActionBarTitle("关于" + getResources().getString(R.string.app_name));
        // Runs before the adapter is built, so the logout row reflects the login state when the
        // page is created.
        loadSettingItems();
        adapter = new ItemAdapter<>(this, items)
                .addDelegate(new MineSettingDelegate())
                .addDelegate(new MineLogoutDelegate());
        adapter.setItemListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void onItemEvent(int i, IItem item, int subIndex, Map<String, Object> map) {
        // AboutSettingItem extends SettingItem, so the privacy row also lands here and opens its
        // URL jump.
        if (item instanceof SettingItem) {
            SettingItem settingItem = (SettingItem) item;
            MxRouter.navigate(settingItem.getJump());
        } else if (item instanceof LogoutItem) {
            showLogoutDialog();
        }
    }

    public final void onLogoutSuccess() {
        ToastUtils.show(ResourceUtils.getString(R.string.logout_success));
        finish();
    }

    public final void doLogout() {
        ServiceManager.getService(AccountService.class).logout(
                () -> onLogoutSuccess()
        );
    }

    public final void loadSettingItems() {
        // Clearing first keeps a repeated call from duplicating rows.
        items.clear();
        items.add(new AboutSettingItem("隐私政策", ApiUrls.PRIVACY_POLICY_URL));
        SettingItem versionItem = new SettingItem("当前版本", RouterPaths.toMxUrl("/mine/about/version"));
        versionItem.setArrowShow(true);
        // Extra shows the version with a v prefix, so a version name of 1.2.0 gives v1.2.0.
        versionItem.setExtra("v" + AppInfo.getVersionName());
        versionItem.setDividerShow(true);
        items.add(versionItem);

        if (ServiceManager.getService(AccountService.class).isLogin()) {
            items.add(new LogoutItem());
        }
    }

    public final void showLogoutDialog() {
        CommonDialog dialog = new CommonDialog();
        // The final argument, a callback to doLogout, is the only action passed; the one before it
        // is null.
        dialog.configure("温馨提示", "确定要退出登录吗？", "取消", "确定", null,
                () -> doLogout());
        dialog.show(getSupportFragmentManager(), "logout_dialog");
    }

}
