package com.huawei.hwmfoundation.utils.contact;

/**
 * A phone number of a contact.
 */
public class PhoneNumber {
    private final String number;

    /**
     * The number as stored in DATA1, not normalized; it may be null.
     */
    PhoneNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
