/*
 * Keeps per-task reward data in encrypted shared preferences: a lifetime count, a date-keyed daily
 * count, a completion flag with a saved amount, and a status code that becomes 601 once counts
 * reach the threshold or limit. claimReward raises counters by task type, stores the derived
 * status, draws an amount in the task's range, submits it and saves it. applyDoubleReward submits
 * that saved amount again and then clears it.
 */
package com.ads.sdk

import java.util.Random

class TaskStatsHolder {
    companion object TaskStats {
        fun getGlobalCount(taskKey: String): Int {
            // Missing keys read as 0, and the cast expects the stored value to be an Int.
            return EncryptSharedPref.getInstance().getValue(AppGlobals.context, "sp_n_e_a_l_l_c_m_o_e_t_c_u_t", taskKey, 0) as Int
        }

        fun getDailyCount(taskKey: String): Int {
            val date = DateUtils.getDate()
            // The key puts the current DateUtils date before the task key, so each new date starts
            // again from 0.
            return EncryptSharedPref.getInstance().getValue(AppGlobals.context, "sp_n_e_d_i_y_c_m_o_e_t_c_u_t", "${date}_$taskKey", 0) as Int
        }

        fun markTaskCompleted(aid: String, balance: Int) {
            // These state_ and money_ keys are the ones that isTaskCompleted, getTaskMoney and
            // resetTaskState read back.
            EncryptSharedPref.getInstance().put(AppGlobals.context, "sp_n_e_s_t_a_t_s_c_a_m_u_l_t", "state_$aid", true)
            EncryptSharedPref.getInstance().put(AppGlobals.context, "sp_n_e_s_t_a_t_s_c_a_m_u_l_t", "money_$aid", balance)
        }

        fun isTaskCompleted(taskKey: String): Boolean {
            return EncryptSharedPref.getInstance().getValue(AppGlobals.context, "sp_n_e_s_t_a_t_s_c_a_m_u_l_t", "state_$taskKey", false) as Boolean
        }

        /**
         * Returns the new total: with a stored 4 and offset 1, it writes and returns 5.
         */
        fun addGlobalCount(aid: String, offset: Int = 1): Int {
            val cur = getGlobalCount(aid)
            val count = cur + offset
            EncryptSharedPref.getInstance().put(AppGlobals.context, "sp_n_e_a_l_l_c_m_o_e_t_c_u_t", aid, count)
            return count
        }

        fun addDailyCount(aid: String, offset: Int = 1): Int {
            val date = DateUtils.getDate()
            val cur = getDailyCount(aid)
            val count = cur + offset
            EncryptSharedPref.getInstance().put(AppGlobals.context, "sp_n_e_d_i_y_c_m_o_e_t_c_u_t", "${date}_$aid", count)
            return count
        }

        fun resetTaskState(aid: String) {
            EncryptSharedPref.getInstance().put(AppGlobals.context, "sp_n_e_s_t_a_t_s_c_a_m_u_l_t", "state_$aid", false)
            EncryptSharedPref.getInstance().put(AppGlobals.context, "sp_n_e_s_t_a_t_s_c_a_m_u_l_t", "money_$aid", 0)
        }

        fun getTaskMoney(taskInfo: SignData): Int {
            return EncryptSharedPref.getInstance().getValue(AppGlobals.context, "sp_n_e_s_t_a_t_s_c_a_m_u_l_t", "money_${taskInfo.key}", 0) as Int
        }

        fun saveTaskStatus(taskInfo: SignData, status: Int) {
            val type = taskInfo.type
            val date = DateUtils.getDate()
            // Type 1 statuses are keyed by date, so they start fresh each day; other types use the
            // bare key.
            val key = if (type == 1) "${date}_${taskInfo.key}" else taskInfo.key
            EncryptSharedPref.getInstance().put(AppGlobals.context, "sp_n_e_s_t_a_t_s_i_f_o", key, status)
        }

        fun computeTaskStatus(taskInfo: SignData): Int {
            val type = taskInfo.type
            val date = DateUtils.getDate()
            var key = taskInfo.key
            val count = when (type) {
                1 -> {
                    key = "${date}_${taskInfo.key}"
                    getDailyCount(taskInfo.key)
                }
                2 -> {
                    getGlobalCount(taskInfo.key)
                }
                else -> 0
            }
            val taskState = EncryptSharedPref.getInstance().getValue(AppGlobals.context, "sp_n_e_s_t_a_t_s_i_f_o", key, 101) as Int
            // The stored status counts only while count is below threshold and, if limit is at
            // least 1, below limit. With threshold 3 and limit 0, count 2 keeps it and count 3
            // gives 601.
            if (taskInfo.threshold > count && (1 > taskInfo.limit || count < taskInfo.limit)) {
                // A stored 601 inside that range is reported as 101, which is also the default
                // when nothing is stored.
                return if (taskState == 601) 101 else taskState
            }
            return 601
        }

        fun applyDoubleReward(taskInfo: SignData): TaskResult {
            // The saved amount must be read before resetTaskState zeroes it; in the other order
            // the submitted amount would be 0.
            val moneyCache = getTaskMoney(taskInfo)
            resetTaskState(taskInfo.key)
            val info = MoneyInfo(
                taskInfo.key,
                moneyCache,
                "${taskInfo.label}翻倍",
                System.currentTimeMillis()
            )
            ConfigManager.submitMoneyInfo(info)
            return TaskResult(moneyCache)
        }

        fun claimReward(taskInfo: SignData): TaskResult {
            val type = taskInfo.type
            var dcount = 0
            // Type 1 raises both counters and judges by the daily one; type 2 raises only the
            // global one. Other types change nothing and judge with 0.
            val gcount = when (type) {
                1 -> {
                    dcount = addDailyCount(taskInfo.key)
                    addGlobalCount(taskInfo.key)
                }
                2 -> {
                    dcount = addGlobalCount(taskInfo.key)
                    dcount
                }
                else -> 0
            }
            var tstate = 601
            // This is the computeTaskStatus rule applied to the new count. With threshold 5, limit
            // 3 and a new count of 3, it saves 601.
            if (taskInfo.threshold > dcount && (1 > taskInfo.limit || dcount < taskInfo.limit)) {
                tstate = 101
            }
            saveTaskStatus(taskInfo, tstate)
            var money = taskInfo.minMoney
            if (taskInfo.maxMoney > taskInfo.minMoney) {
                // The bound is the inclusive range size, so min 10 and max 15 gives 10 plus 0 to
                // 5.
                money += Random().nextInt(taskInfo.maxMoney - taskInfo.minMoney + 1)
            }
            val info = MoneyInfo(taskInfo.key, money, taskInfo.label, System.currentTimeMillis())
            ConfigManager.submitMoneyInfo(info)
            markTaskCompleted(taskInfo.key, money)
            return TaskResult(money, dcount, gcount)
        }
    }
}
