/*
 * Adds nothing to DrawEvent; only its type tells the two apart.
 */
package com.ads.sdk;

public class DrawPageEvent extends DrawEvent {
}
