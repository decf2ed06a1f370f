/*
 * Builds an upload request body from a list of UpFile entries and enforces a byte limit on their
 * combined length. Files are collected through addFile and removeFile. getRequestBody hands the
 * whole list to BuildUtil.buildStreamRequestBody and, when a progress callback was set, wraps the
 * result in a ProgressRequestBody. checkLength sums the file lengths and throws IOException once
 * the total passes the configured maximum.
 */
package rxhttp.wrapper.param;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.RequestBody;

import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.progress.ProgressRequestBody;
import rxhttp.wrapper.utils.BuildUtil;

public class StreamParam
    extends AbstractParam<StreamParam>
    implements IUploadLengthLimit, IFile<StreamParam>
{
    /**
     * Upper bound in bytes used by checkLength; it is Integer.MAX_VALUE (2147483647) until
     * setUploadMaxLength replaces it.
     */
    private long uploadMaxLength = Integer.MAX_VALUE;

    protected ProgressCallback mCallback;
    /**
     * Created lazily by the first addFile call, so null here means no file was ever added.
     */
    protected List<UpFile> mFileList;

    public StreamParam(String url, Method method)
    {
        super(url, method);
    }

    @Override
    public final StreamParam setProgressCallback(ProgressCallback callback)
    {
        this.mCallback = callback;
        return this;
    }

    @Override
    public RequestBody getRequestBody()
    {
        // With no file added, no body is built and null is returned to the caller.
        if (!hasFile())
        {
            return null;
        }
        RequestBody requestBody = BuildUtil.buildStreamRequestBody(this, mFileList);

        ProgressCallback callback = mCallback;
        if (callback != null && requestBody != null)
        {
            return new ProgressRequestBody(requestBody, callback);
        }
        return requestBody;
    }

    @Override
    public StreamParam addFile(UpFile file)
    {
        List<UpFile> currentList = mFileList;
        if (currentList == null)
        {
            mFileList = currentList = new ArrayList<>();
        }
        currentList.add(file);
        return this;
    }

    @Override
    public StreamParam removeFile(String key)
    {
        List<UpFile> currentList = mFileList;
        if (currentList == null || key == null)
        {
            return this;
        }

        // Walking with an explicit Iterator lets matching entries be removed during the walk;
        // every entry whose key equals the given one is dropped, not just the first.
        Iterator<UpFile> iterator = currentList.iterator();
        while (iterator.hasNext())
        {
            UpFile file = iterator.next();
            if (key.equals(file.getKey()))
            {
                iterator.remove();
            }
        }
        return this;
    }

    private boolean hasFile()
    {
        return mFileList != null && mFileList.size() > 0;
    }

    private long getTotalFileLength()
    {
        if (mFileList == null)
        {
            return 0L;
        }

        long length = 0L;
        // Null entries count as zero bytes. Example: files of 3 and 5 bytes give 8, and with a
        // limit of 6 checkLength throws.
        for (UpFile file : mFileList)
        {
            if (null == file)
            {
                continue;
            }

            length += file.length();
        }
        return length;
    }

    @Override
    public StreamParam setUploadMaxLength(long uploadMaxLength)
    {
        this.uploadMaxLength = uploadMaxLength;
        return this;
    }

    @Override
    public void checkLength()
        throws IOException
    {
        long totalFileLength = getTotalFileLength();
        if (totalFileLength > uploadMaxLength)
        {
            throw new IOException("The current total file length is " + totalFileLength + " byte, this length cannot be greater than "
                + uploadMaxLength + " byte");
        }
    }
}
