/*
 * Binds a RankedAdItem to one list row and wires its three click actions. bind fills the name, the
 * formatted start time, the icon, a combined size or a loading indicator, and an expandable panel
 * whose visibility follows the item's ready flag. The selected icon flips the expired flag, logs
 * the click and calls requestUninstall. The row itself flips the ready flag and shows or hides the
 * panel. The backup button copies the APK to a cache behind a progress dialog and posts the
 * package name when the copy succeeds.
 */
package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrelor.appmanager.R;
import com.cyrelor.appmanager.view.CacheLoadingView;

/**
 * Holds the row's child views, looked up once, plus a progress dialog that every backup started
 * from this row reuses.
 */
public class AppItemViewHolder extends ItemViewHolder {
  public TextView pkgNameView;
  public TextView versionView;
  public ImageView selectedView;
  public TextView installTimeView;
  public TextView appNameView;
  public TextView sizeView;
  public ImageView iconView;
  public TextView appSizeView;
  public TextView appDataView;
  public TextView backupButton;
  public LinearLayout itemRootLayout;
  public CacheLoadingView loadingView;
  public LoadingDialog4 loadingDialog;
  public LinearLayout extraInfoLayout;

  /**
   * Each findViewById result is cast to its widget type, so the layout must contain every listed
   * id with a matching view class, or the cast fails.
   */
  public AppItemViewHolder(View view) {
    super(view);
    this.appNameView = (TextView)view.findViewById(R.id.app_name);
    this.installTimeView = (TextView)view.findViewById(R.id.app_install_time);
    this.sizeView = (TextView)view.findViewById(R.id.app_size);
    this.iconView = (ImageView)view.findViewById(R.id.app_icon);
    this.selectedView = (ImageView)view.findViewById(R.id.app_selected);
    this.extraInfoLayout = (LinearLayout)view.findViewById(R.id.ll_extra_info);
    this.appSizeView = (TextView)view.findViewById(R.id.tv_app_size);
    this.appDataView = (TextView)view.findViewById(R.id.tv_app_data);
    this.backupButton = (TextView)view.findViewById(R.id.tv_backup_install_package);
    this.itemRootLayout = (LinearLayout)view.findViewById(R.id.ll_item_root);
    this.pkgNameView = (TextView)view.findViewById(R.id.tv_pkgname);
    this.versionView = (TextView)view.findViewById(R.id.tv_version);
    this.loadingView = (CacheLoadingView)view.findViewById(R.id.cl_view);
    // The dialog is created with the row's context once per holder, not once per bind.
    this.loadingDialog = new LoadingDialog4(view.getContext(), R.style.AMDialogTheme);
  }

  @Override
  public void bind(Object item, int position, MultiTypeAdapter adapter) {
    if (item instanceof RankedAdItem) {
      RankedAdItem appInfo = (RankedAdItem)item;
      this.appNameView.setText(appInfo.getAppName());
      this.installTimeView.setText(DateUtil.formatDate(appInfo.getStartTime()));
      // A null icon gets a fixed resource id, while a recycled bitmap is skipped, so the view
      // keeps whatever image it already held.
      if (appInfo.getIcon() == null) {
        this.iconView.setImageResource(17629184);
      } else if (!appInfo.getIcon().isRecycled()) {
        this.iconView.setImageBitmap(appInfo.getIcon());
      }

      // The row size is the sum of two fields, for example 4096 + 1024 = 5120, formatted by
      // FileSizer; a total of zero or less shows the loading view and hides the size.
      long totalSize = appInfo.getAppSize() + appInfo.getEndTime();
      if (totalSize <= 0L) {
        this.loadingView.setVisibility(View.VISIBLE);
        this.sizeView.setVisibility(View.GONE);
      } else {
        // The loading view is marked finished before it is hidden, so it stops in a finished
        // state.
        this.loadingView.setFinishLoading(true);
        this.loadingView.setVisibility(View.GONE);
        this.sizeView.setVisibility(View.VISIBLE);
        this.sizeView.setText(FileSizer.formatSize(totalSize));
      }

      // Rebinding reapplies the panel state from the ready flag, so an expanded row stays expanded
      // after the list refreshes.
      if (appInfo.isReady()) {
        this.extraInfoLayout.setVisibility(View.VISIBLE);
        this.pkgNameView.setText(appInfo.getPkgName());
        this.versionView.setText(appInfo.getVersionName());
        this.appSizeView.setText(FileSizer.formatSize(appInfo.getAppSize()));
        this.appDataView.setText(FileSizer.formatSize(appInfo.getEndTime()));
      } else {
        this.extraInfoLayout.setVisibility(View.GONE);
      }

      // Each bind replaces the previous listeners, and every new listener captures the item bound
      // in that call.
      this.selectedView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The expired flag is flipped before the uninstall screen opens and does not depend on
          // whether the uninstall goes ahead.
          appInfo.setExpired(!appInfo.isExpired());
          AppContext.trackClick("Click_APPManager_Uninstall");
          AnalyticsLogger.logEvent("AppManrItemDelCli", "" + appInfo.getPkgName());
          AppItemViewHolder.this.requestUninstall(appInfo);
        }
      });
      this.itemRootLayout.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
          AnalyticsLogger.logEvent("AppManrItemCli", "" + appInfo.getPkgName());
          // The flag is flipped first and the panel is then set from its new value, repeating the
          // same logic bind uses.
          appInfo.setReady(!appInfo.isReady());
          if (appInfo.isReady()) {
            AppItemViewHolder.this.extraInfoLayout.setVisibility(View.VISIBLE);
            AppItemViewHolder.this.pkgNameView.setText(appInfo.getPkgName());
            AppItemViewHolder.this.versionView.setText(appInfo.getVersionName());
            AppItemViewHolder.this.appSizeView.setText(FileSizer.formatSize(appInfo.getAppSize()));
            AppItemViewHolder.this.appDataView.setText(FileSizer.formatSize(appInfo.getEndTime()));
          } else {
            AppItemViewHolder.this.extraInfoLayout.setVisibility(View.GONE);
          }

        }
      });
      this.backupButton.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
          CleanLogger.logInfoIfDebug("AppManrItemBackupCli", "" + appInfo.getPkgName());
          AppContext.trackClick("Click_APPManager_APPBackUp");
          // The dialog is shown in onStart, updated through onProgressUpdate and dismissed on both
          // success and failure.
          ApkCacheManager.copyApkToCache(appInfo, new ApkCacheManager.CopyCallback() {
            @Override
            public void onStart() {
              AppItemViewHolder.this.loadingDialog.show();
              AppItemViewHolder.this.loadingDialog.setAppName(appInfo.getAppName());
            }

            @Override
            public void onProgressUpdate(int progress) {
              AppItemViewHolder.this.loadingDialog.setProgress(progress);
            }

            @Override
            public void onSuccess() {
              AppItemViewHolder.this.loadingDialog.dismiss();
              // On success only, a StringHolder carrying the package name is posted through
              // Scheduler2.
              Scheduler2.getInstance().post(new StringHolder(appInfo.getPkgName()));
            }

            @Override
            public void onFailure() {
              AppItemViewHolder.this.loadingDialog.dismiss();
            }
          });
        }
      });
    }

  }

  /**
   * Does nothing unless the row's context is an Activity, because starting an activity for a
   * result needs one.
   */
  public final void requestUninstall(RankedAdItem appInfo) {
    if (this.itemView.getContext() instanceof Activity) {
      // From API 28, an ACTION_DELETE intent is started without asking for a result, and no
      // database record is written.
      if (Build.VERSION.SDK_INT >= 28) {
        Intent deleteIntent = new Intent();
        deleteIntent.setAction("android.intent.action.DELETE");
        deleteIntent.setData(Uri.parse("package:" + appInfo.getPkgName()));
        ((Activity)this.itemView.getContext()).startActivity(deleteIntent);
      } else {
        // Below API 28, UNINSTALL_PACKAGE with EXTRA_RETURN_RESULT is started with request code
        // 1009, so the outcome reaches the Activity's onActivityResult.
        Intent uninstallIntent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
        uninstallIntent.setData(Uri.parse("package:" + appInfo.getPkgName()));
        uninstallIntent.putExtra("android.intent.extra.RETURN_RESULT", true);
        ((Activity)this.itemView.getContext()).startActivityForResult(uninstallIntent, 1009);
        // The record is written as soon as the screen is launched, without waiting for the result;
        // an existing row for the package skips the insert.
        if (AppDatabase.getInstance().getDao().exists(appInfo.getPkgName())) {
          return;
        }

        // The timestamp is the current time, and the last field is 1 for a system app and 0
        // otherwise.
        ImageAd record = new ImageAd(appInfo.getAppName(), (String)null, appInfo.getPkgName(), appInfo.getIcon(), appInfo.getVersionName(), appInfo.getAppSize(), System.currentTimeMillis(), SystemAppChecker.isSystemApp(appInfo.getPkgName()) ? 1 : 0);
        AppDatabase.getInstance().getDao().insert(record);
      }
    }

  }
}
