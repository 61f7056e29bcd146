/*
 * Stand-in for the insurer's back end, which can't be had here: a small HTTP server that answers
 * every request of the app's DBHelper by doing the work on its own data. What the app creates
 * (agents, customers, profiles) is kept in memory; what no job of the app creates (the agent who
 * can log in, vehicle policies, account balances, custodians, occupations) comes from
 * stubs/insurer-data.txt. Replies are plain text "status:::value...", the two lists JSON.
 *
 * Start, from the project's root: java stubs/backend/InsurerBackend.java [port]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InsurerBackend {
    /** A quote is a level annuity paid over this term at this yearly rate. */
    static final double YEARLY_RATE = 0.10;
    static final int TERM_YEARS = 10;
    static final Map<String, Integer> PAYMENTS_A_YEAR = Map.of("Monthly", 12, "Quarterly", 4, "Bi-Annually", 2, "Annually", 1);

    // The server's one dispatcher thread runs every request, so plain maps serve.
    private final Map<String, Map<String, String>> people = new HashMap<>();
    private final Map<String, String[]> policies = new HashMap<>();
    private final Map<String, String> balances = new HashMap<>();
    private final Map<String, Map<String, String>> profiles = new HashMap<>();
    private final List<String> custodians = new ArrayList<>();
    private final List<String> occupations = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int lastId = 2000;
    private HttpServer server;

    public InsurerBackend(Path data) throws IOException {
        for (String line : Files.readAllLines(data)) {
            String[] f = line.split("\t");
            switch (f[0]) {
                case "agent":
                    people.put(f[1], new HashMap<>(Map.of("email", f[1], "password", f[2], "agencyNo", f[3], "fullName", f[4], "id", f[5])));
                    break;
                case "policy":
                    policies.put(f[1], new String[] {f[2], f[3], f[4], f[1], f[5], f[6]});
                    break;
                case "account":
                    balances.put(f[1], f[2]);
                    break;
                case "custodian":
                    custodians.add(f[1]);
                    break;
                case "occupation":
                    occupations.add(f[1]);
                    break;
                default: // comments
            }
        }
    }

    /** Serves on 127.0.0.1 and returns the port (a free one for port 0). */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String reply;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "LoginHere": reply = login(form); break;
            case "CreateUsers": reply = createUser(form); break;
            case "RetrieveID": reply = retrieveId(form.get("email")); break;
            case "GSDBalance": reply = balance(form.get("accountNo")); break;
            case "ValidateVehicle": reply = vehicle(form.get("registrationNo")); break;
            case "CreateQuote":
            case "CreateNewQuote": reply = quote(form.get("frequency"), form.get("rsaBalance")); break;
            case "UpdateUsers": reply = updateProfile(form); break;
            case "GetPensionCustodians": reply = jsonList(custodians); break;
            case "GetOccupationLists": reply = jsonList(occupations); break;
            default: reply = null;
        }
        byte[] body = (reply == null ? "unknown request " + path : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (reply != null && reply.startsWith("[") ? "application/json" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private String login(Map<String, String> form) {
        Map<String, String> person = people.get(form.get("email"));
        if (person == null || person.get("password") == null || !person.get("password").equals(form.get("password"))) {
            return "failed:::Wrong email or password";
        }
        return "success:::" + person.get("agencyNo");
    }

    /** Flag "0" registers an agent, who gets a password; any other flag adds a customer. */
    private String createUser(Map<String, String> form) {
        if (people.containsKey(form.get("email"))) {
            return "failed:::" + form.get("email") + " is already registered";
        }
        Map<String, String> person = new HashMap<>(form);
        person.put("id", "CL" + (++lastId));
        people.put(form.get("email"), person);
        if (!"0".equals(form.get("flag"))) {
            return "success:::" + person.get("id");
        }
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            password.append("ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789".charAt(random.nextInt(56)));
        }
        person.put("password", password.toString());
        // Where the back end would mail the new agent's password
        System.out.println("Password for " + form.get("email") + ": " + password);
        return "success";
    }

    private String retrieveId(String email) {
        Map<String, String> person = people.get(email);
        return person == null ? "failed:::No one is registered with " + email : "success:::" + person.get("id");
    }

    private String balance(String accountNo) {
        String balance = balances.get(accountNo);
        return balance == null ? "failed:::Unknown account " + accountNo : "success:::" + balance;
    }

    private String vehicle(String registrationNo) {
        String[] policy = policies.get(registrationNo.trim().toUpperCase(Locale.ROOT));
        return policy == null ? "failed:::No policy for " + registrationNo : "success:::" + String.join(":::", policy);
    }

    private String quote(String frequency, String rsaBalance) {
        Integer payments = PAYMENTS_A_YEAR.get(frequency);
        double balance;
        try {
            balance = Double.parseDouble(rsaBalance.replace(",", ""));
        } catch (NumberFormatException e) {
            return "failed:::RSA balance is not a number";
        }
        if (payments == null) {
            return "failed:::Unknown frequency " + frequency;
        }
        double rate = YEARLY_RATE / payments;
        double payout = balance * rate / (1 - Math.pow(1 + rate, -TERM_YEARS * payments));
        return String.format(Locale.ROOT, "success:::%.2f", payout);
    }

    private String updateProfile(Map<String, String> form) {
        profiles.put(form.get("clientId"), form);
        return "success:::Profile of " + form.get("clientId") + " updated";
    }

    /** The app reads a JSON array whose first object's "data" string holds the list. */
    private static String jsonList(List<String> items) {
        List<String> quoted = new ArrayList<>();
        for (String item : items) {
            quoted.add("\\\"" + item + "\\\"");
        }
        return "[{\"data\":\"[" + String.join(",", quoted) + "]\"}]";
    }

    public static void main(String[] args) throws IOException {
        int port = new InsurerBackend(Path.of("stubs", "insurer-data.txt")).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Insurer back-end stand-in on http://127.0.0.1:" + port + "/");
    }
}
