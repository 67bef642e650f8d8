package com.ads.sdk

/**
 * Base of the handlers a job keeps and calls when it completes or is cancelled.
 */
abstract class HandlerBase
