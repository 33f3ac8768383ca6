/*
 * Wraps one tags string, passed to the constructor, in a public field.
 */
package com.cyrirex.makefriends.event;

public class TagEvent {
    public String tags;

    public TagEvent(String tags) {
        this.tags = tags;
    }
}
