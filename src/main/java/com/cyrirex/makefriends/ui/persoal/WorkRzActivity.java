/*
 * Lets the user view or submit a photo for work verification. init reads the CerBean extra: for
 * status "0" or "1" it shows the stored image and hides the submit button, and ivShenZ is made
 * visible only for "0". For any other status, tapping the image opens a bottom dialog for camera
 * or gallery. Camera results (request code 4) pass through compressPic and gallery results
 * (request code 5) go straight to Luban, and both end in uploadImage. uploadImage stores the
 * returned URL in imageUrl, which the submit click requires before calling KpRequest.cerifySave
 * and closing on success.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.CerBean;
import com.cyrirex.makefriends.entity.ImageResultBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.FileUtil;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.cyrirex.makefriends.view.dialog.BottomListDialog;
import com.me.commlib.base.BasePermissionActivity;
import com.me.commlib.utils.ImageUtils;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.camera.CameraImageBean;
import com.me.commlib.view.camera.UcropUtils;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.orhanobut.logger.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Callers must put a CerBean under the "cerify_info" extra, because init dereferences it without a
 * null check.
 */
@Route(path = "/project/work_rz")
public class WorkRzActivity extends BaseActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.ivShenZ)
    ImageView ivShenZ;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Verification record from the intent; its cer_status decides whether the photo can still be
     * changed and submitted.
     */
    private CerBean cerBean;
    /**
     * Server URL of the last successfully uploaded image; it stays empty until uploadImage
     * succeeds, which the submit guard relies on.
     */
    private String imageUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_rz;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("工作认证");
        cerBean = getIntent().getParcelableExtra("cerify_info");
        // The constant-first equals means a null status matches neither branch, so any other
        // status leaves the layout defaults and lets the user pick and submit a photo.
        if ("0".equals(cerBean.getCer_status())) {//审核中
            ivShenZ.setVisibility(View.VISIBLE);
            // Concatenating with "" turns a null cer_img into the string "null" instead of passing
            // null.
            MyImageUtils.setBigImage(ivImage, "" + cerBean.getCer_img());
            tvSubmit.setVisibility(View.GONE);
        } else if ("1".equals(cerBean.getCer_status())) {//认证通过
            ivShenZ.setVisibility(View.GONE);
            MyImageUtils.setBigImage(ivImage, "" + cerBean.getCer_img());
            tvSubmit.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tvSubmit, R.id.ivImage})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivImage:
                // This mirrors the checks in init: pending and approved records are read-only, so
                // the tap is ignored.
                if ("0".equals(cerBean.getCer_status()) || "1".equals(cerBean.getCer_status()))
                    return;//审核中,认证成功，不允许修改照片
                BottomListDialog bottomListDialog = new BottomListDialog(getContext());
                bottomListDialog.setBottomText("拍照", "从相册选取");
                bottomListDialog.show();
                bottomListDialog.setBottomClickInterface(new BottomListDialog.BottomClickInterface() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0://"拍照":
                                // Runtime permission prompts exist only from API 23; on older
                                // devices the install-time grants apply, so the camera opens
                                // directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // onGranted opens the camera; any denial only shows a toast,
                                    // and no photo is taken.
                                    requestRuntimePermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new BasePermissionActivity.PermissionListener() {
                                        @Override
                                        public void onGranted() {
                                            takePhoto();
                                        }

                                        @Override
                                        public void onDenied(List<String> deniedPermissions) {
                                            MyToastUtils.showInfoToast("请开启文件存储权限！！！");

                                        }
                                    });
                                } else {
                                    takePhoto();
                                }
                                break;
                            case 1: //"从相册选取":
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // The gallery path asks only for the two storage permissions,
                                    // not for the camera.
                                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new BasePermissionActivity.PermissionListener() {
                                        @Override
                                        public void onGranted() {
                                            pickPhoto();
                                        }

                                        @Override
                                        public void onDenied(List<String> deniedPermissions) {
                                            MyToastUtils.showInfoToast("请开启文件存储权限！！！");

                                        }
                                    });
                                } else {
                                    pickPhoto();
                                }
                                break;
                        }
                    }
                });
                break;
            case R.id.tvSubmit:
                // imageUrl is set only by a successful upload, so submitting before that only
                // shows a warning.
                if (TextUtils.isEmpty(imageUrl)) {
                    MyToastUtils.showWarnToast("请上传图片");
                    return;
                }
                CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
                KpRequest.cerifySave("6", imageUrl, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
                    @Override
                    public void onSuccess(ResultBean<Object> result) {
                        // HttpResultHandler.handler decides whether the response counts as
                        // success; only then is the server message shown and the screen closed.
                        if (HttpResultHandler.handler(getContext(), result)) {
                            MyToastUtils.showSuccessToast(result.getMsg());
                            finish();
                        }
                    }
                });

                break;
        }
    }

    private void takePhoto() {
        String photoName = getPhotoName();
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(UcropUtils.CAMERA_PHOTO_DIR, photoName);
        // The directory must exist before the camera app tries to write into it.
        if (!new File(UcropUtils.CAMERA_PHOTO_DIR).exists()) {
            new File(UcropUtils.CAMERA_PHOTO_DIR).mkdirs();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            Uri uri = Uri.fromFile(file);
            CameraImageBean.getInstance().setPath(uri);//uri: file:///
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        } else {

            // Inserting a MediaStore row whose DATA column points at the target file yields a
            // content Uri that the camera app can write to.
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getPath());

            Logger.i(MessageFormat.format("----tempFile.getPath():{0}", file.getPath()));

            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            //uri : content://
            file = UcropUtils.getFileByPath(UcropUtils.getRealFilePath(this, uri));
            Uri fileUri = Uri.fromFile(file);//uri: file:///
            CameraImageBean.getInstance().setPath(fileUri);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//content://


        }
        startActivityForResult(openCameraIntent, 4);
    }

    //照片的名字
    private String getPhotoName() {
        return UcropUtils.getFileNameByTime("IMG", "jpg");
    }

    /**
     * Asks any app that can open image streams to return one, through a chooser, with request code
     * 5.
     */
    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");//开启Pictures画面Type设定为image
        intent.setAction(Intent.ACTION_GET_CONTENT); //使用Intent.ACTION_GET_CONTENT这个Action

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择获取图片的方式"), 5);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4: {//拍照
                    // The result intent is not read here; the photo location comes from the Uri
                    // stored by takePhoto.
                    Uri path = CameraImageBean.getInstance().getPath();
                    compressPic(path);
                }
                break;
                case 5:
                    if (data != null) {
                        Uri uri = data.getData();
                        // The content Uri is turned into a file path so Luban can load it as a
                        // File; if the path is null, new File throws and the catch below shows the
                        // failure toast.
                        String path = FileUtil.getFilePathByUri(this, uri);
                        try {
                            // Luban skips compressing files under 100 KB, writes its output to the
                            // app's internal files directory, and hands the result to uploadImage.
                            Luban.with(this).load(new File(path)).ignoreBy(100).setTargetDir(getFilesDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    uploadImage(file);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    MyToastUtils.showWarnToast("图片选择失败");
                                }
                            }).launch();
                        } catch (Exception e) {
                            MyToastUtils.showWarnToast("图片选择失败");
                        }
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 图片大小压缩
     */

    private void compressPic(@Nullable Uri resultUri) {
        Bitmap bitmap = null;
        try {
            bitmap = ImageUtils.compressByQuality(MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri), 20);
            File file = new File(resultUri.getPath());
            // The original photo is overwritten with the quality-20 JPEG; try-with-resources
            // closes the stream even if compress throws.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
                bos.flush();
            }
            // A second pass through Luban (100 KB threshold, internal files directory) produces
            // the file that is finally uploaded.
            Luban.with(this).load(file).ignoreBy(100).setTargetDir(getFilesDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    uploadImage(file);
                }

                @Override
                public void onError(Throwable e) {
                    MyToastUtils.showWarnToast("图片选择失败");
                }
            }).launch();
        } catch (IOException e) {
            MyToastUtils.showWarnToast("图片选择失败");
        }
    }

    private void uploadImage(File path) {
        // On an accepted response the new URL goes into imageUrl, which enables a real submit, and
        // the image view shows the uploaded picture.
        KpRequest.uploadImage(path, new ResultCallBack<ResultBean<ImageResultBean>>() {
            @Override
            public void onSuccess(ResultBean<ImageResultBean> imageResultBeanResultBean) {
                if (HttpResultHandler.handler(getContext(), imageResultBeanResultBean)) {
                    ImageResultBean data = imageResultBeanResultBean.getData();
                    imageUrl = data.getImage_url();
                    MyImageUtils.setBigImage(ivImage, "" + data.getImage_url());
                }
            }
        });
    }
}
