package com.huawei.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmconf.presentation.view.activity.MeetingTestBase;
import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmclink.R;
import com.huawei.hwmfoundation.utils.route.Router;

import engine.ConfEngine;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

/**
 * The contact screens of a signed-in user, over the favourites the SDK keeps in its private
 * database (the engine's store answers the queries).
 */
public class ContactScreensTest extends MeetingTestBase {
    @Before
    public void signInWithFavourites() {
        assertNull(login("contacts01").failCode);
        boolean[] cleared = new boolean[1];
        CorporateContactInfoDBImpl.getInstance(mApp).deleteAllCorporateContactInfo()
                .subscribe(n -> cleared[0] = true, e -> cleared[0] = true);
        waitFor(() -> cleared[0]);
        // the signed-in user's own profile, stored under the user's id as the SDK stores it
        CorporateContactInfoModel me = contact(myUuid(), "Station", "+8613800000009");
        me.setCollected(false);
        save(me);
        // the host app reads the user's own profile after signing in; the contact lists leave it out
        MyInfoCache.getInstance(mApp).getCacheDataAsyncBlock().subscribe(info -> { }, e -> { });
        waitFor(() -> MyInfoCache.getInstance(mApp).getMyInfoCacheSyn() != null);
        save(contact("alice", "Alice Wong", "+8613800000001"));
        save(contact("bob", "Bob Li", "+8613800000002"));
        save(contact("carol", "Carol Wong", "+8613800000003"));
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
        ContactPageActivity page = open(ContactPageActivity.class, shadowOf(mHost).getNextStartedActivity());
        RecyclerView list = page.findViewById(R.id.hwmconf_contact_my_favourite_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        String favourites = shown(list);
        assertTrue(favourites, favourites.contains("Alice Wong|") && favourites.contains("Bob Li|")
                && favourites.contains("Carol Wong|"));

        page.findViewById(R.id.hwmconf_contact_my_favourite_title_back_search).performClick();
        ContactSearchActivity search = open(ContactSearchActivity.class, shadowOf(page).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.hwmconf_contact_search_edit)).setText("wong");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView results = search.findViewById(R.id.hwmconf_contact_search_mine_contact_list);
        waitFor(() -> results.getAdapter().getItemCount() == 3);
        String found = shown(results);
        assertTrue(found, found.contains("Alice Wong|") && found.contains("Carol Wong|") && !found.contains("Bob"));

        results.getChildAt(2).performClick();
        ContactDetailActivity detail = open(ContactDetailActivity.class, shadowOf(search).getNextStartedActivity());
        assertEquals("Carol Wong", ((TextView) detail.findViewById(R.id.hwmconf_contact_detail_head_name))
                .getText().toString());
        // the name is on screen, not squeezed to nothing by the views above it
        assertTrue(detail.findViewById(R.id.hwmconf_contact_detail_head_name).getHeight() > 0);
        assertTrue(ConfEngine.errors().isEmpty());
    }

    /**
     * In a meeting with others in it, the participants screen's add button opens the picker; the
     * favourites picked are invited and called in.
     */
    @Test
    public void participantsAddButtonPicksFavouritesAndInvitesThem() {
        join("960000321", "Station", false);
        ConfEngine.remoteJoin("Dora");

        Router.openUrl("cloudlink://hwmeeting/conf?action=confparticipant");
        ParticipantActivity participants = open(ParticipantActivity.class, nextStarted(mHost));
        participants.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_participant_participants_add).performClick();
        waitFor(() -> shadowOf(participants).peekNextStartedActivity() != null);
        AddContactActivity add = open(AddContactActivity.class, shadowOf(participants).getNextStartedActivity());
        add.findViewById(R.id.hwmconf_contact_main_my_favourite).performClick();
        View favouritePage = add.findViewById(R.id.hwmconf_contact_add_favourite_layout);
        RecyclerView list = favouritePage.findViewById(R.id.hwmconf_contact_my_favourite_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        String favourites = shown(list);
        assertTrue(favourites, favourites.contains("Alice Wong|") && favourites.contains("Bob Li|")
                && favourites.contains("Carol Wong|"));

        int invited = ConfEngine.invited().size();
        row(list, 1).performClick();
        settle();
        row(list, 2).performClick();
        settle();
        add.findViewById(R.id.hwmconf_contact_add_selected_contact_confirm).performClick();
        waitFor(() -> ConfEngine.invited().size() > invited);
        assertTrue(add.isFinishing());
        List<JSONObject> calledIn = ConfEngine.invited().subList(invited, ConfEngine.invited().size());
        assertEquals(2, calledIn.size());
        assertEquals("Bob Li", calledIn.get(0).optString("name"));
        assertEquals("Carol Wong", calledIn.get(1).optString("name"));
        // the meeting calls them: they join its attendee list as being called
        String attendees = ConfEngine.remoteAttendees().toString();
        assertTrue(attendees, attendees.contains("\"name\":\"Bob Li\"") && attendees.contains("\"name\":\"Carol Wong\"")
                && attendees.contains("CONF_ATTENDEE_STATE_CALLING"));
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
        ContactPageActivity page = open(ContactPageActivity.class, shadowOf(mHost).getNextStartedActivity());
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
        ContactDetailActivity detail = open(ContactDetailActivity.class, shadowOf(page).getNextStartedActivity());
        assertEquals("Dora Ext", ((TextView) detail.findViewById(R.id.hwmconf_contact_detail_head_name))
                .getText().toString());
        // a personal external contact's button is the menu: edit or delete
        detail.findViewById(R.id.hwmconf_contact_detail_menu).performClick();
        android.widget.PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
        popup.getContentView().findViewWithTag("CONTACT_DETAIL_EDIT").performClick();
        EditContactActivity edit = open(EditContactActivity.class, shadowOf(detail).getNextStartedActivity());
        String form = texts(edit.findViewById(R.id.edit_contact));
        assertTrue(form, form.contains("Dora Ext|") && form.contains("Harbour Works|"));
    }

    /** The texts a list shows, after laying it out on a phone-sized screen. */
    /** The list's row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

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
}
