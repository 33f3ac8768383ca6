package com.cyrirex.makefriends.entity;

/**
 * A wish on the wishes wall; the list only counts them, so no field is read.
 */
public class ZhufuBean {
}
