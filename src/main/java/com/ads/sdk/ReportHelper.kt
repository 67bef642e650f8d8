/*
 * Open subclass of ReportBase that adds no members of its own.
 */
package com.ads.sdk

open class ReportHelper :ReportBase(){
}
