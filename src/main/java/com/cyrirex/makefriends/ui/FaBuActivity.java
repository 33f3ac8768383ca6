/*
 * Lets the user compose and publish a post holding up to nine images or a single video, either new
 * or an edit of an existing post passed in as a NewsInfoBean. init reads the intent extras, fills
 * in the fields when editing, and wires up the media grid, the horizontal topic list, the
 * character counters and the comment switch. Picked media comes back through onActivityResult,
 * which uploads it and appends the returned server URLs to the grid's shared list. The publish
 * button joins the selected URLs and topic ids into comma strings and sends them through fabu. The
 * place arrives as a SelectAddressEvent over EventBus, which is registered in init and
 * unregistered in onDestroy.
 */
package com.cyrirex.makefriends.ui;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.adapter.ImageFbAdapter;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.ImageResultBean;
import com.cyrirex.makefriends.entity.MyImageBean;
import com.cyrirex.makefriends.entity.NewsInfoBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.TopicBean;
import com.cyrirex.makefriends.event.DongtUpdateEvent;
import com.cyrirex.makefriends.event.SelectAddressEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.GlideLoader;
import com.lcw.library.imagepicker.ImagePicker;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.MyGridView;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/project/fabu")
public class FaBuActivity extends BaseActivity {

    /**
     * Passed to ImagePicker.start and checked again in onActivityResult, so both values must stay
     * equal.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.gvImg)
    MyGridView gvImg;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvContentNum)
    TextView tvContentNum;
    @BindView(R.id.rcvTopic)
    RecyclerView rcvTopic;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.sbComment)
    SwitchButton sbComment;
    /**
     * Drives the picker mode, maxCount and news_type; when editing, the stored post's type
     * replaces the intent extra.
     */
    private boolean isVideo;
    private String news_type;
    private String newsPlace;


    /**
     * Shares selImageList with this activity and is refreshed through setImages after every add or
     * remove; in video mode the list holds only the screenshot URL.
     */
    private ImageFbAdapter adapter;
    // 已选择的图片地址
    private ArrayList<String> selImageList = new ArrayList<>();


    private BaseQuickAdapter<TopicBean, BaseViewHolder> topicAdapter;
    /**
     * Backing list of the topic adapter; setNewData swaps it for the server's topic list.
     */
    private List<TopicBean> datas = new ArrayList<>();

    ArrayList<String> images = null;
    /**
     * Replaced on every picker result, so files picked earlier are never uploaded again.
     */
    private List<File> compressFile = new ArrayList<>();

    private int maxCount = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fabu;
    }

    private String title = "";
    private String content = "";
    private NewsInfoBean newsInfoBean;
    /**
     * Sent as "1" or "0"; it changes only when the comment switch fires its listener.
     */
    private String news_cmt_enable = "1";
    /**
     * "0" is sent for a new post; when editing, the stored post's id replaces it.
     */
    private String news_id = "0";
    public static final String IS_VIDEO = "is_video";
    public static final String NEWS_INFO_BEAN = "newsInfoBean";
    /**
     * video_url and screenshot_url come from the edited post or from a video upload, and are read
     * only when publishing a video.
     */
    private String video_url;
    private String screenshot_url;
    /**
     * Selected topic ids as strings; the checkbox listener keeps it free of duplicates.
     */
    private List<String> topicIds = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("发布");
        // Must be registered before the address screen is opened so that onEvent receives the
        // chosen place.
        EventBus.getDefault().register(this);
        isVideo = getIntent().getBooleanExtra(IS_VIDEO, false);
        newsInfoBean = getIntent().getParcelableExtra(NEWS_INFO_BEAN);
        if (newsInfoBean != null) {
            // Type "1" means an image post; any other value is treated as video, whatever the
            // IS_VIDEO extra said.
            if ("1".equals(newsInfoBean.getNews_type())) {
                isVideo = false;
                String news_paths = newsInfoBean.getNews_paths();
                if (!TextUtils.isEmpty(news_paths)) {
                    // For example "a.jpg,b.jpg" becomes two grid items.
                    String[] nPaths = news_paths.split(",");
                    for (String path : nPaths) {
                        selImageList.add(path);
                    }
                }
            } else {
                isVideo = true;
                video_url = newsInfoBean.getNews_paths();
                screenshot_url = newsInfoBean.getNews_thumbnail();
                // The screenshot stands in the grid as the single visible item, while the video
                // URL is kept apart.
                selImageList.add(screenshot_url);
            }

            news_id = newsInfoBean.getNews_id();
            etTitle.setText(newsInfoBean.getNews_title());

            etContent.setText(newsInfoBean.getNews_content());
            String tIds = newsInfoBean.getNews_topic_ids();
            // Kept so that publishing an edit without picking a new address resends the old place.
            newsPlace = newsInfoBean.getNews_place();
            tvLocation.setText(newsInfoBean.getNews_place());
            if (!TextUtils.isEmpty(tIds)) {
                String[] topicIdArray = tIds.split(",");
                // Pre-selected ids make the matching checkboxes appear checked once the topic list
                // loads.
                for (int i=0;i<topicIdArray.length;i++) {
                    topicIds.add(topicIdArray[i]);
                }
            }
        }
        // At most one video or nine images.
        if (isVideo) {
            maxCount = 1;
        } else {
            maxCount = 9;
        }
        if (isVideo) {
            news_type = "2";
        } else {
            news_type = "1";
        }
        adapter = new ImageFbAdapter(this, selImageList, maxCount);
        adapter.setOnItemClickListener(new ImageFbAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The grid reports -1 for its "add" cell; taps on the other cells do nothing here.
                switch (position) {
                    // -1: the "add" item
                    case -1:
                        ImagePicker.getInstance()
                                .setTitle("选择图片")
                                .showCamera(!isVideo)
                                .showImage(!isVideo)
                                .showVideo(isVideo)
                                .setSingleType(true)
                                .setMaxCount(maxCount - selImageList.size())
                                .setImageLoader(new GlideLoader())
                                .start(FaBuActivity.this, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemDeleteClick(int position) {
                // Removes by grid index and then redraws the grid from the same list.
                selImageList.remove(position);
                adapter.setImages(selImageList);
            }
        });
        gvImg.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvTopic.setLayoutManager(layoutManager);
        topicAdapter = new BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.gv_topic_item, datas) {
            @Override
            protected void convert(BaseViewHolder helper, final TopicBean item) {

                CheckBox checkBox = helper.getView(R.id.ctCheck);

                checkBox.setText("#" + item.getTopic_name());
                // A recycled box drops its former topic's listener before it shows this topic's
                // state.
                checkBox.setOnCheckedChangeListener(null);
                // Without the detach above, this setChecked would fire the previous topic's
                // listener and add or remove the wrong id in topicIds.
                checkBox.setChecked(topicIds.contains(item.getTopic_id()));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The contains checks keep topicIds free of duplicates when the same state
                        // is reported twice.
                        if (isChecked) {
                            if (!topicIds.contains(item.getTopic_id())) {
                                topicIds.add(item.getTopic_id());
                            }
                        } else {
                            if (topicIds.contains(item.getTopic_id())) {
                                topicIds.remove(item.getTopic_id());
                            }
                        }
                    }
                });
            }
        };
        rcvTopic.setAdapter(topicAdapter);
        // Runs after the adapter is attached, so the loaded topics render with their checked state
        // taken from topicIds.
        getTopicList();

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the raw character count against 20, so 5 characters display as "5/20".
                tvNumber.setText(s.toString().length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counter scheme for the body, so 150 characters display as "150/200".
                tvContentNum.setText(s.toString().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sbComment.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Maps the switch state to the "1" or "0" string that fabu sends.
                if (isChecked) {
                    news_cmt_enable = "1";
                } else {
                    news_cmt_enable = "0";
                }
            }
        });

    }

    @OnClick({R.id.tvCancel, R.id.tvFabu, R.id.llLocation})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvFabu:

                // At least one grid item is required; in video mode that item is the uploaded
                // screenshot.
                if (selImageList.size() == 0) {
                    if (isVideo) {
                        MyToastUtils.showWarnToast("请上传视频");
                    } else {
                        MyToastUtils.showWarnToast("请上传图片");
                    }
                    return;
                }


                // Stored in fields because fabu reads title and content from them, not from its
                // parameters.
                title = etTitle.getText().toString().trim();
                content = etContent.getText().toString().trim();


                String imageString = "";
                // Joins with a trailing comma that is then cut off, so [a, b] gives "a,b,", which
                // becomes "a,b"; the size check above keeps the cut from running on an empty
                // string.
                for (int i = 0; i < selImageList.size(); i++) {
                    imageString += selImageList.get(i) + ",";
                }
                imageString = imageString.substring(0, imageString.length() - 1);

                String newsTopicIds = "";
                // Skipping the loop when no topic is chosen sends "" and avoids calling substring
                // with -1 on an empty string.
                if (topicIds.size() > 0) {
                    for (String topicId : topicIds) {
                        newsTopicIds += topicId + ",";
                    }
                    newsTopicIds = newsTopicIds.substring(0, newsTopicIds.length() - 1);
                }

                // A video post sends the video URL as its path plus the screenshot; an image post
                // sends the joined URLs and an empty screenshot.
                if (isVideo) {
                    fabu(newsTopicIds, video_url, newsPlace, screenshot_url);
                } else {
                    fabu(newsTopicIds, imageString, newsPlace, "");
                }
                break;
            case R.id.llLocation:
                // The chosen address comes back as a SelectAddressEvent handled by onEvent.
                ARouter.getInstance().build("/project/select_address").navigation();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT && resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SELECT) {
                // "selectItems" holds the local paths the picker returned.
                List<String> myImages = data.getStringArrayListExtra("selectItems");
                if (myImages != null && myImages.size() > 0) {
                    compressFile = new ArrayList<>();
                    for (int i = 0; i < myImages.size(); i++) {
                        compressFile.add(new File(myImages.get(i)));
                    }

                    final CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
                    if (isVideo) {
                        // Converts milliseconds to whole seconds by integer division, so 30999 ms
                        // gives 30 and passes, while 31000 ms gives 31 and is rejected; a duration
                        // that cannot be read comes back as 0 and also passes.
                        long durationSeconds = getLocalVideoDuration(myImages.get(0)) / 1000;

                        if (durationSeconds > 30) {
                            MyToastUtils.showWarnToast("视频最多发30秒");
                        } else {
                            // Only the first file is uploaded, which matches the single-video
                            // limit.
                            KpRequest.uploadOneVideo(compressFile.get(0), new ResultCallBack<ResultBean<ImageResultBean>>(getContext(), commonLoadingDialog) {
                                @Override
                                public void onSuccess(ResultBean<ImageResultBean> result) {
                                    if (HttpResultHandler.handler(getContext(), result)) {
                                        // The grid shows the screenshot, and both URLs are stored
                                        // for the video publish call.
                                        selImageList.add(result.getData().getScreenshot_url());
                                        adapter.setImages(selImageList);
                                        video_url = result.getData().getVideo_url();
                                        screenshot_url = result.getData().getScreenshot_url();
                                    }
                                }
                            });
                        }
                    } else {
                        // Uploads every picked file in one request; the server's URLs, not the
                        // local paths, are appended to the grid list.
                        KpRequest.uploadManyImg(compressFile, new ResultCallBack<ResultBean<MyImageBean>>(getContext(), commonLoadingDialog) {
                            @Override
                            public void onSuccess(ResultBean<MyImageBean> result) {
                                if (HttpResultHandler.handler(getContext(), result)) {
                                    MyImageBean myImageBean = result.getData();
                                    if (myImageBean != null) {
                                        List<String> images = myImageBean.getImage_url();
                                        selImageList.addAll(images);
                                        adapter.setImages(selImageList);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }


    private void getTopicList() {
        KpRequest.getFabuTopicList(new ResultCallBack<ResultBean<List<TopicBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<TopicBean>> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    // Replaces the adapter data; a failed request leaves the list empty.
                    topicAdapter.setNewData(result.getData());
                }
            }
        });
    }


    private void fabu(String news_topic_ids, String news_paths, String news_place, String news_screenshot) {
        // The loading dialog is handed to the callback along with the request.
        final CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        //news_id,news_type,news_topic_ids,news_paths,news_place,news_cmt_enable,news_content,news_title,news_screenshot
        KpRequest.fabu(news_id, news_type, news_topic_ids, news_paths, news_place, news_cmt_enable, content, title, news_screenshot, new ResultCallBack<ResultBean<Object>>(this, commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                // On success, shows the server message, tells listeners through DongtUpdateEvent
                // that posts changed, and closes the screen.
                if (HttpResultHandler.handler(getContext(), result)) {
                    MyToastUtils.showSuccessToast(result.getMsg());
                    EventBus.getDefault().post(new DongtUpdateEvent());
                    finish();
                }
            }
        });
    }

    /**
     * 获取本地视频时长（毫秒）
     */
    public static int getLocalVideoDuration(String videoPath) {
        // Stays 0 if any step throws, for example a bad path, or a missing duration that makes
        // parseInt fail on null.
        int duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release sits in finally so the retriever is freed on failure as well.
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return duration;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the destroyed activity no longer receives
        // address events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectAddressEvent event) {
        // Updates both the value sent on publish and the visible label.
        if (event != null) {
            newsPlace = event.address;
            tvLocation.setText(event.address);
        }
    }


}
