// The replacement server's data: the entities seeded from seed.json plus the DRS, inbounds, manifests,
// bookings and tracking events the app writes while it runs.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Store {
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy"), HMS = DateTimeFormatter.ofPattern("HH:mm:ss"),
            ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS"), TRACK = DateTimeFormatter.ofPattern("dd-MM-yyyy - HH:mm:ss"),
            EXTRA = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss.SSS");

    /** A DRS, inbound or manifest: one reference number over consignment lines. */
    static final class Doc {
        int id, branchId, otherId, agentId, companyId; // otherId: DRS area, inbound origin branch, manifest destination branch
        String refNo, form, type = "", mode = "", loadType = "", remark = "", scanCopy = "";
        boolean bagged, printed;
        LocalDateTime time;
        final List<Line> lines = new ArrayList<>();

        Line line(String cnote) {
            return lines.stream().filter(l -> l.cnote.equals(cnote.trim())).findFirst().orElse(null);
        }
    }

    static final class Line {
        final String cnote;
        String type = "", weight = "", remark = "", receiver = "", reason = "", recBy = "", mobile = "", signature = "", actDest = "", actDestId = "";
        int pieces = 1, status; // DRS status: 0 out for delivery, 1 delivered, 2 undelivered
        LocalDateTime time, updated, received;

        Line(String cnote) { this.cnote = cnote.trim(); }
    }

    static final class Event {
        String cnote, status, refNo;
        int branchId;
        LocalDateTime time;
        Doc doc;
    }

    public final JSONObject version, banner;
    final String apiKey;
    public final List<JSONObject> companies, states, cities, branches, users, agents, pincodes, services, areas, stock = new ArrayList<>(),
            bookings, reasons, pendingReasons, customers, coloaders, limits, invoices, payments, coCouriers;
    final List<Doc> drs = new ArrayList<>(), inbounds = new ArrayList<>(), manifests = new ArrayList<>();
    final List<Event> events = new ArrayList<>();
    public final List<JSONObject> alerts = new ArrayList<>(), pendings = new ArrayList<>(), bags = new ArrayList<>(), customerLog = new ArrayList<>(), coBookings = new ArrayList<>();
    final Map<String, byte[]> s3 = new HashMap<>();
    final Map<String, Object> replies = new HashMap<>();

    public Store(JSONObject seed) {
        version = seed.optJSONObject("version");
        banner = seed.optJSONObject("banner");
        apiKey = seed.optString("apiKey");
        companies = list(seed, "companies");
        states = list(seed, "states");
        cities = list(seed, "cities");
        branches = list(seed, "branches");
        users = list(seed, "users");
        agents = list(seed, "agents");
        pincodes = list(seed, "pincodes");
        services = list(seed, "services");
        areas = list(seed, "areas");
        bookings = list(seed, "bookings");
        reasons = list(seed, "reasons");
        pendingReasons = list(seed, "pendingReasons");
        customers = list(seed, "customers");
        coloaders = list(seed, "coloaders");
        limits = list(seed, "limits");
        invoices = list(seed, "invoices");
        payments = list(seed, "payments");
        coCouriers = list(seed, "coCouriers");
        for (JSONObject i : invoices) {
            LocalDate d = LocalDate.now().minusDays(i.optInt("DaysAgo"));
            put(i, "Date", d.toString());
            put(i, "Start", d.minusDays(i.optInt("PeriodDays")).toString());
        }
        for (JSONObject p : payments) {
            put(p, "Time", ISO.format(LocalDate.now().minusDays(p.optInt("DaysAgo")).atTime(12, 0)));
            put(p, "Entry", ISO.format(LocalDate.now().minusDays(p.optInt("EntryDaysAgo")).atTime(15, 20)));
        }
        JSONObject files = seed.optJSONObject("s3");
        for (String k : files == null ? List.<String>of() : (Iterable<String>) files::keys)
            s3.put(k, files.optString(k).getBytes(StandardCharsets.UTF_8));
        for (JSONObject r : list(seed, "stock"))
            for (long c = r.optLong("From"); c <= r.optLong("To"); c++) stock.add(o("Cnote", String.valueOf(c), "BranchId", r.optInt("BranchId")));
        for (JSONObject c : customers) put(c, "CustomerId", c.optString("CustomerCode").replace("SK", ""));
        int id = 0;
        for (JSONObject b : bookings) {
            LocalDateTime t = LocalDate.now().minusDays(b.optInt("DaysAgo")).atTime(10, 30).plusMinutes(id * 7L);
            put(b, "Id", ++id);
            put(b, "Time", ISO.format(t));
            put(b, "BookingImage", "");
            event(b.optString("ConsignmentNo"), t, "Consignment Booked", b.optInt("BranchId"), null, null);
        }
    }

    public static Store load() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("stubserver/seed.json")) {
            String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Paths.get(System.getProperty("stubserver.seed", "stubs/stubserver/seed.json")));
            return new Store(new JSONObject(text));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the seed data", e);
        }
    }

    // ---- JSON helpers (Android's org.json throws checked exceptions) ----
    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
        return o;
    }

    static void put(JSONObject o, String k, Object v) {
        try {
            o.put(k, v);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static JSONArray arr(Object... items) {
        JSONArray a = new JSONArray();
        for (Object i : items) a.put(i);
        return a;
    }

    static JSONArray rows(Stream<JSONObject> s) {
        return new JSONArray(s.collect(Collectors.toList()));
    }

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) l.add(a.optJSONObject(i));
        return l;
    }

    static List<JSONObject> list(JSONObject o, String k) {
        return list(o.optJSONArray(k));
    }

    static JSONObject find(Collection<JSONObject> l, String k, Object v) {
        String s = String.valueOf(v).trim();
        return l.stream().filter(o -> o.optString(k).trim().equalsIgnoreCase(s)).findFirst().orElse(null);
    }

    static Doc doc(List<Doc> l, String refOrId) {
        String s = refOrId.trim();
        return l.stream().filter(d -> d.refNo.equals(s) || String.valueOf(d.id).equals(s)).findFirst().orElse(null);
    }

    // ---- time ----
    static LocalDateTime time(String text, String pattern) {
        try {
            return LocalDateTime.parse(text.trim(), DateTimeFormatter.ofPattern(pattern));
        } catch (RuntimeException e) {
            return LocalDateTime.now();
        }
    }

    static LocalDate day(String s) {
        s = s.trim().replace('-', '/');
        try {
            return s.isEmpty() ? null : LocalDate.parse(s, DMY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean inRange(LocalDateTime t, String from, String to) {
        LocalDate a = day(from), b = day(to), d = t.toLocalDate();
        return (a == null || !d.isBefore(a)) && (b == null || !d.isAfter(b));
    }

    static String iso(LocalDateTime t) {
        return t == null ? "" : ISO.format(t);
    }

    // ---- lookups ----
    JSONObject branch(Object id) {
        JSONObject b = find(branches, "BranchId", id);
        return b != null ? b : new JSONObject();
    }

    String branchName(Object id) {
        return branch(id).optString("BranchName");
    }

    JSONObject city(Object id) {
        JSONObject c = find(cities, "City_ID", id);
        return c != null ? c : new JSONObject();
    }

    String companyName(Object id) {
        JSONObject c = find(companies, "C_Id", id);
        return c != null ? c.optString("C_Name") : "";
    }

    JSONObject agent(Object id) {
        JSONObject a = find(agents, "Agent_ID", id);
        return a != null ? a : new JSONObject();
    }

    JSONObject area(Object id) {
        JSONObject a = find(areas, "AR_ID", id);
        return a != null ? a : new JSONObject();
    }

    JSONObject booking(String cnote) {
        return find(bookings, "ConsignmentNo", cnote);
    }

    int nextId(List<JSONObject> l, String key) {
        return l.stream().mapToInt(o -> o.optInt(key)).max().orElse(0) + 1;
    }

    /** A new DRS (base 3000000), inbound (4000000) or manifest (6000000) with the next number of its kind. */
    Doc newDoc(List<Doc> l, int base, String form, int branchId) {
        Doc d = new Doc();
        d.id = l.size() + 1;
        d.refNo = String.valueOf(base + d.id);
        d.form = form;
        d.branchId = branchId;
        d.time = LocalDateTime.now();
        l.add(d);
        return d;
    }

    Event event(String cnote, LocalDateTime t, String status, int branchId, String refNo, Doc doc) {
        Event e = new Event();
        e.cnote = cnote.trim();
        e.time = t;
        e.status = status;
        e.branchId = branchId;
        e.refNo = refNo == null ? "" : refNo;
        e.doc = doc;
        events.add(e);
        return e;
    }

    Event latest(String cnote) {
        return events.stream().filter(e -> e.cnote.equals(cnote)).max((a, b) -> a.time.compareTo(b.time)).orElse(null);
    }

    /** A one-page PDF showing the given lines, as base64. */
    static String pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL");
        for (String l : lines) text.append(" (").append(l.replaceAll("[()\\\\]", "")).append(") '");
        text.append(" ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> at = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            at.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) b.append(String.format("%010d 00000 n \n", a));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return Base64.getEncoder().encodeToString(b.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Interleaved 2 of 5 barcode of the digits of text, as base64 PNG. */
    static String barcode(String text) {
        String[] p = {"nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn"};
        String d = text.replaceAll("\\D", "");
        if (d.length() % 2 == 1) d = "0" + d;
        StringBuilder bars = new StringBuilder("1010");
        for (int i = 0; i < d.length(); i += 2)
            for (int k = 0; k < 5; k++) {
                bars.append(p[d.charAt(i) - '0'].charAt(k) == 'w' ? "111" : "1");
                bars.append(p[d.charAt(i + 1) - '0'].charAt(k) == 'w' ? "000" : "0");
            }
        bars.append("11101");
        BufferedImage img = new BufferedImage(bars.length() * 2 + 40, 80, BufferedImage.TYPE_BYTE_GRAY);
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < 80; y++) {
                int i = (x - 20) / 2;
                img.getRaster().setSample(x, y, 0, x >= 20 && i < bars.length() && bars.charAt(i) == '1' && y >= 10 && y < 70 ? 0 : 255);
            }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
