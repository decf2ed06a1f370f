package com.huawei.cloudlink.bridge;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.huawei.hwmfoundation.depency.IFileProvider;

import java.io.File;

/**
 * A thin adapter, so the foundation layer can get content URIs without a direct dependency on
 * androidx FileProvider.
 */
public class FileProviderImpl implements IFileProvider {

    /**
     * Use {@link FileProvider} get uri
     * @param context Context
     * @param authority authority
     * @param file file
     * @return Uri
     */
    @Override
    public Uri getUriForFile(Context context, String authority,
            File file) {
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under its configured paths. Otherwise getUriForFile throws.
        return FileProvider.getUriForFile(context, authority, file);
    }
}
