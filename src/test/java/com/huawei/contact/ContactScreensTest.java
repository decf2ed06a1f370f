package com.huawei.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.bridge.ActivityTracker;
import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.SdkTestApplication;
import com.huawei.cloudlink.openapi.api.param.LoginParam;
import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmbiz.eventbus.ExternalContactLoadState;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.eventbus.LogoutState;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmclink.R;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.utils.route.Router;

import engine.ConfEngine;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The contact screens of a signed-in user, over the favourites the SDK keeps in its private
 * database (the engine's store answers the queries).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApplication.class)
public class ContactScreensTest {
    private Application mApp;

    private Activity mHost;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mApp.registerActivityLifecycleCallbacks(new ActivityTracker());
        shadowOf(mApp).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        mHost = Robolectric.buildActivity(Activity.class).setup().get();
        login("contacts01");
        boolean[] cleared = new boolean[1];
        CorporateContactInfoDBImpl.getInstance(mApp).deleteAllCorporateContactInfo()
                .subscribe(n -> cleared[0] = true, e -> cleared[0] = true);
        waitFor(() -> cleared[0]);
        // the signed-in user's own profile, stored under the user's id as the SDK stores it
        String[] uuid = new String[1];
        LoginInfoCache.getInstance(mApp).getUserUuidBlock().subscribe(id -> uuid[0] = id);
        waitFor(() -> uuid[0] != null);
        CorporateContactInfoModel me = contact(uuid[0], "Station", "+8613800000009");
        me.setCollected(false);
        save(me);
        // the host app reads the user's own profile after signing in; the contact lists leave it out
        MyInfoCache.getInstance(mApp).getCacheDataAsyncBlock().subscribe(info -> { }, e -> { });
        waitFor(() -> MyInfoCache.getInstance(mApp).getMyInfoCacheSyn() != null);
        save(contact("alice", "Alice Wong", "+8613800000001"));
        save(contact("bob", "Bob Li", "+8613800000002"));
        save(contact("carol", "Carol Wong", "+8613800000003"));
    }

    @After
    public void tearDown() {
        if (ConfEngine.isInConf()) {
            boolean[] left = new boolean[1];
            HWMSdk.getOpenApi(mApp).leaveConf(new HwmCallback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    left[0] = true;
                }

                @Override
                public void onFailed(int errCode, String desc) {
                    left[0] = true;
                }
            });
            waitFor(() -> left[0]);
        }
        if (ConfEngine.isLoggedIn()) {
            logout();
        }
    }

    private static CorporateContactInfoModel contact(String account, String name, String mobile) {
        CorporateContactInfoModel model = new CorporateContactInfoModel();
        model.setAccount(account);
        model.setName(name);
        model.setMobile(mobile);
        model.setDeptName("Liaison");
        model.setContactId("c-" + account);
        model.setCollected(true);
        return model;
    }

    private void save(CorporateContactInfoModel model) {
        boolean[] done = new boolean[1];
        CorporateContactInfoDBImpl.getInstance(mApp).saveCorporateContactInfo(model)
                .subscribe(ok -> done[0] = true, e -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /** Favourites page from its route, its search button, a keyword, a result, the contact's detail. */
    @Test
    public void favouritePageSearchesByKeywordAndOpensTheDetail() {
        Router.openUrl("cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE.getTypeDesc());
        ContactPageActivity page = Robolectric.buildActivity(ContactPageActivity.class,
                shadowOf(mHost).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.hwmconf_contact_my_favourite_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        String favourites = shown(list);
        assertTrue(favourites, favourites.contains("Alice Wong|") && favourites.contains("Bob Li|")
                && favourites.contains("Carol Wong|"));

        page.findViewById(R.id.hwmconf_contact_my_favourite_title_back_search).performClick();
        ContactSearchActivity search = Robolectric.buildActivity(ContactSearchActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.hwmconf_contact_search_edit)).setText("wong");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView results = search.findViewById(R.id.hwmconf_contact_search_mine_contact_list);
        waitFor(() -> results.getAdapter().getItemCount() == 3);
        String found = shown(results);
        assertTrue(found, found.contains("Alice Wong|") && found.contains("Carol Wong|") && !found.contains("Bob"));

        results.getChildAt(2).performClick();
        Intent detailIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, detailIntent)
                .setup().get();
        waitFor(() -> false);
        assertEquals("Carol Wong", ((TextView) detail.findViewById(R.id.hwmconf_contact_detail_head_name))
                .getText().toString());
        assertTrue(ConfEngine.errors().isEmpty());
    }

    /** In a meeting, the participants screen's add button opens the picker; a picked favourite is invited. */
    @Test
    public void participantsAddButtonPicksAFavouriteAndInvitesIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] joined = new boolean[1];
        HWMSdk.getOpenApi(mApp).joinConf(new PasswordJoinConfParam().setConfId("960000321").setNickname("Station")
                .setMicOn(true).setCameraOn(false), new HwmCancelableCallBack<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        joined[0] = true;
                    }

                    @Override
                    public void onFailed(int errCode, String desc) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        waitFor(() -> joined[0]);
        assertTrue(ConfEngine.isInConf());
        shadowOf(host).getNextStartedActivity();

        Router.openUrl("cloudlink://hwmeeting/conf?action=confparticipant");
        ParticipantActivity participants = Robolectric.buildActivity(ParticipantActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> false);
        participants.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_participant_participants_add).performClick();
        waitFor(() -> shadowOf(participants).peekNextStartedActivity() != null);
        Intent addIntent = shadowOf(participants).getNextStartedActivity();
        assertEquals(AddContactActivity.class.getName(), addIntent.getComponent().getClassName());
        AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class, addIntent).setup().get();
        waitFor(() -> false);
        add.findViewById(R.id.hwmconf_contact_main_my_favourite).performClick();
        View favouritePage = add.findViewById(R.id.hwmconf_contact_add_favourite_layout);
        RecyclerView list = favouritePage.findViewById(R.id.hwmconf_contact_my_favourite_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        String favourites = shown(list);
        assertTrue(favourites, favourites.contains("Alice Wong|") && favourites.contains("Bob Li|")
                && favourites.contains("Carol Wong|"));

        int invited = ConfEngine.invited().size();
        list.getChildAt(1).performClick();
        waitFor(() -> false);
        add.findViewById(R.id.hwmconf_contact_add_selected_contact_confirm).performClick();
        waitFor(() -> ConfEngine.invited().size() > invited);
        assertTrue(add.isFinishing());
        List<JSONObject> calledIn = ConfEngine.invited().subList(invited, ConfEngine.invited().size());
        assertEquals(1, calledIn.size());
        assertEquals("Bob Li", calledIn.get(0).optString("name"));
        assertTrue(ConfEngine.errors().isEmpty());
    }

    /** An external contact's detail offers Edit; the edit form opens filled with the contact. */
    @Test
    public void externalContactDetailOpensTheEditFormFilled() {
        CorporateContactInfoModel dora = contact("", "Dora Ext", "+8613800000004");
        dora.setExternalContact(true);
        dora.setContactId("ext-dora");
        dora.setCorpName("Harbour Works");
        save(dora);
        Router.openUrl("cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE.getTypeDesc());
        ContactPageActivity page = Robolectric.buildActivity(ContactPageActivity.class,
                shadowOf(mHost).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.hwmconf_contact_my_favourite_list);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        View doraRow = null;
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Dora Ext|")) {
                doraRow = list.getChildAt(i);
            }
        }
        doraRow.performClick();
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        waitFor(() -> false);
        assertEquals("Dora Ext", ((TextView) detail.findViewById(R.id.hwmconf_contact_detail_head_name))
                .getText().toString());
        // a personal external contact's button is the menu: edit or delete
        detail.findViewById(R.id.hwmconf_contact_detail_menu).performClick();
        android.widget.PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
        popup.getContentView().findViewWithTag("CONTACT_DETAIL_EDIT").performClick();
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditContactActivity.class.getName(), editIntent.getComponent().getClassName());
        EditContactActivity edit = Robolectric.buildActivity(EditContactActivity.class, editIntent).setup().get();
        String form = texts(edit.findViewById(R.id.edit_contact));
        assertTrue(form, form.contains("Dora Ext|") && form.contains("Harbour Works|"));
    }

    /** The texts a list shows, after laying it out on a phone-sized screen. */
    private static String shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append(texts(list.getChildAt(i)));
        }
        return sb.toString();
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(texts(group.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static void login(String account) {
        boolean[] done = new boolean[1];
        Integer[] fail = new Integer[1];
        HWMSdk.getOpenApi(RuntimeEnvironment.getApplication()).login(new LoginParam().setAccount(account)
                .setPassword("secret"), new HwmCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult o) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailed(int code, String desc) {
                        fail[0] = code;
                        done[0] = true;
                    }
                });
        waitFor(() -> done[0] && (fail[0] != null
                || EventBus.getDefault().getStickyEvent(ExternalContactLoadState.class) != null));
        assertNull(fail[0]);
    }

    static void logout() {
        LogoutWatch watch = new LogoutWatch();
        EventBus.getDefault().register(watch);
        boolean[] done = new boolean[1];
        HWMSdk.getOpenApi(RuntimeEnvironment.getApplication()).logout(new HwmCancelableCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                done[0] = true;
            }

            @Override
            public void onFailed(int code, String desc) {
                done[0] = true;
            }

            @Override
            public void onCancel() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0] && watch.done);
        EventBus.getDefault().unregister(watch);
    }

    public static class LogoutWatch {
        volatile boolean done;

        @Subscribe
        public void onLogout(LogoutState state) {
            done = true;
        }
    }

    static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 3000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            ConfEngine.drain();
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
