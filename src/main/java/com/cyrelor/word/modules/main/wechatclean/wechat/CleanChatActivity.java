package com.cyrelor.word.modules.main.wechatclean.wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.sdk.CacheEntry;
import com.ads.sdk.FileSizer;
import com.cyrelor.word.bean.WechatCleanBean;
import com.cyrelor.word.modules.main.deepclean.dialog.EmptyView;
import com.cyrelor.word.modules.main.fragment.NewMainFragment;
import com.qz.old.phone.bell.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The WeChat files of one kind that the last scan found (NewMainFragment.wechatBean), with their
 * sizes; the selected ones are deleted from storage and taken off the scan's sums, which the WeChat
 * clean screen shows again when it resumes.
 */
public class CleanChatActivity extends AppCompatActivity {

    public int type;
    public List<CacheEntry> items = new ArrayList<>();
    public Set<CacheEntry> checked = new HashSet<>();
    public BaseAdapter adapter;
    public TextView deleteButton;
    public EmptyView emptyView;

    /**
     * type is the scan's type code of the kind: 1 picture, 2 voice, 4 video, 8 file, 16 emoji.
     */
    public static void launch(Context context, int type) {
        context.startActivity(new Intent(context, CleanChatActivity.class).putExtra("type", type));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_deep_clean_file);
        type = getIntent().getIntExtra("type", 1);
        setTitle(titleOf(type));
        WechatCleanBean bean = NewMainFragment.wechatBean;
        List<CacheEntry> found = bean == null ? null : itemsOf(bean, type);
        if (found != null) {
            items.addAll(found);
        }
        ListView listView = findViewById(R.id.lv_deep_items);
        deleteButton = findViewById(R.id.tv_deep_delete);
        emptyView = findViewById(R.id.ev_deep_empty);
        emptyView.setTitle(R.string.deep_clean_empty);
        adapter = new FileAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                CacheEntry item = items.get(position);
                if (!checked.remove(item)) {
                    checked.add(item);
                }
                adapter.notifyDataSetChanged();
                updateState();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked();
                adapter.notifyDataSetChanged();
                updateState();
            }
        });
        updateState();
    }

    public void updateState() {
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        long size = 0;
        for (CacheEntry item : checked) {
            size += item.size;
        }
        deleteButton.setEnabled(size > 0);
        deleteButton.setText(size > 0
                ? getString(R.string.deep_clean_delete_size, FileSizer.formatSize(size))
                : getString(R.string.deep_clean_delete));
    }

    /**
     * Deletes each selected file and takes it off the list and off the scan's sums.
     */
    public void deleteChecked() {
        long deleted = 0;
        for (Iterator<CacheEntry> iterator = items.iterator(); iterator.hasNext(); ) {
            CacheEntry item = iterator.next();
            if (checked.contains(item) && (!new File(item.path).exists() || new File(item.path).delete())) {
                deleted += item.size;
                iterator.remove();
            }
        }
        checked.clear();
        WechatCleanBean bean = NewMainFragment.wechatBean;
        if (bean == null || deleted == 0) {
            return;
        }
        itemsOf(bean, type).retainAll(items);
        bean.setHandTotalSize(bean.getHandTotalSize() - deleted);
        bean.setTotalSize(bean.getTotalSize() - deleted);
        switch (type) {
            case 1:
                bean.setPicSize(bean.getPicSize() - deleted);
                break;
            case 2:
                bean.setAudioSize(bean.getAudioSize() - deleted);
                break;
            case 4:
                bean.setVideoSize(bean.getVideoSize() - deleted);
                break;
            case 8:
                bean.setFileSize(bean.getFileSize() - deleted);
                break;
            default:
                bean.setEmojiSize(bean.getEmojiSize() - deleted);
                break;
        }
        NewMainFragment.cleanedTotal += deleted;
    }

    public static List<CacheEntry> itemsOf(WechatCleanBean bean, int type) {
        switch (type) {
            case 1:
                return bean.getPicItems();
            case 2:
                return bean.getAudioItems();
            case 4:
                return bean.getVideoItems();
            case 8:
                return bean.getFileItems();
            default:
                return bean.getEmojiItems();
        }
    }

    public static int titleOf(int type) {
        switch (type) {
            case 1:
                return R.string.wechat_module_pic;
            case 2:
                return R.string.wechat_module_voice;
            case 4:
                return R.string.wechat_module_video;
            case 8:
                return R.string.wechat_module_file;
            default:
                return R.string.wechat_module_emoji;
        }
    }

    public class FileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CacheEntry getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deep_clean_file, parent, false);
            CacheEntry item = getItem(position);
            ((TextView) view.findViewById(R.id.tv_deep_name)).setText(item.getName());
            ((TextView) view.findViewById(R.id.tv_deep_size)).setText(FileSizer.formatSize(item.size));
            ((CheckBox) view.findViewById(R.id.cb_deep_check)).setChecked(checked.contains(item));
            return view;
        }
    }
}
