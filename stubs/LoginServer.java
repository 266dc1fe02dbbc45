// Stand-in for the app's login server (not the real one), on the port that common_url_constant.login_URL
// names. Start: java stubs/LoginServer.java. Users: stubs/users.csv (username,mobile,email).
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;

public class LoginServer {
	private static final SecureRandom random = new SecureRandom();

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Login server stand-in on http://localhost:8089/login");
	}

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
		server.createContext("/login", exchange -> {
			String mobile = null;
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&"))
				if (pair.startsWith("mobile="))
					mobile = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
			byte[] answer = answer(mobile).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		return server;
	}

	// a registered mobile gets a new code, "sent" by printing the SMS; any other gets []
	private static String answer(String mobile) throws IOException {
		for (String line : Files.readAllLines(Paths.get("stubs", "users.csv"))) {
			String[] user = line.split(",");
			if (user[1].equals(mobile)) {
				String code = String.format("%06d", random.nextInt(1000000));
				System.out.println("SMS to " + mobile + ": your code is " + code);
				return String.format("[{\"code\":\"%s\",\"username\":\"%s\",\"mobile\":\"%s\",\"email\":\"%s\"}]",
						code, user[0], user[1], user[2]);
			}
		}
		return "[]";
	}
}
