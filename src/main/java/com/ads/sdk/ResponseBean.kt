/*
 * Open subclass of BaseBean that has no members of its own.
 */
package com.ads.sdk

open class ResponseBean : BaseBean()
