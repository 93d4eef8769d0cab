package com.welrarex.cloud.platform;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the cloud platform, the server that commands the streaming nodes: a small HTTP
 * server on a free loopback port. Running ids are numbered from 1; a change on the web changes
 * every session started before it.
 */
public class PlatformServer {

    /** The reports received, by running id. */
    public final Map<Long, List<JsonObject>> reports = new ConcurrentHashMap<>();

    private final HttpServer server;
    private final String iceServer;
    private final String iceServersDelimiter;
    private final AtomicLong lastRunningId = new AtomicLong();
    private volatile long changedUpTo;

    /** The client config of each node carries iceServer, and iceServersDelimiter unless null. */
    public PlatformServer(String iceServer, String iceServersDelimiter) throws IOException {
        this.iceServer = iceServer;
        this.iceServersDelimiter = iceServersDelimiter;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        switch (exchange.getRequestURI().getPath()) {
            case "/xr/start":
                JsonObject config = new JsonObject();
                config.addProperty("ice_server", iceServer);
                if (iceServersDelimiter != null) {
                    config.addProperty("iceServersDelimiter", iceServersDelimiter);
                }
                answer.addProperty("runningId", lastRunningId.incrementAndGet());
                answer.addProperty("config", config.toString());
                break;
            case "/xr/state":
                long runningId = Long.parseLong(exchange.getRequestURI().getQuery().replace("runningId=", ""));
                answer.addProperty("changed", runningId <= changedUpTo);
                break;
            case "/xr/report":
                JsonObject report = JsonParser.parseString(body).getAsJsonObject();
                long reporter = report.get("runningId").getAsLong();
                reports.computeIfAbsent(reporter, id -> new CopyOnWriteArrayList<>()).add(report);
                answer.addProperty("changeApp", reporter <= changedUpTo);
                break;
            case "/web/change":
                changedUpTo = lastRunningId.get();
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
