/*
 * Joins OaidSource and DataItem into one interface and adds no members of its own.
 */
package com.ads.sdk;

public interface OaidApi extends OaidSource, DataItem {
}
