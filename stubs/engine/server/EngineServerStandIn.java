// Stand-in for the engine's ad/push server (not part of this code base). A small HTTP server on
// 127.0.0.1 answering the app's POSTs to <base>/version, master, gcm, notification, referral and
// topics from a JSON config file, read again on every request:
//   {"version": {...}, "master": {...}, "gcm": {...}, "referral": {...}, "topics": {...},
//    "notifications": {"<id>": {...}}, "inhouse": {"status":..,"message":"success","inhouseresponse":{...}}}
// Each reply is {"data": Base64(json)}, what app.ads.crypto.Decryptor decodes; request bodies
// arrive the same way and are kept (decoded) in requests(). A missing gcm/referral/topics entry
// answers {"status":"0"}; an unknown notification id answers status "1". Start with
//   java -cp <classes> engine.server.EngineServerStandIn <config.json> [port, default 8765]
package engine.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class EngineServerStandIn {

    /** One request received: its endpoint name and decoded JSON body. */
    public static class Request {
        public final String endpoint;
        public final String body;

        Request(String endpoint, String body) {
            this.endpoint = endpoint;
            this.body = body;
        }
    }

    private final File config;
    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();

    public EngineServerStandIn(File config, int port) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    public EngineServerStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to give the app (system property engine.base.url). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized List<Request> requests(String endpoint) {
        List<Request> list = new ArrayList<>();
        for (Request request : requests) {
            if (request.endpoint.equals(endpoint)) {
                list.add(request);
            }
        }
        return list;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        String body = decodeBody(readAll(exchange.getRequestBody()));
        synchronized (this) {
            requests.add(new Request(endpoint, body));
        }
        String reply;
        int code = 200;
        try {
            reply = replyFor(endpoint, body);
        } catch (Exception e) {
            reply = null;
        }
        byte[] bytes;
        if (reply == null) {
            code = 404;
            bytes = "{}".getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("data", Base64.getEncoder().encodeToString(reply.getBytes(StandardCharsets.UTF_8)));
            bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String replyFor(String endpoint, String body) throws IOException {
        JsonObject conf = JsonParser.parseString(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        switch (endpoint) {
            case "version":
            case "master":
                return conf.has(endpoint) ? conf.get(endpoint).toString() : null;
            case "inhouse":
                return conf.has("inhouse") ? conf.get("inhouse").toString() : "NA";
            case "gcm":
            case "referral":
            case "topics":
                return conf.has(endpoint) ? conf.get(endpoint).toString() : "{\"status\":\"0\"}";
            case "notification":
                String id = "";
                try {
                    id = JsonParser.parseString(body).getAsJsonObject().get("reqid").getAsString();
                } catch (Exception e) {
                    id = "";
                }
                JsonObject notifications = conf.has("notifications") ? conf.getAsJsonObject("notifications") : new JsonObject();
                JsonElement entry = notifications.get(id);
                return entry != null ? entry.toString() : "{\"status\":\"1\",\"message\":\"no notification " + id + "\"}";
            default:
                return null;
        }
    }

    private static String decodeBody(String raw) {
        try {
            String data = JsonParser.parseString(raw).getAsJsonObject().get("data").getAsString();
            return new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return raw;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: EngineServerStandIn <config.json> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        EngineServerStandIn standIn = new EngineServerStandIn(new File(args[0]), port).start();
        System.out.println("Engine server stand-in on " + standIn.getBaseUrl() + " serving " + args[0]);
    }
}
