package com.cyrelor.word.modules.main.deepclean;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.sdk.DeepCleanData;
import com.ads.sdk.DeepCleanItem;
import com.ads.sdk.FileSizer;
import com.ads.sdk.MediaFileDeleter;
import com.cyrelor.word.modules.main.deepclean.dialog.EmptyView;
import com.qz.old.phone.bell.R;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * A detail tab listing the audio files (or the other files) of the last deep clean scan. A tap on a
 * row selects or unselects it; the button deletes the selected files.
 */
public class DeepCleanFileFrag extends Fragment {

    public static final String ARG_IS_FILE = "is_file";

    public boolean isFile;
    public ListView listView;
    public TextView deleteButton;
    public EmptyView emptyView;
    public FileAdapter adapter;

    /**
     * false: the audio tab, true: the other files tab.
     */
    public static DeepCleanFileFrag newInstance(boolean isFile) {
        DeepCleanFileFrag fragment = new DeepCleanFileFrag();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_FILE, isFile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The scan's list itself, so what this tab deletes is gone from the result page too.
     */
    public List<DeepCleanItem> items() {
        return isFile ? DeepCleanData.fileList : DeepCleanData.audioList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFile = getArguments() != null && getArguments().getBoolean(ARG_IS_FILE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deep_clean_file, container, false);
        listView = view.findViewById(R.id.lv_deep_items);
        deleteButton = view.findViewById(R.id.tv_deep_delete);
        emptyView = view.findViewById(R.id.ev_deep_empty);
        emptyView.setTitle(R.string.deep_clean_empty);
        adapter = new FileAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                DeepCleanItem item = items().get(position);
                item.setChecked(!item.isChecked());
                adapter.notifyDataSetChanged();
                updateState();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked(getContext(), items());
                adapter.notifyDataSetChanged();
                updateState();
            }
        });
        updateState();
        return view;
    }

    /**
     * The empty tip when the list is empty; the button carries the selected size and is enabled only
     * while something is selected.
     */
    public void updateState() {
        List<DeepCleanItem> items = items();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        long checkedSize = checkedSize(items);
        deleteButton.setEnabled(checkedSize > 0);
        deleteButton.setText(checkedSize > 0
                ? getString(R.string.deep_clean_delete_size, FileSizer.formatSize(checkedSize))
                : getString(R.string.deep_clean_delete));
    }

    public static long checkedSize(List<DeepCleanItem> items) {
        long size = 0;
        for (DeepCleanItem item : items) {
            if (item.isChecked()) {
                size += item.getSize();
            }
        }
        return size;
    }

    /**
     * Takes the selected items out of the list and has MediaFileDeleter remove each one from the
     * media store and from storage, in the background.
     */
    public static void deleteChecked(Context context, List<DeepCleanItem> items) {
        Iterator<DeepCleanItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            DeepCleanItem item = iterator.next();
            if (item.isChecked()) {
                MediaFileDeleter.deleteByType(context.getApplicationContext(), deleteType(item.getType()), item.getPath());
                iterator.remove();
            }
        }
    }

    /**
     * MediaFileDeleter's kinds: 1000 picture, 1001 video, 1002 audio, 1003 other file.
     */
    public static int deleteType(DeepCleanItem.MediaType2 type) {
        switch (type) {
            case IMAGE:
                return 1000;
            case VIDEO:
                return 1001;
            case AUDIO:
                return 1002;
            default:
                return 1003;
        }
    }

    public class FileAdapter extends BaseAdapter {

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
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deep_clean_file, parent, false);
            DeepCleanItem item = getItem(position);
            ((TextView) view.findViewById(R.id.tv_deep_name)).setText(new File(item.getPath()).getName());
            ((TextView) view.findViewById(R.id.tv_deep_size)).setText(FileSizer.formatSize(item.getSize()));
            ((CheckBox) view.findViewById(R.id.cb_deep_check)).setChecked(item.isChecked());
            return view;
        }
    }
}
