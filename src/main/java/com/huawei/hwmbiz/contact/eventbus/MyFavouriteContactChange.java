/*
 * An event class with no fields, so an instance carries meaning through its type alone.
 */
package com.huawei.hwmbiz.contact.eventbus;

public class MyFavouriteContactChange {
}
