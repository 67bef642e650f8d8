package com.ads.sdk

/**
 * Base of the report helpers.
 */
open class ReportBase
