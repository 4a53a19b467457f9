// Stands in for the event's server: answers the app's requests from a data folder, over HTTP and HTTPS.
package eventserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the event's server, on this machine's loopback address.
 * <p>
 * A request is answered from the data folder. A file at the request's path is sent as it is. A folder at the
 * path holds the replies of one endpoint, one file per case, named by the request parameters it answers:
 * {@code EventID=1001.xml}, {@code presentationID.txt} (any request that has the parameter), several joined by
 * {@code &}, or {@code default.txt}; the file matching the most parameters wins. Paths and parameter names match
 * regardless of case, as on the event's server. In XML and text replies {@code ${name}} stands for the request
 * parameter {@code name} (Base64 in XML, as the app reads every XML value) and {@code ${id}} for a new number.
 * A {@code .zip} path answered by an XML file gets the file zipped.
 * <p>
 * Sign-in: a form post with {@code username} and {@code password} gets the reply for {@code AccountID=<id>} of the
 * matching line of {@code accounts.txt}, filled from the form like any reply, or the default reply (an error) when
 * none matches. Favourites that the app pushes are kept per account and make up the favourites pull, which starts
 * from the data folder's reply.
 * <p>
 * It also stands in for bit.ly's link shortener: {@code /v3/shorten} answers its {@code uri} with a new short link
 * on {@code bit.ly}, and a GET of that link is redirected to the uri. For Twitter's search, {@code /1.1/search/tweets.json}
 * answers with the statuses of its data file (one a line) that hold the query {@code q}, at most {@code count} of them.
 * <p>
 * Every POST, and every GET of a path listed in {@code pushes.txt}, is kept in the uploads folder, one file per
 * request: the method and path, the query, the content type, an empty line, then the body.
 * The HTTPS key store {@code server.p12} lies beside the data folder.
 */
public final class EventServer {

	private static final String PASSWORD = "standin";
	private static final String FAVOURITES_PULL = "/app/planner/FavPull2016-03.asp";
	private static final String PULL_END = "@@@Quillbrook";
	private static final String SHORTEN = "/v3/shorten";
	private static final String SEARCH = "/1.1/search/tweets.json";
	/** Favourite pushes: the parameter holding the on/off flag, the one holding the item's id, the kind the pull names. */
	private static final String[][] FAVOURITES = {
			{"isScheduled", "presentationID", "pres"}, {"isScheduled", "presenterID", "presenter"},
			{"isScheduled", "posterpresenterID", "posterpresenter"}, {"isScheduled", "whoID", "whoswho"},
			{"isScheduled", "appUserID", "appusers"}, {"isScheduled", "teamMemberID", "teammembers"},
			{"isScheduled", "boothId", "ex"}, {"isVisited", "boothId", "exv"}, {"posterBookmark", "posterid", "posters"}};
	private static final Map<String, String> TYPES = Map.of("xml", "text/xml; charset=utf-8", "txt", "text/plain; charset=utf-8",
			"json", "application/json", "html", "text/html; charset=utf-8", "png", "image/png", "jpg", "image/jpeg",
			"mp3", "audio/mpeg", "pdf", "application/pdf", "zip", "application/zip");
	private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{(\\w+)\\}");

	private final Path data;
	private final Path uploads;
	private final Set<String> pushes;
	private final HttpServer http;
	private final HttpsServer https;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final AtomicInteger ids = new AtomicInteger(9000);
	private final AtomicInteger uploadCount;
	private final Map<String, Map<String, Set<String>>> favourites = new HashMap<>();
	/** The links the shortener made: the short path and the uri it leads to. */
	private final Map<String, String> links = Collections.synchronizedMap(new HashMap<>());

	/**
	 * Sets up the server; {@link #start()} opens the ports.
	 *
	 * @param dataDir the data folder
	 * @param uploadsDir where posted requests are kept; created when missing
	 * @param httpPort the HTTP port (0 for any free one)
	 * @param httpsPort the HTTPS port (0 for any free one)
	 */
	public EventServer(Path dataDir, Path uploadsDir, int httpPort, int httpsPort) throws IOException, GeneralSecurityException {
		data = dataDir.toAbsolutePath();
		uploads = Files.createDirectories(uploadsDir);
		try (Stream<Path> kept = Files.list(uploads)) {
			uploadCount = new AtomicInteger((int) kept.count());
		}
		pushes = Files.readAllLines(data.resolve("pushes.txt")).stream().map(line -> line.trim().toLowerCase()).collect(Collectors.toSet());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(data.resolveSibling("server.p12"))) {
			keys.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
		https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpsPort), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer server : List.of(http, https)) {
			server.createContext("/", this::handle);
			server.setExecutor(executor);
		}
	}

	/** Opens both ports. */
	public void start() {
		http.start();
		https.start();
	}

	/** Closes both ports. */
	public void stop() {
		http.stop(0);
		https.stop(0);
		executor.shutdownNow();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
			String query = exchange.getRequestURI().getRawQuery();
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			byte[] body = exchange.getRequestBody().readAllBytes();
			Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			parse(query, params);
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				parse(new String(body, StandardCharsets.UTF_8), params);
			}
			if ("POST".equals(method) || pushes.contains(path.toLowerCase())) {
				record(method + " " + path + "\n" + (query == null ? "" : query) + "\n" + (type == null ? "" : type) + "\n\n", body);
			}
			keepFavourite(params);
			if (path.equalsIgnoreCase(SHORTEN) || links.containsKey(path)) {
				shorten(exchange, path, params.get("uri"));
				return;
			}
			Path file;
			byte[] reply;
			if ("POST".equals(method) && params.containsKey("username") && params.containsKey("password")) {
				Map<String, String> account = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
				String id = accountId(params.get("username"), params.get("password"));
				if (id != null) {
					account.put("AccountID", id);
				}
				file = choose(path, account);
				params.putAll(account);
				reply = file == null ? null : fill(file, params);
			} else {
				file = choose(path, params);
				reply = file == null ? null : path.equalsIgnoreCase(FAVOURITES_PULL) ? pull(params.get("accountID"))
						: path.equalsIgnoreCase(SEARCH) ? search(file, params) : fill(file, params);
			}
			if (reply == null) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			String name = file.getFileName().toString();
			if (path.toLowerCase().endsWith(".zip") && !name.endsWith(".zip")) {
				reply = zip(name, reply);
				name = "reply.zip";
			}
			exchange.getResponseHeaders().set("Content-Type",
					TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1).toLowerCase(), "application/octet-stream"));
			exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
			exchange.getResponseBody().write(reply);
		} finally {
			exchange.close();
		}
	}

	/** Answers a shortening request with a new short link, or redirects a short link to its uri. */
	private void shorten(HttpExchange exchange, String path, String uri) throws IOException {
		if (links.containsKey(path)) {
			exchange.getResponseHeaders().set("Location", links.get(path));
			exchange.sendResponseHeaders(301, -1);
			return;
		}
		// Any request is shortened, with no access token checked, and the reply is the bare link
		// as text whatever format is asked, unlike bit.ly's v3 API, whose default reply is JSON.
		String shortPath = "/" + ids.incrementAndGet();
		links.put(shortPath, uri);
		byte[] reply = ("http://bit.ly" + shortPath).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", TYPES.get("txt"));
		exchange.sendResponseHeaders(200, reply.length);
		exchange.getResponseBody().write(reply);
	}

	/** The search reply: the lines of the data file between its first and last (the statuses) that hold the query. */
	private static byte[] search(Path file, Map<String, String> params) throws IOException {
		List<String> lines = Files.readAllLines(file);
		String statuses = lines.subList(1, lines.size() - 1).stream().map(line -> line.replaceFirst(",$", ""))
				.filter(line -> line.toLowerCase().contains(params.get("q").toLowerCase()))
				.limit(Integer.parseInt(params.getOrDefault("count", "15"))).collect(Collectors.joining(",\n"));
		return (lines.get(0) + "\n" + statuses + "\n" + lines.get(lines.size() - 1)).getBytes(StandardCharsets.UTF_8);
	}

	/** Adds the name=value pairs of a query or form body to params. */
	private static void parse(String pairs, Map<String, String> params) {
		if (pairs == null || pairs.isEmpty()) {
			return;
		}
		for (String pair : pairs.split("&")) {
			int eq = pair.indexOf('=');
			params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return text;
		}
	}

	/** Finds the file that answers path with these parameters, or null. */
	private Path choose(String path, Map<String, String> params) throws IOException {
		Path found = data;
		for (String part : path.split("/")) {
			if (!part.isEmpty() && (found = child(found, part)) == null) {
				return null;
			}
		}
		if (!Files.isDirectory(found)) {
			return found;
		}
		Path best = null;
		int most = -1;
		try (Stream<Path> files = Files.list(found)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				String name = file.getFileName().toString();
				int matched = matches(name.substring(0, Math.max(name.lastIndexOf('.'), 0)), params);
				if (matched > most && Files.isRegularFile(file)) {
					best = file;
					most = matched;
				}
			}
		}
		return best;
	}

	/** The entry of dir named name, in any case, or null. */
	private static Path child(Path dir, String name) throws IOException {
		if (!Files.isDirectory(dir)) {
			return null;
		}
		try (Stream<Path> files = Files.list(dir)) {
			return files.filter(f -> f.getFileName().toString().equalsIgnoreCase(name)).findFirst().orElse(null);
		}
	}

	/** The number of parameters a reply file's name asks for, or -1 when the request lacks one of them. */
	private static int matches(String name, Map<String, String> params) {
		if (name.equals("default")) {
			return 0;
		}
		String[] terms = name.split("&");
		for (String term : terms) {
			int eq = term.indexOf('=');
			if (eq < 0 ? !params.containsKey(term) : !term.substring(eq + 1).equals(params.get(term.substring(0, eq)))) {
				return -1;
			}
		}
		return terms.length;
	}

	/** The reply file's bytes, with the placeholders of XML and text replies filled in; text replies without the line end. */
	private byte[] fill(Path file, Map<String, String> params) throws IOException {
		byte[] bytes = Files.readAllBytes(file);
		String name = file.getFileName().toString();
		boolean xml = name.endsWith(".xml");
		if (!xml && !name.endsWith(".txt")) {
			return bytes;
		}
		Matcher m = PLACEHOLDER.matcher(new String(bytes, StandardCharsets.UTF_8));
		StringBuilder out = new StringBuilder();
		while (m.find()) {
			String value = m.group(1).equals("id") ? String.valueOf(ids.incrementAndGet()) : params.getOrDefault(m.group(1), "");
			m.appendReplacement(out, Matcher.quoteReplacement(
					xml ? Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8)) : value));
		}
		String reply = m.appendTail(out).toString();
		return (xml ? reply : reply.strip()).getBytes(StandardCharsets.UTF_8);
	}

	/** The AccountID of the line of accounts.txt with this user name and password, or null. */
	private String accountId(String user, String password) throws IOException {
		for (String line : Files.readAllLines(data.resolve("accounts.txt"))) {
			String[] fields = line.split("\t");
			if (!line.startsWith("#") && fields.length == 3 && fields[0].equalsIgnoreCase(user) && fields[1].equals(password)) {
				return fields[2];
			}
		}
		return null;
	}

	/** Keeps the favourite a push sets or clears, if the request is one. */
	private void keepFavourite(Map<String, String> params) throws IOException {
		for (String[] kind : FAVOURITES) {
			String flag = params.get(kind[0]);
			String item = params.get(kind[1]);
			if (flag != null && item != null && params.containsKey("accountID")) {
				synchronized (favourites) {
					Set<String> items = favourites(params.get("accountID")).computeIfAbsent(kind[2], k -> new LinkedHashSet<>());
					if (flag.isEmpty() || flag.equals("0")) {
						items.remove(item);
					} else {
						items.add(item);
					}
				}
			}
		}
	}

	/** The favourites pull's reply: each kind with its items, as the app reads them. */
	private byte[] pull(String account) throws IOException {
		synchronized (favourites) {
			String kinds = favourites(account).entrySet().stream().filter(e -> !e.getValue().isEmpty())
					.map(e -> e.getKey() + "-" + String.join(",", e.getValue())).collect(Collectors.joining("&"));
			return (kinds + PULL_END).getBytes(StandardCharsets.UTF_8);
		}
	}

	/** The account's favourites by kind, read from the data folder's pull reply the first time. */
	private Map<String, Set<String>> favourites(String account) throws IOException {
		Map<String, Set<String>> kinds = favourites.get(account);
		if (kinds == null) {
			favourites.put(account, kinds = new LinkedHashMap<>());
			Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			params.put("accountID", account);
			Path file = choose(FAVOURITES_PULL, params);
			String seed = file == null ? "" : Files.readString(file).trim().replace(PULL_END, "");
			for (String list : seed.split("&")) {
				String[] parts = list.split("-", 2);
				if (parts.length == 2) {
					kinds.put(parts[0], new LinkedHashSet<>(List.of(parts[1].split(","))));
				}
			}
		}
		return kinds;
	}

	private static byte[] zip(String name, byte[] content) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry(name));
			zip.write(content);
		}
		return out.toByteArray();
	}

	private void record(String head, byte[] body) throws IOException {
		String request = head.substring(0, head.indexOf('\n'));
		Path file = uploads.resolve(String.format("%04d-%s.txt", uploadCount.incrementAndGet(),
				request.replaceFirst(" .*/", "-")));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(head.getBytes(StandardCharsets.UTF_8));
		out.write(body);
		Files.write(file, out.toByteArray());
	}

	/**
	 * Runs the server until the process ends.
	 *
	 * @param args the data folder (default {@code stubs/server/data}), the uploads folder (default
	 *             {@code target/server-uploads}), the HTTP port (default 80) and the HTTPS port (default 443)
	 */
	public static void main(String[] args) throws Exception {
		EventServer server = new EventServer(Paths.get(args.length > 0 ? args[0] : "stubs/server/data"),
				Paths.get(args.length > 1 ? args[1] : "target/server-uploads"),
				args.length > 2 ? Integer.parseInt(args[2]) : 80, args.length > 3 ? Integer.parseInt(args[3]) : 443);
		server.start();
		System.out.println("Event server stand-in: HTTP " + server.http.getAddress() + ", HTTPS " + server.https.getAddress());
	}
}
