// Stand-in for the Freshchat SDK's MethodNotAllowedException (com.github.freshdesk:freshchat-android,
// not served): a user call made before Freshchat is initialised.
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {
    public MethodNotAllowedException(String message) {
        super(message);
    }
}
