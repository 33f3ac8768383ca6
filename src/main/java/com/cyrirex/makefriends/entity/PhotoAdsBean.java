package com.cyrirex.makefriends.entity;

/**
 * The photo page's information; no field of it is read.
 */
public class PhotoAdsBean {
}
