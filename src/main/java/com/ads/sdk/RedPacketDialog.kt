/*
 * Builds three modal reward dialogs from layout resources: a cash red packet, a newcomer red
 * packet that is shown only once, and a received-amount screen. Each dialog ignores the back key
 * and outside touches, so it closes only through its own click handlers. Those handlers dismiss
 * the dialog and notify the caller's optional listener, and in the two red packets they also log
 * an analytics event. The first and third dialogs cast the context to Activity to size their
 * window, so callers must pass an Activity.
 */
package com.ads.sdk

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.cyrelor.coin.R

import kotlin.jvm.JvmStatic

/**
 * 红包弹窗管理
 */
object RedPacketDialog {
    @JvmStatic
    fun showRedPacket(context: Context, listener: RedPacketListener?) {
        val dialog = Dialog(context, R.style.dialog_gold_coin)
        dialog.setContentView(R.layout.dialog_money_redpacket)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // The cast throws ClassCastException for a non-Activity context, and the screen width it
        // reads sets the dialog width below.
        val mScreenWidth = (context as Activity).windowManager.defaultDisplay.width
        val win = dialog.window
        val lp = win?.getAttributes()
        win?.setGravity(Gravity.CENTER)
        if (lp != null) {
            // The width is the screen width less 60dp, which leaves about 30dp on each side of the
            // centered window; for example, a 1080px screen where 60dp converts to 180px gives a
            // 900px dialog.
            lp.width = mScreenWidth - DisplayUtil.dpToPx(context.resources, 60f).toInt()
            dialog.window?.attributes = lp
        }
        val lottieAnimationView = dialog.findViewById<LottieAnimationView>(R.id.lottie_layer)
        // The animation starts before the dialog is shown, and only the first layer's click or the
        // close button cancels it.
        lottieAnimationView.playAnimation()
        // Both lottie layers call onOpen and log the same event, but only this one also cancels
        // the animation before dismissing.
        lottieAnimationView.setOnClickListener {
            lottieAnimationView.cancelAnimation()
            dialog.dismiss()
            if (listener != null) {
                listener.onOpen()
            }
            Analytics2.onEvent("window_click_btn", "window_click_btn", "现金红包开启")
        }
        dialog.findViewById<View>(R.id.lottie_layer2)
            .setOnClickListener {
                dialog.dismiss()
                if (listener != null) {
                    listener.onOpen()
                }
                Analytics2.onEvent("window_click_btn", "window_click_btn", "现金红包开启")
            }
        dialog.findViewById<View>(R.id.img_close)
            .setOnClickListener {
                lottieAnimationView.cancelAnimation()
                dialog.dismiss()
                if (listener != null) {
                    listener.onClose()
                }
                Analytics2.onEvent("window_click_btn", "window_click_btn", "现金红包关闭")
            }
        dialog.show()
    }

    /**
     * Assigned on the first call and never reset, so later calls return at once, even after that
     * dialog is dismissed.
     */
    private var newerDialog: Dialog? = null
    fun showNewerRedPacket(context: Context, listener: RedPacketListener?) {
        if (newerDialog != null) {
            return
        }
        val dialog = Dialog(context, R.style.dialog_gold_coin)
        newerDialog = dialog
        dialog.setContentView(R.layout.dialog_newer_red_packet)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val closeView = dialog.findViewById<View>(R.id.img_close) as ImageView
        // Posted on the close view's own queue, this makes the close button visible 5000 ms after
        // setup.
        closeView.postDelayed({ closeView.visibility = View.VISIBLE }, 5000)
        closeView.setOnClickListener {
            listener?.onClose()
            dialog.dismiss()
            Analytics2.onEvent(
                "window_click_btn",
                "home_window_click_btn",
                "new_red_close"
            )
        }
        dialog.findViewById<LottieAnimationView>(R.id.lottie_layer).setOnClickListener {
            Analytics2.onEvent(
                "window_click_btn",
                "home_window_click_btn",
                "new_red_open"
            )
            listener?.onOpen()
            dialog.dismiss()
        }
        // The watch-video text takes the same open path as the animation, with the same callback
        // and event.
        dialog.findViewById<TextView>(R.id.tem_watch_video).setOnClickListener {
            Analytics2.onEvent(
                "window_click_btn",
                "home_window_click_btn",
                "new_red_open"
            )
            listener?.onOpen()
            dialog.dismiss()
        }
        dialog.show()
        // The show event is logged once, right after the dialog is displayed.
        Analytics2.onEvent("window_show", "home_window_show", "new_red")
    }

    fun showReceived(context: Context, amount: Int, listener: ReceivedListener?) {
        val dialog = Dialog(context, R.style.dialog_gold_coin)
        dialog.setContentView(R.layout.dialog_show_received)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val mScreenWidth = (context as Activity).windowManager.defaultDisplay.width
        val win = dialog.window
        val lp = win?.getAttributes()
        win?.setGravity(Gravity.CENTER)
        if (lp != null) {
            lp.width = mScreenWidth - DisplayUtil.dpToPx(context.resources, 60f).toInt()
            dialog.window?.attributes = lp
        }
        val viewGroup = dialog.findViewById<RelativeLayout>(R.id.viewGroup)
        val adView = dialog.findViewById<RelativeLayout>(R.id.adView)
        dialog.findViewById<View>(R.id.img_receive_close)
            .setOnClickListener { dialog.dismiss() }
        // The ad containers go to the listener before show() is called, so it can fill them while
        // the dialog is still hidden.
        listener?.onAdShow(viewGroup, adView)
        val view = dialog.findViewById<TextView>(R.id.tv_max_money)
        view.text = FormatUtil.formatMoney(amount)
        dialog.findViewById<View>(R.id.img_bottom)
            .setOnClickListener {
                if (listener != null) {
                    listener.onReceive()
                }
                dialog.dismiss()
            }
        dialog.show()
    }

    /**
     * Callbacks for both red-packet dialogs: onOpen comes from the open controls and onClose from
     * the close button.
     */
    interface RedPacketListener {
        fun onOpen()
        fun onClose()
    }

    /**
     * Callbacks for showReceived: onAdShow runs before display with the ad containers, and
     * onReceive runs on the bottom button.
     */
    interface ReceivedListener {
        fun onReceive()
        fun onAdShow(viewGroup: RelativeLayout?, adView: RelativeLayout?)
    }
}
