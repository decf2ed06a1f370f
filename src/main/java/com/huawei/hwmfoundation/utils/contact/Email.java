package com.huawei.hwmfoundation.utils.contact;

/**
 * A mail address of a contact.
 */
public class Email {
    private final String address;

    /**
     * Built from the row's DATA1 value, which may be null.
     */
    Email(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
