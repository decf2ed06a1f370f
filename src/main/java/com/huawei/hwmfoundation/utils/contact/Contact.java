/*
 * Holds one contact as Query.load builds it: the display name from the first row seen for its id,
 * plus lists of phone numbers and mail addresses that the loader appends to.
 */
package com.huawei.hwmfoundation.utils.contact;

import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * One contact of the phone's address book with its numbers and mail addresses.
 */
public class Contact {
    /**
     * A searchable contact field: its column in ContactsContract.Data and the mime type of the
     * rows that hold it (null for columns every row has).
     */
    public enum Field {
        ContactId(null, ContactsContract.Data.CONTACT_ID),
        DisplayName(null, ContactsContract.Data.DISPLAY_NAME),
        GivenName(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME),
        FamilyName(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME),
        PhoneNumber(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.NUMBER),
        PhoneNormalizedNumber(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER),
        Email(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Email.ADDRESS);

        /**
         * Null for ContactId and DisplayName, and Query.whereContains then matches the column on
         * any data row without a mime-type condition.
         */
        private final String mimeType;
        private final String column;

        Field(String mimeType, String column) {
            this.mimeType = mimeType;
            this.column = column;
        }

        String getMimeType() {
            return mimeType;
        }

        String getColumn() {
            return column;
        }
    }

    private String displayName;
    /**
     * The getters return these lists as they are, so callers and Query share and can change the
     * same lists, which are never null.
     */
    private final List<PhoneNumber> phoneNumbers = new ArrayList<>();
    private final List<Email> emails = new ArrayList<>();

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Package-private, so the name is set only inside this package, by Query.load from the first
     * row of a contact.
     */
    void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    public List<Email> getEmails() {
        return emails;
    }
}
