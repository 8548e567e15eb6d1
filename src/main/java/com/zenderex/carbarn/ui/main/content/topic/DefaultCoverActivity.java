package com.zenderex.carbarn.ui.main.content.topic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.obj.FileImageObject;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 贴封面的activity
 * @projectName: carbarn
 */

public class DefaultCoverActivity extends SlideBackActivity {
    public static final String COVER_FILE = "cover_file";
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    DefaultCoverAdapter adapter;
    ArrayList<FileImageObject> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_cover_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        dataList = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        // Two columns that scroll vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter = new DefaultCoverAdapter());
        adapter.setOnItemClickListenter(new DefaultCoverAdapter.OnItemClickListenter() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                if (item != null) {
                    Intent intent = new Intent();
                    // The picked cover goes back to the caller as a Parcelable extra under
                    // COVER_FILE. A null item is ignored and the screen stays open.
                    intent.putExtra(COVER_FILE, (Parcelable) item);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        try {
            // Each entry under the "image" assets folder that copies to cache becomes one cover; an
            // entry whose copy fails is left out. A missing or empty folder leaves the grid empty.
            String[] images = mContext.getAssets().list("image");
            if (images != null && images.length > 0) {
                List<FileImageObject> files = new ArrayList<>();
                for (String image : images) {
                    String path = getAssetsCacheFile(image);
                    if (path != null) {
                        files.add(new FileImageObject(path));
                    }
                }
                adapter.replaceAll(files);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    // Copies an image from the "image" assets folder into the cache directory and returns its path,
    // or null when the copy fails.
    public String getAssetsCacheFile(String fileName) {
        // The copy keeps the asset's bare name in the cache folder, so a second call overwrites
        // it. After an IOException the partial copy is deleted and null is returned.
        File cacheFile = new File(mContext.getCacheDir(), fileName);
        try {
            InputStream inputStream = mContext.getAssets().open("image/" + fileName);
            try {
                FileOutputStream outputStream = new FileOutputStream(cacheFile);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    // Copies in 1024-byte chunks until read stops returning a positive count.
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                } finally {
                    // The nested finally blocks close both streams even when the copy throws.
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            cacheFile.delete();
            return null;
        }
        return cacheFile.getAbsolutePath();
    }
}
