package app.config;

import android.content.Context;

import com.valtevel.woworker.beans.ServerExperiments;

import strings.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import app.upload.FileUploader;

/**
 * The server settings file (the experiments that the splash screen downloads): stores a new one or
 * falls back to the defaults, and makes the in-memory settings follow.
 */
public class ConfigLoader {

    /**
     * The same names under which the splash screen stores the downloaded settings.
     */
    private static final String FILE_NAME = StringDecoder.decode(-327137018745574L);
    private static final String TEMP_NAME = StringDecoder.decode(-327141313712870L);

    private final Context context;

    public ConfigLoader(Context context) {
        this.context = context;
    }

    /**
     * Stores the settings text and reloads the settings. A null source keeps the stored file when
     * keepStored is true; with false the file is deleted, so the defaults (no experiments) apply
     * until the next download.
     */
    public void load(String source, boolean keepStored) {
        if (source != null) {
            // The text is written as UTF-8 bytes.
            new FileUploader(context).upload(source.getBytes(StandardCharsets.UTF_8), FILE_NAME, TEMP_NAME);
        } else if (!keepStored) {
            // The result of delete is ignored. A file that is already missing leaves the same
            // default state.
            new File(context.getFilesDir(), FILE_NAME).delete();
        }
        // Runs on every path, so the in-memory settings always follow whatever file is left.
        ServerExperiments.resetInstance(context);
    }
}
