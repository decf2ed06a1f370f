/*
 * Builds a selection over ContactsContract.Data from chained conditions and runs it in two passes.
 * find first collects the distinct contact ids of all matching data rows, then loads those
 * contacts' phone and email rows in chunks of 500 ids and groups them per contact. Selection
 * strings and argument lists grow together, so each ? lines up with its argument in order. Nested
 * or() queries append their own arguments after the outer ones.
 */
package com.huawei.hwmfoundation.utils.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A query over the contacts provider: all its conditions hold (and), any one of the or() queries
 * holds; find() returns the matching contacts with their numbers and mail addresses. Values go to
 * the provider as selection arguments.
 */
public class Query {
    /**
     * How many contact ids go into one IN (...) selection.
     */
    private static final int ID_CHUNK = 500;

    private final Context context;
    private final Set<Contact.Field> include = new LinkedHashSet<>();
    /**
     * Each entry is one condition, and the entries are joined by AND. Their ? placeholders are
     * filled from selectionArgs in the same order.
     */
    private final List<String> selections = new ArrayList<>();
    private final List<String> selectionArgs = new ArrayList<>();
    private final List<Query> orQueries = new ArrayList<>();

    Query(Context context) {
        this.context = context;
    }

    public Query include(Contact.Field... fields) {
        include.addAll(Arrays.asList(fields));
        return this;
    }

    public Set<Contact.Field> getInclude() {
        return include;
    }

    public Query hasPhoneNumber() {
        selections.add(Data.HAS_PHONE_NUMBER + " = 1");
        return this;
    }

    /**
     * The field contains the value (as text).
     */
    public Query whereContains(Contact.Field field, Object value) {
        // For Email and "bob", this adds "(MIMETYPE = ? AND ADDRESS LIKE ?)" with the arguments
        // [email item type, "%bob%"]. The mime type must be added first because its ? comes first.
        String like = field.getColumn() + " LIKE ?";
        if (field.getMimeType() == null) {
            selections.add(like);
        } else {
            selections.add("(" + Data.MIMETYPE + " = ? AND " + like + ")");
            selectionArgs.add(field.getMimeType());
        }
        selectionArgs.add("%" + value + "%");
        return this;
    }

    /**
     * Replaces the alternatives: a contact matches when it matches any of the queries.
     */
    public Query or(List<Query> queries) {
        // Calling or again drops the earlier alternatives instead of adding to them.
        orQueries.clear();
        orQueries.addAll(queries);
        return this;
    }

    public List<Contact> find() {
        ContentResolver resolver = context.getContentResolver();
        List<String> args = new ArrayList<>();
        // Null when there are no conditions and no alternatives, which asks the provider for every
        // data row.
        String selection = buildSelection(args);
        Set<Long> ids = new LinkedHashSet<>();
        try (Cursor cursor = resolver.query(Data.CONTENT_URI, new String[] {Data.CONTACT_ID}, selection,
                args.toArray(new String[0]), null)) {
            // A null cursor yields no ids, so an empty list is returned.
            while (cursor != null && cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        if (ids.isEmpty()) {
            return Collections.emptyList();
        }
        Map<Long, Contact> contacts = new LinkedHashMap<>();
        List<Long> idList = new ArrayList<>(ids);
        // With 1200 ids the chunks are [0,500), [500,1000) and [1000,1200), and all of them fill
        // the same map.
        for (int from = 0; from < idList.size(); from += ID_CHUNK) {
            load(resolver, idList.subList(from, Math.min(from + ID_CHUNK, idList.size())), contacts);
        }
        return new ArrayList<>(contacts.values());
    }

    private String buildSelection(List<String> args) {
        // Works on copies, so building leaves this query's lists unchanged. A sub-query that
        // yields null is left out rather than adding empty parentheses.
        List<String> parts = new ArrayList<>(selections);
        args.addAll(selectionArgs);
        List<String> alternatives = new ArrayList<>();
        for (Query query : orQueries) {
            List<String> subArgs = new ArrayList<>();
            String sub = query.buildSelection(subArgs);
            if (sub != null) {
                alternatives.add("(" + sub + ")");
                args.addAll(subArgs);
            }
        }
        if (!alternatives.isEmpty()) {
            // Conditions A and B with alternatives X and Y give "A AND B AND ((X) OR (Y))".
            parts.add("(" + String.join(" OR ", alternatives) + ")");
        }
        return parts.isEmpty() ? null : String.join(" AND ", parts);
    }

    private void load(ContentResolver resolver, List<Long> ids, Map<Long, Contact> contacts) {
        StringBuilder selection = new StringBuilder(Data.CONTACT_ID).append(" IN (");
        // The two extra slots after the ids hold the phone and email mime types for the trailing
        // IN (?,?).
        String[] args = new String[ids.size() + 2];
        for (int i = 0; i < ids.size(); i++) {
            selection.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids.get(i));
        }
        selection.append(") AND ").append(Data.MIMETYPE).append(" IN (?,?)");
        args[ids.size()] = CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
        args[ids.size() + 1] = CommonDataKinds.Email.CONTENT_ITEM_TYPE;
        String[] projection = {Data.CONTACT_ID, Data.DISPLAY_NAME, Data.MIMETYPE, Data.DATA1};
        try (Cursor cursor = resolver.query(Data.CONTENT_URI, projection, selection.toString(), args,
                ContactsContract.Contacts.SORT_KEY_PRIMARY)) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                Contact contact = contacts.get(id);
                if (contact == null) {
                    contact = new Contact();
                    contact.setDisplayName(cursor.getString(1));
                    contacts.put(id, contact);
                }
                String value = cursor.getString(3);
                // Only phone and email rows are selected, so any row that is not a phone row is an
                // email.
                if (CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(cursor.getString(2))) {
                    contact.getPhoneNumbers().add(new PhoneNumber(value));
                } else {
                    contact.getEmails().add(new Email(value));
                }
            }
        }
    }
}
