/*
 * Shows the login form, prefilled with the stored account and password and the chosen server. It
 * posts the trimmed account and password to the login endpoint. On success it stores the
 * credentials, token, user id, studio id and any studio details in MyApplication, then opens the
 * main screen and finishes. Tapping the server label opens the server picker instead.
 */
package com.zalrelio.rd.taoyuan.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseActivity;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.DialogCallback;
import com.zalrelio.rd.taoyuan.net.selectserver.SelectServerActivity;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

/**
 * The station's login: account and password of the station; the reply's token, studio id and
 * studio are kept, then the main screen opens. A kept token skips the form.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_server)
    TextView tvServer;

    /**
     * Also works from the application context (log-out starts it after closing every screen).
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a context that is not an activity needs a new task, which is
        // why this flag is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        etAccount.setText(MyApplication.getStudioAccountNumber());
        etPassword.setText(MyApplication.getStudioPassword());
        // Shows the chosen server after the label, or the "not set" text when none is stored.
        tvServer.setText("服务器：" + (TextUtils.isEmpty(API.getSERVER()) ? "未设置" : API.getSERVER()));
    }

    @Override
    protected void initData() {
        // Needs both values: a stored token without a studio id still shows the form.
        if (!TextUtils.isEmpty(MyApplication.getStudioToken()) && !TextUtils.isEmpty(MyApplication.getStudioId())) {
            MainActivity.start(mContext);
            // Finishing keeps Back on the main screen from returning to the login form.
            finish();
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_server})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_server:
                SelectServerActivity.start(mContext);
                break;
        }
    }

    private void login() {
        // Trimming makes input of only spaces count as empty, and the trimmed values are what gets
        // stored.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入账号和密码");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("password", password);
        HttpUtil.post(API.LOGIN, params).execute(new DialogCallback<BaseResult<LoginInfo>>(this, API.LOGIN) {
            @Override
            public void success(BaseResult<LoginInfo> result) {
                LoginInfo info = result.getData();
                // Stored so initView can prefill the form on the next launch.
                MyApplication.setStudioAccountNumber(account);
                MyApplication.setStudioPassword(password);
                MyApplication.setStudioToken(info.getToken());
                // The same token is kept twice: as the studio token, which initData checks, and as
                // the general token.
                MyApplication.setToken(info.getToken());
                MyApplication.setUserId(info.getUserId());
                MyApplication.setStudioId(info.getStudioId());
                // A reply without studio details leaves any earlier stored studio info in place.
                if (info.getStudioInfo() != null) {
                    MyApplication.setStudioInfo(info.getStudioInfo());
                }
                MainActivity.start(mContext);
                finish();
            }

            @Override
            public void error(String error) {
                ToastUtils.showToast(error);
            }
        });
    }
}
