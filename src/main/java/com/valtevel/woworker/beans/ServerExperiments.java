package com.valtevel.woworker.beans;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Server-side switches read from the experiments file that the splash screen downloads and stores:
 * which users and clients get features still being tried out. Kept as a single instance until
 * reset.
 */
public class ServerExperiments implements Serializable {
    /**
     * The name under which the splash screen stores the downloaded experiments.
     */
    private static final String FILE_NAME = StringDecoder.decode(-327137018745574L);
    private static ServerExperiments instance;

    @SerializedName("whitelist")
    private ArrayList<String> whitelist = new ArrayList<>();
    @SerializedName("cache_chat")
    private ArrayList<String> cacheChat = new ArrayList<>();
    @SerializedName("clean_cache")
    private ArrayList<String> cleanCache = new ArrayList<>();

    /**
     * Reads the stored file on first use; a missing or unreadable file gives no experiments.
     */
    public static synchronized ServerExperiments getInstace(Context context) {
        if (instance == null) {
            instance = read(context);
        }
        return instance;
    }

    /**
     * Drops the current instance so the next call reads the newly stored file.
     */
    public static synchronized void resetInstance(Context context) {
        // Reads the file again at once, so the new instance is in place before this returns rather
        // than on the next getInstace call.
        instance = read(context);
    }

    private static ServerExperiments read(Context context) {
        ServerExperiments experiments = null;
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                // Gson returns null for an empty file, which the fallback below turns into an
                // empty instance.
                experiments = new Gson().fromJson(reader, ServerExperiments.class);
            } catch (IOException | RuntimeException e) {
                // Gson's parse errors are runtime exceptions, so malformed JSON ends up here as
                // well as failed reads. Either way the result is an empty instance, never null.
                experiments = null;
            }
        }
        return experiments != null ? experiments : new ServerExperiments();
    }

    public boolean getWhitelist(String userId) {
        // A key that is present but set to null in the file leaves the list null instead of empty,
        // hence the check.
        return whitelist != null && whitelist.contains(userId);
    }

    public boolean getCacheChat(String clientId) {
        return cacheChat != null && cacheChat.contains(clientId);
    }

    public boolean getCleanCache(String value) {
        return cleanCache != null && cleanCache.contains(value);
    }
}
