package com.ads.sdk

import android.content.Context

class ConfigManager{
    /** The app's switches; no config in the tree sets them, so they keep their defaults. */
    val consts = Consts()

    /** Whether the content player decodes in hardware: the content settings' video hard_encode. */
    fun isHardwareDecodeEnabled(): Boolean = SettingStore.getInstance().isHardEncode()

    class Consts {
        /** Whether the notification cleaner's per-app list is shown. */
        var isShowNotificationManagement = true
    }

    companion object{
        @JvmStatic
        val instance = ConfigManager()

        @JvmStatic
        fun initialize(ctx: Context, reportProvider: ReportProvider) {
            ReportManager.initialize(ctx, reportProvider)
        }
        @JvmStatic
        fun getConfig():UserInfo{
            return SdkRegistry.getInstance().getUserInfo()
        }

        @JvmStatic
        fun getTask(taskKey:String): SignData? {
            // Null when the registry's task map has no entry for taskKey.
            return SdkRegistry.getInstance().getTaskMap()[taskKey]
        }

        @JvmStatic
        fun getTaskStatus(taskKey:String): TaskStatus {
            return TaskManager.Instance.getTaskStatus(taskKey)
        }

        /**
         * Overloaded by listener type; both forms register under the same taskKey with
         * TaskManager.
         */
        @JvmStatic
        fun registerListener(taskKey:String,listener: TaskListener2){
            TaskManager.Instance.registerListener(taskKey,listener)
        }

        @JvmStatic
        fun registerListener(taskKey:String,listener: TaskStateListener){
            TaskManager.Instance.registerListener(taskKey,listener)
        }

        @JvmStatic
        fun submitMoneyInfo(issueMoneyInfo: MoneyInfo){
           TaskManager.Instance.submitMoneyInfo(issueMoneyInfo)
        }

        @JvmStatic
        fun checkStatus(type:Int): Boolean {
            return TaskManager.Instance.checkStatus(type)
        }

        @JvmStatic
        fun getMoneyBalance(): MoneyBalance {
            return TaskManager.Instance.getMoneyBalance()
        }

        @JvmStatic
        fun trackFunction(function: TopicListener){
            // Overwrites any topic the caller set, so every function registered here is
            // tagged "user_money_change".
            function.topic = "user_money_change"
            EventRegistry.getInstance().register(function)
        }

        /**
         * Claims the task's reward and answers with its coins as {"coin": n}; a task the registry
         * doesn't hold fails with -1, a finished one (status 601) with 601 and pays nothing.
         */
        @JvmStatic
        fun request(taskKey: String, callback: ApiCallback) {
            val task = getTask(taskKey)
            if (task == null) {
                callback.onFailure(-1, "no task $taskKey")
                return
            }
            if (TaskStatsHolder.computeTaskStatus(task) == 601) {
                callback.onFailure(601, "task $taskKey is finished")
                return
            }
            val result = TaskStatsHolder.claimReward(task)
            callback.onSuccess(ApiResponse("{\"coin\":${result.money}}"))
        }

        /**
         * Whether an offer paying up to this amount may be shown: only a positive amount can.
         */
        @JvmStatic
        fun canShow(amount: Int): Boolean {
            return amount > 0
        }

        /**
         * A coin reward can be doubled by watching an ad, so only while ads are on.
         */
        @JvmStatic
        fun isDoubleCoin(coin: Int): Boolean {
            return coin > 0 && AdConfig.isEnabled()
        }

        @JvmStatic
        fun recordFunction(functionName: String, scene: String){
            EventRegistry.getInstance().removeListener(functionName,scene)
        }

    }
}
