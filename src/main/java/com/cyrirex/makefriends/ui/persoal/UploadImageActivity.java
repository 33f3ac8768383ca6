/*
 * Manages the user's photo gallery of up to six image URLs, together with a promotional banner.
 * init starts two requests: one loads the saved photos into upImages, the other fills the banner.
 * It then builds the grid adapter over that same list. upImages is the single list the grid shows:
 * picking images uploads them and appends the returned URLs, deleting a cell removes its URL, and
 * each change is pushed to the adapter with setImages. Confirm joins the list into one
 * comma-separated string and saves it, then posts EditPersonalEvent and closes.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.adapter.ImageFbAdapter;
import com.cyrirex.makefriends.adapter.UploadImgAdapter;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.Adbean;
import com.cyrirex.makefriends.entity.ImageResultBean;
import com.cyrirex.makefriends.entity.MyImageBean;
import com.cyrirex.makefriends.entity.PhotoBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.event.EditPersonalEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.ui.ImageListActivity;
import com.cyrirex.makefriends.ui.MainActivity;
import com.cyrirex.makefriends.utils.AdBeanImageLoader;
import com.cyrirex.makefriends.utils.GlideLoader;
import com.lcw.library.imagepicker.ImagePicker;
import com.me.commlib.utils.CommonUtils;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.utils.ScreenUtils;
import com.me.commlib.view.camera.CameraImageBean;
import com.me.commlib.view.camera.UcropUtils;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 图库页面
 */
@Route(path = "/project/upload_image")
public class UploadImageActivity extends BaseActivity {

    /**
     * Request code for the image picker; onActivityResult acts only on this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.banner_view)
    Banner bannerView;

    private UploadImgAdapter adapter;

    private int selectPosition = -1;
    /**
     * Local files built from the picker's paths for the most recent upload; the list is replaced
     * on each pick.
     */
    private List<File> compressFile = new ArrayList<>();

    /**
     * URLs currently shown in the grid; the same list object is given to the adapter and passed to
     * it again after every change.
     */
    private List<String> upImages = new ArrayList<>();

    /**
     * Upper bound on photos; it is passed to the adapter and limits how many more images the
     * picker may return.
     */
    private int maxCount = 6;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_image;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("照片上传");
        // The photo callback calls adapter.setImages, so it depends on adapter being assigned a
        // few lines below before the response arrives.
        getMyPhoto();
        setBanners();
        getPhotoAdsImage();
        adapter = new UploadImgAdapter(this, upImages,maxCount);
        gv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ImageFbAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position -1 opens the picker for images only, limited to the remaining quota,
                // e.g. 6 - 2 existing = 4. Any other position opens the full-screen viewer at that
                // index.
                switch (position) {
                    case -1:
                        ImagePicker.getInstance().setTitle("选择图片").showCamera(true).showImage(true).showVideo(false)
                                .setSingleType(true).setMaxCount(maxCount-upImages.size()).setImageLoader(new GlideLoader())
                                .start(UploadImageActivity.this, UploadImageActivity.REQUEST_CODE_SELECT);
                        break;
                    default:
                        Intent intent = new Intent(UploadImageActivity.this, ImageListActivity.class);
                        // The cast holds because upImages is created as an ArrayList and never
                        // reassigned; overridePendingTransition(0, 0) drops the opening animation.
                        intent.putStringArrayListExtra("iamge_list", (ArrayList<String>) upImages);
                        intent.putExtra("image_position", position);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        break;
                }
            }

            @Override
            public void onItemDeleteClick(int position) {
                // Removes the URL only from the local list; the server's copy changes only when
                // confirm sends the whole list.
                upImages.remove(position);
                adapter.setImages(upImages);
            }
        });
    }

    @OnClick(R.id.tvSure)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                savePhoto();
                break;
        }
    }

    /**
     * Prepares a camera capture into a time-named JPEG under the camera directory, creating the
     * directory first. From Android N on, the camera writes through a MediaStore content URI while
     * the matching file URI is stored in CameraImageBean; earlier versions use one file URI for
     * both. It uses request code 4.
     */
    private void takePhoto() {
        String photoName = getPhotoName();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File tempFile = new File(UcropUtils.CAMERA_PHOTO_DIR, photoName);
        if (!new File(UcropUtils.CAMERA_PHOTO_DIR).exists()) {
            new File(UcropUtils.CAMERA_PHOTO_DIR).mkdirs();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempFile.getPath());
            Logger.i(MessageFormat.format("----tempFile.getPath():{0}", tempFile.getPath()));
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            //已经生成过一个uri，所以要将这个uri转换成真实的file，然后再转换成uri
            File file = UcropUtils.getFileByPath(UcropUtils.getRealFilePath(this, uri));
            Uri realUri = Uri.fromFile(file);
            CameraImageBean.getInstance().setPath(realUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri uri = Uri.fromFile(tempFile);
            CameraImageBean.getInstance().setPath(uri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, 4);
    }

    //获取照片的名字，按时间生成的jpg文件名
    private String getPhotoName() {
        return UcropUtils.getFileNameByTime("IMG", "jpg");
    }

    //选取图片
    private void pickPhoto() {
        // Opens a chooser for any openable image with request code 5.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(Intent.createChooser(intent, "选择获取图片的方式"), 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no paths, uploads nothing.
        if (requestCode == REQUEST_CODE_SELECT && resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                List<String> myImages = data.getStringArrayListExtra("selectItems");
                if (myImages != null && myImages.size() > 0) {
                    // Each returned path becomes a File and all are sent in one multi-file
                    // request. The response's URLs are appended after the existing ones, so the
                    // grid shows old photos first and then the new uploads.
                    compressFile = new ArrayList<>();
                    for (int i = 0; i < myImages.size(); i++) {
                        compressFile.add(new File(myImages.get(i)));
                    }
                    CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
                    KpRequest.uploadManyImg(compressFile, new ResultCallBack<ResultBean<MyImageBean>>(getContext(), dialog) {
                        @Override
                        public void onSuccess(ResultBean<MyImageBean> result) {
                            if (HttpResultHandler.handler(UploadImageActivity.this.getContext(), result)) {
                                MyImageBean bean = result.getData();
                                if (bean != null) {
                                    List<String> images = bean.getImage_url();
                                    upImages.addAll(images);
                                    adapter.setImages(upImages);
                                }
                            }
                        }
                    });
                }
            }
        }

    }


    /**
     * 保存照片
     * **/
    private void savePhoto() {
        // Joins the URLs with commas and then drops the last character: [a, b] builds a,b, and
        // that becomes a,b. An empty list sends an empty string.
        StringBuffer sb= new StringBuffer();
        String images="";
        if(upImages.size()>0){
            for(int i=0;i<upImages.size();i++){
                sb.append(upImages.get(i)+",");
            }
            images=sb.toString().subSequence(0,sb.length()-1).toString();
        }
        CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
        KpRequest.savePhoto(images, new ResultCallBack<ResultBean<Object>>(this,dialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(UploadImageActivity.this.getContext(), result)) {
                    MyToastUtils.showSuccessToast(result.getMsg());
                    EventBus.getDefault().post(new EditPersonalEvent());
                    finish();
                }
            }
        });
    }

    private void setBanners() {
        // Keeps a 375:150 aspect ratio based on screen width; e.g. 1080 px wide gives 1080 * 150 /
        // 375 = 432 px tall.
        CommonUtils.setHeight(bannerView, ScreenUtils.getScreenWidth() * 150 / 375);
        bannerView.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        bannerView.setIndicatorGravity(BannerConfig.RIGHT);
    }

    /**
     * 获取图库轮播图
     */
    private void getPhotoAdsImage() {
        KpRequest.getAds("4", MainActivity.cityName, "0", new ResultCallBack<ResultBean<List<Adbean>>>() {
            @Override
            public void onSuccess(ResultBean<List<Adbean>> result) {
                if (HttpResultHandler.handler(UploadImageActivity.this.getContext(), result)) {
                    List<Adbean> adbeans = result.getData();
                    // The banner is configured and started only when the response carries at least
                    // one ad; slides change every 3000 ms.
                    if (adbeans != null && adbeans.size() > 0) {
                        bannerView.setImageLoader(new AdBeanImageLoader()).setImages(adbeans).setDelayTime(3000).setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Type 2 opens the ad's URL on the web page route and type 3
                                // renders its content string there; any other type ignores the
                                // click.
                                String type = adbeans.get(position).getType();
                                if ("2".equals(type)) {
                                    //                            webview
                                    ARouter.getInstance().build("/project/web_content")
                                            .withString("web_title", "详情")
                                            .withString("web_url", adbeans.get(position).getUrl()).navigation();
                                } else if ("3".equals(type)) {
                                    ARouter.getInstance().build("/project/web_content")
                                            .withString("web_title", "详情")
                                            .withString("web_content", adbeans.get(position).getContent()).navigation();
                                }
                            }
                        }).start().startAutoPlay();
                    }
                }
            }
        });
    }


    private void getMyPhoto() {
        KpRequest.getMyPhoto(MainActivity.cityName, new ResultCallBack<ResultBean<PhotoBean>>() {
            @Override
            public void onSuccess(ResultBean<PhotoBean> result) {
                if (HttpResultHandler.handler(UploadImageActivity.this.getContext(), result)) {
                    PhotoBean photobean=result.getData();
                    // Appends each saved image URL to upImages, then refreshes the adapter even
                    // when nothing was added.
                    List<ImageResultBean> list=photobean.getImgs();
                    if(list!=null && list.size()>0){
                        for(int i=0;i<list.size();i++){
                            upImages.add(list.get(i).getImg_url());
                        }
                    }
                    adapter.setImages(upImages);
                }
            }
        });
    }


}
