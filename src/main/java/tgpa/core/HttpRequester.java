/*
 * Fetches a URL with GET and returns the body as UTF-8 text. Callers set the two public timeouts
 * before calling get; left at 0, HttpURLConnection waits without limit.
 */
package tgpa.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain GET over HttpURLConnection. Timeouts are in milliseconds.
 */
public final class HttpRequester {

    public int connectTimeout;
    public int readTimeout;

    /**
     * Returns the body, or null on any failure or an answer other than 200.
     */
    public String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            // getResponseCode opens the connection and reads the status, so connect failures and
            // timeouts surface here and fall to the catch.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                TgpaLogger.logInfo("HttpRequester: response code " + code);
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // Copies in 4096-byte chunks until read returns -1 at end of stream.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any exception, such as a malformed URL, a timeout or an IO error, is logged and
            // turned into null, the same answer as a non-200 status.
            TgpaLogger.logInfo("HttpRequester: " + e);
            return null;
        } finally {
            if (null != connection) {
                connection.disconnect();
            }
        }
    }
}
