package com.cyrirex.makefriends.entity;

/**
 * A home or VIP banner: the same fields as an ad (image, and what a tap does).
 */
public class BannerBean extends Adbean {
}
