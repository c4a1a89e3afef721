// Stand-in for MSAL's Prompt (not served here): the prompt behaviour asked of the sign-in page.
package com.microsoft.identity.client;

/**
 * Callers only pick a prompt by name; any name is accepted and kept, since nothing here shows a
 * sign-in page.
 */
public final class Prompt {

    private final String name;

    private Prompt(String name) {
        this.name = name;
    }

    /**
     * MSAL's Prompt is an enum, whose valueOf throws on an unknown name.
     */
    public static Prompt valueOf(String name) {
        return new Prompt(name);
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
