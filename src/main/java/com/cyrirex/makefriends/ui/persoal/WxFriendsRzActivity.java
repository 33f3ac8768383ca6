/*
 * Runs the friend-circle verification screen. `init` reads the verification record from the
 * launching intent and shows any stored image. For records with status "0" or "1", it hides the
 * submit button and disables image replacement. For other statuses, tapping the image captures or
 * picks a photo. The result arrives in `onActivityResult` under request code 4 or 5, is compressed
 * with Luban and uploaded by `uploadImage`, which fills `imageUrl`. Submit sends that URL to
 * `cerifySave` with "2", so a successful upload must come before submit. An advertisement banner
 * is loaded separately when the screen starts.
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.Adbean;
import com.cyrirex.makefriends.entity.CerBean;
import com.cyrirex.makefriends.entity.ImageResultBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.ui.MainActivity;
import com.cyrirex.makefriends.utils.AdBeanImageLoader;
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
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 描述：微信好友认证
 */
@Route(path = "/project/wx_friends_rz")
public class WxFriendsRzActivity extends BaseActivity {
    @BindView(R.id.banner_view)
    Banner bannerView;

    @BindView(R.id.ivImage)
    ImageView ivImage;

    @BindView(R.id.ivShenZ)
    ImageView ivShenZ;

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Stays empty until `uploadImage` receives a handled-success response, and submit refuses to
     * send while it is empty.
     */
    private String imageUrl = "";
    /**
     * Read in `init` and dereferenced there and in `onClick` without a null check, so the
     * launching intent must carry a "cerify_info" parcelable.
     */
    private CerBean cerBean;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("朋友圈认证");
        // Started before the intent is read; the banner fills in asynchronously whenever the ads
        // response arrives.
        getPhotoAdsImage();
        cerBean = getIntent().getParcelableExtra("cerify_info");
        // Status "0" shows the `ivShenZ` overlay and the stored image. Status "1" shows the image
        // without the overlay. Both hide submit, while any other value keeps the layout defaults
        // so the user can upload.
        if("0".equals(cerBean.getCer_status())){
            ivShenZ.setVisibility(View.VISIBLE);
            // Concatenating with "" passes the text "null" rather than a null reference when no
            // image is stored.
            MyImageUtils.setBigImage(ivImage, "" + cerBean.getCer_img());
            tvSubmit.setVisibility(View.GONE);
        }else if("1".equals(cerBean.getCer_status())){
            ivShenZ.setVisibility(View.GONE);
            MyImageUtils.setBigImage(ivImage, "" + cerBean.getCer_img());
            tvSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        //引入布局
        return R.layout.activity_wx_friends;
    }

    @OnClick({R.id.tvSubmit,R.id.ivImage})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivImage:
                // Matches the `init` branches: a record with status "0" or "1" cannot have its
                // image replaced, so the tap is ignored.
                if("0".equals(cerBean.getCer_status())||"1".equals(cerBean.getCer_status())){

                }else{
                    BottomListDialog bottomListDialog = new BottomListDialog(getContext());
                    bottomListDialog.setBottomText("拍照", "从相册选取");
                    bottomListDialog.show();
                    bottomListDialog.setBottomClickInterface(new BottomListDialog.BottomClickInterface() {
                        @Override
                        public void onItemClick(int index) {
                            switch (index) {
                                case 0:
                                    // From Android 6.0 these permissions must be granted at
                                    // runtime, so the camera opens only from `onGranted`. Earlier
                                    // versions grant them at install time and open the camera
                                    // directly.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestRuntimePermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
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
                                    // Gallery selection asks only for the storage permissions,
                                    // because no camera is used.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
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
                }
                break;
            case R.id.tvSubmit:
                // `imageUrl` is set only by a successful upload, so this blocks submitting before
                // any image exists.
                if (TextUtils.isEmpty(imageUrl)) {
                    MyToastUtils.showWarnToast("请上传图片");
                    return;
                }
                CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
                // The loading dialog is handed to the callback. If `HttpResultHandler` accepts the
                // response, the server message is toasted and the screen closes.
                KpRequest.cerifySave("2", imageUrl, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
                    @Override
                    public void onSuccess(ResultBean<Object> resultBean) {
                        if (HttpResultHandler.handler(WxFriendsRzActivity.this.getContext(), resultBean)) {
                            MyToastUtils.showSuccessToast(resultBean.getMsg());
                            finish();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The name is generated from the current time with an "IMG" prefix and "jpg" extension, so
        // each capture gets its own file in the camera directory.
        String photoName = getPhotoName();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File tempFile = new File(UcropUtils.CAMERA_PHOTO_DIR, photoName);
        // The camera app cannot write into a directory that does not exist, so it is created
        // first.
        if (!new File(UcropUtils.CAMERA_PHOTO_DIR).exists()) {
            (new File(UcropUtils.CAMERA_PHOTO_DIR)).mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempFile.getPath());
            Logger.i(MessageFormat.format("----tempFile.getPath():{0}", tempFile.getPath()));
            Uri cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            File file = UcropUtils.getFileByPath(UcropUtils.getRealFilePath(this, cameraImageUri));
            Uri imgUri = Uri.fromFile(file);
            CameraImageBean.getInstance().setPath(imgUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        } else {
            Uri cameraImageUri = Uri.fromFile(tempFile);
            CameraImageBean.getInstance().setPath(cameraImageUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        }
        // Request code 4 routes the result to the camera branch of `onActivityResult`.
        startActivityForResult(intent, 4);
    }

    private String getPhotoName() {
        return UcropUtils.getFileNameByTime("IMG", "jpg");
    }

    /**
     * 从相册中选择图片
     */
    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");   //设置类型，可根据文件存储的类型来定义
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 5 routes the chosen image to the gallery branch of `onActivityResult`.
        Intent wrapperIntent = Intent.createChooser(intent, "选择获取图片的方式");
        startActivityForResult(wrapperIntent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip all handling, including the superclass call below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    // The camera was given `EXTRA_OUTPUT`, so the image is read from the location
                    // stored in `takePhoto` rather than from `data`.
                    Uri imagUri = CameraImageBean.getInstance().getPath();
                    compressPic(imagUri);
                    break;
                case 5:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        // Luban loads from a `File`, so the content URI is converted to a
                        // filesystem path first.
                        String pathSmall = FileUtil.getFilePathByUri(WxFriendsRzActivity.this, selectedImage);
                        // If no path can be resolved, `new File(null)` throws a
                        // `NullPointerException`, which this catch turns into the failure toast.
                        try {
                            // Images under the `ignoreBy` threshold of 100 pass through
                            // uncompressed. The output goes to the app's private files directory
                            // and is then uploaded.
                            Luban.with(WxFriendsRzActivity.this)
                                    .load(new File(pathSmall)) // 传人要压缩的图片列表
                                    .ignoreBy(100)  // 忽略不压缩图片的大小
                                    .setTargetDir(getFilesDir().getAbsolutePath())  // 设置压缩后文件存储位置
                                    .setCompressListener(new OnCompressListener() { //设置回调
                                        @Override
                                        public void onStart() {
                                            // 压缩开始前调用，可以在方法内启动 loading UI
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            uploadImage(file);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // 当压缩过程出现问题时调用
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
            // Reached only for `RESULT_OK`, after the request-specific handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 压缩图片
     */
    private void compressPic(@Nullable Uri imageUri) {
        try {
            // Decodes the full camera image and compresses it by quality at level 20 before
            // writing.
            Bitmap compressBitmap = ImageUtils.compressByQuality(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri), 20);
            File imageFile = new File(imageUri.getPath());
            // Overwrites the captured file in place. Try-with-resources closes the stream before
            // Luban reads the file.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile))) {
                compressBitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
                bos.flush();
            }
            // From here the camera image follows the same compression-then-upload path as a
            // gallery pick.
            Luban.with(this)
                    .load(imageFile) // 传人要压缩的图片列表
                    .ignoreBy(100)  // 忽略不压缩图片的大小
                    .setTargetDir(getFilesDir().getAbsolutePath())  // 设置压缩后文件存储位置
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            uploadImage(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            MyToastUtils.showWarnToast("图片选择失败");
                        }
                    }).launch();
        } catch (IOException e) {
            // Failures to decode the bitmap or write the file end here with the same toast the
            // gallery path uses.
            MyToastUtils.showWarnToast("图片选择失败");
        }
    }

    /**
     * Unlike submit, no loading dialog is passed, so the upload runs without a visible progress
     * indicator.
     */
    private void uploadImage(File file) {
        KpRequest.uploadImage(file, new ResultCallBack<ResultBean<ImageResultBean>>() {
            @Override
            public void onSuccess(ResultBean<ImageResultBean> resultBean) {
                if (HttpResultHandler.handler(WxFriendsRzActivity.this.getContext(), resultBean)) {
                    ImageResultBean image = resultBean.getData();
                    // Storing the returned URL is what lets a later tap on submit pass its empty
                    // check.
                    imageUrl = image.getImage_url();
                    MyImageUtils.setBigImage(ivImage, "" + image.getImage_url());
                }
            }
        });
    }


    /**
     * 轮播图
     */
    private void getPhotoAdsImage() {
        // Passes "9", the city name from a static field of `MainActivity`, and "0" as the request
        // arguments. The banner is filled only from a handled-success response.
        KpRequest.getAds("9", MainActivity.cityName, "0", new ResultCallBack<ResultBean<List<Adbean>>>() {
            @Override
            public void onSuccess(ResultBean<List<Adbean>> resultBean) {
                if (HttpResultHandler.handler(WxFriendsRzActivity.this.getContext(), resultBean)) {
                    List<Adbean> adbeans = resultBean.getData();
                    // A null or empty list leaves the banner unconfigured and not auto-playing.
                    if (null != adbeans && adbeans.size() > 0) {
                        // The banner advances every 3000 milliseconds. `start` must run before
                        // `startAutoPlay`.
                        bannerView.setImageLoader(new AdBeanImageLoader())
                                .setImages(adbeans)
                                .setDelayTime(3000)
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // Type "2" opens the web screen with the ad's URL, and
                                        // type "3" opens it with the ad's content string. Any
                                        // other type ignores the click.
                                        String adType = adbeans.get(position).getType();
                                        if ("2".equals(adType)) {
                                            ARouter.getInstance().build("/project/web_content")
                                                    .withString("web_title", "详情")
                                                    .withString("web_url", adbeans.get(position).getUrl())
                                                    .navigation();
                                        } else if ("3".equals(adType)) {
                                            ARouter.getInstance().build("/project/web_content")
                                                    .withString("web_title", "详情")
                                                    .withString("web_content", adbeans.get(position).getContent())
                                                    .navigation();
                                        }
                                    }
                                }).start()
                                .startAutoPlay();
                    }
                }
            }
        });
    }
}
