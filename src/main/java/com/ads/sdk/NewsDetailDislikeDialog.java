/*
 * Shows a bottom-anchored, two-level list of FilterWord reasons and reports the user's choice
 * through a DislikeListener. onCreate runs configureWindow, then initViews to find the views, then
 * bindListeners to attach the dialog callbacks and build one adapter per list, so the list views
 * exist before adapters are set on them. Tapping a first-level word that has second options swaps
 * in a second list filled with that word's options, plus a header with a back button. Any other
 * tap reports the word and dismisses the dialog. Every show() resets the dialog to the first level
 * and re-applies its width.
 */
package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailDislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Adapter over filterWords for the first-level list, created once in bindListeners.
     */
    public FilterWordAdapter adapter;
    public TTDislikeListView firstListView;
    public DislikeListener listener;
    public RelativeLayout titleContent;
    public View rootLayout;
    /**
     * Word list for the first level. It is read only once, when bindListeners builds the adapter,
     * so setFilterWords must be called before the first show.
     */
    public List<FilterWord> filterWords;
    /**
     * Second-level adapter over its own ArrayList. showSecondLevel refills it and showFirstLevel
     * empties it.
     */
    public FilterWordAdapter secondAdapter;
    public TTDislikeListView secondListView;

    public NewsDetailDislikeDialog(@NonNull Context context) {
        super(context, R.style.ttdp_dislike_dialog_news_detail);
    }

    /**
     * Callbacks for the dialog's lifecycle and the user's choice. onShow and onBack are optional
     * no-ops; the other callbacks must be implemented.
     */
    public abstract static class DislikeListener {
        public void onShow() {
        }

        public abstract void onItemSelected(int i, FilterWord filterWord);

        public abstract void onDismiss();

        public abstract void onCancel();

        public void onBack() {
        }
    }

    /**
     * Lists FilterWords, choosing each row's background by its position and showing an arrow on
     * words that have second options. It keeps the given list without copying it, so replaceItems
     * and clearItems change that same list object.
     */
    public static class FilterWordAdapter extends BaseAdapter {
        public final List<FilterWord> items;
        public final LayoutInflater inflater;
        /**
         * When true, item 0 gets the top background, which overrides the middle or bottom one set
         * before it.
         */
        public boolean firstItemTop = true;

        public static class ViewHolder {
            public TextView nameView;
            public ImageView arrowView;

            public ViewHolder() {
            }
        }

        public FilterWordAdapter(LayoutInflater layoutInflater, List<FilterWord> list) {
            this.items = list;
            this.inflater = layoutInflater;
        }

        public void setFirstItemTop(boolean z) {
            this.firstItemTop = z;
        }

        @Override
        public int getCount() {
            // A null list shows as an empty list.
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public Object getItem(int i) {
            return this.items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled. A new row is inflated, and its views cached in a ViewHolder tag,
            // only when no old row is passed in.
            if (view == null) {
                view = this.inflater.inflate(R.layout.ttdp_item_news_detail_dislike, viewGroup, false);
                holder = new ViewHolder();
                holder.nameView = (TextView) view.findViewById(R.id.ttdp_news_detail_dislike_item_tv);
                holder.arrowView = (ImageView) view.findViewById(R.id.ttdp_news_detail_dislike_item_arrow);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            FilterWord word = items.get(i);
            holder.nameView.setText(word.getName());
            // Every row except the last gets the middle background, and the last row gets the
            // bottom one. The top check below runs afterwards, so it wins: with one item and
            // firstItemTop true, row 0 is first set to bottom and then to top.
            if (i != this.items.size() - 1) {
                holder.nameView.setBackgroundResource(R.drawable.ttdp_dislike_news_detail_item_middle);
            } else {
                holder.nameView.setBackgroundResource(R.drawable.ttdp_dislike_news_detail_item_bottom);
            }
            if (this.firstItemTop && i == 0) {
                holder.nameView.setBackgroundResource(R.drawable.ttdp_dislike_news_detail_item_top);
            }
            // The arrow is set in both branches because a recycled row may still show the arrow of
            // a previous word.
            if (word.hasSecondOptions()) {
                holder.arrowView.setVisibility(View.VISIBLE);
            } else {
                holder.arrowView.setVisibility(View.GONE);
            }
            return view;
        }

        /**
         * Null or empty input is ignored, which keeps the current items and skips the notify.
         */
        public void replaceItems(List<FilterWord> list) {
            if (list != null) {
                if (!(list.isEmpty())) {
                    this.items.clear();
                    this.items.addAll(list);
                    notifyDataSetChanged();
                }
            }
        }

        public void clearItems() {
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the host activity's window flags, then anchors the dialog at the bottom (gravity 80
     * is Gravity.BOTTOM), raised 50 pixels by the y offset.
     */
    public final void configureWindow() {
        // This runs from onCreate before initViews, so the adjustWidth call inside it finds
        // rootLayout still null and does nothing.
        syncWindowFlags(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(80);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.y = 50;
            window.setAttributes(attributes);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_dislike_dialog_news_detail;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Ids of both lists, first level then second, for the base class.
        return new int[]{R.id.ttdp_filer_words_lv, R.id.ttdp_filer_words_lv_second};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // The width is ScreenUtils2's screen width minus 120, so a width of 1080 gives 960. A
        // height of -2 is WRAP_CONTENT.
        return new ViewGroup.LayoutParams(ScreenUtils2.getScreenWidth(getContext()) - 120, -2);
    }

    /**
     * Must run after initViews, because it sets adapters on the list views that initViews finds. A
     * null filterWords gives an empty first list.
     */
    public final void bindListeners() {
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (NewsDetailDislikeDialog.this.listener != null) {
                    NewsDetailDislikeDialog.this.listener.onShow();
                }
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (NewsDetailDislikeDialog.this.listener != null) {
                    NewsDetailDislikeDialog.this.listener.onDismiss();
                }
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (NewsDetailDislikeDialog.this.listener != null) {
                    NewsDetailDislikeDialog.this.listener.onCancel();
                }
            }
        });
        adapter = new FilterWordAdapter(getLayoutInflater(), filterWords);
        firstListView.setAdapter(adapter);
        // The second list starts empty over its own list, and its first row does not get the top
        // background.
        secondAdapter = new FilterWordAdapter(getLayoutInflater(), new ArrayList<FilterWord>());
        secondAdapter.setFirstItemTop(false);
        secondListView.setAdapter(secondAdapter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Touching outside the dialog or pressing back cancels it, which reaches listener.onCancel
        // and then listener.onDismiss.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        configureWindow();
        initViews(getContext());
        bindListeners();
    }

    @Override
    public void show() {
        // super.show() creates the dialog on its first call, so the views exist before adjustWidth
        // and showFirstLevel use them.
        super.show();
        adjustWidth();
        // Each show starts at the first level, even if the dialog was last left on the second.
        showFirstLevel();
    }

    /**
     * Sets the root view's width to the screen width minus 120, matching getLayoutParams. Errors
     * are swallowed, so a layout problem does not stop show().
     */
    public final void adjustWidth() {
        ViewGroup.LayoutParams layoutParams;
        try {
            if (rootLayout != null) {
                layoutParams = rootLayout.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = ScreenUtils2.getScreenWidth(getContext()) - 120;
                    rootLayout.setLayoutParams(layoutParams);
                }
            }
        } catch (Throwable th) {
        }
    }

    public final void initViews(Context context) {
        rootLayout = findViewById(R.id.ttdp_dislike_root_layout);
        titleContent = (RelativeLayout) findViewById(R.id.ttdp_dislike_title_content);
        // Back returns to the first level before the listener is told.
        findViewById(R.id.ttdp_dislike_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFirstLevel();
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
        firstListView = (TTDislikeListView) findViewById(R.id.ttdp_filer_words_lv);
        firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // If reading the word throws, the error is ignored and the tap falls through to
                // the plain-selection path below, which still dismisses the dialog.
                try {
                    FilterWord word = ((FilterWord) adapterView.getAdapter().getItem(i));
                    // A word with second options opens its sub-list and returns early, so nothing
                    // is reported and the dialog stays open.
                    if (word.hasSecondOptions()) {
                        showSecondLevel(word);
                        return;
                    }
                } catch (Throwable th) {
                }
                if (listener != null) {
                    try {
                        FilterWord selectedWord = (FilterWord) adapterView.getAdapter().getItem(i);
                        // i is the position in the first list.
                        listener.onItemSelected(i, selectedWord);
                    } catch (Throwable th2) {
                    }
                }
                NewsDetailDislikeDialog.this.dismiss();
            }
        });
        secondListView = (TTDislikeListView) findViewById(R.id.ttdp_filer_words_lv_second);
        secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                if (listener != null) {
                    try {
                        FilterWord word = (FilterWord) adapterView.getAdapter().getItem(i);
                        // i is the position within the second list, so the same index can name
                        // different words at the two levels; the word argument tells them apart.
                        listener.onItemSelected(i, word);
                    } catch (Throwable th) {
                    }
                }
                // The dialog is dismissed even when no listener is set or the callback throws.
                NewsDetailDislikeDialog.this.dismiss();
            }
        });
    }

    /**
     * Null words are ignored. replaceItems skips an empty options list, which leaves the second
     * list as showFirstLevel cleared it.
     */
    public final void showSecondLevel(FilterWord word) {
        if (word != null) {
            if (secondAdapter != null) {
                secondAdapter.replaceItems(word.getOptions());
            }
            if (titleContent != null) {
                titleContent.setVisibility(View.VISIBLE);
            }
            if (firstListView != null) {
                firstListView.setVisibility(View.GONE);
            }
            if (secondListView != null) {
                secondListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the header and the second list and clears the second adapter, so stale options are not
     * shown the next time the second level opens.
     */
    public final void showFirstLevel() {
        if (titleContent != null) {
            titleContent.setVisibility(View.GONE);
        }
        if (firstListView != null) {
            firstListView.setVisibility(View.VISIBLE);
        }
        if (secondAdapter != null) {
            secondAdapter.clearItems();
        }
        if (secondListView != null) {
            secondListView.setVisibility(View.GONE);
        }
    }

    public void setFilterWords(List<FilterWord> list) {
        // A null argument is ignored and the previous list is kept. Calls made after the dialog is
        // created do not reach the adapter.
        if (list != null) {
            filterWords = list;
        }
    }

    public void setListener(DislikeListener listener) {
        this.listener = listener;
    }

    // Copies the host activity's cutout mode, system UI visibility and fullscreen flag to this dialog.
    public void syncWindowFlags(boolean z) {
        // adjustWidth runs first and does nothing until initViews has set rootLayout.
        adjustWidth();
        Activity activity = findActivity(getContext());
        if ((activity != null) && (activity.getWindow() != null)) {
            if (getWindow() != null) {
                Window activityWindow = activity.getWindow();
                // layoutInDisplayCutoutMode exists only from API 28, so older versions skip this
                // step.
                if (Build.VERSION.SDK_INT >= 28) {
                    try {
                        WindowManager.LayoutParams activityAttributes = activityWindow.getAttributes();
                        WindowManager.LayoutParams dialogAttributes = getWindow().getAttributes();
                        dialogAttributes.layoutInDisplayCutoutMode = activityAttributes.layoutInDisplayCutoutMode;
                        getWindow().setAttributes(dialogAttributes);
                    } catch (Throwable th) {
                    }
                }
                // Each copy step has its own try, so one failing step does not stop the rest.
                try {
                    int systemUiVisibility = activityWindow.getDecorView().getSystemUiVisibility();
                    getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
                } catch (Throwable th2) {
                }
                try {
                    // 1024 is FLAG_FULLSCREEN. It is only ever added here, never cleared.
                    if ((activityWindow.getAttributes().flags & 1024) == 1024) {
                        getWindow().addFlags(1024);
                    }
                } catch (Throwable th3) {
                }
            }
        }
    }

    /**
     * Returns the owner activity if one is set. Otherwise it unwraps ContextWrapper base contexts
     * until it reaches an Activity. It returns null when the chain ends at a context that is
     * neither, or on any error.
     */
    public Activity findActivity(Context context) {
        Activity ownerActivity = getOwnerActivity();
        if (ownerActivity != null) {
            return ownerActivity;
        }
        try {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                return findActivity(((ContextWrapper) context).getBaseContext());
            }
            return null;
        } catch (Throwable th) {
            return null;
        }
    }
}
