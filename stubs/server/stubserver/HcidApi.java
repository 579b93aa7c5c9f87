/*
 * Answers each service path registered by register() from the records in one shared JSON object,
 * and the handlers change that object directly, so a registration, login, event join, survey
 * answer or redeem shows up in later replies. Sign-in adds a random token to the member's
 * "sessions" array, and me() wraps every member endpoint so that it looks that token up from the
 * "token" header and turns away a "user_id" parameter that names another member. Replies are built
 * by ok, done and fail, and ok copies its data.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * App A's two services over the records of seed/hcid.json: the content service
 * (https://service.example/, news, photos, videos) and the member service
 * (https://apps.service.example/, login, register, references, events, points, redeem ...).
 * The "api/me/..." endpoints find the member by the session token in the "token" header and
 * answer 401 when it is missing or unknown.
 */
final class HcidApi {
    private static final String APP = "apps.service.example";
    private static final String CONTENT = "service.example";
    private static final ZoneId ZONE = ZoneId.of("Asia/Jakarta");

    /** Member fields the register and update_profile forms send under the same names. */
    private static final String[] PROFILE_FORM = {"email", "name", "birth_date", "city", "birth_place", "religion",
        "blood_type", "driving_id", "bike_type", "bike_frame_id", "club", "club_city", "province", "product_interest",
        "fav_social_media", "job", "club_province", "club_bike_type", "is_join", "gender", "address", "phone",
        "club_others", "hobby", "interest_csr", "club_province2", "club_city2", "club_name2", "club_motor_type2",
        "address_domisili"};
    private static final String[] REGISTER_ONLY = {"password", "vehicle_type2", "fb_id", "fb_name", "fb_photo", "tw_id",
        "tw_name", "tw_photo", "google_id", "google_name", "google_email", "google_photo"};
    private static final String[] ACARA = {"id", "dealer_id", "name", "desc", "date", "startdate", "enddate", "location",
        "dealer", "image", "total_join", "info_event", "info_date", "total_not_join", "url_map_location"};

    private final StubServer server;
    private final JsonObject db;

    /** An "api/me/..." endpoint: the request and the member whose session token it carries. */
    private interface MemberHandler {
        Object handle(Request r, JsonObject member) throws Exception;
    }

    HcidApi(StubServer server, JsonObject db) {
        this.server = server;
        this.db = db;
    }

    void register() {
        // Content service
        server.route(CONTENT, "/api/content", r -> ok(page(list("news"), r.get("last_id"), r.get("limit"), 10)));
        server.route(CONTENT, "/api/content/*", r -> {
            JsonObject news = find("news", "id", last(r.path));
            if (news == null) return fail("Berita tidak ditemukan");
            news.addProperty("views", num(news, "views") + 1);
            return ok(news);
        });
        server.route(CONTENT, "/api/top_news", r -> topInfo());
        server.route(CONTENT, "/api/photo", r -> ok(page(list("photo"), r.get("last_id"), r.get("limit"), 20)));
        server.route(CONTENT, "/api/detail_photo", r -> {
            JsonObject album = find("photo", "id", r.get("id"));
            if (album == null) return fail("Album tidak ditemukan");
            JsonArray images = new JsonArray();
            int i = 0;
            for (JsonElement url : album.getAsJsonArray("images")) {
                JsonObject p = pick(album, "name", "klub", "domain", "detail_url");
                p.addProperty("id", s(album, "id") + "-" + (++i));
                for (String f : new String[] {"image_thumb", "image_big", "image_ori"}) p.add(f, url);
                images.add(p);
            }
            return ok(images);
        });
        server.route(CONTENT, "/api/video", r -> ok(page(list("video"), r.get("last_id"), r.get("limit"), 20)));
        server.route(CONTENT, "/api/video/*", r -> {
            JsonObject video = find("video", "id", last(r.path));
            return video == null ? fail("Video tidak ditemukan") : ok(video);
        });

        // Sign-in and registration
        server.route(APP, "/api/auth/login", r -> {
            String user = r.get("username").trim();
            String pass = r.get("password");
            if (user.isEmpty() || pass.isEmpty()) return fail("Username dan password wajib diisi");
            for (JsonObject m : where("members", x -> user.equalsIgnoreCase(s(x, "email")) || user.equalsIgnoreCase(s(x, "name")))) {
                if (pass.equals(s(m, "password"))) return login(m, r);
            }
            return fail("Username atau password salah");
        });
        server.route(APP, "/api/auth/login_fb", r -> socialLogin(r, "fb_id", "Facebook"));
        server.route(APP, "/api/auth/login_tw", r -> socialLogin(r, "tw_id", "Twitter"));
        server.route(APP, "/api/auth/login_google", r -> socialLogin(r, "google_id", "Google"));
        server.route(APP, "/api/auth/register", this::registerMember);

        // Reference lists
        server.route(APP, "/api/reference/get_province", r -> ok(with("province", list("province"))));
        server.route(APP, "/api/reference/get_city", r ->
            ok(with("province", array(where("city", c -> s(c, "kab_propinsi_id").equals(r.get("province_id")))))));
        server.route(APP, "/api/reference/get_ref_member", r -> {
            JsonObject ref = new JsonObject();
            for (String k : new String[] {"job", "religion", "blood_type", "socmed"}) ref.add(k, list(k));
            return ok(ref);
        });
        server.route(APP, "/api/reference/get_hobby", r -> ok(list("hobby")));
        server.route(APP, "/api/reference/get_csr", r -> ok(list("csr")));
        server.route(APP, "/api/reference/get_bike_type", r -> ok(with("bike_type", list("bike_type"))));
        server.route(APP, "/api/reference/get_community2", r -> ok(with("community", array(where("community", c ->
            fits(c, "province_id", "province", "propinsi_id", "propinsi_nama", r.get("province_id"))
                && fits(c, "city_id", "city", "kab_id", "kab_nama", r.get("city_id"))
                && fits(c, "bike_type_id", "bike_type", "tm_id", "tm_name", r.get("bike_type_id")))))));
        server.route(APP, "/api/reference/get_static_content", r -> {
            List<JsonObject> content = where("static_content", c -> s(c, "content_category").equals(r.get("type")));
            return content.isEmpty() ? fail("Konten tidak ditemukan") : ok(with("content", array(content)));
        });
        server.route(APP, "/api/reference/get_banner", r -> ok(page(array(where("banner",
            b -> r.get("cat").isEmpty() || s(b, "cat").equals(r.get("cat")))), "", r.get("limit"), 10)));
        server.route(APP, "/api/reference/get_list_produk", r -> ok(list("product")));
        server.route(APP, "/qrcode", r -> {
            JsonObject m = r.get("hcid").isEmpty() ? null : find("members", "hcid", r.get("hcid"));
            return m == null ? fail("HCID tidak ditemukan") : ok(with("url", qr(m)));
        });

        // Member endpoints
        me("get_profile", (r, m) -> ok(profile(m)));
        me("update_profile", this::updateProfile);
        me("update_login_facebook", (r, m) -> link(r, m, "fb", "Facebook"));
        me("update_login_twitter", (r, m) -> link(r, m, "tw", "Twitter"));
        me("update_login_google", (r, m) -> link(r, m, "google", "Google"));
        me("get_survey", (r, m) -> {
            String today = LocalDate.now(ZONE).toString();
            JsonArray open = new JsonArray();
            for (JsonObject sv : where("survey", x -> s(x, "startdate").compareTo(today) <= 0
                    && s(x, "enddate").compareTo(today) >= 0 && !x.getAsJsonArray("respondents").contains(m.get("id")))) {
                open.add(pick(sv, "id", "title", "desc", "greeting", "startdate", "enddate", "required", "urljoin", "image"));
            }
            return ok(open);
        });
        me("get_event", (r, m) -> {
            JsonArray events = new JsonArray();
            for (JsonElement e : page(list("event"), r.get("start_id"), r.get("limit"), 20)) events.add(acara(e.getAsJsonObject(), m));
            return ok(events);
        });
        me("get_event_detail", (r, m) -> {
            JsonObject e = find("event", "id", r.get("event_id"));
            return e == null ? fail("Event tidak ditemukan") : ok(acara(e, m));
        });
        me("set_event_member_attend", this::setJoin);
        me("get_checklist", (r, m) -> ok(mine("checklist", m, r.get("limit"))));
        me("get_history_poin", (r, m) -> ok(mine("points", m, r.get("limit"))));
        me("get_apps", (r, m) -> ok(page(list("games"), r.get("last_id"), r.get("limit"), 20)));
        me("get_notifikasi", (r, m) -> ok(page(array(where("notif",
            n -> s(n, "member_id").isEmpty() || s(n, "member_id").equals(s(m, "id")))), r.get("start_id"), r.get("limit"), 20)));
        me("request_redeem", this::redeem);
        me("get_history_redeem", (r, m) -> ok(mine("redeem", m, r.get("limit"))));
        me("get_redeem_detail", (r, m) -> {
            JsonObject rd = find("redeem", "id", r.get("redeem_id"));
            return rd == null || !s(rd, "member_id").equals(s(m, "id")) ? fail("Data redeem tidak ditemukan") : ok(rd);
        });

        // The pages the records link to (web apps, survey, video player, news on the web)
        for (String host : new String[] {APP, CONTENT}) server.route(host, "/web/*", this::webPage);
    }

    // ---- endpoints with more steps ----

    private Object login(JsonObject m, Request r) {
        String token = UUID.randomUUID().toString().replace("-", "");
        m.getAsJsonArray("sessions").add(token);
        if (!r.get("fcm_token").isEmpty()) m.addProperty("fcm_token", r.get("fcm_token"));
        JsonObject member = pick(m, "id", "hcid", "name", "email", "foto");
        member.addProperty("token", token);
        member.addProperty("qrcode", qr(m));
        // The events the member joined, with their beacon booths
        JsonArray events = new JsonArray();
        for (JsonObject a : where("event_member", x -> s(x, "member_id").equals(s(m, "id")) && joined(s(x, "status")))) {
            JsonObject e = find("event", "id", s(a, "event_id"));
            if (e == null) continue;
            JsonObject ev = pick(e, "id", "name", "product");
            ev.add("start", e.get("startdate"));
            ev.add("end", e.get("enddate"));
            events.add(ev);
        }
        JsonObject data = with("member", member);
        data.add("event", events);
        return ok("Login berhasil", data);
    }

    private Object socialLogin(Request r, String idField, String label) {
        String id = r.get(idField);
        JsonObject m = id.isEmpty() ? null : find("members", idField, id);
        return m == null ? fail("Akun " + label + " anda belum teregister di HCID") : login(m, r);
    }

    private Object registerMember(Request r) {
        String email = r.get("email").trim();
        String[][] social = {{"fb_id", "Facebook"}, {"tw_id", "Twitter"}, {"google_id", "Google"}};
        boolean viaSocial = false;
        for (String[] sc : social) viaSocial |= !r.get(sc[0]).isEmpty();
        if (!email.contains("@")) return fail("Email tidak valid");
        if (r.get("name").trim().isEmpty()) return fail("Nama wajib diisi");
        if (r.get("password").isEmpty() && !viaSocial) return fail("Password wajib diisi");
        if (!r.get("agree").equals("1")) return fail("Anda harus menyetujui syarat dan ketentuan member HCID");
        if (!where("members", x -> email.equalsIgnoreCase(s(x, "email"))).isEmpty()) return fail("Email sudah terdaftar, silahkan login");
        for (String[] sc : social) {
            if (!r.get(sc[0]).isEmpty() && find("members", sc[0], r.get(sc[0])) != null) return fail("Akun " + sc[1] + " sudah terdaftar di HCID");
        }
        JsonObject m = new JsonObject();
        String id = nextId("members");
        m.addProperty("id", id);
        m.addProperty("hcid", String.format("HC%d%06d", LocalDate.now(ZONE).getYear(), Integer.parseInt(id)));
        for (String f : PROFILE_FORM) m.addProperty(f, r.get(f).trim());
        for (String f : REGISTER_ONLY) m.addProperty(f, r.get(f));
        m.addProperty("email", email);
        // is_join tells whether the member belongs to a community
        m.addProperty("is_join", r.get("club").isEmpty() ? "0" : "1");
        String photo = !r.get("fb_photo").isEmpty() ? r.get("fb_photo") : !r.get("google_photo").isEmpty() ? r.get("google_photo") : r.get("tw_photo");
        m.addProperty("foto", photo.isEmpty() ? "https://apps.service.example/img/member-" + id + ".png" : photo);
        m.addProperty("is_verified", "0");
        m.addProperty("status", "1");
        m.addProperty("poin", 0);
        m.addProperty("registered_at", now());
        m.add("sessions", new JsonArray());
        list("members").add(m);
        return done("Registrasi berhasil, silahkan login dengan email dan password anda");
    }

    private Object updateProfile(Request r, JsonObject m) {
        String email = r.get("email").trim();
        if (r.get("name").trim().isEmpty()) return fail("Nama wajib diisi");
        if (!email.contains("@")) return fail("Email tidak valid");
        if (!where("members", o -> o != m && email.equalsIgnoreCase(s(o, "email"))).isEmpty()) return fail("Email sudah dipakai member lain");
        for (String f : PROFILE_FORM) if (r.params.containsKey(f)) m.addProperty(f, r.get(f).trim());
        return done("Profil berhasil diperbarui");
    }

    /** Links a Facebook ("fb"), Twitter ("tw") or Google ("google") account: keeps every "<prefix>_..." field sent. */
    private Object link(Request r, JsonObject m, String prefix, String label) {
        String id = r.get(prefix + "_id");
        if (id.isEmpty()) return fail("ID akun " + label + " kosong");
        JsonObject other = find("members", prefix + "_id", id);
        if (other != null && other != m) return fail("Akun " + label + " sudah terhubung dengan member lain");
        for (String k : r.params.keySet()) if (k.startsWith(prefix + "_")) m.addProperty(k, r.get(k));
        m.addProperty(prefix + "_token", r.get("token"));
        return ok("Akun " + label + " berhasil dihubungkan", done("Akun " + label + " berhasil dihubungkan"));
    }

    private Object setJoin(Request r, JsonObject m) {
        String status = r.get("status");
        if (!status.equals("2") && !status.equals("3")) return fail("Status join tidak valid");
        JsonObject e = find("event", "id", r.get("event_id"));
        if (e == null) return fail("Event tidak ditemukan");
        JsonObject a = attendance(e, m);
        String before = a == null ? "0" : s(a, "status");
        if (status.equals("2") && joined(before)) return fail("Anda sudah terdaftar di event ini");
        if (status.equals("3") && !joined(before)) return fail("Anda belum terdaftar di event ini");
        if (a == null) {
            a = new JsonObject();
            a.add("event_id", e.get("id"));
            a.add("member_id", m.get("id"));
            list("event_member").add(a);
        }
        e.addProperty("total_join", num(e, "total_join") + (status.equals("2") ? 1 : -1));
        if (status.equals("3") || before.equals("3")) e.addProperty("total_not_join", num(e, "total_not_join") + (status.equals("3") ? 1 : -1));
        a.addProperty("status", status);
        a.addProperty("note", r.get("note"));
        a.addProperty("last_update", now());
        JsonObject saved = pick(a, "last_update", "status", "member_id");
        saved.add("hcid", m.get("hcid"));
        return ok(status.equals("2") ? "Berhasil bergabung dengan event " + s(e, "name") : "Keikutsertaan event " + s(e, "name") + " dibatalkan", saved);
    }

    private Object redeem(Request r, JsonObject m) {
        JsonObject p = find("product", "id", r.get("product_id"));
        if (p == null) return fail("Produk tidak ditemukan");
        int cost = num(p, "poin");
        if (num(m, "poin") < cost) return fail("Maaf poin anda belum cukup untuk redeem " + s(p, "name"));
        if (num(p, "stock") <= 0) return fail("Maaf stok " + s(p, "name") + " sudah habis");
        for (String f : new String[] {"name", "phone", "address"}) {
            if (r.get(f).trim().isEmpty()) return fail("Data pengiriman belum lengkap");
        }
        String date = now();
        m.addProperty("poin", num(m, "poin") - cost);
        p.addProperty("stock", String.valueOf(num(p, "stock") - 1));
        JsonObject rd = new JsonObject();
        rd.addProperty("id", nextId("redeem"));
        rd.add("member_id", m.get("id"));
        rd.add("product_id", p.get("id"));
        rd.addProperty("type", "pending");
        rd.addProperty("type_str", "Menunggu");
        rd.add("title", p.get("name"));
        rd.addProperty("event", "Redeem " + s(p, "name"));
        rd.add("image", p.get("image"));
        rd.addProperty("status", "Menunggu Konfirmasi");
        rd.add("poin", p.get("poin"));
        rd.addProperty("date", date);
        for (String f : new String[] {"name", "phone", "city_id", "province_id", "address", "postcode", "note"}) rd.addProperty(f, r.get(f));
        JsonObject step = new JsonObject();
        step.addProperty("type", "pending");
        step.addProperty("status", "Menunggu Konfirmasi");
        step.addProperty("title", "Permintaan redeem diterima");
        step.addProperty("date", date);
        step.addProperty("note", "");
        JsonArray detail = new JsonArray();
        detail.add(step);
        rd.add("detail", detail);
        list("redeem").add(rd);
        JsonObject spent = new JsonObject();
        spent.addProperty("id", nextId("points"));
        spent.add("member_id", m.get("id"));
        spent.addProperty("type", "redeem");
        spent.add("poin", p.get("poin"));
        spent.add("event", p.get("name"));
        spent.addProperty("activity", "Redeem poin");
        spent.addProperty("date", date);
        list("points").add(spent);
        return ok("Redeem " + s(p, "name") + " berhasil, sisa poin anda " + num(m, "poin"), with("id", rd.get("id")));
    }

    private Object topInfo() {
        List<JsonObject> news = where("news", n -> true);
        news.sort(Comparator.comparingInt((JsonObject n) -> num(n, "views")).reversed());
        JsonObject top = new JsonObject();
        top.addProperty("title", "Berita Terpopuler");
        top.add("data", array(news.subList(0, Math.min(5, news.size()))));
        JsonArray clubs = new JsonArray();
        List<JsonObject> communities = where("community", c -> !s(c, "province_id").isEmpty());
        communities.sort(Comparator.comparingInt((JsonObject c) -> clubSize(c)).reversed());
        for (JsonObject c : communities.subList(0, Math.min(5, communities.size()))) {
            JsonObject info = new JsonObject();
            info.add("name", c.get("comm_name"));
            info.addProperty("url", "");
            info.addProperty("count", String.valueOf(clubSize(c)));
            clubs.add(info);
        }
        JsonObject community = new JsonObject();
        community.addProperty("title", "Komunitas Teraktif");
        community.add("data", clubs);
        JsonObject data = with("news", top);
        data.add("community", community);
        return ok(data);
    }

    /** A plain page for the URLs the records name; a survey page opened with a member's token counts as answered. */
    private Object webPage(Request r) {
        String[][] sources = {{"games", "url", "description"}, {"survey", "urljoin", "desc"}, {"video", "video_url", "klub"},
            {"news", "detail_url_web", "content"}};
        for (String[] src : sources) {
            for (JsonObject o : where(src[0], x -> URI.create(s(x, src[1])).getPath().equals(r.path))) {
                JsonObject m = session(r.get("token"));
                String greeting = m == null ? "" : "<p>Halo, " + s(m, "name") + "</p>";
                if (src[0].equals("survey") && m != null && !o.getAsJsonArray("respondents").contains(m.get("id"))) {
                    o.getAsJsonArray("respondents").add(m.get("id"));
                }
                String html = "<html><head><meta charset=\"utf-8\"><title>" + s(o, "title") + "</title></head><body><h2>"
                    + s(o, "title") + "</h2>" + greeting + "<div>" + s(o, src[2]) + "</div></body></html>";
                return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return StubServer.Reply.json(404, fail("Halaman tidak ditemukan"));
    }

    // ---- records as the app reads them ----

    private JsonObject profile(JsonObject m) {
        JsonObject p = pick(m, "id", "hcid", "is_verified", "name", "email", "birth_date", "address", "address_domisili",
            "phone", "birth_place", "driving_id", "bike_frame_id", "registered_at", "club", "foto", "status", "gender",
            "poin", "is_join", "club_others", "club_name2");
        // The form stores ids; the profile gives the names the edit screen matches its lists by
        for (String f : new String[] {"province", "club_province", "club_province2"}) p.addProperty(f, name("province", "propinsi_id", "propinsi_nama", s(m, f)));
        for (String f : new String[] {"city", "club_city", "club_city2"}) p.addProperty(f, name("city", "kab_id", "kab_nama", s(m, f)));
        for (String f : new String[] {"bike_type", "product_interest", "club_bike_type", "club_motor_type2", "vehicle_type2"}) {
            p.addProperty(f, name("bike_type", "tm_id", "tm_name", s(m, f)));
        }
        p.addProperty("religion", name("religion", "ag_id", "ag_name", s(m, "religion")));
        p.addProperty("blood_type", name("blood_type", "gd_id", "gd_name", s(m, "blood_type")));
        p.addProperty("job", name("job", "pk_id", "pk_name", s(m, "job")));
        p.addProperty("fav_social_media", name("socmed", "md_id", "md_name", s(m, "fav_social_media")));
        p.addProperty("bike_brand", "Honda");
        p.addProperty("date", s(m, "registered_at").length() >= 10 ? s(m, "registered_at").substring(0, 10) : "");
        JsonObject social = new JsonObject();
        social.add("facebook", account(s(m, "fb_id"), s(m, "fb_name")));
        social.add("twitter", account(s(m, "tw_id"), s(m, "tw_name")));
        social.add("google", account(s(m, "google_id"), s(m, "google_email").isEmpty() ? s(m, "google_name") : s(m, "google_email")));
        p.add("socialmedia", social);
        p.add("hobby", multiple(s(m, "hobby")));
        p.add("interest_csr", multiple(s(m, "interest_csr")));
        return p;
    }

    private static JsonObject account(String uid, String username) {
        JsonObject a = new JsonObject();
        a.addProperty("username", username);
        a.addProperty("uid", uid);
        a.addProperty("status", uid.isEmpty() ? "0" : "1");
        return a;
    }

    private static JsonArray multiple(String csv) {
        JsonArray out = new JsonArray();
        for (String v : csv.split(",")) {
            if (v.trim().isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", v.trim());
            o.addProperty("name", v.trim());
            out.add(o);
        }
        return out;
    }

    private JsonObject acara(JsonObject e, JsonObject m) {
        JsonObject a = pick(e, ACARA);
        JsonObject att = attendance(e, m);
        a.addProperty("status_join", att == null ? "0" : s(att, "status"));
        return a;
    }

    private JsonObject attendance(JsonObject e, JsonObject m) {
        List<JsonObject> a = where("event_member", x -> s(x, "event_id").equals(s(e, "id")) && s(x, "member_id").equals(s(m, "id")));
        return a.isEmpty() ? null : a.get(0);
    }

    private static boolean joined(String status) {
        return status.equals("1") || status.equals("2");
    }

    private int clubSize(JsonObject c) {
        return num(c, "members") + where("members", m -> s(m, "club").equals(s(c, "comm_id")) || s(m, "club_name2").equals(s(c, "comm_id"))).size();
    }

    /** A community filter value may be the id or the name (the edit screen sends names). */
    private boolean fits(JsonObject c, String field, String refList, String refId, String refName, String value) {
        if (value.isEmpty() || s(c, field).isEmpty()) return true;
        return s(c, field).equals(value) || name(refList, refId, refName, s(c, field)).equalsIgnoreCase(value);
    }

    private String qr(JsonObject m) {
        return "https://apps.service.example/img/qr-" + s(m, "hcid") + ".png";
    }

    /** The member's own records of a list, newest first. */
    private JsonArray mine(String listName, JsonObject m, String limit) {
        List<JsonObject> rows = where(listName, o -> s(o, "member_id").equals(s(m, "id")));
        Collections.reverse(rows);
        return page(array(rows), "", limit, 20);
    }

    // ---- small helpers ----

    private void me(String name, MemberHandler handler) {
        server.route(APP, "/api/me/" + name, r -> {
            JsonObject m = session(r.header("token"));
            if (m == null) return StubServer.Reply.json(401, fail("Sesi anda telah berakhir, silahkan login kembali"));
            if (!r.get("user_id").isEmpty() && !r.get("user_id").equals(s(m, "id"))) return fail("User tidak sesuai dengan sesi login");
            return handler.handle(r, m);
        });
    }

    private JsonObject session(String token) {
        if (token.isEmpty()) return null;
        for (JsonObject m : where("members", x -> true)) {
            for (JsonElement t : m.getAsJsonArray("sessions")) if (t.getAsString().equals(token)) return m;
        }
        return null;
    }

    /** One page of a list: the items after the one whose id is the cursor ("" or "0": from the start). */
    private static JsonArray page(JsonArray list, String cursor, String limit, int defaultLimit) {
        int start = 0;
        if (!cursor.isEmpty() && !cursor.equals("0")) {
            start = list.size();
            for (int i = 0; i < list.size(); i++) if (s(list.get(i).getAsJsonObject(), "id").equals(cursor)) start = i + 1;
        }
        int n = defaultLimit;
        try {
            n = Integer.parseInt(limit.trim());
        } catch (NumberFormatException ignored) {
            // the default page size
        }
        JsonArray out = new JsonArray();
        for (int i = start; i < list.size() && out.size() < n; i++) out.add(list.get(i));
        return out;
    }

    private JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> where(String listName, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(listName)) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String listName, String field, String value) {
        List<JsonObject> found = where(listName, o -> s(o, field).equals(value));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The name of a reference record by its id; a value that is no id (already a name) comes back as it is. */
    private String name(String listName, String idField, String nameField, String id) {
        JsonObject ref = id.isEmpty() ? null : find(listName, idField, id);
        return ref == null ? id : s(ref, nameField);
    }

    private String nextId(String listName) {
        int max = 0;
        for (JsonObject o : where(listName, x -> true)) {
            try {
                max = Math.max(max, Integer.parseInt(s(o, "id")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers do not count
            }
        }
        return String.valueOf(max + 1);
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    private static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) out.add(f, o.has(f) && !o.get(f).isJsonNull() ? o.get(f).deepCopy() : new JsonPrimitive(""));
        return out;
    }

    private static JsonObject with(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject with(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static String s(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String field) {
        try {
            return Integer.parseInt(s(o, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String now() {
        return LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** {status:true, message, data}; the data is a copy, as the reply is written after the handler returns. */
    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = done(message);
        o.add("data", data.deepCopy());
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return ok("Sukses", data);
    }

    private static JsonObject done(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject fail(String message) {
        return StubServer.error(message);
    }
}
