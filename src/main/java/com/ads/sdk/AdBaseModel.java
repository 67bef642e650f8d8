/*
 * Subclasses DrawEvent and adds no fields or methods of its own.
 */
package com.ads.sdk;

public class AdBaseModel extends DrawEvent {

}
