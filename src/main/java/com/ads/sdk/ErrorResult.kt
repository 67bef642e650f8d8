/*
 * Mutable error holder whose setError replaces the code and the message together.
 */
package com.ads.sdk

/**
 * 结果体
 */
class ErrorResult {
    var code: Int = 0
    var msg: String = ""
    fun setError(code: Int, msg: String) {
        this.code = code
        this.msg = msg
    }
}
