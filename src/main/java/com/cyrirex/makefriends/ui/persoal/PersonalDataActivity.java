/*
 * Loads the user's profile and partner preferences, shows them, and lets the user edit and save
 * them. init fetches the profile into userBean and fills every bound view from it. Most rows open
 * a picker whose callback writes the choice both to the row's TextView and to userBean. A worker
 * thread parses a bundled city list into two-column picker data and reports back through mHandler,
 * which sets isLoaded so the area rows can open. Occupation and tag choices come back from other
 * screens as EventBus events. The avatar goes from camera or gallery through UCrop, a crop
 * callback, compression and upload. Save or preview sends the whole userBean and then reloads it.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.CityBean;
import com.cyrirex.makefriends.entity.ImageResultBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.event.EditPersonalEvent;
import com.cyrirex.makefriends.event.TagEvent;
import com.cyrirex.makefriends.event.UpdateLiveCityEvent;
import com.cyrirex.makefriends.event.ZhiyeEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.cyrirex.makefriends.utils.GetJsonDataUtil;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.cyrirex.makefriends.utils.SlectSingleDialogUtils;
import com.cyrirex.makefriends.view.dialog.AddressPikerBuilder;
import com.cyrirex.makefriends.view.dialog.BottomListDialog;
import com.cyrirex.makefriends.view.dialog.SlelectAddressDialog;
import com.cyrirex.makefriends.view.dialog.TimePickerFoodBuilder;
import com.cyrirex.makefriends.view.dialog.TimePikerDialog;
import com.me.commlib.base.BasePermissionActivity;
import com.me.commlib.utils.ImageUtils;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.utils.TimeUtil;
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
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@Route(path = "/project/personal_data")
public class PersonalDataActivity extends BaseActivity {


    /**
     * Butter Knife fills these fields from their view ids. Each TextView shows one profile field.
     * getMineInfo rewrites it when the profile loads, and the matching picker in onClick rewrites
     * it when the user makes a choice.
     */
    @BindView(R.id.ivHead)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvBirthDay)
    TextView tvBirthDay;
    @BindView(R.id.tvShenGao)
    TextView tvShenGao;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvMineXueli)
    TextView tvMineXueli;
    @BindView(R.id.tvMineZhiye)
    TextView tvMineZhiye;
    @BindView(R.id.tvMineDanwei)
    TextView tvMineDanwei;
    @BindView(R.id.tvMineArea)
    TextView tvMineArea;
    @BindView(R.id.tvMineZhufang)
    TextView tvMineZhufang;
    /**
     * The field name differs from its view id tvGouche. Both the rlGouche picker and getMineInfo
     * write the car status into this view.
     */
    @BindView(R.id.tvGouche)
    TextView tvMineGouche;
    @BindView(R.id.tvMineHunYin)
    TextView tvMineHunYin;
    @BindView(R.id.tvMineHaiwai)
    TextView tvMineHaiwai;
    @BindView(R.id.tvHuji)
    TextView tvHuji;
    @BindView(R.id.tvHaiZi)
    TextView tvHaiZi;
    @BindView(R.id.tvChouyan)
    TextView tvChouyan;
    @BindView(R.id.tvHejiu)
    TextView tvHejiu;
    @BindView(R.id.tvTongzhu)
    TextView tvTongzhu;
    @BindView(R.id.tvMineYsr)
    TextView tvMineYsr;
    @BindView(R.id.tvFuQinDwType)
    TextView tvFuQinDwType;
    @BindView(R.id.tvFqZy)
    TextView tvFqZy;
    @BindView(R.id.tvFqWorkStatus)
    TextView tvFqWorkStatus;
    @BindView(R.id.tvMqDwType)
    TextView tvMqDwType;
    @BindView(R.id.tvMqZy)
    TextView tvMqZy;
    @BindView(R.id.tvMqWorkStatus)
    TextView tvMqWorkStatus;
    @BindView(R.id.tvFangChan)
    TextView tvFangChan;
    @BindView(R.id.tvZeOuNl)
    TextView tvZeOuNl;
    @BindView(R.id.tvZeouHeight)
    TextView tvZeouHeight;
    @BindView(R.id.tvZeouXueli)
    TextView tvZeouXueli;
    @BindView(R.id.tvZeouYSR)
    TextView tvZeouYSR;
    @BindView(R.id.tvZeoGouFang)
    TextView tvZeoGouFang;
    @BindView(R.id.tvZeouArea)
    TextView tvZeouArea;
    @BindView(R.id.tvZeouHukou)
    TextView tvZeouHukou;
    @BindView(R.id.tvZeouHunyi)
    TextView tvZeouHunyi;
    @BindView(R.id.tvTag)
    TextView tvTag;
    /**
     * Built once in setPickerView, before the profile arrives. Its callback writes into userBean.
     * It is only shown from onClick, which first checks that userBean is not null.
     */
    TimePikerDialog pvTime;
    /**
     * First picker column, holding one CityBean per top-level entry of city.json. initJsonData
     * replaces the whole list from the worker thread.
     */
    private List<CityBean> options1Items = new ArrayList<>();
    /**
     * Second picker column, index-aligned with options1Items: options2Items.get(i) holds the city
     * names under options1Items.get(i). Every area picker relies on this alignment to turn a pair
     * of indexes back into names.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Message codes for mHandler. MSG_LOAD_DATA starts the parse thread, MSG_LOAD_SUCCESS marks
     * the city lists ready, and MSG_LOAD_FAILED only logs.
     */
    public static final int MSG_LOAD_DATA = 10;
    public static final int MSG_LOAD_SUCCESS = 11;
    public static final int MSG_LOAD_FAILED = 12;
    /**
     * Kept so that a repeated MSG_LOAD_DATA does not start a second parse.
     */
    private Thread thread;
    /**
     * Written only in handleMessage, on the main thread, when MSG_LOAD_SUCCESS arrives. While it
     * is false, the four area rows ignore clicks.
     */
    private boolean isLoaded;
    /**
     * The profile returned by getMineInfo, which every picker edits in place; editPersonalData
     * sends this object as it stands. It stays null until a fetch returns data. onClick and both
     * event handlers return early while it is null.
     */
    private UserBean userBean;
    /**
     * Chooses which job field the next ZhiyeEvent fills: 0 is the user's own job (also the
     * default), 1 the father's, 2 the mother's. It is set just before navigating to the occupation
     * screen.
     */
    private int selectZhiYe;

    /**
     * The layout whose views the bindings above refer to.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    /**
     * The order of steps matters. EventBus registration comes first so results from the occupation
     * and tag screens can reach this activity. Next the birthday picker is built and the city
     * parse is queued. The crop callback is registered before any crop can finish. The profile
     * request goes last and fills the screen when it answers.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("个人资料");
        EventBus.getDefault().register(this);
        setPickerView();
        // Posting the message, instead of parsing here, lets the handler move the JSON work onto a
        // separate thread.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        // Registered under CallbackType.ON_CROP so that onActivityResult can hand over the Uri of
        // the cropped image. compressPic then shrinks and uploads it.
        CallbackManager.getInstance().addCallback(CallbackType.ON_CROP, new IGlobalCallback<Uri>() {
            @Override
            public void executeCallback(@Nullable Uri imageUri) {
                compressPic(imageUri);
            }
        });
        // Asynchronous: until it answers, userBean is null and the rows do nothing.
        getMineInfo();
    }

    /**
     * Pairs with the registration in init, so no events are delivered to this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread when the occupation screen posts a choice. selectZhiYe picks
     * the target. For example, after a tap on the father's occupation row it is 1, so the text
     * goes to tvFqZy and dad_job. Values other than 0 to 2 match no case and are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZhiyeEvent event) {
        // Nothing is kept before the profile has loaded.
        if (userBean == null) {
            return;
        }
        switch (selectZhiYe) {
            case 0:
                tvMineZhiye.setText(event.zhiye);
                userBean.setJob(event.zhiye);
                break;
            case 1:
                tvFqZy.setText(event.zhiye);
                userBean.setDad_job(event.zhiye);
                break;
            case 2:
                tvMqZy.setText(event.zhiye);
                userBean.setMom_job(event.zhiye);
                break;
        }
    }

    /**
     * The tag string from the tag screen replaces both the shown tags and userBean's labels.
     * rlSelectTag passes this same string back out as "select_tag".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagEvent event) {
        if (userBean == null) {
            return;
        }
        tvTag.setText(event.tags);
        userBean.setLabels(event.tags);
    }

    /**
     * One handler covers every editable row plus preview and save. Choices change only userBean
     * and the views. Nothing reaches the server until preview or save calls editPersonalData.
     */
    @OnClick({R.id.rlFqZhiye, R.id.rlMineDanwei, R.id.rlHuji, R.id.rlMineXueli, R.id.rlMineYsr, R.id.rlGouche,
            R.id.rlMineZhiye, R.id.rlMineArea, R.id.rlMineZhufang, R.id.rlMineHunyin, R.id.rlMineHaiwei,
            R.id.rlChouyan, R.id.rlZeOuXueli, R.id.rlZeouYsr, R.id.rlHejiu, R.id.btnYulan,
            R.id.rlSex, R.id.rlFangChan, R.id.rlTongzhu, R.id.rlZeouHunyin, R.id.tvSure, R.id.rlFqWorkStatus, R.id.rlHaiZi,
            R.id.rlMqDwType, R.id.rlZeoGoufang, R.id.rlNianling, R.id.rlMqWorkStatus, R.id.rlShenGao, R.id.rlZeouArea, R.id.rlZeouHuk, R.id.rlMuQinZhiye, R.id.rlBirthday, R.id.fuqinDanweiType,
            R.id.rlSelectTag, R.id.rlHead, R.id.rlShengao, R.id.rlWeight})
    void onClick(View v) {
        // The rows, save and preview wait for the profile; every picker writes into it.
        if (userBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rlSelectTag:
                // Passes the current labels so the tag screen can start from them. The result
                // comes back as a TagEvent.
                ARouter.getInstance().build("/project/select_tag")
                        .withString("select_tag", userBean.getLabels())
                        .navigation();
                break;
            case R.id.rlHead:
                // The bottom dialog offers the camera at position 0 and the gallery at position 1.
                BottomListDialog bottomListDialog = new BottomListDialog(getContext());
                bottomListDialog.setBottomText("拍照", "从相册选取");
                bottomListDialog.show();
                bottomListDialog.setBottomClickInterface(new BottomListDialog.BottomClickInterface() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0://拍照
                                // From Android 6.0 (API 23) on, these permissions are granted at
                                // run time, so they are requested before the camera opens. On
                                // older versions the camera opens directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestRuntimePermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                            , new BasePermissionActivity.PermissionListener() {
                                                @Override
                                                public void onGranted() {
                                                    takePhoto();
                                                }

                                                @Override
                                                public void onDenied(List<String> deniedPermissions) {
                                                    // A denial of any requested permission shows this
                                                    // toast, and no photo is taken.
                                                    MyToastUtils.showInfoToast("请开启文件存储权限！！！");
                                                }
                                            });
                                } else {
                                    takePhoto();
                                }
                                break;
                            case 1://从相册选取
                                // The gallery path asks only for the storage permissions. The
                                // camera is not needed.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                            , new BasePermissionActivity.PermissionListener() {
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
            case R.id.rlNianling://选择年龄
                // Partner age range. The first column comes from getSxYears(true), and
                // getSxYearsMap gives the list of second values for each first entry. The loop
                // copies the map's values in iteration order. So optionsNl2.get(i) matches
                // optionsNl1.get(i) only if the map iterates in the same order as that list.
                List<String> optionsNl1 = FriendsUtil.getSxYears(true);
                LinkedHashMap<String, ArrayList<String>> listLinkedHashMapNl = FriendsUtil.getSxYearsMap(optionsNl1);
                final ArrayList<ArrayList<String>> optionsNl2 = new ArrayList<ArrayList<String>>();
                for (Map.Entry<String, ArrayList<String>> entry : listLinkedHashMapNl.entrySet()) {
                    optionsNl2.add(entry.getValue());
                }
                SlelectAddressDialog slelectNianLingDialog = new AddressPikerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String nl1 = optionsNl1.get(options1);
                        String nl2 = optionsNl2.get(options1).get(options2);
                        // If the first column is "不限制", the stored value is "年龄不限" whatever the
                        // second column says. Otherwise the two ends are joined with "~", so the
                        // entries "22" and "28" would store "22~28".
                        if ("不限制".equals(nl1)) {
                            tvZeOuNl.setText("年龄不限");
                            userBean.setAge_range("年龄不限");
                        } else {
                            tvZeOuNl.setText(nl1 + "~" + nl2);
                            userBean.setAge_range(nl1 + "~" + nl2);
                        }
                    }
                }).build();
                slelectNianLingDialog.setPicker(optionsNl1, optionsNl2);
                slelectNianLingDialog.setTitleText("选择年龄");
                slelectNianLingDialog.show();
                break;
            case R.id.rlShengao://选择择偶身高
                // Partner height uses the same two-column scheme as age, with getShenGao(true) and
                // its map. "不限制" stores "身高不限"; otherwise the stored value is "first~second".
                List<String> optionsShenGao1 = FriendsUtil.getShenGao(true);
                LinkedHashMap<String, ArrayList<String>> listLinkedHashMapShenGao = FriendsUtil.getSxShenGaoMap(optionsShenGao1);
                final ArrayList<ArrayList<String>> optionsShenGao2 = new ArrayList<ArrayList<String>>();
                for (Map.Entry<String, ArrayList<String>> entry : listLinkedHashMapShenGao.entrySet()) {
                    optionsShenGao2.add(entry.getValue());
                }
                SlelectAddressDialog slelectShenGaoDialog = new AddressPikerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String nl1 = optionsShenGao1.get(options1);
                        String nl2 = optionsShenGao2.get(options1).get(options2);
                        if ("不限制".equals(nl1)) {
                            tvZeouHeight.setText("身高不限");
                            userBean.setHeight_range("身高不限");
                        } else {
                            tvZeouHeight.setText(nl1 + "~" + nl2);
                            userBean.setHeight_range(nl1 + "~" + nl2);
                        }
                    }
                }).build();
                slelectShenGaoDialog.setPicker(optionsShenGao1, optionsShenGao2);
                slelectShenGaoDialog.setTitleText("选择身高");
                slelectShenGaoDialog.show();
                break;
            case R.id.rlShenGao:// 选择身高
                // The user's own height uses getShenGao(false) in a single wheel, and the chosen
                // string is stored verbatim. Save refuses to proceed while this field is empty.
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择身高", FriendsUtil.getShenGao(false), new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvShenGao.setText(selectData);
                        userBean.setHeight(selectData);
                    }
                });
                break;
            case R.id.rlWeight:// 选择体重
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择体重", FriendsUtil.getWeight(false), new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvWeight.setText(selectData);
                        userBean.setWeight(selectData);
                    }
                });
                break;
            case R.id.rlBirthday://出生日期
                // The date picker's callback, set up in setPickerView, writes the chosen birth
                // date.
                pvTime.show();
                break;
            case R.id.rlFqZhiye: //选择父亲职业
                // Setting 1 before navigating makes the ZhiyeEvent that comes back go to the
                // father's job.
                selectZhiYe = 1;
                ARouter.getInstance().build("/project/select_zhiye")
                        .navigation();
                break;
            case R.id.rlFqWorkStatus: //父亲工作状态
                // Both parents' work-status rows read the same work_staus array. They differ only
                // in title and in the target field.
                String[] mineFqWorkStaus = getResources().getStringArray(R.array.work_staus);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择父亲工作状态", mineFqWorkStaus, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvFqWorkStatus.setText(selectData);
                        userBean.setDad_job_state(selectData);
                    }
                });
                break;
            case R.id.rlMqWorkStatus: //母亲工作状态
                String[] mineMQWorkStaus = getResources().getStringArray(R.array.work_staus);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择母亲工作状态", mineMQWorkStaus, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvMqWorkStatus.setText(selectData);
                        userBean.setMom_job_state(selectData);
                    }
                });
                break;
            case R.id.rlZeOuXueli://选择学历
                String[] zeouXueli = getResources().getStringArray(R.array.shuaixuan_xueli);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择择偶学历", zeouXueli, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvZeouXueli.setText(selectData);
                        userBean.setM_degree(selectData);
                    }
                });
                break;
            case R.id.rlZeouYsr://选择对方月收入
                // Partner monthly income uses the same two-column scheme, with two special first
                // entries. "不限制" stores "月收入不限". "10万以上" stores itself and ignores the second
                // column. Any other pair passes both ends through FriendsUtil.getMoney and joins
                // them with "~".
                List<String> optionsYueSr1 = FriendsUtil.getMonthSr(true);
                LinkedHashMap<String, ArrayList<String>> listLinkedHashMapYueSr = FriendsUtil.getYueSrMap(optionsYueSr1);
                final ArrayList<ArrayList<String>> optionsYueSr2 = new ArrayList<ArrayList<String>>();
                for (Map.Entry<String, ArrayList<String>> entry : listLinkedHashMapYueSr.entrySet()) {
                    optionsYueSr2.add(entry.getValue());
                }
                SlelectAddressDialog slelectYueSrDialog = new AddressPikerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String nl1 = optionsYueSr1.get(options1);
                        String nl2 = optionsYueSr2.get(options1).get(options2);
                        if ("不限制".equals(nl1)) {
                            tvZeouYSR.setText("月收入不限");
                            userBean.setSalary_range("月收入不限");
                        } else {
                            if ("10万以上".equals(nl1)) {
                                tvZeouYSR.setText("10万以上");
                                userBean.setSalary_range("10万以上");
                            } else {
                                tvZeouYSR.setText(FriendsUtil.getMoney(nl1) + "~" + FriendsUtil.getMoney(nl2));
                                userBean.setSalary_range(FriendsUtil.getMoney(nl1) + "~" + FriendsUtil.getMoney(nl2));
                            }
                        }
                    }
                }).build();
                slelectYueSrDialog.setPicker(optionsYueSr1, optionsYueSr2);
                slelectYueSrDialog.setTitleText("选择月收入");
                slelectYueSrDialog.show();
                break;
            case R.id.rlZeoGoufang: //购房情况
                String[] zeouGouFang = getResources().getStringArray(R.array.zeou_goufang);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择择偶购房状态", zeouGouFang, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvZeoGouFang.setText(selectData);
                        userBean.setM_house(selectData);
                    }
                });
                break;
            case R.id.rlZeouArea:
                // Clicks are ignored until the city lists have loaded, because options1Items and
                // options2Items could still be empty or partly filled.
                if (isLoaded) {
                    SlelectAddressDialog slelectAddressDialog = new AddressPikerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            String area1 = options1Items.get(options1).getName();
                            String area2 = options2Items.get(options1).get(options2);
                            // For Beijing, Shanghai, Tianjin and Chongqing only the second-column
                            // name is kept: "北京" with second entry X stores just "X". Any other
                            // first entry stores "first second", with a space.
                            if ("北京".equals(area1) || "上海".equals(area1) || "天津".equals(area1) || "重庆".equals(area1)) {
                                tvZeouArea.setText(area2);
                                userBean.setM_live_area(area2);
                            } else {
                                tvZeouArea.setText(area1 + " " + area2);
                                userBean.setM_live_area(area1 + " " + area2);
                            }
                            // Posted for every partner-area choice, carrying only the
                            // second-column name, so subscribers receive the city without the
                            // first column.
                            EventBus.getDefault().post(new UpdateLiveCityEvent(area2));
                        }
                    }).build();
                    slelectAddressDialog.setPicker(options1Items, options2Items);
                    slelectAddressDialog.setTitleText("选择所在地区");
                    slelectAddressDialog.show();
                }
                break;
            // Partner household registration uses the same picker and the same rule for the four
            // named cities as the partner area. The value goes to m_birth_area, and no event is
            // posted.
            case R.id.rlZeouHuk://选择择偶户口
                if (isLoaded) {
                    SlelectAddressDialog slelectAddressDialog = new AddressPikerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            String area1 = options1Items.get(options1).getName();
                            String area2 = options2Items.get(options1).get(options2);
                            if ("北京".equals(area1) || "上海".equals(area1) || "天津".equals(area1) || "重庆".equals(area1)) {
                                tvZeouHukou.setText(area2);
                                userBean.setM_birth_area(area2);
                            } else {
                                tvZeouHukou.setText(area1 + " " + area2);
                                userBean.setM_birth_area(area1 + " " + area2);
                            }
                        }
                    }).build();
                    slelectAddressDialog.setPicker(options1Items, options2Items);
                    slelectAddressDialog.setTitleText("选择户籍所在地");
                    slelectAddressDialog.show();
                }
                break;
            case R.id.rlZeouHunyin://择偶婚姻
                String[] zeouHunyin = getResources().getStringArray(R.array.zeou_hunyin);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择择偶婚姻状况", zeouHunyin, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvZeouHunyi.setText(selectData);
                        userBean.setM_marriage(selectData);
                    }
                });
                break;
            case R.id.fuqinDanweiType: //父亲单位类型
                // The father's and mother's employer-type rows reuse mine_danwei_type, the same
                // array as the user's own employer row.
                String[] mineFqDanwei = getResources().getStringArray(R.array.mine_danwei_type);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择父亲单位类型", mineFqDanwei, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvFuQinDwType.setText(selectData);
                        userBean.setDad_job_type(selectData);
                    }
                });
                break;
            case R.id.rlMuQinZhiye:// 母亲职业
                // Setting 2 makes the returning ZhiyeEvent fill the mother's job.
                selectZhiYe = 2;
                ARouter.getInstance().build("/project/select_zhiye")
                        .navigation();
                break;
            case R.id.rlMqDwType: //母亲单位类型
                String[] mineMqDanwei = getResources().getStringArray(R.array.mine_danwei_type);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择母亲单位类型", mineMqDanwei, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvMqDwType.setText(selectData);
                        userBean.setMom_job_type(selectData);
                    }
                });
                break;
            case R.id.rlSex: //性别
                // The sex dialog maps position 0 to "男" and position 1 to "女". It writes the same
                // literal to the view and to userBean.
                BottomListDialog sexDialog = new BottomListDialog(getContext());
                sexDialog.setBottomText("男", "女");
                sexDialog.show();
                sexDialog.setBottomClickInterface(new BottomListDialog.BottomClickInterface() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0: //男
                                tvSex.setText("男");
                                userBean.setSex("男");
                                break;
                            case 1:// 女
                                tvSex.setText("女");
                                userBean.setSex("女");
                                break;
                        }
                    }
                });
                break;
            case R.id.rlMineXueli://学历
                String[] mineXueli = getResources().getStringArray(R.array.xueli);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择学历", mineXueli, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvMineXueli.setText(selectData);
                        userBean.setDegree(selectData);
                    }
                });
                break;
            case R.id.rlMineZhiye://职业
                // Setting 0 makes the returning ZhiyeEvent fill the user's own job.
                selectZhiYe = 0;
                ARouter.getInstance().build("/project/select_zhiye")
                        .navigation();
                break;
            case R.id.rlMineDanwei://单位
                String[] mineDanwei = getResources().getStringArray(R.array.mine_danwei_type);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择单位类型", mineDanwei, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvMineDanwei.setText(selectData);
                        userBean.setJob_type(selectData);
                    }
                });
                break;
            case R.id.rlMineYsr://月收入
                // The user's own income is a single-wheel choice stored verbatim. Unlike the
                // partner range, it does not go through getMoney.
                String[] srList1 = getResources().getStringArray(R.array.yue_shouru);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择月收入", srList1, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvMineYsr.setText(selectData);
                        userBean.setSalary(selectData);
                    }
                });
                break;
            case R.id.rlMineHaiwei://海外背景
                String[] mineHaiwai = getResources().getStringArray(R.array.haiwai);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择海外背景", mineHaiwai, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvMineHaiwai.setText(selectData);
                        userBean.setStudy_overseas(selectData);
                    }
                });
                break;
            case R.id.rlMineHunyin://婚姻状况
                String[] mineHunyin = getResources().getStringArray(R.array.hunyin_zhuangkuang);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择婚姻状况", mineHunyin, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvMineHunYin.setText(selectData);
                        userBean.setMarriage(selectData);
                    }
                });
                break;
            case R.id.rlGouche://购车状态
                String[] mineGouche = getResources().getStringArray(R.array.gouche);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择购车情况", mineGouche, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvMineGouche.setText(selectData);
                        userBean.setCar(selectData);
                    }
                });
                break;
            case R.id.rlMineZhufang://居住情况
                String[] mineZhufang = getResources().getStringArray(R.array.zhufang);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择住房情况", mineZhufang, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvMineZhufang.setText(selectData);
                        userBean.setHouse(selectData);
                    }
                });
                break;
            case R.id.rlMineArea: //所在地区
                // Unlike the other three area rows, the user's own area always stores "first
                // second", even for the four named cities.
                if (isLoaded) {
                    SlelectAddressDialog slelectAddressDialog = new AddressPikerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            String area1 = options1Items.get(options1).getName();
                            String area2 = options2Items.get(options1).get(options2);
                            tvMineArea.setText(area1 + " " + area2);
                            userBean.setLive_area(area1 + " " + area2);
                        }
                    }).build();
                    slelectAddressDialog.setPicker(options1Items, options2Items);
                    slelectAddressDialog.setTitleText("选择所在地区");
                    slelectAddressDialog.show();
                }
                break;
            case R.id.rlHuji://户籍
                // Household registration applies the same rule for the four named cities as the
                // partner rows and stores the result in birth_area.
                if (isLoaded) {
                    SlelectAddressDialog slelectAddressDialog = new AddressPikerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            String area1 = options1Items.get(options1).getName();
                            String area2 = options2Items.get(options1).get(options2);
                            if ("北京".equals(area1) || "上海".equals(area1) || "天津".equals(area1) || "重庆".equals(area1)) {
                                tvHuji.setText(area2);
                                userBean.setBirth_area(area2);
                            } else {
                                tvHuji.setText(area1 + " " + area2);
                                userBean.setBirth_area(area1 + " " + area2);
                            }
                        }
                    }).build();
                    slelectAddressDialog.setPicker(options1Items, options2Items);
                    slelectAddressDialog.setTitleText("选择户籍所在地");
                    slelectAddressDialog.show();
                }

                break;
            case R.id.rlHaiZi://是否要孩子
                String[] mineHaizi = getResources().getStringArray(R.array.haizi);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "是否想要孩子", mineHaizi, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvHaiZi.setText(selectData);
                        userBean.setWant_child(selectData);
                    }
                });
                break;
            case R.id.rlChouyan://抽烟
                String[] mineChouyan = getResources().getStringArray(R.array.chouyan);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "是否抽烟", mineChouyan, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvChouyan.setText(selectData);
                        userBean.setSmoke(selectData);
                    }
                });
                break;
            case R.id.rlHejiu://喝酒
                String[] mineHejiu = getResources().getStringArray(R.array.hejiu);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "是否喝酒", mineHejiu, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvHejiu.setText(selectData);
                        userBean.setDrink(selectData);
                    }
                });
                break;
            case R.id.rlTongzhu://是否同住
                String[] mineTongZhu = getResources().getStringArray(R.array.tongzhu);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "是否愿意和对方父母同住", mineTongZhu, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvTongzhu.setText(selectData);
                        userBean.setLive_with_parents(selectData);
                    }
                });
                break;
            case R.id.rlFangChan://家庭房产
                String[] mineFangChan = getResources().getStringArray(R.array.fangchan);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择家庭房产", mineFangChan, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvFangChan.setText(selectData);
                        userBean.setFamily_house(selectData);
                    }
                });
                break;
            case R.id.btnYulan://预览
                // Preview skips the required-field checks below. It saves first and opens the
                // preview screen only after a successful response.
                editPersonalData(true);
                break;
            case R.id.tvSure://保存
                // Save needs a birth date and a height. If either is missing, it shows a warning
                // and returns before any request is sent.
                if (TextUtils.isEmpty(userBean.getBirth_date())) {
                    MyToastUtils.showWarnToast("请选择出生日期");
                    return;
                }
                if (TextUtils.isEmpty(userBean.getHeight())) {
                    MyToastUtils.showWarnToast("请选择身高");
                    return;
                }
                editPersonalData(false);
                break;
        }
    }

    /**
     * Runs on the worker thread. The handler's thread guard means it runs only once per activity.
     * It reads city.json through GetJsonDataUtil and parses it. It then builds options2Items row
     * by row, so index i in both lists refers to the same entry. Finally it posts MSG_LOAD_SUCCESS
     * so that the flag is set on the main thread.
     */
    private void initJsonData() {//解析数据
        //  获取json数据
        String CityData = new GetJsonDataUtil().getJson(this, "city.json");
        options1Items = parseData(CityData);
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            // Collects the names of the sub-entries under entry i. An entry with no sub-entries
            // still gets an empty list, which keeps the two lists index-aligned.
            for (int i1 = 0; i1 < options1Items.get(i).getCityBeanList().size(); i1++) {
                //遍历该省份的所有城市
                String name = options1Items.get(i).getCityBeanList().get(i1).getName();
                CityList.add(name);//添加城市
            }
            options2Items.add(CityList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each element of the array is turned back into text and mapped to a CityBean by Gson. If the
     * text is not a JSON array or an element cannot be read, the catch posts MSG_LOAD_FAILED. The
     * entries parsed before the failure, possibly none, are returned.
     */
    public ArrayList<CityBean> parseData(String result) {//Gson 解析
        ArrayList<CityBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Created while the activity is being constructed on the main thread, so it uses the main
     * looper and handleMessage runs there. Worker results reach isLoaded only through this
     * handler.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        Log.i("addr", "地址数据开始解析");
                        // The worker thread only calls initJsonData. Its result comes back as a
                        // message rather than a return value.
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    Log.i("addr", "地址数据获取成功");
                    // From here on, the area rows in onClick open their pickers.
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    Log.i("addr", "地址数据获取失败");
                    break;
            }
        }
    };

    /**
     * 从相机获取图片
     */
    private void takePhoto() {
        // The photo file is named by time and placed in CAMERA_PHOTO_DIR, which is created if
        // missing. From Android 7.0 (API 24) on, a file Uri cannot be passed to another app. So a
        // MediaStore row is inserted and its content Uri goes to the camera. The file Uri of that
        // row's real path is kept in the CameraImageBean singleton for the crop step.
        String currentPhotoName = getPhotoName();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File tempFile = new File(UcropUtils.CAMERA_PHOTO_DIR, currentPhotoName);
        if (!new File(UcropUtils.CAMERA_PHOTO_DIR).exists()) {
            new File(UcropUtils.CAMERA_PHOTO_DIR).mkdirs();
        }
        //保存在sd卡中
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempFile.getPath());
            Logger.i(MessageFormat.format("----tempFile.getPath():{0}", tempFile.getPath()));
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues);
            File realFile = UcropUtils.getFileByPath(UcropUtils.getRealFilePath(this, uri));
            Uri realUri = Uri.fromFile(realFile);
            CameraImageBean.getInstance().setPath(realUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            // Below Android 7.0, one plain file Uri serves both as the camera output and as the
            // path kept for cropping.
            Uri fileUri = Uri.fromFile(tempFile);
            CameraImageBean.getInstance().setPath(fileUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        }
        // Request code 4 marks a camera result in onActivityResult.
        startActivityForResult(intent, 4);
    }

    //按时间生成图片名
    private String getPhotoName() {
        // The name comes from the current time, with an "IMG" prefix and a "jpg" extension.
        return UcropUtils.getFileNameByTime("IMG", "jpg");
    }

    /**
     * 从相册获取图片
     */
    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择获取图片的方式"), 5);
    }

    /**
     * Three steps share this method. Code 4 (camera) crops the saved photo onto itself at 1:1.
     * Code 5 (gallery) crops the picked image into a new file from createCropFile.
     * UCrop.REQUEST_CROP arrives when cropping finishes and passes the output to the ON_CROP
     * callback registered in init, which leads to compressPic. Only RESULT_OK results are handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    Uri resultUri = CameraImageBean.getInstance().getPath();
                    // Input and output are the same Uri, so the cropped image overwrites the
                    // camera photo.
                    UCrop.of(resultUri, resultUri)
                            .withAspectRatio(1f, 1f)
                            .start(this);
                    break;
                case 5:
                    // A missing result Intent means nothing was picked, so no crop starts.
                    if (data != null) {
                        Uri pickPath = data.getData();
                        String pickCropPath = UcropUtils.createCropFile().getPath();
                        UCrop.of(pickPath, Uri.parse(pickCropPath))
                                .withAspectRatio(1f, 1f)
                                .start(this);
                    }

                    break;
                case UCrop.REQUEST_CROP:
                    // Reads the cropped file's Uri from UCrop's result Intent.
                    final Uri cropUri = UCrop.getOutput(data);

                    final IGlobalCallback<Uri> callback = CallbackManager
                            .getInstance()
                            .getCallback(CallbackType.ON_CROP);
                    // The callback is looked up at the moment the crop finishes. If nothing is
                    // registered under ON_CROP, the crop result is dropped.
                    if (callback != null) {
                        callback.executeCallback(cropUri);
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 压缩并上传头像
     */
    private void compressPic(@Nullable Uri imageUri) {
        // Compression has two stages. First the bitmap is loaded, passed through compressByQuality
        // with 20, and written back over the cropped file as JPEG at quality 20. Then Luban
        // compresses that file into the app's files directory, with ignoreBy(100) as its size
        // threshold. Only Luban's output is uploaded.
        try {
            Bitmap bitmap = ImageUtils.compressByQuality(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri), 20);
            // Using imageUri.getPath() treats the crop result as a file path, so the re-encoded
            // bytes replace the crop output in place.
            File file = new File(imageUri.getPath());
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
                bos.flush();
            }
            Luban.with(this).load(file).ignoreBy(100).setTargetDir(getFilesDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    KpRequest.uploadHeadImage(file, new ResultCallBack<ResultBean<ImageResultBean>>() {
                        @Override
                        public void onSuccess(ResultBean<ImageResultBean> result) {
                            // On an accepted response, the returned image_url is shown in ivHead
                            // and stored on userBean. The next save or preview then sends it with
                            // the rest of the profile.
                            if (HttpResultHandler.handler(getContext(), result)) {
                                ImageResultBean imageResultBean = result.getData();
                                MyImageUtils.setHeadImage(ivHead, "" + imageResultBean.getImage_url());
                                userBean.setAvatar(imageResultBean.getImage_url());
                            }
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    // A Luban failure and an IOException while reading or writing the bitmap both
                    // show this same warning and leave the avatar unchanged.
                    MyToastUtils.showWarnToast("图片选择失败");
                }
            }).launch();
        } catch (IOException e) {
            MyToastUtils.showWarnToast("图片选择失败");
        }
    }

    /***
     * 生日控件
     */
    private void setPickerView() {
        // The birthday range runs from 1950-01-01 to the date 18 years before today. The year is
        // cut from the current "yyyy-MM-dd" date, reduced by 18, and rejoined with the unchanged
        // tail. substring(4) keeps the dash, so a current year Y with tail "-MM-dd" gives (Y-18)
        // followed by "-MM-dd".
        Calendar startDate = Calendar.getInstance();
        Date startD = TimeUtil.getDateByFormat("1950-01-01", "yyyy-MM-dd");
        Calendar endDate = Calendar.getInstance();
        String currentDay = TimeUtil.getCurrentDate("yyyy-MM-dd");
        Integer currentYear = Integer.valueOf(currentDay.substring(0, 4));
        String endTime = (currentYear - 18) + currentDay.substring(4, currentDay.length());
        startDate.setTime(startD);
        endDate.setTime(TimeUtil.getDateByFormat(endTime, "yyyy-MM-dd"));
        // 控制时间范围
        pvTime = new TimePickerFoodBuilder(this, (date, v) -> {// 选中事件回调
            tvBirthDay.setText(TimeUtil.getStringTime(date, "yyyy-MM-dd"));
            userBean.setBirth_date(TimeUtil.getStringTime(date, "yyyy-MM-dd"));
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(21)
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .setOutSideColor(0x88000000)
                .setDecorView(null)
                .setTimeSelectChangeListener(date -> {
                })
                .build();
    }

    /**
     * 获取个人信息
     */
    private void getMineInfo() {
        // Fetches the profile. HttpResultHandler.handler decides whether the response counts as a
        // success. userBean is replaced by the returned data, and when that is non-null every
        // bound view is refilled. editPersonalData calls this again after each save, so the screen
        // then shows the server's copy.
        KpRequest.getUserInfo("1", "", "", new ResultCallBack<ResultBean<UserBean>>() {
            @Override
            public void onSuccess(ResultBean<UserBean> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    userBean = result.getData();
                    if (userBean != null) {
                        // Concatenating with "" hands setHeadImage a String even when the avatar
                        // is null; the text becomes "null".
                        MyImageUtils.setHeadImage(ivHead, "" + userBean.getAvatar());
                        tvSex.setText(userBean.getSex());
                        tvBirthDay.setText(userBean.getBirth_date());
                        tvShenGao.setText(userBean.getHeight());
                        tvWeight.setText(userBean.getWeight());
                        tvMineXueli.setText(userBean.getDegree());
                        tvMineZhiye.setText(userBean.getJob());
                        tvMineDanwei.setText(userBean.getJob_type());
                        tvMineArea.setText(userBean.getLive_area());
                        tvMineZhufang.setText(userBean.getHouse());
                        tvMineGouche.setText(userBean.getCar());
                        tvMineHunYin.setText(userBean.getMarriage());
                        tvMineHaiwai.setText(userBean.getStudy_overseas());
                        tvHuji.setText(userBean.getBirth_area());
                        tvHaiZi.setText(userBean.getWant_child());
                        tvChouyan.setText(userBean.getSmoke());
                        tvHejiu.setText(userBean.getDrink());
                        tvTongzhu.setText(userBean.getLive_with_parents());
                        tvMineYsr.setText(userBean.getSalary());
                        tvFuQinDwType.setText(userBean.getDad_job_type());
                        tvFqZy.setText(userBean.getDad_job());
                        tvFqWorkStatus.setText(userBean.getDad_job_state());
                        tvMqDwType.setText(userBean.getMom_job_type());
                        tvMqZy.setText(userBean.getMom_job());
                        tvMqWorkStatus.setText(userBean.getMom_job_state());
                        tvFangChan.setText(userBean.getFamily_house());
                        tvZeOuNl.setText(userBean.getAge_range());
                        tvZeouHeight.setText(userBean.getHeight_range());
                        tvZeouXueli.setText(userBean.getM_degree());
                        tvZeouYSR.setText(userBean.getSalary_range());
                        tvZeoGouFang.setText(userBean.getM_house());
                        tvZeouArea.setText(userBean.getM_live_area());
                        tvZeouHukou.setText(userBean.getM_birth_area());
                        tvZeouHunyi.setText(userBean.getM_marriage());
                        tvTag.setText(userBean.getLabels());
                    }
                }
            }
        });
    }

    /**
     * 编辑个人信息
     */
    private void editPersonalData(boolean isToYulan) {
        // Sends the whole userBean, including fields the user never touched. The callback is built
        // with this activity and a new CommonLoadingDialog. On an accepted response, preview opens
        // the preview screen with user_id and save shows the server's message. In both cases
        // getMineInfo reloads the profile and EditPersonalEvent tells other subscribers that it
        // changed.
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(this);
        KpRequest.editPersonalData(userBean, new ResultCallBack<ResultBean<Object>>(this, commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    if (isToYulan) {
                        ARouter.getInstance().build("/project/personal_yulan")
                                .withString("user_id", userBean.getUser_id())
                                .navigation();
                    } else {
                        MyToastUtils.showSuccessToast(result.getMsg());
                    }
                    getMineInfo();
                    EventBus.getDefault().post(new EditPersonalEvent());
                }
            }
        });
    }

}
