package com.school.finlabedu.crash;

/**
 * Package-private and unchecked, so only the crash package can throw or catch it; nothing throws
 * it at present.
 */
final class QuitCockroachException extends RuntimeException {

    public QuitCockroachException(String message) {
        super(message);
    }
}
