/*
 * Replacement for JsBridge's DefaultHandler (not served): answers a message from the page that no
 * named handler takes.
 */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler {

    public String handler(String data) {
        return "DefaultHandler response data";
    }
}
