/*
 * Holds the message types posted on the event bus; each message wraps one string fixed when it is
 * built.
 */
package com.dorsanex.tvguide.react;

/**
 * Messages carried on GlobalBus.
 */
public class Events {

    public static class ActivityActivityMessage {

        private final String message;

        public ActivityActivityMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
