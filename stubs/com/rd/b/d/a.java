package com.rd.b.d;

/**
 * Stand-in for the page indicator library's animation type; the app only asks for FILL.
 */
public enum a {
    FILL
}
