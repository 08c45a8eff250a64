// Route table of the replacement server: endpoint path (lower case, under /api/) -> handler computing the answer
// from the Store and the request, in the shapes the app parses (see shared/inventory/api.md).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static stubserver.Store.*;

final class Routes {
    private final Map<String, ReplacementServer.Handler> m;
    private final Store s;
    private final Random random = new Random();

    private Routes(Map<String, ReplacementServer.Handler> m, Store s) {
        this.m = m;
        this.s = s;
    }

    static void register(Map<String, ReplacementServer.Handler> m, Store s) {
        Routes r = new Routes(m, s);
        r.start();
        r.login();
        r.places();
        r.drs();
        r.inbound();
        r.manifests();
        r.tracking();
        r.masters();
        r.pincodes();
        r.bookings();
        r.pending();
        r.statistics();
        r.dispatch();
        r.coCourier();
        r.customers();
    }

    private void on(String path, ReplacementServer.Handler h) {
        m.put(path.toLowerCase(), h);
    }

    /** Creates are retried by the app after a timeout: the same body gets the same answer. */
    private Object once(ReplacementServer.Req r, ReplacementServer.Handler h) throws Exception {
        String key = r.path + "\n" + new String(r.raw, java.nio.charset.StandardCharsets.UTF_8);
        Object done = s.replies.get(key);
        if (done == null) s.replies.put(key, done = h.handle(r));
        return done;
    }

    private static JSONArray created(Doc d) {
        return d == null ? arr(o("Status", 0, "RefNo", "")) : arr(o("Status", 1, "RefNo", d.refNo));
    }

    private static String typeText(String t) {
        return t.isEmpty() ? "" : t.substring(0, 1).toUpperCase() + t.substring(1).toLowerCase();
    }

    private JSONObject placeRow(JSONObject b) {
        return o("BranchId", b.optInt("BranchId"), "BranchName", b.optString("BranchName"));
    }

    private Stream<JSONObject> openBranches() {
        return s.branches.stream().filter(b -> b.optBoolean("Enabled"));
    }

    // ---- start: version, banner, outstation branches (MainSplashActivity) ----
    private void start() {
        on("MobileApi/deliverySkykingVersionNumber", r -> {
            LocalDateTime now = LocalDateTime.now();
            return arr(o("version_number", s.version.optInt("version_number"), "ReleaseType", s.version.optBoolean("ReleaseType"),
                    "ServerDate", s.version.optString("ServerDate", DMY.format(now)), "ServerDateTime", iso(now)));
        });
        on("mobileapi/BannerPic", r -> arr(o("Status", s.banner.optString("Status"), "BannerLink", r.base() + "s3/" + s.banner.optString("Key"))));
        on("MobileApi/GetOutstationBranch", r -> rows(openBranches()
                .filter(b -> b.optInt("BranchId") != r.i("BranchId") && !b.optString("CityID").equals(r.p("cityId"))).map(this::placeRow)));
        on("s3", r -> {
            String key = r.path.substring(r.path.indexOf("/s3/") + 4);
            // Stores PUT and POST bodies as they arrive, with no signature check, unlike S3, which
            // rejects unsigned writes to a private bucket and takes POST uploads as multipart
            // forms, whose framing this keeps in the object.
            if (r.method.equals("PUT") || r.method.equals("POST")) {
                s.s3.put(key, r.raw);
                // The empty answer carries no ETag header, which S3 sends back for each stored
                // object.
                return "";
            }
            // A missing key gives null, which serve turns into a plain-text 404, where S3 answers
            // with an XML NoSuchKey error; a presigned URL's query is ignored, so an expired link
            // still works here, unlike S3, which answers 403.
            return s.s3.get(key);
        });
        // the push notification's default title image (FirebaseMessagingService, flyking.cdn): a plain black square
        on("/notification_logo.png", r -> {
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
            return png.toByteArray();
        });
    }

    // ---- sign-in and session ----
    private JSONObject agentLogin(JSONObject a) {
        JSONObject b = s.branch(a.opt("BranchId"));
        return o("BranchId", a.optString("BranchId"), "Agent_ID", a.optString("Agent_ID"), "AgentName", a.optString("AgentName"),
                "BranchName", b.optString("BranchName"), "C_Name", s.companyName(b.opt("CompanyId")), "AgentCode", a.optString("AgentCode"));
    }

    private void login() {
        on("MobileApi/Login_mobileNew", r -> {
            JSONObject u = find(s.users, "userName", r.p("userName"));
            if (u == null || !u.optString("password").equals(r.p("password"))) return arr(o("Status", 0));
            JSONObject b = s.branch(u.opt("BranchId"));
            if (!b.optBoolean("Enabled")) return arr(o("Status", -1));
            put(u, "LoginStatus", 1);
            return arr(o("Status", 1, "BranchId", b.optInt("BranchId"), "BranchCode", b.optString("BranchCode"), "BranchName", b.optString("BranchName"),
                    "CompanyId", b.optInt("CompanyId"), "CityID", b.optString("CityID"), "CompanyName", s.companyName(b.opt("CompanyId")),
                    "CityName", s.city(b.opt("CityID")).optString("CityName"), "BillingBranchId", b.optInt("BillingBranchId"), "UserTypeId", u.optInt("UserTypeId")));
        });
        on("MobileApi/GetUserLoginstatus", r -> {
            JSONObject u = find(s.users, "userName", r.p("username"));
            return arr(o("LoginStatus", u == null ? 0 : u.optInt("LoginStatus")));
        });
        on("Track/GetAPIKeyValue", r -> s.apiKey);
        on("MobileApi/AgentDetails", r -> {
            JSONObject a = find(s.agents, "AgentCode", r.p("UserName"));
            boolean ok = a != null && a.optString("AgentPassword").equals(r.p("Password"));
            return arr(o("details", ok ? arr(agentLogin(a)) : new JSONArray()));
        });
        on("MobileApi/otpSend", r -> {
            JSONObject a = find(s.agents, "MobileNo", r.p("mobileNo"));
            if (a == null) return "0";
            put(a, "OTP", String.valueOf(100000 + random.nextInt(900000)));
            put(a, "OTPTime", iso(LocalDateTime.now()));
            return "1";
        });
        on("MobileApi/otpVefify", r -> {
            JSONObject a = find(s.agents, "MobileNo", r.p("mobileNo"));
            if (a == null) return new JSONArray();
            JSONObject row = agentLogin(a);
            boolean sent = a.has("OTP");
            put(row, "OTP", a.optString("OTP"));
            put(row, "OTPStatus", !sent ? "" : LocalDateTime.parse(a.optString("OTPTime")).plusMinutes(10).isBefore(LocalDateTime.now()) ? "-1" : "1");
            return arr(row);
        });
    }

    // ---- companies, branches and places the lists and create screens pick from ----
    private void places() {
        on("MobileApi/GetCompany", r -> rows(s.companies.stream().map(c -> o("C_Id", c.optInt("C_Id"), "C_Name", c.optString("C_Name")))));
        on("MobileApi/GetLocalBranch", r -> rows(openBranches()
                .filter(b -> b.optInt("BranchId") != r.i("BranchId") && b.optString("CityID").equals(r.p("cityId"))).map(this::placeRow)));
        on("MobileApi/getDestination_Manifest", r -> rows(openBranches().filter(b -> b.optInt("BranchId") != r.i("branchId")
                && (r.i("compId") == 0 || b.optInt("CompanyId") == r.i("compId"))
                && (r.p("checkManifest").equalsIgnoreCase("LM") ? b.optString("CityID").equals(r.p("cityId"))
                : !r.p("checkManifest").equalsIgnoreCase("OM") || !b.optString("CityID").equals(r.p("cityId")))).map(this::placeRow)));
        on("MobileApi/getActDestination_LocalManifest", r -> rows(s.cities.stream()
                .filter(c -> c.optString("City_ID").equals(r.p("cityId"))).map(c -> o("CITYNAME", c.optString("CityName")))));
        on("MobileApi/getActDestination_OutstationManifest", r -> rows(s.cities.stream() // all cities, or the city of the branch asked for
                .filter(c -> r.p("branchId").isEmpty() || c.optString("City_ID").equals(s.branch(r.p("branchId")).optString("CityID")))
                .map(c -> o("City_ID", c.optString("City_ID"), "CityName", c.optString("CityName")))));
        on("MobileApi/GetAgentAreaDrs", r -> o(
                "tbl_Area", rows(s.areas.stream().filter(a -> a.optInt("BranchId") == r.i("BranchId"))
                        .map(a -> o("AR_ID", a.optInt("AR_ID"), "AreaName", a.optString("AreaName"), "Pincode", a.optString("Pincode")))),
                "tbl_DeliveryBoy", rows(s.agents.stream().filter(a -> a.optInt("BranchId") == r.i("BranchId"))
                        .map(a -> o("Agent_ID", a.optInt("Agent_ID"), "AgentName", a.optString("AgentName"))))));
        on("MobileApi/BranchSearch", r -> rows(openBranches().map(b -> {
            JSONObject c = s.city(b.opt("CityID"));
            String state = find(s.states, "ST_ID", c.opt("ST_ID")).optString("StateName");
            String match = Stream.of(b.optString("BranchName"), c.optString("CityName"), state, b.optString("PinCode"), b.optString("BranchCode"))
                    .filter(v -> v.toUpperCase().contains(r.p("searchitem").toUpperCase())).findFirst().orElse(null);
            String[] nos = b.optString("ContactNo").split(" ");
            return match == null ? null : o("Company", s.companyName(b.opt("CompanyId")), "BranchCompanyName", b.optString("BranchCompanyName"),
                    "BranchIncharge", b.optString("ContactPerson"), "Address", b.optString("Address"), "CityName", c.optString("CityName"), "StateName", state,
                    "Pin", b.optString("PinCode"), "TelNo1", nos[0], "TelNo2", "", "EMail", b.optString("Email"), "Mobile", nos.length > 1 ? nos[1] : "",
                    "MatchedOutput", match, "BranchName", b.optString("BranchName"));
        }).filter(row -> row != null)));
        on("branchdetails", r -> {
            JSONObject b = find(s.branches, "BranchId", r.path.substring(r.path.lastIndexOf('/') + 1));
            return arr(o("Details", b == null ? new JSONArray() : arr(o("companyName", s.companyName(b.opt("CompanyId")),
                    "branchName", b.optString("BranchName"), "branchAddress", b.optString("Address"), "cityName", s.city(b.opt("CityID")).optString("CityName"),
                    "PinCode", b.optString("PinCode"), "contactNo", b.optString("ContactNo"), "email", b.optString("Email")))));
        });
    }

    // ---- DRS: create/append, lists, delivery updates, POD and signatures ----
    private JSONObject drsRow(Doc d) {
        JSONObject area = s.area(d.otherId);
        return o("Dr_Id", String.valueOf(d.id), "Ref_no", d.refNo, "extra", EXTRA.format(d.time), "Area_id", d.otherId,
                "AreaName", area.optString("AreaName"), "Pincode", area.optString("Pincode"), "Count", d.lines.size(), "Emp_Id", d.agentId,
                "AgentName", s.agent(d.agentId).optString("AgentName"), "ConsignmentNo", d.lines.stream().map(l -> l.cnote).collect(Collectors.joining(",")),
                "barCode", barcode(d.refNo), "Status", d.lines.stream().allMatch(l -> l.status != 0) ? 1 : 0);
    }

    private static String drsStatus(int status) {
        return status == 1 ? "Delivered" : status == 2 ? "Un-Delivered" : "Out For Delivery";
    }

    private void drs() {
        on("MobileApi/DRS_Insert_New", r -> once(r, q -> {
            JSONObject b = q.body;
            List<JSONObject> cs = list(b, "consignments");
            boolean append = b.optInt("flag") == 1;
            Doc d = append ? doc(s.drs, q.p("Ref_no")) : null;
            if (cs.isEmpty() || append && d == null) return created(null);
            if (!append) {
                d = s.newDoc(s.drs, 3000000, "DM", b.optInt("branchId"));
                d.companyId = b.optInt("CompanyId");
                d.otherId = b.optInt("Area_Id");
                d.agentId = b.optInt("deliveryboy");
                d.time = time(b.optString("Date"), "dd-MM-yyyy HH:mm:ss");
            }
            for (JSONObject c : cs) {
                if (d.line(c.optString("cnoteNo")) != null) continue;
                Line l = new Line(c.optString("cnoteNo"));
                l.receiver = c.optString("recivername");
                l.weight = c.optString("weight", "0.02");
                l.pieces = Math.max(1, (int) c.optDouble("pieces", 1));
                l.time = append ? LocalDateTime.now() : d.time;
                d.lines.add(l);
                s.event(l.cnote, l.time, "Out For Delivery", d.branchId, d.refNo, d);
            }
            return created(d);
        }));
        on("MobileApi/Authentication_mobile_barcode", r -> arr(o("Home_", rows(s.drs.stream()
                .filter(d -> d.branchId == r.i("Branch_id") && (r.i("Emp_Id") == 0 || d.agentId == r.i("Emp_Id")) && inRange(d.time, r.p("startdate"), r.p("enddate")))
                .sorted(Comparator.comparing((Doc d) -> d.time).reversed()).map(this::drsRow)))));
        on("MobileApi/FetchCn_drsupdate", r -> {
            Doc d = doc(s.drs, r.p("Ref_DR_Id"));
            return arr(o("Consignment", d == null ? new JSONArray() : rows(d.lines.stream().map(l -> o("Cnote", l.cnote, "DeliverStatus", l.status,
                    "DeliveryDate", iso(l.updated), "RefDate", iso(d.time), "UndeliveredReason", l.reason)))));
        });
        on("MobileApi/GetResult", r -> rows(s.reasons.stream().map(x -> o("Id", x.optInt("Id"), "Undelivered_Reason", x.optString("Undelivered_Reason")))));
        on("MobileApi/DRS_Update_V12", r -> {
            Doc d = doc(s.drs, r.p("DRSno"));
            if (d == null) return arr(o("Status", 0));
            if (r.body.optInt("flag") == 1) {
                List<JSONObject> files = list(r.body, "ScanCopyName");
                if (files.isEmpty()) return arr(o("Status", 0));
                d.scanCopy = files.get(files.size() - 1).optString("ImageName");
                return arr(o("Status", 1));
            }
            for (JSONObject c : list(r.body, "CNoteDetails")) {
                Line l = d.line(c.optString("CnoteNo"));
                if (l == null) continue;
                boolean ok = c.optString("DeliverStatus").equalsIgnoreCase("Delivered");
                l.status = ok ? 1 : 2;
                l.updated = time(c.optString("backDate"), "dd-MM-yyyy HH:mm:ss");
                l.reason = ok ? "" : c.optString("Reason");
                l.remark = c.optString("Remarks");
                s.event(l.cnote, l.updated, drsStatus(l.status), d.branchId, d.refNo, d);
            }
            return arr(o("Status", 1));
        });
        on("MobileApi/GetAllFileOfDRS", r -> {
            Doc d = doc(s.drs, r.p("refNo"));
            return d == null || d.scanCopy.isEmpty() ? new JSONArray() : arr(o("DRS_ScanCopy", d.scanCopy));
        });
        on("MobileApi/DeletePOD", r -> {
            Doc d = doc(s.drs, r.p("RefNo"));
            if (d == null || d.scanCopy.isEmpty()) return "0";
            d.scanCopy = "";
            return "1";
        });
        on("MobileApi/DrsdashboardByAgent", r -> rows(s.drs.stream()
                .filter(d -> d.branchId == r.i("branchid") && d.agentId == r.i("agentid") && inRange(d.time, r.p("sdate"), r.p("edate")))
                .flatMap(d -> d.lines.stream().map(l -> {
                    JSONObject area = s.area(d.otherId);
                    return o("ConsignmentNo", l.cnote, "RefNo", d.refNo, "AreaId", String.valueOf(d.otherId), "AreaName", area.optString("AreaName"),
                            "Pincode", area.optString("Pincode"), "Date", iso(d.time), "Time", HMS.format(d.time), "LatestStatus", drsStatus(l.status),
                            "LatestStatusTypeId", l.status == 2 ? -1 : l.status, "DRSId", d.id, "DRSUpdateDate", l.updated == null ? null : iso(l.updated),
                            "DRSUpdateTime", l.updated == null ? null : HMS.format(l.updated), "Reason", l.reason,
                            "SignatureStatusId", !l.signature.isEmpty() ? 1 : !d.scanCopy.isEmpty() ? 2 : 0, "ReceiverMobileNo", l.mobile,
                            "ReceiverName", l.recBy, "SignatureName", l.signature, "BarCodePDF", barcode(l.cnote));
                }))));
        on("MobileApi/signatureIUDeliveryboy", r -> {
            Doc d = doc(s.drs, r.p("drsId"));
            if (d == null) d = doc(s.drs, r.p("refNo"));
            Line l = d == null ? null : d.line(r.p("consignmentNo"));
            if (l == null) return "0";
            l.recBy = r.p("receiverName");
            l.mobile = r.p("ReceiverMobileNo");
            l.signature = r.p("drsSignature");
            return "1";
        });
        on("MobileApi/fetchSignaturePOD", r -> {
            Doc d = doc(s.drs, r.p("refNo"));
            Line l = d == null ? null : d.line(r.p("cNo"));
            return l == null || l.signature.isEmpty() ? new JSONArray() : arr(o("Signature_POD", l.signature, "ReceiverName", l.recBy));
        });
        on("MobileApi/TrackDRSPopup", r -> {
            Doc d = doc(s.drs, r.p("RefNo"));
            return d == null ? new JSONArray() : rows(d.lines.stream().map(l -> o("RefNo", d.refNo, "AreaName", s.area(d.otherId).optString("AreaName"),
                    "Total", String.valueOf(d.lines.size()), "AgentName", s.agent(d.agentId).optString("AgentName"), "Ref_date", DMY.format(d.time),
                    "Ref_time", HMS.format(d.time), "Date_Deliver", l.updated == null ? "" : DMY.format(l.updated),
                    "Updated_time", l.updated == null ? "" : HMS.format(l.updated), "Cnote", l.cnote, "Weight", l.weight,
                    "Status", l.status == 1 ? "Y" : "N", "RecBy", l.recBy, "Reason", l.reason)));
        });
    }

    // ---- inbound ----
    private void inbound() {
        on("MobileApi/InsertInboundMobile_New", r -> once(r, q -> {
            JSONObject b = q.body;
            List<JSONObject> cs = list(b, "InboundConsignments");
            if (cs.isEmpty()) return created(null);
            Doc d = s.newDoc(s.inbounds, 4000000, b.optString("Form_Type", "LI"), b.optInt("Branch_id"));
            d.companyId = b.optInt("Company_Id");
            d.otherId = b.optInt("Lc_ID");
            d.loadType = b.optString("L_type");
            d.time = time(b.optString("ref_Date") + " " + b.optString("Ref_time"), "dd/MM/yyyy HH:mm:ss");
            for (JSONObject c : cs) {
                if (d.line(c.optString("Cnote")) != null) continue;
                Line l = new Line(c.optString("Cnote"));
                l.type = c.optString("D_type");
                l.weight = c.optString("Weight");
                l.pieces = Math.max(1, (int) c.optDouble("No_pcs", 1));
                l.remark = c.optString("Remark");
                l.time = d.time;
                d.lines.add(l);
                s.event(l.cnote, d.time, "Received From " + s.branchName(d.otherId), d.branchId, d.refNo, d);
                for (Doc mf : s.manifests)
                    if (mf.otherId == d.branchId && mf.line(l.cnote) != null && mf.line(l.cnote).received == null) mf.line(l.cnote).received = d.time;
            }
            return created(d);
        }));
        on("MobileApi/BindGrid_inbounddash_New", r -> rows(s.inbounds.stream()
                .filter(d -> d.branchId == r.i("BrId") && d.form.equals(r.i("flag") == 1 ? "OI" : "LI") && inRange(d.time, r.p("startdate"), r.p("enddate")))
                .sorted(Comparator.comparing((Doc d) -> d.time).reversed())
                .map(d -> o("CompanyName", s.companyName(d.companyId), "RefNo", d.refNo, "Origin", s.branchName(d.otherId), "Total", d.lines.size(),
                        "RefDate", iso(d.time), "Time", HMS.format(d.time)))));
        on("MobileApi/BindInbounddetails", r -> {
            Doc d = doc(s.inbounds, r.p("refno"));
            return d == null ? new JSONArray() : rows(d.lines.stream().map(l -> o("Cnote", l.cnote, "Weight", l.weight,
                    "CityName", s.city(s.branch(d.otherId).opt("CityID")).optString("CityName"), "D_Type", l.type, "Ref_time", HMS.format(d.time), "No_pcs", l.pieces)));
        });
        on("MobileApi/TrackInboundPopup", r -> {
            Doc d = doc(s.inbounds, r.p("RefNo"));
            return d == null ? new JSONArray() : rows(d.lines.stream().map(l -> o("ConsignmentNo", l.cnote, "Date", DMY.format(d.time), "Time", HMS.format(d.time),
                    "Ref_date", DMY.format(d.time), "Destination", s.branchName(d.branchId), "Origin", s.branchName(d.otherId), "Weight", l.weight,
                    "No_pcs", String.valueOf(l.pieces), "D_type", l.type, "L_Type", d.loadType)));
        });
    }

    // ---- manifests (LM local, OM outstation, PM parcel) ----
    private Object saveManifest(ReplacementServer.Req q, String form) {
        JSONObject b = q.body;
        List<JSONObject> cs = list(b, "ManifestDataValue");
        String ref = b.optString("manifestRefNo").trim();
        Doc d = ref.isEmpty() ? null : doc(s.manifests, ref);
        if (cs.isEmpty() || !ref.isEmpty() && d == null) return created(null);
        if (d == null) {
            d = s.newDoc(s.manifests, 6000000, form, b.optInt("branchId"));
            JSONObject c = find(s.companies, "C_Name", b.optString("company"));
            d.companyId = c == null ? s.branch(d.branchId).optInt("CompanyId") : c.optInt("C_Id");
            d.otherId = b.optInt("destinationValue");
            d.type = b.optString("type");
            d.mode = b.optString("mode");
            d.loadType = b.optString("loadType");
            d.remark = b.optString("remarksData");
            d.time = time(b.optString("date") + " " + b.optString("time"), "dd/MM/yyyy HH:mm:ss");
        }
        for (JSONObject c : cs) {
            if (d.line(c.optString("Cnote")) != null) continue;
            Line l = new Line(c.optString("Cnote"));
            l.weight = c.optString("weight");
            l.remark = c.optString("remarks");
            l.pieces = Math.max(1, c.optInt("noOfPices", 1));
            l.actDest = c.optString("actualDestination");
            l.actDestId = c.optString("actualDestinationId");
            l.type = typeText(d.type);
            l.time = ref.isEmpty() ? d.time : LocalDateTime.now();
            d.lines.add(l);
            s.event(l.cnote, l.time, "FORWARDED TO " + s.branchName(d.otherId), d.branchId, d.refNo, d);
        }
        return created(d);
    }

    private static String weight(Doc d) {
        return String.format("%.3f", d.lines.stream().mapToDouble(l -> {
            try {
                return Double.parseDouble(l.weight);
            } catch (NumberFormatException e) {
                return 0;
            }
        }).sum());
    }

    private void manifests() {
        on("MobileApi/SaveLocalManifest_New", r -> once(r, q -> saveManifest(q, "LM")));
        on("MobileApi/SaveParcelManifest_New", r -> once(r, q -> saveManifest(q, q.body.optString("FormType", "OM"))));
        on("MobileApi/BindGrid_New", r -> rows(s.manifests.stream()
                .filter(d -> d.branchId == r.i("BrId") && d.form.equals(new String[]{"LM", "OM", "PM"}[Math.min(2, Math.max(0, r.i("sta")))])
                        && inRange(d.time, r.p("startdate"), r.p("enddate")))
                .sorted(Comparator.comparing((Doc d) -> d.time).reversed())
                .map(d -> o("CompanyName", s.companyName(d.companyId), "RefNo", d.refNo, "Destination", s.branchName(d.otherId), "Remark", d.remark,
                        "Time", HMS.format(d.time), "Total", d.lines.size(), "DestinationId", d.otherId, "RefDate", iso(d.time), "ManifestId", String.valueOf(d.id),
                        "IsBagged", d.bagged ? "1" : "0", "Weight", weight(d), "D_Type", typeText(d.type), "PrintFlag", d.printed))));
        on("MobileApi/PrintFlag", r -> {
            Doc d = doc(s.manifests, r.p("refNo"));
            if (d != null) d.printed = true;
            return d == null ? "0" : "1";
        });
        on("MobileApi/GetDataForUpdate", r -> {
            Doc d = doc(s.manifests, r.p("ref_no"));
            return d == null ? new JSONArray() : rows(d.lines.stream().map(l -> o("Time", HMS.format(l.time), "Consignment", l.cnote,
                    "Status", l.received == null ? "NO" : "YES", "Weight", l.weight, "Remark", l.remark, "Pieces", l.pieces, "Type", l.type,
                    "CityName", l.actDest, "DS_ID", l.actDestId)));
        });
        on("MobileApi/TrackManifestPopup", r -> {
            Doc d = doc(s.manifests, r.p("RefNo"));
            return d == null ? new JSONArray() : rows(d.lines.stream().map(l -> {
                Event e = s.latest(l.cnote);
                return o("Ref_no", d.refNo, "Destination", s.branchName(d.otherId), "Total", String.valueOf(d.lines.size()), "Mode", d.form,
                        "Trans_Mode", d.mode.isEmpty() ? null : d.mode, "Type", typeText(d.type), "Load_Type", d.loadType, "Consignment", l.cnote,
                        "Weight", l.weight, "ReceivedDate", l.received == null ? "" : DMY.format(l.received), "Pieces", String.valueOf(l.pieces),
                        "LatestStatus", e == null ? "" : e.status, "LatestStatusDatetime", e == null ? "" : iso(e.time));
            }));
        });
        on("values/TrackManifestLatestStatus", r -> {
            Doc d = doc(s.manifests, r.p("RefNo"));
            return d == null ? new JSONArray() : rows(d.lines.stream().map(l -> {
                Event e = s.latest(l.cnote);
                return o("Consignment", l.cnote, "Weight", l.weight, "CityName", l.actDest, "Type", l.type, "Date", DMY.format(l.time),
                        "Time", HMS.format(l.time), "Remark", l.remark, "Status", l.received == null ? "NO" : "YES",
                        "ReceivedDate", l.received == null ? "" : DMY.format(l.received), "LatestStatusDatetime", e == null ? "" : iso(e.time),
                        "LatestStatus", e == null ? "" : e.status, "Pieces", String.valueOf(l.pieces), "City_id", l.actDestId);
            }));
        });
        on("MobileApi/barcodeGenerator", r -> barcode(r.p("refNo")));
    }

    // ---- tracking ----
    private void tracking() {
        on("Track/ConsignmentMTrack_Mobile_AuthNew", r -> rows(s.events.stream().filter(e -> e.cnote.equals(r.p("cnote")))
                .sorted(Comparator.comparing(e -> e.time)).map(e -> {
                    boolean done = e.status.equals("Delivered") && e.doc != null;
                    Line l = done ? e.doc.line(e.cnote) : null;
                    String pod = !done ? "" : !e.doc.scanCopy.isEmpty() ? "POD" : l != null && !l.signature.isEmpty() ? "Signature" : "";
                    JSONObject bk = e.status.equals("Consignment Booked") ? s.booking(e.cnote) : null;
                    return o("DateTime", TRACK.format(e.time), "Location", s.branchName(e.branchId), "Status", e.status, "Statusflag", pod.equals("POD") ? "1" : "0",
                            "RefNo", e.refNo, "ShowPOD", pod, "CNote", e.cnote, "branchID", String.valueOf(e.branchId), "locationID", String.valueOf(e.branchId),
                            "BookingImage", bk == null ? "" : bk.optString("BookingImage"));
                })));
        on("MobileApi/GetConsignmentNo_IssueBranch", r -> {
            JSONObject st = find(s.stock, "Cnote", r.p("cnote"));
            return arr(st == null ? o("ConsignmentIssueStatus", "Consignment not issued to any branch", "BranchId", "0")
                    : o("ConsignmentIssueStatus", "Issued to " + s.branch(st.opt("BranchId")).optString("BranchCompanyName"), "BranchId", st.optString("BranchId")));
        });
        on("MobileApi/Alert_android", r -> {
            boolean dup = s.alerts.stream().anyMatch(a -> a.optString("ConsignmentNo").equals(r.p("ConsignmentNo")) && a.optString("MobileNo").equals(r.p("MobileNo")));
            if (!dup) s.alerts.add(r.body);
            return arr(o("Status", dup ? 1 : 0));
        });
    }

    // ---- branch and place lists, delivery areas, employees (agents) ----
    private JSONObject branchRow(JSONObject b) {
        return o("BranchId", b.optString("BranchId"), "BranchCode", b.optString("BranchCode"), "BranchCompanyName", b.optString("BranchCompanyName"));
    }

    private Stream<JSONObject> cityRows() {
        return s.cities.stream().map(c -> o("City_ID", c.optString("City_ID"), "CityName", c.optString("CityName")));
    }

    private void masters() {
        on("Pincode_API/Bindbranchstate", r -> rows(openBranches().map(b -> o("BranchId", b.optInt("BranchId"), "BranchName", b.optString("BranchName"),
                "BranchCompanyName", b.optString("BranchCompanyName")))));
        on("MobileApi/Branch_CityMobile", r -> rows(openBranches().filter(b -> r.i("City_Id") == 0 || b.optInt("CityID") == r.i("City_Id"))
                .map(b -> o("BranchId", b.optString("BranchId"), "BranchCompanyName", b.optString("BranchCompanyName")))));
        on("custom/BindBranchName", r -> rows(openBranches().map(this::branchRow)));
        on("BranchDashboard_Api/DashGridBranch", r -> rows(openBranches().map(this::branchRow)));
        on("values/dtGetStateCity", r -> r.i("StateID") == 0
                ? rows(s.states.stream().map(x -> o("ST_ID", x.optString("ST_ID"), "StateName", x.optString("StateName"))))
                : rows(s.cities.stream().filter(c -> c.optInt("ST_ID") == r.i("StateID")).map(c -> o("City_ID", c.optString("City_ID"), "CityName", c.optString("CityName")))));
        on("MobileApi/bindCityForAll", r -> rows(cityRows()));
        on("MobileApi/BindCityStateName", r -> rows(s.cities.stream().map(c -> o("CityStateName",
                c.optString("CityName") + ", " + find(s.states, "ST_ID", c.opt("ST_ID")).optString("StateName")))));
        on("DeliveryMaster_Api/BindGrid", r -> rows(s.areas.stream().filter(a -> a.optInt("BranchId") == r.i("bid")).map(a -> {
            JSONObject b = s.branch(a.opt("BranchId"));
            return o("AR_ID", a.optInt("AR_ID"), "CityName", s.city(b.opt("CityID")).optString("CityName"), "PinCode", a.optString("Pincode"),
                    "AreaName", a.optString("AreaName"), "BranchName", b.optString("BranchName"));
        })));
        on("DeliveryMaster_Api/SaveButton", r -> {
            boolean edit = r.p("status").equalsIgnoreCase("Edit");
            JSONObject old = edit ? s.areas.stream().filter(a -> a.optInt("BranchId") == r.i("bid") && a.optString("AreaName").equalsIgnoreCase(r.p("oldAreaName"))).findFirst().orElse(null) : null;
            boolean taken = s.areas.stream().anyMatch(a -> a != old && a.optInt("BranchId") == r.i("bid") && a.optString("AreaName").equalsIgnoreCase(r.p("areaName")));
            if (taken || edit && old == null || r.p("areaName").isEmpty() || !r.p("pinCode").matches("\\d{6}")) return "0";
            JSONObject a = old != null ? old : o("AR_ID", s.nextId(s.areas, "AR_ID"), "BranchId", r.i("bid"));
            put(a, "AreaName", r.p("areaName").toUpperCase());
            put(a, "Pincode", r.p("pinCode"));
            if (old == null) s.areas.add(a);
            return "1";
        });
        on("values/BindEmployeeDetails", r -> rows(s.agents.stream().filter(a -> a.optInt("BranchId") == r.i("bid"))
                .map(a -> o("Agent_ID", a.optInt("Agent_ID"), "AgentName", a.optString("AgentName"), "Address", a.optString("Address"), "MobileNo", a.optString("MobileNo"),
                        "AgentCode", a.optString("AgentCode"), "AgentPassword", a.optString("AgentPassword"), "POSUser", a.optInt("POSUser")))));
        on("values/EmployeeIdGenerate", r -> String.valueOf(s.nextId(s.agents, "Agent_ID")));
        on("MobileApi/CheckEmployee", r -> s.agents.stream().anyMatch(a -> a.optInt("BranchId") == r.i("BranchId") && a.optString("AgentName").equalsIgnoreCase(r.p("agentName"))) ? "-1"
                : find(s.agents, "MobileNo", r.p("mobilenNo")) != null ? "-2" : "0");
        on("mobileapi/SaveEmployeeData", r -> {
            boolean insert = r.p("Status").equalsIgnoreCase("INSERT");
            JSONObject a = insert ? null : find(s.agents, "Agent_ID", r.i("AgentId"));
            JSONObject sameName = s.agents.stream().filter(x -> x.optInt("BranchId") == r.i("BranchId") && x.optString("AgentName").equalsIgnoreCase(r.p("Name"))).findFirst().orElse(null);
            JSONObject sameMobile = find(s.agents, "MobileNo", r.p("MobileNo"));
            if (!insert && a == null || sameName != null && sameName != a || sameMobile != null && sameMobile != a || !r.p("MobileNo").matches("\\d{10}")) return "1";
            if (a == null) {
                int id = Math.max(r.i("AgentId"), s.nextId(s.agents, "Agent_ID"));
                s.agents.add(a = o("Agent_ID", id, "AgentCode", "AG" + id, "BranchId", r.i("BranchId"), "POSUser", 0));
            }
            put(a, "AgentName", r.p("Name").toUpperCase());
            put(a, "Address", r.p("Address"));
            put(a, "MobileNo", r.p("MobileNo"));
            put(a, "AgentPassword", r.p("Password"));
            return "0";
        });
    }

    // ---- pincode service master ----
    private static final String[] LEVELS = {"SameDay", "AlternateDay", "WeeklyOnce", "WeeklyTwice", "NoService"};

    private String servers(JSONObject pin, String level, int onlyBranch) {
        return s.services.stream().filter(v -> v.optInt("AIPC_Id") == pin.optInt("AIPC_Id") && v.optString("Level").equals(level) && (onlyBranch == 0 || v.optInt("BranchId") == onlyBranch))
                .map(v -> v.optString("BranchId")).collect(Collectors.joining(","));
    }

    private JSONObject pinRow(JSONObject pin, int onlyBranch) {
        JSONObject row = o("Pincode", pin.optString("AIPC_Pincode"), "AreaName", pin.optString("AIPC_OfficeName"), "DistrictName", pin.optString("AIPC_DistrictName"),
                "StateName", pin.optString("AIPC_StateName"));
        for (String l : LEVELS) {
            String ids = servers(pin, l, onlyBranch);
            put(row, "Is" + l + "_BranchId", ids);
            put(row, l, ids.isEmpty() ? "NO" : l.equals("NoService") ? "NS" : "YES");
        }
        return row;
    }

    private boolean serves(JSONObject pin, int branchId) {
        return s.services.stream().anyMatch(v -> v.optInt("AIPC_Id") == pin.optInt("AIPC_Id") && v.optInt("BranchId") == branchId);
    }

    private JSONArray branchContacts(String ids) {
        return rows(Stream.of(ids.split(",")).filter(i -> !i.trim().isEmpty()).map(s::branch).filter(b -> b.has("BranchId")).map(b -> {
            JSONObject c = s.city(b.opt("CityID"));
            return o("BranchName", b.optString("BranchCompanyName"), "Address", b.optString("Address"), "ContactNo", b.optString("ContactNo"),
                    "ContactPerson", b.optString("ContactPerson"), "StateName", find(s.states, "ST_ID", c.opt("ST_ID")).optString("StateName"), "CityName", c.optString("CityName"));
        }));
    }

    /** A branch by display or short name; a query cut at its first raw space (JDK HTTP clients send spaces unencoded) still finds it by that first word. */
    private JSONObject branchByName(String name) {
        String n = name.trim();
        List<JSONObject> hits = s.branches.stream().filter(b -> b.optString("BranchCompanyName").equalsIgnoreCase(n) || b.optString("BranchName").equalsIgnoreCase(n)).collect(Collectors.toList());
        if (hits.isEmpty() && !n.isEmpty())
            hits = s.branches.stream().filter(b -> b.optString("BranchCompanyName").toUpperCase().startsWith(n.toUpperCase() + " ")).collect(Collectors.toList());
        return hits.size() == 1 ? hits.get(0) : new JSONObject();
    }

    private void pincodes() {
        on("MobileApi/pincodeDashboard", r -> {
            int type = r.i("type"), br = r.i("branchId");
            String name = r.p("typeName");
            return rows(s.pincodes.stream().filter(p -> type == 3 ? serves(p, br) : type == 2 ? p.optString("AIPC_DistrictName").equalsIgnoreCase(name)
                    : type == 1 ? p.optString("AIPC_StateName").equalsIgnoreCase(name) : p.optString("AIPC_Pincode").equals(name)).map(p -> pinRow(p, 0)));
        });
        on("MobileApi/BindGrid_pincode", r -> rows(s.pincodes.stream().filter(p -> p.optString("AIPC_Pincode").startsWith(r.p("searchitem"))
                || p.optString("AIPC_OfficeName").toUpperCase().contains(r.p("searchitem").toUpperCase())).map(p -> pinRow(p, 0))));
        ReplacementServer.Handler contacts = r -> branchContacts(String.join(",", r.p("same"), r.p("alter"), r.p("once"), r.p("twice"), r.p("noservice")));
        on("MobileApi/pincodeBranchbind", contacts);
        on("MobileApi/BindDetails", contacts);
        on("values/GetDataForTableNew", r -> rows(s.pincodes.stream().filter(p -> p.optString("AIPC_Pincode").equals(r.p("pincode")))
                .map(p -> o("AIPC_Id", p.optInt("AIPC_Id"), "AIPC_OfficeName", p.optString("AIPC_OfficeName"), "AIPC_DistrictName", p.optString("AIPC_DistrictName"),
                        "AIPC_StateName", p.optString("AIPC_StateName")))));
        on("Pincode_API/BindPincode", r -> {
            JSONObject b = branchByName(r.p("areaName"));
            String state = find(s.states, "ST_ID", s.city(b.opt("CityID")).opt("ST_ID")) == null ? "" : find(s.states, "ST_ID", s.city(b.opt("CityID")).opt("ST_ID")).optString("StateName");
            return rows(s.pincodes.stream().filter(p -> state.isEmpty() || p.optString("AIPC_StateName").equalsIgnoreCase(state))
                    .map(p -> p.optString("AIPC_Pincode")).distinct().map(p -> o("AIPC_Pincode", p)));
        });
        on("Pincode_API/BindPincodeGrid", r -> {
            int br = branchByName(r.p("BranchName")).optInt("BranchId");
            List<JSONObject> areas = s.pincodes.stream().filter(p -> p.optString("AIPC_Pincode").equals(r.p("Pincode"))).collect(Collectors.toList());
            return areas.stream().noneMatch(p -> serves(p, br)) ? new JSONArray() : rows(areas.stream().map(p -> {
                JSONObject row = o("AIPC_Id", p.optInt("AIPC_Id"), "AIPC_OfficeName", p.optString("AIPC_OfficeName"), "AIPC_DistrictName", p.optString("AIPC_DistrictName"),
                        "AIPC_StateName", p.optString("AIPC_StateName"));
                for (String l : LEVELS) put(row, "SRV_Is" + l, !servers(p, l, br).isEmpty());
                return row;
            }));
        });
        on("MobileApi/SavePinCodeMaster", r -> {
            int br = branchByName(r.p("Branchname")).optInt("BranchId");
            if (br == 0) return "0";
            for (JSONObject row : list(r.body, "demoTable")) {
                int id = row.optInt("DZP_RefAIPC_Id");
                s.services.removeIf(v -> v.optInt("AIPC_Id") == id && v.optInt("BranchId") == br);
                for (String l : LEVELS) if (row.optString("SRV_Is" + l).equals("1")) s.services.add(o("AIPC_Id", id, "BranchId", br, "Level", l));
            }
            return "1";
        });
        on("MobileApi/getBranchWisePincode", r -> {
            JSONObject b = branchByName(r.p("bname"));
            int br = b.optInt("BranchId");
            JSONObject c = s.city(b.opt("CityID"));
            return rows(s.pincodes.stream().filter(p -> serves(p, br)).map(p -> p.optString("AIPC_Pincode")).distinct().map(pin -> {
                List<JSONObject> areas = s.pincodes.stream().filter(p -> p.optString("AIPC_Pincode").equals(pin)).collect(Collectors.toList());
                long served = areas.stream().filter(p -> serves(p, br) && servers(p, "NoService", br).isEmpty()).count();
                return o("Pincode", pin, "BranchId", br, "BranchName", b.optString("BranchCompanyName"), "CityName", c.optString("CityName"),
                        "StateName", find(s.states, "ST_ID", c.opt("ST_ID")).optString("StateName"), "StatusFlag", served == 0 ? 0 : served < areas.size() ? 1 : 2);
            }));
        });
        on("MobileApi/pinCodewIseArea", r -> rows(s.pincodes.stream().filter(p -> p.optString("AIPC_Pincode").equals(r.p("pincode"))).map(p -> pinRow(p, r.i("bid")))));
    }

    // ---- booking, booking images, stock issue ----
    private static final String[] MODES = {"", "OTC", "OBC", "SURFACE", "OTHERS"};

    private LocalDateTime bookedAt(JSONObject b) {
        return LocalDateTime.parse(b.optString("Time"));
    }

    private void bookings() {
        on("MobileApi/CheckIssue", r -> {
            JSONObject st = find(s.stock, "Cnote", r.p("CNo"));
            return st == null ? "0" : st.optInt("BranchId") != r.i("BranchId") ? "2" : s.booking(r.p("CNo")) != null ? "3" : "1";
        });
        on("MobileApi/cnoteBokkingDeatils", r -> rows(list(r.body, "cnoteTable").stream().map(c -> s.booking(c.optString("cnoteNo"))).filter(b -> b != null)
                .map(b -> o("ConsignmentNo", b.optString("ConsignmentNo"), "BookingDate", DMY.format(bookedAt(b)), "BookingBranch", s.branch(b.opt("BranchId")).optString("BranchCompanyName"),
                        "BookingType", b.optInt("ConsignmentType") == 2 ? "Parcel" : "Document", "CustomerName", b.optString("CustomerName"), "BookingWeight", b.optString("Weight"),
                        "BookingAmount", b.optString("Amount", "0"), "BookingDestination", b.optString("DestinationCityState"), "Remarks", b.optString("Remarks"), "ReIssueDate", null))));
        on("MobileApi/GetAllShipmentBookingImage", r -> rows(s.bookings.stream()
                .filter(b -> (r.i("branchId") == 0 || b.optInt("BranchId") == r.i("branchId")) && inRange(bookedAt(b), r.p("sdate"), r.p("edate")))
                .sorted(Comparator.comparing(this::bookedAt).reversed())
                .map(b -> o("Id", b.optInt("Id"), "BranchId", b.optInt("BranchId"), "BookingDate", DMY.format(bookedAt(b)), "ConsignmentNo", b.optString("ConsignmentNo"),
                        "Origin", b.optString("Origin", s.city(s.branch(b.opt("BranchId")).opt("CityID")).optString("CityName")), "Destination", b.optString("DestinationCityState"),
                        "Weight", b.optDouble("Weight", 0), "TransitModeId", b.optInt("TransitMode"), "TransitMode", MODES[Math.max(0, Math.min(4, b.optInt("TransitMode")))],
                        "ConsignmentTypeId", b.optInt("ConsignmentType"), "ConsignmentType", b.optInt("ConsignmentType") == 2 ? "Parcel" : "Document",
                        "ConsignmentValue", b.optDouble("ConsignmentValue", 0), "Remarks", b.optString("Remarks"), "BookingImage", b.optString("BookingImage"),
                        "CreatedBy", b.optString("CreatedBy"), "CreatedOn", b.optString("Time"), "ModifiedBy", b.optString("ModifiedBy"), "ModifiedOn", b.optString("ModifiedOn"),
                        "DeliveryType", b.optString("DeliveryType")))));
        on("MobileApi/BookingImage_Insert_New", r -> {
            JSONObject q = r.body, b;
            if (q.optString("Operator").equalsIgnoreCase("UPDATE")) {
                b = find(s.bookings, "Id", q.optInt("bintId"));
                if (b == null) return "0";
                put(b, "ModifiedBy", q.optString("CreatedBy"));
                put(b, "ModifiedOn", iso(LocalDateTime.now()));
            } else {
                if (s.booking(q.optString("ConsignmentNo")) != null || find(s.stock, "Cnote", q.optString("ConsignmentNo")) == null) return "0";
                LocalDateTime t = day(q.optString("Datetime")) == null ? LocalDateTime.now() : day(q.optString("Datetime")).atTime(java.time.LocalTime.now());
                s.bookings.add(b = o("Id", s.nextId(s.bookings, "Id"), "ConsignmentNo", q.optString("ConsignmentNo").trim(), "BranchId", q.optInt("BranchID"), "Time", iso(t),
                        "CreatedBy", q.optString("CreatedBy"), "Origin", q.optString("Origin"), "BookingImage", q.optString("CnoteBookingImage")));
                s.event(b.optString("ConsignmentNo"), t, "Consignment Booked", b.optInt("BranchId"), null, null);
            }
            for (String k : new String[]{"DestinationCityState", "TransitMode", "ConsignmentType", "ConsignmentValue", "Remarks", "Weight", "DeliveryType"}) put(b, k, q.opt(k));
            if (!q.optString("CnoteBookingImage").isEmpty()) put(b, "BookingImage", q.optString("CnoteBookingImage"));
            return b.optString("Id");
        });
    }

    // ---- pending / returned consignments ----
    private void pending() {
        on("MobileApi/pendingCNReasonBind", r -> rows(s.pendingReasons.stream().map(x -> o("PCR_Id", x.optInt("PCR_Id"), "PCR_Name", x.optString("PCR_Name")))));
        on("MobileApi/pendingCNBindGrid", r -> rows(s.pendings.stream().filter(x -> x.optInt("branchId") == r.i("branchId")
                        && inRange(time(x.optString("RefDateTime"), "dd-MM-yyyy HH:mm:ss"), r.p("date1"), r.p("date2")))
                .map(x -> o("Id", x.optString("Id"), "Cnote", x.optString("Cnote"), "Reason", find(s.pendingReasons, "PCR_Id", x.opt("PCR_Id")).optString("PCR_Name"),
                        "Remarks", x.optString("Remarks"), "RefDateTime", x.optString("RefDateTime"), "ReturnType", x.optString("ReturnType")))));
        on("MobileApi/pendingCNoCheck", r -> s.pendings.stream().anyMatch(x -> x.optInt("branchId") == r.i("branchId") && x.optString("Cnote").equals(r.p("cnoteNo"))
                && x.optString("RefDateTime").startsWith(r.p("date"))) ? "1" : "0");
        on("MobileApi/pendingCNInsert", r -> {
            if (r.p("cnoteNo").isEmpty() || find(s.pendingReasons, "PCR_Id", r.p("reasonId")) == null) return "false";
            boolean returned = r.i("shipmentType") == 1;
            JSONObject x = o("Id", s.nextId(s.pendings, "Id"), "branchId", r.i("branchId"), "Cnote", r.p("cnoteNo"), "PCR_Id", r.i("reasonId"), "Remarks", r.p("remarks"),
                    "RefDateTime", r.p("date") + " " + r.p("time"), "ReturnType", returned ? "RETURNED" : "PENDING", "Created", iso(LocalDateTime.now()));
            s.pendings.add(x);
            s.event(r.p("cnoteNo"), time(x.optString("RefDateTime"), "dd-MM-yyyy HH:mm:ss"), returned ? "Consignment returned" : "Shipment Delivery Pending", r.i("branchId"), null, null);
            return "true";
        });
        on("MobileApi/pendingCnRecordInsertBefore24hours", r -> {
            JSONObject x = find(s.pendings, "Id", r.p("PC_Id"));
            return x != null && LocalDateTime.parse(x.optString("Created")).plusHours(24).isAfter(LocalDateTime.now()) ? "1" : "0";
        });
        on("MobileApi/PendingCnDelete", r -> s.pendings.remove(find(s.pendings, "Id", r.p("PC_Id"))) ? "true" : "false");
    }

    // ---- load intimation and delivery statistics ----
    private Stream<Line> lines(List<Doc> l, java.util.function.Predicate<Doc> p) {
        return l.stream().filter(p).flatMap(d -> d.lines.stream());
    }

    private static String pct(long part, long whole) {
        return whole == 0 ? "0" : String.format("%.2f", part * 100.0 / whole);
    }

    private JSONObject chartRow(int br, LocalDate from, LocalDate to) {
        java.util.function.Predicate<Doc> at = d -> !d.time.toLocalDate().isBefore(from) && !d.time.toLocalDate().isAfter(to);
        long expected = lines(s.manifests, d -> (br == 0 || d.otherId == br) && at.test(d)).count();
        long inbound = lines(s.inbounds, d -> (br == 0 || d.branchId == br) && at.test(d)).count();
        long manifest = lines(s.manifests, d -> (br == 0 || d.branchId == br) && at.test(d)).count();
        List<Doc> drs = s.drs.stream().filter(d -> (br == 0 || d.branchId == br) && at.test(d)).collect(Collectors.toList());
        long ofd = lines(drs, d -> true).count(), delivered = lines(drs, d -> true).filter(l -> l.status == 1).count(), undelivered = lines(drs, d -> true).filter(l -> l.status == 2).count();
        long pod = drs.stream().mapToLong(d -> d.lines.stream().filter(l -> l.status != 0 && (!d.scanCopy.isEmpty() || !l.signature.isEmpty())).count()).sum();
        return o("TotalLoadExpected", String.valueOf(expected), "TotalInbound", String.valueOf(inbound), "TotalManifest", String.valueOf(manifest),
                "TotalOutForDelivery", String.valueOf(ofd), "TotalDelivered", String.valueOf(delivered), "TotalUnDelivered", String.valueOf(undelivered),
                "TotalPOD", String.valueOf(pod), "NoAction", String.valueOf(ofd - delivered - undelivered), "DeliveredPercent", pct(delivered, ofd),
                "PODPercent", pct(pod, delivered + undelivered), "InboundPercent", pct(inbound, expected), "Regional", s.branch(br).optString("Regional", "0"));
    }

    private void statistics() {
        on("LoadIntidash_Api/BindGrid", r -> {
            int br = branchByName(r.p("Brname")).optInt("BranchId");
            boolean local = r.p("fromtype").equalsIgnoreCase("LM");
            return rows(s.manifests.stream().filter(d -> d.otherId == br && d.form.equals("LM") == local && inRange(d.time, r.p("refdate1"), r.p("refdate2"))).map(d -> {
                long got = d.lines.stream().filter(l -> l.received != null).count();
                return o("C_Name", s.companyName(d.companyId), "Origin", s.branchName(d.branchId), "OriginId", String.valueOf(d.branchId), "Destination", s.branchName(d.otherId),
                        "DestinationId", String.valueOf(d.otherId), "RefDate", iso(d.time), "Ref_no", d.refNo, "TotalConsignments", String.valueOf(d.lines.size()),
                        "TotalReceived", String.valueOf(got), "ReceivedPercent", pct(got, d.lines.size()), "TotalNotReceived", String.valueOf(d.lines.size() - got),
                        "TotalWeight", weight(d), "Trans_mode", d.mode.isEmpty() ? null : d.mode, "Load_type", d.loadType, "D_type", d.type.toUpperCase(), "Remark", d.remark);
            }));
        });
        on("custom/getChart", r -> {
            LocalDate from = day(r.p("sdate")) == null ? LocalDate.now() : day(r.p("sdate")), to = day(r.p("edate")) == null ? from : day(r.p("edate"));
            JSONArray out = new JSONArray();
            for (LocalDate d = from; !d.isAfter(to) && out.length() < 400; d = r.i("type") == 0 ? d.plusDays(1) : d.withDayOfMonth(1).plusMonths(1)) {
                LocalDate end = r.i("type") == 0 ? d : d.withDayOfMonth(d.lengthOfMonth()).isAfter(to) ? to : d.withDayOfMonth(d.lengthOfMonth());
                JSONObject row = chartRow(r.i("branchid"), d, end);
                if (r.i("type") == 0) put(row, "RefDate", d + "T00:00:00");
                else {
                    put(row, "RefMonth", d.getMonth().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH) + "-" + d.getYear());
                    put(row, "YearMonth", d.toString().substring(0, 7));
                }
                out.put(row);
            }
            return out;
        });
        on("custom/BindNoacitionGrid", r -> rows(s.drs.stream().filter(d -> d.branchId == r.i("br_id") && inRange(d.time, r.p("sdate"), r.p("edate")))
                .flatMap(d -> d.lines.stream().filter(l -> l.status == 0).map(l -> o("RefNo", d.refNo, "ConsignmentNo", l.cnote, "AreaId", String.valueOf(d.otherId),
                        "AreaName", s.area(d.otherId).optString("AreaName"), "Pincode", s.area(d.otherId).optString("Pincode"), "EmpId", String.valueOf(d.agentId),
                        "AgentName", s.agent(d.agentId).optString("AgentName"), "Date", iso(d.time), "Time", HMS.format(d.time))))));
        on("custom/BindGlobalPercentage", r -> rows(s.limits.stream()));
    }

    // ---- dispatch bags and co-loaders ----
    private JSONObject bag(ReplacementServer.Req r, String no, Object weight, Object remarks) {
        JSONObject b = o("Id", s.nextId(s.bags, "Id"), "DispatchNo", no.trim(), "BranchId", r.i("branchId"), "Created", iso(LocalDateTime.now()), "CreatedBy", r.p("userName"));
        edit(b, r.i("destId"), r.p("coloderId").isEmpty() ? r.i("coloaderId") : r.i("coloderId"), r.p("transitMode"), weight, remarks);
        s.bags.add(b);
        return b;
    }

    private static void edit(JSONObject b, int dest, int coloader, String mode, Object weight, Object remarks) {
        put(b, "DestId", dest);
        put(b, "ColoaderId", coloader);
        put(b, "TransitMode", mode);
        put(b, "Weight", String.valueOf(weight));
        put(b, "Remarks", String.valueOf(remarks));
    }

    private String coloaderName(JSONObject b) {
        JSONObject c = find(s.coloaders, "ColoaderID", b.opt("ColoaderId"));
        return c == null ? "SELF" : c.optString("ColoaderName");
    }

    private void dispatch() {
        String[] status = {"", "Bag Created", "Dispatched", "In Transit", "Received", "Pending", "Pending At Hub", "Mis Routed", "Forwarded", "Received At Hub", "Re-Dispatched"};
        on("MobileApi/DispatchColoaderBind", r -> rows(s.coloaders.stream().filter(c -> c.optString("City_ID").equals(r.p("cityId")))
                .map(c -> o("ColoaderID", c.optString("ColoaderID"), "ColoaderName", c.optString("ColoaderName")))));
        on("MobileApi/checkBagid", r -> arr(o("ReturnValue", find(s.bags, "DispatchNo", r.p("dispatchNo")) == null ? "0" : "-1")));
        on("MobileApi/CreateDispatchBag", r -> {
            List<JSONObject> bags = list(r.body, "tblCreatbag");
            if (bags.isEmpty() || bags.stream().anyMatch(b -> b.optString("DispatchNo").trim().isEmpty() || find(s.bags, "DispatchNo", b.optString("DispatchNo")) != null)) return "0";
            for (JSONObject b : bags) bag(r, b.optString("DispatchNo"), b.opt("Weight"), b.optString("Remarks"));
            return "1";
        });
        on("MobileApi/updateDispatchBag", r -> {
            if (r.p("operators").equalsIgnoreCase("Update")) {
                JSONObject b = find(s.bags, "Id", r.i("id"));
                if (b == null) return "-1";
                edit(b, r.i("destId"), r.i("coloaderId"), r.p("transitMode"), r.p("weight"), r.p("remarks"));
                return b.optString("Id");
            }
            if (r.p("dispatchNo").isEmpty() || find(s.bags, "DispatchNo", r.p("dispatchNo")) != null) return "-1";
            JSONObject b = bag(r, r.p("dispatchNo"), r.p("weight"), r.p("remarks"));
            List<String> ids = list(r.body, "dtMF").stream().map(x -> x.optString("ManifestId")).collect(Collectors.toList());
            for (Doc d : s.manifests) if (d.refNo.equals(r.p("mfNo")) || ids.contains(String.valueOf(d.id))) d.bagged = true;
            put(b, "mfNo", r.p("mfNo"));
            return b.optString("Id");
        });
        on("MobileApi/deleteDispatchBag", r -> s.bags.remove(find(s.bags, "Id", r.i("id"))) ? "1" : "0");
        on("MobileApi/DispatchDashboardBind", r -> rows(s.bags.stream().filter(b -> b.optInt("BranchId") == r.i("loggedInbrnachId")
                && inRange(LocalDateTime.parse(b.optString("Created")), r.p("sDate"), r.p("eDate"))).map(b -> o("Id", b.optString("Id"), "DispatchNo", b.optString("DispatchNo"),
                "Origin", s.branchName(b.opt("BranchId")), "Destination", s.branchName(b.opt("DestId")), "TransitMode", b.optString("TransitMode"), "CoLoaderName", coloaderName(b),
                "Weight", b.optString("Weight"), "LatestDispatchStatusId", b.optString("StatusId", "1"), "LatestDispatchStatus", status[b.optInt("StatusId", 1)],
                "LatestDispatchStatusDateTime", b.optString("StatusTime", b.optString("Created")),
                "Remarks", b.optString("Remarks"), "CreatedBy", b.optString("CreatedBy"), "CreatedOn", b.optString("Created")))));
        on("MobileApi/DispatchViewlogBind", r -> {
            JSONObject b = find(s.bags, "DispatchNo", r.p("dispatchNo"));
            if (b == null) return new JSONArray();
            JSONArray log = arr(o("DispatchNo", b.optString("DispatchNo"), "DispatchStatus", "Bag Created", "DispatchDate", b.optString("Created"),
                    "TransitMode", b.optString("TransitMode"), "CoLoaderName", coloaderName(b), "CDNo", "", "CarrierNo", "", "CarrierName", "", "Remarks", b.optString("Remarks")));
            for (JSONObject e : list(b, "Log")) log.put(e);
            return log;
        });
        on("MobileApi/DispatchStatusBind", r -> rows(java.util.stream.IntStream.range(2, status.length).mapToObj(i -> o("DispatchStatusId", String.valueOf(i), "DispatchStatus", status[i]))));
        on("MobileApi/updateDispatchBagstatus", r -> {
            List<JSONObject> bags = list(r.body, "dtStatus");
            int id = r.i("statusId");
            if (bags.isEmpty() || id < 2 || id >= status.length || bags.stream().anyMatch(x -> find(s.bags, "DispatchNo", x.optString("DispatchNo")) == null)) return "0";
            String now = iso(LocalDateTime.now());
            for (JSONObject x : bags) {
                JSONObject b = find(s.bags, "DispatchNo", x.optString("DispatchNo"));
                put(b, "StatusId", String.valueOf(id));
                put(b, "StatusTime", now);
                put(b, "TransitMode", r.p("transitMode"));
                put(b, "ColoaderId", r.i("coloaderId"));
                if (!b.has("Log")) put(b, "Log", new JSONArray());
                b.optJSONArray("Log").put(o("DispatchNo", b.optString("DispatchNo"), "DispatchStatus", status[id], "DispatchDate", now, "TransitMode", r.p("transitMode"),
                        "CoLoaderName", coloaderName(b), "CDNo", r.p("cdNo"), "CarrierNo", r.p("carrierNo"), "CarrierName", r.p("carrierName"), "Remarks", x.optString("Remarks")));
            }
            return "1";
        });
    }

    // ---- co-courier partners and their bookings ----
    private static final String[] CC_KEYS = {"VendorCode", "Name", "Address", "CityId", "StateId", "Pincode", "ContactPerson", "TelNo1", "TelNo2", "Mobile", "EmailId", "GSTIN", "URL"};

    private void coCourier() {
        on("MobileApi/getCoCourierMaster", r -> rows(s.coCouriers.stream().filter(c -> c.optInt("Status") == r.i("status") && (r.i("id") == 0 || c.optInt("Id") == r.i("id"))).map(c -> {
            JSONObject row = o("Id", c.optInt("Id"), "CityName", s.city(c.opt("CityId")).optString("CityName"), "ReferenceNo", c.optString("ReferenceNo"), "Status", c.optInt("Status"),
                    "StateName", find(s.states, "ST_ID", c.opt("StateId")) == null ? "" : find(s.states, "ST_ID", c.opt("StateId")).optString("StateName"),
                    "CreatedBy", c.optString("CreatedBy"), "CreatedOn", c.optString("CreatedOn"), "ModifiedBy", c.optString("ModifiedBy"), "ModifiedOn", c.optString("ModifiedOn"));
            for (String k : CC_KEYS) put(row, k, c.optString(k));
            return row;
        })));
        on("MobileApi/enableDisableCoCourie", r -> {
            JSONObject c = find(s.coCouriers, "Id", r.i("id"));
            if (c == null) return "0";
            put(c, "Status", r.i("status") == 1 ? 1 : 0);
            return "1";
        });
        on("MobileApi/saveUpdateCoCourierMaster", r -> {
            JSONObject c = r.i("ids") == 0 ? null : find(s.coCouriers, "Id", r.i("ids"));
            if (r.i("ids") != 0 && c == null || r.p("Name").isEmpty()) return "0";
            if (c == null) s.coCouriers.add(c = o("Id", s.nextId(s.coCouriers, "Id"), "Status", 1, "CreatedBy", r.p("CreatedBy"), "CreatedOn", iso(LocalDateTime.now())));
            else {
                put(c, "ModifiedBy", r.p("CreatedBy"));
                put(c, "ModifiedOn", iso(LocalDateTime.now()));
            }
            for (String k : CC_KEYS) put(c, k, r.p(k));
            put(c, "ReferenceNo", r.p("RefNo"));
            return "1";
        });
        on("MobileApi/getCoCourierList", r -> rows(s.coCouriers.stream().filter(c -> c.optInt("Status") == 1).map(c -> o("Id", c.optInt("Id"), "Name", c.optString("Name")))));
        on("MobileApi/getCoCourierBookingData", r -> rows(s.coBookings.stream().filter(b -> b.optInt("brId") == r.i("brId") && inRange(day(b.optString("Date")).atStartOfDay(), r.p("sDate"), r.p("eDate")))
                .map(b -> o("Id", b.optInt("Id"), "BranchName", s.branchName(b.opt("brId")), "CoCourier", find(s.coCouriers, "Id", b.opt("CoCourier")).optString("Name"),
                        "BookingDate", iso(day(b.optString("Date")).atStartOfDay()), "ConsignmentNo", b.optString("ConsignmentNo"), "CoCourierRefNo", b.optString("RefNo"),
                        "ConsignmentType", b.optString("Type").equals("2") ? "Parcel" : "Document", "ConsignmentValue", b.optDouble("cvalue", 0),
                        "TransitMode", MODES[Math.max(0, Math.min(4, b.optInt("Mode")))], "Destination", b.optString("Destination"), "Weight", b.optDouble("Weight", 0), "Remarks", b.optString("Remark")))));
        on("MobileApi/coCourierBookingData", r -> {
            List<JSONObject> details = list(r.body, "details");
            if (details.isEmpty() || details.stream().anyMatch(x -> find(s.coCouriers, "Id", x.opt("CoCourier")) == null)) return "0";
            for (JSONObject x : details) {
                JSONObject b = r.i("id") == 0 ? null : find(s.coBookings, "Id", r.i("id"));
                if (b == null) {
                    s.coBookings.add(b = o("Id", s.nextId(s.coBookings, "Id"), "brId", r.i("brId"), "createdBy", r.p("createdBy")));
                    s.event(x.optString("ConsignmentNo"), LocalDateTime.now(), "Consignment Booked through co-courier " + find(s.coCouriers, "Id", x.opt("CoCourier")).optString("Name"),
                            r.i("brId"), x.optString("RefNo"), null);
                }
                for (String k : new String[]{"CoCourier", "Date", "ConsignmentNo", "RefNo", "Type", "cvalue", "Mode", "Destination", "Weight", "Remark"}) put(b, k, x.optString(k));
            }
            return "1";
        });
        on("MobileApi/coCourierTrackUrl", r -> {
            JSONObject b = find(s.coBookings, "ConsignmentNo", r.p("cnote"));
            JSONObject c = b == null ? null : find(s.coCouriers, "Id", b.opt("CoCourier"));
            return arr(c == null ? o("CoCourierRefNo", "", "CoCourierLink", "") : o("CoCourierRefNo", b.optString("RefNo"), "CoCourierLink", c.optString("URL") + b.optString("RefNo")));
        });
    }

    // ---- customers, invoices, payments, accounting ----
    private JSONObject customer(Object customerId) {
        return find(s.customers, "CustomerId", customerId);
    }

    private double paid(JSONObject inv) {
        return s.payments.stream().filter(p -> p.optInt("InvoiceId") == inv.optInt("Id")).mapToDouble(p -> p.optDouble("PaymentAmount", 0) + p.optDouble("LedgerAmount", 0)).sum();
    }

    private static double total(JSONObject inv) {
        return inv.optDouble("Amount", 0) + inv.optDouble("CGST", 0) + inv.optDouble("SGST", 0) + inv.optDouble("IGST", 0);
    }

    private static LocalDateTime invoiceDate(JSONObject inv) {
        return LocalDate.parse(inv.optString("Date")).atTime(11, 0);
    }

    private String invoicePdf(JSONObject inv) {
        JSONObject c = customer(inv.optString("CustomerId"));
        return pdf("SKYKING - TAX INVOICE " + inv.optString("InvoiceNo"), "Date: " + DMY.format(invoiceDate(inv)), "Customer: " + c.optString("CustomerName") + " (" + c.optString("CustomerCode") + ")",
                "Account: " + inv.optString("AccountName"), "Amount: " + inv.optString("Amount"), String.format("Total: %.2f", total(inv)));
    }

    private List<JSONObject> bookingsOf(JSONObject c) {
        return s.bookings.stream().filter(b -> b.optString("CustomerName").equalsIgnoreCase(c.optString("CustomerName"))).collect(Collectors.toList());
    }

    private boolean branchFilter(JSONObject c, String branch) {
        return branch.isEmpty() || branch.equals("0") || branchByName(branch).optInt("BranchId") == c.optInt("BranchId");
    }

    private void customers() {
        java.util.function.Function<JSONObject, JSONObject> form = c -> {
            JSONObject b = s.branch(c.opt("BranchId"));
            String[] phones = c.optString("CustomerContactNo").split(",");
            String address = c.optString("CustomerAddress"), city = c.optString("City", b.optString("CityID")), state = c.optString("State", s.city(city).optString("ST_ID")),
                    pin = c.optString("Pincode", address.matches(".*\\d{6}") ? address.substring(address.length() - 6) : "");
            return o("Id", c.optInt("Id"), "CustomerCode", c.optString("CustomerCode"), "CustomerName", c.optString("CustomerName"), "PAN", c.optString("CustomerTAN"),
                    "Address", c.optString("Address", address), "City", city, "State", state, "Pincode", pin, "BillAddress", c.optString("BillAddress", address),
                    "BillCity", c.optString("BillCity", city), "BillState", c.optString("BillState", state), "BillPincode", c.optString("BillPincode", pin), "Remark", c.optString("Remark"),
                    "BranchID", c.optInt("BranchId"), "BranchNameDetails", b.optString("BranchCompanyName"), "PhoneNo", c.optString("PhoneNo", phones.length > 1 ? phones[1] : ""),
                    "CustContactName", c.optString("CustContactName", c.optString("CustomerName")), "CustContactMobile", c.optString("CustContactMobile", phones[0]),
                    "CustContactEmail", c.optString("CustomerEmail"), "Password", c.optString("Password"), "GST", c.optString("CustomerGSTIN"), "monthlybilling", c.optString("monthlybilling", "0"),
                    "odacharge", c.optString("odacharge", "0"), "centralaccount", c.optString("CentralAccount"), "Status", c.optString("Status"), "IsApproved", c.optString("IsApproved"));
        };
        on("MobileApi/bindGST", r -> rows(s.states.stream().filter(x -> x.optInt("ST_ID") == r.i("StateId")).map(x -> o("GSTCode", x.optString("GSTCode")))));
        on("MobileApi/IUDCustomerMaster", r -> once(r, q -> {
            JSONObject c = q.i("Id") == 0 ? null : find(s.customers, "Id", q.i("Id")), same = find(s.customers, "CustomerName", q.p("CustomerName"));
            if (q.i("Id") != 0 && c == null || q.p("CustomerName").isEmpty() || !q.p("CustContactMobile").matches("[6-9]\\d{9}") || !s.branch(q.p("BranchID")).has("BranchId")) return "0";
            if (same != null && same != c) return "-1";
            if (c == null) {
                String id = String.valueOf(s.nextId(s.customers, "CustomerId"));
                s.customers.add(c = o("Id", s.nextId(s.customers, "Id"), "CustomerId", id, "CustomerCode", "SK" + id, "Status", 0, "IsApproved", 0));
            }
            for (String k : new String[]{"Address", "City", "State", "Pincode", "BillAddress", "BillCity", "BillState", "BillPincode", "Remark", "PhoneNo", "CustContactName",
                    "CustContactMobile", "Password", "monthlybilling", "odacharge"}) put(c, k, q.p(k));
            put(c, "CustomerName", q.p("CustomerName").toUpperCase());
            put(c, "CustomerTAN", q.p("PAN").toUpperCase());
            put(c, "CustomerGSTIN", q.p("GST").toUpperCase());
            put(c, "CustomerAddress", q.p("BillAddress") + ", " + s.city(q.p("BillCity")).optString("CityName") + " " + q.p("BillPincode"));
            put(c, "CustomerEmail", q.p("CustContactEmail"));
            put(c, "CustomerContactNo", q.p("CustContactMobile") + (q.p("PhoneNo").isEmpty() ? "" : "," + q.p("PhoneNo")));
            put(c, "CentralAccount", q.p("centralaccount"));
            put(c, "BranchId", q.i("BranchID"));
            if (!q.p("pdfData").isEmpty()) {
                put(c, "Kyc", true);
                put(c, "KycData", q.p("pdfData"));
            }
            s.customerLog.add(o("Id", s.customerLog.size() + 1, "CustomerId", c.optString("CustomerId"), "BranchId", q.p("BranchID"),
                    "CustomerAction", q.i("Id") == 0 ? "CREATED" : "UPDATED", "CreatedBy", q.p("CreatedBy"), "CreatedOn", iso(LocalDateTime.now())));
            return "1";
        }));
        on("MobileApi/customerBindForLedger", r -> rows(s.customers.stream().filter(c -> r.i("userTypeId") != 2 || c.optInt("BranchId") == r.i("branchId")).map(c -> {
            JSONObject f = form.apply(c);
            return o("Id", c.optInt("CustomerId"), "Cust_Code", c.optString("CustomerCode"), "Cust_Name", c.optString("CustomerName"), "BranchId", c.optInt("BranchId"),
                    "BranchCompanyName", f.optString("BranchNameDetails"), "Cust_Phone_No", f.optString("PhoneNo"), "Cust_Contact_Name", f.optString("CustContactName"),
                    "Cust_Contact_Mobile", f.optString("CustContactMobile"), "Cust_Contact_EmailId", c.optString("CustomerEmail"), "Cust_Contact_Password", f.optString("Password"));
        })));
        on("MobileApi/financialYear", r -> {
            java.util.function.ToIntFunction<LocalDate> fy = d -> d.getMonthValue() >= 4 ? d.getYear() : d.getYear() - 1;
            int now = fy.applyAsInt(LocalDate.now()), first = s.invoices.stream().mapToInt(i -> fy.applyAsInt(LocalDate.parse(i.optString("Date")))).min().orElse(now);
            return rows(Stream.iterate(now, y -> y - 1).limit(now - first + 1).map(y -> o("FinancialYear", y + "-" + String.format("%02d", (y + 1) % 100))));
        });
        on("MobileApi/BindAccountData", r -> rows(s.invoices.stream().filter(i -> i.optString("CustomerId").equals(r.p("custId"))).map(i -> i.optString("BillingAccountNo")).distinct()
                .map(no -> o("AccountNo", no, "AccountName", find(s.invoices, "BillingAccountNo", no).optString("AccountName")))));
        on("MobileApi/Customerledgerdata", r -> {
            JSONObject c = customer(r.p("custId"));
            if (c == null) return new JSONArray();
            JSONObject f = form.apply(c), b = s.branch(c.opt("BranchId")), state = find(s.states, "ST_ID", f.optString("BillState"));
            String acc = r.p("accountno");
            String[] tel = b.optString("ContactNo").split(" ");
            List<JSONObject> e = new java.util.ArrayList<>();
            for (JSONObject i : s.invoices) {
                if (!i.optString("CustomerId").equals(c.optString("CustomerId")) || !acc.isEmpty() && !acc.equals("0") && !i.optString("BillingAccountNo").equals(acc)) continue;
                e.add(o("Time", iso(invoiceDate(i)), "Bill", i, "TextEntry", "Invoice", "Particulars", "Invoice " + i.optString("InvoiceNo") + " - " + i.optString("AccountName"),
                        "Debit", total(i), "Credit", 0));
                for (JSONObject p : s.payments)
                    if (p.optInt("InvoiceId") == i.optInt("Id"))
                        e.add(o("Time", p.optString("Time"), "Bill", i, "TextEntry", "Payment", "Particulars", p.optString("PaymentMode") + " " + p.optString("PaymentRefNo")
                                + " against " + i.optString("InvoiceNo"), "Debit", 0, "Credit", p.optDouble("PaymentAmount", 0) + p.optDouble("LedgerAmount", 0)));
            }
            e.sort(Comparator.comparing(x -> x.optString("Time")));
            LocalDate from = day(r.p("sDate")) == null ? LocalDate.of(2000, 1, 1) : day(r.p("sDate"));
            double bal = e.stream().filter(x -> LocalDateTime.parse(x.optString("Time")).toLocalDate().isBefore(from)).mapToDouble(x -> x.optDouble("Debit") - x.optDouble("Credit")).sum();
            e.removeIf(x -> !inRange(LocalDateTime.parse(x.optString("Time")), r.p("sDate"), r.p("eDate")));
            e.add(0, o("Time", iso(from.atStartOfDay()), "Bill", new JSONObject(), "TextEntry", "Opening Balance", "Particulars", "Opening Balance", "Debit", 0, "Credit", 0));
            JSONArray out = new JSONArray();
            for (JSONObject x : e) {
                JSONObject i = x.optJSONObject("Bill");
                bal = Math.round((bal + x.optDouble("Debit") - x.optDouble("Credit")) * 100) / 100.0;
                out.put(o("CompanyName", s.companyName(b.opt("CompanyId")), "BranchName", b.optString("BranchName"), "BranchAddress", b.optString("Address"),
                        "BranchCityName", s.city(b.opt("CityID")).optString("CityName"), "BranchPincode", b.optString("PinCode"), "BranchTelNo1", tel[0], "BranchTelNo2", "",
                        "BranchMobile", tel.length > 1 ? tel[1] : "", "BillId", i.optInt("Id"), "InvoiceNo", i.optString("InvoiceNo"), "CustomerId", c.optInt("CustomerId"),
                        "CustomerName", c.optString("CustomerName"), "CustBranchName", b.optString("BranchCompanyName"), "TextEntry", x.optString("TextEntry"),
                        "Particulars", x.optString("Particulars"), "TransactionDate", x.optString("Time"), "Debit", x.optDouble("Debit"), "Credit", x.optDouble("Credit"), "Balance", bal,
                        "CustBillingAddress", f.optString("BillAddress"), "CustBillingCity", s.city(f.optString("BillCity")).optString("CityName"),
                        "CustBillingState", state == null ? "" : state.optString("StateName"), "CustBillingPincode", f.optString("BillPincode"), "CustomerGSTIN", c.optString("CustomerGSTIN"), "Status", 1));
            }
            return out;
        });
        on("MobileApi/customerDashboard", r -> {
            LocalDate from = day(r.p("selectedStartDate")) == null ? LocalDate.now() : day(r.p("selectedStartDate")), to = day(r.p("selectedEndDate")) == null ? LocalDate.now() : day(r.p("selectedEndDate"));
            java.time.format.DateTimeFormatter mon = java.time.format.DateTimeFormatter.ofPattern("MMM-yy", java.util.Locale.ENGLISH);
            return rows(s.customers.stream().filter(c -> branchFilter(c, r.p("branch"))).map(c -> {
                List<JSONObject> inv = s.invoices.stream().filter(i -> i.optString("CustomerId").equals(c.optString("CustomerId"))).collect(Collectors.toList());
                double business = inv.stream().mapToDouble(Routes::total).sum(), pay = inv.stream().mapToDouble(this::paid).sum();
                String last = s.payments.stream().filter(p -> inv.stream().anyMatch(i -> i.optInt("Id") == p.optInt("InvoiceId"))).map(p -> p.optString("Time"))
                        .max(String::compareTo).map(t -> DMY.format(LocalDateTime.parse(t))).orElse("");
                JSONObject row = o("Id", c.optString("Id"), "CustomerId", c.optString("CustomerId"), "CustomerCode", c.optString("CustomerCode"), "CustomerName", c.optString("CustomerName"),
                        "CentralAccount", c.optString("CentralAccount"), "BranchName", s.branch(c.opt("BranchId")).optString("BranchCompanyName"), "CustomerTAN", c.optString("CustomerTAN"),
                        "CustomerGSTIN", c.optString("CustomerGSTIN"), "CustomerAddress", c.optString("CustomerAddress"), "CustomerEmail", c.optString("CustomerEmail"),
                        "CustomerContactNo", c.optString("CustomerContactNo"), "TotalBusinessDone", String.format("%.2f", business), "TotalPayment", String.format("%.2f", pay),
                        "OutstandingPayment", String.format("%.2f", business - pay), "LastPaymentDate", last, "QuoteCount", "0", "Status", c.optString("Status"), "IsApproved", c.optString("IsApproved"));
                for (LocalDate m = from.withDayOfMonth(1); !m.isAfter(to); m = m.plusMonths(1)) {
                    LocalDate month = m;
                    put(row, mon.format(m).toUpperCase(), String.valueOf(bookingsOf(c).stream().filter(b -> bookedAt(b).toLocalDate().withDayOfMonth(1).equals(month))
                            .mapToDouble(b -> b.optDouble("Amount", 0)).sum()));
                }
                return row;
            }));
        });
        on("MobileApi/customerFetchForUpdate", r -> {
            JSONObject c = customer(r.p("cId"));
            return c == null ? new JSONArray() : arr(form.apply(c));
        });
        on("MobileApi/customerBookingcountcheck", r -> {
            JSONObject c = customer(r.p("cId"));
            return String.valueOf(c == null ? 0 : bookingsOf(c).size());
        });
        on("MobileApi/customerDocumentFetch", r -> {
            JSONObject c = customer(r.p("cId"));
            return c == null || !c.optBoolean("Kyc") ? "" : c.has("KycData") ? c.optString("KycData") : pdf("KYC DOCUMENT", c.optString("CustomerName"), "GSTIN " + c.optString("CustomerGSTIN"), "TAN " + c.optString("CustomerTAN"));
        });
        on("MobileApi/customerAction", r -> {
            JSONObject c = customer(r.p("cId"));
            int action = r.i("actionType");
            if (c == null || action < 0 || action > 2) return "false";
            put(c, "Status", action == 1 ? 0 : 1);
            if (action == 2) put(c, "IsApproved", 1);
            s.customerLog.add(o("Id", s.customerLog.size() + 1, "CustomerId", c.optString("CustomerId"), "BranchId", r.p("loggedinBranchid"),
                    "CustomerAction", new String[]{"ACTIVATED", "DEACTIVATED", "APPROVED"}[action] + (r.p("remarks").isEmpty() ? "" : " - " + r.p("remarks")),
                    "CreatedBy", r.p("createdBy"), "CreatedOn", iso(LocalDateTime.now())));
            return "true";
        });
        on("MobileApi/CustomerLog", r -> rows(s.customerLog.stream().filter(x -> x.optString("CustomerId").equals(r.p("custId"))).map(x -> o("Id", x.optString("Id"),
                "CustomerId", x.optString("CustomerId"), "Cust_Name", customer(x.optString("CustomerId")).optString("CustomerName"), "BranchId", x.optString("BranchId"),
                "BranchName", s.branchName(x.opt("BranchId")), "CustomerAction", x.optString("CustomerAction"), "CreatedBy", x.optString("CreatedBy"), "CreatedOn", x.optString("CreatedOn")))));
        on("MobileApi/Bind_Billingdetails", r -> rows(s.invoices.stream().filter(i -> i.optString("CustomerId").equals(r.p("cId")) && inRange(invoiceDate(i), r.p("sdate"), r.p("edate")))
                .map(i -> {
                    s.s3.put("invoices/" + i.optString("Id") + ".pdf", java.util.Base64.getDecoder().decode(invoicePdf(i)));
                    return o("Id", i.optString("Id"), "InvoiceNo", i.optString("InvoiceNo"), "InvoiceDate", DMY.format(invoiceDate(i)), "BillingAccountNo", i.optString("BillingAccountNo"),
                            "BillingAccountName", i.optString("AccountName"), "BillAmount", i.optString("Amount"), "BillServiceTax", String.format("%.2f", total(i) - i.optDouble("Amount", 0)),
                            "BillTotal", String.format("%.2f", total(i)), "BillLink", r.base() + "s3/invoices/" + i.optString("Id") + ".pdf", "BillOutput", invoicePdf(i), "BillState", i.optString("BillState"));
                })));
        on("MobileApi/GetPaymentDetails", r -> rows(s.payments.stream().filter(p -> p.optInt("InvoiceId") == r.i("Id")).map(p -> o("BillId", p.optString("InvoiceId"),
                "InvoiceNo", find(s.invoices, "Id", p.opt("InvoiceId")).optString("InvoiceNo"), "PaymentDate", DMY.format(LocalDateTime.parse(p.optString("Time"))),
                "PaymentMode", p.optString("PaymentMode"), "BankName", p.optString("BankName"), "ChequeNo", p.optString("PaymentRefNo"), "PaymentAmount", p.optString("PaymentAmount"),
                "LedgerAmount", p.optString("LedgerAmount"), "PaymentRemarks", p.optString("PaymentRemarks").isEmpty() ? null : p.optString("PaymentRemarks")))));
        on("MobileApi/mailSendBill_Mobile", r -> r.p("email").contains("@") && !r.p("invoice").isEmpty() ? "1" : "0");
        on("MobileApi/smsSendBill_Mobile", r -> r.p("mNumber").matches("\\d{10}") ? "1" : "0");
        on("MobileApi/mailSendCustomerinvoice", r -> !list(r.body, "obsID").isEmpty() && list(r.body, "obsID").stream().allMatch(x -> find(s.invoices, "Id", x.opt("Invoice_Id")) != null) ? "1" : "0");
        on("MobileApi/InvoiceAccount", r -> rows(s.invoices.stream().filter(i -> inRange(invoiceDate(i), r.p("sdate"), r.p("edate"))
                && (r.i("cid") == 0 || i.optInt("CustomerId") == r.i("cid")) && branchFilter(customer(i.optString("CustomerId")), r.p("branch"))).map(i -> {
            JSONObject c = customer(i.optString("CustomerId"));
            LocalDateTime d = invoiceDate(i), start = LocalDate.parse(i.optString("Start")).atStartOfDay();
            return o("Id", c.optInt("Id"), "InvoiceId", i.optInt("Id"), "InvoiceNo", i.optString("InvoiceNo"), "InvoiceDate", iso(d), "CustomerId", c.optInt("CustomerId"),
                    "CustomerCode", c.optString("CustomerCode"), "CustomerName", c.optString("CustomerName"), "Customer TAN", c.optString("CustomerTAN"), "GSTProvisionId", "1",
                    "BranchName", s.branch(c.opt("BranchId")).optString("BranchCompanyName"), "AccountName", i.optString("AccountName"), "TotalAmount", i.optDouble("Amount", 0),
                    "CGST", i.optDouble("CGST", 0), "SGST", i.optDouble("SGST", 0), "UTGST", 0, "IGST", i.optDouble("IGST", 0), "ServiceTax", 0, "TotalBill", total(i),
                    "BillState", i.optString("BillState"), "AmountPaid", paid(i), "CreditAmount", i.optDouble("CreditAmount", 0), "OtherDeductions", i.optDouble("OtherDeductions", 0),
                    "PaymentPending", total(i) - paid(i) - i.optDouble("CreditAmount", 0) - i.optDouble("OtherDeductions", 0), "CreatedOn", iso(d), "ModifiedOn", iso(d),
                    "AttachmentCount", 1, "StartDate", iso(start), "EndDate", iso(d.minusDays(1)), "UserStartDate", iso(start), "UserEndDate", iso(d.minusDays(1)),
                    "BillingAccountNo", i.optString("BillingAccountNo"));
        })));
        on("MobileApi/getPaymentDetailsById", r -> rows(s.payments.stream().filter(p -> p.optInt("InvoiceId") == r.i("id")).map(p -> {
            JSONObject i = find(s.invoices, "Id", p.opt("InvoiceId"));
            return o("RecordId", p.optInt("RecordId"), "CustomerId", i.optInt("CustomerId"), "BillId", i.optInt("Id"), "InvoiceNo", i.optString("InvoiceNo"),
                    "PaymentMode", p.optString("PaymentMode"), "PaymentDate", p.optString("Time"), "PaymentRefNo", p.optString("PaymentRefNo"), "BankName", p.optString("BankName"),
                    "PaymentAmount", p.optDouble("PaymentAmount", 0), "PaymentRemarks", p.optString("PaymentRemarks"), "CreatedBy", p.optString("CreatedBy"),
                    "CreatedOn", p.optString("Entry"), "ModifiedBy", "", "ModifiedOn", p.optString("Entry"));
        })));
        on("MobileApi/paymentLog", r -> rows(s.payments.stream().map(p -> {
            JSONObject i = find(s.invoices, "Id", p.opt("InvoiceId")), c = customer(i.optString("CustomerId"));
            String when = r.i("viewtype") == 1 ? iso(invoiceDate(i)) : r.i("viewtype") == 2 ? p.optString("Entry") : p.optString("Time");
            return branchFilter(c, r.p("bname")) && (r.i("paymentMode") == 0 || p.optInt("PaymentModeId") == r.i("paymentMode")) && inRange(LocalDateTime.parse(when), r.p("sdate"), r.p("edate"))
                    ? o("Payment Date", p.optString("Time"), "Entry Date", p.optString("Entry"), "Invoice Date", iso(invoiceDate(i)), "Payment Type", p.optString("PaymentType"),
                    "Invoice No", i.optString("InvoiceNo"), "Customer Code", c.optString("CustomerCode"), "Customer Name", c.optString("CustomerName"),
                    "Branch Name", s.branch(c.opt("BranchId")).optString("BranchCompanyName"), "Account Name", i.optString("AccountName"), "Payment Mode Id", p.optInt("PaymentModeId"),
                    "Payment Mode", p.optString("PaymentMode"), "Payment Ref No", p.optString("PaymentRefNo"), "Payment Amount", p.optDouble("PaymentAmount", 0),
                    "Payment Marked By", p.optString("CreatedBy")) : null;
        }).filter(x -> x != null)));
        on("reports", r -> {
            JSONObject i = find(s.invoices, "InvoiceNo", r.p("Invoice"));
            if (i == null) return "";
            StringBuilder b = new StringBuilder("Invoice No\tConsignment\tBooking Date\tDestination\tWeight\tAmount\n");
            for (JSONObject bk : bookingsOf(customer(i.optString("CustomerId"))))
                b.append(i.optString("InvoiceNo")).append('\t').append(bk.optString("ConsignmentNo")).append('\t').append(DMY.format(bookedAt(bk))).append('\t')
                        .append(bk.optString("DestinationCityState")).append('\t').append(bk.optString("Weight")).append('\t').append(bk.optString("Amount")).append('\n');
            return b.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
    }
}
