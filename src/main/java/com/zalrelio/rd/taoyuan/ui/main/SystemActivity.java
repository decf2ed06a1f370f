/*
 * Edits five on/off preferences and stores each as a boolean in SPUtils under its own key.
 * initData loads the stored values into the switches. The save button writes all five back, shows
 * a toast and starts MainActivity, while back leaves without writing. It is opened from the
 * tv_system view in MenuConfigActivity.
 */
package com.zalrelio.rd.taoyuan.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseActivity;
import com.zalrelio.rd.taoyuan.utils.SPUtils;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

/**
 * 禁用功能间版块配置
 */
@Deprecated
public class SystemActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.switch_zhengxieyun)
    Switch switchZhengxieyun;
    @BindView(R.id.switch_jiaoyipingtai)
    Switch switchJiaoyipingtai;
    @BindView(R.id.switch_shuyuan)
    Switch switchShuyuan;
    @BindView(R.id.switch_member)
    Switch switchMember;
    @BindView(R.id.switch_bendixieshang)
    Switch switchBendixieshang;
    /**
     * One preference key per switch: ZXY for switch_zhengxieyun, JYPT for switch_jiaoyipingtai,
     * ZXSY for switch_shuyuan, HYGL for switch_member and BDXS for switch_bendixieshang.
     */
    public static final String ZXY = "ZXY";
    public static final String JYPT = "JYPT";
    public static final String ZXSY = "ZXSY";
    public static final String HYGL = "HYGL";
    public static final String BDXS = "BDXS";
    private SPUtils mSpUtils;

    public static void start(Context context){
        Intent intent = new Intent(context, SystemActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mSpUtils = SPUtils.getInstance();
        // When a key has never been saved, ZXSY and BDXS default to on and the other three to off,
        // so before the first save those two switches show as on.
        boolean sw_ZXY=mSpUtils.getBoolean(ZXY,false);
        boolean sw_JYPT=mSpUtils.getBoolean(JYPT,false);
        boolean sw_ZXSY=mSpUtils.getBoolean(ZXSY,true);
        boolean sw_HYGL=mSpUtils.getBoolean(HYGL,false);
        boolean sw_BDXS=mSpUtils.getBoolean(BDXS,true);
        switchZhengxieyun.setChecked(sw_ZXY);
        switchJiaoyipingtai.setChecked(sw_JYPT);
        switchShuyuan.setChecked(sw_ZXSY);
        switchMember.setChecked(sw_HYGL);
        switchBendixieshang.setChecked(sw_BDXS);
    }

    @OnClick({R.id.tv_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                // Every switch state is written, not only the changed ones, so after one save all
                // five keys hold explicit values and the defaults above no longer apply.
                mSpUtils.put(ZXY,switchZhengxieyun.isChecked());
                mSpUtils.put(JYPT,switchJiaoyipingtai.isChecked());
                mSpUtils.put(ZXSY,switchShuyuan.isChecked());
                mSpUtils.put(HYGL,switchMember.isChecked());
                mSpUtils.put(BDXS,switchBendixieshang.isChecked());
                ToastUtils.showToast("保存成功");
                MainActivity.start(mContext);
                break;
        }
    }
}
