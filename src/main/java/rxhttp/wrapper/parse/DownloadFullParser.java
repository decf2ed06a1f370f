/*
 * Parses a download response by checking its status code and writing the body to the destination
 * path given at construction, then returns the same response object.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.utils.IOUtil;
import rxhttp.wrapper.utils.LogUtil;

public class DownloadFullParser
    implements Parser<Response>
{
    private String mDestPath;

    public DownloadFullParser(String destPath)
    {
        mDestPath = destPath;
    }

    @Override
    public Response onParse(Response response)
        throws IOException
    {
        if (response == null)
        {
            return null;
        }
        ResponseBody body = response.body();

        // Codes below 200 or from 400 up are rejected; a 3xx response passes this check but, not
        // being 200 or 206, writes nothing.
        if (response.code() < 200 || response.code() >= 400)
        {
            throw new HttpStatusCodeException(response);
        }

        LogUtil.log(response, mDestPath);
        // Content-Range selects appending to the existing file. A 200 or 206 body is
        // written, so a resumed 206 body is appended.
        boolean append = response.header("Content-Range") != null;
        // 只有状态码为200或206时才写文件
        if (response.code() == 200 || response.code() == 206)
        {
            IOUtil.write(body.byteStream(), mDestPath, append);
        }
        return response;
    }
}
