/*
 * Lets the user view or upload an income-proof image for certification. The CerBean passed in the
 * "cerify_info" extra decides the mode. With status "0" or "1" the stored image is shown, the
 * submit button is hidden and taps on the image do nothing. Any other status lets the user take a
 * photo (request 4) or pick one (request 5); the result is compressed with Luban and uploaded. The
 * returned URL is kept in imageUrl and displayed, and submit sends that URL with code "7" and
 * closes the screen on success.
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

@Route(path = "/project/shouru_rz")
public class ShouRuActivity extends BaseActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.ivShenZ)
    ImageView ivShenZ;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Stays empty until an upload succeeds; submit refuses to send while it is empty.
     */
    private String imageUrl = "";
    private CerBean cerBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shouru;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        setTitleText("收入证明");

        cerBean = getIntent().getParcelableExtra("cerify_info");
        // Status "0" also shows ivShenZ over the image, while "1" hides it. Both hide submit, and
        // any other status leaves the views as the layout defines them.
        if ("0".equals(cerBean.getCer_status())) {
            ivShenZ.setVisibility(View.VISIBLE);
            MyImageUtils.setBigImage(ivImage, "" + cerBean.getCer_img());

            tvSubmit.setVisibility(View.GONE);
        } else if ("1".equals(cerBean.getCer_status())) {
            ivShenZ.setVisibility(View.GONE);
            MyImageUtils.setBigImage(ivImage, "" + cerBean.getCer_img());


            tvSubmit.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ivImage, R.id.tvSubmit})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivImage:
                // Statuses "0" and "1" lock the image, so the tap is ignored.
                if ("0".equals(cerBean.getCer_status()) || "1".equals(cerBean.getCer_status())) {

                } else {
                    BottomListDialog bottomListDialog = new BottomListDialog(getContext());
                    // Dialog position 0 is the camera and 1 is the gallery, matching the switch
                    // below.
                    bottomListDialog.setBottomText("拍照", "从相册选取");
                    bottomListDialog.show();
                    bottomListDialog.setBottomClickInterface(new BottomListDialog.BottomClickInterface() {
                        @Override
                        public void onItemClick(int position) {
                            switch (position) {
                                case 0:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // From Android M on, the camera path needs camera plus
                                        // storage permissions and the gallery path only storage. A
                                        // denial only shows a toast and nothing is launched.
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
                                case 1:

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
                                default:
                                    break;
                            }
                        }
                    });
                }

                break;
            case R.id.tvSubmit:
                if (TextUtils.isEmpty(imageUrl)) {
                    MyToastUtils.showWarnToast("请上传图片");
                } else {
                    CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
                    // Sends the uploaded image URL with the code "7". On an accepted result it
                    // shows the server's message and closes the screen.
                    KpRequest.cerifySave("7", imageUrl, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
                        @Override
                        public void onSuccess(ResultBean<Object> result) {
                            if (HttpResultHandler.handler(ShouRuActivity.this.getContext(), result)) {
                                MyToastUtils.showSuccessToast(result.getMsg());

                                finish();
                            }
                        }
                    });

                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a time-based file name in the camera directory and creates that directory if it is
     * missing. It then starts the camera with request code 4. The file URI to read back later is
     * kept in the CameraImageBean singleton, because the result intent is not used for the camera
     * path.
     */
    private void takePhoto() {
        String currentPhotoName = getPhotoName();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File tempFile = new File(UcropUtils.CAMERA_PHOTO_DIR, currentPhotoName);
        if (!new File(UcropUtils.CAMERA_PHOTO_DIR).exists()) {
            new File(UcropUtils.CAMERA_PHOTO_DIR).mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempFile.getPath());
            Logger.i(MessageFormat.format("----tempFile.getPath():{0}", tempFile.getPath()));
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            File realFile = UcropUtils.getFileByPath(UcropUtils.getRealFilePath(this, uri));
            Uri realUri = Uri.fromFile(realFile);
            CameraImageBean.getInstance().setPath(realUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri fileUri = Uri.fromFile(tempFile);
            CameraImageBean.getInstance().setPath(fileUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        }
        startActivityForResult(intent, 4);
    }

    private String getPhotoName() {
        return UcropUtils.getFileNameByTime("IMG", "jpg");
    }

    /**
     * 选择图片
     */
    private void pickPhoto() {
        // Opens a chooser for any openable image with request code 5; the picked URI arrives in
        // the result intent's data.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择获取图片的方式"), 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled camera or picker, are ignored.
        if (resultCode == RESULT_OK) {
            Uri resultUri;
            switch (requestCode) {
                case 4:

                    //拍照后的回调
                    resultUri = CameraImageBean.getInstance().getPath();
                    compressPic(resultUri);
                    break;
                case 5:
                    //相册选择的回调
                    if (data != null) {
                        // The content URI is turned into a file path before compressing. Luban
                        // leaves files under 100 KB uncompressed and writes its output into the
                        // app's private files directory.
                        final Uri pickPath = data.getData();
                        String filePath = FileUtil.getFilePathByUri(this, pickPath);
                        try {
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
     * 压缩图片后上传
     */
    private void compressPic(@Nullable Uri resultUri) {

        try {
            Bitmap bitmap = ImageUtils.compressByQuality(MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri), 20);

            File file = new File(resultUri.getPath());
            // try-with-resources closes the stream even if compress or flush fails.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);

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
            MyToastUtils.showWarnToast("图片选择失败");
        }

    }

    /**
     * This callback is built without a loading dialog, so the upload runs with no progress shown.
     * On success it sets imageUrl, which unlocks submit, and shows the uploaded image in place of
     * the tapped one.
     */
    private void uploadImage(File file) {

        KpRequest.uploadImage(file, new ResultCallBack<ResultBean<ImageResultBean>>() {
            @Override
            public void onSuccess(ResultBean<ImageResultBean> result) {

                if (HttpResultHandler.handler(ShouRuActivity.this.getContext(), result)) {
                    ImageResultBean imageResultBean = result.getData();

                    //上传成功
                    imageUrl = imageResultBean.getImage_url();
                    MyImageUtils.setBigImage(ivImage, "" + imageResultBean.getImage_url());

                }
            }
        });
    }
}
