/*
 * Subclasses SpanProvider so that it always reports six columns.
 */
package app.post.compose;

import app.layout.SpanProvider;

public class FixedSpanProvider extends SpanProvider {
    public int getColumnCount() {
        return 6;
    }
}
