/*
 * Binds one news item into a full-screen video row, manages its playback, and handles liking it.
 * The view-lookup method IL1Iii(NewsItem, int, View) finds the child views and wires the seek bar,
 * and IL1Iii(boolean, NewsItem, int, View) then fills texts, images, listeners and the player URL.
 * That second method dereferences the views the first assigns, so the first must run before it.
 * The flags playing, paused and resumeAfterSeek are shared between the click handlers, the player
 * callbacks and the lifecycle methods. A like is changed locally through LikeStore, sent to the
 * server at most once per direction, and broadcast as a LikeEvent that registered holders with the
 * same group id apply.
 */
package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.a.d.k;
import com.bytedance.sdk.dp.act.DPAuthorActivity;
import com.bytedance.sdk.dp.core.view.DPCircleImage;
import com.bytedance.sdk.dp.core.view.DPDrawCoverView;
import com.bytedance.sdk.dp.core.view.DPDrawSeekLayout;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.digg.MultiDiggView;
import com.bytedance.sdk.dp.core.view.g;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;

import java.util.HashMap;
import java.util.Map;

/**
 * The listener fields are created once per holder and reattached on every bind, so they read the
 * item field at call time instead of capturing one item.
 */
public class DrawVideoViewHolder extends g.IL1Iii<NewsItem> {

    /**
     * Used by openAuthorPage, where value 2 with an Activity context finishes that activity
     * instead of opening the author page, and passed to every stats call.
     */
    public int scene = 0;
    public int position;
    public MultiDiggView diggView;

    /**
     * Set true once the player has prepared or a seek starts, and cleared on each bind. It gates
     * tap-to-toggle and resume-after-drag, and it stops the delayed spinner from appearing.
     */
    public volatile boolean resumeAfterSeek = false;
    /**
     * Set only by onPause and cleared only by onResume, so onResume restarts playback only after
     * an explicit pause.
     */
    public volatile boolean paused = false;
    /**
     * Records that playback is wanted: playVideo sets it, while reset, onStop, onPause and both
     * bind methods clear it. onPrepared checks it so a prepare that arrives after playback was
     * cancelled is dropped.
     */
    public boolean playing = false;

    public NewsItem item;
    public StatsTracker statsTracker = new StatsTracker();
    public k.IL1Iii listener;
    /**
     * Forwards the view and the current item to listener when one is set, then records a click
     * whether or not a listener exists.
     */
    public View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.IL1Iii(v, item);
            }
            statsTracker.trackClick(item, scene);
        }
    };
    public View.OnClickListener likeTextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleLike();
        }
    };
    /**
     * Hands touches to diggView with the combined liked state, from the item flag or LikeStore,
     * and returns false without a diggView so the touch is not consumed.
     */
    public DiggTouchListener likeTouchListener = new DiggTouchListener() {
        @Override
        public void onClick(View v) {
            toggleLike();
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (diggView != null) {
                boolean liked = item.isLiked() || LikeStore.isLiked(item.getGroupId());
                return diggView.IL1Iii(view, liked, motionEvent);
            }
            return false;
        }
    };
    /**
     * Applies a like change posted by any holder, including this one. It matches on group id only,
     * so every holder showing the same group takes the new flag, count and icon.
     */
    public DrawEventListener likeEventListener = new DrawEventListener() {
        @Override
        public void onDrawEvent(DrawEvent event) {
            if (event instanceof LikeEvent) {
                LikeEvent likeEvent = (LikeEvent) event;
                if (likeEvent.getGroupId() == item.getGroupId()) {
                    item.setLiked(likeEvent.isLiked());
                    item.setLikeCount(likeEvent.getLikeCount());
                    likeIcon.setImageResource(likeEvent.isLiked() ? R.drawable.ttdp_like_yes : R.drawable.ttdp_like);
                    likeText.setText(TimeFormatter2.format(item.getLikeCount(), 1));
                }
            }
        }
    };

    public PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onCompletion() {
        }

        @Override
        public void onError(int code, String message, Throwable throwable) {
            // The two listed codes trigger a detail refetch that may supply a fallback video; any
            // other code shows the error view and reports the video as over.
            if (code == -9999 || code == -9959) {
                fetchVideoDetail();
            } else {
                errorView.IL1Iii(true);
                notifyVideoOver();
            }
        }

        @Override
        public void onBufferUpdate(int first, int second) {
            if (coverView != null) {
                coverView.IL1Iii(first, second);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        @Override
        public void onPrepared() {
            // no longer meant to play: stop the player instead
            if (!playing) {
                onStop();
                return;
            }
            notifyVideoPlay();
            // Besides enabling tap-to-toggle, this makes the spinner runnable queued by playVideo
            // skip showing the progress bar, which is then hidden here in case it already
            // appeared.
            resumeAfterSeek = true;
            progressBar.setVisibility(View.GONE);

            // The fade has fillAfter, so the cover stays transparent once it ends. The end
            // callback then sets it GONE and clears the animation, so setting it VISIBLE on the
            // next bind shows it again.
            coverView.clearAnimation();
            Animation fadeAnim = getFadeOutAnimation();
            fadeAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coverView.setVisibility(View.GONE);
                    coverView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            coverView.startAnimation(fadeAnim);
        }

        @Override
        public void onProgress(long position) {
            if (seekLayout != null) {
                // Positions are in milliseconds, matching the seek maximum of duration seconds
                // times 1000, so the int conversion holds for videos under about 24 days.
                seekLayout.setProgress(Long.valueOf(position).intValue());
            }
        }

        @Override
        public void onSeekStart() {
            resumeAfterSeek = true;


        }
    };

    public RelativeLayout controlLayout;
    public ProgressBar progressBar;
    public DPErrorView errorView;
    public DPPlayerView videoPlayer;
    public ImageView playIcon;
    public DPDrawCoverView coverView;

    public TextView nameText;
    public TextView descText;
    public DPCircleImage avatarView;
    public ImageView commentIcon;
    public TextView commentText;
    public ImageView likeIcon;
    public TextView likeText;
    public View copyLinkView;
    public DPWidgetDrawParams drawParams;
    public DPDrawSeekLayout seekLayout;
    public Animation likeClickAnimation;
    public Animation likeBounceAnimation;

    public Animation fadeOutAnimation;
    /**
     * One lazily built instance is reused. Each onPrepared call therefore replaces the animation
     * listener set by the previous call.
     */
    public final Animation getFadeOutAnimation() {
        if (fadeOutAnimation == null) {
            fadeOutAnimation = new AlphaAnimation(1f, 0f);
            fadeOutAnimation.setFillAfter(true);
            fadeOutAnimation.setDuration(300L);
        }
        return fadeOutAnimation;
    }

    /**
     * Requests detail data by item id. A result is used only if it has a name and json and the
     * item either has no fallback video id or that id equals the name. For example, a fallback id
     * "abc" with name "abc" plays, but name "xyz" shows the error view. On success the ad data is
     * stored, the player switches to the fallback video, playback starts and the listener is told;
     * any mismatch or thrown exception ends in the error view.
     */
    public final void fetchVideoDetail() {
        if (item != null && item.getItemId() != null) {
            AdFacade.getInstance().loadDetailData(
                    "hotsoon_video_detail_draw",
                    item.getItemId(),
                    new Callback<DetailResult>() {
                        @Override
                        public void onSuccess(DetailResult data) {
                            try {
                                AdData adData = data.getData();
                                if (item != null && adData != null
                                        && adData.getName() != null && adData.getJson() != null
                                        && (item.getFallbackVideo() == null || TextUtils.isEmpty(item.getFallbackVideo().getId()) || adData.getName().equals(item.getFallbackVideo().getId()))) {
                                    item.setAdData(adData);
                                    videoPlayer.setUrl(item.getFallbackVideo());
                                    errorView.IL1Iii(false);
                                    playVideo();

                                    if (listener != null) {
                                        listener.IL1Iii(adData);
                                    }
                                    return;
                                }
                            } catch (Throwable e) {
                            }
                            errorView.IL1Iii(true);
                        }

                        @Override
                        public void onError(int code, String message) {
                            errorView.IL1Iii(true);
                        }
                    }
            );
        } else {
            errorView.IL1Iii(true);
        }
    }

    /**
     * Clears the playing intent, stops the player and animations, and reports the watch through
     * notifyVideoOver.
     */
    public void reset() {
        playing = false;
        videoPlayer.I1I();

        playIcon.clearAnimation();
        coverView.clearAnimation();
        notifyVideoOver();
    }

    public void onStop() {
        playing = false;
        videoPlayer.I1I();
    }

    /**
     * Restarts only when paused is set and a player exists, clearing paused first so a repeated
     * resume does nothing.
     */
    public void onResume() {
        if (paused && videoPlayer != null) {
            paused = false;
            playVideo();
        }
    }

    /**
     * Uses zero durations when no player is bound. statsTracker decides whether this watch counts,
     * and the host listener receives only the group id.
     */
    public final void notifyVideoOver() {
        long videoDuration = videoPlayer != null ? videoPlayer.getDuration() : 0;
        long watchedDuration = videoPlayer != null ? videoPlayer.getWatchedDuration() : 0;
        if (statsTracker != null && statsTracker.shouldReportOver(item, scene, position, videoDuration, watchedDuration)) {
            if (drawParams != null && drawParams.mListener != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("group_id", item.getGroupId());
                drawParams.mListener.onDPVideoOver(map);
            }
        }
    }

    /**
     * The play report goes out only when statsTracker accepts this item, scene and position and a
     * host listener is set.
     */
    public final void notifyVideoPlay() {
        if (statsTracker != null && statsTracker.shouldReportPlay(item, scene, position)) {
            if (drawParams != null && drawParams.mListener != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("group_id", item.getGroupId());
                drawParams.mListener.onDPVideoPlay(map);
            }
        }
    }

    public DrawVideoViewHolder(int scene, k.IL1Iii listener, DPWidgetDrawParams drawParams, MultiDiggView diggView) {
        this.scene = scene;
        this.listener = listener;
        this.drawParams = drawParams;
        this.diggView = diggView;
    }

    public NewsItem getItem() {
        return item;
    }

    @Override
    public Object ILil() {
        return R.layout.ttdp_item_draw_video;
    }

    @Override
    public void IL1Iii(NewsItem data, int dataPos, @NonNull View view) {
        position = dataPos;
        item = data;

        resumeAfterSeek = false;
        playing = false;

        errorView = view.findViewById(R.id.ttdp_draw_item_error);
        videoPlayer = view.findViewById(R.id.ttdp_draw_item_player);
        controlLayout = view.findViewById(R.id.ttdp_draw_item_control_layout);
        progressBar = view.findViewById(R.id.ttdp_draw_item_progress);
        playIcon = view.findViewById(R.id.ttdp_draw_item_play);
        coverView = view.findViewById(R.id.ttdp_draw_item_cover);
        avatarView = view.findViewById(R.id.ttdp_draw_item_avatar);
        nameText = view.findViewById(R.id.ttdp_draw_item_name);
        commentIcon = view.findViewById(R.id.ttdp_draw_item_comment_icon);
        commentText = view.findViewById(R.id.ttdp_draw_item_comment);
        likeIcon = view.findViewById(R.id.ttdp_draw_item_like_icon);
        likeText = view.findViewById(R.id.ttdp_draw_item_like);
        descText = view.findViewById(R.id.ttdp_draw_item_desc);
        copyLinkView = view.findViewById(R.id.ttdp_draw_copy_link);
        seekLayout = view.findViewById(R.id.ttdp_draw_item_seek_layout);
        if (drawParams != null) {
            seekLayout.setSeekBarStyle(drawParams.mProgressBarStyle);
        }
        // Only drag start and end matter here; progress changes while dragging are ignored.
        seekLayout.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                setControlsHidden(true);
            }

            // Resumes and seeks only if playback was already prepared. Then, for example, 40%
            // buffered of a 60000 max gives 24000, so releasing at 30000 is past the buffer and
            // shows a toast when there is no network.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setControlsHidden(false);
                if (resumeAfterSeek) {
                    playVideo();
                    videoPlayer.seekTo(seekBar.getProgress());
                }
                float bufferProgress = videoPlayer.getBufferedPercentage() / 100f * seekBar.getMax();
                if (seekBar.getProgress() > bufferProgress) {
                    if (!NetworkUtil.isConnected(AppContextProvider.getContext())) {
                        ToastUtil.showShort(seekBar.getResources().getString(R.string.ttdp_str_seek_net_tip));
                    }
                }
            }
        });
    }

    @Override
    public void IL1Iii(boolean isSelected, NewsItem item, int pos, @NonNull View view) {
        DrawEventCenter.getInstance().register(likeEventListener);
        if (isSelected) {
            videoPlayer.ILil();
        }
        position = pos;
        statsTracker.reset();
        this.item = item;
        this.resumeAfterSeek = false;
        this.playing = false;
        errorView.IL1Iii(false);
        playIcon.clearAnimation();
        coverView.clearAnimation();
        playIcon.setVisibility(View.GONE);
        coverView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        controlLayout.setVisibility(View.VISIBLE);

        // The duration is in seconds, given the times-1000 maximum. For example, 45 shows an
        // enabled seek bar with max 45000, while exactly 30 hides and disables it.
        seekLayout.setVisibility(item.getVideoDuration() > 30 ? View.VISIBLE : View.GONE);
        seekLayout.setSeekEnabled(item.getVideoDuration() > 30);
        seekLayout.IL1Iii(false);
        seekLayout.setMax(item.getVideoDuration() * 1000);
        // Progress starts from the player's current position, so a player that is still positioned
        // keeps its place.
        seekLayout.setProgress(Long.valueOf(videoPlayer.getCurrentPosition()).intValue());

        nameText.setText(String.valueOf(item.getAuthor().getName()));
        commentText.setText(TimeFormatter2.format(item.getCommentCount(), 1));
        likeText.setText(TimeFormatter2.format(item.getLikeCount(), 1));
        descText.setText(String.valueOf(item.getDesc()));
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAuthorPage(v, item);
            }
        });
        // Reads getItem() at click time so the currently bound item's link is copied; a null or
        // empty link is ignored.
        copyLinkView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                super.onSingleClick();
                String link = getItem().getLink();
                if (TextUtils.isEmpty(link)) {
                    return;
                }
                TimeFormatter2.copy(AppContextProvider.getContext(), link);
            }
        });
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAuthorPage(v, item);
            }
        });
        commentText.setOnClickListener(commentClickListener);
        commentIcon.setOnClickListener(commentClickListener);
        likeText.setOnClickListener(likeTextClickListener);
        likeIcon.setOnTouchListener(likeTouchListener);
        likeIcon.clearAnimation();
        // Either source marks the item liked, so a like saved in LikeStore shows even if the
        // item's own flag is false.
        if (item.isLiked() || LikeStore.isLiked(item.getGroupId())) {
            likeIcon.setImageResource(R.drawable.ttdp_like_yes);
        } else {
            likeIcon.setImageResource(R.drawable.ttdp_like);
        }

        // Prefers the video's cover URL, then the first image URL; with neither, null is passed to
        // the loader.
        String coverUrl = item.getVideo() != null ? item.getVideo().getCoverUrl() : null;
        if (coverUrl == null && item.getImages() != null && !item.getImages().isEmpty()) {
            coverUrl = item.getImages().get(0).getUrl();
        }

        ImageRequest imgReq = ImageRequest.with(view.getContext()).load(coverUrl);
        imgReq.setTag("draw_video");
        // RGB_565 stores two bytes per pixel instead of four, halving the cover and avatar bitmap
        // memory at the cost of alpha.
        imgReq.setConfig(Bitmap.Config.RGB_565);
        imgReq.centerCrop();
        imgReq.fadeIn();
        imgReq.into(coverView);

        ImageRequest avatarReq = ImageRequest.with(view.getContext()).load(item.getAuthor().getAvatarUrl());
        avatarReq.setTag("draw_video");
        avatarReq.setConfig(Bitmap.Config.RGB_565);
        avatarReq.placeholder(R.drawable.ttdp_head);
        avatarReq.circleCrop();
        avatarReq.into(avatarView);

        // Ignored until playback has prepared. After the player call, the play icon's visibility
        // follows isPlaying, with the click animation only when stopped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!resumeAfterSeek) {
                    return;
                }
                videoPlayer.I丨L();
                playIcon.clearAnimation();
                if (videoPlayer.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getLikeClickAnimation());
                }
            }
        });
        // Checks the network first, then reloads the main video or, if absent, the fallback video,
        // and plays from the start of the flow.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context con = AppContextProvider.getContext();
                if (!NetworkUtil.isConnected(con)) {
                    ToastUtil.showShort(con.getString(R.string.ttdp_str_no_network_tip));
                    return;
                }
                if (item.getVideo() != null) {
                    videoPlayer.setUrl(item.getVideo());
                } else {
                    videoPlayer.setUrl(item.getFallbackVideo());
                }
                playVideo();
            }
        });
        videoPlayer.setVideoListener(playerListener);
        // The main video is preferred and the fallback video is used only when getVideo() is null.
        if (item.getVideo() != null) {
            videoPlayer.setUrl(item.getVideo());
        } else {
            videoPlayer.setUrl(item.getFallbackVideo());
        }
    }

    /**
     * Scales from half size to full about the icon centre with an overshoot over 450 ms, and it is
     * run only when a like is added.
     */
    public final Animation getLikeBounceAnimation() {
        if (likeBounceAnimation == null) {
            likeBounceAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            likeBounceAnimation.setInterpolator(new OvershootInterpolator());
            likeBounceAnimation.setFillAfter(true);
            likeBounceAnimation.setDuration(450L);
        }
        return likeBounceAnimation;
    }

    /**
     * Stops listening for like events, reports the watch, and then calls the player's IL1Iii when
     * a player is bound.
     */
    public void onAttach() {
        DrawEventCenter.getInstance().unregister(likeEventListener);
        notifyVideoOver();
        if (videoPlayer != null) {
            videoPlayer.IL1Iii();
        }
    }

    /**
     * The spinner runnable fires 300 ms later and shows the progress bar only if onPrepared has
     * not yet set resumeAfterSeek.
     */
    public void playVideo() {
        playing = true;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        errorView.IL1Iii(false);
        videoPlayer.start();
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!resumeAfterSeek) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }, 300L);
    }

    /**
     * Both flags are set even when the player is not playing, so a later onResume still calls
     * playVideo.
     */
    public void onPause() {
        playing = false;
        paused = true;
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
            playIcon.clearAnimation();
            coverView.clearAnimation();
        }
    }

    /**
     * Clears tracked stats before calling playVideo, so play and over reports can be sent again
     * for this item.
     */
    public void onDetach() {
        statsTracker.reset();
        playVideo();
    }

    /**
     * Lazily built and reused; it is run on the play icon when a row tap leaves the player not
     * playing.
     */
    public final Animation getLikeClickAnimation() {
        if (likeClickAnimation == null) {
            likeClickAnimation = new ScaleAnimation(1f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            likeClickAnimation.setFillAfter(true);
            likeClickAnimation.setDuration(100L);
        }

        return likeClickAnimation;
    }

    /**
     * Decides from the combined liked state. Unliking at count 10 gives 9, removes the store entry
     * and sends bury only the first time for that group. Liking gives 11, runs the bounce and
     * sends digg only once per group. Afterwards the new state is posted as a LikeEvent and
     * recorded by statsTracker.
     */
    public final void toggleLike() {
        likeIcon.clearAnimation();

        if (item.isLiked() || LikeStore.isLiked(item.getGroupId())) {
            LikeStore.removeLike(item.getGroupId());
            item.setLiked(false);
            item.setLikeCount(item.getLikeCount() - 1);
            likeIcon.setImageResource(R.drawable.ttdp_like);
            likeText.setText(TimeFormatter2.format(item.getLikeCount(), 1));

            if (!LikeStore.isUnlikeSynced(item.getGroupId())) {
                LikeStore.markUnlikeSynced(item.getGroupId());
                AdFacade.getInstance().bury("hotsoon_video_detail_draw", item.getGroupId(), null);
            }
        } else {
            LikeStore.addLike(item.getGroupId());
            item.setLiked(true);
            item.setLikeCount(item.getLikeCount() + 1);
            likeIcon.setImageResource(R.drawable.ttdp_like_yes);
            likeText.setText(TimeFormatter2.format(item.getLikeCount(), 1));
            likeIcon.startAnimation(getLikeBounceAnimation());

            if (!LikeStore.isLikeSynced(item.getGroupId())) {
                LikeStore.markLikeSynced(item.getGroupId());
                AdFacade.getInstance().digg("hotsoon_video_detail_draw", item.getGroupId(), null);
            }
        }

        // Recomputed after the branch so the event carries the state the store and item now hold,
        // false after an unlike and true after a like.
        boolean liked = item.isLiked() || LikeStore.isLiked(item.getGroupId());
        LikeEvent event = new LikeEvent();
        event.setGroupId(item.getGroupId());
        event.setLiked(liked);
        event.setLikeCount(item.getLikeCount());
        event.post();

        statsTracker.trackLike(liked, item, scene, position);
    }

    /**
     * A null view is ignored. In scene 2 inside an Activity, that activity is finished instead,
     * otherwise the author page opens with the item, its user id and the ad code id if params
     * exist.
     */
    public final void openAuthorPage(View view, NewsItem data) {
        if (view == null) {
            return;
        }
        if (scene == 2 && view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
            return;
        }
        String userId = data.getAuthor().getUserId();
        DPAuthorActivity.IL1Iii(data,
                userId,
                drawParams != null ? drawParams.mAdCodeId : null);
    }

    @Override
    public void IL1Iii() {
        DrawEventCenter.getInstance().unregister(likeEventListener);
        if (videoPlayer != null) {
            videoPlayer.setVideoListener(null);
            videoPlayer.IL1Iii();
        }
        if (likeIcon != null) {
            likeIcon.clearAnimation();
        }
        if (playIcon != null) {
            playIcon.clearAnimation();
            playIcon.setVisibility(View.GONE);
        }
        if (coverView != null) {
            coverView.clearAnimation();
            coverView.setVisibility(View.GONE);
            coverView.setImageDrawable(null);
        }
    }

    /**
     * While dragging, the controls and play icon are hidden; on release only the controls come
     * back and the play icon stays hidden.
     */
    public final void setControlsHidden(boolean touch) {
        if (touch) {
            controlLayout.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
        } else {
            controlLayout.setVisibility(View.VISIBLE);
        }
    }
}
