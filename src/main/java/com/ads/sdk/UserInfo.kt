/*
 * Gson-mapped user record whose JSON keys come from SerializedName annotations and differ from
 * some property names. Equality compares all four fields, and hashCode combines the same four, so
 * equal records hash alike. createDate is recomputed from createTime through FormatUtil on every
 * read.
 */
package com.ads.sdk

import com.google.gson.annotations.SerializedName

/**
 * 用户信息
 */
class UserInfo(
    @SerializedName("userId")var userId : String,
    @SerializedName("user_name")var userName : String,
    @SerializedName("create_time")var createTime : Long,
    @SerializedName("u_money") var uMoney : Int
){

    // 计算属性：在 kotlin中，计算属性并不等同于字段。
    // 计算属性只在调用 getter和 setter的时候才会运行即在调用 getter时，才会计算 createDate 的值
    val createDate: Int get() = FormatUtil.toDate(createTime)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is UserInfo) {
            return userId == other.userId && userName == other.userName
                    && createTime == other.createTime
                    && uMoney == other.uMoney
        }
        return false
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + userName.hashCode() // Longs不能直接作为int哈希，因此转换它们。
        // Folds the high 32 bits into the low 32 before truncating; for example, createTime
        // 0x1_00000002 gives 2 xor 1 = 3.
        result = 31 * result + (createTime xor (createTime ushr 32))
            .toInt()
        result = 31 * result + uMoney
        return result
    }

    override fun toString(): String {
        return "UserInfo(userId=$userId, userName=$userName, createTime=$createTime, u_money=$uMoney)"
    }
}
