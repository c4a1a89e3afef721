package com.valtevel.woworker.beans;

import java.io.Serializable;

/**
 * One chat server port to try, with the number of failed attempts on it. The scheme of the server
 * URL follows from the port.
 */
public class PortChat implements Serializable {
    private String port;
    private int attempts;

    public PortChat(String port, int attempts) {
        this.port = port;
        this.attempts = attempts;
    }

    public String getPort() {
        return port;
    }

    /**
     * TLS ports (443, 8883) are reached over "ssl://", any other port over "tcp://".
     */
    public String protocol() {
        String value = port != null ? port.trim() : "";
        // Matching is by prefix, so any value that starts with 443 or 8883 also counts.
        if (value.startsWith("443") || value.startsWith("8883")) {
            return "ssl://";
        }
        return "tcp://";
    }
}
