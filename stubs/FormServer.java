// Stand-in for the outside form service that the feedback screen posts to, which can't be had
// here: takes the urlencoded POST, prints the decoded fields and answers 200.
// Start it with: java stubs/FormServer.java [port]   (the port of R.string.feedback_url, 18080)

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class FormServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            for (String field : body.split("&")) {
                String[] pair = field.split("=", 2);
                System.out.println("  " + URLDecoder.decode(pair[0], StandardCharsets.UTF_8) + " = "
                        + (pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : ""));
            }
            byte[] answer = "Thanks, your response has been recorded.".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("Form server listening on http://127.0.0.1:" + port + "/");
    }
}
