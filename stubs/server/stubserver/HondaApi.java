/*
 * Serves a mobile app's API from one in-memory JSON store. register maps each endpoint name to a
 * handler, and each handler reads request parameters, filters, inserts into or changes the seeded
 * tables, then answers with JSON from which out strips the keys that start with an underscore.
 * Every handler shares the db object, so inserts, claimed prizes, ended trips and delivered
 * broadcasts are visible to later calls. lastRecipient carries the owner of the last notification
 * fetch over to later guest calls. Failures go back as a status with a one-string JSON array, and
 * a Places nearby search is answered from seeded places sorted by haversine distance.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * App B's backend: every APIServices endpoint on api.calnevel.example and the Places nearby
 * search of GoogleAPIServices, over the records of seed/welovehonda.json. Keys that start with
 * "_" are the server's own (owners, links, states) and are never sent.
 */
final class HondaApi {
    private static final String HOST = "api.calnevel.example";
    private static final String IMG = "https://" + HOST + "/img/";
    private static final ZoneId ZONE = ZoneId.of("Asia/Jakarta");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    private final StubServer server;
    private final JsonObject db;
    /** Uploaded photos (trips, hotels, restaurants), served under /img/. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Owner of the notification list fetched last: a guest's delete_all_notification carries no parameter. */
    private String lastRecipient = "";

    HondaApi(StubServer server, JsonObject db) {
        this.server = server;
        this.db = db;
    }

    void register() {
        server.route(HOST, "/img/*", r -> {
            byte[] b = uploads.get(r.path.substring("/img/".length()));
            return new StubServer.Reply(200, "image/png", b != null ? b : StubServer.placeholderImage(r.path));
        });

        // start and home
        api("getversion", r -> data(db.get("version")));
        api("schedule_menu", r -> {
            // the seed gives each menu's window in days from today
            JsonObject w = db.getAsJsonObject("schedules").getAsJsonObject(r.get("menu_id"));
            if (w == null) return data(null);
            LocalDate today = LocalDate.now(ZONE);
            JsonObject window = new JsonObject();
            window.addProperty("start_date", today.plusDays(w.get("start_days").getAsLong()).toString());
            window.addProperty("end_date", today.plusDays(w.get("end_days").getAsLong()).toString());
            return data(window);
        });
        api("get_slider", r -> list(rows("sliders", o -> true).stream()
                .sorted(Comparator.comparingInt(o -> toInt(str(o, "slide_order"), 0))).collect(Collectors.toList()), o -> {
            JsonObject v = out(o);
            v.add("product", productView(str(o, "_product")));
            return v;
        }));
        api("getads", r -> data(array(rows("ads", o -> o.get("_active").getAsBoolean()), HondaApi::out)));
        api("get_survey", r -> data(out(table("surveys").get(0).getAsJsonObject())));
        api("submitsurvey", this::submitSurvey);
        api("submit_rating", this::submitRating);

        // notifications and shake and win
        api("get_notefication", r -> {
            String to = !r.get("token").isEmpty() ? "device:" + r.get("token") : me(r) != null ? "user:" + str(me(r), "id") : "device:";
            lastRecipient = to;
            deliverBroadcasts(to);
            return list(rows("notifications", n -> str(n, "_to").equals(to)).stream()
                    .sorted(Comparator.comparing((JsonObject n) -> LocalDateTime.parse(str(n, "created_date"), STAMP))
                            .thenComparingInt(n -> toInt(str(n, "id"), 0)).reversed())
                    .collect(Collectors.toList()), this::notificationView);
        });
        api("update_notification_status", r -> {
            JsonObject n = byId("notifications", r.get("notification_id"));
            if (n == null) return fail(404, "Notifikasi tidak ditemukan");
            if (!r.get("is_read").matches("[01]")) return fail(400, "Status baca tidak valid");
            n.addProperty("is_read", r.get("is_read"));
            return notificationView(n);
        });
        api("delete_notification", r -> {
            JsonObject n = byId("notifications", r.get("notification_id"));
            if (n == null) return fail(404, "Notifikasi tidak ditemukan");
            table("notifications").remove(n);
            return "Notifikasi dihapus";
        });
        api("delete_all_notification", r -> {
            String to = me(r) != null ? "user:" + str(me(r), "id") : !lastRecipient.isEmpty() ? lastRecipient : "device:";
            List<JsonObject> mine = rows("notifications", n -> str(n, "_to").equals(to));
            mine.forEach(table("notifications")::remove);
            return mine.size() + " notifikasi dihapus";
        });
        api("shake", this::shake);

        // products
        api("get_product", r -> list(productsOf(r.get("category_id")), HondaApi::out));
        api("get_product_profile", r -> list(rows("products", o -> true), p -> {
            JsonObject v = new JsonObject();
            v.add("id", p.get("id"));
            v.add("title", p.get("title"));
            v.add("category", p.get("category"));
            return v;
        }));
        api("get_product_accessories", r -> list(rows("accessories", inCategory(r.get("category_id"))), this::withProduct));
        api("get_product_apparel_category", r -> list(rows("apparel_categories", o -> true), HondaApi::out));
        api("get_product_apparel", r -> list(rows("apparels", o -> str(o, "_category").equals(r.get("category_id"))), HondaApi::out));
        api("get_product_spesification", r -> list(rows("specifications", inCategory(r.get("category_id"))), s -> {
            JsonObject v = withProduct(s);
            v.add("title", v.getAsJsonObject("product").get("title"));
            return v;
        }));
        api("get_product_main_feature", r -> list(rows("features", inCategory(r.get("category_id"))), this::withProduct));
        api("search_product", this::search);
        api("get_oil", r -> list(rows("oils", o -> true), HondaApi::out));
        api("submit_credit", this::submitCredit);

        // dealers
        api("get_dealer", r -> list(rows("dealers", d ->
                (!r.get("bigwing").equals("1") || str(d.getAsJsonObject("category"), "id").equals("1"))
                && (r.get("type_id").isEmpty() || d.getAsJsonArray("_services").contains(new JsonPrimitive(r.get("type_id"))))
                && (r.get("province_id").isEmpty() || str(d, "_province").equals(r.get("province_id")))
                && (r.get("city_id").isEmpty() || str(d, "_city").equals(r.get("city_id")))
                && (!r.get("pref").equals("1") || d.get("_ev").getAsBoolean())), HondaApi::out));
        api("get_dealer_type", r -> list(rows("dealer_types", o -> true), HondaApi::out));
        api("get_province", r -> list(rows("provinces", o -> true), HondaApi::out));
        api("get_city", r -> list(rows("cities", c -> str(c, "_province").equals(r.get("province_id"))), HondaApi::out));
        api("get_dealer_service", r -> list(rows("dealer_services", o -> true), HondaApi::out));

        // racing and safety riding
        api("get_racing", r -> list(rows("racing", o -> true), HondaApi::out));
        api("get_riding_info", r -> list(rows("riding_info", o -> true), HondaApi::out));
        api("get_riding_location", r -> {
            JsonObject l = list(rows("riding_locations", o -> true), HondaApi::out);
            l.add("description", db.get("riding_description"));
            return l;
        });
        api("get_riding_contact", r -> list(rows("riding_contacts", o -> true), HondaApi::out));

        // account
        api("login", r -> {
            JsonObject u = userByEmail(r.get("email"));
            if (u == null || !str(u, "_password").equals(r.get("password"))) return fail(400, "Email atau password salah");
            return signIn(u, r);
        });
        api("login_comunity", r -> {
            JsonObject u = userByEmail(r.get("email"));
            if (u == null || str(u, "_hcid").isEmpty() || !str(u, "_hcid").equals(r.get("hcid").trim()))
                return fail(400, "Email atau nomor HCID tidak terdaftar sebagai anggota komunitas");
            return signIn(u, r);
        });
        api("forgot_password", r -> userByEmail(r.get("email")) == null ? fail(404, "Email tidak terdaftar")
                : message("Petunjuk untuk mengatur ulang password telah dikirim ke " + r.get("email").trim()));
        api("register", this::registerUser);
        api("get_user_profile", r -> {
            JsonObject u = r.get("user_id").isEmpty() ? me(r) : byId("users", r.get("user_id"));
            return u == null ? fail(404, "Pengguna tidak ditemukan") : data(userView(u));
        });

        // reminders (SIM and STNK)
        api("get_reminder", r -> {
            String uid = me(r) == null ? null : str(me(r), "id");
            JsonObject v = new JsonObject();
            v.add("driver_license", array(rows("sims", o -> str(o, "_user").equals(uid)), this::reminderView));
            v.add("vehicle_registration", array(rows("stnks", o -> str(o, "_user").equals(uid)), this::reminderView));
            v.add("xs", JsonNull.INSTANCE);
            return v;
        });
        api("register_stnk", r -> saveReminder(r, "stnks", null));
        api("register_sim", r -> saveReminder(r, "sims", null));
        api("update_stnk", r -> saveReminder(r, "stnks", r.get("id")));
        api("update_sim", r -> saveReminder(r, "sims", r.get("id")));

        // tour plan: community hotels and restaurants
        api("get_hotel", r -> places("hotel", r));
        api("get_resto", r -> places("resto", r));
        api("add_hotel", r -> addPlace("hotel", r));
        api("add_resto", r -> addPlace("resto", r));

        // tour plan: trips
        api("start_trip", this::startTrip);
        api("end_trip", this::endTrip);
        api("add_image_trip", r -> {
            JsonObject t = byId("trips", r.get("trip_id"));
            if (t == null) return fail(404, "Perjalanan tidak ditemukan");
            byte[] image = upload(r);
            if (image == null || image.length == 0) return fail(400, "Foto harus dipilih");
            uploads.put("trip-" + str(t, "id") + ".png", image);
            t.addProperty("image", IMG + "trip-" + str(t, "id") + ".png");
            return out(t);
        });
        api("get_trip_list", r -> list(rows("trips", t ->
                (!r.get("user_id").isEmpty() ? str(t, "_user").equals(r.get("user_id"))
                        : !r.get("device_id").isEmpty() && str(t, "_device").equals(r.get("device_id")))
                && (r.get("type").equals("1") ? str(t, "_status").equals("running")
                        : !r.get("type").equals("2") || str(t, "_status").equals("ended")))
                .stream().sorted(Comparator.comparing((JsonObject t) -> str(t, "_start_time")).reversed())
                .collect(Collectors.toList()), HondaApi::out));
        // The trip's whole route each time: the app redraws it, and sends its length at end_trip.
        api("get_check_in", r -> {
            List<JsonObject> points = rows("checkins", c -> str(c, "_trip").equals(r.get("trip_id")));
            JsonObject l = list(points, c -> point(c));
            l.addProperty("xs", String.valueOf(points.size()));
            return l;
        });
        api("check_in_trip", this::checkIn);
        api("get_user_checkin_trip", r -> {
            Double lat = num(r.get("latitude")), lon = num(r.get("longitude"));
            if (lat == null || lon == null) return list(new ArrayList<>(), HondaApi::out);
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            rows("checkins", c -> str(c, "_type").equals("check_in") && km(lat, lon, c) <= 5).stream()
                    .sorted(Comparator.comparing((JsonObject c) -> str(c, "_time")).reversed())
                    .forEach(c -> latest.putIfAbsent(str(c, "_user").isEmpty() ? "trip:" + str(c, "_trip") : str(c, "_user"), c));
            return list(new ArrayList<>(latest.values()), c -> {
                JsonObject v = new JsonObject();
                v.add("message", JsonNull.INSTANCE);
                v.add("user_id", tripUser(str(c, "_user")));
                return v;
            });
        });
        api("get_top_user_journey", r -> list(ranking(true), e -> {
            JsonObject v = new JsonObject();
            v.addProperty("total_distance", String.valueOf(e.getValue()));
            v.add("user_id", userView(byId("users", e.getKey())));
            return v;
        }));
        api("get_top_user_check_in", r -> list(ranking(false), e -> {
            JsonObject v = new JsonObject();
            v.add("user_id", userView(byId("users", e.getKey())));
            v.addProperty("total_check_in", String.valueOf(e.getValue()));
            return v;
        }));

        // homecoming (MBH) and rest-stop (BSH) programs
        api("mbh_slider", r -> list(ofProgram("mbh_sliders", r), HondaApi::out));
        api("registerpoint", r -> list(ofProgram("register_points", r), HondaApi::out));
        api("listposko", r -> {
            Double lat = num(r.get("latitude")), lon = num(r.get("longitude"));
            List<JsonObject> poskos = ofProgram("poskos", r);
            if (lat != null && lon != null) poskos.sort(Comparator.comparingDouble(p -> km(lat, lon, p)));
            return list(poskos, p -> {
                JsonObject v = out(p);
                v.addProperty("distance", lat == null || lon == null ? "-" : String.format(Locale.US, "%.1f", km(lat, lon, p)));
                return v;
            });
        });
        api("detail_posko", r -> {
            JsonObject p = byId("poskos", r.get("posko_id"));
            return data(p == null ? null : out(p));
        });
        api("fasilities_posko", r -> list(rows("posko_facilities", f -> str(f, "_posko").equals(r.get("posko_id"))
                && str(f, "_type").equals(r.get("type"))), HondaApi::out));
        api("informasihonda", r -> list(ofProgram("infohonda", r), HondaApi::out));
        api("tips_berkendara", r -> list(ofProgram("tips", r), HondaApi::out));
        api("pray", r -> list(ofProgram("prayers", r).stream().filter(p -> str(p, "_type").equals(r.get("type")))
                .collect(Collectors.toList()), HondaApi::out));
        api("schedule_sholatcity", r -> list(ofProgram("prayer_cities", r), HondaApi::out));
        api("list_schedule_sholat", r -> data(ofProgram("prayer_times", r).stream()
                .filter(t -> str(t, "_city").equals(r.get("city_id")) && str(t, "_date").equals(r.get("date")))
                .findFirst().map(HondaApi::out).orElse(null)));

        server.route("maps.googleapis.com", "/maps/api/place/nearbysearch/json", this::nearby);
    }

    private void api(String name, StubServer.Handler handler) {
        server.route(HOST, "/api/" + name, handler);
    }

    // ---- handlers with more steps

    private Object submitSurvey(Request r) {
        JsonObject survey = byId("surveys", r.get("survey_id"));
        if (survey == null) return fail(404, "Survey tidak ditemukan");
        List<String> questions = r.all("question_id"), answers = r.all("answer");
        if (questions.isEmpty() || questions.size() != answers.size()) return fail(400, "Jawaban survey tidak lengkap");
        JsonArray given = new JsonArray();
        for (int i = 0; i < questions.size(); i++) {
            String q = questions.get(i);
            if (rows(survey.getAsJsonArray("survey_question"), o -> str(o, "id").equals(q)).isEmpty())
                return fail(400, "Pertanyaan " + q + " bukan bagian dari survey ini");
            JsonObject a = new JsonObject();
            a.addProperty("question_id", q);
            a.addProperty("answer", answers.get(i));
            given.add(a);
        }
        JsonObject saved = insert("survey_answers");
        saved.addProperty("_survey", r.get("survey_id"));
        saved.addProperty("_user", me(r) == null ? "" : str(me(r), "id"));
        saved.add("_answers", given);
        JsonObject v = new JsonObject();
        v.add("id", saved.get("id"));
        v.addProperty("name", "Terima kasih atas masukan anda");
        return v;
    }

    private Object submitRating(Request r) {
        JsonObject survey = byId("surveys", r.get("survey_id"));
        if (survey == null || rows(survey.getAsJsonArray("survey_question"), o -> str(o, "id").equals(r.get("question_id"))).isEmpty())
            return fail(404, "Survey tidak ditemukan");
        JsonObject saved = insert("ratings");
        saved.addProperty("_survey", r.get("survey_id"));
        for (String k : new String[] {"question_id", "value1", "value2", "user_id"}) saved.addProperty("_" + k, r.get(k));
        JsonObject v = new JsonObject();
        v.addProperty("status", true);
        v.addProperty("message", "Terima kasih atas penilaian anda");
        return v;
    }

    /** Hands the next unclaimed prize to the caller and sends a winner notification (type "6"). */
    private Object shake(Request r) {
        String to = me(r) != null ? "user:" + str(me(r), "id") : !lastRecipient.isEmpty() ? lastRecipient : "device:";
        JsonObject prize = rows("prizes", p -> p.get("_claimed_by").isJsonNull()).stream().findFirst().orElse(null);
        JsonObject v = new JsonObject();
        if (prize == null) {
            v.addProperty("message", "Maaf, semua hadiah sudah habis. Nantikan Shake and Win berikutnya.");
            return v;
        }
        prize.addProperty("_claimed_by", to);
        String amount = rupiah(str(prize, "discount_value"));
        JsonObject n = insert("notifications");
        n.addProperty("_to", to);
        n.addProperty("title", "Selamat! Anda memenangkan voucher " + str(prize, "brand_name"));
        n.addProperty("created_date", LocalDateTime.now(ZONE).format(STAMP));
        n.addProperty("is_read", "0");
        n.addProperty("type_notif", "6");
        n.addProperty("body", "<p>Voucher " + str(prize, "brand_name") + " senilai " + amount + " sudah aktif.</p>");
        n.add("image", prize.get("image"));
        n.add("redirect_url", JsonNull.INSTANCE);
        n.add("button_label", JsonNull.INSTANCE);
        n.addProperty("sharetext", "Saya baru menang voucher " + str(prize, "brand_name") + " dari Shake and Win Velora!");
        n.addProperty("_prize", str(prize, "id"));
        v.addProperty("message", "Selamat! Anda mendapatkan voucher " + str(prize, "brand_name") + " senilai " + amount
                + ". Kode voucher: " + str(prize, "voucher_code"));
        return v;
    }

    private Object search(Request r) {
        String key = r.get("keyword").trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        if (!key.isEmpty()) {
            Predicate<JsonObject> hit = o -> str(o, "title").toLowerCase(Locale.ROOT).contains(key);
            rows("products", hit).forEach(p -> found.add(typed(out(p), "product")));
            rows("apparels", hit).forEach(a -> found.add(typed(out(a), "apparel")));
            rows("accessories", hit).forEach(a -> found.add(typed(withProduct(a), "accessories")));
        }
        JsonObject v = new JsonObject();
        v.add("data", found);
        return v;
    }

    private Object submitCredit(Request r) {
        String[][] required = {{"name", "Nama"}, {"phone", "Nomor Telepon"}, {"email", "Email"}, {"city", "Kota"},
                {"product", "Motor"}, {"down_payment", "Uang Muka"}, {"tenor", "Tenor"}};
        for (String[] f : required) if (r.get(f[0]).trim().isEmpty()) return fail(400, f[1] + " Harus diisi");
        if (!r.get("phone").trim().matches("\\+?[0-9 -]{8,15}")) return fail(400, "Nomor Telepon tidak valid");
        if (!r.get("email").trim().matches(EMAIL)) return fail(400, "Format Email tidak valid");
        if (!r.get("down_payment").replaceAll("[.,\\s]|^Rp", "").matches("[0-9]+")) return fail(400, "Uang Muka harus berupa angka");
        int tenor = toInt(r.get("tenor").replaceAll("\\D", ""), 0);
        if (tenor < 6 || tenor > 60) return fail(400, "Tenor antara 6 sampai 60 bulan");
        JsonObject a = insert("credit_applications");
        for (String[] f : required) a.addProperty("_" + f[0], r.get(f[0]).trim());
        a.addProperty("_user", r.get("user_id"));
        a.addProperty("_time", LocalDateTime.now(ZONE).toString());
        return message("<b>Terima Kasih</b><br/><br/>Pengajuan kredit " + r.get("product").trim() + " (nomor KR-"
                + str(a, "id") + ") sudah kami terima. Dealer di " + r.get("city").trim() + " akan menghubungi anda.");
    }

    private Object signIn(JsonObject u, Request r) {
        u.addProperty("_fcm", r.get("fcm_token"));
        JsonObject v = new JsonObject();
        v.add("token", u.get("_token"));
        v.add("user", userView(u));
        return v;
    }

    private Object registerUser(Request r) {
        String first = r.get("first_name").trim(), last = r.get("last_name").trim(), email = r.get("email").trim();
        String hcid = r.get("hcid").trim();
        if (first.isEmpty() || last.isEmpty()) return fail(400, "Nama Depan dan Nama Belakang Harus diisi");
        if (!email.matches(EMAIL)) return fail(400, "Format Email tidak valid");
        if (r.get("password").length() < 6) return fail(400, "Password minimal 6 karakter");
        if (!hcid.isEmpty() && !hcid.matches("[0-9]{6,16}")) return fail(400, "Nomor HCID tidak valid");
        if (userByEmail(email) != null) return fail(409, "Email sudah terdaftar");
        if (!hcid.isEmpty() && !rows("users", o -> str(o, "_hcid").equals(hcid)).isEmpty()) return fail(409, "Nomor HCID sudah terdaftar");
        JsonObject u = insert("users");
        u.addProperty("email", email);
        u.addProperty("_password", r.get("password"));
        u.addProperty("_hcid", hcid);
        u.addProperty("_token", "tok-" + str(u, "id") + "-" + Integer.toHexString(email.toLowerCase(Locale.ROOT).hashCode()));
        u.addProperty("first_name", first);
        u.addProperty("last_name", last);
        JsonObject profile = new JsonObject();
        profile.addProperty("desc_status", hcid.isEmpty() ? "Member" : "Anggota Komunitas");
        profile.addProperty("total_point_hcid", "0");
        profile.addProperty("total_point_welovehonda", "0");
        profile.addProperty("desc_medal_type", "Newbie");
        profile.addProperty("medal_type", "0");
        u.add("profile_user", profile);
        return message("<b>Pendaftaran Berhasil</b><br/><br/>Silahkan masuk dengan akun anda" + (hcid.isEmpty() ? "" : " atau nomor HCID anda"));
    }

    /** Creates (id null) or changes a SIM / STNK reminder of the logged-in user. */
    private Object saveReminder(Request r, String kind, String id) {
        JsonObject u = me(r);
        if (u == null) return fail(403, "Silahkan login terlebih dahulu");
        JsonObject rec = null;
        if (id != null) {
            rec = byId(kind, id);
            if (rec == null || !str(rec, "_user").equals(str(u, "id"))) return fail(404, "Data tidak ditemukan");
        }
        String type = r.get("vehicle_type_id"), date = r.get("date").trim();
        if (byId("products", type) == null) return fail(400, "Tipe motor tidak ditemukan");
        if (!r.get("year").trim().matches("(19|20)[0-9]{2}")) return fail(400, "Tahun kendaraan tidak valid");
        if (r.get("name").trim().isEmpty()) return fail(400, "Kolom Nama harus diisi");
        if (kind.equals("sims") && r.get("license_number").trim().isEmpty()) return fail(400, "Kolom Nomor SIM harus diisi");
        try {
            LocalDate.parse(date, DAY);
        } catch (RuntimeException e) {
            return fail(400, "Masa berlaku harus berformat dd-MM-yyyy");
        }
        if (rec == null) {
            rec = insert(kind);
            rec.addProperty("_user", str(u, "id"));
            rec.addProperty("license_number", "");
        }
        rec.addProperty("_vehicle_type", type);
        for (String k : new String[] {"year", "email", "name", "license_number", "date"})
            if (r.params.containsKey(k)) rec.addProperty(k, r.get(k).trim());
        return reminderView(rec);
    }

    private Object places(String kind, Request r) {
        Double lat = num(r.get("latitude")), lon = num(r.get("longitude"));
        List<JsonObject> found = rows("places", p -> str(p, "_kind").equals(kind) && str(p, "_status").equals("verified")
                && (lat == null || lon == null || km(lat, lon, p) <= 50));
        if (lat != null && lon != null) found.sort(Comparator.comparingDouble(p -> km(lat, lon, p)));
        return list(found, this::placeView);
    }

    /** A place sent by a member waits for verification before the lists show it. */
    private Object addPlace(String kind, Request r) {
        JsonObject u = me(r);
        if (u == null) return fail(403, "Silahkan login terlebih dahulu");
        Double lat = num(r.get("latitude")), lon = num(r.get("longitude"));
        if (r.get("title").trim().isEmpty()) return fail(400, "Nama harus diisi");
        if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180) return fail(400, "Lokasi harus dipilih");
        JsonObject p = insert("places");
        p.addProperty("_kind", kind);
        p.addProperty("_status", "waiting");
        p.addProperty("_user", str(u, "id"));
        p.addProperty("title", r.get("title").trim());
        p.addProperty("body", r.get("body").trim());
        p.addProperty("price", r.get("price").replaceAll("\\D", ""));
        p.addProperty("latitude", r.get("latitude"));
        p.addProperty("longitude", r.get("longitude"));
        byte[] image = upload(r);
        if (image != null && image.length > 0) {
            uploads.put(kind + "-" + str(p, "id") + ".png", image);
            p.addProperty("image", IMG + kind + "-" + str(p, "id") + ".png");
        } else {
            p.add("image", JsonNull.INSTANCE);
        }
        return placeView(p);
    }

    private Object startTrip(Request r) {
        Double[] c = {num(r.get("latitude_start")), num(r.get("longitude_start")), num(r.get("latitude_end")), num(r.get("longitude_end"))};
        for (Double d : c) if (d == null) return fail(400, "Lokasi awal dan tujuan harus dipilih");
        JsonObject t = insert("trips");
        t.addProperty("_user", byId("users", r.get("user_id")) == null ? "" : r.get("user_id"));
        t.addProperty("_device", r.get("device_id"));
        t.addProperty("start_address", r.get("start_address"));
        t.addProperty("end_address", r.get("end_address"));
        t.addProperty("_lat_start", r.get("latitude_start"));
        t.addProperty("_lon_start", r.get("longitude_start"));
        t.addProperty("_lat_end", r.get("latitude_end"));
        t.addProperty("_lon_end", r.get("longitude_end"));
        t.addProperty("_planned", toInt(r.get("distance").replaceAll("\\..*", ""), 0));
        t.addProperty("_start_time", LocalDateTime.now(ZONE).withNano(0).toString());
        t.addProperty("_status", "running");
        t.add("end_trip", JsonNull.INSTANCE);
        t.add("longTime", JsonNull.INSTANCE);
        t.addProperty("longHour", 0);
        t.add("image", JsonNull.INSTANCE);
        return out(t);
    }

    /** Distance: the route through the stored points, or the app's own figure when larger. */
    private Object endTrip(Request r) {
        JsonObject t = byId("trips", r.get("trip_id"));
        if (t == null) return fail(404, "Perjalanan tidak ditemukan");
        if (!str(t, "_user").isEmpty() && !r.get("user_id").isEmpty() && !str(t, "_user").equals(r.get("user_id")))
            return fail(403, "Perjalanan ini milik pengguna lain");
        if (str(t, "_status").equals("ended")) return out(t);
        List<JsonObject> points = rows("checkins", c -> str(c, "_trip").equals(str(t, "id")));
        double metres = 0;
        for (int i = 1; i < points.size(); i++) metres += 1000 * km(num(str(points.get(i - 1), "latitude")), num(str(points.get(i - 1), "longitude")), points.get(i));
        Double given = num(r.get("distance"));
        LocalDateTime end = LocalDateTime.now(ZONE).withNano(0);
        long minutes = Math.max(1, ChronoUnit.MINUTES.between(LocalDateTime.parse(str(t, "_start_time")), end));
        t.addProperty("_status", "ended");
        t.addProperty("_distance", (long) Math.max(metres, given == null ? 0 : given));
        t.addProperty("_end_time", end.toString());
        t.addProperty("end_trip", end.format(STAMP));
        t.addProperty("longTime", (minutes / 60) + " Jam " + (minutes % 60) + " Menit");
        t.addProperty("longHour", Math.round(minutes / 60.0 * 10000) / 10000.0);
        return out(t);
    }

    /**
     * "check_in" is a stop the rider marks, also after the trip ended (the app offers it on the
     * trip's result); "tracking" a route point sent in the background while the trip runs.
     */
    private Object checkIn(Request r) {
        JsonObject t = byId("trips", r.get("trip_id"));
        Double lat = num(r.get("latitude")), lon = num(r.get("longitude"));
        String type = r.get("type");
        String refused = !type.equals("check_in") && !type.equals("tracking") ? "Tipe check in tidak dikenal"
                : t == null ? "Perjalanan tidak ditemukan"
                : type.equals("tracking") && str(t, "_status").equals("ended") ? "Perjalanan sudah berakhir"
                : lat == null || lon == null ? "Lokasi tidak valid"
                : type.equals("check_in") && rows("checkins", c -> str(c, "_trip").equals(str(t, "id"))
                        && str(c, "_type").equals("check_in") && km(lat, lon, c) < 0.1).size() > 0
                ? "Anda sudah check in di lokasi ini" : null;
        JsonObject v = new JsonObject();
        if (refused != null) {
            v.addProperty("message", refused);
            v.add("user_id", JsonNull.INSTANCE);
            return v;
        }
        JsonObject c = insert("checkins");
        c.addProperty("_trip", str(t, "id"));
        c.addProperty("_user", str(t, "_user"));
        c.addProperty("_type", type);
        c.addProperty("latitude", r.get("latitude"));
        c.addProperty("longitude", r.get("longitude"));
        c.addProperty("_time", LocalDateTime.now(ZONE).withNano(0).toString());
        v.add("message", JsonNull.INSTANCE);
        v.add("user_id", tripUser(str(t, "_user")));
        return v;
    }

    /** Places web service: seeded places of the type within the radius, nearest first. */
    private Object nearby(Request r) {
        JsonObject v = new JsonObject();
        JsonArray results = new JsonArray();
        v.add("results", results);
        String[] at = r.get("location").split(",");
        Double lat = at.length == 2 ? num(at[0]) : null, lon = at.length == 2 ? num(at[1]) : null;
        // Any non-empty key is accepted here. The Places service answers REQUEST_DENIED for a key
        // it does not accept as well as for a missing one.
        if (r.get("key").isEmpty()) {
            v.addProperty("status", "REQUEST_DENIED");
            v.addProperty("error_message", "You must use an API key to authenticate each request.");
            return v;
        }
        if (lat == null || lon == null) {
            v.addProperty("status", "INVALID_REQUEST");
            return v;
        }
        // Only type, location and radius are read. The rankby, keyword and name parameters are
        // ignored here, while the Places service uses them to order or filter its results.
        double radius = Math.min(50000, num(r.get("radius")) == null ? 50000 : num(r.get("radius")));
        Function<JsonObject, Double> dist = p -> km(lat, lon, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
        // Every match within the radius comes back in this single response, with no
        // next_page_token. The Places service returns results in pages of at most 20 and links
        // further pages by that token.
        rows("google_places", p -> (r.get("type").isEmpty() || p.getAsJsonArray("types").contains(new JsonPrimitive(r.get("type"))))
                && dist.apply(p) * 1000 <= radius).stream().sorted(Comparator.comparing(dist)).forEach(p -> {
            JsonObject loc = new JsonObject();
            loc.add("lat", p.get("lat"));
            loc.add("lng", p.get("lng"));
            JsonObject geometry = new JsonObject();
            geometry.add("location", loc);
            // Each result carries only name, vicinity, icon, types and geometry. The Places
            // service also sends further fields for each result, such as place_id.
            JsonObject o = new JsonObject();
            o.add("name", p.get("name"));
            o.add("vicinity", p.get("vicinity"));
            o.add("icon", p.get("icon"));
            o.add("types", p.get("types"));
            o.add("geometry", geometry);
            results.add(o);
        });
        v.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        return v;
    }

    // ---- views

    private JsonElement productView(String id) {
        JsonObject p = byId("products", id);
        return p == null ? JsonNull.INSTANCE : out(p);
    }

    private JsonObject withProduct(JsonObject o) {
        JsonObject v = out(o);
        v.add("product", productView(str(o, "_product")));
        return v;
    }

    private JsonObject notificationView(JsonObject n) {
        JsonObject v = withProduct(n);
        JsonObject prize = byId("prizes", str(n, "_prize"));
        if (prize == null) {
            v.add("shake_win_redeem", JsonNull.INSTANCE);
        } else {
            JsonObject brand = new JsonObject(), redeem = new JsonObject();
            for (String k : new String[] {"brand_name", "discount_value", "term_condition"}) brand.add(k, prize.get(k));
            redeem.add("shake_win_prize_id", brand);
            for (String k : new String[] {"voucher_code", "start_validity_period", "end_validity_period"}) redeem.add(k, prize.get(k));
            v.add("shake_win_redeem", redeem);
        }
        return v;
    }

    private JsonObject reminderView(JsonObject rec) {
        JsonObject v = out(rec), type = new JsonObject();
        JsonObject p = byId("products", str(rec, "_vehicle_type"));
        type.add("id", p.get("id"));
        type.add("title", p.get("title"));
        v.add("vehicle_type", type);
        return v;
    }

    private JsonObject placeView(JsonObject p) {
        JsonObject v = out(p);
        v.add("user_id", tripUser(str(p, "_user")));
        return v;
    }

    /** A user as the app reads it, with the ranks of the two rankings ("-" when unranked). */
    private JsonObject userView(JsonObject u) {
        JsonObject v = out(u);
        for (boolean journey : new boolean[] {true, false}) {
            List<Map.Entry<String, Long>> rank = ranking(journey);
            int at = 0;
            while (at < rank.size() && !rank.get(at).getKey().equals(str(u, "id"))) at++;
            v.addProperty(journey ? "top_journey_rank" : "top_check_in_rank", at < rank.size() ? String.valueOf(at + 1) : "-");
        }
        return v;
    }

    /** The trip's rider, or a guest for trips made without logging in. */
    private JsonObject tripUser(String id) {
        JsonObject u = byId("users", id);
        if (u != null) return userView(u);
        JsonObject guest = new JsonObject();
        guest.addProperty("id", "");
        guest.addProperty("first_name", "Tamu");
        guest.addProperty("last_name", "");
        guest.add("profile_user", JsonNull.INSTANCE);
        return guest;
    }

    /** Members by total distance of their ended trips (metres) or by their number of check-ins. */
    private List<Map.Entry<String, Long>> ranking(boolean journey) {
        Map<String, Long> totals = new HashMap<>();
        if (journey) {
            rows("trips", t -> str(t, "_status").equals("ended")).forEach(t -> totals.merge(str(t, "_user"), t.get("_distance").getAsLong(), Long::sum));
        } else {
            rows("checkins", c -> str(c, "_type").equals("check_in")).forEach(c -> totals.merge(str(c, "_user"), 1L, Long::sum));
        }
        return totals.entrySet().stream().filter(e -> byId("users", e.getKey()) != null)
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .collect(Collectors.toList());
    }

    // ---- notifications

    /**
     * Broadcast notifications reach each reader as a copy of their own, so read and delete are per
     * reader. The copy's id is the broadcast's id and the reader: "7-u1" for user 1, "7-d<hash>" for
     * a device (its FCM token's String.hashCode in hex; "7-d0" without a token).
     */
    private void deliverBroadcasts(String to) {
        for (JsonObject b : rows("notifications", n -> str(n, "_to").equals("all"))) {
            JsonArray delivered = b.getAsJsonArray("_delivered");
            if (delivered.contains(new JsonPrimitive(to))) continue;
            delivered.add(to);
            JsonObject copy = b.deepCopy();
            copy.remove("_delivered");
            copy.addProperty("_to", to);
            copy.addProperty("id", str(b, "id") + "-" + (to.startsWith("user:") ? "u" + to.substring(5)
                    : "d" + Integer.toHexString(to.substring(7).hashCode())));
            table("notifications").add(copy);
        }
    }

    // ---- small helpers

    private JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> rows(String name, Predicate<JsonObject> keep) {
        return rows(table(name), keep);
    }

    private static List<JsonObject> rows(JsonArray array, Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array) if (keep.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        return found;
    }

    private JsonObject byId(String name, String id) {
        return id == null || id.isEmpty() ? null : rows(name, o -> str(o, "id").equals(id)).stream().findFirst().orElse(null);
    }

    private JsonObject userByEmail(String email) {
        return rows("users", u -> str(u, "email").equalsIgnoreCase(email.trim())).stream().findFirst().orElse(null);
    }

    /** The caller: the user whose session token the app sends in its "token" header, or null. */
    private JsonObject me(Request r) {
        String t = r.header("token");
        return t.isEmpty() ? null : rows("users", o -> str(o, "_token").equals(t)).stream().findFirst().orElse(null);
    }

    private Predicate<JsonObject> inCategory(String category) {
        return o -> {
            JsonObject p = byId("products", str(o, "_product"));
            return p != null && (category.isEmpty() || str(p.getAsJsonObject("category"), "id").equals(category));
        };
    }

    private List<JsonObject> productsOf(String category) {
        return rows("products", p -> category.isEmpty() || str(p.getAsJsonObject("category"), "id").equals(category));
    }

    private List<JsonObject> ofProgram(String name, Request r) {
        return rows(name, o -> r.get("program_id").isEmpty() || str(o, "_program").equals(r.get("program_id")));
    }

    private String nextId(String name) {
        int max = 0;
        for (JsonElement e : table(name)) max = Math.max(max, toInt(str(e.getAsJsonObject(), "id"), 0));
        return String.valueOf(max + 1);
    }

    /** A new record with the next free id, added to the table. */
    private JsonObject insert(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId(name));
        table(name).add(o);
        return o;
    }

    /** The uploaded photo. */
    private static byte[] upload(Request r) {
        return r.files.get("image");
    }

    /** A copy without the server's own "_" keys. */
    private static JsonObject out(JsonObject o) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) v.add(e.getKey(), e.getValue().deepCopy());
        }
        return v;
    }

    private static JsonObject point(JsonObject c) {
        JsonObject v = new JsonObject();
        v.add("latitude", c.get("latitude"));
        v.add("longitude", c.get("longitude"));
        return v;
    }

    private static <T> JsonArray array(List<T> items, Function<T, JsonElement> view) {
        JsonArray a = new JsonArray();
        for (T item : items) a.add(view.apply(item));
        return a;
    }

    private static <T> JsonObject list(List<T> items, Function<T, JsonElement> view) {
        JsonObject v = new JsonObject();
        v.add("data", array(items, view));
        return v;
    }

    private static JsonObject data(JsonElement value) {
        JsonObject v = new JsonObject();
        v.add("data", value == null ? JsonNull.INSTANCE : value);
        return v;
    }

    private static JsonObject message(String text) {
        JsonObject v = new JsonObject();
        v.add("data", new JsonArray());
        v.addProperty("message", text);
        return v;
    }

    private static JsonObject typed(JsonObject o, String type) {
        o.addProperty("type", type);
        return o;
    }

    /** An error the app shows: it reads failed bodies as a JSON array of strings. */
    private static StubServer.Reply fail(int status, String message) {
        JsonArray a = new JsonArray();
        a.add(message);
        return StubServer.Reply.json(status, a);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Double num(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isFinite(d) ? d : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int toInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String rupiah(String amount) {
        return "Rp " + String.format(Locale.US, "%,d", Long.parseLong(amount)).replace(',', '.');
    }

    private static double km(double lat, double lon, JsonObject o) {
        return km(lat, lon, num(str(o, "latitude")), num(str(o, "longitude")));
    }

    /** Great-circle distance in kilometres (haversine). */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(h));
    }
}
