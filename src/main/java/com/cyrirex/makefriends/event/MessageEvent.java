/*
 * Carries no data; any receiver can only react to its type.
 */
package com.cyrirex.makefriends.event;

public class MessageEvent {
}
