package com.ads.sdk

/**
 * Base of the JSON beans.
 */
open class BaseBean
