/*
 * Replacement for EasyNavigationBar's Anim (not served): how a tab's icon moves when it is chosen.
 */
package com.next.easynavigation.constant;

public enum Anim {
    ZoomIn
}
