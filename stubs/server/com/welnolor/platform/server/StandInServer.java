// Stand-in for the app's two servers, which can't be had here: the platform (live/course) server that
// net.PlatformApiService calls under <host>/apiv0/ (plus the absolute version check <host>/api/version and the
// update download), and the CRM server that net.ApiClient calls under <host>/api0_1/<module>/<action>.
// One small HTTP server on 127.0.0.1 that checks the request signature (SignUtils' token) and the access token,
// keeps every record in memory (filled from stubs/server/data.json) and computes every answer from them.
package com.welnolor.platform.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    /** The System property the app's signing key (jni.WelnoLor.a()) is read from, and its default. */
    static final String SIGN_KEY_PROPERTY = "welnolor.sign.key";
    static final String SIGN_KEY_DEFAULT = "local-sign-key";

    static final String PLATFORM_PATH = "/apiv0/";
    static final String CRM_PATH = "/api0_1/";
    static final String VERSION_PATH = "/api/version";
    static final String FILES_PATH = "/files/";

    final Store platform = new Store();
    final Store crm = new Store();
    /** Uploaded and served files: name → bytes. */
    final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    private final List<JsonObject> received = new ArrayList<JsonObject>();

    private final Shaper shaper = new Shaper();
    private final PlatformRoutes platformRoutes;
    private final CrmRoutes crmRoutes;
    private HttpServer server;
    private ExecutorService executor;

    /** A server filled from the data file: System property "standin.data", else stubs/server/data.json. */
    public StandInServer() {
        this(findDataFile());
    }

    public StandInServer(File dataFile) {
        JsonObject data = new JsonObject();
        if (dataFile != null && dataFile.isFile()) {
            try {
                Reader in = new InputStreamReader(new FileInputStream(dataFile), Json.UTF8);
                try {
                    data = new JsonParser().parse(in).getAsJsonObject();
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + dataFile, e);
            }
        }
        platform.load(Json.getObject(data, "platform"));
        crm.load(Json.getObject(data, "crm"));
        JsonObject fileData = Json.getObject(data, "files");
        if (fileData != null) {
            for (Map.Entry<String, JsonElement> e : fileData.entrySet()) {
                files.put(e.getKey(), e.getValue().getAsString().getBytes(Json.UTF8));
            }
        }
        platformRoutes = new PlatformRoutes(this, platform);
        crmRoutes = new CrmRoutes(this, crm);
    }

    static File findDataFile() {
        String prop = System.getProperty("standin.data");
        if (prop != null && prop.length() > 0) {
            return new File(prop);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/server/data.json");
            if (f.isFile()) {
                return f;
            }
            dir = dir.getParentFile();
        }
        return null;
    }

    /** Binds 127.0.0.1 on the port (0 = any free port) and starts answering. */
    public synchronized StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return this;
    }

    /** The bound port. */
    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>": the host the app's base-URL settings point at. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The requests that reached the server so far: {base, path, params} each, oldest first. */
    public synchronized List<JsonObject> received() {
        return new ArrayList<JsonObject>(received);
    }

    /**
     * Copies of the stored records of one table: server "platform" or "crm", table e.g. "users", "lives",
     * "purchases" (platform) or "client", "project", "comments" (CRM: the module names). For tests.
     */
    public synchronized List<JsonObject> records(String serverName, String table) {
        Store st = "crm".equals(serverName) ? crm : platform;
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : st.table(table)) {
            out.add(o.deepCopy());
        }
        return out;
    }

    /** Sets a course purchase (by its uuid) to paid, and the course to purchased for its buyer. For tests. */
    public synchronized boolean markPurchasePaid(String uuid) {
        return platformRoutes.markPurchasePaid(uuid);
    }

    /** Sets a wallet recharge (by its uuid) to paid and adds its amount to the balance. For tests. */
    public synchronized boolean markRechargePaid(String uuid) {
        return platformRoutes.markRechargePaid(uuid);
    }

    /** The last SMS code "sent" (login/sms-send) to the mobile, as a phone would show it. For tests. */
    public synchronized String smsCode(String mobile) {
        return platformRoutes.smsCodes.get(mobile);
    }

    /** Stores a record in a table (as data.json's records), gives it the next id; returns a copy. For tests. */
    public synchronized JsonObject insert(String serverName, String table, JsonObject record) {
        Store st = "crm".equals(serverName) ? crm : platform;
        return st.insert(table, record.deepCopy()).deepCopy();
    }

    static String signKey() {
        return System.getProperty(SIGN_KEY_PROPERTY, SIGN_KEY_DEFAULT);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = read(ex);
            synchronized (this) {
                reply = dispatch(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.err("500", "服务器内部错误: " + e);
            reply.status = 500;
        }
        byte[] bytes = reply.bytes();
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        req.origin = "http://" + (host != null ? host : "127.0.0.1:" + port());
        String path = ex.getRequestURI().getRawPath();
        try {
            path = URLDecoder.decode(path, "UTF-8");
        } catch (IllegalArgumentException e) {
            // keep it raw
        }
        byte[] body = Req.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            req.parseMultipart(body, type);
        } else if (body.length > 0) {
            req.parseForm(new String(body, Json.UTF8));
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null && "GET".equals(req.method)) {
            req.parseForm(query);
        }
        if (path.startsWith(PLATFORM_PATH)) {
            req.base = "platform";
            req.path = trim(path.substring(PLATFORM_PATH.length()));
        } else if (path.startsWith(CRM_PATH)) {
            req.base = "crm";
            req.path = trim(path.substring(CRM_PATH.length()));
        } else if (path.equals(VERSION_PATH) || path.equals(VERSION_PATH + "/")) {
            req.base = "version";
            req.path = "version";
        } else if (path.contains(FILES_PATH)) {
            req.base = "file";
            req.path = path.substring(path.lastIndexOf(FILES_PATH) + FILES_PATH.length());
        } else {
            req.base = "unknown";
            req.path = trim(path);
        }
        String token = req.fields.get("access_token");
        req.accessToken = token == null ? "" : token;
        return req;
    }

    private static String trim(String s) {
        while (s.startsWith("/")) {
            s = s.substring(1);
        }
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    private Reply dispatch(Req req) throws Exception {
        JsonObject params = new JsonObject();
        for (Map.Entry<String, String> e : req.fields.entrySet()) {
            params.addProperty(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : req.fileNames.entrySet()) {
            params.addProperty(e.getKey(), "@" + e.getValue());
        }
        received.add(Json.object("base", req.base, "path", req.path, "method", req.method, "params", params));

        if ("file".equals(req.base)) {
            byte[] data = files.get(req.path);
            if (data == null) {
                return Reply.notFound();
            }
            return Reply.bytes(data, contentTypeOf(req.path));
        }
        if ("unknown".equals(req.base)) {
            return Reply.notFound();
        }
        if (!"POST".equals(req.method)) {
            return Reply.notFound();
        }
        if (!signatureOk(req)) {
            return Reply.err("60005", "签名验证失败");
        }
        Reply reply;
        if ("crm".equals(req.base)) {
            reply = crmRoutes.handle(req);
        } else {
            reply = platformRoutes.handle(req);
        }
        if (reply == null) {
            return Reply.notFound();
        }
        if (reply.envelope != null && "200".equals(Json.getString(reply.envelope, "code"))) {
            java.lang.reflect.Type type = shaper.typeFor(req.base, req.path);
            if (type != null) {
                reply.envelope.add("data", Shaper.orNull(shaper.shape(reply.envelope.get("data"), type)));
            }
        }
        return reply;
    }

    static String contentTypeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        if (n.endsWith(".pdf")) {
            return "application/pdf";
        }
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    /** Stores uploaded bytes under a new name and gives the path they are served at ("/files/upload/…"). */
    String storeFilePath(byte[] data, String originalName) {
        String ext = "";
        if (originalName != null && originalName.lastIndexOf('.') >= 0) {
            ext = originalName.substring(originalName.lastIndexOf('.'));
        }
        String name = "upload/" + Store.newToken().substring(0, 12) + ext;
        files.put(name, data);
        return FILES_PATH + name;
    }

    /** Stores uploaded bytes under a new name and gives the absolute URL they are served at. */
    String storeFile(Req req, byte[] data, String originalName) {
        String ext = "";
        if (originalName != null && originalName.lastIndexOf('.') >= 0) {
            ext = originalName.substring(originalName.lastIndexOf('.'));
        }
        String name = "upload/" + Store.newToken().substring(0, 12) + ext;
        files.put(name, data);
        return req.origin + FILES_PATH + name;
    }

    // ---- signing (as net.subscriber.SignUtils.sign does it) ----

    /** True when the request's token is SignUtils' sign of its other fields. */
    static boolean signatureOk(Req req) {
        String token = req.raw.get("token");
        if (token == null || token.length() == 0) {
            return false;
        }
        Map<String, String> fields = new LinkedHashMap<String, String>(req.raw);
        fields.remove("token");
        if (token.equalsIgnoreCase(sign(fields))) {
            return true;
        }
        // A fixed field the client held as null is signed as "null" but goes on the wire empty.
        List<String> empty = new ArrayList<String>();
        for (String k : Arrays.asList("device_mac", "device_type", "version_code")) {
            if ("".equals(fields.get(k))) {
                empty.add(k);
            }
        }
        for (int mask = 1; mask < (1 << empty.size()); mask++) {
            Map<String, String> alt = new LinkedHashMap<String, String>(fields);
            for (int i = 0; i < empty.size(); i++) {
                if ((mask & (1 << i)) != 0) {
                    alt.put(empty.get(i), "null");
                }
            }
            if (token.equalsIgnoreCase(sign(alt))) {
                return true;
            }
        }
        return false;
    }

    /** Keys sorted, "key=value&" for every non-empty key, the secret appended, the whole URL-decoded, MD5. */
    static String sign(Map<String, String> params) {
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder query = new StringBuilder();
        for (String key : keys) {
            if (key.length() > 0) {
                query.append(key).append("=").append(params.get(key)).append("&");
            }
        }
        query.append(signKey());
        String s;
        try {
            s = URLDecoder.decode(query.toString(), "UTF-8");
        } catch (Exception e) {
            return "";
        }
        return md5(s);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(Json.UTF8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server alone: {@code [port]} (default 8080, or System property standin.port). */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8080"));
        StandInServer s = new StandInServer().start(port);
        System.out.println("stand-in server on " + s.url() + "  (platform " + PLATFORM_PATH + ", CRM " + CRM_PATH
                + ", version " + VERSION_PATH + ")");
        // Started alone there is no phone: the SMS codes sent are printed here.
        int seen = 0;
        while (true) {
            Thread.sleep(500);
            synchronized (s) {
                List<JsonObject> got = s.received();
                for (int i = seen; i < got.size(); i++) {
                    JsonObject g = got.get(i);
                    String mobile = Json.getString(Json.getObject(g, "params"), "mobile");
                    if ("login/sms-send".equals(Json.getString(g, "path")) && mobile != null) {
                        System.out.println("SMS code for " + mobile + ": " + s.platformRoutes.smsCodes.get(mobile));
                    }
                }
                seen = got.size();
            }
        }
    }
}
