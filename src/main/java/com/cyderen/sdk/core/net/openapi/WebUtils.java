/*
 * Sends open-API HTTP requests with HttpURLConnection and returns each answer as a Result of
 * status, content type and body bytes. Every public call opens a connection through open, writes a
 * form or multipart body for a POST, reads the reply through read and disconnects in a finally
 * block. The multipart post falls back to the form post when no files are given, and GET and the
 * form post both build their parameters with buildQuery.
 */
package com.cyderen.sdk.core.net.openapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * Plain HTTP for the open-API client: GET with query parameters, form POST, and multipart POST
 * with files. An error status still gives its body.
 */
public final class WebUtils {

    /**
     * This charset is used for GET queries, for form posts given a null charset and for multipart
     * posts without files; doGet uses these millisecond timeouts.
     */
    static final String DEFAULT_CHARSET = "UTF-8";
    static final int DEFAULT_CONNECT_TIMEOUT = 6000;
    static final int DEFAULT_READ_TIMEOUT = 10000;

    private WebUtils() {
    }

    public static Result doGet(String url, Map<String, String> params) throws IOException {
        String query = buildQuery(params, DEFAULT_CHARSET);
        String full = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection conn = open(full, "GET", DEFAULT_CONNECT_TIMEOUT, DEFAULT_READ_TIMEOUT);
        try {
            return read(conn);
        } finally {
            conn.disconnect();
        }
    }

    public static Result doPost(String url, Map<String, String> params, String charset,
                                int connectTimeout, int readTimeout) throws IOException {
        // The same charset encodes the values, turns the body into bytes and is named in the
        // Content-Type, so the server decodes what was written; an unknown name throws
        // UnsupportedEncodingException, which is an IOException.
        String cs = charset == null ? DEFAULT_CHARSET : charset;
        byte[] body = buildQuery(params, cs).getBytes(cs);
        HttpURLConnection conn = open(url, "POST", connectTimeout, readTimeout);
        try {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + cs);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            return read(conn);
        } finally {
            conn.disconnect();
        }
    }

    public static Result doPost(String url, Map<String, String> params, Map<String, FileItem> fileParams,
                                int connectTimeout, int readTimeout) throws IOException {
        // Without files the request goes out as a plain UTF-8 form post instead of multipart.
        if (fileParams == null || fileParams.isEmpty()) {
            return doPost(url, params, DEFAULT_CHARSET, connectTimeout, readTimeout);
        }
        // A random boundary makes it unlikely that the delimiter occurs inside a value or a file.
        String boundary = "----cyderen" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection conn = open(url, "POST", connectTimeout, readTimeout);
        try {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            try (OutputStream out = conn.getOutputStream()) {
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        // Unlike buildQuery, this keeps an empty key; values are written raw in
                        // UTF-8, not URL-encoded.
                        if (e.getKey() == null || e.getValue() == null) {
                            continue;
                        }
                        write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                                + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + e.getValue() + "\r\n");
                    }
                }
                for (Map.Entry<String, FileItem> e : fileParams.entrySet()) {
                    FileItem file = e.getValue();
                    if (file == null) {
                        continue;
                    }
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"; filename=\"" + file.getFileName() + "\"\r\nContent-Type: " + file.getMimeType()
                            + "\r\n\r\n");
                    // File bytes go out unchanged between the part header and the CRLF that ends
                    // the part.
                    out.write(file.getContent());
                    write(out, "\r\n");
                }
                // The boundary followed by -- closes the multipart body; it is written even when
                // every file entry was null.
                write(out, "--" + boundary + "--\r\n");
            }
            return read(conn);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * "a=1&b=2", values encoded; empty keys and null values are left out.
     */
    static String buildQuery(Map<String, String> params, String charset) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Only values are URL-encoded and keys are appended as given, so {a="x y"} gives
            // "a=x+y".
            if (e.getKey() == null || e.getKey().isEmpty() || e.getValue() == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), charset));
        }
        return query.toString();
    }

    private static HttpURLConnection open(String url, String method, int connectTimeout, int readTimeout)
            throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setRequestProperty("Accept", "application/json,text/xml,text/plain");
        return conn;
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static Result read(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        // Statuses of 400 and above are read from the error stream so their body still reaches the
        // caller; that stream can be null, which leaves the body empty.
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = stream.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
        }
        // Result turns a null content type into an empty string.
        return new Result(code, conn.getContentType(), body.toByteArray());
    }
}
