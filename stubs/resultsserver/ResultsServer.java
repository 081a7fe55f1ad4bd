/*
 * Stand-in for the app's results server, which can't be had here. It serves the three pages the
 * app posts to (getGames.php, get_number.php, getloto.php) on loopback, as JSON arrays, from a
 * data file of draws: one line a draw, "name,yyyy-MM-dd,winning_number,last_five" and, where the
 * draw has them, ",extra_six,extra_seven" (an empty field leaves that one out). Numbers are
 * hyphen-separated. The app sends its parameters as request headers; get_number.php's URL also
 * carries them in its query string, so both are read.
 *
 * Start: java -cp target/classes resultsserver.ResultsServer PORT [DATA_FILE]
 */
package resultsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ResultsServer {

    public static final String DEFAULT_DATA = "stubs/resultsserver/draws.csv";
    private static final String[] FIELDS = {"winning_number", "last_five", "extra_six", "extra_seven"};

    private final List<String[]> draws = new ArrayList<>();
    private final HttpServer server;

    public ResultsServer(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isBlank()) draws.add(line.split(",", -1));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/getGames.php", ex -> {
            Set<String> names = new LinkedHashSet<>();
            for (String[] d : draws) names.add(d[0]);
            List<String> out = new ArrayList<>();
            for (String n : names) out.add("{\"name\":" + quote(n) + "}");
            send(ex, out);
        });
        server.createContext("/get_number.php", ex -> send(ex,
                find(param(ex, "name"), param(ex, "date"))));
        server.createContext("/getloto.php", ex -> send(ex, find(null, param(ex, "sdate"))));
        server.start();
    }

    /** The base address the app's DatabaseConnection.weburl points at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The draws on date, of game name (or of every game, each with its name, when name is null). */
    private List<String> find(String name, String date) {
        List<String> out = new ArrayList<>();
        for (String[] d : draws) {
            if ((name != null && !d[0].equals(name)) || !d[1].equals(date)) continue;
            StringBuilder json = new StringBuilder("{");
            if (name == null) json.append("\"name\":").append(quote(d[0])).append(',');
            for (int i = 0; i < FIELDS.length && i + 2 < d.length; i++) {
                if (!d[i + 2].isEmpty()) json.append(quote(FIELDS[i])).append(':').append(quote(d[i + 2])).append(',');
            }
            json.setCharAt(json.length() - 1, '}');
            out.add(json.toString());
        }
        return out;
    }

    /** A request header, else the same key in the query string. */
    private static String param(HttpExchange ex, String key) {
        String value = ex.getRequestHeaders().getFirst(key);
        String query = ex.getRequestURI().getRawQuery();
        if (value != null || query == null) return value;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals(key)) return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
        }
        return null;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange ex, List<String> items) throws IOException {
        byte[] body = ("[" + String.join(",", items) + "]\n").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ResultsServer s = new ResultsServer(Integer.parseInt(args[0]),
                Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA));
        System.out.println("Results server stand-in on " + s.url());
    }
}
