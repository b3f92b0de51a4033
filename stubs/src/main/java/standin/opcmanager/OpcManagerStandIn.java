/*
 * Stand-in for the OPC manager web service (the remote service at the bridge's opcmanager.url).
 * Plain JDK HTTP server; not the real service.
 *
 * Start: java standin.opcmanager.OpcManagerStandIn <port> <io lists json file>
 * The file maps each user name to its IO list (TransferDefinitions), e.g.
 *   {"user": {"transferDefinitions": [{"id": "1", "sourceNodeId": "nsu=...;s=...", "targetNodeId": "nsu=...;s=..."}]}}
 * Answers: GET / (reachable), POST /opcmanager/api/opcbrige-config (the posted user name's IO list, or an empty one),
 * POST /opcmanager/api/log, /opcmanager/api/version, /opcmanager/api/missingtags (each report kept and printed;
 * the IO list requests are kept too).
 */
package standin.opcmanager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class OpcManagerStandIn {

	/** One request received: the last part of its path (opcbrige-config, log, version, missingtags) and its JSON body. */
	public record Report(String path, JsonNode body) {
	}

	private final ObjectMapper mapper = new ObjectMapper();
	private final int port;
	private final JsonNode ioLists;
	private final List<Report> reports = new CopyOnWriteArrayList<>();
	private HttpServer server;

	/** @param port 0 picks a free port (see {@link #getPort()}) */
	public OpcManagerStandIn(int port, File ioListsFile) throws IOException {
		this.port = port;
		this.ioLists = ioListsFile != null ? mapper.readTree(ioListsFile) : mapper.createObjectNode();
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: OpcManagerStandIn <port> [io lists json file]");
			System.exit(2);
		}
		OpcManagerStandIn s = new OpcManagerStandIn(Integer.parseInt(args[0]), args.length > 1 ? new File(args[1]) : null).start();
		System.out.println("OPC manager stand-in on " + s.getUrl());
	}

	public OpcManagerStandIn start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The bridge's opcmanager.url: http://localhost:&lt;port&gt;/ */
	public String getUrl() {
		return "http://localhost:" + getPort() + "/";
	}

	public List<Report> getReports() {
		return reports;
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		System.out.println("OPC manager stand-in: " + ex.getRequestMethod() + " " + path + " " + body);
		if ("GET".equals(ex.getRequestMethod()) && "/".equals(path)) {
			send(ex, 200, "text/plain", "OPC manager stand-in");
		} else if ("POST".equals(ex.getRequestMethod()) && path.equals("/opcmanager/api/opcbrige-config")) {
			reports.add(new Report("opcbrige-config", mapper.readTree(body)));
			JsonNode list = ioLists.get(mapper.readTree(body).path("username").asText());
			send(ex, 200, "application/json", list != null ? list.toString() : "{\"transferDefinitions\":[]}");
		} else if ("POST".equals(ex.getRequestMethod()) && path.matches("/opcmanager/api/(log|version|missingtags)")) {
			reports.add(new Report(path.substring(path.lastIndexOf('/') + 1), mapper.readTree(body)));
			send(ex, 200, "text/plain", "OK");
		} else {
			send(ex, 404, "text/plain", "Not found");
		}
	}

	private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
