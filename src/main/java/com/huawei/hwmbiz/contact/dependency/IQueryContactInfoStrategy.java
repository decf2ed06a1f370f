/*
 * A pluggable hook that returns a contact's avatar as a Bitmap, given a user id, a contact id and
 * a path.
 */
package com.huawei.hwmbiz.contact.dependency;

import android.graphics.Bitmap;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name="IQueryContactInfoStrategy")
public interface IQueryContactInfoStrategy {
    Bitmap queryContactAvatar(String userId, String contactId, String path);
}
