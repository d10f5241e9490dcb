package com.sybase.asa.planview;

/**
 * Thrown when a plan cannot be read: the parser, I/O or memory failure is the cause.
 */
public final class AccessPlanException extends Exception {

    AccessPlanException(Throwable cause) {
        // cause must not be null; its message becomes this exception's message.
        super(cause.getLocalizedMessage(), cause);
    }
}
