/*
 * Main screen with bottom tabs in a non-swipeable ViewPager, plus a left drawer that holds
 * MineFragment. onAfterInit creates ContactPresenter2 and attaches this activity; the presenter
 * then calls back into methods such as showTabs, which builds pagerAdapter and selects the tab
 * named in the intent. Login state gates most work: onResume sends logged-out users to login, and
 * otherwise checks the privacy version, starts check-in tracking and shows queued dialogs. Popups
 * (privacy, campaign, training store, star level, version update) go through MainDialogManager
 * with a priority. pagerAdapter is null until showTabs runs, so the methods that loop over it need
 * the tabs built first.
 */
package com.elsazo.luckyomp.modules.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.log.Log2;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.AppConfig;
import com.elsazo.luckyomp.base.BaseActivity;
import com.elsazo.luckyomp.base.BaseViewActivity;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.base.log.UmengLogLogger;
import com.elsazo.luckyomp.base.model.ElapsedTimer;
import com.elsazo.luckyomp.base.utils.AppInfo;
import com.elsazo.luckyomp.base.utils.ResourceUtils;
import com.elsazo.luckyomp.base.utils.ViewUtils;
import com.elsazo.luckyomp.modules.account.AccountCache;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.modules.checkin.service.CheckInService;
import com.elsazo.luckyomp.modules.checkin.service.ChildRefreshable;
import com.elsazo.luckyomp.modules.dialog.CampaignDialog;
import com.elsazo.luckyomp.modules.dialog.PrivacyVersionDialog;
import com.elsazo.luckyomp.modules.dialog.StarLevelDialog;
import com.elsazo.luckyomp.modules.dialog.TrainStorePopup;
import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.luckyomp.modules.location.location.LocationService;
import com.elsazo.luckyomp.modules.location.location.LocationServiceImpl;
import com.elsazo.luckyomp.modules.main.adapter.TabFragmentAdapter;
import com.elsazo.luckyomp.modules.main.common.Refreshable;
import com.elsazo.luckyomp.modules.main.contact.ContactPresenter;
import com.elsazo.luckyomp.modules.main.contact.ContactPresenter2;
import com.elsazo.luckyomp.modules.main.contact.ContactView;
import com.elsazo.luckyomp.modules.main.contact.TabSelectListener;
import com.elsazo.luckyomp.modules.main.dialog.MainDialogManager;
import com.elsazo.luckyomp.modules.main.fragment.contact.ContactRefreshListener;
import com.elsazo.luckyomp.modules.main.fragment.contact.ContactTabCallback;
import com.elsazo.luckyomp.modules.main.fragment.mine.MineFragment;
import com.elsazo.luckyomp.modules.main.fragment.mine.enums.PopupType;
import com.elsazo.luckyomp.modules.main.model.SortPopupList;
import com.elsazo.luckyomp.modules.router.MxRouter;
import com.elsazo.luckyomp.modules.update.UpdateService;
import com.elsazo.luckyomp.modules.update.VersionUpdateDialog;
import com.elsazo.luckyomp.modules.update.model.VersionUpdateModel;
import com.elsazo.luckyomp.modules.widget.ScrollViewPager;
import com.elsazo.luckyomp.modules.widget.tab.TabActionListener;
import com.elsazo.luckyomp.modules.widget.tab.TabHelper;
import com.elsazo.luckyomp.modules.widget.tab.TabModel;
import com.elsazo.luckyomp.modules.widget.tab.TabView;
import com.elsazo.luckyomp.network.LoaderRegistry;
import com.elsazo.luckyomp.network.base.ApiObserver;
import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.luckyomp.modules.push.target.getui.MxGTIntentService;
import com.elsazo.mxbase.utils.PreferenceHelper;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.service.ServiceManager;
import com.elsazo.threadpool.ThreadPools;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

@Route(path = "/home/index")
public class MainActivity extends BaseViewActivity implements ContactPresenter, ContactTabCallback, TabActionListener, AccountService.LoginListener, UpdateService.UpdateCallback, ChildRefreshable, TabSelectListener {

    public static final String TAG = "MainActivity";
    public static final String SELECT_TAB_KEY = "select_tab";
    public static final String PRIVACY_VERSION_KEY = "key_privacy_version";
    /**
     * The dialog tags below are passed to MainDialogManager; VERSION_UPDATE_DIALOG_TAG is also
     * used to find an update dialog through a fragment manager.
     */
    public static final String PRIVACY_DIALOG_TAG = "privacy_version_dialog";
    public static final String VERSION_UPDATE_DIALOG_TAG = "version_update_dialog";
    public static final String CAMPAIGN_DIALOG_TAG = "campaign_dialog";//运营广告弹窗
    public static final String TRAIN_STORE_DIALOG_TAG = "train_store_popup_dialog";    // 新培训门店弹窗TAG
    /**
     * showStarBaristaDialog appends the popup's list index, so each star-level dialog gets its own
     * tag.
     */
    public static final String COFFEE_MASTER_STAR_LEVEL_TAG = "coffee_master_star_level"; //咖啡大师星级弹窗


    /**
     * Refresh modes passed to presenter.loadScenePopup: LOGIN from onCreate when already logged
     * in, RESUME from onNewIntent after a login.
     */
    public static final Integer REFRESH_MODE_RESUME = 1;
    public static final Integer REFRESH_MODE_LOGIN = 2;

    public TabView tabView;
    public ScrollViewPager viewPager;
    public DrawerLayout drawerLayout;

    public TabFragmentAdapter pagerAdapter;
    /**
     * Stays -1 until selectTab runs; getCurrentTabIndex reports it as is, negative values
     * included.
     */
    public int selectedTab = -1;
    /**
     * Set by onLoginSucceeded, cleared by onPause, and consumed by onNewIntent. A login therefore
     * triggers the extra refresh only if a new intent arrives before the activity next pauses.
     */
    public boolean needRefresh = false;
    /**
     * Null until the first back press; it measures the gap between two presses for the
     * double-press exit in onBackPressed.
     */
    public ElapsedTimer exitTimer;//返回键计时
    /**
     * These dialog instances are created on first use and reused, so a later call updates the same
     * instance rather than stacking a new one.
     */
    public PrivacyVersionDialog noticeDialog; //隐私政策弹窗
    public CampaignDialog popupDialog; //运营广告弹窗
    public TrainStorePopup trainStoreDialog; // 新培训门店弹窗

    public ContactView presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onAfterInit() {
        // The view must be attached before buildTabs, because the presenter reports the tabs back
        // through showTabs.
        presenter = new ContactPresenter2();
        presenter.attachView(this);

        presenter.buildTabs();
    }

    @Override
    public void initData() {
        loadCacheLocation();
    }

    @Override
    public void initListener() {
        // Registering makes onLoginSucceeded and onLoginCancelled receive the account service's
        // login results.
        AccountService accountService = ServiceManager.getService(AccountService.class);
        accountService.registerLoginListener(this);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Each time the drawer opens, its MineFragment is asked to reload.
                refreshMineFragment();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void initView() {
        tabView = findViewById(R.id.home_tab);
        viewPager = findViewById(R.id.home_viewPager);
        // Paging by swipe is turned off, so pages change only through tab selection.
        viewPager.setScrollable(false);
        drawerLayout = findViewById(R.id.drawerLayout);
        ViewUtils.setLightStatusBar(this, true);
        // Must run after drawerLayout is found, because it modifies that instance.
        hideDrawerMargin();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        MineFragment mineFragment = new MineFragment();
        // MineFragment is put into layout_mine; refreshMineFragment later finds it by that
        // container id.
        transaction.replace(R.id.layout_mine, mineFragment);
        transaction.commit();
    }

    @Override
    public void onTabSelected(@NonNull TabModel tabModel) {
        // A tab model is mapped to its pager position through the adapter, not used as an index
        // directly.
        int index = pagerAdapter.getPositionByModel(tabModel);
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onTabSelected() {
        // 3 为左侧抽屉
        drawerLayout.openDrawer(3);
    }

    @Override
    public void onTabReselected() {
        // Closes the drawer only when it is open.
        if (drawerLayout.isDrawerOpen(3)) {
            drawerLayout.closeDrawer(3);
        }
    }

    @Override
    public int getCurrentTabIndex() {
        return selectedTab;
    }

    /**
     * Uses reflection to set DrawerLayout's private mMinDrawerMargin to 0, removing the minimum
     * gap the layout keeps beside an open drawer. If the field is missing or not writable, the
     * exception is printed and the layout keeps its default margin.
     */
    public final void hideDrawerMargin() {
        try {
            Field drawerField = drawerLayout.getClass().getDeclaredField("mMinDrawerMargin");
            drawerField.setAccessible(true);
            drawerField.setInt(drawerLayout, 0);
            drawerLayout.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshMineFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_mine);
        // A null or unrelated fragment fails the instanceof test, so nothing is called.
        if (fragment instanceof ContactRefreshListener) {
            ((ContactRefreshListener) fragment).onRefresh();
        }
    }

    @Override
    public void refreshChildFragments() {
        // Only pages that are resumed and implement ChildRefreshable are refreshed;
        // refreshFragments, by contrast, ignores lifecycle state.
        for (int i = 0, count = pagerAdapter.getCount(); i < count; i++) {
            Fragment fragment = pagerAdapter.getItem(i);
            if (fragment instanceof ChildRefreshable && fragment.isResumed()) {
                ((ChildRefreshable) fragment).refreshChildFragments();
            }
        }
    }

    public static void trackCheckInEntry() {
        // Started from onResume with a 1000 delay, and stopped again in onStop.
        CheckInService.Companion.startService("Main");
    }

    public void loadCacheLocation() {
        LocationService locationService = ServiceManager.getService(LocationService.class);
        Log2.logDefault(TAG, "进入首页刷新缓存定位信息：" + locationService.getCacheLocation());
        // Logs the cached value first, then starts a fresh location request whose result is only
        // logged by logCacheLocation.
        locationService.startLocation(MainActivity::logCacheLocation);
    }

    public static void logCacheLocation(Location location) {
        Log2.logDefault(TAG, "刷新缓存定位信息完成：" + location);
    }

    public void selectTab(int tabIndex) {
        // The index is stored even when negative, but only indices of 0 or more switch the page.
        // The switch is posted to the main thread.
        selectedTab = tabIndex;
        if (tabIndex >= 0) {
            postToMain(() -> {
                selectTabInternal(tabIndex);
            });
        }
    }

    public void showPopupDialog(String titleStr, String tipStr, String schema) {
        // A dialog already visible is left alone, so its text is not replaced while on screen;
        // otherwise the new data is set and the dialog is shown after a 300 delay.
        if (popupDialog == null) {
            popupDialog = new CampaignDialog();
        } else if (popupDialog.isVisible()) {
            return;
        }
        popupDialog.setCampaignData(titleStr, tipStr, schema);
        postToMainDelayed(this::showCampaignDialog, 300);
    }

    public final void showTrainStoreDialog(String titleStr, String tipStr) {
        if (trainStoreDialog == null) {
            trainStoreDialog = new TrainStorePopup();
        } else if (trainStoreDialog.isVisible()) {
            return;
        }
        trainStoreDialog.setShop(titleStr, tipStr);
        // Shown at priority 2. Privacy and update dialogs use 3; campaign and star-level dialogs
        // use 1.
        MainDialogManager.INSTANCE.showDialogWithPriority(trainStoreDialog, TRAIN_STORE_DIALOG_TAG, 2);
    }

    public void showNoticeDialog() {
        if (noticeDialog == null) {
            noticeDialog = new PrivacyVersionDialog();
        } else if (noticeDialog.isVisible()) {
            return;
        }
        // Cancelling the privacy notice closes every activity; confirming it runs onPrivacyAgreed.
        noticeDialog.setOnCancelListener(MainActivity::finishAllActivities);
        noticeDialog.setOnConfirmListener(this::onPrivacyAgreed);
        postToMainDelayed(this::showPrivacyDialog, 300);
    }

    public void handleDelayedRoute() {
        navigateDelayedRoute();
    }

    public final void onPrivacyAgreed() {
        // Clearing key_update_privacy makes the next checkPrivacyVersion take the normal path
        // instead of showing this notice again.
        handleDelayedRoute();
        LocationServiceImpl.initPrivacy();
        PreferenceHelper.getInstance().putBoolean("key_update_privacy", false);
    }

    public static void finishAllActivities() {
        ActivityStack.INSTANCE.finishAll();
    }

    public final void showPrivacyDialog() {
        MainDialogManager.INSTANCE.showDialogWithPriority(noticeDialog, PRIVACY_DIALOG_TAG, 3);
    }

    public final void loadUserData() {
        if (presenter != null) {
            presenter.loadTrainStorePopup();
        }
    }

    public final void logLoginSuccess() {
        UmengLogLogger.Companion.init();
        Log2.logDefault(TAG, "登录成功，用户:" + AccountCache.getUserInfo().getEmployeeName() + " 手机号:" + AccountCache.getUserInfo().getMobilePhone());
    }

    public final void loadDataInBackground() {
        if (presenter != null) {
            presenter.loadShopPopups();
        }
    }

    public final Unit onPopupItemClick(String actionUrl) {
        presenter.postActionUrl(actionUrl);
        // Forwards the action URL to the presenter. The Unit return type lets the method serve as
        // StarLevelDialog's listener, and null is returned in its place.
        return null;
    }

    @Override
    public String getPageName() {
        return "MainPage";
    }

    @Override
    public void showTabs(@NonNull List<TabModel> tabs) {
        // The tab bar starts highlighting position 0 before selectTab applies the tab from the
        // intent.
        this.tabView.setTabs(tabs, 0);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), tabs);
        // Keeps up to four pages on each side of the current one alive, so the page fragments are
        // not rebuilt when tabs are switched.
        this.viewPager.setOffscreenPageLimit(4);
        this.viewPager.setAdapter(pagerAdapter);
        this.tabView.setTabActionListener(this);

        // The intent extra picks the starting tab, and 0 is used when it is absent.
        selectTab(getIntent().getIntExtra(SELECT_TAB_KEY, 0));
    }

    @Override
    public void onTabClicked(TabModel tabModel) {
        TabHelper.handleTabClick(this, tabModel);
    }

    @Override
    public void setTabSelected(int number) {
        this.tabView.setTabBadge(2, number);
    }


    @Override
    public void showSortPopup(List<SortPopupList.PopupItem> popupItemList) {
        // Only items with needShow set, popupData present and a popupType equal to the
        // STAR_BARISTA description produce a dialog. The loop index keeps each dialog's tag
        // unique.
        for (int i = 0; i < popupItemList.size(); i++) {
            SortPopupList.PopupItem item = popupItemList.get(i);
            if (item != null && item.needShow) {
                if (item.popupData != null) {
                    if (PopupType.STAR_BARISTA.getDes().equals(item.popupData.popupType)) {
                        // 咖啡大师星级考评
                        showStarBaristaDialog(item, i);
                    }
                }
            }
        }
    }

    public final void showStarBaristaDialog(SortPopupList.PopupItem item, int index) {
        StarLevelDialog dialog = new StarLevelDialog();
        dialog.setItem(item);
        dialog.setListener(this::onPopupItemClick);
        MainDialogManager.INSTANCE.showDialogWithPriority(dialog, COFFEE_MASTER_STAR_LEVEL_TAG + index, 1, null, false);
    }

    public final void showCampaignDialog() {
        MainDialogManager.INSTANCE.showDialogWithPriority(popupDialog, CAMPAIGN_DIALOG_TAG, 1, null, true);
    }

    @Override
    public void onLoginSucceeded() {
        logLoginSuccess();
        // The fragment and drawer refresh is posted to the main thread, since login results may
        // arrive elsewhere. needRefresh is set without waiting for that post.
        ThreadPools.getInstance().postToMain(new SafeRunnable() {
            @Override
            public void safeRun() {
                refreshAllFragments(MainActivity.this);
                // Calling onTabReselected here closes the drawer if it is open.
                onTabReselected();
                refreshMineFragment();
            }
        });
        needRefresh = true;
        // A client id handed over before the login is bound now.
        MxGTIntentService.registerClientId(PreferenceHelper.getInstance()
                .getString(MxGTIntentService.PUSH_CLIENT_ID_KEY, ""));
    }

    public static void refreshAllFragments(MainActivity mainActivity) {
        mainActivity.refreshFragments();
    }

    public final void refreshFragments() {
        // Every page that implements Refreshable is refreshed, whether or not it is resumed.
        for (int i = 0, count = pagerAdapter.getCount(); i < count; i++) {
            Fragment fragment = pagerAdapter.getItem(i);
            if (fragment instanceof Refreshable) {
                ((Refreshable) fragment).refresh();
            }
        }
    }

    @Override
    public void onLoginCancelled() {

    }

    @Override
    public void showTrainStorePopup(@NotNull String shopCode, @NotNull String shopName, @NotNull String effectiveTime) {
        // shopCode and shopName become the popup's two texts.
        showTrainStoreDialog(shopCode, shopName);
    }

    @Override
    public void showScenePopup(@NotNull String advocacyBoardId, @NotNull String imageUrl, @NotNull String linkUrl) {
        // The board id, image URL and link URL map to the title, tip and schema parameters of
        // showPopupDialog.
        showPopupDialog(advocacyBoardId, imageUrl, linkUrl);
    }

    @Override
    public void onUpdateAvailable(VersionUpdateModel version) {
        // The dialog is shown on whichever activity ActivityStack reports as current, which may
        // not be this one; nothing is shown unless that activity is a BaseActivity.
        Activity currentActivity = ActivityStack.INSTANCE.getCurrentActivity();
        Log2.logDefault(TAG, "onNewVersion: " + version + " activity: " + currentActivity);
        if (currentActivity instanceof BaseActivity) {
            if (isUpdateDialogShowing(currentActivity)) {
                Log2.logDefault(TAG, "已存在更新对话框正在显示，不再重复显示");
                return;
            }
            VersionUpdateDialog updateDialog = VersionUpdateDialog.Companion.newInstance(version, true, null, null);
            // When this screen is on top, the dialog is queued with priority 3 like the privacy
            // notice; on any other screen it is shown directly with the same tag, so
            // isUpdateDialogShowing can find it there.
            if (currentActivity instanceof MainActivity) {
                // 使用弹窗任务处理显示
                MainDialogManager.INSTANCE.showDialogWithPriority(updateDialog, VERSION_UPDATE_DIALOG_TAG, 3);
            } else {
                updateDialog.show(((BaseActivity) currentActivity).getSupportFragmentManager(), VERSION_UPDATE_DIALOG_TAG);
            }
        }
    }

    public final boolean isUpdateDialogShowing(Activity activity) {
        if (!(activity instanceof BaseActivity)) {
            return false;
        }
        Fragment dialogFragment = ((BaseActivity) activity).getSupportFragmentManager().findFragmentByTag(VERSION_UPDATE_DIALOG_TAG);
        // 检查Fragment是否存在且正在显示
        return dialogFragment instanceof VersionUpdateDialog && dialogFragment.isAdded() && !dialogFragment.isRemoving();
    }

    @Override
    public void onNoUpdate() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Umeng is initialised before UmengLogLogger and before any login-dependent loading.
        UMConfigure.init(getApplicationContext(), AppConfig.getInstance().getUmengKey(), AppInfo.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        UmengLogLogger.Companion.init();
        scheduleUpdateCheck();
        AccountService accountService = ServiceManager.getService(AccountService.class);
        // For a user who is already logged in, the popups and the push client id are handled here,
        // because onLoginSucceeded only runs for a new login.
        if (accountService.isLogin()) {
            requestRefreshWithMode(REFRESH_MODE_LOGIN);
            loadUserData();
            loadDataInBackground();
            // A client id handed over before login is bound now.
            MxGTIntentService.registerClientId(PreferenceHelper.getInstance()
                    .getString(MxGTIntentService.PUSH_CLIENT_ID_KEY, ""));
        }
    }

    private void scheduleUpdateCheck() {
        // Posted after 300 so the version check runs after creation finishes; this activity passes
        // itself as the update callback.
        postToMainDelayed(MainActivity.this::checkForUpdate, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        popupDialog = null;
        trainStoreDialog = null;
    }

    public final void checkForUpdate() {
        UpdateService updateService = ServiceManager.getService(UpdateService.class);
        updateService.checkVersion(MainActivity.this, false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent without the extra sends the screen back to tab 0.
        selectTab(intent.getIntExtra(SELECT_TAB_KEY, 0));
        // Staggered delays of 200 and 300 order the presenter refresh before the location refresh.
        postToMainDelayed(this::refreshPresenterData, 200);
        postToMainDelayed(this::loadCacheLocation, 300);
        if (needRefresh) {
            needRefresh = false;
            requestRefreshWithMode(REFRESH_MODE_RESUME);
            loadUserData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Prevents a later onNewIntent from repeating the post-login refresh once the activity has
        // paused.
        needRefresh = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        AccountService accountService = ServiceManager.getService(AccountService.class);
        if (!accountService.isLogin()) {
            // Logged-out users get the login flow and none of the logged-in work below.
            accountService.login(this, "main");
        } else {
            //检查隐私协议版本
            checkPrivacyVersion();
            postToMainDelayed(MainActivity::trackCheckInEntry, 1000);
            // 显示缓存弹窗任务
            MainDialogManager.INSTANCE.showCachedDialogs();
        }
    }

    public final void checkPrivacyVersion() {
        // While the flag is set, only the notice is shown; the delayed route waits until the user
        // agrees, through onPrivacyAgreed.
        if (PreferenceHelper.getInstance().getBoolean("key_update_privacy", false)) {
            showNoticeDialog();
        } else {
            LocationServiceImpl.initPrivacy();
            LoaderRegistry.getInstance().getCommonLoader().getAppConfig().subscribe(new ApiObserver() {
                @Override
                public void onObjectData(@NonNull JSONObject data) {
                    // Example: on first run the local value is empty and the remote is 5, so "5"
                    // is stored and no dialog appears. If the remote later returns 6, the local
                    // "5" differs, so the flag is set and the notice is shown. A missing
                    // privacyVersion gives null, which is stored as "null".
                    Integer remotePrivacyVersion = data.getInteger("privacyVersion");
                    String remotePrivacyVersionStr = String.valueOf(remotePrivacyVersion);

                    String localPrivacyVersionStr = PreferenceHelper.getInstance().getString(PRIVACY_VERSION_KEY, "");
                    // 更新本地存储的版本（无论是否变化都更新）
                    PreferenceHelper.getInstance().putString(PRIVACY_VERSION_KEY, remotePrivacyVersionStr);
                    // 仅当本地版本存在且与远程版本不同时，才触发更新提示
                    if (!TextUtils.isEmpty(localPrivacyVersionStr) && !remotePrivacyVersionStr.equals(localPrivacyVersionStr)) {
                        PreferenceHelper.getInstance().putBoolean("key_update_privacy", true);
                        showNoticeDialog();
                    }
                }
            });

            // Runs at once, without waiting for the config response.
            handleDelayedRoute();
        }
    }

    public final void navigateDelayedRoute() {
        postToMain(new SafeRunnable() {
            @Override
            public void safeRun() throws Exception {
                String delayedRoute = PreferenceHelper.getInstance().getString("delay_route_path", "");
                if (!TextUtils.isEmpty(delayedRoute)) {
                    MxRouter.navigate(delayedRoute);
                    // The stored route is cleared after navigating, so it fires once; an empty
                    // value means there is nothing to open.
                    PreferenceHelper.getInstance().putString("delay_route_path", "");
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is asked on every start to rebuild the tabs if it decides they need it.
        presenter.refreshTabsIfNeeded();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Check-in tracking stops whenever the screen is no longer visible.
        CheckInService.Companion.stopService();
    }

    public final void requestRefreshWithMode(int refreshMode) {
        if (presenter != null) {
            presenter.loadScenePopup(refreshMode);
        }
    }

    public final void refreshPresenterData() {
        if (presenter != null) {
            // Despite this method's name, it only asks the presenter to show loading.
            presenter.showLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatchActivityResult(requestCode, resultCode, data);
    }

    public final void dispatchActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every pager fragment receives each result, whatever the requestCode; filtering is left
        // to the fragments.
        for (int i = 0, count = pagerAdapter.getCount(); i < count; i++) {
            Fragment fragment = pagerAdapter.getItem(i);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a first press creates the timer and shows the toast. A second press while
        // getElapsedTime() is at most 1500 closes all activities; at 2000 the timer restarts and
        // the toast shows again.
        if (exitTimer != null && (exitTimer.getElapsedTime() <= 1500)) {
            ActivityStack.INSTANCE.finishAll();
        } else {
            if (exitTimer == null) {
                exitTimer = new ElapsedTimer();
            } else {
                exitTimer.restart();
            }
            ToastUtils.show(ResourceUtils.getString(R.string.exit_confirm));
        }
    }

    public final void selectTabInternal(int tabIndex) {
        // A tab index can differ from its pager position, so the adapter converts it before the
        // page and the highlight are set.
        int position = pagerAdapter.getPositionByTabIndex(tabIndex);
        this.viewPager.setCurrentItem(position);
        this.tabView.setSelectTab(tabIndex);
    }
}
