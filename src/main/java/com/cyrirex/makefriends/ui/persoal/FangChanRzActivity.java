/*
 * Shows the image of the CerBean passed in the "cerify_info" extra and, unless its status is "0"
 * or "1", lets the user replace it with a camera shot or gallery pick and submit it with type code
 * "4". Tapping ivImage opens a two-item bottom dialog that checks runtime permissions and starts
 * the camera with request 0x04 or a gallery chooser with request 0x05. The camera's target path is
 * kept in the CameraImageBean singleton between takePhoto and onActivityResult. Both result paths
 * compress the image with Luban and call uploadImage, whose returned URL in imageUrl is what
 * tvSubmit sends.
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
 * 房产认证
 */

@Route(path = "/project/fangchan")
public class FangChanRzActivity extends BaseActivity {

    /**
     * Shows the saved or newly uploaded image and opens the photo source dialog when tapped.
     */
    @BindView(R.id.ivImage)
    ImageView ivImage;
    /**
     * Visible for status "0", hidden for "1", and otherwise left as the layout defines it.
     */
    @BindView(R.id.ivShenZ)
    ImageView ivShenZ;
    /**
     * Hidden for statuses "0" and "1", which leaves no way to submit for those records.
     */
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Set only by a successful upload; the empty initial value makes submit show a warning instead
     * of sending.
     */
    private String imageUrl = "";
    /**
     * Must be present in the intent, since init reads its status straight away; onClick reads it
     * again on every image tap.
     */
    private CerBean cerBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fangchan_rz;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("房产认证");

        cerBean = getIntent().getParcelableExtra("cerify_info");
        // Both known statuses display the saved image and hide submit; a status such as "2" or
        // null matches neither branch and keeps the editable layout.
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
                // Statuses "0" and "1" make the image read-only, so the empty branch ignores the
                // tap.
                if ("0".equals(cerBean.getCer_status()) || "1".equals(cerBean.getCer_status())) {
                } else {
                    BottomListDialog bottomListDialog = new BottomListDialog(getContext());
                    // Position 0 in the click callback maps to the first label (camera) and
                    // position 1 to the second (gallery).
                    bottomListDialog.setBottomText("拍照", "从相册选取");
                    bottomListDialog.show();
                    bottomListDialog.setBottomClickInterface(new BottomListDialog.BottomClickInterface() {
                        @Override
                        public void onItemClick(int position) {
                            switch (position) {
                                case 0:
                                    // On Android 6.0 and later, camera and storage permissions are
                                    // requested first and takePhoto runs only if they are granted;
                                    // a denial shows a toast. Earlier versions call takePhoto
                                    // directly.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0之后动态权限申请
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
                                    // The gallery needs only storage permissions, so CAMERA is not
                                    // requested here.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0之后动态权限申请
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
                }
                break;
            case R.id.tvSubmit:
                // Stops the submit until uploadImage has filled imageUrl.
                if (TextUtils.isEmpty(imageUrl)) {
                    MyToastUtils.showWarnToast("请上传图片");
                } else {
                    CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
                    // Sends type code "4" with the uploaded URL and finishes the activity only
                    // when HttpResultHandler reports success, so a failed submit keeps the screen
                    // open for another try.
                    KpRequest.cerifySave("4", imageUrl, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
                        @Override
                        public void onSuccess(ResultBean<Object> result) {
                            if (HttpResultHandler.handler(getContext(), result)) {
                                MyToastUtils.showSuccessToast(result.getMsg());
                                finish();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Prepares the camera output file under UcropUtils.CAMERA_PHOTO_DIR, saves its URI in the
     * CameraImageBean singleton, and starts the capture with request code 0x04 (4).
     * onActivityResult takes the path from that singleton, so it must be set before the camera
     * starts.
     */
    private void takePhoto() {
        String currentPhotoName = getPhotoName();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File tempFile = new File(UcropUtils.CAMERA_PHOTO_DIR,
                currentPhotoName);
        // 判断文件目录是否已存在，若不存在，则新建
        if (!new File(UcropUtils.CAMERA_PHOTO_DIR).exists()) {
            new File(UcropUtils.CAMERA_PHOTO_DIR).mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempFile.getPath());
            Logger.i(MessageFormat.format("----tempFile.getPath():{0}", tempFile.getPath()));
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // The stored URI is rebuilt as a file URI from the real path behind the content URI,
            // because compressPic treats its getPath result as a file it can overwrite.
            File realFile = UcropUtils.getFileByPath(UcropUtils.getRealFilePath(this, uri));
            Uri realUri = Uri.fromFile(realFile);
            CameraImageBean.getInstance().setPath(realUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            // Before 7.0 the same file URI goes both to the singleton and to the camera.
            Uri imageUri = Uri.fromFile(tempFile);

            CameraImageBean.getInstance().setPath(imageUri);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }

        startActivityForResult(intent, 0x04);
    }


    private String getPhotoName() {
        // The "IMG" prefix and "jpg" extension are passed to UcropUtils.getFileNameByTime to name
        // the camera output file.
        return UcropUtils.getFileNameByTime("IMG", "jpg");
    }

    // 从相册选择
    private void pickPhoto() {
        // 调用相册选择图片
        Intent intent = new Intent();
        // Asks for any openable image through a chooser; the pick returns under request code 0x05
        // (5).
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT); // 该方法只能选择所有图片类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择获取图片的方式"),
                0x05);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely, including the call to
        // super.onActivityResult.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x04:
                    // The camera result carries no path of its own here, so the URI saved by
                    // takePhoto is used.
                    Uri resultUri = CameraImageBean.getInstance().getPath();
                    compressPic(resultUri);
                    break;
                case 0x05:
                    // A missing result intent ends the gallery path without feedback.
                    if (null != data) {
                        // 返回的图片的路径Uri
                        Uri pathUri = data.getData();
                        // The content URI is resolved to a file path; if that yields null, new
                        // File throws NullPointerException and the catch shows the failure toast.
                        String path = FileUtil.getFilePathByUri(this,
                                pathUri);
                        try {
                            // Images below 100 KB are passed through unchanged, larger ones are
                            // compressed into the app's files directory, and the resulting file
                            // goes to uploadImage.
                            Luban.with(this)
                                    .load(new File(path))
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
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 压缩图片
     *
     * @param imageUri 图片uri
     */
    private void compressPic(@Nullable Uri imageUri) {
        // Decodes the camera image, overwrites the same file with a quality-20 JPEG of a bitmap
        // already reduced by compressByQuality, and then hands that file to Luban. Decoding or
        // write errors surface as IOException and show the failure toast.
        Bitmap compressBitmap;
        try {
            File file;
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            compressBitmap = ImageUtils.compressByQuality(bitmap, 20);
            // getPath is treated as a filesystem path, which holds because takePhoto always stores
            // a file URI.
            file = new File(imageUri.getPath());
            // The stream is closed by try-with-resources even on failure, and the flush finishes
            // the write before Luban starts on the same file.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream((file)))) {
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
            MyToastUtils.showWarnToast("图片选择失败");
        }

    }

    /**
     * On an accepted response, stores the returned image URL for submit and shows it in ivImage. A
     * rejected response changes nothing, so an earlier URL, if any, stays in place.
     */
    private void uploadImage(File file) {
        KpRequest.uploadImage(file, new ResultCallBack<ResultBean<ImageResultBean>>() {
            @Override
            public void onSuccess(ResultBean<ImageResultBean> result) {
                if (HttpResultHandler.handler(getContext(),result)){
                    ImageResultBean imageResultBean = result.getData();
                    imageUrl = imageResultBean.getImage_url();
                    MyImageUtils.setBigImage(ivImage, "" + imageResultBean.getImage_url());
                }
            }
        });
    }

}
