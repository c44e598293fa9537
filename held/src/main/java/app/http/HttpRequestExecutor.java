/*
 * Sends one blocking GET to a fixed HTTPS root URL and reads the whole response, throwing for any
 * status other than 200. The constructor checks the scheme once. execute then rebuilds the URL as
 * a GenericUrl, builds an HttpRequest, opens an HttpURLConnection and writes headers with a client
 * marker added to the user agent. It then applies timeouts, connects, wraps the result, checks the
 * status and drains the body as UTF-8. Failures after the connection is opened release it before
 * rethrowing, by disconnecting, closing the body stream, or both. The instance lock is taken last,
 * after the body has been consumed.
 */
package app.http;

import com.google.api.client.http.HttpResponseException;

import common.Preconditions;
import common.Types;

import escape.CharEscapers;

import httpclient.GenericUrl;
import httpclient.HttpHeaders;
import httpclient.HttpMediaType;
import httpclient.HttpRequest;
import httpclient.HttpResponse;
import httpclient.HttpTransport;
import httpclient.UrlEncodedParser;

import httputil.DataFlag;
import httputil.DataMap;
import httputil.EntryIterator;
import httputil.FieldInfo;
import httputil.StringUtils;

import netrequest.NetHttpRequest;

import nettransport.NetHttpResponse;
import nettransport.NetHttpTransport;
import nettransport.SizeValidatingInputStream;

import text.StringBuilders;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.joda.time.Instant;

public final class HttpRequestExecutor {
    /**
     * Charset used to decode the response body while it is drained in execute.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Created at class load; a cached pool starts new threads on demand and reuses idle ones.
     */
    public static final ExecutorService THREAD_POOL;
    public androidx.viewpager2.adapter.a_2 fallbackHandler;
    public final Executor executor;
    public final NetHttpTransport transport;
    /**
     * Monitor that execute takes only after the response body has been fully read and closed.
     */
    public final Object lock = new Object();
    public final Object sharedLock = new Object();
    /**
     * Guaranteed by the constructor to parse as a URL whose protocol is https.
     */
    public final String rootUrl;

    static {
        new NetHttpTransport(null);
        THREAD_POOL = Executors.newCachedThreadPool();
        Pattern.compile("\\s*max-age\\s*=\\s*(\\d+)\\s*");
    }

    public HttpRequestExecutor(Executor executor, NetHttpTransport transport, String url) {
        try {
            if (new URL(url).getProtocol().toLowerCase().equals("https")) {
                this.executor = executor;
                this.transport = transport;
                this.rootUrl = url;
                return;
            }
            throw new IllegalArgumentException("url must point to a HTTPS server");
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException((Throwable) e);
        }
    }

    /** Sends a GET request to the root URL and reads the whole response body. */
    public static void execute(HttpRequestExecutor httpRequestExecutor) throws IOException {
        Instant.now().getMillis();
        NetHttpTransport transport = httpRequestExecutor.transport;
        Objects.requireNonNull(transport);
        Object escaper = GenericUrl.ESCAPER;
        String rootUrl = httpRequestExecutor.rootUrl;
        URL url;
        try {
            // rootUrl passed the constructor's check, but a parse failure here would still surface
            // as IllegalArgumentException, as it does in the constructor.
            url = new URL(rootUrl);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
        String protocol = url.getProtocol();
        String host = url.getHost();
        int port = url.getPort();
        String path = url.getPath();
        String ref = url.getRef();
        String query = url.getQuery();
        String userInfo = url.getUserInfo();
        EnumSet flags = EnumSet.noneOf(DataFlag.class);
        GenericUrl genericUrl = new GenericUrl(flags);
        // URL.getPort returns -1 when the URL names no explicit port, so the -1 default survives
        // in that case.
        genericUrl.port = -1;
        genericUrl.scheme = protocol.toLowerCase();
        genericUrl.host = host;
        genericUrl.port = port;
        ArrayList pathParts;
        if (path != null && path.length() != 0) {
            // split the path on '/' and decode every part
            pathParts = new ArrayList<>();
            int start = 0;
            boolean more = true;
            // Worked example: path "/a/b" yields "", "a", "b". The leading slash produces the
            // empty first part, and the last part is taken with substring(start) once no slash
            // remains. An empty or null path leaves pathParts null instead.
            while (more) {
                int slash = path.indexOf('/', start);
                more = slash != -1;
                pathParts.add(CharEscapers.decodeUri(more ? path.substring(start, slash) : path.substring(start)));
                start = slash + 1;
            }
        } else {
            pathParts = null;
        }
        genericUrl.pathParts = pathParts;
        // The fragment and user info are URI-decoded only when present and stay null otherwise.
        genericUrl.fragment = ref != null ? CharEscapers.decodeUri(ref) : null;
        if (query != null) {
            int parseFlags = UrlEncodedParser.PARSE_FLAGS;
            try {
                // The query string is parsed into the GenericUrl's own fields. A parse IOException
                // is rethrown unchecked, wrapped in a RuntimeException.
                UrlEncodedParser.parse(new StringReader(query), genericUrl);
            } catch (IOException e) {
                if (Error.class.isInstance(e)) {
                    throw Error.class.cast(e);
                }
                if (!RuntimeException.class.isInstance(e)) {
                    throw new RuntimeException(e);
                }
                throw RuntimeException.class.cast(e);
            }
        }
        genericUrl.userInfo = userInfo != null ? CharEscapers.decodeUri(userInfo) : null;

        HttpRequest request = new HttpRequest(transport);
        // "GET" must match the HTTP token pattern before it is stored as the method.
        Preconditions.checkArgument(HttpMediaType.TOKEN_PATTERN.matcher("GET").matches());
        request.requestMethod = "GET";
        request.url = genericUrl;
        HttpHeaders headers = request.headers;
        Preconditions.checkArgument(request.numberOfRetries >= 0);
        Objects.requireNonNull(request.requestMethod);
        Objects.requireNonNull(request.url);
        String urlString = request.url.build();
        HttpTransport requestTransport = request.transport;
        String method = request.requestMethod;
        Objects.requireNonNull(requestTransport);
        // The method must appear in SUPPORTED_METHODS; Arrays.binarySearch gives a correct answer
        // only if that array is sorted.
        Preconditions.checkArgument(Arrays.binarySearch(NetHttpTransport.SUPPORTED_METHODS, method) >= 0, "HTTP method %s not supported", method);
        // openConnection does not contact the server; the network connection is made later by
        // connect().
        HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
        connection.setRequestMethod(method);
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
        }
        NetHttpRequest lowLevelRequest = new NetHttpRequest(connection);
        Logger logger = HttpTransport.LOGGER;
        // Logging runs only when both the request flag is set and the logger accepts CONFIG.
        // Otherwise both builders stay null and addHeader receives nulls.
        boolean loggable = request.loggingEnabled && logger.isLoggable(Level.CONFIG);
        StringBuilder curlBuilder;
        StringBuilder logBuilder;
        if (loggable) {
            logBuilder = StringBuilders.newBuilder("-------------- REQUEST  --------------");
            String lineSeparator = StringUtils.LINE_SEPARATOR;
            logBuilder.append(lineSeparator);
            logBuilder.append(request.requestMethod);
            logBuilder.append(' ');
            logBuilder.append(urlString);
            logBuilder.append(lineSeparator);
            if (request.curlLoggingEnabled) {
                curlBuilder = new StringBuilder("curl -v --compressed");
                // curl defaults to GET, so -X is written only for other methods.
                if (!request.requestMethod.equals("GET")) {
                    curlBuilder.append(" -X ");
                    curlBuilder.append(request.requestMethod);
                }
            } else {
                curlBuilder = null;
            }
        } else {
            logBuilder = null;
            curlBuilder = null;
        }

        // append the client marker to the user agent while the headers are written
        ArrayList userAgents = headers.userAgent;
        // Only the first user-agent entry is used. With none set, the marker alone becomes the
        // user agent; otherwise it is appended after a space, e.g. "MyApp/2" becomes "MyApp/2
        // Google-HTTP-Java-Client/1.22.0 (gzip)".
        String originalUserAgent = (String) (userAgents == null ? null : userAgents.get(0));
        if (originalUserAgent == null) {
            ArrayList list = new ArrayList<>();
            list.add("Google-HTTP-Java-Client/1.22.0 (gzip)");
            headers.userAgent = list;
        } else {
            String userAgent = originalUserAgent.concat(" Google-HTTP-Java-Client/1.22.0 (gzip)");
            ArrayList list;
            if (userAgent == null) {
                list = null;
            } else {
                list = new ArrayList<>();
                list.add(userAgent);
            }
            headers.userAgent = list;
        }
        // Collects header names so that a repeated name fails the precondition below instead of
        // being sent twice.
        HashSet headerNames = new HashSet<>();
        EntryIterator entries = (EntryIterator) new DataMap(headers).iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            String name = (String) entry.getKey();
            Preconditions.checkArgument(headerNames.add(name), "multiple headers of the same name (headers are case insensitive): %s", name);
            Object value = entry.getValue();
            if (value != null) {
                // When the name matches a declared header field, that field's name is used for the
                // header sent.
                FieldInfo fieldInfo = headers.classInfo.getFieldInfo(name);
                if (fieldInfo != null) {
                    name = fieldInfo.name;
                }
                Class valueClass = value.getClass();
                // Null values are skipped. Iterables and arrays expand into one header line per
                // element, and any other value becomes one header.
                if (!(value instanceof Iterable) && !valueClass.isArray()) {
                    HttpHeaders.addHeader(logger, logBuilder, curlBuilder, lowLevelRequest, name, value);
                } else {
                    for (Object element : Types.iterableOf(value)) {
                        HttpHeaders.addHeader(logger, logBuilder, curlBuilder, lowLevelRequest, name, element);
                    }
                }
            }
        }
        ArrayList restoredUserAgent;
        // After the headers are written, the headers object gets back a list holding just the
        // original user agent (or null), so the marker is absent from it once sending is done.
        if (originalUserAgent == null) {
            restoredUserAgent = null;
        } else {
            restoredUserAgent = new ArrayList<>();
            restoredUserAgent.add(originalUserAgent);
        }
        headers.userAgent = restoredUserAgent;
        if (loggable) {
            logger.config(logBuilder.toString());
            if (curlBuilder != null) {
                // The URL is wrapped in single quotes for the shell. Each embedded ' becomes '"'"'
                // (close, quoted quote, reopen), so a'b is logged as 'a'"'"'b'.
                logger.config(curlBuilder.append(" -- '").append(urlString.replaceAll("'", "'\"'\"'")).append("'").toString());
            }
        }
        int connectTimeout = request.connectTimeout;
        int readTimeout = request.readTimeout;
        URLConnection timeoutConnection = (HttpURLConnection) lowLevelRequest.connection;
        // Both timeouts are set before connect() so they cover connecting and later reads;
        // URLConnection takes them in milliseconds and treats zero as no timeout.
        timeoutConnection.setReadTimeout(readTimeout);
        timeoutConnection.setConnectTimeout(connectTimeout);
        HttpURLConnection requestConnection = (HttpURLConnection) lowLevelRequest.connection;
        NetHttpResponse lowLevelResponse;
        try {
            requestConnection.connect();
            lowLevelResponse = new NetHttpResponse(requestConnection);
        } catch (Throwable e) {
            // A failed connect disconnects before rethrowing, so the opened connection is
            // released.
            requestConnection.disconnect();
            throw e;
        }
        HttpResponse response;
        try {
            response = new HttpResponse(request, lowLevelResponse);
        } catch (Throwable e) {
            // If the response cannot be wrapped, the body stream is closed before rethrowing.
            // getInputStream throws on error statuses, so the error stream is used instead, and
            // with neither available there is nothing to close.
            HttpURLConnection responseConnection = (HttpURLConnection) lowLevelResponse.connection;
            InputStream rawStream;
            try {
                rawStream = responseConnection.getInputStream();
            } catch (IOException e1) {
                rawStream = responseConnection.getErrorStream();
            }
            InputStream content;
            if (rawStream == null) {
                content = null;
            } else {
                content = new SizeValidatingInputStream(lowLevelResponse, rawStream);
            }
            if (content != null) {
                content.close();
            }
            throw e;
        }
        try {
            int statusCode = response.statusCode;
            if (!(statusCode >= 200 && statusCode < 300)) {
                Objects.requireNonNull(request.responseHeaders);
                if (request.followRedirects && statusCode != 307) {
                    switch (statusCode) {
                        default:
                            break;
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure while examining a non-2xx status closes the body and disconnects before
            // rethrowing.
            InputStream content = response.getContent();
            if (content != null) {
                content.close();
            }
            ((HttpURLConnection) response.lowLevelResponse.connection).disconnect();
            throw e;
        }
        // With throwExceptionOnExecuteError set, any status outside 200–299 throws
        // HttpResponseException, and the finally block closes the body and disconnects before it
        // propagates.
        if (request.throwExceptionOnExecuteError) {
            int statusCode = response.statusCode;
            if (statusCode < 200 || statusCode >= 300) {
                try {
                    throw new HttpResponseException(response);
                } finally {
                    InputStream content = response.getContent();
                    if (content != null) {
                        content.close();
                    }
                    ((HttpURLConnection) response.lowLevelResponse.connection).disconnect();
                }
            }
        }
        // Only exactly 200 proceeds. Other 2xx codes such as 204 also end here with an
        // IOException, after the body is closed and the connection dropped.
        if (response.statusCode != 200) {
            try {
                throw new IOException("Unexpected status code = " + response.statusCode);
            } finally {
                InputStream content = response.getContent();
                if (content != null) {
                    content.close();
                }
                ((HttpURLConnection) response.lowLevelResponse.connection).disconnect();
            }
        }
        InputStream content = response.getContent();
        try {
            Charset charset = UTF_8;
            InputStreamReader reader = new InputStreamReader(content, charset);
            Reader bufferedReader = new BufferedReader(reader);
            // The body is read one character at a time and discarded until end of stream. The
            // finally block closes the stream even if decoding or reading fails.
            while (bufferedReader.read() != -1) {}
        } finally {
            content.close();
        }
        // Taken only after the body has been read and closed, so the network I/O happens outside
        // the lock.
        synchronized (httpRequestExecutor.lock) {
            Objects.requireNonNull(response.request.responseHeaders);
            Math.max(0L, 0L);
        }
    }
}
