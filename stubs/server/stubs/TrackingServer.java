package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the tracking backend, a server that commands vehicles and can't be had here. It
 * answers the app's StarTechTrackingAPI calls (form posts under /app/api/) from a data file:
 * {"users": [{"username", "password"}], "vehicles": [{"record": {VehicleID, RegistrationNo,
 * UpdateReceivedAt, Place}, "status": [codes], "rights": {...}, "io": {...}, "location": {...},
 * "registration": {...}, "geoFences": [...], "report": [records, newest first]}]}, whose keys
 * inside each part are the app models' @SerializedName keys. A report record may give
 * "minutesAgo" instead of "orderTime"; its time is then set when the data is loaded. Every user
 * sees every vehicle.
 */
public class TrackingServer {

    private static final String TIME_FORMAT = "dd/MM/yyyy HH:mm:ss";

    private final HttpServer server;
    private final Set<String> sessions = new HashSet<>();
    private JsonObject data;

    public TrackingServer(int port, String json) throws IOException {
        load(json);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app/api/", this::handle);
        server.start();
    }

    /**
     * Replaces the data and ends every session.
     */
    public synchronized void load(String json) {
        data = new JsonParser().parse(json).getAsJsonObject();
        sessions.clear();
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        for (JsonElement vehicle : data.getAsJsonArray("vehicles")) {
            for (JsonElement record : part(vehicle.getAsJsonObject(), "report")) {
                JsonObject report = record.getAsJsonObject();
                if (report.has("minutesAgo")) {
                    long time = System.currentTimeMillis() - report.remove("minutesAgo").getAsLong() * 60000;
                    report.addProperty("orderTime", format.format(new Date(time)));
                }
            }
        }
    }

    public synchronized boolean hasSession(String sessionVar) {
        return sessions.contains(sessionVar);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        String call = exchange.getRequestURI().getPath().substring("/app/api/".length());
        JsonObject reply;
        try {
            synchronized (this) {
                reply = answer(call, form);
            }
        } catch (RuntimeException e) {
            // Data that lacks a part the call needs: the server fails as a server does.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        send(exchange, reply);
    }

    static void send(HttpExchange exchange, JsonObject reply) throws IOException {
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String call, Map<String, String> form) {
        if (call.equals("login.php")) {
            return login(form.get("username"), form.get("password"));
        }
        String sessionVar = form.get("sessionVar");
        if (!sessions.contains(sessionVar)) {
            return flag("0");
        }
        if (call.equals("logout.php")) {
            sessions.remove(sessionVar);
            return flag("1");
        }
        if (call.equals("getVehicles.php")) {
            return vehicles(form.get("NumberOfRecords"), form.get("Offset"));
        }
        JsonObject vehicle = vehicle(form.get("vehicleId"));
        if (vehicle == null) {
            return flag("0");
        }
        switch (call) {
            case "getVehicleStatus.php":
                return with(flag("1"), "status", part(vehicle, "status"));
            case "carControls.php":
                return control(vehicle, form.get("commandCode"));
            case "getCarControlRights.php":
                return copy(vehicle.getAsJsonObject("rights"));
            case "ioDetails.php":
                return copy(vehicle.getAsJsonObject("io"));
            case "getLocationDetails.php":
                return copy(vehicle.getAsJsonObject("location"));
            case "getRegistrationDetail.php":
                return copy(vehicle.getAsJsonObject("registration"));
            case "getGeoFence.php":
                JsonArray fences = part(vehicle, "geoFences");
                return fences.size() == 0 ? flag("0") : with(flag("1"), "GeoFence", fences);
            case "getReport.php":
                return report(vehicle, form.get("startTimeStamp"), form.get("endTimeStamp"));
            default:
                return null;
        }
    }

    private JsonObject login(String username, String password) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonObject known = user.getAsJsonObject();
            if (known.get("username").getAsString().equals(username) && known.get("password").getAsString().equals(password)) {
                String sessionVar = UUID.randomUUID().toString();
                sessions.add(sessionVar);
                JsonObject reply = flag("1");
                reply.addProperty("sessionVar", sessionVar);
                reply.addProperty("total_cars", data.getAsJsonArray("vehicles").size());
                return reply;
            }
        }
        return flag("0");
    }

    /**
     * The page of vehicle records that starts at offset and holds at most count records.
     */
    private JsonObject vehicles(String count, String offset) {
        JsonArray all = data.getAsJsonArray("vehicles");
        JsonArray records = new JsonArray();
        try {
            int start = Integer.parseInt(offset);
            int end = Math.min(all.size(), start + Integer.parseInt(count));
            for (int i = start; i < end; i++) {
                records.add(all.get(i).getAsJsonObject().get("record"));
            }
        } catch (NumberFormatException e) {
            return flag("0");
        }
        return with(flag("1"), "records", records);
    }

    private JsonObject vehicle(String vehicleId) {
        for (JsonElement vehicle : data.getAsJsonArray("vehicles")) {
            JsonObject record = vehicle.getAsJsonObject().getAsJsonObject("record");
            if (record.get("VehicleID").getAsString().equals(vehicleId)) {
                return vehicle.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Applies a command the vehicle has the right to: "ke"/"re" kill or release the engine,
     * "hh"/"ho" turn the siren on or off, "du" unlocks the door.
     */
    private JsonObject control(JsonObject vehicle, String code) {
        String[][] commands = {{"ke", "KillEngine", "re"}, {"re", "ReleaseEngine", "ke"},
                {"hh", "Siren_On", "ho"}, {"ho", "Siren_Off", "hh"}, {"du", "Door_Unlock", "du"}};
        for (String[] command : commands) {
            if (command[0].equals(code) && !"N".equals(vehicle.getAsJsonObject("rights").get(command[1]).getAsString())) {
                JsonArray status = new JsonArray();
                for (JsonElement element : part(vehicle, "status")) {
                    if (!element.getAsString().equals(command[2]) && !element.getAsString().equals(code)) {
                        status.add(element);
                    }
                }
                status.add(new JsonPrimitive(code));
                vehicle.add("status", status);
                return flag("1");
            }
        }
        return flag("0");
    }

    private JsonObject report(JsonObject vehicle, String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        JsonArray records = new JsonArray();
        try {
            Date start = format.parse(from);
            Date end = format.parse(to);
            for (JsonElement record : part(vehicle, "report")) {
                Date time = format.parse(record.getAsJsonObject().get("orderTime").getAsString());
                if (!time.before(start) && !time.after(end)) {
                    records.add(record);
                }
            }
        } catch (ParseException | NullPointerException e) {
            return flag("0");
        }
        return records.size() == 0 ? flag("0") : with(flag("1"), "records", records);
    }

    private static JsonArray part(JsonObject vehicle, String name) {
        return vehicle.has(name) ? vehicle.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonObject copy(JsonObject part) {
        JsonObject reply = flag("1");
        for (Map.Entry<String, JsonElement> entry : part.entrySet()) {
            reply.add(entry.getKey(), entry.getValue());
        }
        return reply;
    }

    private static JsonObject with(JsonObject reply, String name, JsonElement value) {
        reply.add(name, value);
        return reply;
    }

    static JsonObject flag(String flag) {
        JsonObject reply = new JsonObject();
        reply.addProperty("flag", flag);
        return reply;
    }
}
