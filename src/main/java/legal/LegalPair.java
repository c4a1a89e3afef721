/*
 * Immutable pairing of a legal version with its response, both set once by the constructor and
 * read back through getters.
 */
package legal;

import com.valtevel.woworker.beans.LegalResponse;
import com.valtevel.woworker.beans.LegalVersion;

/**
 * Holds a legal version together with its legal response.
 */
public class LegalPair {
    private final LegalVersion version;
    private final LegalResponse response;

    public LegalPair(LegalVersion version, LegalResponse response) {
        this.version = version;
        this.response = response;
    }

    public LegalVersion getVersion() {
        return version;
    }

    public LegalResponse getResponse() {
        return response;
    }
}
