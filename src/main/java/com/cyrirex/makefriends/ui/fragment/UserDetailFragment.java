/*
 * Shows one user's profile in a fragment whose views ButterKnife binds from the layout that
 * getLayoutId returns. updateUserInfo is the only method that loads data. It chooses how the phone
 * and wechat values appear from the viewer's grade string and the friend flag, and fills three
 * TagFlowLayouts from labels, basic info and mate conditions. It then fills each detail row or
 * shows that row's icon, masks four family rows unless the grade is "3", and loads comma-separated
 * photos into a grid whose taps open ImageListActivity. The underlined link, which is hidden at
 * grade "3", opens an ARouter path, and views must be bound before updateUserInfo runs because it
 * writes to them directly.
 */
package com.cyrirex.makefriends.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.adapter.GvPhotoAdapter;
import com.cyrirex.makefriends.base.BaseFragment;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.ui.ImageListActivity;
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.me.commlib.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料
 */

public class UserDetailFragment extends BaseFragment {


    /**
     * Most rows below pair an ImageView ending in Mim with the TextView of the same row:
     * updateUserInfo shows the ImageView when the row's value is empty and hides it when it writes
     * text.
     */
    @BindView(R.id.tvLxr)
    TextView tvLxr;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvWx)
    TextView tvWx;
    @BindView(R.id.ivDanweiMim)
    ImageView ivDanweiMim;
    @BindView(R.id.tvDanWeiType)
    TextView tvDanWeiType;
    @BindView(R.id.ivHunyinMim)
    ImageView ivHunyinMim;
    @BindView(R.id.tvHunyin)
    TextView tvHunyin;
    @BindView(R.id.ivZongjiaoMim)
    ImageView ivZongjiaoMim;
    @BindView(R.id.tvZjxy)
    TextView tvZjxy;
    @BindView(R.id.ivAreaMim)
    ImageView ivAreaMim;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.ivZhufangMim)
    ImageView ivZhufangMim;
    @BindView(R.id.tvZhuFang)
    TextView tvZhuFang;
    @BindView(R.id.ivGoucheMim)
    ImageView ivGoucheMim;
    @BindView(R.id.tvGouche)
    TextView tvGouche;
    @BindView(R.id.ivHujiMim)
    ImageView ivHujiMim;
    @BindView(R.id.tvHuji)
    TextView tvHuji;
    @BindView(R.id.ivHaiziMim)
    ImageView ivHaiziMim;
    @BindView(R.id.tvHaizi)
    TextView tvHaizi;
    @BindView(R.id.ivChouYanMim)
    ImageView ivChouYanMim;
    @BindView(R.id.tvChouyan)
    TextView tvChouyan;
    @BindView(R.id.ivHejiuMim)
    ImageView ivHejiuMim;
    @BindView(R.id.tvHejiu)
    TextView tvHejiu;
    @BindView(R.id.ivTongzhuMim)
    ImageView ivTongzhuMim;
    @BindView(R.id.tvTongzhu)
    TextView tvTongzhu;
    @BindView(R.id.ivJthjMim)
    ImageView ivJthjMim;
    @BindView(R.id.tvJthj)
    TextView tvJthj;
    @BindView(R.id.ivFuqinMim)
    ImageView ivFuqinMim;
    @BindView(R.id.tvFuQinWorkStatus)
    TextView tvFuQinWorkStatus;
    @BindView(R.id.ivMuqinMim)
    ImageView ivMuqinMim;
    @BindView(R.id.tvMuQinWorkStatus)
    TextView tvMuQinWorkStatus;
    @BindView(R.id.ivFangCMim)
    ImageView ivFangCMim;
    @BindView(R.id.tvFangChan)
    TextView tvFangChan;
    @BindView(R.id.ivIsOnlyMim)
    ImageView ivIsOnlyMim;
    @BindView(R.id.tvIsOnly)
    TextView tvIsOnly;
    /**
     * Holds the photo count as "生活照(n/6)", set from the number of comma-separated image entries.
     */
    @BindView(R.id.tvPhotoNumber)
    TextView tvPhotoNumber;
    @BindView(R.id.gvPhoto)
    MyGridView gvPhoto;
    @BindView(R.id.flXx)
    TagFlowLayout flXx;
    @BindView(R.id.flPersonal)
    TagFlowLayout flPersonal;
    @BindView(R.id.flZeou)
    TagFlowLayout flZeou;
    @BindView(R.id.tvToZuans)
    TextView tvToZuans;

    /**
     * Replaced by a new adapter on every update that has photos; it is not reused.
     */
    private GvPhotoAdapter gvPhotoAdapter;

    /**
     * Backing lists for the three tag layouts. updateUserInfo reassigns them rather than clearing
     * them, so each new TagAdapter gets the list that was current when it was built.
     */
    private List<String> tagXxDatas = new ArrayList<>();
    private List<String> tagPersonalDatas = new ArrayList<>();
    private List<String> zeOuPersonalDatas = new ArrayList<>();

    /**
     * Each tag adapter is rebuilt and set again on every update that has data for it.
     */
    private TagAdapter tagXxAdapter;

    private TagAdapter tagPersonalAdapter;

    private TagAdapter tagZeOuAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_detail;
    }

    /**
     * Takes no arguments and sets no Bundle, so all data arrives later through updateUserInfo.
     */
    public static UserDetailFragment getInstance() {
        UserDetailFragment userDetailFragment = new UserDetailFragment();
        return userDetailFragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // Underlines the link text whose click handler below opens the "/project/vip_service"
        // route.
        tvToZuans.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG );

    }

    /**
     * 更新数据
     *
     * @param myGradle 我的等级
     */
    public void updateUserInfo(UserBean userBean, String myGradle, int type) {

        // A null bean returns without touching any view. A non-null bean is written field by
        // field, and a field with no data leaves its view showing whatever the previous call set.
        if (userBean != null) {
            tvLxr.setText(userBean.getCertify_type_name());

            // Grade "1" always passes the phone and wechat through FriendsUtil, even for friends;
            // any other grade, null included, depends on the friend flag instead. An empty phone
            // is replaced by "未填写" before it is passed in.
            if ("1".equals(myGradle)) {
                tvPhone.setText(FriendsUtil.getYinSiPhone(TextUtils.isEmpty(userBean.getContact_phone()) ? "未填写" : userBean.getContact_phone()));
                // An empty wechat value or one equal to "未填写" clears the text instead of being
                // passed to getYinsiWeixin.
                if (TextUtils.isEmpty(userBean.getWechat_num()) || "未填写".equals(userBean.getWechat_num())) {
                    tvWx.setText("");
                } else {
                    tvWx.setText(FriendsUtil.getYinsiWeixin(userBean.getWechat_num()));
                }
            } else {
                //好友不需要考虑隐私
                if ("1".equals(userBean.getIs_friend())) {
                    // Friends see the stored phone and wechat values without going through
                    // FriendsUtil.
                    tvPhone.setText(TextUtils.isEmpty(userBean.getContact_phone()) ? "未填写" : userBean.getContact_phone());
                    tvWx.setText(userBean.getWechat_num());
                } else {//非好友需要隐私
                    // Same handling as the grade "1" branch, applied to non-friends at other
                    // grades.
                    tvPhone.setText(FriendsUtil.getYinSiPhone(TextUtils.isEmpty(userBean.getContact_phone()) ? "未填写" : userBean.getContact_phone()));
                    if (TextUtils.isEmpty(userBean.getWechat_num()) || "未填写".equals(userBean.getWechat_num())) {
                        tvWx.setText("");
                    } else {
                        tvWx.setText(FriendsUtil.getYinsiWeixin(userBean.getWechat_num()));
                    }
                }
            }

            // String.split drops trailing empty strings, so "a,b," gives two tags, while "a,,b"
            // keeps an empty middle tag and gives three. An empty labels string leaves flPersonal
            // with its previous adapter.
            tagPersonalDatas = new ArrayList<>();
            String label = userBean.getLabels();
            if (!TextUtils.isEmpty(label)) {
                String[] labels = label.split(",");
                for (String lb : labels) {
                    tagPersonalDatas.add(lb);
                }

                // Inflates a fresh tv_tag_item_checked TextView for each tag and puts the tag
                // string on it.
                tagPersonalAdapter = new TagAdapter<String>(tagPersonalDatas) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) View.inflate(getContext(), R.layout.tv_tag_item_checked, null);
                        tv.setText(s);
                        return tv;
                    }
                };
                flPersonal.setAdapter(tagPersonalAdapter);
            }

            // Uses the bean's basic_info list directly; a null or empty list leaves flXx as it
            // was.
            tagXxDatas = userBean.getBasic_info();
            if (tagXxDatas != null && tagXxDatas.size() > 0) {

                tagXxAdapter = new TagAdapter<String>(tagXxDatas) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) View.inflate(getContext(), R.layout.tv_tag_item_checked, null);
                        tv.setText(s);
                        return tv;
                    }
                };
                flXx.setAdapter(tagXxAdapter);
            }

            // Type 0 shows mate_info exactly as the bean holds it, which may be null. Any other
            // type builds the seven tags below.
            if (type == 0) {
                zeOuPersonalDatas = userBean.getMate_info();
            } else {
                // The seven conditions are added in a fixed order to a new list. Each one falls
                // back to its own "不限" label when empty, so this branch always yields seven tags.
                zeOuPersonalDatas = new ArrayList<>();
                if (!TextUtils.isEmpty(userBean.getAge_range())) {
                    zeOuPersonalDatas.add(userBean.getAge_range());
                } else {
                    zeOuPersonalDatas.add("年龄：不限");
                }

                if (!TextUtils.isEmpty(userBean.getHeight_range())) {
                    zeOuPersonalDatas.add(userBean.getHeight_range());
                } else {
                    zeOuPersonalDatas.add("身高：不限");
                }

                if (!TextUtils.isEmpty(userBean.getSalary_range())) {
                    zeOuPersonalDatas.add(userBean.getSalary_range());
                } else {
                    zeOuPersonalDatas.add("月收入：不限" );
                }


                if (!TextUtils.isEmpty(userBean.getM_live_area())) {
                    zeOuPersonalDatas.add(userBean.getM_live_area());
                } else {
                    zeOuPersonalDatas.add("所在地区：不限");
                }

                if (!TextUtils.isEmpty(userBean.getM_degree())) {
                    zeOuPersonalDatas.add(userBean.getM_degree());
                } else {
                    zeOuPersonalDatas.add("学历：不限");
                }

                if (!TextUtils.isEmpty(userBean.getM_house())) {
                    zeOuPersonalDatas.add(userBean.getM_house());
                } else {
                    zeOuPersonalDatas.add("购房状态：不限");
                }

                if (!TextUtils.isEmpty(userBean.getM_marriage())) {
                    zeOuPersonalDatas.add(userBean.getM_marriage());
                } else {
                    zeOuPersonalDatas.add("婚姻状况：不限");
                }

            }

            // The null check covers the type 0 path, where getMate_info may return null. In the
            // other path the list always has seven entries.
            if (zeOuPersonalDatas != null && zeOuPersonalDatas.size() > 0) {

                tagZeOuAdapter = new TagAdapter<String>(zeOuPersonalDatas) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) View.inflate(getContext(), R.layout.tv_tag_item_checked, null);
                        tv.setText(s);
                        return tv;
                    }
                };
                flZeou.setAdapter(tagZeOuAdapter);
            }


            // Row pattern repeated below: an empty value shows the icon and leaves the row's text
            // unchanged, and a filled value hides the icon and writes the value.
            if (TextUtils.isEmpty(userBean.getJob_type())) {
                ivDanweiMim.setVisibility(View.VISIBLE);
            } else {
                ivDanweiMim.setVisibility(View.GONE);
                tvDanWeiType.setText(userBean.getJob_type());
            }

            if (TextUtils.isEmpty(userBean.getMarriage())) {
                ivHunyinMim.setVisibility(View.VISIBLE);
            } else {
                ivHunyinMim.setVisibility(View.GONE);
                tvHunyin.setText(userBean.getMarriage());
            }

            if (TextUtils.isEmpty(userBean.getBelief())) {
                ivZongjiaoMim.setVisibility(View.VISIBLE);
            } else {
                ivZongjiaoMim.setVisibility(View.GONE);
                tvZjxy.setText(TextUtils.isEmpty(userBean.getBelief()) ? "未填写" : userBean.getBelief());
            }

            if (TextUtils.isEmpty(userBean.getLive_area())) {
                ivAreaMim.setVisibility(View.VISIBLE);
            } else {
                ivAreaMim.setVisibility(View.GONE);
                tvArea.setText(userBean.getLive_area());
            }
            if (TextUtils.isEmpty(userBean.getHouse())) {
                ivZhufangMim.setVisibility(View.VISIBLE);
            } else {
                ivZhufangMim.setVisibility(View.GONE);
                tvZhuFang.setText(TextUtils.isEmpty(userBean.getHouse()) ? "未填写" : userBean.getHouse());
            }
            if (TextUtils.isEmpty(userBean.getCar())) {
                ivGoucheMim.setVisibility(View.VISIBLE);
            } else {
                ivGoucheMim.setVisibility(View.GONE);
                tvGouche.setText(TextUtils.isEmpty(userBean.getCar()) ? "未填写" : userBean.getCar());
            }

            if (TextUtils.isEmpty(userBean.getBirth_area())) {
                ivHujiMim.setVisibility(View.VISIBLE);
            } else {
                ivHujiMim.setVisibility(View.GONE);
                tvHuji.setText(TextUtils.isEmpty(userBean.getBirth_area()) ? "未填写" : userBean.getBirth_area());
            }

            if (TextUtils.isEmpty(userBean.getWant_child())) {
                ivHaiziMim.setVisibility(View.VISIBLE);
            } else {
                ivHaiziMim.setVisibility(View.GONE);
                tvHaizi.setText(TextUtils.isEmpty(userBean.getWant_child()) ? "未填写" : userBean.getWant_child());
            }
            if (TextUtils.isEmpty(userBean.getSmoke())) {
                ivChouYanMim.setVisibility(View.VISIBLE);
            } else {
                ivChouYanMim.setVisibility(View.GONE);
                tvChouyan.setText(userBean.getSmoke());
            }
            if (TextUtils.isEmpty(userBean.getDrink())) {
                ivHejiuMim.setVisibility(View.VISIBLE);
            } else {
                ivHejiuMim.setVisibility(View.GONE);
                tvHejiu.setText(userBean.getDrink());
            }
            if (TextUtils.isEmpty(userBean.getLive_with_parents())) {
                ivTongzhuMim.setVisibility(View.VISIBLE);
            } else {
                ivTongzhuMim.setVisibility(View.GONE);
                tvTongzhu.setText(TextUtils.isEmpty(userBean.getLive_with_parents()) ? "未填写" : userBean.getLive_with_parents());
            }
            if (TextUtils.isEmpty(userBean.getFamily_env())) {
                ivJthjMim.setVisibility(View.VISIBLE);
            } else {
                ivJthjMim.setVisibility(View.GONE);
                tvJthj.setText(TextUtils.isEmpty(userBean.getFamily_env()) ? "未填写" : userBean.getFamily_env());
            }

            // "3".equals also handles a null grade, which falls to the else branch. Grade "3"
            // hides the link and shows the real family values with the usual icon logic.
            if ("3".equals(myGradle)) {
                tvToZuans.setVisibility(View.GONE);
                if (TextUtils.isEmpty(userBean.getDad_job_state())) {
                    ivFuqinMim.setVisibility(View.VISIBLE);
                } else {
                    ivFuqinMim.setVisibility(View.GONE);
                    tvFuQinWorkStatus.setText(TextUtils.isEmpty(userBean.getDad_job_state()) ? "未填写" : userBean.getDad_job_state());
                }
                if (TextUtils.isEmpty(userBean.getMom_job_state())) {
                    ivMuqinMim.setVisibility(View.VISIBLE);
                } else {
                    ivMuqinMim.setVisibility(View.GONE);
                    tvMuQinWorkStatus.setText(TextUtils.isEmpty(userBean.getMom_job_state()) ? "未填写" : userBean.getMom_job_state());
                }
                if (TextUtils.isEmpty(userBean.getFamily_house())) {
                    ivFangCMim.setVisibility(View.VISIBLE);
                } else {
                    ivFangCMim.setVisibility(View.GONE);
                    tvFangChan.setText(TextUtils.isEmpty(userBean.getFamily_house()) ? "未填写" : userBean.getFamily_house());
                }
                if (TextUtils.isEmpty(userBean.getOnly_child())) {
                    ivIsOnlyMim.setVisibility(View.VISIBLE);
                } else {
                    ivIsOnlyMim.setVisibility(View.GONE);
                    tvIsOnly.setText(TextUtils.isEmpty(userBean.getOnly_child()) ? "未填写" : userBean.getOnly_child());
                }
            } else {
                // Other grades show the link and replace each filled family value with "*****",
                // keeping "未填写" for empty ones. The four family icons are not changed in this
                // branch.
                tvToZuans.setVisibility(View.VISIBLE);
                tvFuQinWorkStatus.setText(TextUtils.isEmpty(userBean.getDad_job_state()) ? "未填写" : "*****");
                tvMuQinWorkStatus.setText(TextUtils.isEmpty(userBean.getMom_job_state()) ? "未填写" : "*****");
                tvFangChan.setText(TextUtils.isEmpty(userBean.getFamily_house()) ? "未填写" : "*****");
                tvIsOnly.setText(TextUtils.isEmpty(userBean.getOnly_child()) ? "未填写" : "*****");
            }

            // imgs is a comma-separated string. For example "a.jpg,b.jpg" splits into two entries
            // and shows "生活照(2/6)". The count is not capped, so seven entries would show
            // "生活照(7/6)".
            String image = userBean.getImgs();

            // With no images, only the count is reset; the grid keeps its previous adapter and
            // click listener.
            if (TextUtils.isEmpty(image)) {
                tvPhotoNumber.setText("生活照(0/6)");
            } else {
                String[] images = image.split(",");
                tvPhotoNumber.setText("生活照(" + images.length + "/6)");

                // Built as an ArrayList so the cast in the click listener succeeds.
                final List<String> imageList = new ArrayList<>();
                for (String im : images) {
                    imageList.add("" + im);
                }

                // A new adapter over this call's list replaces any earlier one in the grid.
                gvPhotoAdapter = new GvPhotoAdapter(getContext(), imageList);
                gvPhoto.setAdapter(gvPhotoAdapter);

                // The listener captures this call's imageList, and the tapped grid position
                // becomes the starting index passed to the viewer.
                gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        Intent intent = new Intent(getContext(), ImageListActivity.class);
                        // The extra keys "iamge_list" and "image_position" are spelled exactly as
                        // written here, so any reader of this intent has to use the same strings.
                        intent.putStringArrayListExtra("iamge_list",
                                (ArrayList<String>) imageList);
                        intent.putExtra("image_position", position);
                        startActivity(intent);
                        // Passing 0 for both resources removes the window transition animation
                        // when ImageListActivity opens.
                        getActivity().overridePendingTransition(0, 0);
                    }
                });
            }

        }
    }

    @OnClick(R.id.tvToZuans)
    public void onClick(View v) {
        // ButterKnife routes only tvToZuans here, so the default case is never reached from this
        // binding.
        switch (v.getId()) {
            case R.id.tvToZuans:
                // Navigates by route path string through ARouter with no extras.
                ARouter.getInstance().build("/project/vip_service")
                        .navigation();
                break;

            default:
                break;
        }
    }

}
