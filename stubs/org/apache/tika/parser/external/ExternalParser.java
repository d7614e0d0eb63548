// Stand-in for Apache Tika's external parser, written from its callers here.
package org.apache.tika.parser.external;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Feeds a stream to a process's standard input.
 */
public final class ExternalParser {
    /**
     * The constructor is private in this stub, whereas Tika's ExternalParser has a public
     * constructor and is created directly.
     */
    private ExternalParser() {
    }

    public static void sendInput(final Process process, final InputStream input) {
        try (OutputStream stdin = process.getOutputStream()) {
            input.transferTo(stdin);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
