/*
 * Declares no members, so only the type itself carries meaning.
 */
package com.cyrirex.makefriends.event;

public class DongtUpdateEvent {
}
