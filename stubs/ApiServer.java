// Stand-in of the miniEKG server for local runs: answers GET /gbzbl?a=<TC> from stubs/persons.csv
// with the keys of model/Person. From the project root: java stubs/ApiServer.java [port]
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class ApiServer {

    public static void main(String[] args) throws Exception {
        Map<String, String[]> persons = new HashMap<>();
        for (String line : Files.readAllLines(Path.of("stubs/persons.csv"))) {
            String[] fields = line.split(",");
            persons.put(fields[0], fields);
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/gbzbl", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String tc = query.replaceFirst("^(?:.*&)?a=([^&]*).*$|.*", "$1");
            String[] p = persons.get(tc);
            String json = p == null ? "{\"ex\":\"" + tc + " TC numaralı hasta bulunamadı.\"}"
                    : String.format("{\"c\":\"%s\",\"d\":\"%s\",\"e\":\"%s\",\"f\":%s,\"g\":%s}", p[1], p[2], p[3], p[4], p[5]);
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
