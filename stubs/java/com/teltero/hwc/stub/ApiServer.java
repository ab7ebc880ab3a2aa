// Stand-in for the app's server (the service behind network/repos/Api.java): it cannot be had here; in memory, for tests and local runs.
package com.teltero.hwc.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's server: answers every call of network/repos/Api.java (under /mobile/v1/,
 * at its path and HTTP method) from an in-memory state, in the app's own JSON (the WBaseResponse
 * envelope, built with the app's model classes and a Gson set up as NetModule's). Only the JDK's
 * HttpServer and Gson; bound to 127.0.0.1 only. The state starts empty at every start.
 * <p>
 * Start it in a test with {@code ApiServer server = ApiServer.start(0);} (0 = a free port), point
 * the app at it with {@code Configurations.setServiceUrl(server.url())} and end it with
 * {@code server.stop()}; or run {@code main} with the port as its argument.
 * <p>
 * The rules (Backend holds them):
 * <ul>
 * <li>registerproducer makes a company (UserType 1), registerconsumer a driver (UserType 2). A
 * driver gives no password: the app logs in with "1234" right after registering, so that is a new
 * driver's password. A taken phone number or e-mail, a missing field or unaccepted terms is
 * refused with ResultCode 1 and ValidationErrors.</li>
 * <li>authenticate takes the phone number or the e-mail with the password and hands out a new
 * token. The header "webnak-client-token" names the caller; a call that needs a user and has no
 * valid token gets HTTP 403. logout ends the token.</li>
 * <li>createtender makes CreateQuantity tenders (ids in the answer); the server prices each one
 * from the distance between the two city centres (data.json Pricing). Drivers find open tenders
 * through search (newest first) and searchbylocation (nearest loading city first), 16 to a page,
 * pages counted from 1.</li>
 * <li>A bid becomes a transport this way: the first sendBid on an open tender wins it at once, so
 * the tender turns into that driver's transport (it leaves the open lists; later bids on it get
 * ResultCode 1). The bid stays in the driver's bids. A vehicle type other than the tender's is
 * refused (1); a trailer type other than the tender's gets 900 while validate is true, as
 * TenderDetailActivity expects. A driver with no vehicle yet is not judged.</li>
 * <li>A transport is active until the driver has sent both its documents (invoice and dispatch);
 * then it is complete and the driver earns TransportPoints.</li>
 * <li>Points: watching a video earns its points once (setvideoaswatched, with a VIDEO game card),
 * a store order spends the item's points from the usable score (validation first; too few points
 * or no stock is refused with ResultCode 1) and answers with an EARNED_GIFT game card. Every
 * change is a score transaction that scoredetail answers with its game card; flagdontremindoncard
 * stops the cards of that card id.</li>
 * <li>Uploaded files are kept and served back at the addresses the app builds:
 * mobile/v1/document?id=, mobile/v1/transportdocument?tendernumber=&amp;documenttype=1 (dispatch)
 * or 2 (invoice). The parameters' web page addresses are served under pages/.</li>
 * </ul>
 * Test controls: {@link #setAndroidVersion(int)} (parameters report that version; above the app's
 * 1810090942 the app asks for an update; 0 by default), {@link #publishPrivacyPolicy()} (every user
 * has to accept the privacy policy again) and {@link #sentPassword(String)} (the password that
 * resetpassword "sent" to a phone).
 */
public final class ApiServer {

    private final HttpServer httpServer;
    private final ExecutorService executor;
    private final Backend backend;
    private final AtomicInteger calls = new AtomicInteger();

    private ApiServer(HttpServer httpServer, ExecutorService executor) {
        this.httpServer = httpServer;
        this.executor = executor;
        this.backend = new Backend(RefData.load(), url());
    }

    /**
     * Starts on 127.0.0.1:port; 0 takes a free port.
     */
    public static ApiServer start(int port) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "stub-api-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        httpServer.setExecutor(executor);
        final ApiServer server = new ApiServer(httpServer, executor);
        httpServer.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.handle(exchange);
            }
        });
        httpServer.start();
        return server;
    }

    /**
     * "http://127.0.0.1:PORT/", the form Configurations.setServiceUrl takes.
     */
    public String url() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/";
    }

    public void stop() {
        httpServer.stop(0);
        executor.shutdownNow();
    }

    /**
     * The Android version code that parameters reports. Above 1810090942 the app needs an update.
     */
    public void setAndroidVersion(int versionCode) {
        backend.setAndroidVersion(versionCode);
    }

    /**
     * Publishes a new privacy policy: until they accept it (userprivacy), users get
     * IsPrivacyPolicyAccepted false.
     */
    public void publishPrivacyPolicy() {
        backend.publishPrivacyPolicy();
    }

    /**
     * The last password that resetpassword sent to this phone number, or null.
     */
    public String sentPassword(String phone) {
        return backend.sentPassword(phone);
    }

    /**
     * How many requests it has received since it started (a test sees by it that a form sent nothing).
     */
    public int calls() {
        return calls.get();
    }

    // ********************************************************************************************

    private void handle(HttpExchange exchange) throws IOException {
        calls.incrementAndGet();
        Reply reply;
        try {
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    parseQuery(exchange.getRequestURI().getRawQuery()), readAll(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestHeaders().getFirst("webnak-client-token"));
            reply = backend.handle(call);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.status(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        byte[] body = reply.raw != null ? reply.raw : backend.envelope(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.raw != null ? reply.contentType : "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(reply.http, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(decode(name), decode(value));
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One request as the backend sees it.
     */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        final String contentType;
        final String token;

        Call(String method, String path, Map<String, String> query, byte[] body, String contentType, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.contentType = contentType;
            this.token = token;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /**
         * The parts of a multipart/form-data body, in order; empty for any other body.
         */
        List<Part> parts() {
            List<Part> parts = new ArrayList<>();
            String boundary = contentType == null ? null : parameter(contentType, "boundary");
            if (boundary == null || !contentType.toLowerCase().startsWith("multipart/")) {
                return parts;
            }
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                // "--" right after a delimiter closes the body.
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // the line break after the delimiter
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headersEnd < 0) {
                    break;
                }
                int end = indexOf(body, nextDelimiter, headersEnd + 4);
                if (end < 0) {
                    break;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                for (String line : headers.split("\r\n")) {
                    int colon = line.indexOf(':');
                    if (colon < 0) {
                        continue;
                    }
                    String name = line.substring(0, colon).trim().toLowerCase();
                    String value = line.substring(colon + 1).trim();
                    if (name.equals("content-disposition")) {
                        part.name = parameter(value, "name");
                        part.filename = parameter(value, "filename");
                    } else if (name.equals("content-type")) {
                        part.contentType = value;
                    }
                }
                part.bytes = new byte[end - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, part.bytes, 0, part.bytes.length);
                parts.add(part);
                at = end + 2;
            }
            return parts;
        }

        private static String parameter(String header, String name) {
            for (String piece : header.split(";")) {
                String p = piece.trim();
                if (p.toLowerCase().startsWith(name + "=")) {
                    String value = p.substring(name.length() + 1);
                    if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                    return value;
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /**
     * One part of a multipart body.
     */
    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] bytes;
    }

    /**
     * The answer: an envelope (code, message, result, game card, validation errors) or raw bytes.
     */
    static final class Reply {
        int http = 200;
        int code;
        String message;
        Object result;
        Object gameResult;
        List<Object> validationErrors;
        byte[] raw;
        String contentType;

        static Reply ok(Object result, String message) {
            Reply reply = new Reply();
            reply.result = result;
            reply.message = message;
            return reply;
        }

        static Reply status(int http, String contentType, byte[] raw) {
            Reply reply = new Reply();
            reply.http = http;
            reply.contentType = contentType;
            reply.raw = raw;
            return reply;
        }
    }
}
