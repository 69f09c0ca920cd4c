/*
 * Wraps a byte array as a Retrofit TypedInput that always reports JSON in UTF-8. Each in() call
 * opens a fresh stream over the same array, so the body can be read repeatedly.
 */
package pl.wp.android.news.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.mime.TypedInput;

class BytesTypedInput implements TypedInput {
    private final byte[] bytes;

    BytesTypedInput(final byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public String mimeType() {
        return "application/json; charset=UTF-8";
    }

    @Override
    public long length() {
        return bytes.length;
    }

    @Override
    public InputStream in() throws IOException {
        return new ByteArrayInputStream(bytes);
    }
}
