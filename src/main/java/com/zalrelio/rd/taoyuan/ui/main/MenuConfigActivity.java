/*
 * Lets the user arrange which menus the main screen shows and set display options, then stores
 * them in SPUtils preferences. initData loads the stored JSON menu list and flags into the views.
 * The menu grid can be reordered by dragging. SelectMenuActivity replaces the grid's contents by
 * saving to the same MENU key and posting the new list over EventBus, which onEvent receives.
 * Nothing is written until the save button passes its checks, after which MainActivity is started.
 * The activity registers with EventBus in initView and unregisters in onDestroy, so it only
 * receives lists while it exists.
 */
package com.zalrelio.rd.taoyuan.ui.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseActivity;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.selectserver.SelectServerActivity;
import com.zalrelio.rd.taoyuan.ui.web.ShowWebActivity;
import com.zalrelio.rd.taoyuan.utils.AppUtils;
import com.zalrelio.rd.taoyuan.utils.JsonUtil;
import com.zalrelio.rd.taoyuan.utils.PgyUtils;
import com.zalrelio.rd.taoyuan.utils.SPUtils;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuConfigActivity extends BaseActivity {
    /**
     * Preference keys shared with other screens; MENU holds the chosen menus as JSON and is read
     * and written by SelectMenuActivity too.
     */
    public static final String MENU = "MENU";
    public static final String SHOW_SIMPLE_HOME = "SHOW_SIMPLE_HOME";
    public static final String SHOW_DYNAMIC = "SHOW_DYNAMIC";
    public static final String SHOW_QRCODE = "SHOW_QRCODE";
    public static final String SHOW_STYLE = "SHOW_STYLE";
    public static final String PACKAGE_NAMES = "PACKAGE_NAMES";
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recycler_menu)
    RecyclerView recyclerMenu;
    @BindView(R.id.tv_addMenu)
    TextView tvAddMenu;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_checkVersion)
    TextView tvCheckVersion;
    @BindView(R.id.switch_activty)
    Switch switchActivty;
    @BindView(R.id.switch_dynamic)
    Switch switchDynamic;
    @BindView(R.id.switch_showQRcode)
    Switch switchShowQRcode;
    @BindView(R.id.et_Packagenames)
    EditText etPackagenames;
    @BindView(R.id.tv_SwitchCondition)
    TextView tvSwitchCondition;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_joinKb)
    TextView tv_joinKb;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb_FewerMembers)
    RadioButton rbFewerMembers;
    @BindView(R.id.rb_MoreMembers)
    RadioButton rbMoreMembers;

    private MenuAdapter mMenuAdapter;
    private SPUtils mSpUtils;
    /**
     * Menus last loaded from MENU or delivered by onEvent; save reads the adapter's data instead,
     * because that list reflects drag reordering.
     */
    private List<MenuItemInfo> selectMenus = new ArrayList<>();
    /**
     * Display style chosen with the radio group: 0 for rb_FewerMembers, 1 for rb_MoreMembers;
     * written under SHOW_STYLE on save.
     */
    private int checkStyle = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MenuConfigActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_config;
    }

    @Override
    protected void initView() {
        tvTitle.setText("菜单配置");
        tvTitle.setSpacing(5);
        // Registered here so that a list posted by SelectMenuActivity while it is on top reaches
        // onEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        findViewById(R.id.tv_system).setOnClickListener(v -> SystemActivity.start(mContext));
    }

    @Override
    protected void initData() {
        mSpUtils = SPUtils.getInstance();
        String menu = mSpUtils.getString(MENU);
        selectMenus = JsonUtil.parseJsonToList2(menu, MenuItemInfo.class);
        tvVersion.setText(AppUtils.getVersionName(mContext) + "." + AppUtils.getVersionCode(mContext));
        switchActivty.setChecked(mSpUtils.getBoolean(SHOW_SIMPLE_HOME, false));
        switchDynamic.setChecked(mSpUtils.getBoolean(SHOW_DYNAMIC, false));
        switchShowQRcode.setChecked(mSpUtils.getBoolean(SHOW_QRCODE, false));
        etPackagenames.setText(mSpUtils.getString(PACKAGE_NAMES));
        int showStyle = mSpUtils.getInt(SHOW_STYLE, 0);
        checkStyle = showStyle;
        switch (showStyle){
            case 0:
                rg.check(R.id.rb_FewerMembers);
                break;
            case 1:
                rg.check(R.id.rb_MoreMembers);
                break;
        }
        // Seven menu cells per row.
        recyclerMenu.setLayoutManager(new GridLayoutManager(mContext, 7));
        mMenuAdapter = new MenuAdapter(selectMenus);
        recyclerMenu.setAdapter(mMenuAdapter);

        // ItemTouchHelper turns gestures into moves that the adapter applies to its own data list;
        // dragging starts on a long press of rl_rootview, so the saved order follows what the user
        // arranged.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mMenuAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerMenu);
        mMenuAdapter.enableDragItem(itemTouchHelper, R.id.rl_rootview, true);
        tvCondition.setText(API.getSERVER());
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_FewerMembers:
                        rg.check(R.id.rb_FewerMembers);
                        checkStyle = 0;
                        break;
                    case R.id.rb_MoreMembers:
                        rg.check(R.id.rb_MoreMembers);
                        checkStyle = 1;
                        break;
                }
            }
        });

    }

    @OnClick({R.id.tv_back, R.id.tv_save, R.id.tv_addMenu, R.id.tv_checkVersion, R.id.tv_logout, R.id.tv_SwitchCondition, R.id.tv_clearKb, R.id.tv_joinKb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                // Uses the adapter's current list rather than selectMenus so the saved JSON keeps
                // any drag reordering.
                List<MenuItemInfo> data = mMenuAdapter.getData();
                // With no menus nothing at all is saved, including the switches and the style.
                if (data == null || data.isEmpty()) {
                    ToastUtils.showToast("您还没有配置任何菜单，禁止保存！");
                    return;
                }
                // The package-name field must be non-blank to save; its text is stored under
                // PACKAGE_NAMES.
                String pkgNames=etPackagenames.getText().toString().trim();
                if (TextUtils.isEmpty(pkgNames)){
                    ToastUtils.showToast("会议白板包名不能为空");
                    return;
                }
                // All six keys are written together only after both checks pass; MainActivity is
                // then started to show the new configuration.
                mSpUtils.put(MENU, JsonUtil.toJson(data));
                mSpUtils.put(SHOW_DYNAMIC, switchDynamic.isChecked());
                mSpUtils.put(SHOW_SIMPLE_HOME, switchActivty.isChecked());
                mSpUtils.put(SHOW_QRCODE, switchShowQRcode.isChecked());
                mSpUtils.put(SHOW_STYLE,checkStyle);
                mSpUtils.put(PACKAGE_NAMES, pkgNames);
                ToastUtils.showToast("保存成功");
                MainActivity.start(mContext);

                break;
            case R.id.tv_addMenu:
                SelectMenuActivity.start(mContext);
                break;
            case R.id.tv_checkVersion:
                PgyUtils.checkVersion(MenuConfigActivity.this);
                break;
            case R.id.tv_logout:
                MyApplication.loginOut();
                break;
            case R.id.tv_SwitchCondition:
                SelectServerActivity.start(mContext);
                break;
            case R.id.tv_clearKb:
                // Clears everything kept through the WebView WebStorage API, such as local storage
                // of pages shown in web views.
                WebStorage.getInstance().deleteAllData();
                ToastUtils.showToast("清除完成");
                break;
            case R.id.tv_joinKb:
                ShowWebActivity.start(mContext, "运行动态", "http://203.0.113.10:8090/board");
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it touches the adapter; setNewData swaps the grid to the
     * list SelectMenuActivity posted, discarding any unsaved drag order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<MenuItemInfo> menuItemInfos) {
        selectMenus = menuItemInfos;
        mMenuAdapter.setNewData(menuItemInfos);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in initView; without it EventBus would keep a reference to the
        // finished activity and still call onEvent.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Grid adapter for the chosen menus; BaseItemDraggableAdapter supplies the drag support
     * enabled in initData, and each cell shows only the menu name.
     */
    public static class MenuAdapter extends BaseItemDraggableAdapter<MenuItemInfo, BaseViewHolder> {
        public MenuAdapter(List<MenuItemInfo> data) {
            super(R.layout.adapter_menu_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItemInfo item) {
            helper.setText(R.id.tv_name, item.getMenuName());
        }
    }
}
