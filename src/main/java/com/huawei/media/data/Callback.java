/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.media.data;

public class Callback {
}
