/*
 * Builds a dialog that shows one Video's details and actions. Builder collects the video and four
 * click listeners, and create() inflates the layout, binds its views, fills them from the video
 * and attaches handlers whose behaviour depends on the video's status. Tapping the root outside
 * the content dismisses the dialog, while the content panel absorbs touches so only its own
 * controls react. Each action hands the clicked view and the same Video to the matching listener
 * interface.
 */
package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qz.old.phone.bell.R;

public class VideoOperateDialog extends Dialog {

    public VideoOperateDialog(Context context, int themeResId, Builder builder) {
        super(context, themeResId);
    }

    /**
     * Setters return the builder for chaining; the view fields below stay null until create()
     * calls bindViews.
     */
    public static class Builder {
        public Context context;
        public Video video;
        public OnSelectClickListener selectListener;
        public OnLocationClickListener locationListener;
        public OnDeleteClickListener deleteListener;
        public OnPlayClickListener playListener;

        /**
         * Applied to the dialog's window inside create(), so it must be changed before create() is
         * called.
         */
        public int windowType = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setVideo(Video video) {
            this.video = video;
            return this;
        }

        public Builder setSelectListener(OnSelectClickListener selectListener) {
            this.selectListener = selectListener;
            return this;
        }

        public Builder setDeleteListener(OnDeleteClickListener deleteListener) {
            this.deleteListener = deleteListener;
            return this;
        }

        public Builder setPlayListener(OnPlayClickListener playListener) {
            this.playListener = playListener;
            return this;
        }

        public Builder setLocationListener(OnLocationClickListener listener) {
            this.locationListener = listener;
            return this;
        }

        public RelativeLayout operateRoot;
        public LinearLayout operateContent;
        public LinearLayout pressVideoRoot;
        public TextView stateText;
        public ImageView previewImage;
        public TextView fileNameText;
        public TextView qualityText;
        public TextView timeText;
        public TextView sizeText;
        public ImageView selectIcon;
        public TextView playText;
        public TextView durationText;
        public TextView formatText;
        public TextView locationText;
        public TextView toLocationText;
        public TextView deleteText;
        public TextView selectText;

        /**
         * Resolves every view field from the inflated layout by id. It has to run before create()
         * touches those fields; an id absent from the layout leaves its field null.
         */
        public final void bindViews(View layout) {
            operateRoot = layout.findViewById(R.id.ly_video_operate_root);
            operateContent = layout.findViewById(R.id.ly_video_operate_content);
            pressVideoRoot = layout.findViewById(R.id.ll_press_video_root);
            previewImage = layout.findViewById(R.id.iv_video_pre);
            qualityText = layout.findViewById(R.id.tv_video_quality);
            fileNameText = layout.findViewById(R.id.tv_video_file_name);
            timeText = layout.findViewById(R.id.tv_video_time);
            sizeText = layout.findViewById(R.id.tv_video_size);
            selectIcon = layout.findViewById(R.id.iv_select);
            playText = layout.findViewById(R.id.tv_play);
            stateText = layout.findViewById(R.id.tv_video_state);
            durationText = layout.findViewById(R.id.tv_video_duration);
            formatText = layout.findViewById(R.id.tv_video_format);
            locationText = layout.findViewById(R.id.tv_video_location);
            toLocationText = layout.findViewById(R.id.tv_video_to_location);
            deleteText = layout.findViewById(R.id.tv_video_del);
            selectText = layout.findViewById(R.id.tv_video_select);
        }

        /**
         * Each call builds a new dialog and rebinds the view fields to its layout, so the fields
         * refer to the most recently created dialog.
         */
        public VideoOperateDialog create() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final VideoOperateDialog dialog = new VideoOperateDialog(context, R.style.dialog_3, this);
            View layout = inflater.inflate(R.layout.dialog_press_video_operate, null);
            // Full-size content makes the root cover the window, so taps outside the content panel
            // land on operateRoot.
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

            dialog.getWindow().setType(windowType);
            bindViews(layout);
            // Any exception from dismiss is swallowed, here and in the handlers below.
            operateRoot.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            // Consume touches on the content so they don't reach the root's dismiss handler
            operateContent.setOnTouchListener(new View.OnTouchListener() {
                // A ViewGroup offers touches to its children before this listener, so controls
                // inside the content still get their clicks.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // The selection icon is hidden in every case.
            selectIcon.setVisibility(View.GONE);
            // Without a video the texts keep the layout's defaults and only the root's dismiss
            // handler is attached.
            if (video != null) {
                playText.setVisibility(View.VISIBLE);
                Glide.with(context).load(video.getImageUrl()).into(previewImage);
                fileNameText.setText(FileNameUtil.getName(video.getFilePath()));
                timeText.setText(TimeUtil.DATE_FORMAT.format(video.getTime()));
                sizeText.setText(FileSizer.format(video.getFileSize()));
                durationText.setText(TimeUtil.formatDuration(video.getDuration()));
                formatText.setText(video.getFormat());
                // Location is fixed text, not taken from the video's path.
                locationText.setText("手机存储");
                // Html.fromHtml renders the label underlined so it reads as a link.
                toLocationText.setText(Html.fromHtml("<u>点此前往</u>"));
                // Play is wired on both the button and the whole preview row, and leaves the
                // dialog open.
                playText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (playListener != null) {
                            playListener.onPlayClick(v, video);
                        }
                    }
                });
                pressVideoRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (playListener != null) {
                            playListener.onPlayClick(v, video);
                        }
                    }
                });
                // Delete and go-to-location dismiss first, then call their listener, so the
                // listener runs with the dialog closed.
                deleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        if (deleteListener != null) {
                            deleteListener.onDeleteClick(v, video);
                        }
                    }
                });
                toLocationText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        if (locationListener != null) {
                            locationListener.onLocationClick(v, video);
                        }
                    }
                });
                // Only these two statuses get a select action; for any other status selectText
                // keeps its layout text and has no click handler.
                Video.VideoStatus status = video.getStatus();
                CompressInfo compressInfo = video.getCompressInfo();
                if (status == Video.VideoStatus.VIDEO_CAN_PRESS) {
                    selectText.setText("勾选视频");
                    // A present CompressInfo marks the video as already compressed and shows the
                    // done badge; otherwise the badge is hidden and emptied.
                    if (compressInfo != null) {
                        qualityText.setVisibility(View.VISIBLE);
                        qualityText.setText("完成");
                        stateText.setText("已压缩");
                    } else {
                        qualityText.setVisibility(View.GONE);
                        qualityText.setText("");
                        stateText.setText("未压缩");
                    }
                    // In this state select dismisses before notifying, unlike the share action
                    // below, which leaves the dialog open.
                    selectText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                            if (selectListener != null) {
                                selectListener.onSelectClick(v, video);
                            }
                        }
                    });
                } else if (status == Video.VideoStatus.VIDEO_COMPRESSED) {
                    selectText.setText("立即分享");
                    if (compressInfo != null) {
                        qualityText.setVisibility(View.VISIBLE);
                        // quality 1, 2 and 3 pick the high, mid and low badge with matching state
                        // text; any other value leaves the badge visible with its layout text and
                        // background.
                        int compressType = compressInfo.quality;
                        if (compressType == 1) {
                            qualityText.setBackgroundResource(R.drawable.shape_bg_video_high);
                            qualityText.setText("画质");
                            stateText.setText("画质优先");
                        } else if (compressType == 2) {
                            qualityText.setBackgroundResource(R.drawable.shape_bg_video_mid);
                            qualityText.setText("普通");
                            stateText.setText("普通压缩");
                        } else if (compressType == 3) {
                            qualityText.setBackgroundResource(R.drawable.shape_bg_video_low);
                            qualityText.setText("速度");
                            stateText.setText("速度优先");
                        }
                    }
                    selectText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectListener != null) {
                                selectListener.onSelectClick(v, video);
                            }
                        }
                    });
                }
            }

            // Back press and taps outside the window both cancel the dialog.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }

    /**
     * Each listener receives the clicked view and the builder's video, which is non-null whenever
     * these fire, since handlers are attached only when a video is set.
     */
    public interface OnSelectClickListener {
        void onSelectClick(View view, Video video);
    }

    public interface OnPlayClickListener {
        void onPlayClick(View view, Video video);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, Video video);
    }

    public interface OnLocationClickListener {
        void onLocationClick(View view, Video video);
    }
}
