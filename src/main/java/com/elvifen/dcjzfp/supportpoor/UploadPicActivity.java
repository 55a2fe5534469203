/*
 * Supplies the picture side of UploadRecordActivity: a four-column grid of the chosen photos,
 * their paths as the files to send, file type "1", and a prepare step that hands the compressed
 * copy to upload. The grid, the gallery result and chosenFiles all read the single list
 * mSelectedImages. The order of that list is therefore the order of the keys sent with the record.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.adpter.ImagePickerAdapter;
import com.elvifen.dcjzfp.utils.AppConstants;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Adds a record with up to 8 pictures (GalleryFinal), each compressed (Luban) before its upload; the
 * shared steps are UploadRecordActivity's.
 */
public class UploadPicActivity extends UploadRecordActivity {

    private ImagePickerAdapter mAdapter;
    /**
     * Filled only by the gallery callback. Each photo's place in this list becomes the index its
     * upload writes its key to.
     */
    private ArrayList<PhotoInfo> mSelectedImages = new ArrayList<>();

    @Override
    public void initParams() {
        setContentView(R.layout.activity_upload_pic);
    }

    @Override
    public void initView() {
        // The 8 here and setMutiSelectMaxSize(8) below set the same limit, so change both
        // together.
        mAdapter = new ImagePickerAdapter(mSelectedImages, this, 8);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.upload_recycleview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ImagePickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position -1 opens the multi-select gallery. Any other position opens
                // BigdelImageActivity on that picture.
                if (position == -1) {
                    // The current choice is passed to the gallery, and its result is then taken as
                    // the whole new selection.
                    FunctionConfig imageConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(8).setSelected(mSelectedImages).build();
                    GalleryFinal.openGalleryMuti(AppConstants.REQUEST_CODE_GALLERY, imageConfig, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                            // The list is replaced in place rather than reassigned, because the
                            // adapter and chosenFiles keep reading this same list.
                            mSelectedImages.clear();
                            mSelectedImages.addAll(resultList);
                            mAdapter.setImages(mSelectedImages);
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            ToastUtils.showShortToast(errorMsg);
                        }
                    });
                } else {
                    Intent intent = new Intent(UploadPicActivity.this, BigdelImageActivity.class);
                    // The cast to Serializable selects that putExtra overload. The preview gets
                    // the adapter's list together with the tapped index.
                    intent.putExtra("image_urls", (Serializable) mAdapter.getSelectedImages());
                    intent.putExtra("position", position);
                    intent.putExtra("tag", "图片");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    protected String screenTitle() {
        return "添加图片";
    }

    @Override
    protected List<String> chosenFiles() {
        // Built fresh on each call and empty while no photo is chosen. An empty result makes 提交
        // show 请选择图片 instead of fetching a token.
        List<String> paths = new ArrayList<>();
        for (PhotoInfo photo : mSelectedImages) {
            paths.add(photo.getPhotoPath());
        }
        return paths;
    }

    @Override
    protected String noFileMessage() {
        return "请选择图片";
    }

    @Override
    protected String fileType() {
        return "1";
    }

    /**
     * The compressed file arrives later in onSuccess. It carries the same index, so its key lands
     * in that slot whatever order the uploads finish in.
     */
    @Override
    protected void prepare(final int index, String path, final String token) {
        Luban.get(this)
                .load(new File(path))
                .putGear(3)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        upload(index, file, token);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression is handled like a failed upload.
                        uploadFailed();
                    }
                }).launch();
    }
}
