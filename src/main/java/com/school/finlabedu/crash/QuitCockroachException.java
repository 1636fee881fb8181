package com.school.finlabedu.crash;

/**
 * Package-private and unchecked, so it is thrown and caught only inside the crash package.
 */
final class QuitCockroachException extends RuntimeException {

    public QuitCockroachException(String message) {
        super(message);
    }
}
