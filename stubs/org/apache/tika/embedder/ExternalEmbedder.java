// Stand-in for Apache Tika's external embedder, written from its callers here.
package org.apache.tika.embedder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Copies a stream into an output.
 */
public final class ExternalEmbedder {
    private ExternalEmbedder() {
    }

    public static void copyStream(final InputStream input, final OutputStream output) {
        try {
            input.transferTo(output);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
