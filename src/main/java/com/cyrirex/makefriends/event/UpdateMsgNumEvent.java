/*
 * Declares nothing, so an instance is meaningful only through its type.
 */
package com.cyrirex.makefriends.event;

public class UpdateMsgNumEvent {
}
