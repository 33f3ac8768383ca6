/*
 * Empty class whose meaning lies entirely in its type, with no payload.
 */
package com.cyrirex.makefriends.event;

public class ExitEvent {
}
