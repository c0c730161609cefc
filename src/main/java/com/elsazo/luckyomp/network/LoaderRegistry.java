/*
 * Holds one instance of every loader and hands them out through getters. Each getInstance call
 * compares the cached registry's RetrofitManager with the current one by identity, and builds a
 * fresh registry when they differ, so all loaders are recreated together. A caller that keeps a
 * registry reference instead of calling getInstance again keeps the old loaders after a switch.
 */
package com.elsazo.luckyomp.network;

import com.elsazo.luckyomp.network.loader.CheckInApi;
import com.elsazo.luckyomp.network.loader.CommonApi;
import com.elsazo.luckyomp.network.loader.ConfigApi;
import com.elsazo.luckyomp.network.loader.FeedbackApi;
import com.elsazo.luckyomp.network.loader.HomeApi;
import com.elsazo.luckyomp.network.loader.LocationApi;
import com.elsazo.luckyomp.network.loader.LoginApi;
import com.elsazo.luckyomp.network.loader.MaterialLoader;
import com.elsazo.luckyomp.network.loader.MessageLoader;
import com.elsazo.luckyomp.network.loader.PunchApi;
import com.elsazo.luckyomp.network.loader.RecommendApi;
import com.elsazo.luckyomp.network.loader.RetrofitManager;
import com.elsazo.luckyomp.network.loader.ShopApi;
import com.elsazo.luckyomp.network.loader.StatusApi;
import com.elsazo.luckyomp.network.loader.UploadApi;
import com.elsazo.luckyomp.network.loader.UserApi;
import com.elsazo.luckyomp.network.loader.VersionApi;
import com.elsazo.luckyomp.network.loader.impl.AccountLoaderImpl;
import com.elsazo.luckyomp.network.loader.impl.BacklogLoader;
import com.elsazo.luckyomp.network.loader.impl.ContrastiveLoaderImpl;
import com.elsazo.luckyomp.network.loader.impl.DataTabLoaderImpl;
import com.elsazo.luckyomp.network.loader.impl.MaterialLoaderImpl;
import com.elsazo.luckyomp.network.loader.impl.MessageLoaderImpl;
import com.elsazo.luckyomp.network.loader.impl.MineTabLoaderImpl;
import com.elsazo.luckyomp.network.loader.impl.OssLoaderImpl;
import com.elsazo.luckyomp.network.loader.impl.PopupLoaderImpl;
import com.elsazo.luckyomp.network.loader.impl.PunchLoader;
import com.elsazo.luckyomp.network.loader.impl.PushRegisterLoader;
import com.elsazo.luckyomp.network.loader.impl.ShopLocationLoader;
import com.elsazo.luckyomp.network.loader.impl.SignLoaderImpl;
import com.elsazo.luckyomp.network.loader.impl.SystemLoaderImpl;
import com.elsazo.luckyomp.network.loader.impl.TravelPlanLoader;
import com.elsazo.luckyomp.network.loader.impl.WorkbenchLoader;

/**
 * One instance of each loader, all built on the current {@link RetrofitManager}; a new set is
 * built when that changes (environment switch).
 */
public class LoaderRegistry {

    /**
     * Marked volatile so the unlocked read in getInstance sees a fully built registry that another
     * thread published.
     */
    private static volatile LoaderRegistry instance;

    /**
     * Kept only for the identity check in getInstance; the loaders are built without it.
     */
    private final RetrofitManager retrofitManager;
    /**
     * All loaders are created with no arguments when the registry is constructed, so a new
     * registry always brings new instances of every one. Each field's declared interface is the
     * type its getter returns.
     */
    private final UserApi userLoader = new AccountLoaderImpl();
    private final HomeApi todoLoader = new BacklogLoader();
    private final UploadApi contrastiveLoader = new ContrastiveLoaderImpl();
    private final ConfigApi dataTabLoader = new DataTabLoaderImpl();
    private final MaterialLoader materialLoader = new MaterialLoaderImpl();
    private final MessageLoader messageLoader = new MessageLoaderImpl();
    private final VersionApi mineLoader = new MineTabLoaderImpl();
    private final LoginApi videoUploadLoader = new OssLoaderImpl();
    private final ShopApi shopLoader = new PopupLoaderImpl();
    private final PunchApi punchLoader = new PunchLoader();
    private final StatusApi pushApi = new PushRegisterLoader();
    private final RecommendApi recommendLoader = new ShopLocationLoader();
    private final CheckInApi checkInLoader = new SignLoaderImpl();
    private final CommonApi commonLoader = new SystemLoaderImpl();
    private final FeedbackApi historyLoader = new TravelPlanLoader();
    private final LocationApi workLoader = new WorkbenchLoader();

    private LoaderRegistry(RetrofitManager retrofitManager) {
        this.retrofitManager = retrofitManager;
    }

    public static LoaderRegistry getInstance() {
        // Read once per call, before the lock, so both checks compare against the same manager.
        RetrofitManager current = RetrofitManager.getInstance();
        LoaderRegistry registry = instance;
        // The first check runs without locking, so the usual case returns the cached registry
        // after one volatile read.
        if (registry == null || registry.retrofitManager != current) {
            synchronized (LoaderRegistry.class) {
                // Rechecked under the lock because another thread may have built a registry for
                // this manager while this one waited. Without the recheck, two registries could be
                // built and one would overwrite the other.
                registry = instance;
                if (registry == null || registry.retrofitManager != current) {
                    registry = new LoaderRegistry(current);
                    // Published only after construction finishes, so readers never see a registry
                    // with unbuilt loaders.
                    instance = registry;
                }
            }
        }
        return registry;
    }

    /** Account: identities, identity switch, user info, role labels, login, SMS code, logout. */
    public UserApi getUserLoader() {
        return userLoader;
    }

    /** To-do tab cards and to-do count. */
    public HomeApi getTodoLoader() {
        return todoLoader;
    }

    /** The current user's shops; contrastive analysis. */
    public UploadApi getContrastiveLoader() {
        return contrastiveLoader;
    }

    /** Data tab cards. */
    public ConfigApi getDataTabLoader() {
        return dataTabLoader;
    }

    /** Material validity records, print and discard. */
    public MaterialLoader getMaterialLoader() {
        return materialLoader;
    }

    /** Messages: today, history, read, read all, invite message. */
    public MessageLoader getMessageLoader() {
        return messageLoader;
    }

    /** Mine tab cards. */
    public VersionApi getMineLoader() {
        return mineLoader;
    }

    /** Video upload: token, create asset, confirm asset. */
    public LoginApi getVideoUploadLoader() {
        return videoUploadLoader;
    }

    /** Server-driven cards and urls, popups, home tab, work overview. */
    public ShopApi getShopLoader() {
        return shopLoader;
    }

    /** Punch-in, shifts, statistics, face info, watermark. */
    public PunchApi getPunchLoader() {
        return punchLoader;
    }

    /** Push client registration. */
    public StatusApi getPushApi() {
        return pushApi;
    }

    /** Site recommendations, cities, shop search, call permission, franchisee grades. */
    public RecommendApi getRecommendLoader() {
        return recommendLoader;
    }

    /** Sign-in work plans, records, calendar, org statistics, detail. */
    public CheckInApi getCheckInLoader() {
        return checkInLoader;
    }

    /** Event report, version check, app config. */
    public CommonApi getCommonLoader() {
        return commonLoader;
    }

    /** Travel plan export (work history). */
    public FeedbackApi getHistoryLoader() {
        return historyLoader;
    }

    /** Work tab: auto sign-in, workbench tab, app lists. */
    public LocationApi getWorkLoader() {
        return workLoader;
    }
}
