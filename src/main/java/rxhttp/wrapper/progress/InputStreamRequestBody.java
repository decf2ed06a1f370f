/*
 * Wraps an InputStream as an OkHttp request body with a caller-chosen media type and an unknown
 * length; writeTo copies the whole stream into the sink.
 */
package rxhttp.wrapper.progress;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class InputStreamRequestBody
    extends RequestBody
{
    public static RequestBody create(final MediaType mediaType, InputStream inputStream)
    {
        return new InputStreamRequestBody(inputStream, mediaType);
    }

    private InputStream mInpusStream;
    private MediaType   mediaType;

    private InputStreamRequestBody(InputStream inputStream, final MediaType mediaType)
    {
        mInpusStream = inputStream;
        this.mediaType = mediaType;
    }

    @Override
    public MediaType contentType()
    {
        return mediaType;
    }

    @Override
    public long contentLength()
        throws IOException
    {
        // The total length of the stream is not known in advance, so it is reported as unknown.
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink)
        throws IOException
    {
        if (sink == null)
        {
            return;
        }
        Source source = null;
        try
        {
            // The Okio source drains the stream to its end and is closed in finally, which also
            // closes the wrapped stream, so this body's content can be written only once.
            source = Okio.source(mInpusStream);
            sink.writeAll(source);
        } finally
        {
            Util.closeQuietly(source);
        }
    }
}
