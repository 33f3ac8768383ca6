/*
 * Contains no members, so it works purely as a type marker.
 */
package com.cyrirex.makefriends.event;

public class PaySucessEvent {
}
