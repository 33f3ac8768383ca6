/*
 * Shows the user's profile screen. It fetches the user's info from the server into userBean and
 * fills the header views, and it hosts two child fragments in a ViewPager. It also lets the user
 * replace the avatar: a tap on ivHead leads through a storage-permission check to the system image
 * picker, then to a square UCrop crop. The crop result reaches compressPic(Uri) through the
 * ON_CROP callback registered in init, which shrinks the image and uploads it. userBean is shared
 * by the header refresh, the share dialog and the upload callbacks, and it stays null until a
 * fetch succeeds.
 */
package com.cyrirex.makefriends.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.adapter.MyPagerAdapter;
import com.cyrirex.makefriends.base.BaseFragment;
import com.cyrirex.makefriends.entity.ImageResultBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.event.EditPersonalEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.cyrirex.makefriends.view.dialog.ShareDialog;
import com.cyrirex.makefriends.view.dialog.UploadHeadDialog;
import com.me.commlib.base.BasePermissionActivity;
import com.me.commlib.utils.ImageUtils;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.camera.CameraImageBean;
import com.me.commlib.view.camera.UcropUtils;
import com.me.commlib.view.camera.callback.CallbackManager;
import com.me.commlib.view.camera.callback.CallbackType;
import com.me.commlib.view.camera.callback.IGlobalCallback;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MineFragment extends BaseFragment {


    @BindView(R.id.ivHead)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLxr)
    TextView tvLxr;
    @BindView(R.id.ivZuanshi)
    ImageView ivZuanshi;
    @BindView(R.id.tvVipService)
    TextView tvVipService;
    @BindView(R.id.tvKpId)
    TextView tvKpId;
    @BindView(R.id.tvRenzCount)
    TextView tvRenzCount;
    @BindView(R.id.tvDontNumber)
    TextView tvDontNumber;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Page order follows insertion order in init: page 0 is UserFragment and page 1 is
     * MyDongTFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Replaced on each successful fetch, and patched in place with the new avatar URL after an
     * upload.
     */
    private UserBean userBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // EventBus throws if the same object registers twice, so init must run once per instance,
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        getMineInfo();
        // The callback is stored globally under ON_CROP, and onActivityResult fetches it by the
        // same key once UCrop returns. Registering it before any crop can start is what lets the
        // cropped image reach compressPic.
        CallbackManager.getInstance().addCallback(CallbackType.ON_CROP, new IGlobalCallback<Uri>() {
            @Override
            public void executeCallback(@Nullable Uri imageUri) {
                compressPic(imageUri);
            }
        });
        fragments.add(new UserFragment());
        fragments.add(new MyDongTFragment());

        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, and any edit event re-fetches the whole header rather than
     * applying the event's contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditPersonalEvent event) {
        getMineInfo();
    }

    @OnClick({R.id.ivHead, R.id.ivShare, R.id.llRenz, R.id.tvDontNumber})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHead:
                UploadHeadDialog uploadHeadDialog = new UploadHeadDialog(getContext());
                uploadHeadDialog.show();
                uploadHeadDialog.setUploadHeadInterface(new UploadHeadDialog.UploadHeadInterface() {
                    @Override
                    public void uploadHead() {
                        // Runtime storage permissions exist only from API 23 on; older devices
                        // grant them at install, so the picker opens directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new BasePermissionActivity.PermissionListener() {
                                @Override
                                public void onGranted() {
                                    pickPhoto();
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions) {
                                    // On denial the flow simply ends with a toast; the picker is
                                    // not opened.
                                    MyToastUtils.showInfoToast("请开启文件存储权限！！！");
                                }
                            });
                        } else {
                            pickPhoto();
                        }
                    }
                });
                break;
            case R.id.llRenz:
                // ARouter resolves this path string to a registered screen.
                ARouter.getInstance().build("/project/mine_renzhen").navigation();
                break;
            case R.id.ivShare:
                // user info may not have loaded yet
                if (userBean == null) {
                    break;
                }
                ShareDialog shareDialog = new ShareDialog(getContext());
                // The avatar is prefixed with an empty string, so a null avatar is passed as the
                // text "null" rather than as null.
                shareDialog.setShareContent("我在靠谱相亲APP真诚寻找相亲对象，快看看我的资料吧", "注册首年（365天）无限制、免费使用所有相亲高级功能", "http://app.share.example/apiNew/userDetail?id=" + userBean.getUser_id(), "" + userBean.getAvatar());
                shareDialog.show();
                break;
        }
    }

    private void getMineInfo() {
        // The UI is updated only when HttpResultHandler.handler accepts the result; otherwise
        // userBean keeps its previous value.
        KpRequest.getUserInfo("1", "", "", new ResultCallBack<ResultBean<UserBean>>() {
            @Override
            public void onSuccess(ResultBean<UserBean> result) {
                if (HttpResultHandler.handler(MineFragment.this.getContext(), result)) {
                    userBean = result.getData();
                    if (userBean != null) {
                        tvDontNumber.setText(userBean.getNews_counts());
                        // Worked example: a cer_counts of 3 shows "3/7", with 7 as a fixed
                        // denominator.
                        tvRenzCount.setText("" + userBean.getCer_counts() + "/7");
                        if (!TextUtils.isEmpty(userBean.getSex())) {
                            ivSex.setVisibility(View.VISIBLE);
                            // Only an exact match on this value selects the first icon; any other
                            // non-empty value gets the second.
                            if ("女".equals(userBean.getSex())) {
                                ivSex.setImageResource(R.mipmap.icon_sex_nv_wihite);
                            } else {
                                ivSex.setImageResource(R.mipmap.icon_sex_nan_white);
                            }
                        } else {
                            ivSex.setVisibility(View.GONE);
                        }
                        // As with sharing, a null avatar becomes the string "null" before it
                        // reaches setHeadImage.
                        MyImageUtils.setHeadImage(ivHead, "" + userBean.getAvatar());
                        tvName.setText(FriendsUtil.getName(userBean.getReal_name()));
                        tvKpId.setText("靠谱ID：" + userBean.getCode());
                        tvLxr.setText(userBean.getCertify_type_name());
                        String grade = userBean.getGrade();
                        // Only grade "3" shows the diamond icon and hides the text. Any other
                        // grade, including null, shows tvVipService instead.
                        if ("3".equals(grade)) {
                            tvVipService.setVisibility(View.GONE);
                            ivZuanshi.setVisibility(View.VISIBLE);
                        } else {
                            tvVipService.setVisibility(View.VISIBLE);
                            ivZuanshi.setVisibility(View.GONE);
                            tvVipService.setText("钻石会员");
                        }
                    }
                }
            }
        });

    }

    private void saveHeadPhoto(String headImage) {
    }


    /**
     * Builds a timestamped file in the camera directory and starts the camera with request code 4,
     * recording the expected output Uri in CameraImageBean.
     */
    private void takePhoto() {
        String currentPhotoName = getPhotoName();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定照片保存路径
        File tempFile = new File(UcropUtils.CAMERA_PHOTO_DIR, currentPhotoName);
        // Creates the directory first so the camera app has somewhere to write the file.
        if (!new File(UcropUtils.CAMERA_PHOTO_DIR).exists()) {
            new File(UcropUtils.CAMERA_PHOTO_DIR).mkdirs();
        }
        // From API 24 on, passing a file Uri to another app throws, so a MediaStore row pointing
        // at the file path is inserted and its content Uri is sent. CameraImageBean still gets the
        // resolved file Uri for later reading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempFile.getPath());
            Logger.i(MessageFormat.format("----tempFile.getPath():{0}", tempFile.getPath()));
            Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            File realFile = UcropUtils.getFileByPath(UcropUtils.getRealFilePath(getContext(), uri));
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

    /**
     * 获取 Photo名称
     */
    private String getPhotoName() {
        // The name is built from the prefix IMG, a time-based part and the jpg extension.
        return UcropUtils.getFileNameByTime("IMG", "jpg");
    }

    /**
     * 选照片
     */
    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*"); // 开启Pictures画面Type设定为image
        intent.setAction(Intent.ACTION_GET_CONTENT); //使用Intent.ACTION_GET_CONTENT这个Action
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 5 is what onActivityResult matches to start cropping.
        startActivityForResult(Intent.createChooser(intent, "选择获取图片的方式"), 5); //取得相片后返回到本画面
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled pick or crop does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5:
                    if (data != null) {
                        Uri pickPath = data.getData();
                        String pickCropPath = UcropUtils.createCropFile().getPath();
                        // withAspectRatio(1, 1) forces a square crop. Starting it with this
                        // fragment routes the result back here under UCrop.REQUEST_CROP.
                        UCrop.of(pickPath, Uri.parse(pickCropPath)).withAspectRatio(1, 1).start(getContext(), this);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // UCrop.getOutput reads the output Uri back from the result intent; that is
                    // the crop file chosen in case 5.
                    Uri result = UCrop.getOutput(data);
                    IGlobalCallback<Uri> callback = CallbackManager
                            .getInstance()
                            .getCallback(CallbackType.ON_CROP);
                    // The lookup can return null if no ON_CROP callback is registered, in which
                    // case the crop result is dropped.
                    if (callback != null) {
                        callback.executeCallback(result);
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Luban leaves files under 100 KB uncompressed (ignoreBy is in kilobytes) and writes its
     * output into the app's internal files directory. The output is then uploaded as the new
     * avatar.
     */
    private void compressPic(@Nullable String filePath) {
        Luban.with(getContext())
                .load(new File(filePath))
                .ignoreBy(100)
                .setTargetDir(getContext().getFilesDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        KpRequest.uploadHeadImage(file, new ResultCallBack<ResultBean<ImageResultBean>>() {
                            @Override
                            public void onSuccess(ResultBean<ImageResultBean> result) {
                                if (HttpResultHandler.handler(MineFragment.this.getContext(), result)) {
                                    MyToastUtils.showSuccessToast(result.getMsg());
                                    ImageResultBean imageResultBean = result.getData();
                                    // Shows the server's stored URL rather than the local file, so
                                    // the header matches what other users will see.
                                    MyImageUtils.setHeadImage(ivHead, "" + imageResultBean.getImage_url());
                                    // Keeps the cached user, once loaded, in step with the new
                                    // avatar, so the share link and editPersonalData use the
                                    // uploaded image URL.
                                    if (userBean != null) {
                                        userBean.setAvatar(imageResultBean.getImage_url());
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure only shows a toast; nothing is uploaded.
                        MyToastUtils.showWarnToast("图片选择失败");
                    }
                }).launch();
    }

    private void compressPic(@Nullable Uri imageUri) {
        try {
            // The crop output is decoded and re-encoded as JPEG at quality 20, overwriting the
            // file at imageUri.getPath(). This works only for a file-scheme Uri, which the crop target
            // built from a file path gives.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), imageUri);
            // The image is quality-compressed once here and again in the JPEG write below, both at
            // quality 20.
            bitmap = ImageUtils.compressByQuality(bitmap, 20);
            File file = new File(imageUri.getPath());
            // try-with-resources closes the stream even when writing fails, and the IOException
            // then reaches the outer catch.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
                bos.flush();
            }

            // A second pass runs through Luban with the same settings as compressPic(String), so
            // the upload path is the same for both.
            Luban.with(getContext())
                    .load(file)
                    .ignoreBy(100)
                    .setTargetDir(getContext().getFilesDir().getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            KpRequest.uploadHeadImage(file, new ResultCallBack<ResultBean<ImageResultBean>>() {
                                @Override
                                public void onSuccess(ResultBean<ImageResultBean> result) {
                                    if (HttpResultHandler.handler(MineFragment.this.getContext(), result)) {
                                        MyToastUtils.showSuccessToast(result.getMsg());
                                        ImageResultBean imageResultBean = result.getData();
                                        MyImageUtils.setHeadImage(ivHead, "" + imageResultBean.getImage_url());
                                        if (userBean != null) {
                                            userBean.setAvatar(imageResultBean.getImage_url());
                                        }
                                    }
                                }
                            });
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
     * Sends the whole cached userBean to the server, so it depends on a prior successful fetch
     * having filled userBean. The loading dialog is handed to the callback's constructor.
     */
    private void editPersonalData() {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.editPersonalData(userBean, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(MineFragment.this.getContext(), result)) {
                    MyToastUtils.showSuccessToast(result.getMsg());
                    // Redraws the avatar from userBean, which after an upload already holds the
                    // new image URL.
                    MyImageUtils.setHeadImage(ivHead, "" + userBean.getAvatar());
                }
            }
        });
    }


}
