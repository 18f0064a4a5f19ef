package app.logging;

import android.util.Log;

import com.google.gson.Gson;

/** Writes server responses to the debug log as JSON. */
public class ResponseLogger {

    private static final String TAG = "ResponseLogger";
    private final Gson gson = new Gson();

    /** The object as JSON text. */
    public String toJson(Object response) {
        return gson.toJson(response);
    }

    /** Logs the object as JSON. */
    public void log(Object response) {
        Log.d(TAG, toJson(response));
    }
}
