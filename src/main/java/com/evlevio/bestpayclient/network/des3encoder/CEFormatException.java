package com.evlevio.bestpayclient.network.des3encoder;

import java.io.IOException;

/**
 * IOException subtype carrying a detail message, so handlers for IOException also catch it.
 */
public class CEFormatException extends IOException {
    /**
     * Creates an instance of {@code CEFormatException} with its corresponding
     * message.
     *
     * @param message the String containing the detailed message.
     */
    public CEFormatException(String message) {
        super(message);
    }
}
