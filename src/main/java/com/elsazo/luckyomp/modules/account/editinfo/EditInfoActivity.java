/*
 * A profile screen, reached through the "/mine/editinfo" route, that shows a copy of the cached
 * user profile. initView binds the views and sets up the title action, and initData clones the
 * profile and fills the views. The profile views are read-only: tapping the phone shows a "not
 * supported" toast. The title action can open a debug-key dialog, which leads to the test panel.
 */
package com.elsazo.luckyomp.modules.account.editinfo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.debug.DebugKeyInputDialog;
import com.elsazo.luckyomp.base.utils.TextFormatUtils;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.modules.common.TitleActivity;
import com.elsazo.luckyomp.modules.common.model.UserInfo;
import com.elsazo.luckyomp.modules.test.panel.TestPanelActivity;
import com.elsazo.mxbase.image.ImageLoader;
import com.elsazo.mxbase.image.ImageRequest;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.service.ServiceManager;

import kotlin.Unit;

@Route(path = "/mine/editinfo")
public class EditInfoActivity extends TitleActivity {

    /**
     * Being static with a View parameter lets it serve as a View.OnClickListener method reference.
     */
    public static void showUnsupportedEdit(View view) {
        ToastUtils.show("暂不支持修改");
    }

    public AccountService accountService;
    public UserInfo userInfo;

    public ImageView portraitView;
    public TextView addressNameView;
    public TextView sexView;
    public TextView phoneView;
    public TextView jobView;
    public TextView departmentView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public String getPageName() {
        return "EditInfoPage";
    }

    @Override
    public void initData() {
        setActionBarTitle("个人资料");
        accountService = ServiceManager.getService(AccountService.class);
        // The screen works on a clone, so the cached profile object is never touched here. If
        // cloning throws, userInfo stays null and fillUserInfo leaves the views untouched.
        cloneUserInfo(accountService.getUserInfo());
        fillUserInfo();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the phone row reacts to taps, and it just shows the toast.
        phoneView.setOnClickListener(EditInfoActivity::showUnsupportedEdit);
    }

    @Override
    public void initView() {
        super.initView();

        portraitView = findViewById(R.id.portrait);
        addressNameView = findViewById(R.id.addressNameView);
        sexView = findViewById(R.id.sex);
        phoneView = findViewById(R.id.phone);
        jobView = findViewById(R.id.job);
        departmentView = findViewById(R.id.department);

        // The title action opens the debug-key dialog, which receives openTestPanel as its
        // callback.
        setTitleAction(this::showDebugKeyDialog);
        portraitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public final void openTestPanel() {
        startActivity(new Intent(this, TestPanelActivity.class));
    }

    /**
     * The Unit return type lets this method serve as a Kotlin function-typed callback.
     */
    public final Unit showDebugKeyDialog() {
        DebugKeyInputDialog.tryShow(this, this::openTestPanel);
        return null;
    }

    public final void cloneUserInfo(UserInfo userInfo) {
        try {
            this.userInfo = userInfo.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    public final void fillUserInfo() {
        if (userInfo == null) {
            return;
        }
        addressNameView.setText(TextFormatUtils.format(userInfo.getEmployeeName()));
        // The portrait is cropped to a circle, and the default portrait is shown both while
        // loading and when loading fails.
        ImageRequest imageRequest = new ImageRequest(portraitView, userInfo.getAvatarUrl())
                .circleCrop()
                .placeholder(R.drawable.icon_default_portrait)
                .error(R.drawable.icon_default_portrait);
        ImageLoader.load(imageRequest.build());
        String sex;
        // A null sex value is mapped to "" before the switch, so it falls into the default case.
        // "1" shows 男, "2" shows 女, and anything else shows 保密.
        switch (userInfo.getSex() == null ? "" : userInfo.getSex()) {
            case "1":
                sex = "男";
                break;
            case "2":
                sex = "女";
                break;
            default:
                sex = "保密";
                break;
        }
        sexView.setText(sex);
        phoneView.setText(TextFormatUtils.format(userInfo.getMobilePhone()));
        jobView.setText(TextFormatUtils.format(userInfo.getJobName()));
        String organizationName = userInfo.getOrganizationLevelName();
        // The formatted organization name is trimmed to drop leading and trailing spaces before
        // display.
        departmentView.setText(TextFormatUtils.format(organizationName).trim());
    }
}
