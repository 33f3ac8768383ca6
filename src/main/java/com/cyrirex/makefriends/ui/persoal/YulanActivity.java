/*
 * Shows a read-only preview of one user's profile: a header, contact details, three tag groups,
 * many single-value text fields and a grid of life photos. init first takes the bean held in a
 * static field of PersonalDataNewActivity. Only when that field is null does it request the
 * profile through getUserInfo, using the user_id extra. The success callback of that request
 * repeats the same filling steps on the same views, so the two paths must be kept in step when
 * either changes. Tapping a photo opens ImageListActivity with the whole image list and the tapped
 * index. initTopPadd pushes the top bar below the status bar.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.adapter.GvPhotoAdapter;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.ui.ImageListActivity;
import com.cyrirex.makefriends.ui.PersonalDataNewActivity;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.me.commlib.view.MyGridView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter registers this screen under this path, so it can be opened by route string as well as by
 * class.
 */
@Route(path = "/project/personal_yulan")
public class YulanActivity extends BaseActivity {
    /**
     * Top bar whose layout params initTopPadd replaces at start-up.
     */
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;

    @BindView(R.id.ivHead)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvKpId)
    TextView tvKpId;
    @BindView(R.id.tvZxStatus)
    TextView tvZxStatus;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvVipService)
    TextView tvVipService;
    @BindView(R.id.tvLxr)
    TextView tvLxr;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvWx)
    TextView tvWx;
    /**
     * Filled from the comma-separated labels string, one tag per piece.
     */
    @BindView(R.id.flPersonal)
    TagFlowLayout flPersonal;
    /**
     * Filled from the bean's basic-info list, one tag per entry.
     */
    @BindView(R.id.flXx)
    TagFlowLayout flXx;
    /**
     * Filled from the bean's mate-info list, one tag per entry.
     */
    @BindView(R.id.flZeou)
    TagFlowLayout flZeou;
    @BindView(R.id.tvDanWeiType)
    TextView tvDanWeiType;
    @BindView(R.id.tvZhiYe)
    TextView tvZhiYe;
    @BindView(R.id.tvHunyin)
    TextView tvHunyin;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvZhuFang)
    TextView tvZhuFang;
    @BindView(R.id.tvGouche)
    TextView tvGouche;
    @BindView(R.id.tvHaiWai)
    TextView tvHaiWai;
    @BindView(R.id.tvHuji)
    TextView tvHuji;
    @BindView(R.id.tvHaizi)
    TextView tvHaizi;
    @BindView(R.id.tvChouyan)
    TextView tvChouyan;
    @BindView(R.id.tvHejiu)
    TextView tvHejiu;
    @BindView(R.id.tvTongzhu)
    TextView tvTongzhu;
    @BindView(R.id.tvFuQinDwType)
    TextView tvFuQinDwType;
    @BindView(R.id.tvFuQinZhiy)
    TextView tvFuQinZhiy;
    @BindView(R.id.tvFuQinWorkStatus)
    TextView tvFuQinWorkStatus;
    @BindView(R.id.tvMuQinDwType)
    TextView tvMuQinDwType;
    @BindView(R.id.tvMuqinZhiy)
    TextView tvMuqinZhiy;
    @BindView(R.id.tvMuQinWorkStatus)
    TextView tvMuQinWorkStatus;
    @BindView(R.id.tvFangChan)
    TextView tvFangChan;
    /**
     * Shows the photo count built from the comma-separated imgs string.
     */
    @BindView(R.id.tvPhotoNumber)
    TextView tvPhotoNumber;
    /**
     * Photo grid; it only gets an adapter and click listener when imgs is non-empty.
     */
    @BindView(R.id.gvPhoto)
    MyGridView gvPhoto;

    /**
     * The profile being shown; init sets it from the static field, and the request callback
     * replaces it when that field was null.
     */
    private UserBean userBean;
    /**
     * Intent extra key that init reads; callers put the target user's id under it.
     */
    public static final String USER_ID = "user_id";
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yulan;
    }

    /**
     * The bean's list replaces this initial empty list rather than being copied into it, so the
     * adapter holds the bean's own list.
     */
    private List<String> tagXxDatas = new ArrayList<>();
    private TagAdapter tagXxAdapter;
    /**
     * Unlike the other two tag lists, this one is appended to, so it keeps any earlier entries.
     */
    private List<String> tagPersonalDatas = new ArrayList<>();
    private TagAdapter tagPersonalAdapter;
    private List<String> zeOuPersonalDatas = new ArrayList<>();
    private TagAdapter tagZeOuAdapter;
    private GvPhotoAdapter gvPhotoAdapter;

    /**
     * Fills the preview from the in-memory bean or, when that is null, from the server by the
     * user_id extra.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Sets the title text through the BaseActivity helper before the views are filled.
        setTitleText("预览");
        // Runs before the data is filled, so the top bar is positioned whichever path supplies the
        // bean.
        initTopPadd();
        // Reads the bean from a static field on PersonalDataNewActivity. If it is null, the
        // views below are filled by getUserInfo once the server answers.
        userBean = PersonalDataNewActivity.userBean;
        // Read on both paths but only used when the bean is null and a request is made.
        userId = getIntent().getStringExtra(USER_ID);
        // The request is asynchronous. When the bean is null, the next check stays false and
        // nothing is filled here; the callback fills the views later.
        if (userBean == null) {
            getUserInfo(userId, "2", "");
        }
        if (userBean != null) {
            // String concatenation turns a null avatar into the text "null" instead of passing
            // null to the image helper.
            MyImageUtils.setHeadImage(ivHead, userBean.getAvatar() + "");
            tvName.setText(userBean.getReal_name());
            // The code is appended after a fixed prefix; a null code would show as "null".
            tvKpId.setText("靠谱ID：" + userBean.getCode());
            // Comparing from the constant side means a null status simply falls to the offline
            // text. Only "1" counts as online.
            if ("1".equals(userBean.getIs_online())) {
                tvZxStatus.setText("最近登录：当前在线");
            } else {
                tvZxStatus.setText("不在线");
            }
            if ("1".equals(userBean.getIs_certify())) {
                tvRealName.setText("实名认证");
            } else {
                tvRealName.setText("未实名");
            }
            // Only "1", "2" and "3" map to the three member-level texts. Any other value,
            // including null, leaves the text view as the layout set it.
            String grade = userBean.getGrade();
            if ("1".equals(grade)) {
                tvVipService.setText("普通会员");
            } else if ("2".equals(grade)) {
                tvVipService.setText("黄金会员");
            } else if ("3".equals(grade)) {
                tvVipService.setText("钻石会员");
            }
            tvLxr.setText(userBean.getContact());
            tvPhone.setText(userBean.getContact_phone());
            tvWx.setText(userBean.getContact_wechat_num());
            // Labels come as one comma-separated string. For example, "a,b,c" gives three tags.
            // "a,b," gives two, because split drops trailing empty pieces. ",a" gives two, the
            // first of them empty.
            String label = userBean.getLabels();
            if (!TextUtils.isEmpty(label)) {
                String[] labels = label.split(",");
                for (String lb : labels) {
                    tagPersonalDatas.add(lb);
                }
                // Each tag inflates a new TextView from tv_tag_item_checked with no parent, so the
                // flow layout supplies its layout params. Views are not reused between positions.
                tagPersonalAdapter = new TagAdapter(tagPersonalDatas) {

                    @Override
                    public View getView(FlowLayout parent, int position, Object s) {
                        TextView tv = (TextView) View.inflate(YulanActivity.this, R.layout.tv_tag_item_checked, null);
                        String data = (String) s;
                        tv.setText(data);
                        return tv;
                    }
                };
                flPersonal.setAdapter(tagPersonalAdapter);
            }

            // The adapter receives the bean's list directly, so later changes to that list show in
            // the tags.
            tagXxDatas = userBean.getBasic_info();
            // A null or empty list leaves this flow layout with no adapter, showing nothing.
            if (tagXxDatas != null && tagXxDatas.size() > 0) {
                tagXxAdapter = new TagAdapter(tagXxDatas) {

                    @Override
                    public View getView(FlowLayout parent, int position, Object s) {
                        TextView tv = (TextView) View.inflate(YulanActivity.this, R.layout.tv_tag_item_checked, null);
                        String data = (String) s;
                        tv.setText(data);
                        return tv;
                    }
                };
                flXx.setAdapter(tagXxAdapter);
            }

            // Same handling as the basic-info list: a null or empty list sets no adapter.
            zeOuPersonalDatas = userBean.getMate_info();
            if (zeOuPersonalDatas != null && zeOuPersonalDatas.size() > 0) {
                tagZeOuAdapter = new TagAdapter(zeOuPersonalDatas) {

                    @Override
                    public View getView(FlowLayout parent, int position, Object s) {
                        TextView tv = (TextView) View.inflate(YulanActivity.this, R.layout.tv_tag_item_checked, null);
                        String data = (String) s;
                        tv.setText(data);
                        return tv;
                    }
                };
                flZeou.setAdapter(tagZeOuAdapter);
            }

            // The remaining text fields are copied as they are from the bean, with no mapping of
            // codes to text.
            tvDanWeiType.setText(userBean.getJob_type());
            tvZhiYe.setText(userBean.getJob());
            tvHunyin.setText(userBean.getMarriage());
            tvArea.setText(userBean.getLive_area());
            tvZhuFang.setText(userBean.getHouse());
            tvGouche.setText(userBean.getCar());
            tvHaiWai.setText(userBean.getStudy_overseas());
            tvHuji.setText(userBean.getBirth_area());

            tvHaizi.setText(userBean.getWant_child());
            tvChouyan.setText(userBean.getSmoke());
            tvHejiu.setText(userBean.getDrink());
            tvTongzhu.setText(userBean.getLive_with_parents());
            tvFuQinDwType.setText(userBean.getDad_job_type());
            tvFuQinZhiy.setText(userBean.getDad_job());
            tvFuQinWorkStatus.setText(userBean.getDad_job_state());
            tvMuQinDwType.setText(userBean.getMom_job_type());
            tvMuqinZhiy.setText(userBean.getMom_job());
            tvMuQinWorkStatus.setText(userBean.getMom_job_state());
            tvFangChan.setText(userBean.getFamily_house());

            //照片
            String image = userBean.getImgs();
            // A null or empty imgs string shows a count of 0 and leaves the grid with no adapter
            // or click listener.
            if (TextUtils.isEmpty(image)) {
                tvPhotoNumber.setText("生活照(0/6)");
            } else {
                String[] images = image.split(",");
                // The count is the number of split pieces. For example, "a.jpg,b.jpg" shows (2/6).
                // The 6 is fixed text, not a limit, so seven images would show 7/6.
                tvPhotoNumber.setText("生活照(" + images.length + "/6)");
                List<String> imageList = new ArrayList<>();
                for (String im : images) {
                    // The concatenation leaves each non-null piece unchanged; split never yields
                    // null elements.
                    imageList.add(im + "");
                }
                gvPhotoAdapter = new GvPhotoAdapter(this, imageList);
                gvPhoto.setAdapter(gvPhotoAdapter);
                // The listener captures imageList, so each tap sends the same list the adapter was
                // built from.
                gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(YulanActivity.this, ImageListActivity.class);
                        // The cast holds because imageList was created as an ArrayList. The
                        // receiving screen must read the same extra keys.
                        intent.putStringArrayListExtra("iamge_list", (ArrayList<String>) imageList);
                        // The grid position equals the list index, since the adapter was built
                        // from this same list in order.
                        intent.putExtra("image_position", position);
                        startActivity(intent);
                        // Passing 0 for both animations opens the image viewer with no transition.
                        overridePendingTransition(0, 0);
                    }
                });
            }
        }
    }

    /**
     * Replaces rlTop's layout params with new params: full width, 50dp converted to pixels, and a
     * top margin equal to the status-bar height. Because a new params object is used, any
     * RelativeLayout rules set on rlTop in XML are dropped.
     */
    private void initTopPadd() {
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dpToPx(50));
        params.setMargins(0, statusBarHeight, 0, 0);
        rlTop.setLayoutParams(params);
    }

    /**
     * The arguments reach KpRequest as page type, user id, then notice id, an order different from
     * this method's own parameters. init passes "2" and an empty notice id.
     */
    private void getUserInfo(String other_user_id, String page_type, String notice_mate_id) {
        KpRequest.getUserInfo(page_type, other_user_id, notice_mate_id, new ResultCallBack<ResultBean<UserBean>>() {
            @Override
            public void onSuccess(ResultBean<UserBean> result) {
                // The result is used only when the handler returns true; otherwise nothing on
                // screen changes.
                if (HttpResultHandler.handler(getContext(), result)) {
                    // Stores the fetched bean in the field, so any later code in the activity sees
                    // the server copy.
                    userBean = result.getData();
                    // A successful result with null data fills nothing, leaving the layout
                    // defaults.
                    if (userBean != null) {
                        // From here the steps mirror those in init, rule for rule: null avatar
                        // becomes "null", only "1" is online or certified, and grade maps 1 to 3.
                        MyImageUtils.setHeadImage(ivHead, userBean.getAvatar() + "");
                        tvName.setText(userBean.getReal_name());
                        tvKpId.setText("靠谱ID：" + userBean.getCode());
                        if ("1".equals(userBean.getIs_online())) {
                            tvZxStatus.setText("最近登录：当前在线");
                        } else {
                            tvZxStatus.setText("不在线");
                        }

                        if ("1".equals(userBean.getIs_certify())) {
                            tvRealName.setText("实名认证");
                        } else {
                            tvRealName.setText("未实名");
                        }
                        String grade = userBean.getGrade();
                        if ("1".equals(grade)) {
                            tvVipService.setText("普通会员");
                        } else if ("2".equals(grade)) {
                            tvVipService.setText("黄金会员");
                        } else if ("3".equals(grade)) {
                            tvVipService.setText("钻石会员");
                        }

                        tvLxr.setText(userBean.getContact());
                        tvPhone.setText(userBean.getContact_phone());
                        tvWx.setText(userBean.getContact_wechat_num());

                        String label = userBean.getLabels();
                        if (!TextUtils.isEmpty(label)) {
                            String[] labels = label.split(",");
                            for (String lb : labels) {
                                // This path runs only when init found no bean, so init added
                                // nothing to the list first.
                                tagPersonalDatas.add(lb);
                            }
                            tagPersonalAdapter = new TagAdapter(tagPersonalDatas) {

                                @Override
                                public View getView(FlowLayout parent, int position, Object s) {
                                    TextView tv = (TextView) View.inflate(YulanActivity.this, R.layout.tv_tag_item_checked, null);
                                    String data = (String) s;
                                    tv.setText(data);
                                    return tv;
                                }
                            };
                            flPersonal.setAdapter(tagPersonalAdapter);
                        }

                        // As in init, the bean's list is taken directly, and a null or empty list
                        // sets no adapter.
                        tagXxDatas = userBean.getBasic_info();
                        if (tagXxDatas != null && tagXxDatas.size() > 0) {
                            tagXxAdapter = new TagAdapter(tagXxDatas) {

                                @Override
                                public View getView(FlowLayout parent, int position, Object s) {
                                    TextView tv = (TextView) View.inflate(YulanActivity.this, R.layout.tv_tag_item_checked, null);
                                    String data = (String) s;
                                    tv.setText(data);
                                    return tv;
                                }
                            };
                            flXx.setAdapter(tagXxAdapter);
                        }

                        zeOuPersonalDatas = userBean.getMate_info();
                        if (zeOuPersonalDatas != null && zeOuPersonalDatas.size() > 0) {
                            tagZeOuAdapter = new TagAdapter(zeOuPersonalDatas) {

                                @Override
                                public View getView(FlowLayout parent, int position, Object s) {
                                    TextView tv = (TextView) View.inflate(YulanActivity.this, R.layout.tv_tag_item_checked, null);
                                    String data = (String) s;
                                    tv.setText(data);
                                    return tv;
                                }
                            };
                            flZeou.setAdapter(tagZeOuAdapter);
                        }

                        // Plain fields are copied as they are, matching the init path.
                        tvDanWeiType.setText(userBean.getJob_type());
                        tvZhiYe.setText(userBean.getJob());
                        tvHunyin.setText(userBean.getMarriage());
                        tvArea.setText(userBean.getLive_area());
                        tvZhuFang.setText(userBean.getHouse());
                        tvGouche.setText(userBean.getCar());
                        tvHaiWai.setText(userBean.getStudy_overseas());

                        tvHuji.setText(userBean.getBirth_area());
                        tvHaizi.setText(userBean.getWant_child());
                        tvChouyan.setText(userBean.getSmoke());
                        tvHejiu.setText(userBean.getDrink());
                        tvTongzhu.setText(userBean.getLive_with_parents());
                        tvFuQinDwType.setText(userBean.getDad_job_type());
                        tvFuQinZhiy.setText(userBean.getDad_job());
                        tvFuQinWorkStatus.setText(userBean.getDad_job_state());
                        tvMuQinDwType.setText(userBean.getMom_job_type());
                        tvMuqinZhiy.setText(userBean.getMom_job());
                        tvMuQinWorkStatus.setText(userBean.getMom_job_state());
                        tvFangChan.setText(userBean.getFamily_house());

                        //照片
                        String image = userBean.getImgs();
                        // Same photo rules as init: the count equals the number of comma pieces,
                        // and an empty string leaves the grid without an adapter.
                        if (TextUtils.isEmpty(image)) {
                            tvPhotoNumber.setText("生活照(0/6)");
                        } else {
                            String[] images = image.split(",");
                            tvPhotoNumber.setText("生活照(" + images.length + "/6)");
                            List<String> imageList = new ArrayList<>();
                            for (String im : images) {
                                imageList.add(im + "");
                            }
                            // YulanActivity.this is needed because plain this inside the callback
                            // refers to the callback object.
                            gvPhotoAdapter = new GvPhotoAdapter(YulanActivity.this, imageList);
                            gvPhoto.setAdapter(gvPhotoAdapter);
                            gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(YulanActivity.this, ImageListActivity.class);
                                    // The cast is valid for the same reason as in init: the list
                                    // was created as an ArrayList just above.
                                    intent.putStringArrayListExtra("iamge_list", (ArrayList<String>) imageList);
                                    intent.putExtra("image_position", position);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            });
                        }
                    }
                }
            }
        });
    }
}
