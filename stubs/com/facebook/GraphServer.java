// Stand-in for the sign-in service's Graph "me" address and the connectivity check: a small HTTP
// server on a loopback port. /me?access_token=T answers the profile file's JSON, /me without a
// token answers 400, and any other path answers 200. The settings casinoslots.checkUrl and
// casinoslots.graphMeUrl point LeaderBoardActivity at it.
package com.facebook;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class GraphServer {

	private final HttpServer server;

	public GraphServer(final File profile) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", (HttpExchange ex) -> {
			String query = ex.getRequestURI().getQuery();
			byte[] body = "ok".getBytes();
			int code = 200;
			if (ex.getRequestURI().getPath().equals("/me")) {
				if (query == null || !query.matches("(.*&)?access_token=[^&]+.*")) {
					code = 400;
					body = "{\"error\":\"access token required\"}".getBytes();
				} else {
					body = Files.readAllBytes(profile.toPath());
				}
			}
			ex.sendResponseHeaders(code, body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
	}

	/** The address this server answers on, such as http://127.0.0.1:40123/ */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}
}
