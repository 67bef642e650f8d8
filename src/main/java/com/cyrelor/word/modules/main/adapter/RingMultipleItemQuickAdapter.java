/*
 * Shows a ranked list of ringtones through the BaseMultiItemQuickAdapter multi-type mechanism.
 * Type 1 rows are bound from their RingBean by bindRingItem, which chooses between a rank badge
 * and a play or pause icon from the bean's sort and play values. Type 2 rows hide their root view.
 * The hot count is shortened by formatCount, and the badge shape for the top three comes from
 * getRankBackground.
 */
package com.cyrelor.word.modules.main.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.ads.sdk.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrelor.word.MyApp;
import com.cyrelor.word.bean.MultipleItem;
import com.cyrelor.word.bean.RingBean;
import com.qz.old.phone.bell.R;

import java.math.BigDecimal;
import java.util.List;

public class RingMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    public RingMultipleItemQuickAdapter(List<MultipleItem> data) {
        super(data);
        int width = (ScreenUtils.getScreenWidth(MyApp.appContext) - ScreenUtils.dp2px(9.0F)) / 3;
        ConstraintLayout.LayoutParams rootParams = new ConstraintLayout.LayoutParams(width, width / 4 * 5);
        // Both view types inflate the same layout. convert tells them apart by type, so a type 2
        // row is this layout with its root hidden.
        addItemType(1, R.layout.item_ring_list);
        addItemType(2, R.layout.item_ring_list);
    }

    /**
     * 热度数值格式化，一万及以上以w为单位
     */
    public final String formatCount(int searchCount) {
        // Zero and negative counts give an empty string. Below 10000 the plain number is shown, so
        // 9999 gives "9999". Larger counts are divided by 10000 and rounded half-up to one
        // decimal, so 123456 becomes 12.3456 and gives "12.3w".
        if (searchCount > 0) {
            String result = "";
            if (searchCount < 10000) {
                result += searchCount;
            } else {
                result += new BigDecimal(searchCount / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "w";
            }
            return result;
        }
        return "";
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultipleItem item) {
        // Types other than 1 and 2 are left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                bindRingItem(helper, item.getRingBean());
                break;
            case 2:
                helper.getView(R.id.ring_root_list).setVisibility(View.GONE);
                break;
        }
    }

    public final void bindRingItem(BaseViewHolder helper, RingBean data) {
        int score = data.getPlay();//score = 2显示暂停图标，3显示播放图标
        int position = data.getSort();
        // sort is zero-based: positions 0 to 2 are the top three and get a coloured badge, while
        // later ones get a green number. The shown rank is sort + 1, so sort 5 shows "6". Each
        // branch first resets every view it touches, because recycled holders keep the state of
        // the previous row.
        if (position > 2) {
            // 非TOP3，top背景不显示，隐藏暂停播放图标，直接显示index
            helper.setVisible(R.id.top_bg, false)
                    .setText(R.id.tv_rank_top, "" + (position + 1))
                    .setTextColor(R.id.tv_rank_top, Color.parseColor("#22C695"))
                    .setGone(R.id.img_play_pause, false)
                    .setVisible(R.id.tv_rank_top, true);
            // A play value of 2 or 3 swaps the rank number for the pause or play icon. Any other
            // value leaves the rank visible and the icon gone.
            if (score == 2) {
                helper.setVisible(R.id.img_play_pause, true)
                        .setImageResource(R.id.img_play_pause, R.drawable.ring_pause);
                helper.setVisible(R.id.tv_rank_top, false);
            } else if (score == 3) {
                helper.setVisible(R.id.img_play_pause, true)
                        .setImageResource(R.id.img_play_pause, R.drawable.ring_play);
                helper.setVisible(R.id.tv_rank_top, false);
            }
        } else {
            // 设置top背景
            helper.setVisible(R.id.top_bg, true)
                    .setBackgroundRes(R.id.top_bg, getRankBackground(position))
                    .setText(R.id.tv_rank_top, "" + (position + 1))
                    .setTextColor(R.id.tv_rank_top, Color.WHITE)
                    .setGone(R.id.img_play_pause, false)
                    .setVisible(R.id.tv_rank_top, true);
            // For the top three the badge background is hidden as well, so only the icon shows.
            if (score == 2) {
                helper.setVisible(R.id.img_play_pause, true)
                        .setImageResource(R.id.img_play_pause, R.drawable.ring_pause);
                helper.setVisible(R.id.top_bg, false)
                        .setVisible(R.id.tv_rank_top, false);
            } else if (score == 3) {
                helper.setVisible(R.id.img_play_pause, true)
                        .setImageResource(R.id.img_play_pause, R.drawable.ring_play);
                helper.setVisible(R.id.top_bg, false)
                        .setVisible(R.id.tv_rank_top, false);
            }
        }
        helper.setText(R.id.tv_name, data.getName())
                .setText(R.id.tv_duration, data.getTime() + "s")
                .setText(R.id.tv_hot, formatCount(data.getHot()));
        // Clicks on these three children go to the adapter's item child click listener, not the
        // row click.
        helper.addOnClickListener(R.id.tv_audition, R.id.tv_set, R.id.img_play_pause);
    }

    /**
     * Only 1 and 2 have their own shapes. 0 and every other value fall to the default shape, so
     * the first-ranked row uses it.
     */
    public final int getRankBackground(int position) {
        switch (position) {
            case 1:
                return R.drawable.shape_round_ffa574;
            case 2:
                return R.drawable.shape_round_41d041;
            default:
                return R.drawable.shape_round_ff7474;
        }
    }
}
