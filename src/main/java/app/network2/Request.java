/*
 * Describes an HTTP-style request: URL, method, headers, parameters, body and options, plus retry
 * and timeout policies and a tag. Methods returning Request allow chained configuration, while
 * setCallback, setUrl and cancel act on the request in place.
 */
package app.network2;

import java.net.URL;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import shared.CallResult;

public interface Request extends RequestHolder {

    void setCallback(RequestConfig config);

    void setUrl(URL url);

    RequestConfig getState();

    Request withBody(String str, Charset charset);

    CallResult getCall();

    Request withHeaders(Headers headers);

    void cancel();

    Collection get();

    RequestBody getBody();

    Headers getHeaders();

    HttpMethod getMethod();

    List getParameters();

    URL getUrl();

    Request setTag(String str);

    Request setBody(RequestBody requestBody);

    Map getOptionsMap();

    Request setRetryPolicy(RequestPolicy policy);

    Request setTimeoutPolicy(RequestPolicy policy);

    @Override
    String toString();
}
