/*
 * Lets the user write a text about another user, optionally attach one photo, and submit both with
 * that user's id through KpRequest.jubao. Tapping the image opens a two-item dialog: the camera
 * (request code 4) or a gallery chooser (request code 5), each after runtime permissions on
 * Android 6.0 and later. onActivityResult compresses the returned picture with Luban into the
 * app's files directory and hands it to uploadImage. uploadImage stores the server's image URL in
 * imageUrl and shows it, and the submit click sends whatever imageUrl holds at that moment. Upload
 * runs asynchronously, so a submit made before it finishes goes out without the image.
 */
package com.cyrirex.makefriends.ui;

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
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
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

@Route(path = "/project/jubao")
public class JubaoActivity extends BaseActivity {
    @BindView(R.id.etJubaoContent)
    EditText etJubaoContent;
    @BindView(R.id.ivUpLoadImg)
    ImageView ivUpLoadImg;
    /**
     * Read once in init from the USER_ID extra; it stays null if the caller did not pass that
     * extra.
     */
    private String userId;
    /**
     * 对方用户id
     */
    public static final String USER_ID = "userId";
    /**
     * 图片地址
     */
    private String imageUrl;
    private String content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jubao;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("举报");

        userId = getIntent().getStringExtra(USER_ID);
    }

    @OnClick({R.id.btnSure, R.id.ivUpLoadImg})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSure:
                // Trimming first means text made only of whitespace is rejected by the empty check
                // below.
                content = etJubaoContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    MyToastUtils.showWarnToast("请输入举报内容");
                    return;
                }
                // The dialog and context are given to ResultCallBack rather than shown here.
                CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
                KpRequest.jubao(userId, imageUrl, content, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
                    @Override
                    public void onSuccess(ResultBean<Object> result) {
                        // Only when HttpResultHandler accepts the result is the server message
                        // shown and the screen closed; otherwise the user stays on the form and
                        // can submit again.
                        if (HttpResultHandler.handler(JubaoActivity.this.getContext(), result)) {
                            MyToastUtils.showSuccessToast(result.getMsg());
                            JubaoActivity.this.finish();
                        }
                    }
                });


                break;
            case R.id.ivUpLoadImg:
                // Item positions follow the order of setBottomText: 0 is the first text (camera),
                // 1 is the second (album).
                BottomListDialog bottomListDialog = new BottomListDialog(getContext());
                bottomListDialog.setBottomText("拍照", "从相册选取");
                bottomListDialog.show();
                bottomListDialog.setBottomClickInterface(new BottomListDialog.BottomClickInterface() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                // Runtime permissions exist only from API 23; on older versions
                                // they are granted at install, so the capture starts directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // The camera needs storage access as well because the photo is
                                    // written to a shared directory. A denial only shows a toast
                                    // and does not start the capture.
                                    requestRuntimePermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            new BasePermissionActivity.PermissionListener() {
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
                            case 1:
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            new BasePermissionActivity.PermissionListener() {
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
        }
    }

    /**
     * The name comes from UcropUtils.getFileNameByTime, so each capture gets a new file in
     * CAMERA_PHOTO_DIR. The expected location is kept in CameraImageBean because onActivityResult
     * reads it back from there.
     */
    private void takePhoto() {
        String currentPhotoName = getPhotoName();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File tempFile = new File(UcropUtils.CAMERA_PHOTO_DIR, currentPhotoName);
        // The directory must exist before the camera app tries to write into it.
        if (!new File(UcropUtils.CAMERA_PHOTO_DIR).exists()) {
            new File(UcropUtils.CAMERA_PHOTO_DIR).mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempFile.getPath());
            Logger.i(MessageFormat.format("----tempFile.getPath():{0}", tempFile.getPath()));
            //通过ContentProvider创建图片
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            File realFile = UcropUtils.getFileByPath(UcropUtils.getRealFilePath(this, uri));
            Uri realUri = Uri.fromFile(realFile);
            CameraImageBean.getInstance().setPath(realUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri fileUri = Uri.fromFile(tempFile);
            //set the path for image
            CameraImageBean.getInstance().setPath(fileUri);

            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    fileUri);
        }
        // Request code 4 is the camera branch in onActivityResult.
        startActivityForResult(intent, 4);
    }

    private String getPhotoName() {
        return UcropUtils.getFileNameByTime("IMG", "jpg");
    }

    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 5 is the gallery branch in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "选择获取图片的方式"), 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely, and the super call is skipped for them
        // too.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    // With EXTRA_OUTPUT set, the photo is written to the given location, so the
                    // path is taken from CameraImageBean rather than from data.
                    Uri resultUri = CameraImageBean.getInstance().getPath();
                    compressPic(resultUri);
                    break;
                case 5:
                    if (data != null) {
                        Uri pickPath = data.getData();
                        // Luban loads a File, so the picked content URI is first turned into a
                        // filesystem path.
                        String filePath = FileUtil.getFilePathByUri(this, pickPath);
                        try {

                            // Files under 100 KB are not compressed by Luban. The result is
                            // written into the app's private files directory, and compression runs
                            // asynchronously with the result reported to the listener.
                            Luban.with(this)
                                    .load(new File(filePath))
                                    .ignoreBy(100)
                                    .setTargetDir(getFilesDir().getAbsolutePath())
                                    .setCompressListener(new OnCompressListener() {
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
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Compresses in two stages. The bitmap is decoded and re-encoded as JPEG at quality 20,
     * overwriting the captured file in place. That file then goes through the same Luban step as
     * gallery images before it is uploaded.
     */
    private void compressPic(@Nullable final Uri imageUri) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            Bitmap compressBitmap = ImageUtils.compressByQuality(bitmap, 20);
            File file = new File(imageUri.getPath());
            // try-with-resources closes the stream before Luban reads the file, so the file is
            // complete by then.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                compressBitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
                bos.flush();
            }

            Luban.with(this)
                    .load(file)
                    .ignoreBy(100)
                    .setTargetDir(getFilesDir().getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {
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
            // Covers a failed decode or a failed write of the file; Luban errors are reported
            // through onError instead.
            MyToastUtils.showWarnToast("图片选择失败");
        }
    }

    /**
     * No loading dialog is passed here, unlike the submit request.
     */
    private void uploadImage(File file) {
        KpRequest.uploadImage(file, new ResultCallBack<ResultBean<ImageResultBean>>() {
            @Override
            public void onSuccess(ResultBean<ImageResultBean> result) {
                if (HttpResultHandler.handler(JubaoActivity.this.getContext(), result)) {
                    ImageResultBean imageResultBean = result.getData();
                    // The stored URL is what the submit click later sends, and the preview shows
                    // the same server image.
                    imageUrl = imageResultBean.getImage_url();
                    MyImageUtils.setBigImage(ivUpLoadImg, "" + imageResultBean.getImage_url());
                }
            }
        });
    }


}
