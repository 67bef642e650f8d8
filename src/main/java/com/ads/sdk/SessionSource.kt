/*
 * Read-only contract that exposes an active flag and a nullable session.
 */
package com.ads.sdk

/**
 * 会话来源
 */
interface SessionSource {
    val isActive: Boolean
    val session: Session?
}
