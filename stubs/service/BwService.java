/*
 * A small working replacement of the Bright Wash ASMX web service (namespace http://tempuri.org/)
 * for local runs and tests. JDK only.
 *
 *   java stubs/service/BwService.java 8080         (from the repo root)
 *   HttpServer s = BwService.start(0);             (in-process; 0 = a free port)
 *
 * Any POST path takes a SOAP 1.1 envelope whose Body holds one element named after the method,
 * with one child element per parameter. The answer is {Method}Response/{Method}Result holding
 * JSON text {"status", "error", "data"}: status "200" with error "" on success, status "300" with
 * the reason in "error" and "data": {} on a refusal. An unknown method gets a SOAP Fault (HTTP 500).
 * Data files are read from stubs/service/ under the working directory. Each started server keeps
 * its own users, orders and enquiries in memory for as long as it lives.
 */
package service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public class BwService implements HttpHandler {
    static final String NS = "http://tempuri.org/";
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final Path DATA_DIR = Paths.get("stubs", "service");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port);
        System.out.println("BwService listening on http://127.0.0.1:" + server.getAddress().getPort()
                + "/bwservice.asmx");
    }

    /** Starts a server with fresh in-memory data on 127.0.0.1:port (0 = a free port). */
    public static HttpServer start(int port) throws IOException {
        BwService service = new BwService(readJson("faqs.json"), readJson("pickup_charges.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", service);
        server.start();
        return server;
    }

    private final Object faqs;
    private final Object pickUpCharges;
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<String, Map<String, Object>>();
    private final List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
    private final List<Map<String, Object>> enquiries = new ArrayList<Map<String, Object>>();
    private final SecureRandom random = new SecureRandom();
    private int nextOrderId = 10001;

    BwService(Object faqs, Object pickUpCharges) {
        this.faqs = faqs;
        this.pickUpCharges = pickUpCharges;
    }

    static Object readJson(String name) throws IOException {
        Path file = DATA_DIR.resolve(name);
        if (!Files.isRegularFile(file)) {
            throw new IOException("missing data file " + file.toAbsolutePath() + " (run from the repo root)");
        }
        return Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    // ---- HTTP / SOAP ----

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            // Any request other than POST gets a 405 with a plain-text hint in this stub, unlike
            // an ASP.NET ASMX endpoint, which answers a browser GET of its .asmx path with an HTML
            // help page for the service.
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                ex.getResponseHeaders().set("Allow", "POST");
                send(ex, 405, "text/plain; charset=utf-8", "POST a SOAP 1.1 envelope here.\n");
                return;
            }
            Element call;
            try {
                call = firstElement(firstElement(parseXml(ex.getRequestBody()).getDocumentElement(), "Body"), null);
            } catch (Exception e) {
                sendFault(ex, "soap:Client", "Malformed SOAP request: " + e.getMessage());
                return;
            }
            if (call == null) {
                sendFault(ex, "soap:Client", "The SOAP Body holds no method element.");
                return;
            }
            // The method is chosen from the local name of the first element inside the Body, and
            // the SOAPAction header is never read here, unlike ASP.NET ASMX, which by default
            // routes a request by its SOAPAction header.
            String method = call.getLocalName();
            Map<String, String> p = new LinkedHashMap<String, String>();
            for (Element e = firstElement(call, null); e != null; e = nextElement(e)) {
                p.put(e.getLocalName(), e.getTextContent());
            }
            Object answer;
            synchronized (this) {
                answer = dispatch(method, p);
            }
            if (answer == null) {
                sendFault(ex, "soap:Client", "Server did not recognize the method " + method + ".");
                return;
            }
            send(ex, 200, "text/xml; charset=utf-8", envelope("<" + method + "Response xmlns=\"" + NS + "\"><"
                    + method + "Result>" + xml(Json.write(answer)) + "</" + method + "Result></" + method + "Response>"));
        } catch (RuntimeException e) {
            sendFault(ex, "soap:Server", "Server error: " + e);
        } finally {
            ex.close();
        }
    }

    static Document parseXml(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        DocumentBuilder b = f.newDocumentBuilder();
        b.setErrorHandler(new DefaultHandler()); // report by exception only, not on stderr
        return b.parse(in);
    }

    static Element firstElement(Node parent, String localName) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    static Element nextElement(Node node) {
        for (Node n = node.getNextSibling(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                + "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    static void sendFault(HttpExchange ex, String code, String text) throws IOException {
        send(ex, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>" + code + "</faultcode><faultstring>"
                + xml(text) + "</faultstring><detail/></soap:Fault>"));
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#13;");
    }

    // ---- methods ----

    /** The JSON answer for a method, or null when the method is unknown. */
    Object dispatch(String method, Map<String, String> p) {
        switch (method) {
            case "CreateUser": return createUser(p);
            case "ValidateUser": return validateUser(p);
            case "ForgotPassword": return forgotPassword(p);
            case "ResetPassword": return resetPassword(p);
            case "UpdateUserProfile": return updateUserProfile(p);
            case "SaveOrder": return saveOrder(p);
            case "GetUserOrders": return getUserOrders(p);
            case "GetFAQs": return ok(faqs);
            case "SubmitEnquiry": return submitEnquiry(p);
            default: return null;
        }
    }

    Object createUser(Map<String, String> p) {
        String id = arg(p, "UniqueId").trim(), email = arg(p, "Email").trim(), password = arg(p, "Password");
        if (id.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return refuse("UniqueId, Email and Password are required.");
        }
        if (userByEmail(email) != null) {
            return refuse("This email is already registered.");
        }
        if (users.containsKey(id)) {
            return refuse("This user already exists.");
        }
        String now = LocalDateTime.now().format(STAMP);
        Map<String, Object> u = obj("UniqueId", id, "Email", email, "Password", password,
                "Mobile", arg(p, "Mobile"), "FirstName", arg(p, "FirstName"), "LastName", arg(p, "LastName"),
                "Address", "", "City", "", "State", "", "PostCode", "", "Distance", "0", "ShopNo", "",
                "AlternateNo", "", "AddedOn", now, "UpdatedOn", now);
        users.put(id, u);
        return ok(obj("Message", "Registration successful.", "PickUpCharges", pickUpCharges));
    }

    Object validateUser(Map<String, String> p) {
        Map<String, Object> u = userByEmail(arg(p, "Email").trim());
        if (u == null || !u.get("Password").equals(arg(p, "Password"))) {
            return refuse("Invalid email or password.");
        }
        Map<String, Object> detail = userFields(u);
        detail.put("Address", obj("Address", u.get("Address"), "PostCode", u.get("PostCode"), "Distance", u.get("Distance")));
        return ok(obj("UserDetail", detail, "PickUpCharges", pickUpCharges));
    }

    Object forgotPassword(Map<String, String> p) {
        Map<String, Object> u = userByEmail(arg(p, "Email").trim());
        if (u == null) {
            return refuse("This email is not registered.");
        }
        String otp = String.valueOf(100000 + random.nextInt(900000));
        u.put("OTP", otp);
        return ok(obj("UniqueId", u.get("UniqueId"), "Email", u.get("Email"), "OTP_Code", otp));
    }

    Object resetPassword(Map<String, String> p) {
        Map<String, Object> u = users.get(arg(p, "UniqueId").trim());
        if (u == null) {
            return refuse("User not found.");
        }
        if (arg(p, "NewPassword").isEmpty()) {
            return refuse("The new password is empty.");
        }
        u.put("Password", arg(p, "NewPassword"));
        u.remove("OTP");
        u.put("UpdatedOn", LocalDateTime.now().format(STAMP));
        Map<String, Object> data = userFields(u);
        data.put("Address", obj("Address", u.get("Address"), "PostCode", u.get("PostCode")));
        return ok(data);
    }

    Object updateUserProfile(Map<String, String> p) {
        Map<String, Object> u = users.get(arg(p, "UniqueId").trim());
        if (u == null) {
            return refuse("User not found.");
        }
        for (String key : new String[] {"FirstName", "LastName", "Address", "City", "State", "PostCode", "ShopNo", "Mobile", "AlternateNo"}) {
            u.put(key, arg(p, key));
        }
        // The app reads Distance back with Float.parseFloat, so only a number replaces the old one.
        if (number(arg(p, "Distance"), null) != null) {
            u.put("Distance", arg(p, "Distance").trim());
        }
        u.put("UpdatedOn", LocalDateTime.now().format(STAMP));
        return ok(obj("Message", "Profile updated successfully.", "PickUpCharges", pickUpCharges));
    }

    Object saveOrder(Map<String, String> p) {
        String id = arg(p, "UniqueId").trim();
        if (!users.containsKey(id)) {
            return refuse("User not found.");
        }
        Object items;
        try {
            items = Json.parse(arg(p, "OrderItems"));
        } catch (RuntimeException e) {
            return refuse("OrderItems is not valid JSON.");
        }
        if (!(items instanceof List) || ((List<?>) items).isEmpty()) {
            return refuse("The order has no items.");
        }
        int orderId = nextOrderId;
        List<Object> details = new ArrayList<Object>();
        double net = 0;
        for (Object o : (List<?>) items) {
            if (!(o instanceof Map)) {
                return refuse("Each order item must be an object.");
            }
            Map<?, ?> item = (Map<?, ?>) o;
            Double qty = number(item.get("Quantity"), null), rate = number(item.get("UnitRate"), null);
            if (qty == null || rate == null || qty <= 0 || rate < 0) {
                return refuse("Item " + text(item.get("ItemName")) + " needs a positive Quantity and a UnitRate.");
            }
            net += qty * rate;
            details.add(obj("ItemCode", text(item.get("ItemCode")), "ItemName", text(item.get("ItemName")),
                    "ItemDesc", text(item.get("ItemDesc")), "InOffer", "true".equalsIgnoreCase(text(item.get("InOffer"))),
                    "OrderId", orderId, "Quantity", num(qty), "UnitRate", num(rate), "TotalRate", num(qty * rate)));
        }
        nextOrderId++;
        double delivery = number(arg(p, "DeliveryCharges"), 0.0);
        String expected = arg(p, "ExpectedDelivery").trim();
        Map<String, Object> order = obj("UniqueId", id, "OrderNo", "BW" + orderId,
                "OrderDate", LocalDate.now().toString(),
                "ExpectedDelivery", expected.isEmpty() ? LocalDate.now().plusDays(2).toString() : expected,
                "NetAmt", num(net), "GrandTotal", num(net + delivery), "DeliveryCharges", num(delivery),
                "OrderStatus", "Pending", "Details", details);
        Map<String, Object> stored = new LinkedHashMap<String, Object>(order);
        for (String key : new String[] {"Address", "Mobile", "AlternateNo", "PickUpDate", "PickUpTime", "PickUpCharges", "DeliveryDate", "DeliveryTime", "Comments"}) {
            stored.put(key, arg(p, key));
        }
        orders.add(stored);
        return ok(order);
    }

    Object getUserOrders(Map<String, String> p) {
        String id = arg(p, "UniqueId").trim();
        if (!users.containsKey(id)) {
            return refuse("User not found.");
        }
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> o : orders) {
            if (o.get("UniqueId").equals(id)) {
                list.add(obj("UniqueId", id, "OrderNo", o.get("OrderNo"), "OrderDate", o.get("OrderDate"),
                        "NetAmt", o.get("NetAmt"), "GrandTotal", o.get("GrandTotal"),
                        "OrderStatus", o.get("OrderStatus"), "Details", o.get("Details")));
            }
        }
        return ok(list);
    }

    Object submitEnquiry(Map<String, String> p) {
        Map<String, Object> e = obj("Name", arg(p, "Name"), "Email", arg(p, "Email"), "Mobile", arg(p, "Mobile"),
                "Subject", arg(p, "Subject"), "Message", arg(p, "Message"), "ReceivedOn", LocalDateTime.now().format(STAMP));
        enquiries.add(e);
        System.out.println("Enquiry #" + enquiries.size() + ": " + Json.write(e));
        return ok("Thank you, your enquiry has been received.");
    }

    // ---- helpers ----

    Map<String, Object> userByEmail(String email) {
        for (Map<String, Object> u : users.values()) {
            if (((String) u.get("Email")).equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    static Map<String, Object> userFields(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (String key : new String[] {"UniqueId", "Email", "Mobile", "FirstName", "LastName", "AddedOn", "UpdatedOn"}) {
            m.put(key, u.get(key));
        }
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return obj("status", "200", "error", "", "data", data);
    }

    static Map<String, Object> refuse(String reason) {
        return obj("status", "300", "error", reason, "data", new LinkedHashMap<String, Object>());
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String arg(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null ? "" : v;
    }

    static String text(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** A JSON number or numeric text as a double; fallback when it is neither. */
    static Double number(Object o, Double fallback) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            double d = Double.parseDouble(text(o).trim());
            return Double.isNaN(d) || Double.isInfinite(d) ? fallback : d;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Whole amounts as JSON integers, others as decimals. */
    static Number num(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Number) Long.valueOf((long) d) : (Number) Double.valueOf(d);
    }

    /** A tiny JSON reader (objects become LinkedHashMap, arrays ArrayList, numbers Long or Double) and writer. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            if (j.skip() < text.length()) {
                throw j.error("trailing text");
            }
            return v;
        }

        private RuntimeException error(String what) {
            return new IllegalArgumentException("JSON: " + what + " at " + i);
        }

        /** Skips white space; returns the new position. */
        private int skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            return i;
        }

        /** True (and consumed) when the next non-blank character is c. */
        private boolean take(char c) {
            if (skip() < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!take(c)) {
                throw error("expected '" + c + "'");
            }
        }

        private Object value() {
            if (take('{')) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                if (take('}')) {
                    return m;
                }
                do {
                    String key = string();
                    expect(':');
                    m.put(key, value());
                } while (take(','));
                expect('}');
                return m;
            }
            if (take('[')) {
                List<Object> l = new ArrayList<Object>();
                if (take(']')) {
                    return l;
                }
                do {
                    l.add(value());
                } while (take(','));
                expect(']');
                return l;
            }
            if (skip() < s.length() && s.charAt(i) == '"') {
                return string();
            }
            for (String word : new String[] {"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String n = s.substring(start, i);
            try {
                return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
            } catch (NumberFormatException e) {
                i = start;
                throw error("bad value");
            }
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (i < s.length() && s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\' && i < s.length()) {
                    c = s.charAt(i++);
                    int k = "nrtbf".indexOf(c);
                    if (k >= 0) {
                        c = "\n\r\t\b\f".charAt(k);
                    } else if (c == 'u' && i + 4 <= s.length()) {
                        c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                        i += 4;
                    }
                }
                sb.append(c);
            }
            expect('"');
            return sb.toString();
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        private static void write(Object v, StringBuilder sb) {
            if (v == null || v instanceof Boolean || v instanceof Number) {
                sb.append(v);
            } else if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    sb.append(first ? "" : ",");
                    quote(String.valueOf(e.getKey()), sb);
                    write(e.getValue(), sb.append(':'));
                    first = false;
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object o : (List<?>) v) {
                    write(o, sb.append(first ? "" : ","));
                    first = false;
                }
                sb.append(']');
            } else {
                quote(String.valueOf(v), sb);
            }
        }

        private static void quote(String str, StringBuilder sb) {
            sb.append('"');
            for (char c : str.toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}
