package com.rd.animation.type;

/**
 * Stand-in for the page indicator library's animation type; the app only asks for FILL.
 */
public enum AnimationType {
    FILL
}
