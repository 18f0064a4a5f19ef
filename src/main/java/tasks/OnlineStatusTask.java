package tasks;

import android.util.Log;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Publishes whether this user is online: it writes "online" (true/false) and "lastSeen"
 * ("yyyy-MM-dd HH:mm:ss") on the chat member document Society/{societyId}/Members/{userId}, the
 * document the chat screens watch for a partner's presence. The server has no route for this.
 */
public class OnlineStatusTask {

    private final boolean online;
    private final String userId;
    private final String societyId;

    public OnlineStatusTask(boolean online, String userId, String societyId) {
        this.online = online;
        this.userId = userId;
        this.societyId = societyId;
    }

    public void execute() {
        if (userId == null || userId.trim().isEmpty() || societyId == null || societyId.trim().isEmpty()) {
            return;
        }
        Map<String, Object> changes = new HashMap<>();
        changes.put("online", online);
        changes.put("lastSeen", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        try {
            DocumentReference member = FirebaseFirestore.getInstance()
                    .collection("Society").document(societyId)
                    .collection("Members").document(userId);
            // The document may not exist yet: then it is created with these two fields.
            member.update(changes).addOnFailureListener(e -> member.set(changes));
        } catch (RuntimeException e) {
            Log.e("OnlineStatusTask", "cannot publish the online status: " + e.getMessage());
        }
    }
}
