/*
 * Empty class; instances are passed to the native confMultiNew in Conference.
 */
package com.huawei.media.data;

public class MultiCallback
{
}
