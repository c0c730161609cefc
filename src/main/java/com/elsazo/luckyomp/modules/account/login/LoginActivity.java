/*
 * Checks the inputs, hands sending and verifying the code to a PhoneContactPresenter, and shows
 * the results. The presenter created in initData is the one the click handlers set in initListener
 * call. The presenter answers through the PhoneContactView methods, and success arrives later
 * through the LoginListener registered on the account service. A loading indicator is shown before
 * each request and hidden again through hideLoading.
 */
package com.elsazo.luckyomp.modules.account.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.BaseViewActivity;
import com.elsazo.luckyomp.base.listener.SimpleTextWatcher;
import com.elsazo.luckyomp.base.utils.AppInfo;
import com.elsazo.luckyomp.databinding.ActivityLoginBinding;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.modules.account.login.contact.phone.PhoneContactPresenter;
import com.elsazo.luckyomp.modules.account.login.contact.phone.PhoneContactPresenterImpl;
import com.elsazo.luckyomp.modules.account.login.contact.phone.PhoneContactView;
import com.elsazo.luckyomp.modules.router.MxRouter;
import com.elsazo.luckyomp.modules.router.RouterPaths;
import com.elsazo.luckyomp.network.ApiUrls;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.service.ServiceManager;

/**
 * Login screen: phone number and SMS code. It closes once the login listeners hear of a
 * successful login (back to the home screen when that asked for it); backing out of it tells them the login was cancelled.
 */
@Route(path = "/web/login")
public class LoginActivity extends BaseViewActivity implements PhoneContactView, AccountService.LoginListener {

    /**
     * Sixty seconds, counted down by onCodeSent in one-second ticks.
     */
    private static final long SMS_COUNT_DOWN_MILLIS = 60_000;

    private ActivityLoginBinding binding;
    private PhoneContactPresenter presenter;
    private CountDownTimer countDownTimer;
    /**
     * Looked up once when the activity object is created, and this activity registers itself on it
     * as a login listener.
     */
    private final AccountService accountService = ServiceManager.getService(AccountService.class);

    @Override
    public View createContentView() {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getPageName() {
        return "LoginPage";
    }

    @Override
    public void initView() {
        binding.version.setText("v" + AppInfo.getVersionName());
        binding.loginProtocol.setUrlTextColor(Color.parseColor("#E60012"));
        binding.loginProtocol.setLinkText(getString(R.string.login_protocol), ApiUrls.PRIVACY_POLICY_URL);
    }

    @Override
    public void initData() {
        presenter = new PhoneContactPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        accountService.registerLoginListener(this);
        bindClearButton(binding.loginPhoneNumber, binding.loginPhoneNumberClear);
        bindClearButton(binding.loginPhoneCode, binding.loginPhoneCodeClear);
        binding.loginFetchSmsCode.setOnClickListener(v -> fetchSmsCode());
        binding.loginAction.setOnClickListener(v -> login());
        // A tapped link opens in the in-app web page route, with the URL as its extra.
        binding.loginProtocol.setClickLinkListener((view, url) ->
                ARouter.getInstance().build("/native/web").withString("url", url).navigation(this));
    }

    /** The clear button shows while its field has text and empties the field. */
    private void bindClearButton(EditText editText, View clearView) {
        // Hidden at first, and afterTextChanged shows it once the field has text.
        clearView.setVisibility(View.GONE);
        clearView.setOnClickListener(v -> editText.setText(""));
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                clearView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
    }

    private String phone() {
        return binding.loginPhoneNumber.getText().toString().trim();
    }

    private void fetchSmsCode() {
        // An empty phone stops here, before the loading indicator is shown, so nothing is left to
        // hide.
        if (TextUtils.isEmpty(phone())) {
            ToastUtils.show(R.string.login_phone_empty);
            return;
        }
        binding.loading.show();
        presenter.sendCode(phone());
    }

    private void login() {
        // Both fields are trimmed. The phone is checked first, so only one toast shows when both
        // are empty.
        String code = binding.loginPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone())) {
            ToastUtils.show(R.string.login_phone_empty);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.login_code_empty);
        } else {
            binding.loading.show();
            // The code comes first in the presenter's signature.
            presenter.login(code, phone());
        }
    }

    @Override
    public void onCodeSent() {
        ToastUtils.show(R.string.login_code_sent);
        // The button stays disabled until onFinish, so no second code can be requested during the
        // countdown.
        binding.loginFetchSmsCode.setEnabled(false);
        countDownTimer = new CountDownTimer(SMS_COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 59,400 ms shows 60 and 1 ms shows
                // 1, so the last second reads 1 rather than 0.
                binding.loginFetchSmsCode.setText(getString(R.string.login_code_count_down, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                binding.loginFetchSmsCode.setEnabled(true);
                binding.loginFetchSmsCode.setText(R.string.login_fetch_code);
            }
        }.start();
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void hideLoading() {
        binding.loading.hide();
    }

    @Override
    public void showVerifyError(int code, String msg) {
        // The presenter hides the loading indicator before calling this, so only the message is
        // shown here.
        ToastUtils.show(msg);
    }

    @Override
    public void onLoginSucceeded() {
        // A login the home screen asked for returns to it: its new intent runs the refresh.
        if ("main".equals(getIntent().getStringExtra("from"))) {
            MxRouter.navigate(RouterPaths.toMxUrl(RouterPaths.RoutePaths.homeIndex));
        }
        finish();
    }

    /**
     * Nothing to do on a cancel: backing out already closes this screen.
     */
    @Override
    public void onLoginCancelled() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tells the login listeners that the login did not happen, once the default back handling
        // has run.
        accountService.notifyLoginFailed();
    }

    @Override
    public void onBeforeDestroy() {
        // Cancelling the countdown stops ticks from writing to the views after destruction.
        // Detaching the view makes the presenter's null checks drop late server replies.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        presenter.detachView();
    }
}
