/*
 * Drives the contact screens end to end: each test signs in as a user whose favourites table is
 * emptied and refilled with three saved contacts, opens screens through router URLs, and starts
 * each following screen from the intent the previous one fired. Lists are read through shown(),
 * which lays a RecyclerView out on a phone-sized area and joins the text of every TextView, each
 * followed by "|", so assertions match "|"-ended fragments. The Rx calls set a flag in both their
 * success and error callbacks, so a failing call does not hold up waitFor, and later assertions
 * check the outcome. Tests that add external contacts on the server delete them again before they
 * end.
 */
package com.huawei.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmconf.presentation.view.activity.MeetingTestBase;
import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.api.impl.ContactRequestDepency;
import com.huawei.hwmbiz.contact.cache.DepartmentTreeInfoCache;
import com.huawei.hwmbiz.contact.cache.ExternalContactsCache;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentTreeInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmclink.R;
import com.huawei.hwmfoundation.utils.route.Router;

import engine.ConfEngine;

import rxhttp.wrapper.RxHttp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The contact screens of a signed-in user, over the favourites the SDK keeps in its private
 * database (the engine's store answers the queries) and the meeting server's directory and
 * external contacts (its REST replacement answers).
 */
public class ContactScreensTest extends MeetingTestBase {
    /**
     * The order matters: the table is cleared before the saves, so each test starts with exactly
     * the three favourites below and none from an earlier test.
     */
    @Before
    public void signInWithFavourites() {
        // login reports success as a null failCode.
        assertNull(login("contacts01").failCode);
        // A one-element array lets the lambdas set a flag, because a lambda cannot assign a local
        // variable.
        boolean[] cleared = new boolean[1];
        CorporateContactInfoDBImpl.getInstance(mApp).deleteAllCorporateContactInfo()
                .subscribe(n -> cleared[0] = true, e -> cleared[0] = true);
        waitFor(() -> cleared[0]);
        // the host app reads the user's own profile (from the server) after signing in; the contact lists leave it out
        MyInfoCache.getInstance(mApp).getCacheDataAsyncBlock().subscribe(info -> { }, e -> { });
        waitFor(() -> MyInfoCache.getInstance(mApp).getMyInfoCacheSyn() != null);
        // Each save blocks until its database write reports back.
        save(contact("alice", "Alice Wong", "+8613800000001"));
        save(contact("bob", "Bob Li", "+8613800000002"));
        save(contact("carol", "Carol Wong", "+8613800000003"));
    }

    /**
     * Builds a favourite with a fixed department name, a contact id of "c-" plus the account (for
     * example "alice" gives "c-alice") and the collected flag set.
     */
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

    /**
     * Blocks until the write finishes. A failed write also ends the wait, so a missing favourite
     * shows up only in a later row-count check.
     */
    private void save(CorporateContactInfoModel model) {
        boolean[] done = new boolean[1];
        CorporateContactInfoDBImpl.getInstance(mApp).saveCorporateContactInfo(model)
                .subscribe(ok -> done[0] = true, e -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /** Favourites page from its route, its search button, a keyword, a result, the contact's detail. */
    @Test
    public void favouritePageSearchesByKeywordAndOpensTheDetail() {
        // The route carries the favourite page type's description as its contactType parameter.
        Router.openUrl("cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE.getTypeDesc());
        // The router starts the activity from the host, and open builds it from the intent it
        // fired.
        ContactPageActivity page = open(ContactPageActivity.class, shadowOf(mHost).getNextStartedActivity());
        RecyclerView list = page.findViewById(R.id.hwmconf_contact_my_favourite_list);
        // Waits for one row per favourite saved in setup.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        String favourites = shown(list);
        // The "|" after each name comes from texts(), so "Bob Li|" cannot also match a longer name
        // such as "Bob Lin".
        assertTrue(favourites, favourites.contains("Alice Wong|") && favourites.contains("Bob Li|")
                && favourites.contains("Carol Wong|"));

        page.findViewById(R.id.hwmconf_contact_my_favourite_title_back_search).performClick();
        ContactSearchActivity search = open(ContactSearchActivity.class, shadowOf(page).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.hwmconf_contact_search_edit)).setText("wong");
        // Moves the main looper's clock 400 ms forward, so work that typing posted with a delay
        // runs before the results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView results = search.findViewById(R.id.hwmconf_contact_search_mine_contact_list);
        waitFor(() -> results.getAdapter().getItemCount() == 3);
        String found = shown(results);
        // "wong" matches two of the three names, and the third must be absent.
        assertTrue(found, found.contains("Alice Wong|") && found.contains("Carol Wong|") && !found.contains("Bob"));

        // Child index 2 is the third laid-out row of the results, and the detail opened from it
        // must carry that contact's name.
        results.getChildAt(2).performClick();
        ContactDetailActivity detail = open(ContactDetailActivity.class, shadowOf(search).getNextStartedActivity());
        assertEquals("Carol Wong", ((TextView) detail.findViewById(R.id.hwmconf_contact_detail_head_name))
                .getText().toString());
        // the name is on screen, not squeezed to nothing by the views above it
        assertTrue(detail.findViewById(R.id.hwmconf_contact_detail_head_name).getHeight() > 0);
        // The engine must have recorded no error during the whole flow.
        assertTrue(ConfEngine.errors().isEmpty());
    }

    /**
     * In a meeting with others in it, the participants screen's add button opens the picker; the
     * favourites picked are invited and called in.
     */
    @Test
    public void participantsAddButtonPicksFavouritesAndInvitesThem() {
        // Each meeting test joins its own conference id.
        AddContactActivity add = openPicker("960000321");
        add.findViewById(R.id.hwmconf_contact_main_my_favourite).performClick();
        View favouritePage = add.findViewById(R.id.hwmconf_contact_add_favourite_layout);
        RecyclerView list = favouritePage.findViewById(R.id.hwmconf_contact_my_favourite_list);
        // The picker's favourite page lists the same three contacts as the stand-alone page.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        String favourites = shown(list);
        assertTrue(favourites, favourites.contains("Alice Wong|") && favourites.contains("Bob Li|")
                && favourites.contains("Carol Wong|"));

        // The count from before the picks is kept, so only invitations made by this test are
        // counted below.
        int invited = ConfEngine.invited().size();
        // row() scrolls the position into view before it returns it. settle() after each tap lets
        // the selection take effect before the next tap or the confirm.
        row(list, 1).performClick();
        settle();
        row(list, 2).performClick();
        settle();
        add.findViewById(R.id.hwmconf_contact_add_selected_contact_confirm).performClick();
        // Confirming sends the invitations and closes the picker.
        waitFor(() -> ConfEngine.invited().size() > invited);
        assertTrue(add.isFinishing());
        // For example, with 0 invitations before, this is subList(0, 2): the two contacts in the
        // order they were tapped.
        List<JSONObject> calledIn = ConfEngine.invited().subList(invited, ConfEngine.invited().size());
        assertEquals(2, calledIn.size());
        assertEquals("Bob Li", calledIn.get(0).optString("name"));
        assertEquals("Carol Wong", calledIn.get(1).optString("name"));
        // the meeting calls them: they join its attendee list as being called
        String attendees = ConfEngine.remoteAttendees().toString();
        // Reads the attendee list as JSON text: both invitees must appear by name, and the calling
        // state must appear in it.
        assertTrue(attendees, attendees.contains("\"name\":\"Bob Li\"") && attendees.contains("\"name\":\"Carol Wong\"")
                && attendees.contains("CONF_ATTENDEE_STATE_CALLING"));
        assertTrue(ConfEngine.errors().isEmpty());
    }

    /**
     * In a meeting, participants, add: the enterprise page lists the directory's departments and
     * people, a department opens with its people, and the search finds one of them.
     */
    @Test
    public void participantsAddEnterprisePageListsTheDirectoryAndTheSearchFindsOne() {
        AddContactActivity add = openPicker("960000322");
        add.findViewById(R.id.hwmconf_contact_main_enterprise).performClick();
        View page = add.findViewById(R.id.hwmconf_contact_add_enterprise_layout);
        RecyclerView list = page.findViewById(R.id.hwmconf_contact_my_favourite_list);
        // Waits for a person row, which the list shows after its departments.
        waitFor(() -> shown(list).contains("|Rest 04|"));
        // this user's department (the organisation's root, all 24 in it), its departments, then its people
        assertEquals("Taoyuan Liaison Office|24|", texts(page.findViewById(R.id.hwmconf_contact_my_dept)));
        String enterprise = shown(list);
        // The department rows, each with its member count, come first and in this order. People of
        // the root follow them.
        assertTrue(enterprise, enterprise.startsWith("|Liaison Stations|9||Meeting Services|6||Member Affairs|4|")
                && enterprise.contains("|Contacts 01|") && enterprise.contains("|Rest 01|"));

        // A department row opens that department's people in a second list on the same page.
        rowWith(list, "|Meeting Services|").performClick();
        RecyclerView people = page.findViewById(R.id.hwmconf_contact_enterprise_list);
        waitFor(() -> shown(people).contains("|Meeting Room A|"));
        String department = shown(people);
        // Only the department's own people are listed, so a person from the root must not appear.
        assertTrue(department, department.contains("|Host 02|") && department.contains("|Link 01|")
                && !department.contains("Rest 01"));

        // Two backs leave the department and then the enterprise page, which brings back the
        // picker's main view and its search field.
        add.onBackPressed();
        settle();
        add.onBackPressed();
        settle();
        add.findViewById(R.id.hwmconf_contact_main_search_edit).performClick();
        View search = add.findViewById(R.id.hwmconf_contact_add_search_layout);
        ((EditText) search.findViewById(R.id.hwmconf_contact_search_edit)).setText("link 0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView found = search.findViewById(R.id.hwmconf_contact_search_mine_contact_list);
        waitFor(() -> shown(found).contains("|Link 02|"));
        // A search row shows the person's department after the name.
        assertTrue(shown(found).contains("|Link 01|Meeting Services|"));
        assertTrue(ConfEngine.errors().isEmpty());
    }

    /**
     * A further page of a department's people that the server refuses (the department has left the
     * directory since its first page was cached) fails the paging request instead of leaving it waiting.
     */
    @Test
    public void departmentsFurtherPageThatTheServerRefusesFailsThePagingRequest() {
        // Works on the shared department cache directly, with no screen involved.
        DepartmentTreeInfoCache cache = DepartmentTreeInfoCache.getInstance(mApp);
        DepartmentTreeInfoModel[] tree = new DepartmentTreeInfoModel[1];
        cache.getCacheDataAsyncBlock().subscribe(loaded -> tree[0] = loaded, e -> { });
        waitFor(() -> tree[0] != null);
        // Plants a cached first page for department "1-9" that claims 2 people but holds 1. Asking
        // for more then goes to the server, and the server refuses it.
        DepartmentContactInfoModel firstPage = new DepartmentContactInfoModel();
        firstPage.setDeptCode("1-9");
        firstPage.setAllLevelTotalCount(2);
        firstPage.getAllLevelTotalList().add(contact("dave", "Dave Wu", "+8613800000004"));
        tree[0].getContactMap().put("1-9", firstPage);
        Throwable[] failed = new Throwable[1];
        // The finally block removes the planted page even if the wait fails, so the shared cache
        // is left as the other tests expect it.
        try {
            cache.getMoreDepartmentContact("1-9").subscribe(page -> { }, e -> failed[0] = e);
            waitFor(() -> failed[0] != null);
        } finally {
            tree[0].getContactMap().remove("1-9");
        }
        // The failure must be a ServerException, and the message shows whatever arrived instead.
        assertTrue(String.valueOf(failed[0]), failed[0] instanceof ServerException);
    }

    /**
     * An external contact added in the form is listed, edited from its detail, found by the search
     * and deleted from its detail; the server keeps each change.
     */
    @Test
    public void externalContactIsAddedListedEditedFoundAndDeleted() {
        Router.openUrl("cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE.getTypeDesc());
        ContactPageActivity page = open(ContactPageActivity.class, shadowOf(mHost).getNextStartedActivity());
        RecyclerView list = page.findViewById(R.id.hwmconf_contact_my_favourite_list);
        // The add-external button on the favourites page opens the empty contact form.
        page.findViewById(R.id.hwmconf_contact_my_favourite_title_back_add_external).performClick();
        EditContactActivity add = open(EditContactActivity.class, shadowOf(page).getNextStartedActivity());
        // Fields come in layout order. Index 0 is the name, 1 the number and 3 the company, and
        // field 2 is left empty.
        List<EditText> form = fields(add.findViewById(R.id.edit_contact));
        form.get(0).setText("Erin Harbour");
        form.get(1).setText("13700000021");
        form.get(3).setText("Harbour Works");
        // confirm returns only once the form has closed.
        confirm(add.findViewById(R.id.edit_contact));
        waitFor(() -> shown(list).contains("Erin Harbour|"));
        // The server now holds exactly the new contact.
        assertEquals(Arrays.asList("Erin Harbour"), serverContacts());

        rowWith(list, "Erin Harbour|").performClick();
        ContactDetailActivity detail = open(ContactDetailActivity.class, shadowOf(page).getNextStartedActivity());
        // a personal external contact's button is the menu: edit or delete
        detail.findViewById(R.id.hwmconf_contact_detail_menu).performClick();
        // The popup's edit item is found by its tag, not by its label.
        shadowOf(mApp).getLatestPopupWindow().getContentView().findViewWithTag("CONTACT_DETAIL_EDIT").performClick();
        EditContactActivity edit = open(EditContactActivity.class, shadowOf(detail).getNextStartedActivity());
        form = fields(edit.findViewById(R.id.edit_contact));
        // the form opens filled, the number apart from its country code
        assertEquals("Erin Harbour|13700000021|Harbour Works", form.get(0).getText() + "|" + form.get(1).getText()
                + "|" + form.get(3).getText());
        // Only the name changes, so the number and company must survive the edit.
        form.get(0).setText("Erin Harbour-Lee");
        confirm(edit.findViewById(R.id.edit_contact));
        waitFor(() -> shown(list).contains("Erin Harbour-Lee|"));
        assertEquals(Arrays.asList("Erin Harbour-Lee"), serverContacts());
        // The list shows the number with the country code added: "13700000021" as typed becomes
        // "+8613700000021".
        assertTrue(shown(list).contains("+8613700000021|"));

        page.findViewById(R.id.hwmconf_contact_my_favourite_title_back_search).performClick();
        ContactSearchActivity search = open(ContactSearchActivity.class, shadowOf(page).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.hwmconf_contact_search_edit)).setText("harbour-lee");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView results = search.findViewById(R.id.hwmconf_contact_search_mine_contact_list);
        waitFor(() -> shown(results).contains("Erin Harbour-Lee|"));
        rowWith(results, "Erin Harbour-Lee|").performClick();
        ContactDetailActivity found = open(ContactDetailActivity.class, shadowOf(search).getNextStartedActivity());
        found.findViewById(R.id.hwmconf_contact_detail_menu).performClick();
        shadowOf(mApp).getLatestPopupWindow().getContentView().findViewWithTag("CONTACT_DETAIL_DELETE").performClick();
        // Lets the popup close and the confirmation dialog appear before its button is tapped.
        settle();
        // The dialog's button is found by the delete label.
        tapDialogButton(found.getString(com.huawei.cloudlink.permission.R.string.hwmconf_delete));
        // The detail closes, and the favourites list drops the contact once the delete is done.
        waitFor(() -> found.isFinishing() && !shown(list).contains("Erin"));
        assertTrue(serverContacts().isEmpty());
    }

    /**
     * The user's last external contact, deleted on the server from elsewhere (another device of the
     * user), is not listed when the favourites open again after the next load.
     */
    @Test
    public void externalContactDeletedElsewhereLeavesTheFavourites() {
        // The contact is added through the SDK, not the form, so the test starts from server state
        // alone.
        ExternalContactInfoModel erin = new ExternalContactInfoModel();
        erin.setName("Erin Harbour");
        erin.setPhone("+8613700000021");
        erin.setType("PERSONAL");
        boolean[] added = new boolean[1];
        HWMBizSdk.getExternalContactInfoApi().addExternalContact(erin).subscribe(ok -> added[0] = true, e -> added[0] = true);
        waitFor(() -> added[0]);
        // Loading from the server fills the external contacts cache that the favourites read.
        reloadExternalContacts();
        assertTrue(favourites().contains("Erin Harbour|"));

        boolean[] deleted = new boolean[1];
        // Deletes the contact on the server behind the SDK's back: a raw POST to the delete
        // endpoint with the session's host, port and token. The body is a JSON array holding the
        // first contact's id. The local cache keeps the contact until the next reload.
        HWMBizSdk.getExternalContactInfoApi().queryAllExternalContact()
                .flatMap(contacts -> ContactRequestDepency.waitContactRequestDepency(mApp).flatMap(server -> RxHttp
                        .postJson(String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/personal-external-contacts/delete",
                                server.getHost(), server.getPort()))
                        .addHeader("X-Auth-Token", server.getToken())
                        .setJsonParams(new JSONArray().put(contacts.get(0).getId()).toString())
                        .asString()))
                .subscribe(ok -> deleted[0] = true, e -> deleted[0] = true);
        waitFor(() -> deleted[0]);
        assertTrue(serverContacts().isEmpty());
        // Only after this reload may the favourites drop the deleted contact.
        reloadExternalContacts();
        String favourites = favourites();
        // The saved favourite still showing proves the list loaded, so the missing contact is not
        // merely unloaded.
        assertTrue(favourites, favourites.contains("Carol Wong|") && !favourites.contains("Erin"));
    }

    /**
     * Blocks until the external contacts cache has reloaded from the server, whether or not the
     * load worked.
     */
    private void reloadExternalContacts() {
        boolean[] done = new boolean[1];
        ExternalContactsCache.getInstance(mApp).loadFromUSG().subscribe(contacts -> done[0] = true, e -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /** What the favourites page lists once it is opened. */
    private String favourites() {
        // Opens a new favourites page each time. It waits for a favourite saved in setup, then
        // settles so rows that load later are in place too.
        Router.openUrl("cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE.getTypeDesc());
        ContactPageActivity page = open(ContactPageActivity.class, shadowOf(mHost).getNextStartedActivity());
        RecyclerView list = page.findViewById(R.id.hwmconf_contact_my_favourite_list);
        waitFor(() -> shown(list).contains("Carol Wong|"));
        settle();
        String shown = shown(list);
        // Finishing the page lets the next call open and read a new one.
        page.finish();
        return shown;
    }

    /** The add-contact form opened from its route saves the new external contact. */
    @Test
    public void externalContactIsAddedFromTheFormsRoute() {
        // The route with no parameters opens the form for a new contact.
        Router.openUrl("cloudlink://hwmeeting/EditContactActivity");
        EditContactActivity add = open(EditContactActivity.class, shadowOf(mHost).getNextStartedActivity());
        List<EditText> form = fields(add.findViewById(R.id.edit_contact));
        form.get(0).setText("Finn Quay");
        form.get(1).setText("13700000022");
        confirm(add.findViewById(R.id.edit_contact));
        assertEquals(Arrays.asList("Finn Quay"), serverContacts());
        // the server keeps it for the tests that follow: deleted again
        boolean[] deleted = new boolean[1];
        // The contact is deleted again through the SDK, so the tests that follow start with an
        // empty server list.
        HWMBizSdk.getExternalContactInfoApi().queryAllExternalContact()
                .flatMap(contacts -> HWMBizSdk.getExternalContactInfoApi().deleteExternalContact(contacts.get(0).getId()))
                .subscribe(ok -> deleted[0] = true, e -> deleted[0] = true);
        waitFor(() -> deleted[0]);
        assertTrue(serverContacts().isEmpty());
    }

    /** A picture the user uploads comes back from the server on the user's detail, seen by another user. */
    @Test
    public void uploadedPictureComesBackOnTheContactsDetail() throws Exception {
        // Writes a 64×48 picture in one solid colour into the app's cache folder.
        File png = new File(mApp.getCacheDir(), "me.png");
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 60, 40));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument does not change the stored colours.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Result<Void> uploaded = new Result<>();
        // The upload reports through a Result, and a null failCode means success.
        HWMBizSdk.getBizOpenApi().uploadSelfAvatar(png.getPath(), uploaded);
        waitFor(() -> uploaded.done);
        assertNull(uploaded.failCode);
        // Another user must see the picture, so this user signs out first.
        logout();

        assertNull(login("rest01").failCode);
        // The enterprise page lists the directory, where the uploading user appears.
        Router.openUrl("cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE.getTypeDesc());
        ContactPageActivity page = open(ContactPageActivity.class, shadowOf(mHost).getNextStartedActivity());
        RecyclerView list = page.findViewById(R.id.hwmconf_contact_my_favourite_list);
        waitFor(() -> shown(list).contains("|Contacts 01|"));
        rowWith(list, "|Contacts 01|").performClick();
        ContactDetailActivity detail = open(ContactDetailActivity.class, shadowOf(page).getNextStartedActivity());
        ImageView avatar = detail.findViewById(R.id.hwmconf_contact_detail_head_avatar);
        // Waits until the avatar holds a loaded bitmap and not a placeholder.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // The width of 64 and the fill colour at pixel (3, 3) show that the uploaded picture is
        // what the detail shows.
        assertEquals(64, shown.getWidth());
        assertEquals(Color.rgb(200, 60, 40), shown.getPixel(3, 3));
    }

    /** The names of the user's external contacts, as the server lists them. */
    private List<String> serverContacts() {
        // If the query fails, the list comes back empty, the same as when the server holds no
        // contacts.
        List<String> names = new ArrayList<>();
        boolean[] done = new boolean[1];
        HWMBizSdk.getExternalContactInfoApi().queryAllExternalContact().subscribe(contacts -> {
            contacts.forEach(contact -> names.add(contact.getName()));
            done[0] = true;
        }, e -> done[0] = true);
        waitFor(() -> done[0]);
        return names;
    }

    /**
     * Collects the EditTexts under the view depth-first, in child order, which gives the form's
     * field order.
     */
    private static List<EditText> fields(View view) {
        List<EditText> found = new ArrayList<>();
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(fields(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Taps the form's confirm button and waits for its screen to close. */
    private static void confirm(View form) {
        ArrayList<View> buttons = new ArrayList<>();
        // The confirm button is found by its label. With no match, get(0) throws.
        String sure = form.getContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_confirm);
        form.findViewsWithText(buttons, sure, View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        // The form's context is its activity. Confirming closes it once the save is handled.
        waitFor(() -> ((Activity) form.getContext()).isFinishing());
    }

    /** The shown row of the list whose texts hold the text. */
    private static View rowWith(RecyclerView list, String text) {
        // Lays the list out first so that its rows exist as children. Only laid-out rows are
        // searched, and a miss throws an AssertionError that lists what was shown.
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + shown(list));
    }

    /** The list's row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Settling after the scroll binds the holder. findViewHolderForAdapterPosition gives null
        // for a position that is not laid out.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts a list shows, after laying it out on a phone-sized screen. */
    private static String shown(RecyclerView list) {
        // Measures and lays out at an exact 1080×1920, so the RecyclerView creates its rows
        // without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append(texts(list.getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * A TextView, including any subclass, gives its text plus "|". A group joins its children in
     * order, and other views give nothing. An empty TextView still gives "|", which is why "||"
     * can appear.
     */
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

    /** Joins the meeting with Dora in it and opens the picker from the participants screen's add button. */
    private AddContactActivity openPicker(String confId) {
        join(confId, "Station", false);
        // Another attendee joins, so the meeting has others in it when the picker opens.
        ConfEngine.remoteJoin("Dora");
        Router.openUrl("cloudlink://hwmeeting/conf?action=confparticipant");
        ParticipantActivity participants = open(ParticipantActivity.class, nextStarted(mHost));
        participants.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_participant_participants_add).performClick();
        // The add button starts the picker, so wait until an activity has been started before
        // opening it.
        waitFor(() -> shadowOf(participants).peekNextStartedActivity() != null);
        return open(AddContactActivity.class, shadowOf(participants).getNextStartedActivity());
    }
}
