/*
 * Builds the whole backend state in memory from one seed JSON text, indexing categories, course
 * subjects, tests and questions into maps so that later lookups by id and parent chains need no
 * search of the seed tree. Every request enters through the synchronized call, which picks a
 * handler by endpoint name, and handlers read and change this shared state in place, so a sign-up,
 * a comment or a stored quiz attempt shows in the answers that follow. A purchase goes through
 * settle, which checks the price, an optional coupon, the coins spent and, for any amount left to
 * pay, a transaction this user started that markPaid has flagged and no earlier order used. grant
 * then records an expiry under the user's "bought" object, and boughtValue, mockPaid and unlocked
 * read those records when listings decide what is paid or open. Answers are assembled with the
 * small helpers o, s and d, which turn missing keys into empty strings and unparsable numbers into
 * zero instead of failing.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The endpoints of the backend stand-in ({@link BackendServer}): every answer is worked out from
 * the request and the state loaded from the seed file. Result codes and keys are the ones the
 * app's listeners read. Calls that need the signed-in user answer the bare body "100" when the
 * "userid" parameter names nobody and "300" when that user is blocked, the codes the app treats as
 * a session that is no longer valid.
 */
final class Api {

    private static final String MOBILE = "^(\\+91[\\-\\s]?)?[0]?[6789]\\d{9}$";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The calls answered only for a signed-in user. */
    private static final Set<String> USER_CALLS = Set.of("completeProfile", "editProfile", "getUserData", "saveTokenid",
            "checkNotifications", "getNotifications", "getCoinsHistory", "getCourseOrder", "getEbookOrders", "getMockOrders",
            "checkCouponCode", "getParamsPhonepe", "verifyPaymentPhonepe", "verifyPayment", "saveCourseOrder",
            "saveMockOrder", "saveEbookOrder", "saveSubscribeOrder", "saveReportQuiz", "getQuizRank", "getQuizLeaderboard",
            "getQuizResult", "getVideoComments", "sendVideoComment", "deleteVideoComment", "getVideoReplies", "sendVideoReply");

    String baseUrl = "";
    private final JsonObject settings;
    private final double coinRate;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final JsonObject sections;
    private final Map<String, JsonObject> categories = new HashMap<>();
    private final Map<String, String> sectionOf = new LinkedHashMap<>();
    private final Map<String, String> parentOf = new HashMap<>();
    private final Map<String, JsonObject> courses = new LinkedHashMap<>();
    private final Map<String, JsonObject> subjects = new HashMap<>();
    private final Map<String, String> courseOfSubject = new HashMap<>();
    private final Map<String, JsonObject> tests = new LinkedHashMap<>();
    private final Map<String, JsonObject> questions = new HashMap<>();
    private final Map<String, String> sectionOfQuestion = new HashMap<>();
    private final List<JsonObject> quizzes = new ArrayList<>();
    private final List<JsonObject> mocks = new ArrayList<>();
    private final List<JsonObject> videos;
    private final List<JsonObject> pdfs;
    private final List<JsonObject> posts;
    private final List<JsonObject> ebooks;
    private final List<JsonObject> packages;
    private final List<JsonObject> coupons;
    private final List<JsonObject> notifications;
    private final JsonArray slider;
    private final JsonArray popup;
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> replies = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> questionBugs = new ArrayList<>();
    private final Map<String, JsonObject> transactions = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Set<String> usedTransactions = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 10000;

    Api(String seedText) {
        JsonObject seed = JsonParser.parseString(seedText).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        coinRate = d(s(settings, "coins_1inr"));
        for (JsonObject u : list(seed, "users")) {
            u.addProperty("coins", (int) d(s(u, "coins")));
            for (JsonObject h : list(u, "coins_history")) h.addProperty("id", id());
            u.add("bought", new JsonObject());
            u.add("read", new JsonArray());
            users.put(s(u, "id"), u);
        }
        sections = seed.getAsJsonObject("categories");
        for (String section : sections.keySet()) indexCategories(section, sections.getAsJsonArray(section), null);
        for (JsonObject c : list(seed, "courses")) {
            courses.put(s(c, "id"), c);
            indexSubjects(s(c, "id"), c);
        }
        for (JsonObject q : list(seed, "quizzes")) indexTest(q, quizzes);
        for (JsonObject m : list(seed, "mocks")) indexTest(m, mocks);
        videos = list(seed, "videos");
        pdfs = list(seed, "pdfs");
        posts = list(seed, "posts");
        ebooks = list(seed, "ebooks");
        packages = list(seed, "packages");
        coupons = list(seed, "coupons");
        notifications = list(seed, "notifications");
        slider = seed.getAsJsonArray("slider");
        popup = seed.getAsJsonArray("popup_image");
        for (JsonObject c : list(seed, "comments")) {
            c.addProperty("id", id());
            comments.add(c);
        }
        for (JsonObject r : list(seed, "reports")) storeReport(users.get(s(r, "userid")), r);
    }

    synchronized void markPaid(String transactionId) {
        paid.add(transactionId);
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    /** Whether a seed video links to YouTube under this id (the extractor stand-in fetches it as /files/<id>). */
    synchronized boolean youtubeVideo(String id) {
        for (JsonObject v : videos) {
            String link = s(v, "link");
            if (link.contains("youtu") && id.equals(link.replaceAll(".*(youtu\\.be/|v=)", "").replaceAll("[?&].*", ""))) return true;
        }
        return false;
    }

    /** The answer body for endpoint name, or null for an unknown endpoint. */
    synchronized String call(String name, Map<String, String> p, Map<String, byte[]> files) {
        switch (name) {
            case "checkUser": return checkUser(p);
            case "loginUser": return loginUser(p);
            case "signupUser": return signupUser(p);
            case "socialUser": return socialUser(p);
            case "forgotPassword": return forgotPassword(p);
            case "getFiles": return getFiles(p);
            case "getHomeData": return getHomeData(p);
            case "getCourseData": return section(p, "course");
            case "getQuizData": return section(p, "quiz");
            case "getVideoData": return section(p, "video");
            case "getPdfData": return section(p, "pdf");
            case "getPostData": return section(p, "post");
            case "getPrimeStuffData": return section(p, "prime_stuff");
            case "getEbookData": return section(p, "ebook");
            case "getMockData": return section(p, "mock");
            case "getCourseList": return getCourseList(p);
            case "getCourseSubjectList": return getCourseSubjectList(p);
            case "getQuizList": return getQuizList(p);
            case "getMockList": return getMockList(p);
            case "getPdfList": return getPdfList(p);
            case "getVideoList": return getVideoList(p);
            case "getPostList": return getPostList(p);
            case "getEbookList": return getEbookList(p);
            case "getSingleVideo": return getSingleVideo(p);
            case "getSinglePdf": return getSinglePdf(p);
            case "getSinglePost": return getSinglePost(p);
            case "getSingleQuiz": return getSingleQuiz(p);
            case "getSingleEbook": return getSingleEbook(p);
            case "getSingleMockCat": return singleCategory(p, "mock");
            case "getSingleEbookCat": return singleCategory(p, "ebook");
            case "getSinglePrimeStuff": return getSinglePrimeStuff(p);
            case "getSingleCourse": return getSingleCourse(p);
            case "getQuizQuestion": return getQuizQuestion(p);
            case "getSavedQuestions": return getSavedQuestions(p);
            case "saveDownloadData": return saveDownloadData(p);
            case "getAdUnit": return o("result", "1", "ad_unit", s(settings, "ad_unit")).toString();
            case "getSubscribeData": return getSubscribeData(p);
            default: break;
        }
        JsonObject u = users.get(p.getOrDefault("userid", ""));
        switch (name) {
            case "saveFeedback": return saveFeedback(u, p);
            case "saveQuestionBug": return saveQuestionBug(u, p);
            default: break;
        }
        if (!USER_CALLS.contains(name)) return null;
        if (u == null) return "100";
        if (s(u, "status").equals("blocked")) return "300";
        switch (name) {
            case "completeProfile": return completeProfile(u, p);
            case "editProfile": return editProfile(u, p, files);
            case "getUserData": return getUserData(u);
            case "saveTokenid": u.addProperty("tokenid", p.getOrDefault("tokenid", "")); return result("1");
            case "checkNotifications": return checkNotifications(u);
            case "getNotifications": return getNotifications(u);
            case "getCoinsHistory": return getCoinsHistory(u);
            case "getCourseOrder": return getCourseOrder(u);
            case "getEbookOrders": return getEbookOrders(u);
            case "getMockOrders": return getMockOrders(u, p);
            case "checkCouponCode": return coupon(p.getOrDefault("coupon_code", "").trim(), p.get("menu"), p.get("category"), d(p.get("total_amount"))).toString();
            case "getParamsPhonepe": return getParamsPhonepe(u, p);
            case "verifyPaymentPhonepe":
            case "verifyPayment": return verifyPayment(u, p);
            case "saveCourseOrder": return saveCourseOrder(u, p);
            case "saveMockOrder": return saveMockOrder(u, p);
            case "saveEbookOrder": return saveEbookOrder(u, p);
            case "saveSubscribeOrder": return saveSubscribeOrder(u, p);
            case "saveReportQuiz": return saveReportQuiz(u, p);
            case "getQuizRank": return getQuizRank(u, p);
            case "getQuizLeaderboard": return getQuizLeaderboard(u, p);
            case "getQuizResult": return getQuizResult(u, p);
            case "getVideoComments": return getVideoComments(p);
            case "sendVideoComment": return addText(u, p, comments, "video_id", videos, "comment");
            case "deleteVideoComment": return deleteVideoComment(u, p);
            case "getVideoReplies": return getVideoReplies(p);
            case "sendVideoReply": return addText(u, p, replies, "comment_id", comments, "reply");
            default: return null;
        }
    }

    // ---- start-up, sign-in and profile ----

    private String checkUser(Map<String, String> p) {
        String version = p.getOrDefault("app_version", "");
        boolean supported = version.matches("\\d+") && Long.parseLong(version) >= (long) d(s(settings, "min_app_version"));
        return result(supported ? "1" : "0");
    }

    private String loginUser(Map<String, String> p) {
        JsonObject u = byField("mobile_no", p.get("mobile_no"));
        if (u == null || s(u, "password").isEmpty() || !s(u, "password").equals(p.get("password"))) return result("-1");
        if (s(u, "status").equals("blocked")) return result("-3");
        if (s(u, "status").equals("unverified")) return result("-2");
        return signedIn(u, p);
    }

    private String signupUser(Map<String, String> p) {
        String name = p.getOrDefault("name", "").trim();
        String mobile = p.getOrDefault("mobile_no", "").trim();
        String email = p.getOrDefault("email", "").trim();
        String password = p.getOrDefault("password", "");
        if (name.isEmpty() || !mobile.matches(MOBILE) || !email.contains("@") || password.isEmpty()) return result("0");
        if (byField("mobile_no", mobile) != null) return result("-1");
        if (byField("email", email) != null) return result("-2");
        return signedIn(newUser(name, mobile, email, password, p.get("use_referal")), p);
    }

    /** Google sign-in: finds the user by e-mail or creates one without a mobile number. */
    private String socialUser(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim();
        if (!email.contains("@")) return result("-1");
        JsonObject u = byField("email", email);
        if (u == null) u = newUser(p.getOrDefault("name", "").trim(), "", email, "", p.get("use_referal"));
        if (s(u, "status").equals("blocked")) return result("-3");
        return signedIn(u, p);
    }

    private String signedIn(JsonObject u, Map<String, String> p) {
        u.addProperty("tokenid", p.getOrDefault("tokenid", ""));
        u.addProperty("deviceid", p.getOrDefault("deviceid", ""));
        return o("result", "1", "data", o("id", s(u, "id"), "name", s(u, "name"), "mobile_no", s(u, "mobile_no"),
                "email", s(u, "email"), "own_referal", s(u, "own_referal"))).toString();
    }

    private JsonObject newUser(String name, String mobile, String email, String password, String referral) {
        String id = String.valueOf(users.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1);
        String letters = (name.replaceAll("[^A-Za-z]", "").toUpperCase() + "USER").substring(0, 4);
        JsonObject u = o("id", id, "name", name, "mobile_no", mobile, "email", email, "password", password,
                "own_referal", letters + (1000 + Integer.parseInt(id)), "status", "active", "photo", "",
                "coins", 0, "coins_history", new JsonArray(), "bought", new JsonObject(), "read", new JsonArray());
        users.put(id, u);
        JsonObject referrer = referral == null || referral.isEmpty() ? null : byField("own_referal", referral);
        if (referrer != null && referrer != u) {
            addCoins(referrer, (int) d(s(settings, "referral_coins")), "Referral bonus: " + name + " joined", "1");
            addCoins(u, (int) d(s(settings, "signup_coins")), "Joined with referral code " + referral, "1");
        }
        return u;
    }

    /** Sends (here: prints) a new password to a registered mobile number. */
    private String forgotPassword(Map<String, String> p) {
        JsonObject u = byField("mobile_no", p.get("mobile_no"));
        if (u == null) return result("-1");
        String password = Integer.toString(100000 + random.nextInt(900000));
        u.addProperty("password", password);
        System.out.println("backend stand-in: SMS to " + s(u, "mobile_no") + ": your new password is " + password);
        return result("1");
    }

    private String completeProfile(JsonObject u, Map<String, String> p) {
        String mobile = p.getOrDefault("mobile_no", "").trim();
        if (!mobile.matches(MOBILE)) return result("0");
        JsonObject other = byField("mobile_no", mobile);
        if (other != null && other != u) return result("-1");
        u.addProperty("mobile_no", mobile);
        return result("1");
    }

    private String editProfile(JsonObject u, Map<String, String> p, Map<String, byte[]> files) {
        String status = p.getOrDefault("status", "");
        if (status.equals("password")) {
            String current = p.getOrDefault("current_password", "");
            String next = p.getOrDefault("new_password", "");
            if (current.isEmpty() || !current.equals(s(u, "password"))) return result("0");
            if (next.isEmpty()) return result("-1");
            u.addProperty("password", next);
            return result("1");
        }
        if (status.equals("image") && !files.isEmpty()) {
            Map.Entry<String, byte[]> file = files.entrySet().iterator().next();
            String name = "user-" + s(u, "id") + "-" + file.getKey().replaceAll("[^A-Za-z0-9.]", "");
            uploads.put(name, file.getValue());
            u.addProperty("photo", "files/" + name);
            return o("result", "1", "url", "files/" + name).toString();
        }
        return result("-1");
    }

    private String getUserData(JsonObject u) {
        return o("result", "1", "name", s(u, "name"), "mobile_no", s(u, "mobile_no"), "email", s(u, "email"),
                "user_image", s(u, "photo"), "total_coins", s(u, "coins"), "coins_1inr", num(coinRate)).toString();
    }

    private String getFiles(Map<String, String> p) {
        JsonObject pages = settings.getAsJsonObject("pages");
        String type = p.getOrDefault("type", "");
        return pages.has(type) ? o("result", "1", "data", s(pages, type)).toString() : result("0");
    }

    private String saveFeedback(JsonObject u, Map<String, String> p) {
        String text = p.getOrDefault("feedback", "").trim();
        if (text.isEmpty()) return result("0");
        feedback.add(o("userid", u == null ? "" : s(u, "id"), "name", p.get("name"), "email", p.get("email"),
                "mobile_no", p.get("mobile_no"), "feedback", text, "date", now()));
        return result("1");
    }

    private String saveQuestionBug(JsonObject u, Map<String, String> p) {
        String message = p.getOrDefault("message", "").trim();
        if (!questions.containsKey(p.getOrDefault("question_id", "")) || message.isEmpty()) return result("-1");
        questionBugs.add(o("userid", u == null ? "" : s(u, "id"), "question_id", p.get("question_id"), "message", message,
                "selected_option", p.getOrDefault("selected_option", ""), "date", now()));
        return result("1");
    }

    // ---- coins and notifications ----

    private void addCoins(JsonObject u, int points, String reason, String status) {
        u.addProperty("coins", (int) d(s(u, "coins")) + (status.equals("1") ? points : -points));
        u.getAsJsonArray("coins_history").add(o("id", id(), "points", String.valueOf(points), "reason", reason,
                "status", status, "date", now()));
    }

    private String getCoinsHistory(JsonObject u) {
        JsonArray history = new JsonArray();
        List<JsonObject> items = list(u, "coins_history");
        for (int i = items.size() - 1; i >= 0; i--) history.add(items.get(i));
        return o("total_coins", s(u, "coins"), "coins_history", history).toString();
    }

    private String checkNotifications(JsonObject u) {
        int unread = 0;
        for (JsonObject n : notifications) if (!u.getAsJsonArray("read").contains(new JsonPrimitive(s(n, "id")))) unread++;
        return o("result", "1", "total_coins", s(u, "coins"), "notif_count", String.valueOf(unread)).toString();
    }

    private String getNotifications(JsonObject u) {
        JsonArray out = new JsonArray();
        String[] keys = {"id", "video_title", "video_id", "ebook_title", "ebook_id", "post_title", "post_id", "pdf_title",
                "pdf_id", "audio_title", "audio_id", "quiz_title", "quiz_id", "course_title", "course_id", "cat_title",
                "cat_cid", "title", "message", "image", "url", "type", "menu", "date"};
        for (int i = notifications.size() - 1; i >= 0; i--) {
            JsonObject n = notifications.get(i);
            JsonObject row = new JsonObject();
            for (String k : keys) row.addProperty(k, k.equals("image") ? abs(s(n, k)) : s(n, k));
            out.add(row);
            JsonPrimitive id = new JsonPrimitive(s(n, "id"));
            if (!u.getAsJsonArray("read").contains(id)) u.getAsJsonArray("read").add(id);
        }
        return o("notifications", out).toString();
    }

    // ---- catalogue ----

    private String getHomeData(Map<String, String> p) {
        JsonObject u = users.get(p.getOrDefault("userid", ""));
        JsonObject out = o("slider", slides(slider), "popup_image", slides(popup));
        for (String section : new String[]{"course", "prime_stuff", "quiz", "video", "pdf", "post", "mock"}) {
            out.add(section, categoryList(section, u));
        }
        return out.toString();
    }

    private JsonArray slides(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject slide = e.getAsJsonObject().deepCopy();
            slide.addProperty("image", abs(s(slide, "image")));
            slide.addProperty("link", abs(s(slide, "link")));
            out.add(slide);
        }
        return out;
    }

    private String section(Map<String, String> p, String section) {
        return o(section, categoryList(section, users.get(p.getOrDefault("userid", "")))).toString();
    }

    private JsonArray categoryList(String section, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list(sections, section)) out.add(category(c, section, u));
        return out;
    }

    /** A category as the parsers read it; "childs" only where there are children. */
    private JsonObject category(JsonObject c, String section, JsonObject u) {
        String id = s(c, "c_id");
        JsonObject out = o("c_id", id, "category", s(c, "category"), "image", abs(s(c, "image")), "menu", section);
        if (section.equals("prime_stuff")) out.addProperty("link", abs(s(c, "link")));
        if (section.equals("ebook") || section.equals("mock")) {
            out.addProperty("description", s(c, "description"));
            out.addProperty("price", s(c, "price"));
        }
        if (section.equals("mock")) out.add("is_paid", json(mockPaid(u, id)));
        if (c.has("childs") && c.getAsJsonArray("childs").size() > 0) {
            JsonArray childs = new JsonArray();
            for (JsonObject child : list(c, "childs")) childs.add(category(child, section, u));
            out.add("childs", childs);
        }
        return out;
    }

    private String singleCategory(Map<String, String> p, String section) {
        String id = p.getOrDefault("cat_id", "");
        if (!section.equals(sectionOf.get(id))) return result("0");
        return o("result", "1", "category", category(categories.get(id), section, users.get(p.getOrDefault("userid", "")))).toString();
    }

    private String getSinglePrimeStuff(Map<String, String> p) {
        String id = p.getOrDefault("prime_stuff_id", "");
        if (!"prime_stuff".equals(sectionOf.get(id))) return result("0");
        JsonObject c = categories.get(id);
        return o("result", "1", "category", s(c, "category"), "link", abs(s(c, "link"))).toString();
    }

    private String getCourseList(Map<String, String> p) {
        JsonObject u = users.get(p.getOrDefault("userid", ""));
        JsonArray out = new JsonArray();
        for (JsonObject c : courses.values()) if (s(c, "c_id").equals(p.get("c_id"))) out.add(course(c, u));
        return o("course", out).toString();
    }

    private String getSingleCourse(Map<String, String> p) {
        JsonObject c = courses.get(p.getOrDefault("course_id", ""));
        if (c == null) return result("0");
        return o("result", "1", "course", course(c, users.get(p.getOrDefault("userid", "")))).toString();
    }

    private JsonObject course(JsonObject c, JsonObject u) {
        JsonObject out = o("id", s(c, "id"), "title", s(c, "title"), "description", s(c, "description"), "image", abs(s(c, "image")));
        counts(out, s(c, "id"));
        out.add("is_paid", json(boughtValue(u, "course:" + s(c, "id"))));
        out.add("package", c.getAsJsonArray("package").deepCopy());
        return out;
    }

    /** total_pdf / total_video / total_mock of a course or subject, its sub-subjects included. */
    private void counts(JsonObject out, String ownerId) {
        Set<String> owners = new HashSet<>();
        owners.add(ownerId);
        for (String subject : subjects.keySet()) if (under(subject, ownerId)) owners.add(subject);
        out.addProperty("total_pdf", String.valueOf(pdfs.stream().filter(x -> owners.contains(s(x, "c_id"))).count()));
        out.addProperty("total_video", String.valueOf(videos.stream().filter(x -> owners.contains(s(x, "c_id"))).count()));
        out.addProperty("total_mock", String.valueOf(mocks.stream().filter(x -> owners.contains(s(x, "c_id"))).count()));
    }

    /** Subjects of a course, or the sub-subjects of a subject (empty when it has none). */
    private String getCourseSubjectList(Map<String, String> p) {
        String id = p.getOrDefault("course_id", "");
        JsonObject owner = courses.containsKey(id) ? courses.get(id) : subjects.get(id);
        JsonArray out = new JsonArray();
        if (owner != null) {
            for (JsonObject sub : list(owner, "subjects")) {
                JsonObject row = o("id", s(sub, "id"), "title", s(sub, "title"), "image", abs(s(sub, "image")));
                counts(row, s(sub, "id"));
                out.add(row);
            }
        }
        return o("result", owner == null ? "0" : "1", "subject", out).toString();
    }

    private String getQuizList(Map<String, String> p) {
        JsonObject u = users.get(p.getOrDefault("userid", ""));
        JsonArray out = new JsonArray();
        for (JsonObject q : quizzes) if (s(q, "c_id").equals(p.get("c_id"))) out.add(test(q, u, false));
        return o("quiz", out, "isSubscribe", flag(hasPass(u))).toString();
    }

    private String getMockList(Map<String, String> p) {
        JsonObject u = users.get(p.getOrDefault("userid", ""));
        String owner = p.getOrDefault("c_id", "");
        JsonArray out = new JsonArray();
        for (JsonObject m : mocks) if (s(m, "c_id").equals(owner)) out.add(test(m, u, true));
        return o("mock", out, "isSubscribe", flag(unlocked(u, owner))).toString();
    }

    private JsonObject test(JsonObject q, JsonObject u, boolean mock) {
        JsonObject out = o("id", s(q, "id"), "title", s(q, "title"), "description", s(q, "description"),
                "image", abs(s(q, "image")), "quiz_time", s(q, "quiz_time"), "negative_mark", s(q, "negative_mark"),
                "positive_mark", s(q, "positive_mark"), "status", s(q, "status"));
        JsonObject report = latestReport(u, s(q, "id"));
        out.add("is_result", json(report == null ? null : s(report, "id")));
        if (mock) {
            out.addProperty("total_mark", num(d(s(q, "positive_mark")) * testQuestions(q).size()));
            out.addProperty("exam_section", q.has("sections") ? "1" : "");
        }
        return out;
    }

    private String getPdfList(Map<String, String> p) {
        JsonObject u = users.get(p.getOrDefault("userid", ""));
        JsonArray out = new JsonArray();
        for (JsonObject x : select(pdfs, p, "pdf_id")) {
            out.add(o("id", s(x, "id"), "pdf_title", s(x, "pdf_title"), "pdf_link", abs(s(x, "pdf_link")),
                    "status", s(x, "status"), "total_download", s(x, "total_download")));
        }
        return o("pdf", out, "isSubscribe", flag(unlocked(u, p.getOrDefault("c_id", "")))).toString();
    }

    private String getVideoList(Map<String, String> p) {
        JsonObject u = users.get(p.getOrDefault("userid", ""));
        JsonArray out = new JsonArray();
        for (JsonObject x : select(videos, p, "video_id")) {
            out.add(o("id", s(x, "id"), "title", s(x, "title"), "link", abs(s(x, "link")), "other_link", abs(s(x, "other_link")),
                    "status", s(x, "status")));
        }
        String owner = p.getOrDefault("c_id", "");
        return o("video", out, "isSubscribe", flag(unlocked(u, owner)), "category", ownerTitle(owner)).toString();
    }

    private String getPostList(Map<String, String> p) {
        JsonObject u = users.get(p.getOrDefault("userid", ""));
        JsonArray out = new JsonArray();
        for (JsonObject x : select(posts, p, "post_id")) out.add(post(x));
        return o("post", out, "isSubscribe", flag(hasPass(u))).toString();
    }

    private JsonObject post(JsonObject x) {
        JsonObject out = x.deepCopy();
        out.remove("c_id");
        out.addProperty("image", abs(s(x, "image")));
        return out;
    }

    /** E-book links stay paths on this server: the list and orders screens put the base URL in front of them. */
    private String getEbookList(Map<String, String> p) {
        JsonObject u = users.get(p.getOrDefault("userid", ""));
        JsonArray out = new JsonArray();
        for (JsonObject x : select(ebooks, p, "ebook_id")) {
            out.add(o("id", s(x, "id"), "title", s(x, "title"), "description", s(x, "description"), "image", abs(s(x, "image")),
                    "link", s(x, "link"), "price", s(x, "price"), "is_paid", json(boughtValue(u, "ebook:" + s(x, "id")))));
        }
        JsonObject c = categories.get(p.getOrDefault("c_id", ""));
        return o("ebook", out, "isSubscribe", flag(hasPass(u)), "amount", c == null ? "" : s(c, "price")).toString();
    }

    /** Items of the c_id owner, or the items named by a comma-joined id list (bookmarks). */
    private List<JsonObject> select(List<JsonObject> items, Map<String, String> p, String idsKey) {
        List<JsonObject> out = new ArrayList<>();
        if (p.containsKey(idsKey)) {
            List<String> ids = Arrays.asList(p.get(idsKey).split(","));
            for (JsonObject x : items) if (ids.contains(s(x, "id"))) out.add(x);
        } else {
            for (JsonObject x : items) if (s(x, "c_id").equals(p.get("c_id"))) out.add(x);
        }
        return out;
    }

    private String ownerTitle(String id) {
        if (categories.containsKey(id)) return s(categories.get(id), "category");
        if (subjects.containsKey(id)) return s(subjects.get(id), "title");
        if (courses.containsKey(id)) return s(courses.get(id), "title");
        return "";
    }

    // ---- single items (slider, popup, notifications) ----

    private String getSingleVideo(Map<String, String> p) {
        JsonObject u = users.get(p.getOrDefault("userid", ""));
        JsonObject v = find(videos, p.get("video_id"));
        if (v == null) return result("0");
        String owner = s(v, "c_id");
        if (s(v, "status").equals("1") && !unlocked(u, owner)) return result("-1");
        return o("result", "1", "video_link", abs(s(v, "link")), "c_id", owner, "category", ownerTitle(owner),
                "video_title", s(v, "title"), "isCourse", flag(courseOf(owner) != null)).toString();
    }

    private String getSinglePdf(Map<String, String> p) {
        JsonObject x = find(pdfs, p.get("pdf_id"));
        if (x == null) return result("0");
        return o("result", "1", "pdf_title", s(x, "pdf_title"), "pdf_link", abs(s(x, "pdf_link")), "status", s(x, "status"),
                "total_download", s(x, "total_download"),
                "isSubscribe", flag(unlocked(users.get(p.getOrDefault("userid", "")), s(x, "c_id")))).toString();
    }

    private String getSinglePost(Map<String, String> p) {
        JsonObject x = find(posts, p.get("post_id"));
        if (x == null) return result("0");
        if (s(x, "status").equals("1") && !hasPass(users.get(p.getOrDefault("userid", "")))) return result("-1");
        return o("result", "1", "post", post(x)).toString();
    }

    private String getSingleEbook(Map<String, String> p) {
        JsonObject u = users.get(p.getOrDefault("userid", ""));
        JsonObject x = find(ebooks, p.get("ebook_id"));
        if (x == null) return result("0");
        if (d(s(x, "price")) > 0 && boughtValue(u, "ebook:" + s(x, "id")) == null && !hasPass(u)) return result("-1");
        return o("result", "1", "link", s(x, "link")).toString();
    }

    /** "2" with the last attempt when the user has taken the quiz, else "1" with the quiz. */
    private String getSingleQuiz(Map<String, String> p) {
        JsonObject u = users.get(p.getOrDefault("userid", ""));
        JsonObject q = find(quizzes, p.get("quiz_id"));
        if (q == null) return result("0");
        JsonObject report = latestReport(u, s(q, "id"));
        if (report != null) {
            JsonObject out = reportJson(report);
            out.addProperty("result", "2");
            return out.toString();
        }
        if (s(q, "status").equals("1") && !hasPass(u)) return result("-1");
        return o("result", "1", "category_name", ownerTitle(s(q, "c_id")), "quiz", o("id", s(q, "id"), "title", s(q, "title"),
                "description", s(q, "description"), "quiz_time", s(q, "quiz_time"), "negative_mark", s(q, "negative_mark"),
                "positive_mark", s(q, "positive_mark"))).toString();
    }

    // ---- quiz questions, reports, rank ----

    private String getQuizQuestion(Map<String, String> p) {
        JsonObject q = tests.get(p.getOrDefault("id", ""));
        if (q == null) return result("0");
        if (s(q, "status").equals("1") && !unlocked(users.get(p.getOrDefault("userid", "")), s(q, "c_id"))) return result("-1");
        if (p.getOrDefault("exam_section", "").isEmpty() || !q.has("sections")) {
            JsonArray out = new JsonArray();
            for (JsonObject x : testQuestions(q)) out.add(question(x));
            return o("result", "1", "quiz_question", out).toString();
        }
        JsonArray sectionsOut = new JsonArray();
        for (JsonObject sec : list(q, "sections")) {
            JsonArray qs = new JsonArray();
            for (JsonObject x : list(sec, "questions")) qs.add(question(x));
            sectionsOut.add(o("id", s(sec, "id"), "name", s(sec, "name"), "questions", qs));
        }
        return o("result", "1", "sections", sectionsOut).toString();
    }

    private String getSavedQuestions(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (String id : p.getOrDefault("ques_id", "").split(",")) {
            if (questions.containsKey(id)) out.add(question(questions.get(id)));
        }
        return o("quiz_question", out).toString();
    }

    private JsonObject question(JsonObject x) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "question", "image", "option1", "option2", "option3", "option4", "answer", "instruction", "explanation"}) {
            out.addProperty(k, s(x, k));
        }
        return out;
    }

    private List<JsonObject> testQuestions(JsonObject q) {
        if (!q.has("sections")) return list(q, "questions");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sec : list(q, "sections")) out.addAll(list(sec, "questions"));
        return out;
    }

    private String saveReportQuiz(JsonObject u, Map<String, String> p) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) r.addProperty(e.getKey(), e.getValue());
        try {
            r.add("quiz_solution", JsonParser.parseString(p.getOrDefault("quiz_solution", "")).getAsJsonArray());
        } catch (RuntimeException e) {
            return result("0");
        }
        if (!tests.containsKey(s(r, "quiz_id"))) return result("0");
        storeReport(u, r);
        return rank(u, s(r, "quiz_id"));
    }

    /**
     * Scores an attempt from its answers against the stored questions (answer_status: -1 unseen,
     * 0 skipped, 1 correct, 2 wrong) and stores it.
     */
    private void storeReport(JsonObject u, JsonObject r) {
        JsonObject q = tests.get(s(r, "quiz_id"));
        Map<String, JsonObject> answers = new HashMap<>();
        for (JsonObject a : list(r, "quiz_solution")) answers.put(s(a, "question_id"), a);
        int correct = 0, wrong = 0, skipped = 0, unseen = 0;
        JsonArray solution = new JsonArray();
        for (JsonObject x : testQuestions(q)) {
            JsonObject a = answers.get(s(x, "id"));
            int given = a == null ? 0 : (int) d(s(a, "user_answer"));
            int status;
            if (given > 0) status = given == (int) d(s(x, "answer")) ? 1 : 2;
            else status = a != null && s(a, "answer_status").equals("0") ? 0 : -1;
            if (status == 1) correct++;
            else if (status == 2) wrong++;
            else if (status == 0) skipped++;
            else unseen++;
            solution.add(o("question_id", s(x, "id"), "user_answer", String.valueOf(given), "answer_status", String.valueOf(status)));
        }
        double positive = d(s(q, "positive_mark")), negative = d(s(q, "negative_mark"));
        r.addProperty("id", id());
        r.addProperty("userid", s(u, "id"));
        r.addProperty("quiz_name", s(q, "title"));
        r.addProperty("positive_mark", s(q, "positive_mark"));
        r.addProperty("negative_mark", s(q, "negative_mark"));
        r.addProperty("total_ques", String.valueOf(testQuestions(q).size()));
        r.addProperty("correct_ques", String.valueOf(correct));
        r.addProperty("wrong_ques", String.valueOf(wrong));
        r.addProperty("skip_ques", String.valueOf(skipped));
        r.addProperty("unseen_ques", String.valueOf(unseen));
        r.addProperty("total_marks", num(positive * testQuestions(q).size()));
        r.addProperty("gain_marks", num(positive * correct - negative * wrong));
        r.addProperty("total_time", String.valueOf((int) d(s(r, "total_time"))));
        r.addProperty("remain_time", String.valueOf((int) d(s(r, "remain_time"))));
        r.addProperty("date", now());
        r.add("quiz_solution", solution);
        reports.add(r);
    }

    private JsonObject latestReport(JsonObject u, String quizId) {
        JsonObject latest = null;
        if (u != null) for (JsonObject r : reports) if (s(r, "userid").equals(s(u, "id")) && s(r, "quiz_id").equals(quizId)) latest = r;
        return latest;
    }

    /** Each user's latest attempt, best first: more marks, then less time used. */
    private List<JsonObject> ranking(String quizId) {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject r : reports) if (s(r, "quiz_id").equals(quizId)) latest.put(s(r, "userid"), r);
        List<JsonObject> out = new ArrayList<>(latest.values());
        out.sort(Comparator.<JsonObject>comparingDouble(r -> -d(s(r, "gain_marks")))
                .thenComparingDouble(r -> d(s(r, "total_time")) - d(s(r, "remain_time"))));
        return out;
    }

    private String rank(JsonObject u, String quizId) {
        List<JsonObject> ranking = ranking(quizId);
        JsonObject mine = latestReport(u, quizId);
        if (mine == null) return result("0");
        return o("result", "1", "rank", String.valueOf(ranking.indexOf(mine) + 1), "total_user", String.valueOf(ranking.size())).toString();
    }

    private String getQuizRank(JsonObject u, Map<String, String> p) {
        return rank(u, p.getOrDefault("quiz_id", ""));
    }

    private String getQuizLeaderboard(JsonObject u, Map<String, String> p) {
        List<JsonObject> ranking = ranking(p.getOrDefault("quiz_id", ""));
        JsonObject mine = latestReport(u, p.getOrDefault("quiz_id", ""));
        JsonObject userRank = mine == null
                ? o("rank", "0", "total_time", "0", "remain_time", "0", "gain_marks", "0")
                : o("rank", String.valueOf(ranking.indexOf(mine) + 1), "total_time", s(mine, "total_time"),
                "remain_time", s(mine, "remain_time"), "gain_marks", s(mine, "gain_marks"));
        JsonArray board = new JsonArray();
        for (int i = 0; i < ranking.size() && i < 10; i++) {
            JsonObject r = ranking.get(i);
            JsonObject who = users.get(s(r, "userid"));
            board.add(o("name", s(who, "name"), "user_photo", s(who, "photo"), "rank", String.valueOf(i + 1),
                    "total_time", s(r, "total_time"), "remain_time", s(r, "remain_time"), "gain_marks", s(r, "gain_marks")));
        }
        return o("result", "1", "user_rank", userRank, "quiz_leaderboard", board).toString();
    }

    private String getQuizResult(JsonObject u, Map<String, String> p) {
        for (JsonObject r : reports) {
            if (s(r, "id").equals(p.get("report_id")) && s(r, "userid").equals(s(u, "id"))) {
                JsonObject out = reportJson(r);
                out.addProperty("result", "1");
                return out.toString();
            }
        }
        return result("0");
    }

    /** detail{...} and questions[] with the user's answers (per section too), as the past-result screens read them. */
    private JsonObject reportJson(JsonObject r) {
        JsonObject detail = new JsonObject();
        for (String k : new String[]{"quiz_id", "quiz_name", "type", "positive_mark", "negative_mark", "total_ques", "skip_ques", "correct_ques",
                "wrong_ques", "unseen_ques", "total_time", "remain_time", "total_marks", "gain_marks", "sec_id", "sec_name",
                "sec_unseen_ques", "sec_skip_ques", "sec_correct_ques", "sec_wrong_ques", "sec_total_ques"}) {
            if (r.has(k)) detail.addProperty(k, s(r, k));
        }
        JsonObject q = tests.get(s(r, "quiz_id"));
        detail.addProperty("exam_section", q.has("sections") ? "1" : "");
        JsonArray qs = new JsonArray();
        for (JsonObject a : list(r, "quiz_solution")) {
            JsonObject row = question(questions.get(s(a, "question_id")));
            row.addProperty("answer_status", s(a, "answer_status"));
            row.addProperty("user_answer", s(a, "user_answer"));
            if (sectionOfQuestion.containsKey(s(a, "question_id"))) row.addProperty("section_id", sectionOfQuestion.get(s(a, "question_id")));
            qs.add(row);
        }
        JsonObject out = o("report_id", s(r, "id"), "detail", detail, "questions", qs);
        if (q.has("sections")) {
            // Sectioned tests also group the rows per section, as the sectioned result screen reads them.
            JsonArray sections = new JsonArray();
            for (JsonObject sec : list(q, "sections")) {
                JsonArray rows = new JsonArray();
                for (JsonElement row : qs) if (s(row.getAsJsonObject(), "section_id").equals(s(sec, "id"))) rows.add(row);
                sections.add(o("id", s(sec, "id"), "name", s(sec, "name"), "questions", rows));
            }
            out.add("sections", sections);
        }
        return out;
    }

    private String saveDownloadData(Map<String, String> p) {
        JsonObject x = find(pdfs, p.get("id"));
        if (x == null) return result("0");
        x.addProperty("total_download", String.valueOf((int) d(s(x, "total_download")) + 1));
        return result("1");
    }

    // ---- video comments ----

    private String getVideoComments(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            if (s(c, "video_id").equals(p.get("video_id"))) out.add(authored(c, "comment"));
        }
        return o("video_comments", out).toString();
    }

    /** Stores a comment on a video (or a reply to a comment) by the user. */
    private String addText(JsonObject u, Map<String, String> p, List<JsonObject> into, String parentKey, List<JsonObject> parents, String textKey) {
        String text = p.getOrDefault(textKey, "");
        if (text.trim().isEmpty() || find(parents, p.get(parentKey)) == null) return result("0");
        JsonObject c = o("id", id(), parentKey, p.get(parentKey), "userid", s(u, "id"), textKey, text, "comment_by", "0", "date", now());
        into.add(c);
        return o("result", "1", "id", s(c, "id"), "date", s(c, "date")).toString();
    }

    /** Only the author may delete a comment; its replies go with it. */
    private String deleteVideoComment(JsonObject u, Map<String, String> p) {
        JsonObject c = find(comments, p.get("comment_id"));
        if (c == null) return result("0");
        if (!s(c, "userid").equals(s(u, "id"))) return result("-1");
        comments.remove(c);
        replies.removeIf(r -> s(r, "comment_id").equals(s(c, "id")));
        return result("1");
    }

    private String getVideoReplies(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonObject r : replies) if (s(r, "comment_id").equals(p.get("comment_id"))) out.add(authored(r, "reply"));
        return o("video_replies", out).toString();
    }

    /** A comment or reply with its author's current name and photo. */
    private JsonObject authored(JsonObject c, String textKey) {
        JsonObject who = users.get(s(c, "userid"));
        return o("id", s(c, "id"), "userid", s(c, "userid"), "user_name", who == null ? s(c, "user_name") : s(who, "name"),
                "user_photo", who == null ? s(c, "user_photo") : s(who, "photo"), textKey, s(c, textKey),
                "comment_by", s(c, "comment_by"), "date", s(c, "date"));
    }

    // ---- purchases ----

    private String getSubscribeData(Map<String, String> p) {
        JsonObject u = users.get(p.getOrDefault("userid", ""));
        if (hasPass(u)) return o("my_package", u.getAsJsonObject("pass")).toString();
        JsonArray out = new JsonArray();
        for (JsonObject x : packages) out.add(x);
        return o("subs_info", s(settings, "subs_info"), "packages", out).toString();
    }

    /**
     * Checks a coupon for an item (menu 7 course, 8 pass, 1 e-book category, 6 mock category):
     * -1 unknown or out of date, 0 not for this item, -2 below the minimum cart amount, -3 not
     * less than the total, 1 with the discount.
     */
    private JsonObject coupon(String code, String menu, String category, double total) {
        JsonObject c = null;
        for (JsonObject x : coupons) if (s(x, "code").equalsIgnoreCase(code)) c = x;
        String today = LocalDate.now().toString();
        if (c == null || today.compareTo(s(c, "start")) < 0 || today.compareTo(s(c, "end")) > 0) return o("result", "-1");
        if (!s(c, "menu").isEmpty() && !s(c, "menu").equals(menu) || !s(c, "category").isEmpty() && !s(c, "category").equals(category)) {
            return o("result", "0");
        }
        if (total < d(s(c, "min_cart"))) return o("result", "-2", "cart_amount", s(c, "min_cart"));
        double discount = s(c, "type").equals("percent") ? Math.round(total * d(s(c, "amount"))) / 100.0 : d(s(c, "amount"));
        if (discount >= total) return o("result", "-3", "coupon_amount", num(discount));
        return o("result", "1", "coupon_amount", num(discount));
    }

    /** Starts a gateway payment of the given amount: a transaction id and the signed request. */
    private String getParamsPhonepe(JsonObject u, Map<String, String> p) {
        double amount = d(p.get("amount"));
        if (amount <= 0) return result("0");
        JsonObject gateway = settings.getAsJsonObject("phonepe");
        String txn = newTransaction(u, amount);
        String body = Base64.getEncoder().encodeToString(o("merchantId", s(gateway, "merchantId"), "merchantTransactionId", txn,
                "merchantUserId", "U" + s(u, "id"), "amount", Math.round(amount * 100), "mobileNumber", p.getOrDefault("usermobile", ""),
                "paymentInstrument", o("type", "PAY_PAGE")).toString().getBytes(StandardCharsets.UTF_8));
        String checksum = sha256(body + s(gateway, "apiendpoint") + s(gateway, "salt_key")) + "###" + s(gateway, "salt_index");
        return o("result", "1", "params", o("phonepeid", txn, "environment", s(gateway, "environment"), "merchantId", s(gateway, "merchantId"),
                "base64body", body, "checksum", checksum, "apiendpoint", s(gateway, "apiendpoint"))).toString();
    }

    private String newTransaction(JsonObject u, double amount) {
        String txn = "TXN" + id() + System.currentTimeMillis();
        transactions.put(txn, o("userid", s(u, "id"), "amount", num(amount)));
        return txn;
    }

    /** Paid only once the gateway (the test hook markPaid) reported the user's transaction paid. */
    private String verifyPayment(JsonObject u, Map<String, String> p) {
        String txn = "";
        for (String k : new String[]{"phonepeid", "orderid"}) if (!p.getOrDefault(k, "").isEmpty()) txn = p.get(k);
        JsonObject t = transactions.get(txn);
        if (t == null || !paid.contains(txn) || !s(t, "userid").equals(s(u, "id"))) return result("0");
        return o("result", "1", "paymentid", txn).toString();
    }

    /**
     * Settles an order of the given price: the total must be the price, the coupon is checked
     * again, the coins must be the user's, and whatever is left to pay must be covered by a
     * verified payment of this user not used before. Returns the order, or null when refused.
     */
    private JsonObject settle(JsonObject u, Map<String, String> p, String type, String menu, String category, double price, JsonArray items) {
        double total = d(p.get("total_amount"));
        if (price <= 0 || Math.abs(total - price) > 0.01) return null;
        double discount = 0;
        String code = p.getOrDefault("coupon_code", "").trim();
        if (!code.isEmpty()) {
            JsonObject c = coupon(code, menu, category, total);
            if (!s(c, "result").equals("1")) return null;
            discount = d(s(c, "coupon_amount"));
        }
        int coins = (int) d(p.get("use_coins"));
        double coinsAmount = coins / coinRate;
        if (coins < 0 || coins > (int) d(s(u, "coins")) || coinsAmount > total - discount + 0.01) return null;
        double due = Math.round((total - discount - coinsAmount) * 100) / 100.0;
        String txn = p.getOrDefault("txnid", "");
        if (due > 0) {
            JsonObject t = transactions.get(txn);
            if (t == null || !paid.contains(txn) || usedTransactions.contains(txn) || !s(t, "userid").equals(s(u, "id"))
                    || d(s(t, "amount")) < due - 0.01) return null;
            usedTransactions.add(txn);
        }
        if (coins > 0) addCoins(u, coins, "Used for " + type + " order", "0");
        JsonObject order = o("id", id(), "userid", s(u, "id"), "type", type, "items", items, "total_amount", num(total),
                "coupon_code", code, "coupon_amount", num(discount), "use_coins", String.valueOf(coins), "pay_amount", num(Math.max(due, 0)),
                "txnid", due > 0 ? txn : "", "date", LocalDate.now().toString());
        orders.add(order);
        return order;
    }

    private String saveCourseOrder(JsonObject u, Map<String, String> p) {
        JsonObject c = courses.get(p.getOrDefault("course_id", ""));
        if (c == null) return result("0");
        JsonObject pack = null;
        for (JsonObject x : list(c, "package")) if (s(x, "validity").equals(p.get("validity"))) pack = x;
        if (pack == null) return result("0");
        JsonArray items = new JsonArray();
        items.add(s(c, "id"));
        if (settle(u, p, "course", "7", s(c, "id"), d(s(pack, "sale_price")), items) == null) return result("0");
        grant(u, "course:" + s(c, "id"), s(pack, "validity"));
        return result("1");
    }

    /** paid_for 1: a whole main mock category at its price; 2: the listed subcategories. */
    private String saveMockOrder(JsonObject u, Map<String, String> p) {
        String main = p.getOrDefault("category_id", "");
        if (!"mock".equals(sectionOf.get(main)) || parentOf.get(main) != null) return result("0");
        JsonArray items = new JsonArray();
        double price = 0;
        if ("1".equals(p.get("paid_for"))) {
            items.add(main);
            price = d(s(categories.get(main), "price"));
        } else {
            for (String id : ids(p.get("mock_subcat"), "subcat_id")) {
                if (!under(id, main)) return result("0");
                items.add(id);
                price += d(s(categories.get(id), "price"));
            }
        }
        if (items.size() == 0 || settle(u, p, "mock", "6", main, price, items) == null) return result("0");
        for (JsonElement id : items) grant(u, "mock:" + id.getAsString(), s(categories.get(main), "validity"));
        return result("1");
    }

    private String saveEbookOrder(JsonObject u, Map<String, String> p) {
        String category = p.getOrDefault("category_id", "");
        JsonArray items = new JsonArray();
        double price = 0;
        for (String id : ids(p.get("ebooks"), "ebook_id")) {
            JsonObject e = find(ebooks, id);
            if (e == null || !s(e, "c_id").equals(category)) return result("0");
            items.add(id);
            price += d(s(e, "price"));
        }
        if (items.size() == 0 || settle(u, p, "ebook", "1", category, price, items) == null) return result("0");
        for (JsonElement id : items) grant(u, "ebook:" + id.getAsString(), "");
        return result("1");
    }

    private String saveSubscribeOrder(JsonObject u, Map<String, String> p) {
        JsonObject pack = find(packages, p.get("package_id"));
        if (pack == null || !s(pack, "validity").equals(p.get("validity"))) return result("0");
        JsonArray items = new JsonArray();
        items.add(s(pack, "id"));
        JsonObject order = settle(u, p, "package", "8", s(pack, "id"), d(s(pack, "sale_price")), items);
        if (order == null) return result("0");
        LocalDate from = hasPass(u) ? LocalDate.parse(s(u.getAsJsonObject("pass"), "expiry_date")) : LocalDate.now();
        u.add("pass", o("package_name", s(pack, "title"), "date", LocalDate.now().toString(),
                "expiry_date", from.plusDays((long) d(s(pack, "validity"))).toString(), "total_amount", s(order, "total_amount")));
        return result("1");
    }

    private String getCourseOrder(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject c : courses.values()) if (boughtValue(u, "course:" + s(c, "id")) != null) out.add(course(c, u));
        return o("course", out).toString();
    }

    private String getEbookOrders(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject x : ebooks) {
            if (boughtValue(u, "ebook:" + s(x, "id")) != null) {
                out.add(o("id", s(x, "id"), "title", s(x, "title"), "description", s(x, "description"), "image", abs(s(x, "image")),
                        "link", s(x, "link")));
            }
        }
        return o("ebook", out).toString();
    }

    /**
     * Without c_id: the main mock categories the user holds something of. With c_id: the
     * subcategories of it the user may open (empty under a leaf, where the app opens its tests).
     */
    private String getMockOrders(JsonObject u, Map<String, String> p) {
        JsonArray out = new JsonArray();
        String parent = p.get("c_id");
        for (Map.Entry<String, String> e : sectionOf.entrySet()) {
            if (!e.getValue().equals("mock")) continue;
            String id = e.getKey();
            if (parent == null ? parentOf.get(id) != null : !parent.equals(parentOf.get(id))) continue;
            String expiry = parent == null ? latestExpiryWithin(u, id) : mockPaid(u, id);
            if (expiry == null) continue;
            JsonObject c = categories.get(id);
            out.add(o("c_id", id, "category", s(c, "category"), "image", abs(s(c, "image")), "expiry_date", expiry));
        }
        return o("mock_order", out).toString();
    }

    private String latestExpiryWithin(JsonObject u, String main) {
        String latest = null;
        for (Map.Entry<String, String> e : sectionOf.entrySet()) {
            String id = e.getKey();
            if (!(id.equals(main) || under(id, main))) continue;
            String expiry = boughtValue(u, "mock:" + id);
            if (expiry != null && (latest == null || expiry.compareTo(latest) > 0)) latest = expiry;
        }
        return latest;
    }

    /** A purchase: key "course:ID", "mock:ID" or "ebook:ID"; no validity means for good. */
    private void grant(JsonObject u, String key, String validityDays) {
        String expiry = validityDays.isEmpty() ? "" : LocalDate.now().plusDays((long) d(validityDays)).toString();
        u.getAsJsonObject("bought").add(key, o("date", LocalDate.now().toString(), "expiry", expiry));
    }

    /** The expiry date (or purchase date when it never expires) of a live purchase, else null. */
    private String boughtValue(JsonObject u, String key) {
        if (u == null || !u.getAsJsonObject("bought").has(key)) return null;
        JsonObject b = u.getAsJsonObject("bought").getAsJsonObject(key);
        if (s(b, "expiry").isEmpty()) return s(b, "date");
        return s(b, "expiry").compareTo(LocalDate.now().toString()) >= 0 ? s(b, "expiry") : null;
    }

    /** A mock category counts as bought when it or a category above it was bought. */
    private String mockPaid(JsonObject u, String id) {
        for (String c = id; c != null; c = parentOf.get(c)) {
            String value = boughtValue(u, "mock:" + c);
            if (value != null) return value;
        }
        return null;
    }

    private boolean hasPass(JsonObject u) {
        return u != null && u.has("pass") && s(u.getAsJsonObject("pass"), "expiry_date").compareTo(LocalDate.now().toString()) >= 0;
    }

    /**
     * Premium items of an owner are open to this user: course content once the course is
     * bought, mock tests once their category is bought, anything else with a live pass.
     */
    private boolean unlocked(JsonObject u, String owner) {
        String course = courseOf(owner);
        if (course != null) return boughtValue(u, "course:" + course) != null;
        if ("mock".equals(sectionOf.get(owner)) && mockPaid(u, owner) != null) return true;
        return hasPass(u);
    }

    private String courseOf(String owner) {
        if (courses.containsKey(owner)) return owner;
        return courseOfSubject.get(owner);
    }

    // ---- indexing and JSON helpers ----

    private void indexCategories(String section, JsonArray items, String parent) {
        if (items == null) return;
        for (JsonObject c : list(items)) {
            categories.put(s(c, "c_id"), c);
            sectionOf.put(s(c, "c_id"), section);
            if (parent != null) parentOf.put(s(c, "c_id"), parent);
            indexCategories(section, c.getAsJsonArray("childs"), s(c, "c_id"));
        }
    }

    private void indexSubjects(String courseId, JsonObject owner) {
        for (JsonObject sub : list(owner, "subjects")) {
            subjects.put(s(sub, "id"), sub);
            courseOfSubject.put(s(sub, "id"), courseId);
            parentOf.put(s(sub, "id"), s(owner, "id"));
            indexSubjects(courseId, sub);
        }
    }

    private void indexTest(JsonObject q, List<JsonObject> into) {
        into.add(q);
        tests.put(s(q, "id"), q);
        for (JsonObject x : testQuestions(q)) questions.put(s(x, "id"), x);
        for (JsonObject sec : list(q, "sections")) for (JsonObject x : list(sec, "questions")) sectionOfQuestion.put(s(x, "id"), s(sec, "id"));
    }

    /** Whether a category or subject lies below another (or below its course). */
    private boolean under(String id, String ancestor) {
        for (String c = parentOf.get(id); c != null; c = parentOf.get(c)) if (c.equals(ancestor)) return true;
        return false;
    }

    /** The values of key in a JSON array text like [{"ebook_id":"551"}]. */
    private static List<String> ids(String jsonText, String key) {
        List<String> out = new ArrayList<>();
        try {
            for (JsonObject x : list(JsonParser.parseString(jsonText == null ? "" : jsonText).getAsJsonArray())) out.add(s(x, key));
        } catch (RuntimeException e) {
            out.clear();
        }
        return out;
    }

    private JsonObject byField(String key, String value) {
        if (value == null || value.trim().isEmpty()) return null;
        for (JsonObject u : users.values()) if (s(u, key).equalsIgnoreCase(value.trim())) return u;
        return null;
    }

    private static JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject x : items) if (s(x, "id").equals(id)) return x;
        return null;
    }

    /** Seed paths under files/ become URLs of this server; the app uses http links as they are. */
    private String abs(String path) {
        return path.startsWith("files/") ? baseUrl + path : path;
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    private static String result(String code) {
        return o("result", code).toString();
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A number as the app parses it: "50", "12.5", "-0.25". */
    private static String num(double value) {
        double rounded = Math.round(value * 100) / 100.0;
        return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }

    private static double d(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        return o == null || !o.has(key) ? new ArrayList<>() : list(o.getAsJsonArray(key));
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonElement json(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        return new JsonPrimitive(value.toString());
    }

    /** A JSON object from key, value pairs. */
    private static JsonObject o(Object... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) out.add((String) pairs[i], json(pairs[i + 1]));
        return out;
    }
}
