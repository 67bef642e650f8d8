package com.cyrelor.word.modules.main.deepclean;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.sdk.DeepCleanData;
import com.ads.sdk.DeepCleanItem;
import com.ads.sdk.FileSizer;
import com.bumptech.glide.Glide;
import com.cyrelor.word.modules.main.deepclean.dialog.EmptyView;
import com.qz.old.phone.bell.R;

import java.util.List;

/**
 * A detail tab showing the photos (or the videos) of the last deep clean scan as a grid. A tap on a
 * thumbnail opens the large preview (a tap on the preview closes it), the check box selects it, and
 * the button deletes the selected files.
 */
public class DeepCleanImageFrag extends Fragment {

    public static final String ARG_IS_VIDEO = "is_video";

    public boolean isVideo;
    public GridView gridView;
    public TextView deleteButton;
    public EmptyView emptyView;
    public ViewPager previewPager;
    public ImageAdapter adapter;

    /**
     * false: the photo tab, true: the video tab.
     */
    public static DeepCleanImageFrag newInstance(boolean isVideo) {
        DeepCleanImageFrag fragment = new DeepCleanImageFrag();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_VIDEO, isVideo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The scan's list itself, so what this tab deletes is gone from the result page too.
     */
    public List<DeepCleanItem> items() {
        return isVideo ? DeepCleanData.videoList : DeepCleanData.photoList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isVideo = getArguments() != null && getArguments().getBoolean(ARG_IS_VIDEO);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deep_clean_image, container, false);
        gridView = view.findViewById(R.id.gv_deep_items);
        deleteButton = view.findViewById(R.id.tv_deep_delete);
        emptyView = view.findViewById(R.id.ev_deep_empty);
        previewPager = view.findViewById(R.id.vp_deep_preview);
        emptyView.setTitle(R.string.deep_clean_empty);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                showPreview(position);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeepCleanFileFrag.deleteChecked(getContext(), items());
                adapter.notifyDataSetChanged();
                updateState();
            }
        });
        updateState();
        return view;
    }

    /**
     * The preview pages through the whole list, starting at the tapped item.
     */
    public void showPreview(int position) {
        previewPager.setAdapter(new ImagePreViewAdapter(getActivity(), items(), new ImagePreViewAdapter.ImageClickListener() {
            @Override
            public void onImageClick() {
                previewPager.setVisibility(View.GONE);
            }
        }));
        previewPager.setCurrentItem(position, false);
        previewPager.setVisibility(View.VISIBLE);
    }

    /**
     * The empty tip when the list is empty; the button carries the selected size and is enabled only
     * while something is selected.
     */
    public void updateState() {
        List<DeepCleanItem> items = items();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        long checkedSize = DeepCleanFileFrag.checkedSize(items);
        deleteButton.setEnabled(checkedSize > 0);
        deleteButton.setText(checkedSize > 0
                ? getString(R.string.deep_clean_delete_size, FileSizer.formatSize(checkedSize))
                : getString(R.string.deep_clean_delete));
    }

    public class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items().size();
        }

        @Override
        public DeepCleanItem getItem(int position) {
            return items().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deep_clean_image, parent, false);
            final DeepCleanItem item = getItem(position);
            // Glide draws a video's thumbnail from one of its frames.
            Glide.with(DeepCleanImageFrag.this).load(item.getPath()).into((ImageView) view.findViewById(R.id.iv_deep_thumb));
            final CheckBox checkBox = view.findViewById(R.id.cb_deep_check);
            checkBox.setChecked(item.isChecked());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setChecked(checkBox.isChecked());
                    updateState();
                }
            });
            return view;
        }
    }
}
