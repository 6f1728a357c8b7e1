/*
 * Abstracts a request payload that writeTo streams to an OutputStream; getContentLength returns a
 * boxed Long, so it may be null.
 */
package app.network2;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody {
    String convert(String str);

    boolean isRepeatable();

    Long getContentLength();

    boolean isEmpty();

    long writeTo(OutputStream outputStream) throws IOException;
}
