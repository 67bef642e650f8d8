/*
 * Shows notification entries in a RecyclerView, optionally preceded by a header row at adapter
 * position 0, and handles taps, drag moves and swipe dismissals. While the header is shown, every
 * entry sits one position below its list index, so binding, counting and dismissal all shift by
 * one. Tapping or swiping an entry removes it from the in-memory list and from NotificationStore2
 * at the same index, logs its event id, asks NotificationCenter to refresh and tells the listener.
 * The list must be set through setNotifications before the view asks for its item count.
 */
package com.ads.sdk;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

import java.util.Collections;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> implements DragSwipeListener {

    /**
     * Used by launchApp and the NotificationCenter refresh; inflation takes the parent's context
     * instead.
     */
    public Context context;
    /**
     * The caller's list object itself is held, so removals made here also show in it.
     */
    public List<NotificationEntry> notifications;
    /**
     * When true, position 0 is the header row and list entry i is shown at position i + 1.
     */
    public boolean showTopView = false;
    public NotificationListener listener;
    /**
     * Taps on entries do nothing while this is false.
     */
    public boolean swipeEnabled = true;


    public NotificationAdapter(Context context) {
        this.context = context;
    }

    // view types: 2 is the top view, 1 is a notification item
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && showTopView) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Does not notify the view, so a replaced list shows only after the next refresh.
     */
    public void setNotifications(List<NotificationEntry> notifications) {
        this.notifications = notifications;
    }

    /**
     * Rebinds all rows, because every entry's position shifts by one when the header appears or
     * goes.
     */
    public void setShowTopView(boolean show) {
        showTopView = show;
        notifyDataSetChanged();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 2 inflates the entry layout.
        if (viewType != 2) {
            return new NotificationViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_item_layout, parent, false),
                    viewType);
        } else {
            return new NotificationViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_top_view, parent, false), viewType);
        }
    }

    public boolean isShowTopView() {
        return showTopView;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type != 2) {
            // Converts the adapter position to a list index: with the header shown, position 3
            // reads entry 2.
            if (showTopView)
                position--;
            final NotificationEntry app = notifications.get(position);
            if (app != null) {
                // The icon comes from the cached bitmap for the entry's package, then the entry's
                // own resource id, then the app's default icon. A failure while setting the
                // resource also falls back to the default.
                Bitmap bitmap = NotificationCenter.InstanceHolder.getInstance().loadIcon(app.getPackageName());
                if (bitmap != null) {
                    holder.icon.setImageBitmap(bitmap);
                } else if (app.getIconRes() != 0) {
                    try {
                        holder.icon.setImageResource(app.getIconRes());
                    } catch (Exception e) {
                        holder.icon.setImageResource(R.mipmap.icon);
                    }
                } else {
                    holder.icon.setImageResource(R.mipmap.icon);
                }
                String title = app.getTitle();
                // Empty values are written explicitly because holders are reused and would
                // otherwise keep the previous row's text.
                if (!TextUtils.isEmpty(title)) {
                    holder.title.setText(title);
                } else {
                    holder.title.setText("");
                }
                String content = app.getContent();
                if (!TextUtils.isEmpty(content)) {
                    holder.content.setText(content);
                } else {
                    holder.content.setText("");
                }
                String time = TimeFormatter.format(app.getTime());
                if (!TextUtils.isEmpty(time)) {
                    holder.time.setText(time);
                } else {
                    holder.time.setText("");
                }

                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(swipeEnabled) {
                            AnalyticsLogger.logEvent("NotiMListAppNotiItemCli");
                            // A pending intent takes precedence; launching the package is used
                            // only when the entry has none.
                            if (app.getPendingIntent() != null) {
                                try {
                                    app.getPendingIntent().send();
                                } catch (PendingIntent.CanceledException e) {
                                    e.printStackTrace();
                                }
                            } else if (!TextUtils.isEmpty(app.getPackageName())) {
                                launchApp(context, app.getPackageName());
                            }

                            // Removes by object while the store below is removed by the entry's
                            // current index; both must refer to the same entry.
                            int index = notifications.indexOf(app);
                            notifications.remove(app);
                            // Rebinds the whole list, since every entry after the removed one
                            // moves up a position.
                            notifyDataSetChanged();
                            String eventId = app.getEventId();
                            AnalyticsLogger.logEvent(eventId);
                            
                            NotificationStore2.Companion.getInstance().removeAt(index);
                            NotificationCenter.InstanceHolder.getInstance().refreshIfEnabled(context);
                            if (listener != null) {
                                listener.onNotificationDismissed();
                            }
                        }
                    }
                });
            }
        } else {
            holder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        NotificationAdapter.this.listener.onTopViewClick();
                    }
                }
            });
        }
    }

    /**
     * Starts the first launcher activity the package manager lists for the package, in a new task
     * because the context need not be an activity. Returns without effect when the package is not
     * installed, has no launcher activity, or any lookup or start throws.
     */
    public void launchApp(Context context, String packageName) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pi == null)
            return;
        Intent intentToResolve = new Intent(Intent.ACTION_MAIN, null);
        intentToResolve.addCategory(Intent.CATEGORY_LAUNCHER);
        intentToResolve.setPackage(pi.packageName);

        try {
            List<ResolveInfo> ris = context.getPackageManager().queryIntentActivities(intentToResolve, 0);

            if (ris != null && ris.size() > 0) {
                ResolveInfo info = ris.iterator().next();
                if (info != null) {
                    String className = info.activityInfo.packageName;
                    String launchName = info.activityInfo.name;

                    Intent iLaunch = new Intent(Intent.ACTION_MAIN);
                    iLaunch.addCategory(Intent.CATEGORY_LAUNCHER);
                    iLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    iLaunch.setComponent(new ComponentName(className, launchName));
                    context.startActivity(iLaunch);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The header adds one row. The list must already be set here.
        if (showTopView) {
            return notifications.size() + 1;
        }
        return notifications.size();
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // Swaps the list entries at the two positions and animates the move; it returns false in
        // every case.
        Collections.swap(notifications, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return false;
    }

    @Override
    public void onItemDismiss(int position) {
        // Swiping the header only hides it and leaves every entry alone. Otherwise pos is the list
        // index: with the header shown, a swipe at position 3 removes entry 2 from both the store
        // and the list, while the removal animation uses the original position 3. An index past
        // the end is ignored.
        int pos = position;
        if (showTopView) {
            if (position == 0) {
                showTopView = false;
                notifyItemRemoved(0);
                return;
            }
            pos -= 1;
        }
        if (notifications != null && notifications.size() > pos) {
            final NotificationEntry app = notifications.get(pos);
            String eventId = app.getEventId();
            AnalyticsLogger.logEvent(eventId);
           
            // Store and list are removed at the same index, so their orders are expected to match.
            NotificationStore2.Companion.getInstance().removeAt(pos);
            notifications.remove(pos);
           
            NotificationCenter.InstanceHolder.getInstance().refreshIfEnabled(context);
            if (listener != null) {
                listener.onNotificationDismissed();
            }
            if (showTopView)
                notifyItemRemoved(position);
            else
                notifyItemRemoved(pos);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes whenever rows move or are removed.
        return position;
    }


    public class NotificationViewHolder extends RecyclerView.ViewHolder implements ViewHolderCallback {

        public ImageView icon;
        public TextView title;
        public TextView content;
        public TextView time;
        public LinearLayout itemLayout;
        public LinearLayout topLayout;

        /**
         * Looks up the views for its type: entry rows set the item fields, the header sets only
         * topLayout, and the other fields stay null.
         */
        public NotificationViewHolder(View itemView, int type) {
            super(itemView);
            if (type == 1) {
                bindItemViews(itemView);
            } else if (type == 2) {
                bindTopViews(itemView);
            }
        }

        public final void bindItemViews(View view) {
            itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            icon = (ImageView) view.findViewById(R.id.msg_icon);
            title = (TextView) view.findViewById(R.id.msg_title);
            content = (TextView) view.findViewById(R.id.msg_content);
            time = (TextView) view.findViewById(R.id.msg_when);
        }

        public final void bindTopViews(View view) {
            topLayout = (LinearLayout) view.findViewById(R.id.notification_top_layout);
        }

        @Override
        public void onBind() {

        }

        @Override
        public void onRecycle() {

        }
    }

    /**
     * Callbacks for a header tap and for each entry removed by a tap or a swipe.
     */
    public interface NotificationListener {
        void onTopViewClick();

        void onNotificationDismissed();
    }

    public void setListener(NotificationListener listener) {
        this.listener = listener;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }
}
