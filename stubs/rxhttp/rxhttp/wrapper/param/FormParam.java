// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.param;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.progress.ProgressRequestBody;

/**
 * A form request: url-encoded, or multipart when files are added or setMultiForm was called.
 */
public class FormParam extends AbstractParam<FormParam> implements IFile<FormParam>, IUploadLengthLimit {
    private final List<String[]> mFields = new ArrayList<>();

    private List<UpFile> mFileList;

    private boolean mMultiForm;

    private long mUploadMaxLength = Integer.MAX_VALUE;

    private ProgressCallback mCallback;

    public FormParam(String url, Method method) {
        super(url, method);
    }

    public FormParam setMultiForm() {
        mMultiForm = true;
        return this;
    }

    @Override
    public FormParam add(String key, Object value) {
        mFields.add(new String[] {key, value == null ? "" : String.valueOf(value)});
        return this;
    }

    @Override
    public FormParam addFile(UpFile file) {
        if (mFileList == null) {
            mFileList = new ArrayList<>();
        }
        mFileList.add(file);
        return this;
    }

    @Override
    public FormParam removeFile(String key) {
        if (mFileList != null && key != null) {
            mFileList.removeIf(file -> file != null && key.equals(file.getKey()));
        }
        return this;
    }

    @Override
    public FormParam setProgressCallback(ProgressCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public FormParam setUploadMaxLength(long uploadMaxLength) {
        mUploadMaxLength = uploadMaxLength;
        return this;
    }

    @Override
    public void checkLength() throws IOException {
        long total = 0L;
        if (mFileList != null) {
            for (UpFile file : mFileList) {
                if (file != null) {
                    total += file.length();
                }
            }
        }
        if (total > mUploadMaxLength) {
            throw new IOException("The current total file length is " + total
                    + " byte, this length cannot be greater than " + mUploadMaxLength + " byte");
        }
    }

    @Override
    public RequestBody getRequestBody() {
        RequestBody body;
        boolean hasFile = mFileList != null && !mFileList.isEmpty();
        if (mMultiForm || hasFile) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] field : mFields) {
                builder.addFormDataPart(field[0], field[1]);
            }
            if (hasFile) {
                for (UpFile file : mFileList) {
                    if (file == null) {
                        continue;
                    }
                    MediaType type = MediaType.parse(file.getContentType());
                    builder.addFormDataPart(file.getKey(), file.getFilename(), RequestBody.create(type, file.getFile()));
                }
            }
            if (mFields.isEmpty() && !hasFile) {
                return RequestBody.create(null, new byte[0]);
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (String[] field : mFields) {
                builder.add(field[0], field[1]);
            }
            body = builder.build();
        }
        return mCallback == null ? body : new ProgressRequestBody(body, mCallback);
    }

    @Override
    public okhttp3.Request buildRequest() {
        okhttp3.Request request = super.buildRequest();
        // The multipart body carries its own boundary, so a bare "multipart/form-data" header set
        // by the caller is replaced by the body's type.
        if (request.body() != null && request.body().contentType() != null) {
            return request.newBuilder().header("Content-Type", request.body().contentType().toString()).build();
        }
        return request;
    }
}
