/*
 * Runs an education-certification screen. The certification record comes from the launching
 * intent, and its status decides the layout. Status "0" or "1" shows the stored image, hides the
 * submit button and ignores taps on the image. Any other status lets the user tap the image to
 * take a photo (request code 4) or pick one from the gallery (request code 5). onActivityResult
 * compresses the chosen image and passes it to uploadImage, which stores the returned URL in
 * imageUrl and displays it. Submit sends imageUrl and closes the screen once the server accepts
 * it. The camera output Uri is carried from takePhoto to onActivityResult through the
 * CameraImageBean singleton.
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
 * Describe:学历认证页面
 */
@Route(path = "/project/xueli")
public class XueLiRzActivity extends BaseActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.ivShenZ)
    ImageView ivShenZ;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Stays empty until uploadImage succeeds, and only uploadImage assigns it, so an empty value
     * means no image has been uploaded yet. A second upload overwrites the first.
     */
    private String imageUrl = "";
    /**
     * Set once in init from the "cerify_info" extra and read again on every image tap, so its
     * status decides whether the image can be replaced.
     */
    private CerBean cerBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xueli_rz;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("学历认证");
        // The extra is required: the next line calls a method on cerBean, so a missing extra
        // throws before the screen is set up.
        cerBean = getIntent().getParcelableExtra("cerify_info");
        // Both known statuses show the stored image and hide submit, and only "0" also shows
        // ivShenZ. Any other status, null included, keeps the layout defaults so the user can
        // upload. The +"" turns a null image value into the text "null" instead of passing null.
        if ("0".equals(cerBean.getCer_status())) {
            ivShenZ.setVisibility(View.VISIBLE);
            MyImageUtils.setBigImage(ivImage,cerBean.getCer_img()+"");
            tvSubmit.setVisibility(View.GONE);
        }else if("1".equals(cerBean.getCer_status())){
            ivShenZ.setVisibility(View.GONE);
            MyImageUtils.setBigImage(ivImage,cerBean.getCer_img()+"");
            tvSubmit.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tvSubmit, R.id.ivImage})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // Blocks submitting before an upload has filled imageUrl; the user only sees a
                // warning.
                if (TextUtils.isEmpty(imageUrl)){
                    MyToastUtils.showWarnToast("请上传图片");
                    return;
                }
                CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
                // The first argument is the fixed value "3", and the dialog goes to the callback
                // together with the context.
                KpRequest.cerifySave("3",imageUrl, new ResultCallBack<ResultBean<Object>>(
                        getContext(),commonLoadingDialog
                ) {
                    @Override
                    public void onSuccess(ResultBean<Object> result) {
                        // Only a result that HttpResultHandler.handler accepts shows the server
                        // message and closes the screen.
                        if (HttpResultHandler.handler(XueLiRzActivity.this.getContext(),result)){
                            MyToastUtils.showSuccessToast(result.getMsg());
                            finish();
                        }
                    }
                });
                break;
            case R.id.ivImage:
                // Matches init: for status "0" or "1" a tap on the image does nothing, so an
                // existing certificate cannot be replaced from here.
                if ("0".equals(cerBean.getCer_status()) || "1".equals(cerBean.getCer_status())) {
                }else {
                    BottomListDialog bottomListDialog = new BottomListDialog(getContext());
                    // The order of these texts fixes the indexes used below: 0 is camera, 1 is
                    // gallery.
                    bottomListDialog.setBottomText("拍照", "从相册选取");
                    bottomListDialog.show();
                    bottomListDialog.setBottomClickInterface(new BottomListDialog.BottomClickInterface() {
                        @Override
                        public void onItemClick(int index) {
                            switch (index) {
                                case 0:
                                    // From API 23 (M) dangerous permissions are granted at run
                                    // time, so the action runs only in onGranted. Below that they
                                    // are granted at install and the action runs directly. The
                                    // camera path asks for camera plus storage, the gallery path
                                    // for storage only.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestRuntimePermission(new String[]{Manifest.permission.CAMERA, Manifest.permission
                                                .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new BasePermissionActivity.PermissionListener() {
                                            @Override
                                            public void onGranted() {
                                                takePhoto();
                                            }

                                            @Override
                                            public void onDenied(List<String> deniedPermissions) {
                                                // A denial only shows a toast, and no photo request
                                                // is started.
                                                MyToastUtils.showInfoToast("请开启文件存储权限！！！");
                                            }
                                        });
                                    } else {
                                        takePhoto();
                                    }
                                    break;
                                case 1:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestRuntimePermission(new String[]{Manifest.permission
                                                .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new
                                                BasePermissionActivity.PermissionListener() {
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
        }
    }

    /**
     * 调用相机拍照
     */
    private void takePhoto() {
        String currentPhotoName = getPhotoName();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 跳转到 ACTION_IMAGE_CAPTURE
        File tempFile = new File(UcropUtils.CAMERA_PHOTO_DIR, currentPhotoName);
        // The directory must exist before the camera app writes the photo into it.
        if (!new File(UcropUtils.CAMERA_PHOTO_DIR).exists()) {
            new File(UcropUtils.CAMERA_PHOTO_DIR).mkdirs();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上使用此方法
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempFile.getPath());
            Logger.i(MessageFormat.format("----tempFile.getPath():{0}", tempFile.getPath()));
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // The content Uri is resolved back to its real file, so the saved Uri names a path
            // that compressPic can open as a File.
            File realFile = UcropUtils.getFileByPath(UcropUtils.getRealFilePath(this, uri));
            Uri realUri = Uri.fromFile(realFile);
            CameraImageBean.getInstance().setPath(realUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {//7.0以下使用这种方法
            Uri uri = Uri.fromFile(tempFile);
            CameraImageBean.getInstance().setPath(uri);
//设置系统相机拍摄照片完成后图片文件的存放地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // Request code 4 is handled by the camera branch in onActivityResult.
        startActivityForResult(intent, 4);
    }

    /**
     * 使用当前系统时间作为上传图片的名称
     */
    private String getPhotoName() {
        // The name is built from the prefix "IMG", the current time and the extension "jpg", which
        // keeps each photo from overwriting an earlier one.
        return UcropUtils.getFileNameByTime("IMG", "jpg");
    }

    /**
     * 选择图片
     */
    private void pickPhoto() {
        Intent intent = new Intent();
// 如果限制上传到服务器的图片类型时可以直接写如：image//.jpeg 、 image//.png等的类型 也可以直接不写
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 5 is handled by the gallery branch in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "选择获取图片的方式"), 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped completely; super.onActivityResult is reached
        // only for RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    if (data != null) {
                        Uri uri = data.getData();
                        // Luban loads a File, so the returned content Uri is first turned into a
                        // file path.
                        String filePathByUri = FileUtil.getFilePathByUri(this, uri);
                        try {
                            // ignoreBy(100) leaves images under 100 KB as they are. The output
                            // goes to the app's internal files directory, and onSuccess passes
                            // that file on to uploadImage.
                            Luban.with(this)
                                    .load(new File(filePathByUri))               //传人要压缩的图片
                                    .ignoreBy(100)                      //忽略不压缩图片的大小
                                    .setTargetDir(getFilesDir().getAbsolutePath())  //设置压缩后文件存储位置
                                    .setCompressListener(new OnCompressListener() { //设置回调
                                        @Override
                                        public void onStart() {  // TODO 压缩开始前调用，可以在方法内启动 loading UI
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            uploadImage(file);
                                        }

                                        //压缩失败回调，返回压缩失败的原因
                                        @Override
                                        public void onError(Throwable e) {
                                            MyToastUtils.showWarnToast("图片选择失败");
                                        }
                                    }).launch();    //启动压缩
                        } catch (Exception e) {
                            MyToastUtils.showWarnToast("图片选择失败");
                        }
                    }
                    break;
                case 4:
                    // With EXTRA_OUTPUT set, the camera result need not carry the image in data,
                    // so the Uri saved by takePhoto is used.
                    Uri resultUri = CameraImageBean.getInstance().getPath();
                    compressPic(resultUri);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 图片压缩
     */
    private void compressPic(@Nullable Uri uri) {
        try {
            // Three passes shrink the photo. First the full bitmap is decoded and
            // quality-compressed to 20. Then it is written back over the original file as JPEG at
            // quality 20. Last, Luban compresses that file again.
            Bitmap bitmap = ImageUtils.compressByQuality(MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri), 20);
            File file = new File(uri.getPath());
            // try-with-resources closes the stream even if the write fails, before Luban reads the
            // file.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
                bos.flush();
            }
            Luban.with(this)
                    .load(file)               //传人要压缩的图片
                    .ignoreBy(100)                      //忽略不压缩图片的大小
                    .setTargetDir(getFilesDir().getAbsolutePath())  //设置压缩后文件存储位置
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {  // TODO 压缩开始前调用，可以在方法内启动 loading UI
                        }

                        @Override
                        public void onSuccess(File file) {
                            uploadImage(file);
                        }

                        //压缩失败回调，返回压缩失败的原因
                        @Override
                        public void onError(Throwable e) {
                            MyToastUtils.showWarnToast("图片选择失败");
                        }
                    }).launch();    //启动压缩
        } catch (IOException e) {
            MyToastUtils.showWarnToast("图片选择失败");
        }
    }

    /**
     * Sends the compressed file. Only a result accepted by HttpResultHandler.handler sets
     * imageUrl, which lets submit through, and shows the uploaded image. The +"" turns a null URL
     * into the text "null" for display.
     */
    private void uploadImage(File file) {
        KpRequest.uploadImage(file, new ResultCallBack<ResultBean<ImageResultBean>>() {
            @Override
            public void onSuccess(ResultBean<ImageResultBean> result) {
                if (HttpResultHandler.handler(XueLiRzActivity.this.getContext(),result)){
                    ImageResultBean data = result.getData();
                    imageUrl = data.getImage_url();
                    MyImageUtils.setBigImage(ivImage,data.getImage_url()+"");
                }
            }
        });
    }
}
