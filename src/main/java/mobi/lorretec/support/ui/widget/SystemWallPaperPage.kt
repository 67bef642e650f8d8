/*
 * Builds an overlay page that picks a root layout by ROM type, adds a tips view placed by ROM type
 * and listens for a local close broadcast. The constructor inflates the root, inserts the tips
 * view with params from adjustTipsParams, registers the receiver and then attaches the root to
 * itself. sendCloseBroadcast reaches every registered page, and each one forwards the broadcast to
 * its pageListener. unregisterCloseReceiver casts closeReceiver to non-null, so it throws if
 * registration has not run.
 */
package mobi.lorretec.support.ui.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.ads.sdk.DeviceUtils
import com.ads.sdk.Logger2
import com.ads.sdk.PageCloseListener
import com.ads.sdk.ScreenUtils
import com.qz.old.phone.bell.R

@SuppressLint("InflateParams", "ViewConstructor")
class SystemWallPaperPage : FrameLayout {

    /**
     * Assigned by the owner; while null, a close broadcast only gets logged.
     */
    var pageListener: PageCloseListener? = null
    var closeReceiver: BroadcastReceiver? = null

    constructor(context: Activity) : super(context) {
        // isDefaultRom is checked first, so a ROM matching both checks gets the default layout.
        val pageView = if (DeviceUtils.isDefaultRom()) {
            LayoutInflater.from(context)
                    .inflate(R.layout.view_open_wall_paper_root, null)
        } else {
            if (DeviceUtils.isOneTipsRom()) {
                LayoutInflater.from(context)
                        .inflate(R.layout.view_open_wall_paper_one_tips_root, null)
            } else {
                LayoutInflater.from(context)
                        .inflate(R.layout.view_open_wall_paper_root, null)
            }
        }
        // Both root layouts must contain this id, or addView below fails on a null container.
        val rootContainer = pageView.findViewById<RelativeLayout>(R.id.clean_view_open_wall_paper_tips_root)
        val tipsView = LayoutInflater.from(context)
                .inflate(R.layout.view_open_wall_paper_tips, null)
        val tipsParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        adjustTipsParams(tipsParams)
        rootContainer.addView(tipsView, tipsParams)
        registerCloseReceiver()
        addView(pageView)
    }

    // Places the tips view at the bottom right on specific ROMs
    fun adjustTipsParams(params: RelativeLayout.LayoutParams) {
        // Bottom-tips ROMs are checked before one-tips ROMs. Other ROMs get no rules, so the tips
        // view sits at the container's top-left. On a 1080 px wide screen the right margin is 216.
        if (DeviceUtils.isBottomTipsRom()) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.rightMargin = ScreenUtils.getScreenWidth() / 5
            params.bottomMargin = 120
        } else if (DeviceUtils.isOneTipsRom()) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.rightMargin = ScreenUtils.getScreenWidth() / 5
            params.bottomMargin = 35
        }
    }

    fun registerCloseReceiver() {
        val filter = IntentFilter(CLOSE_WALL_PAPER_PAGE_ACTION)
        closeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Logger2.log("registerCloseListener onReceive")
                pageListener?.onClose()
            }
        }
        // The broadcast is local, so only senders inside this app process reach the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(closeReceiver as BroadcastReceiver, filter)
    }

    fun unregisterCloseReceiver() {
        // registerCloseReceiver overwrites the field, so only the latest receiver can be removed
        // here.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(closeReceiver as BroadcastReceiver)
    }

    companion object {
        const val CLOSE_WALL_PAPER_PAGE_ACTION: String = "close_wall_paper_page"

        fun sendCloseBroadcast(context: Context) {
            Logger2.log("sendCloseBroadcast onReceive")
            // The action matches the filter built in registerCloseReceiver.
            val intent = Intent(CLOSE_WALL_PAPER_PAGE_ACTION)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }
}
