/*
 * Lets the user pick menus from the fixed catalogue in MenuDataSource. initData marks which
 * catalogue items appear in the stored MENU list. Tapping a row flips its flag and adds it to or
 * removes it from selectMenus. Save writes selectMenus as JSON under MENU and posts the same list
 * over EventBus so MenuConfigActivity can update its grid, then closes. Back and cancel close
 * without writing.
 */
package com.zalrelio.rd.taoyuan.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseActivity;
import com.zalrelio.rd.taoyuan.utils.JsonUtil;
import com.zalrelio.rd.taoyuan.utils.SPUtils;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;
import com.zalrelio.rd.taoyuan.view.SwitchImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectMenuActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerMenu;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * New list holding the catalogue's items; the MenuItemInfo objects themselves are shared with
     * MenuDataSource.
     */
    private List<MenuItemInfo> allMenus = new ArrayList<>();
    /**
     * Starts as the stored list and then gains and loses entries as rows are toggled; its order is
     * the stored order followed by newly picked menus in tap order.
     */
    private List<MenuItemInfo> selectMenus = new ArrayList<>();

    public static void start(Context context){
        context.startActivity(new Intent(context,SelectMenuActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_menu;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择菜单");
        tvTitle.setSpacing(5);
    }

    @Override
    protected void initData() {
        allMenus.addAll(MenuDataSource.getInstance().getMenuItemInfos());
        String menu = SPUtils.getInstance().getString(MenuConfigActivity.MENU);
        selectMenus = JsonUtil.parseJsonToList2(menu, MenuItemInfo.class);
        // Marks the catalogue items whose menuId is already in the stored list. These are the
        // shared singleton items, so every flag is set again from the stored list here.
        for(MenuItemInfo info:allMenus){
            info.setChecked(selectMenus.contains(info));
        }
        recyclerMenu.setLayoutManager(new LinearLayoutManager(mContext));
        SelectMenuAdapter selectMenuAdapter = new SelectMenuAdapter(allMenus);
        recyclerMenu.setAdapter(selectMenuAdapter);
        selectMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag is flipped first and the list follows it. Add appends the catalogue
                // object, while remove matches by menuId, so it also drops a stored copy of the
                // same menu. Because flags were set from contains() on load, a row is only added
                // when absent.
                MenuItemInfo menuItemInfo = selectMenuAdapter.getItem(position);
                menuItemInfo.setChecked(!menuItemInfo.isChecked());
                if (menuItemInfo.isChecked()){
                    selectMenus.add(menuItemInfo);
                }else {
                    selectMenus.remove(menuItemInfo);
                }
                // Redraws just this row so its switch shows the new flag.
                selectMenuAdapter.notifyItemChanged(position);
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_save,R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                // An empty choice is refused and the stored menus stay as they were.
                if (selectMenus.isEmpty()){
                    ToastUtils.showToast("您还没选择任何菜单");
                    return;
                }
                String json = JsonUtil.toJson(selectMenus);
                SPUtils.getInstance().put(MenuConfigActivity.MENU,json);
                // Posts the same list object that was just stored; MenuConfigActivity's onEvent
                // receives it on the main thread.
                EventBus.getDefault().post(selectMenus);
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
    /**
     * Row adapter that shows each menu name with a switch image set from the item's flag.
     */
    public static class SelectMenuAdapter extends BaseQuickAdapter<MenuItemInfo, BaseViewHolder> {
        public SelectMenuAdapter(List<MenuItemInfo> data) {
            super(R.layout.adapter_select_menu_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItemInfo item) {
            helper.setText(R.id.tv_name,item.getMenuName());
            SwitchImageView switchImageView = helper.getView(R.id.iv_switch);
            switchImageView.setSwitchState(item.isChecked());
        }
    }
}
