/*
 * Pager-style adapter that builds an ad holder for Placeholder items and a video holder for the
 * rest, and tracks the video holder of the current primary page in 丨il. That holder is reset and
 * dropped whenever the primary position changes, the list is replaced through ILil(list), or I1I
 * names another position; ILil() and IL1Iii() forward resume and pause to it. Values set through
 * the IL1Iii and I丨L setters are handed to each holder when it is created.
 */
package com.bytedance.sdk.dp.a.d;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ads.sdk.AdData;
import com.ads.sdk.AdViewHolder;
import com.ads.sdk.DrawVideoViewHolder;
import com.ads.sdk.NewsItem;
import com.ads.sdk.Placeholder;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.core.view.g;
import com.bytedance.sdk.dp.core.view.digg.MultiDiggView;

import java.util.List;

public class k extends g<g.IL1Iii> {

    // 传给视频条目 holder 的位置
    public int Ilil = 0;

    // 当前主条目的位置
    public int L丨1丨1丨I = -1;

    // 当前主条目的视频 holder
    public DrawVideoViewHolder 丨il;

    // 为 false 时 getItemPosition 返回 -1
    public boolean Ll丨1 = false;

    public MultiDiggView ILL;

    // 条目回调
    public k.IL1Iii I丨iL;

    // 传给占位条目的 id
    public String iI丨LLL1;
    public DPWidgetDrawParams l丨Li1LL;

    /**
     * The same diggView is passed to every video holder this adapter creates.
     */
    public k(Context context, MultiDiggView diggView) {
        super(context);
        this.ILL = diggView;
    }

    // 获取条目
    public Object ILil(int position){
        return a(position);
    }
    // 设置位置
    public void I丨L(int position) {
        this.Ilil = position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // False after IL1Iii(list) and true after ILil(list), so super answers only after an
        // ILil(list) update.
        if( !Ll丨1 ){
            return -1;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Repeated calls with the same position leave the current holder untouched.
        if( L丨1丨1丨I != position ){
            L丨1丨1丨I = position;
            // Resetting before dropping keeps at most one active video holder; moving from page 2
            // to page 3 resets page 2's holder, then takes page 3's from its tag.
            if( 丨il != null){
                丨il.reset();
                丨il = null;
            }
            if( object instanceof View){
                View view = (View) object;
                // Pages whose tag is not a DrawVideoViewHolder, such as ad pages, leave 丨il null,
                // so resume and pause do nothing.
                if( view.getTag() != null && view.getTag() instanceof DrawVideoViewHolder){
                    丨il = (DrawVideoViewHolder) view.getTag();
                }
            }
        }
    }

    @Override
    public int IL1Iii(int position) {
        // Placeholder maps to type 1, anything else to 0; holder creation below relies on 1
        // meaning an ad holder.
        Object item = a(position);
        if( item instanceof Placeholder ){
            return 1;
        }
        return 0;
    }


    @Override
    public void ILil(List<Object> list) {
        // Set before super runs, so anything super triggers already sees true.
        Ll丨1 = true;
        super.ILil(list);
        // -1 makes the next setPrimaryItem, even for the same position, take the holder of the new
        // page.
        L丨1丨1丨I = -1;
        if( 丨il != null){
            丨il.reset();
            丨il = null;
        }
    }

    public void ILil(){
        if (this.丨il != null){
            this.丨il.onResume();
        }
    }


    public void IL1Iii (){
        if (this.丨il != null){
            this.丨il.onPause();
        }
    }

    public void IL1Iii(k.IL1Iii callback) {
        this.I丨iL = callback;
    }

    @Override
    public void IL1Iii(List<Object> list) {
        Ll丨1 = false;
        super.IL1Iii(list);
    }

    @Override
    public g.IL1Iii IL1Iii(int viewType ,int position) {
        // Values are read at creation: a later change to Ilil, I丨iL, l丨Li1LL or iI丨LLL1 reaches
        // only holders made afterwards.
        return viewType == 1 ?
                new AdViewHolder(iI丨LLL1) :
                new DrawVideoViewHolder(Ilil, I丨iL, l丨Li1LL, ILL);
    }

    public void IL1Iii(String sourceId) {
        this.iI丨LLL1 = sourceId;
    }

    public void IL1Iii(DPWidgetDrawParams drawParams) {
        this.l丨Li1LL = drawParams;
    }

    /**
     * Item callback passed to every video holder: one method receives AdData, the other a View and
     * its NewsItem.
     */
    public interface IL1Iii {

        void IL1Iii(AdData value);

        void IL1Iii(View view ,NewsItem itemData);
    }

    // 位置不是当前主条目时释放视频 holder
    public void I1I(int position) {
        // With the primary at 4, I1I(3) resets and clears the holder while I1I(4) keeps it.
        if (position != L丨1丨1丨I && 丨il != null) {
            丨il.reset();
            丨il = null;
        }
    }

}
