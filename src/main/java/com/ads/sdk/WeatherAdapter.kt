/*
 * Shows one row per hourly weather entry in a RecyclerView list. onCreateViewHolder inflates the
 * row layout, and the view holder looks up its four views once. onBindViewHolder then fills in the
 * hour text, the temperature with a degree sign, and an icon chosen from the entry's wea_img code.
 * The list and context are captured at construction. Assigning a new list to items does not by
 * itself refresh the rows shown.
 */
package com.ads.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyrelor.word.bean.WeatherListBean
import com.qz.old.phone.bell.R

/**
 * 天气列表
 */
class WeatherAdapter(ctx: Context, list: List<WeatherListBean.DataBean.SingleDayWeatherInfoBean.HoursBean>) : RecyclerView.Adapter<WeatherAdapter.WeatherViewHolder>() {
    private var context: Context
    var items: List<WeatherListBean.DataBean.SingleDayWeatherInfoBean.HoursBean>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherViewHolder {
        // Inflates with attachToRoot false so that RecyclerView attaches the row to the parent
        // itself.
        val mInflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = mInflater.inflate(R.layout.sprintsdk_item_weather_list, parent, false)
        return WeatherViewHolder(view)
    }

    /**
     * Suppressed because the temperature text is built by concatenation, so a tem of "23" shows as
     * "23°".
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: WeatherViewHolder, position: Int) {
        val bean: WeatherListBean.DataBean.SingleDayWeatherInfoBean.HoursBean = items[position]
        holder.dateView.text=bean.hours
        holder.temView.text=bean.tem+"°"
        holder.typeIcon.setImageResource(getWeatherIconRes(bean.wea_img))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any code not listed in the branches below falls back to the same icon as "qing".
     */
    fun getWeatherIconRes(weatherType: String):Int {
        return when (weatherType) {
            "bingbao" -> R.drawable.sprint_lock_weather_type_bingbao
            "wu" -> R.drawable.sprint_lock_weather_type_wu
            "yu" -> R.drawable.sprint_lock_weather_type_yu
            "lei" -> R.drawable.sprint_lock_weather_type_leidian
            "xue" -> R.drawable.sprint_lock_weather_type_xue
            "yin" -> R.drawable.sprint_lock_weather_type_yin
            "yun" -> R.drawable.sprint_lock_weather_type_duoyun
            "qing" -> R.drawable.sprint_lock_weather_type_qing
            "shachen" -> R.drawable.sprint_lock_weather_type_longjuanfeng
            else -> R.drawable.sprint_lock_weather_type_qing
        }

    }

    class WeatherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dateView: TextView
        var temView: TextView
        var root: LinearLayout
        var typeIcon: ImageView

        /**
         * Looks the views up once per holder, so binding a row makes no findViewById calls.
         */
        init {
            root = itemView.findViewById(R.id.sprintsdk_item_weather_root)
            dateView= itemView.findViewById(R.id.sprintsdk_item_weather_date_tv)
            typeIcon= itemView.findViewById(R.id.sprintsdk_item_weather_type_iv)
            temView = itemView.findViewById(R.id.sprintsdk_item_weather_tem_tv)
        }
    }

    /**
     * Gives the non-null context and items their values before any adapter callback can read them.
     */
    init {
        items=list
        this.context=ctx
    }
}
