/*
 * Callbacks that RequestManager delivers on the main thread once a post succeeds or fails.
 */
package com.midedor.sdk.net;

public interface NetworkListener {
    void urlRequestStart(FastPayRequest request);

    void urlRequestEnd(FastPayRequest request);

    void urlRequestException(FastPayRequest request);
}
