/*
 * Declares one method that maps a File to a Uri, given a Context and a prefix name.
 */
package com.huawei.hwmfoundation.depency;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public interface IFileProvider {
    Uri getUriForFile(Context context, String prefixName, File selectFile);
}
