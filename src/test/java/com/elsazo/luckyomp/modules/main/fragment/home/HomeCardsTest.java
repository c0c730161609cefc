/*
 * Signs in through the login screen against BackendServer, then hosts every home delegate in one
 * RecyclerView and lets HomePresenter load the feed into a TestHomeView. That view writes into the
 * shared items list and the fields the assertions read, and the adapter listener answers event 2
 * with presenter.refreshCard and records event 1 as the tapped detail's title. The order matters:
 * the application and ServiceManager are set up before login, the list exists before the view is
 * attached, and the view is attached before anything loads. The test then checks the item classes,
 * the calendar and invite callbacks, the visible texts, a banner cell tap, and a detailless card
 * asking for its data.
 */
package com.elsazo.luckyomp.modules.main.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.backend.BackendServer;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.base.adapter.ItemAdapter;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.modules.account.login.LoginActivity;
import com.elsazo.luckyomp.modules.common.model.CardDataItem;
import com.elsazo.luckyomp.modules.main.common.MainBaseItem;
import com.elsazo.luckyomp.modules.main.common.MainEmptyAdapter;
import com.elsazo.luckyomp.modules.main.fragment.home.contact.HomePresenter;
import com.elsazo.luckyomp.modules.main.fragment.home.contact.HomeView;
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.*;
import com.elsazo.luckyomp.modules.main.fragment.home.model.*;
import com.elsazo.luckyomp.modules.main.fragment.home.model.net.EmployeeInviteMessage;
import com.elsazo.service.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The home tab's presenter and card delegates against the backend stand-in, signed in through the
 * login screen: every card type of the home feed becomes its item and each card shows its title;
 * the date bar and the invite message follow the server. (HomeFragment itself stays out of the
 * build with MainActivity, so the list is hosted here the way HomeFragment.initView sets it up.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h24000dp")
public class HomeCardsTest {

    /**
     * The SMS code is read back from BackendServer for this same number.
     */
    private static final String PHONE = "13800000001";
    /**
     * The adapter and TestHomeView share this list; setData replaces its contents and
     * updateCardItem changes entries in place, each followed by an adapter notify.
     */
    private final List<IItem> items = new ArrayList<>();
    private RecyclerView list;
    /**
     * Assigned before attachView, because TestHomeView notifies the adapter through it.
     */
    private boolean calendarShown;
    /**
     * Stays null until onEmployeeInviteLoaded; the first await waits on it.
     */
    private EmployeeInviteMessage invite;

    /**
     * Clears the signed-in account so the next test starts without it.
     */
    @After
    public void tearDown() {
        ServiceManager.getService(AccountService.class).clearUserInfo();
    }

    @Test
    public void theHomeTabShowsTheCardsTheStandInServes() throws Exception {
        // AppContext.application has to be set before ServiceManager.init, which is given it.
        AppContext.application = RuntimeEnvironment.getApplication();
        ServiceManager.init(AppContext.application, "com.elsazo");
        // The server has to be running before logIn asks it for an SMS code.
        BackendServer.start();
        // Clears any earlier account so isLogin in logIn can only pass through the login screen.
        ServiceManager.getService(AccountService.class).clearUserInfo();
        logIn();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePresenter presenter = new HomePresenter();
        ItemAdapter<IItem> adapter = new ItemAdapter<>(activity, items);
        // All delegates are registered; BaseHomeCardDelegate subclasses match an item by group
        // type 1 and their own item type.
        for (Object delegate : Arrays.asList(new MainEmptyAdapter(), new HomeCardDelegate(), new HomeDataCardDelegate(),
                new TwoItemDelegate(), new InfoDelegate(), new LimitHomeDelegate(), new HomeDateCardDelegate(),
                new HomeTitleDelegate(), new LineChartDelegate(), new HomeGridDelegate(), new HomeListDelegate(),
                new HomeRefreshDelegate(), new AreaDelegate(), new FlexNewDelegate(), new HomeTableDelegate(),
                new HomeRankDelegate(), new HomeProgressDelegate(), new HomeBannerDelegate(), new HomeWebViewDelegate(),
                new HomeBICoreDelegate(), new StoreSetupDelegate(), new HomeNoticeDelegate(), new HomeEntryDelegate(),
                new HomeTaskDelegate(), new HomeAnnouncementDelegate())) {
            // The list is typed Object, so each delegate is cast to the adapter's delegate type.
            adapter.addDelegate((com.elsazo.luckyomp.base.adapter.base.ItemDelegate<IItem>) delegate);
        }
        // Event 2 asks for the card's own data, as HomeFragment.onItemEvent does; event 1 opens the
        // detail at the position (BaseMainViewFragment.handleItemClick).
        List<String> opened = new ArrayList<>();
        List<Integer> refreshed = new ArrayList<>();
        // Event 2 comes from BaseHomeCardDelegate.onBindView while the item is not refreshed;
        // event 1 carries a detail index, not an adapter position.
        adapter.setItemListener((code, item, position, extras) -> {
            if (code == 2) {
                refreshed.add(position);
                // updateCardItem marks the item refreshed, so its next bind no longer sends event
                // 2.
                presenter.refreshCard(position, item, null, null, "O100", "2", "2");
            } else if (code == 1) {
                // For banner cells the index is already offset by 1, so a tap on the first cell
                // reads detail 1, the one it shows.
                opened.add(((MainBaseItem) item).getCardItem().getTabDataStructureDetails().get(position).getTitle());
            }
        });
        // The tall w360dp-h24000dp screen lets the RecyclerView lay out every card at once, so all
        // their texts are in the view tree.
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Attached before loading so the presenter's callbacks reach TestHomeView.
        presenter.attachView(new TestHomeView());

        presenter.loadHomeData(true);
        presenter.loadInviteMessage();
        // await returns silently after 8 seconds, so a timeout shows up as failing assertions
        // below.
        await(() -> items.size() > 1 && invite != null);

        // A set ignores duplicate item classes; each listed class needs to appear at least once.
        Set<Class<?>> types = new HashSet<>();
        for (IItem item : items) {
            types.add(item.getClass());
        }
        for (Class<?> type : Arrays.asList(HomeRevenueItem.class, HomeAchievementItem.class, HomeCardItem.class,
                HomeLineItem.class, HomeFlexItem.class, HomeBICoreDataItem.class, HomeRiskItem.class,
                HomeSelfInspectionItem.class, HomePointItem.class, HomeAuditOverviewItem.class, HomeFlexFourItem.class,
                HomeOneItem.class, HomeTwoItem.class, HomeStoreSetupItem.class, HomeFlexNewItem.class,
                HomeBIDataItem.class, HomeLimitItem.class, HomeStaffItem.class, HomeRefreshItem.class,
                HomeCoverRateItem.class, HomeAreaItem.class, HomeDataItem.class, HomeAnnouncementItem.class,
                HomeSaleItem.class, HomeInfoItem.class)) {
            assertTrue(type.getSimpleName(), types.contains(type));
        }
        // showCalendar(true) has reached the view.
        assertTrue(calendarShown);
        assertEquals("1", invite.getExistsInvite());
        assertEquals("2", invite.getInvitedNum());

        // Some card texts appear only after a card's event 2 data arrives and rebinds, so this
        // waits for one of them first.
        await(() -> shownTexts().contains("开店进度"));
        Set<String> shown = shownTexts();
        // Texts are compared exactly, and collect leaves out views that are not visible.
        for (String title : Arrays.asList("营业额概览", "店均营业额", "业绩达成", "经营周期", "近7日销售", "今日计划",
                "核心数据", "风险预警", "门店自检", "员工自检", "巡检概览", "人才孵化", "今日营业额", "开店进度",
                "员工工作", "员工排行", "巡店覆盖率", "区域门店", "数据看板", "销售排行", "经营数据",
                "本周五门店系统升级，请提前做好准备", "待处理 2 项权限申请", "数据更新于 09:30", "128.60", "42800.00", "S3001 杭州西湖店")) {
            assertTrue(title, shown.contains(title));
        }

        // A cell of the turnover banner opens the detail it shows.
        ((View) find(list, "订单数").getParent()).performClick();
        // Exactly one entry, so no other event 1 fired while the list was built.
        assertEquals(Arrays.asList("订单数"), opened);

        // A web card served without details still asks for its data.
        CardDataItem empty = new CardDataItem();
        empty.setCardTitle("空看板");
        // An empty detail list still binds: bindCard gets no details, and the item is not
        // refreshed.
        empty.setTabDataStructureDetails(new ArrayList<>());
        items.add(new HomeBIDataItem(empty));
        adapter.notifyItemInserted(items.size() - 1);
        // The new item's position is its index in items, which event 2 reports as the adapter
        // position.
        await(() -> refreshed.contains(items.size() - 1));
        // Repeated because await does not fail on a timeout.
        assertTrue(refreshed.toString(), refreshed.contains(items.size() - 1));
    }

    /**
     * Depth-first search in child order returning the first match, or null when none matches;
     * contentEquals also matches styled text.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Gathers the text of every visible TextView in the list as a set, so repeated texts count
     * once.
     */
    private Set<String> shownTexts() {
        Set<String> texts = new HashSet<>();
        collect(list, texts);
        return texts;
    }

    private static void collect(View view, Set<String> texts) {
        // A hidden view hides its whole subtree, so its children are skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Drives the real login screen: enter the phone, request a code, read the code the server
     * issued, then submit.
     */
    private void logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.<EditText>findViewById(R.id.login_phone_number).setText(PHONE);
        login.findViewById(R.id.login_fetch_sms_code).performClick();
        // Polls until the server has issued a code for this phone.
        await(() -> BackendServer.smsCode(PHONE) != null);
        login.<EditText>findViewById(R.id.login_phone_code).setText(BackendServer.smsCode(PHONE));
        login.findViewById(R.id.login_action).performClick();
        // The login screen finishes itself once sign-in succeeds.
        await(login::isFinishing);
        assertTrue(ServiceManager.getService(AccountService.class).isLogin());
    }

    /**
     * Polls for up to 8000 ms, idling the main looper each round so posted callbacks run, and
     * returns whether or not the condition became true.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** The screen side of the presenter, doing what HomeFragment does with each call. */
    private class TestHomeView implements HomeView {
        @Override
        public void setData(List<? extends MainBaseItem> cards) {
            // Replaces the whole feed and redraws every row.
            items.clear();
            items.addAll(cards);
            list.getAdapter().notifyDataSetChanged();
        }

        @Override
        public void updateCardItem(CardDataItem card, int position) {
            // Assumes position indexes items, as the presenter was given it from event 2.
            MainBaseItem model = (MainBaseItem) items.get(position);
            model.setCardItem(card);
            model.setRefreshed(true);
            list.getAdapter().notifyItemChanged(position);
        }

        @Override
        public void showCalendar(boolean show) {
            calendarShown = show;
        }

        @Override
        public void onEmployeeInviteLoaded(EmployeeInviteMessage message) {
            invite = message;
        }

        /**
         * Callbacks the test does not check do nothing.
         */
        @Override
        public void showTodayWorkPlanDialog() {
        }

        @Override
        public void refreshAll() {
        }

        @Override
        public void showLoading(boolean show) {
        }

        @Override
        public void onTabDetailClicked(CardDataItem.TabDetailItem tabDetailItem) {
        }

        @Override
        public void refresh2() {
        }

        @Override
        public void onSearchResult(List<? extends IItem> list, int total, int page) {
        }
    }
}
