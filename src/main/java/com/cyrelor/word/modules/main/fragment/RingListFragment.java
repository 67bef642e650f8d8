/*
 * Shows a paged, pull-to-refresh list of ringtones for one tag and lets the user stream, audition
 * and set them. The presenter's loadRings answers through onRingsLoaded, which turns each RingBean
 * into a type-1 row carrying a running sort number; that number later drives the editor's next and
 * previous navigation. Play taps stream through AudioPlayer with one AudioPlayListener per tap,
 * while audition and set taps first download the file through VoiceDownloader, and
 * DownloadCallback hands it back on the UI thread: action 1 opens the editor, action 2 picks a
 * ring slot and sets it. currentRing, playingIndex, selectedIndex and siteIndex are shared by all
 * of these paths, and every download reads currentRing.
 */
package com.cyrelor.word.modules.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.AudioListener;
import com.ads.sdk.AudioPlayer;
import com.ads.sdk.DividerDecoration;
import com.ads.sdk.DownloadListener;
import com.ads.sdk.FileUtils2;
import com.ads.sdk.LoadingDialog;
import com.ads.sdk.MessageEvent;
import com.ads.sdk.PlayerHandle;
import com.ads.sdk.RingCallback;
import com.ads.sdk.RingEditor;
import com.ads.sdk.RingListPresenter;
import com.ads.sdk.RingtoneHelper;
import com.ads.sdk.ScreenUtils;
import com.ads.sdk.Scheduler2;
import com.ads.sdk.ToastHelper;
import com.ads.sdk.VoiceDownloader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrelor.word.MyApp;
import com.cyrelor.word.bean.MultipleItem;
import com.cyrelor.word.bean.RingBean;
import com.cyrelor.word.modules.main.adapter.RingMultipleItemQuickAdapter;
import com.cyrelor.word.mvpbase.LazyLoadFragment;
import com.qz.old.phone.bell.R;
import com.zyt.mediation.NativerAdResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RingListFragment extends LazyLoadFragment<RingListPresenter> implements
        RingCallback, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
{

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created empty in initViews; onRingsLoaded either replaces its data (page 1) or appends to
     * it.
     */
    public RingMultipleItemQuickAdapter adapter;
    /**
     * One-based page number: onRefresh resets it to 1, onLoadMoreRequested raises it before the
     * request, and a null result on a later page rolls it back.
     */
    public int page = 1;
    public int pageSize = 12;
    public String queryKey;
    /**
     * Adapter position of the row currently streaming or auditioned, or -1 when none; onCompletion
     * sets it back to -1.
     */
    public int playingIndex = -1;
    /**
     * Position of the row last auditioned, moved by the editor's next and previous buttons; -1
     * means nothing was auditioned, so event 80019 is ignored.
     */
    public int selectedIndex = -1;
    /**
     * Position passed to requestSetAsRingtone, read by onError type 2 to update that row.
     */
    public int siteIndex;
    /**
     * The ring that the next stream, download or recordAction call targets; set on every child
     * click and by editor navigation.
     */
    public RingBean currentRing;
    public File downloadedFile;

    public String ringId;

    public List<NativerAdResponse> adResponses = new ArrayList<>();

    /**
     * The tag stored here is read back in initViews, so the fragment needs to be created this way
     * to have arguments.
     */
    public static RingListFragment newInstance(String tag)
    {
        RingListFragment fragment = new RingListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy()
    {
        // Unregisters only when registered, matching the conditional register in initViews, so
        // repeated view creation never registers twice.
        if (Scheduler2.getInstance().isRegistered(this))
        {
            Scheduler2.getInstance().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event)
    {
        // For event code 80019, the set-as-ringtone flow runs again for the row last auditioned.
        if (event.getCode() == 80019)
        {
            if (selectedIndex == -1)
            {
                return;
            }
            requestSetAsRingtone(selectedIndex);
        }
    }


    @Override
    public RingListPresenter createPresenter()
    {
        return new RingListPresenter();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_ranklist;
    }

    @Override
    public void initViews(View view)
    {
        // The player is initialised with the application context before any row can call play.
        AudioPlayer.init(MyApp.appContext);
        if (!Scheduler2.getInstance().isRegistered(this))
            Scheduler2.getInstance().register(this);
        // getArguments() must not be null here; for example tag "hot" yields the query key
        // "lingsheng_hot".
        queryKey = "lingsheng_" + getArguments().getString("tag");

        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), 0, ScreenUtils.dpToPx(2.0F), Color.parseColor("#7c7c7c")));
        adapter = new RingMultipleItemQuickAdapter(null);
        // Binding the listener to recyclerView makes the adapter call onLoadMoreRequested when the
        // list end is reached.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initListeners(View view)
    {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position)
            {
                // The outer field is named explicitly because the callback parameter shadows it.
                MultipleItem item = RingListFragment.this.adapter.getData().get(position);
                // Type-2 rows carry no ring, so taps on them are ignored and currentRing stays as
                // it was.
                if (item.getItemType() == 2)
                {
                    return;
                }
                currentRing = item.getRingBean();

                switch (view.getId())
                {
                    case R.id.img_play_pause:
                        // Same row playing: pause and mark it 3; same row paused: resume and mark
                        // it 2; otherwise a new stream starts, and playingIndex moves only once
                        // AudioPlayListener.onPrepared fires.
                        if (playingIndex == position && AudioPlayer.getInstance().isPlaying())
                        {
                            currentRing.setPlay(3);
                            RingListFragment.this.adapter.notifyItemChanged(position);
                            AudioPlayer.getInstance().pause();
                        } else if (playingIndex == position && AudioPlayer.getInstance().isPaused())
                        {
                            AudioPlayer.getInstance().resume();
                            currentRing.setPlay(2);
                            RingListFragment.this.adapter.notifyItemChanged(position);
                        } else
                        {
                            AudioPlayer.getInstance().play("http://appstatic.ringstore.example/app38/" + currentRing.getSrc(),
                                    new AudioPlayListener(position));
                        }
                        break;
                    case R.id.tv_audition:
                        // selectedIndex is recorded before the early return, so the editor and
                        // event 80019 target this row even when it is already playing.
                        selectedIndex = position;
                        if (AudioPlayer.getInstance().isPlaying() && playingIndex == position)
                        {
                            return;
                        }
                        // The previously active row is reset to play state 0 so at most one row
                        // shows as active.
                        if (playingIndex >= 0 && playingIndex != position)
                        {
                            RingListFragment.this.adapter.getData().get(playingIndex).getRingBean().setPlay(0);
                            RingListFragment.this.adapter.notifyItemChanged(playingIndex);
                        }
                        // Whatever is playing is stopped before the download, and this row becomes
                        // playingIndex right away.
                        AudioPlayer.getInstance().stop();
                        playingIndex = position;

                        AnalyticsLogger.logEvent("ringtones_audition_click");
                        // Action 1 makes DownloadCallback open the editor with the downloaded
                        // file.
                        downloadRing(1);
                        break;
                    case R.id.tv_set:
                        requestSetAsRingtone(position);
                        break;
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1111 matches the settings screen opened in requestSetAsRingtone; the set
        // flow resumes with action 2 only if the user actually granted write access.
        if (requestCode == 1111)
        {
            if (Settings.System.canWrite(getActivity()))
            {
                downloadRing(2);
            }
        }
    }

    public final void requestSetAsRingtone(int position)
    {
        // Recorded first so that onError type 2 can update this row later.
        siteIndex = position;
        AnalyticsLogger.logEvent("ringtones_site_click");
        // From API 23, writing system settings needs a user grant; without it the settings screen
        // is opened and the method returns, and onActivityResult resumes the download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (!Settings.System.canWrite(getActivity()))
            {
                RingEditor.requestWriteSettings(getActivity(),
                        new RingEditor.WriteSettingsCallback()
                        {
                            @Override
                            public void openSettings()
                            {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                startActivityForResult(intent, 1111);
                                MyApp.enabled = false;
                            }
                        });
                return;
            }
        }
        downloadRing(2);
    }

    @Override
    public void onError(int type, String msg)
    {
        // Type 1 updates the streaming row and type 2 the row being set, writing msg parsed as an
        // integer into its hot value, e.g. msg "57" sets hot to 57.
        switch (type)
        {
            case 1:
                adapter.getData().get(playingIndex).getRingBean().setHot(Integer.valueOf(msg));
                adapter.notifyItemChanged(playingIndex);
                break;
            case 2:
                adapter.getData().get(siteIndex).getRingBean().setHot(Integer.valueOf(msg));
                adapter.notifyItemChanged(siteIndex);
        }
    }

    @Override
    public void onRequestStart()
    {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh()
    {
        // Clearing ads and resetting to page 1 makes onRingsLoaded replace the list rather than
        // append.
        adResponses.clear();
        page = 1;
        presenter.loadRings(queryKey, page, pageSize);
    }

    @Override
    public void onLoadMoreRequested()
    {
        // The page is raised before the request; a null result undoes this so the next load-more
        // retries the same page.
        ++page;
        presenter.loadRings(queryKey, page, pageSize);
    }

    @Override
    public void onRingsLoaded(List<RingBean> rings)
    {
        swipeRefreshLayout.setRefreshing(false);
        // The toast appears for both null and empty results; an empty list still falls through and
        // ends paging because 0 is below pageSize.
        if (null == rings || rings.size() == 0)
        {
            ToastHelper.showMessage("暂无数据");
        }
        if (null == rings)
        {
            // A null result on page 1 only stops the refresh spinner and keeps the existing rows.
            if (page > 1)
            {
                page = page - 1;
                adapter.loadMoreComplete();
            }
            return;
        }
        if (page == 1)
        {
            adapter.setNewData(toMultipleItems(rings));
        } else
        {
            adapter.addData(toMultipleItems(rings));
        }
        // A short page means no more data: for example 7 rings with pageSize 12 calls loadMoreEnd,
        // while 12 keeps load-more enabled.
        if (rings.size() < pageSize)
        {
            adapter.loadMoreEnd();
        } else
        {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void lazyLoad()
    {
        // The first visible load uses the current page, which is 1 unless load-more already ran.
        presenter.loadRings(queryKey, page, pageSize);
    }

    @Override
    public void onPause()
    {
        AudioPlayer.getInstance().pause();
        super.onPause();
    }

    @Override
    public void onStop()
    {
        // Pausing in onPause and stopping in onStop keeps audio from playing while the fragment is
        // hidden.
        AudioPlayer.getInstance().stop();
        super.onStop();
    }

    /**
     * Each ring gets its position in the whole list as its sort number: on page 3, index 4 gets
     * (3-1)*12+4 = 28, and on page 1 the sort equals the index.
     */
    public final List<MultipleItem> toMultipleItems(List<RingBean> rings)
    {
        List<MultipleItem> items = new ArrayList<>();

        for (int j = 0; j < rings.size(); j++)
        {
            RingBean ring = rings.get(j);
            if (page == 1)
            {
                ring.setSort(j);
            } else
            {
                ring.setSort((page - 1) * pageSize + j);
            }
            items.add(new MultipleItem(1, ring));
        }

        return items;
    }

    /**
     * Remembers the tapped row position so the asynchronous player callbacks update the right row.
     */
    public class AudioPlayListener implements AudioListener
    {
        public int position;

        public AudioPlayListener(int position)
        {
            this.position = position;
        }

        @Override
        public void onPrepared(PlayerHandle handle)
        {
            LoadingDialog.dismiss();
            // The previous row is cleared before this one is marked 2, then playback starts and
            // this row becomes playingIndex.
            if (playingIndex >= 0)
            {
                adapter.getData().get(playingIndex).getRingBean().setPlay(0);
                adapter.notifyItemChanged(playingIndex);
            }
            currentRing.setPlay(2);
            adapter.notifyItemChanged(position);
            handle.start();
            playingIndex = position;
            presenter.recordAction(1, currentRing.getId());
        }

        @Override
        public void onProgress(PlayerHandle handle, int progress)
        {

        }

        @Override
        public void onCompletion(PlayerHandle handle)
        {
            // Resetting playingIndex to -1 makes the next tap on this row start a fresh stream
            // instead of trying to resume.
            playingIndex = -1;
            handle.setState(PlayerHandle.State.COMPLETED);
            currentRing.setPlay(3);
            adapter.notifyItemChanged(position);
        }

        @Override
        public void onError(Exception error)
        {
            // A playback error only dismisses the loading dialog; row play states are left
            // unchanged.
            LoadingDialog.dismiss();
        }
    }


    /**
     * The waiting dialog shown here is dismissed by DownloadCallback on completion or error;
     * action 1 leads to the editor, action 2 to setting the ringtone.
     */
    public final void downloadRing(int action)
    {
        showWaitingDialog();
        VoiceDownloader.getInstance().download(
                "http://appstatic.ringstore.example/app38/" + currentRing.getSrc(),
                new DownloadCallback(this, action));
    }


    public final void showRingEditor(File file)
    {
        RingEditor.showEditor(
                getActivity(),
                file,
                currentRing,
                new RingEditor.EditorCallback()
                {
                    @Override
                    public void onNext()
                    {

                        // Looks for the ring whose sort is one above the current one, scanning
                        // from that sort value as a list index; with no type-2 rows, selected
                        // position 5 with sort 5 finds sort 6 at position 6 and selectedIndex
                        // becomes 6.
                        List<MultipleItem> items = adapter.getData();
                        MultipleItem currentItem = items.get(selectedIndex);
                        int index = currentItem.getRingBean().getSort() + 1;
                        RingBean item2 = null;
                        if (items.size() > index)
                        {
                            // header items shift the list position without having a sort number
                            for (int j = index; j < items.size(); j++)
                            {
                                MultipleItem item = items.get(j);
                                if (item.getItemType() == 2)
                                {
                                    selectedIndex++;
                                } else
                                {
                                    RingBean ringBean = item.getRingBean();
                                    if (ringBean.getSort() == index)
                                    {
                                        item2 = ringBean;
                                        selectedIndex++;
                                        break;
                                    }
                                }
                            }
                        }

                        // With no matching row, currentRing is left as is and only a toast is
                        // shown.
                        if (null == item2)
                        {
                            ToastHelper.showMessage("没有更多了");
                            return;
                        }
                        currentRing = item2;
                        // Downloading with action 1 reopens the editor for the newly chosen ring.
                        downloadRing(1);
                    }

                    @Override
                    public void onPrevious()
                    {
                        // Position 0 has no earlier row to move to.
                        if (selectedIndex == 0)
                        {
                            ToastHelper.showMessage("当前为第一个");
                            return;
                        }
                        RingBean item2 = null;

                        List<MultipleItem> items = adapter.getData();

                        MultipleItem currentItem = items.get(selectedIndex);
                        int index = currentItem.getRingBean().getSort();

                        // Walks backwards from the row before the selection looking for sort one
                        // lower, e.g. selectedIndex 4 with sort 4 finds sort 3 at position 3; each
                        // type-2 row passed also lowers selectedIndex.
                        for (int j = selectedIndex - 1; j >= 0; j--)
                        {
                            MultipleItem item = items.get(j);
                            if (item.getItemType() == 2)
                            {
                                selectedIndex--;
                            } else
                            {
                                RingBean ringBean = item.getRingBean();
                                if (ringBean.getSort() == index - 1)
                                {
                                    item2 = ringBean;
                                    selectedIndex--;
                                    break;
                                }
                            }
                        }

                        if (null == item2)
                            return;

                        currentRing = item2;
                        downloadRing(1);
                    }
                });
    }

    public final void saveRingFile(File file)
    {
        // The user picks a ring slot, whose id string is parsed to an integer for RingtoneHelper.
        RingEditor.pickRing(getActivity(), new RingEditor.PickCallback()
        {
            @Override
            public void onPicked(String ringId)
            {
                RingListFragment.this.ringId = ringId;
                downloadedFile = file;
                // The set action is recorded, then the file is set as that ringtone and added to
                // the media store, both titled from the file name.
                presenter.recordAction(2, currentRing.getId());
                RingtoneHelper.setRingtone(getActivity(),
                        Integer.valueOf(RingListFragment.this.ringId),
                        downloadedFile.getAbsolutePath(),
                        FileUtils2.getTitle(downloadedFile.getName()));
                RingtoneHelper.addRingtoneToMediaStore(getActivity(),
                        downloadedFile.getAbsolutePath(),
                        FileUtils2.getTitle(downloadedFile.getName()));
            }
        });
    }

    public RingListFragment()
    {
    }

    /**
     * Static nested class holding the fragment and the action; its callbacks return early once the
     * fragment has no activity and otherwise move work onto the UI thread.
     */
    static class DownloadCallback implements DownloadListener
    {
        private RingListFragment fragment;
        private int action;

        public DownloadCallback(RingListFragment fragment, int action)
        {
            this.fragment = fragment;
            this.action = action;
        }

        @Override
        public void onProgress(int currentProgess)
        {

        }

        @Override
        public void onComplete(File file)
        {
            if (fragment.getActivity() == null)
            {
                return;
            }
            fragment.getActivity().runOnUiThread(new UiRunnable(this, file));
        }

        @Override
        public void onError(Exception error)
        {
            if (fragment.getActivity() == null)
            {
                return;
            }
            fragment.getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    LoadingDialog.dismiss();
                }
            });
        }

        static class UiRunnable implements Runnable
        {
            private File file;
            private DownloadCallback callback;

            public UiRunnable(DownloadCallback callback, File file)
            {
                this.file = file;
                this.callback = callback;
            }

            @Override
            public void run()
            {
                LoadingDialog.dismiss();
                // Action 1 records an audition and opens the editor; action 2 hands the file to
                // saveRingFile.
                if (callback.action == 1)
                {
                    callback.fragment.presenter.recordAction(1, callback.fragment.currentRing.getId());
                    callback.fragment.showRingEditor(file);
                }
                if (callback.action == 2)
                {
                    callback.fragment.saveRingFile(file);
                }
            }
        }
    }

}
