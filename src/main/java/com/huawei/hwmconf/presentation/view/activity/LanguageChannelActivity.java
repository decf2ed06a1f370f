/*
 * Shows a vertical, selectable list of language channels and routes selection and lifecycle events
 * to a LanguageChannelPresenter. initView builds the RecyclerView with an empty
 * SelectableItemAdapter. setPresenter then creates the presenter and registers it as the adapter's
 * listener, so initView must run first. The presenter fills the list through updateLanguageList
 * and marks the current channel through setSelectedLanguage. Both of these are posted to the UI
 * thread. Resume, pause, stop and destroy are forwarded to the presenter, and destroy drops it.
 */
package com.huawei.hwmconf.presentation.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.adapter.SelectableItemAdapter;
import com.huawei.hwmconf.presentation.presenter.LanguageChannelPresenter;
import com.huawei.hwmconf.presentation.view.LanguageChannelView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmmobileconfui.R;

import java.util.List;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=languagechannel")
public class LanguageChannelActivity extends InMeetingBaseActivity implements LanguageChannelView {
    public static final String TAG = LanguageChannelActivity.class.getSimpleName();

    private RecyclerView languageChannelView;

    private SelectableItemAdapter adapter;

    private LanguageChannelPresenter languageChannelPresenter;

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_language_channel;
    }

    @Override
    public void initView() {
        languageChannelView = findViewById(R.id.language_channel_list);
        // Starts with null data; rows only appear once the presenter calls updateLanguageList.
        adapter = new SelectableItemAdapter(this, null);
        languageChannelView.setAdapter(adapter);
        // Vertical layout with reverseLayout false, so rows are stacked top-down in list order.
        languageChannelView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void initNavigation() {
        NavigationBar navigationBar = initNavigationBar(Utils.getResContext().getString(
                com.huawei.cloudlink.permission.R.string.hwmconf_Interpret), null);
        ConfUI.getInstance().getiThmeHandle().setThemeFont(navigationBar.getBackTextView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (languageChannelPresenter != null) {
            languageChannelPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (languageChannelPresenter != null) {
            languageChannelPresenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (languageChannelPresenter != null) {
            languageChannelPresenter.onStop();
        }
    }

    @Override
    public void destroy() {
        // The superclass teardown runs first; the presenter is then destroyed and nulled, so later
        // lifecycle forwards do nothing.
        super.destroy();
        if (languageChannelPresenter != null) {
            languageChannelPresenter.onDestroy();
            languageChannelPresenter = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, without asking the presenter.
        finish();
    }

    @Override
    public void setPresenter() {
        languageChannelPresenter = new LanguageChannelPresenter(this);
        // Uses the adapter created in initView; if setPresenter ran first, this would throw a
        // NullPointerException.
        adapter.setListener(languageChannelPresenter);
    }

    @Override
    public void updateLanguageList(List<? extends SelectableItemAdapter.SelectableItemData> data) {
        // The list update is posted with runOnUiThread so callers on any thread can use it; the
        // adapter is checked only when the runnable actually runs.
        runOnUiThread(() -> {
            if (adapter != null) {
                adapter.updateDataList(data);
            }
        });
    }

    @Override
    public void setSelectedLanguage(int position) {
        // position is passed straight to the adapter, so it must index into the list last supplied
        // by updateLanguageList.
        runOnUiThread(() -> {
            if (adapter != null) {
                adapter.setSelectedPosition(position);
            }
        });
    }
}
