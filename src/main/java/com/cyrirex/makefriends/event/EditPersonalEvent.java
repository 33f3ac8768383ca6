/*
 * Has no fields or methods; an instance conveys nothing beyond its type.
 */
package com.cyrirex.makefriends.event;

public class EditPersonalEvent {
}
