package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for a base URL (RxJava 1 call adapter, lenient Gson). The key is
 * accepted for the callers' sake; no request carries it, as no call in the app sends it.
 * Returns null when the base URL can't be used (callers test for null).
 */
public class ApiClient {

    private static final Gson GSON = new GsonBuilder().setLenient().create();
    private static OkHttpClient httpClient;

    private static synchronized OkHttpClient client() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    public static <T> T create(Class<T> service, String baseUrl, String key) {
        if (baseUrl == null || baseUrl.trim().isEmpty()) return null;
        String url = baseUrl.trim();
        if (!url.endsWith("/")) url = url + "/";
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .build();
            return retrofit.create(service);
        } catch (IllegalArgumentException e) {
            android.util.Log.e("ApiClient", "bad base url " + baseUrl + ": " + e.getMessage());
            return null;
        }
    }

}
