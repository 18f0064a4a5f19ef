// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore is not served here).
// Not the library: one in-memory store of documents for this process. Writes apply at once; snapshot
// listeners get their first snapshot and every later change on the main thread, as the real client does.
// It starts with a member document for each resident of the server stand-in's seed (/server/seed.json),
// as each resident's own app would have written it.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Every stored document, by its full slash-separated path. */
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private Handler mainHandler;

    private FirebaseFirestore() {
        seedMembers();
    }

    /**
     * Society/{society}/Members/{user id} for each seeded resident, in the shape the guard's own member
     * document has (DashboardActivity.saveUserToFirestore) with the presence OnlineStatusTask writes, and
     * the chat id, block name and token as the member list (ChatListNewActivity) gives them.
     */
    private void seedMembers() {
        JsonObject seed;
        try (InputStream in = FirebaseFirestore.class.getResourceAsStream("/server/seed.json")) {
            if (in == null) {
                return;
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            return;
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            JsonObject unit = row(seed.getAsJsonArray("units"), "unit_id", s(user, "unit_id"));
            JsonObject block = row(seed.getAsJsonArray("blocks"), "block_id", s(unit, "block_id"));
            String society = s(block, "society_id");
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("chatId", society + s(user, "user_mobile"));
            member.put("userId", s(user, "user_id"));
            member.put("userName", (s(user, "user_first_name") + " " + s(user, "user_last_name")).trim());
            member.put("userToken", s(user, "token"));
            member.put("userBlockName", s(block, "block_name") + "-" + s(unit, "unit_name"));
            member.put("userProfile", s(user, "user_mobile"));
            member.put("profilePic", s(user, "user_profile_pic"));
            member.put("mobile", s(user, "user_mobile"));
            member.put("publicMobile", s(user, "public_mobile"));
            member.put("userType", "Member"); // a resident (AppConstants.partnerUserType)
            member.put("chatType", "Member");
            member.put("updatedAt", now);
            member.put("online", false);
            member.put("lastSeen", now);
            documents.put("Society/" + society + "/Members/" + s(user, "user_id"), member);
        }
    }

    private static JsonObject row(JsonArray table, String key, String value) {
        for (JsonElement e : table) {
            if (value.equals(s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    // ---- store (package-private, used by the references) ----

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : DocumentMapper.deepCopyMap(data);
    }

    /** The documents directly inside a collection, ordered by id, as snapshots. */
    synchronized List<DocumentSnapshot> list(String collectionPath) {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            String key = e.getKey();
            if (key.startsWith(prefix) && key.indexOf('/', prefix.length()) < 0) {
                result.add(new DocumentSnapshot(this, key, DocumentMapper.deepCopyMap(e.getValue())));
            }
        }
        return result;
    }

    /** Replaces (or, with null, removes) one document and tells the listeners that see it. */
    synchronized void write(String path, Map<String, Object> data) {
        if (data == null) {
            documents.remove(path);
        } else {
            documents.put(path, DocumentMapper.deepCopyMap(data));
        }
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.concerns(path)) {
                r.refresh(false);
            }
        }
    }

    synchronized ListenerRegistration register(Registration registration) {
        registrations.add(registration);
        registration.refresh(true);
        return registration;
    }

    synchronized void unregister(Registration registration) {
        registrations.remove(registration);
    }

    void post(Runnable runnable) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    /** One snapshot listener; refresh works out what changed and posts it to the main thread. */
    abstract static class Registration implements ListenerRegistration {
        final FirebaseFirestore store;
        volatile boolean active = true;

        Registration(FirebaseFirestore store) {
            this.store = store;
        }

        abstract boolean concerns(String documentPath);

        abstract void refresh(boolean first);

        @Override
        public void remove() {
            active = false;
            store.unregister(this);
        }
    }
}
