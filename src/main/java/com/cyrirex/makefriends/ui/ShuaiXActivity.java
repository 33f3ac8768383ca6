/*
 * Shows a match-filter screen: init copies a ShaiXBean passed in the intent into the on-screen
 * labels and into one string field per criterion. Each row click opens a picker whose callback
 * updates both the label and that field. The confirm button writes the fields back into the same
 * bean, saves it as JSON through SPUtils, posts it on EventBus as a ShaiXuanEvent and closes the
 * screen. Province and city lists for the area pickers are parsed on a worker thread started
 * through mHandler, and isLoaded gates those pickers until parsing reports success. The member
 * grade fetched in onResume gates four of the pickers and is also handed to the job-type adapter.
 */
package com.cyrirex.makefriends.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.adapter.DanWeiAdapter;
import com.cyrirex.makefriends.adapter.MySxBqAdapter;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.CityBean;
import com.cyrirex.makefriends.entity.GradleBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.ShaiXBean;
import com.cyrirex.makefriends.event.ShaiXuanEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.cyrirex.makefriends.utils.GetJsonDataUtil;
import com.cyrirex.makefriends.utils.SlectSingleDialogUtils;
import com.cyrirex.makefriends.view.dialog.AddressPikerBuilder;
import com.cyrirex.makefriends.view.dialog.CommCenterTwoDialog;
import com.cyrirex.makefriends.view.dialog.SlelectAddressDialog;
import com.me.commlib.utils.GsonUtils;
import com.me.commlib.utils.SPUtils;
import com.me.commlib.view.MyGridView;
import com.me.commlib.view.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Registered under this ARouter path so other screens can open it; a caller can hand over an
 * existing filter as a parcelable extra under SHAIXUAN.
 */
@Route(path = "/project/shaixuan")
public class ShuaiXActivity extends BaseActivity {


    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvNianling)
    TextView tvNianling;
    @BindView(R.id.tvShengao)
    TextView tvShengao;
    @BindView(R.id.tvMineXueli)
    TextView tvMineXueli;
    @BindView(R.id.tvMrs)
    TextView tvMrs;
    @BindView(R.id.tvZeoGouFang)
    TextView tvZeoGouFang;
    @BindView(R.id.tvGouche)
    TextView tvMineGouche;
    @BindView(R.id.tvHukou)
    TextView tvHukou;
    @BindView(R.id.tvZeouHunyi)
    TextView tvZeouHunyi;
    @BindView(R.id.gvDanW)
    MyGridView gvDanW;
    /**
     * Replaced in init by the fixed-size list that Arrays.asList returns over the string array,
     * and that list feeds the job-type grid adapter.
     */
    private List<String> dwDatas = new ArrayList<>();
    private List<String> bqDatas = new ArrayList<>();
    private DanWeiAdapter danWeiAdapter;
    @BindView(R.id.gvBq)
    MyGridView gvBq;
    @BindView(R.id.tvLxr)
    TextView tvLxr;
    @BindView(R.id.tvJtbj)
    TextView tvJtbj;
    @BindView(R.id.tvZjxy)
    TextView tvZjxy;
    @BindView(R.id.tvXzqy)
    TextView tvXzqy;
    //二级联动

    private List<CityBean> options1Items = new ArrayList<>();
    /**
     * Kept parallel to options1Items: entry i holds the city names of province i, so a picker
     * result (options1, options2) indexes both lists the same way.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * Starts as "1" until getGradle answers; any value other than "3" makes the house, car,
     * marriage and household-registration rows show the upgrade dialog instead of a picker.
     */
    private String myGradle = "1";
    /**
     * Index into MySxBqAdapter.tags; position 0 means no label filter when the bean is built on
     * confirm.
     */
    private int checkTagPosition = 0;
    private MySxBqAdapter mySxBqAdapter;


    /**
     * Message codes for mHandler: LOAD_DATA starts the parse thread, LOAD_SUCCESS sets isLoaded,
     * LOAD_FAILED only logs.
     */
    public static final int MSG_LOAD_DATA = 10;
    public static final int MSG_LOAD_SUCCESS = 11;
    public static final int MSG_LOAD_FAILED = 12;
    /**
     * Written only inside mHandler on the main thread; while it is false, clicks on the city and
     * household-registration rows do nothing.
     */
    private boolean isLoaded = false;

    /**
     * Intent extra key under which a caller passes the current ShaiXBean.
     */
    public static final String SHAIXUAN = "shuanXuan";// 传递筛选数据

    /**
     * These criteria fields stay null when no bean arrives and nothing is picked, and confirm
     * copies them into the bean exactly as they stand.
     */
    private String birth_date_range;    //年龄范围，格式：起~止
    private String salary_range;   //月收入范围，格式：起~止，或10万以上
    private String heigth_range;   //身高范围，格式：起~止
    private String degree;  //学历，空字符串为不限
    private String house;   //购房情况
    private String car;     //购车情况
    private String birth_area;  //户口所在地
    private String marriage;    //婚姻状况
    private String job_types;   //工作类型标签，用逗号分隔
    private String live_area;   //所住城市
    private String labels;      //标签
    private String certify_type; //联系人类型，空字符串为不限
    private String family_env; //家庭环境，空字符串为不限
    private String belief;     //宗教信仰，空字符串为不限
    private String constellation; //星座情缘，空字符串为不限
    /**
     * Either the bean from the intent or a fresh one; confirm mutates and posts this same instance
     * rather than a copy.
     */
    private ShaiXBean shaiXBean;
    /**
     * Non-null once the parse thread has been created, which keeps a repeated MSG_LOAD_DATA from
     * starting a second one.
     */
    private Thread thread;


    @Override
    public int getLayoutId() {
        return R.layout.activity_shaixuan;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("筛选");
        // The right-hand title action opens the ID search screen through ARouter and leaves this
        // screen on the back stack.
        setRightText("ID搜索", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/project/id_search").navigation();
            }
        });

        // Null when the caller passed no filter; the branch below creates an empty bean in that
        // case.
        shaiXBean = getIntent().getParcelableExtra(SHAIXUAN);
        dwDatas = Arrays.asList(getResources().getStringArray(R.array.mine_danwei_type_sx));
        danWeiAdapter = new DanWeiAdapter(this, dwDatas, R.layout.gv_danwei_item, false);
        // The adapter must be set before the restore branch below, because that branch passes
        // saved job types into it.
        gvDanW.setAdapter(danWeiAdapter);
        bqDatas = Arrays.asList(getResources().getStringArray(R.array.personal_tag));


        // Only queues the message; the handler runs it on the main looper after init returns, and
        // it then starts the worker thread that fills the city lists.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        if (shaiXBean == null) {
            shaiXBean = new ShaiXBean();
        } else {
            // Falls back to the bean's location city when no live area was saved, and that value
            // also becomes live_area so it is sent on confirm.
            if (TextUtils.isEmpty(shaiXBean.getLive_area())) {
                tvCity.setText(shaiXBean.getLocation_city());
                live_area = shaiXBean.getLocation_city();
            } else {
                tvCity.setText(shaiXBean.getLive_area());
                live_area = shaiXBean.getLive_area();
            }
            // Empty or null values are shown as "不限制" while the field keeps the raw value,
            // matching how the pickers store no-limit choices.
            tvNianling.setText(TextUtils.isEmpty(shaiXBean.getBirth_date_range()) ? "不限制" : shaiXBean.getBirth_date_range());
            tvShengao.setText(TextUtils.isEmpty(shaiXBean.getHeigth_range()) ? "不限制" : shaiXBean.getHeigth_range());
            tvMineXueli.setText(TextUtils.isEmpty(shaiXBean.getDegree()) ? "不限制" : shaiXBean.getDegree());
            tvMrs.setText(TextUtils.isEmpty(shaiXBean.getSalary_range()) ? "不限制" : shaiXBean.getSalary_range());
            tvZeoGouFang.setText(TextUtils.isEmpty(shaiXBean.getHouse()) ? "不限制" : shaiXBean.getHouse());
            tvMineGouche.setText(TextUtils.isEmpty(shaiXBean.getCar()) ? "不限制" : shaiXBean.getCar());
            tvHukou.setText(TextUtils.isEmpty(shaiXBean.getBirth_area()) ? "不限制" : shaiXBean.getBirth_area());
            tvZeouHunyi.setText(TextUtils.isEmpty(shaiXBean.getMarriage()) ? "不限制" : shaiXBean.getMarriage());

            tvLxr.setText(TextUtils.isEmpty(shaiXBean.getCertify_type()) ? "不限制" : shaiXBean.getCertify_type());
            tvJtbj.setText(TextUtils.isEmpty(shaiXBean.getFamily_env()) ? "不限制" : shaiXBean.getFamily_env());
            tvZjxy.setText(TextUtils.isEmpty(shaiXBean.getBelief()) ? "不限制" : shaiXBean.getBelief());
            tvXzqy.setText(TextUtils.isEmpty(shaiXBean.getConstellation()) ? "不限制" : shaiXBean.getConstellation());

            // Copying every saved value into the fields means criteria the user does not touch are
            // written back unchanged on confirm.
            birth_date_range = shaiXBean.getBirth_date_range();
            heigth_range = shaiXBean.getHeigth_range();
            degree = shaiXBean.getDegree();
            salary_range = shaiXBean.getSalary_range();
            house = shaiXBean.getHouse();
            car = shaiXBean.getCar();
            birth_area = shaiXBean.getBirth_area();
            marriage = shaiXBean.getMarriage();
            job_types = shaiXBean.getJob_types();
            labels = shaiXBean.getLabels();
            certify_type = shaiXBean.getCertify_type();
            family_env = shaiXBean.getFamily_env();
            belief = shaiXBean.getBelief();
            constellation = shaiXBean.getConstellation();

            // Saved job types are a comma list; for example "A,B" becomes {0:"A", 1:"B"},
            // insertion-ordered, and is handed to the adapter as its preset selection.
            if (!TextUtils.isEmpty(job_types)) {
                String[] jobs = job_types.split(",");
                LinkedHashMap<Integer, String> jobMap = new LinkedHashMap<>();

                for (int i = 0; i < jobs.length; i++) {
                    jobMap.put(i, jobs[i]);
                }

                danWeiAdapter.setParams(jobMap);
            }
        }

        // Finds the saved label in MySxBqAdapter.tags; the loop does not stop early, so the last
        // matching index wins, and no match leaves position 0.
        if (TextUtils.isEmpty(shaiXBean.getLabels())) {
            checkTagPosition = 0;
        } else {
            for (int i = 0; i < MySxBqAdapter.tags.length; i++) {
                if (shaiXBean.getLabels().equals(MySxBqAdapter.tags[i])) {
                    checkTagPosition = i;
                }
            }
        }


        // The adapter starts on the restored position; each click records the new position here
        // and tells the adapter to redraw its selection.
        mySxBqAdapter = new MySxBqAdapter(getContext(), checkTagPosition);
        gvBq.setAdapter(mySxBqAdapter);
        gvBq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkTagPosition = position;
                mySxBqAdapter.setDataChange(position);
            }
        });
    }

    /**
     * One handler serves every row and both bottom buttons; each picker callback writes the label
     * text and the matching field together.
     */
    @OnClick({R.id.rlNianling, R.id.rlMonthYSR, R.id.rlShengao, R.id.rlGouche, R.id.rlMineXueli, R.id.rlZeouHunyin,
            R.id.rlZeoGoufang, R.id.rlCity, R.id.rlHukou, R.id.rlJtbj, R.id.rlZjxy, R.id.rlLxr, R.id.rlXzqy, R.id.tvSure, R.id.tvChongzhi})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlNianling:
                //region 年龄选择
                List<String> optionsNl1 = FriendsUtil.getSxYears(true);
                // The second picker column is built from the map values in insertion order, which
                // LinkedHashMap keeps, so optionsNl2 index i must belong to optionsNl1 index i for
                // the listener below to read the right end value.
                LinkedHashMap<String, ArrayList<String>> listLinkedHashMapNl = FriendsUtil.getSxYearsMap(optionsNl1);

                ArrayList<ArrayList<String>> optionsNl2 = new ArrayList<>();
                for (Map.Entry<String, ArrayList<String>> m : listLinkedHashMapNl.entrySet()) {
                    optionsNl2.add(m.getValue());
                }

                SlelectAddressDialog slelectNianLingDialog = new AddressPikerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String nl1 = optionsNl1.get(options1);
                        String nl2 = optionsNl2.get(options1).get(options2);
                        // Picking "不限制" in the first column clears the range; otherwise both
                        // columns are joined with "~", so start 1990 and end 1995 give
                        // "1990~1995".
                        if ("不限制".equals(nl1)) {
                            tvNianling.setText("不限制");
                            birth_date_range = "";
                        } else {
                            tvNianling.setText(nl1 + "~" + nl2);
                            birth_date_range = nl1 + "~" + nl2;
                        }
                    }
                }).build();
                slelectNianLingDialog.init();
                slelectNianLingDialog.setPicker(optionsNl1, optionsNl2);
                slelectNianLingDialog.setTitleText("选择年龄");
                slelectNianLingDialog.show();
                //endregion
                break;
            case R.id.rlMonthYSR:
                //region 月收入
                List<String> optionsYueSr1 = FriendsUtil.getMonthSr(true);
                LinkedHashMap<String, ArrayList<String>> listLinkedHashMapYueSr = FriendsUtil.getYueSrMap(optionsYueSr1);

                ArrayList<ArrayList<String>> optionsYueSr2 = new ArrayList<>();
                for (Map.Entry<String, ArrayList<String>> m : listLinkedHashMapYueSr.entrySet()) {
                    optionsYueSr2.add(m.getValue());
                }
                SlelectAddressDialog slelectYueSrDialog = new AddressPikerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String nl1 = optionsYueSr1.get(options1);
                        String nl2 = optionsYueSr2.get(options1).get(options2);
                        // Besides "不限制", "10万以上" is a one-value choice that ignores the second
                        // column; any other start and end are joined with "~".
                        if ("不限制".equals(nl1)) {
                            tvMrs.setText("不限制");
                            salary_range = "";
                        } else if ("10万以上".equals(nl1)) {
                            tvMrs.setText("10万以上");
                            salary_range = "10万以上";
                        } else {
                            tvMrs.setText(nl1 + "~" + nl2);
                            salary_range = nl1 + "~" + nl2;
                        }
                    }
                }).build();
                slelectYueSrDialog.init();
                slelectYueSrDialog.setPicker(optionsYueSr1, optionsYueSr2);
                slelectYueSrDialog.setTitleText("选择月收入");
                slelectYueSrDialog.show();
                //endregion
                break;
            case R.id.rlShengao:
                //region 身高区间
                List<String> optionsShenGao1 = FriendsUtil.getShenGao(true);
                LinkedHashMap<String, ArrayList<String>> listLinkedHashMapShenGao = FriendsUtil.getSxShenGaoMap(optionsShenGao1);

                // Same layout as the age picker: one list of end values per start value, in the
                // order the map was filled.
                ArrayList<ArrayList<String>> optionsShenGao2 = new ArrayList<>();
                for (Map.Entry<String, ArrayList<String>> m : listLinkedHashMapShenGao.entrySet()) {
                    optionsShenGao2.add(m.getValue());
                }
                SlelectAddressDialog slelectShenGaoDialog = new AddressPikerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String nl1 = optionsShenGao1.get(options1);
                        String nl2 = optionsShenGao2.get(options1).get(options2);
                        // Clearing to "" on "不限制" follows the empty-string-means-no-limit rule;
                        // for example 160 and 175 become "160~175".
                        if ("不限制".equals(nl1)) {
                            tvShengao.setText("不限制");
                            heigth_range = "";
                        } else {
                            tvShengao.setText(nl1 + "~" + nl2);
                            heigth_range = nl1 + "~" + nl2;
                        }
                    }
                }).build();
                slelectShenGaoDialog.init();
                slelectShenGaoDialog.setPicker(optionsShenGao1, optionsShenGao2);
                slelectShenGaoDialog.setTitleText("选择身高");
                slelectShenGaoDialog.show();
                //endregion
                break;
            case R.id.rlMineXueli:
                //region 学历
                String[] mineXueli = getResources().getStringArray(R.array.shuaixuan_xueli);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择学历", mineXueli, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        // The label always shows the picked text, but "不限制" is stored as "" so the
                        // bean carries no degree filter.
                        if ("不限制".equals(selectData)) {
                            degree = "";
                        } else {
                            degree = selectData;
                        }
                        tvMineXueli.setText(selectData);
                    }
                });
                //endregion
                break;
            case R.id.rlZeoGoufang:
                //region 购房情况
                if (!"3".equals(myGradle)) {
                    showToZuanShiDialog();
                    return;
                }
                String[] zeouGouFang = getResources().getStringArray(R.array.zeou_goufang);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择购房状态", zeouGouFang, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        // The picked text is stored as it is, with no mapping of "不限制" to an empty
                        // string, unlike the degree, contact, family and belief rows.
                        tvZeoGouFang.setText(selectData);
                        house = selectData;
                    }
                });
                //endregion
                break;
            case R.id.rlGouche:
                //region 购车情况
                if (!"3".equals(myGradle)) {
                    showToZuanShiDialog();
                    return;
                }
                String[] mineGouche = getResources().getStringArray(R.array.gouche_sx);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择购车情况", mineGouche, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvMineGouche.setText(selectData);
                        car = selectData;
                    }
                });
                //endregion
                break;
            case R.id.rlZeouHunyin:
                //region 婚姻
                if (!"3".equals(myGradle)) {
                    showToZuanShiDialog();
                    return;
                }
                String[] zeouHunyin = getResources().getStringArray(R.array.zeou_hunyin);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择婚姻状况", zeouHunyin, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvZeouHunyi.setText(selectData);
                        marriage = selectData;
                    }
                });
                //endregion
                break;
            case R.id.rlHukou:
                //region 户口
                if (!"3".equals(myGradle)) {
                    showToZuanShiDialog();
                    return;
                }
                // Without the guard, options1Items and options2Items could still be empty or
                // half-filled by the worker thread; the click is silently ignored until parsing
                // succeeds.
                if (isLoaded) {
                    SlelectAddressDialog slelectAddressDialog = new AddressPikerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // The label shows province and city joined, but only the city name is
                            // kept in birth_area and sent on confirm.
                            String area1 = options1Items.get(options1).getName();
                            String area2 = options2Items.get(options1).get(options2);
                            tvHukou.setText(area1 + area2);
                            birth_area = area2;
                        }
                    }).build();
                    slelectAddressDialog.init();
                    slelectAddressDialog.setPicker(options1Items, options2Items);
                    slelectAddressDialog.setTitleText("选择户口");
                    slelectAddressDialog.show();
                }
                //endregion
                break;
            case R.id.rlLxr:
                //region 联系人
                String[] mineLxr = getResources().getStringArray(R.array.lianxiren_shaixuan);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择联系人", mineLxr, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        // Same mapping as degree: "不限制" is stored as "" and any other entry is
                        // stored verbatim.
                        if ("不限制".equals(selectData)) {
                            certify_type = "";
                        } else {
                            certify_type = selectData;
                        }
                        tvLxr.setText(selectData);
                    }
                });

                //endregion
                break;
            case R.id.rlCity:
                //region 所在城市
                if (isLoaded) {
                    SlelectAddressDialog slelectAddressDialog = new AddressPikerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            String area1 = options1Items.get(options1).getName();
                            String area2 = options2Items.get(options1).get(options2);
                            // Only the city part goes into live_area, so a restored bean shows
                            // just the city name in tvCity the next time the screen opens.
                            tvCity.setText(area1 + area2);
                            live_area = area2;
                        }
                    }).build();
                    slelectAddressDialog.init();
                    slelectAddressDialog.setPicker(options1Items, options2Items);
                    slelectAddressDialog.setTitleText("选择城市");
                    slelectAddressDialog.show();
                }
                //endregion
                break;
            case R.id.rlJtbj:
                //region 家庭背景
                String[] mineJtbj = getResources().getStringArray(R.array.jiating_shuaixuan);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择家庭环境", mineJtbj, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        // "不限制" is stored as "" so that an empty family environment means no
                        // filter, as the field comment states.
                        if ("不限制".equals(selectData)) {
                            family_env = "";
                        } else {
                            family_env = selectData;
                        }
                        tvJtbj.setText(selectData);
                    }
                });
                //endregion
                break;
            case R.id.rlZjxy:
                //region 宗教信仰
                String[] mineZongjiao = getResources().getStringArray(R.array.zongjiao_shuaixuan);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择宗教信仰", mineZongjiao, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        // Belief follows the same rule: the label shows the picked entry and "不限制"
                        // becomes "".
                        if ("不限制".equals(selectData)) {
                            belief = "";
                        } else {
                            belief = selectData;
                        }
                        tvZjxy.setText(selectData);
                    }
                });
                //endregion
                break;
            case R.id.rlXzqy:
                //region 星座情缘
                String[] mineXzjy = getResources().getStringArray(R.array.xingzuo_shuaixuan);
                SlectSingleDialogUtils.showSingleWheelDialog(this, "选择星座情缘", mineXzjy, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        // Constellation follows the same rule: the label shows the picked entry
                        // and "不限制" becomes "".
                        if ("不限制".equals(selectData)) {
                            constellation = "";
                        } else {
                            constellation = selectData;
                        }
                        tvXzqy.setText(selectData);
                    }
                });
                //endregion
                break;
            // Reset asks for confirmation first; nothing changes unless the dialog's sure callback
            // runs.
            case R.id.tvChongzhi:
                final CommCenterTwoDialog commCenterTwoDialog = new CommCenterTwoDialog(getContext());
                commCenterTwoDialog.setTvTitle("提示");
                commCenterTwoDialog.setMessageContent("确认重置筛选条件？");
                commCenterTwoDialog.show();
                commCenterTwoDialog.setOnSureClickInterface(new BaseBottomDialog.OnSureClickInterface() {
                    @Override
                    public void onSureListener(Object content) {
                        // tvCity and live_area are not touched here, so the city criterion
                        // survives a reset.
                        tvNianling.setText("不限制");
                        tvShengao.setText("不限制");
                        tvMineXueli.setText("不限制");
                        tvMrs.setText("不限制");
                        tvZeoGouFang.setText("不限制");
                        tvMineGouche.setText("不限制");
                        tvHukou.setText("不限制");
                        tvZeouHunyi.setText("不限制");
                        tvLxr.setText("不限制");
                        tvJtbj.setText("不限制");
                        tvXzqy.setText("不限制");
                        tvZjxy.setText("不限制");

                        birth_date_range = "";
                        heigth_range = "";
                        degree = "";
                        salary_range = "";
                        house = "";
                        car = "";
                        birth_area = "";
                        marriage = "";
                        job_types = "";
                        labels = "";
                        certify_type = "";
                        family_env = "";
                        belief = "";
                        constellation = "";

                        // Clears the job-type selection in the adapter and moves the label grid
                        // back to position 0, which confirm treats as no label.
                        danWeiAdapter.clearTag();
                        checkTagPosition = 0;
                        mySxBqAdapter.setDataChange(checkTagPosition);

                    }
                });

                break;
            // Confirm: builds the final criteria, persists them and hands them back to whoever
            // listens for ShaiXuanEvent.
            case R.id.tvSure:

                //region 封装筛选数据

                job_types = "";
                labels = "";
                List<String> jobList = danWeiAdapter.getSelectTags();
                if (jobList != null && jobList.size() > 0) {
                    // Each tag gets a trailing comma and the last one is cut off: ["A","B"] gives
                    // "A,B,", then "A,B"; an empty or null list leaves "".
                    for (String job : jobList) {
                        job_types += job + ",";
                    }
                    job_types = job_types.substring(0, job_types.length() - 1);
                }

                shaiXBean.setBirth_area(birth_area);
                shaiXBean.setBirth_date_range(birth_date_range);
                shaiXBean.setCar(car);
                shaiXBean.setDegree(degree);
                shaiXBean.setHeigth_range(heigth_range);
                shaiXBean.setHouse(house);
                shaiXBean.setJob_types(job_types);
                // If the only selected job tag is "不限制", the bean gets "" instead, so choosing it
                // alone means no job filter.
                if ("不限制".equals(job_types)) {
                    shaiXBean.setJob_types("");
                }
                shaiXBean.setLabels(labels);
                shaiXBean.setLive_area(live_area);
                shaiXBean.setMarriage(marriage);
                shaiXBean.setSalary_range(salary_range);
                shaiXBean.setCertify_type(certify_type);
                shaiXBean.setFamily_env(family_env);
                shaiXBean.setBelief(belief);
                shaiXBean.setConstellation(constellation);
                // The label is taken from checkTagPosition, overriding the empty labels set above:
                // 0 gives no label and image 0, and any other position takes the tag and the image
                // at the same index of the parallel tags_imag array.
                if (checkTagPosition == 0) {
                    shaiXBean.setLabels("");
                    shaiXBean.setCheckImage(0);
                } else {
                    shaiXBean.setLabels(MySxBqAdapter.tags[checkTagPosition]);
                    shaiXBean.setCheckImage(MySxBqAdapter.tags_imag[checkTagPosition]);
                }

                // The bean is saved as JSON under "shaiXBean" before the event is posted, so
                // subscribers that read preferences already see the new filter.
                SPUtils.getInstance().put("shaiXBean", GsonUtils.bean2Json(shaiXBean));

                EventBus.getDefault().post(new ShaiXuanEvent(shaiXBean));
                // finish runs right after posting, so the screen never shows the result itself.
                finish();
                //endregion
                break;
        }
    }

    /**
     * Runs on the worker thread: reads city.json through GetJsonDataUtil, turns it into provinces,
     * fills options2Items with each province's city names, then posts MSG_LOAD_SUCCESS so isLoaded
     * is set on the main thread.
     */
    private void initJsonData() {//解析数据

        String CityData = new GetJsonDataUtil().getJson(this, "city.json");//读取city.json数据


        // Replaces the initial empty list with the parsed provinces; options2Items is appended to,
        // so it stays aligned only because this runs once.
        options1Items = parseData(CityData);//用Gson 转成实体

        /**
         * 添加城市数据
         */

        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）


            // City names are taken in file order, which keeps index i1 here equal to the second
            // picker column's index.
            for (int i1 = 0; i1 < options1Items.get(i).getCityBeanList().size(); i1++) {//遍历该省份的所有城市
                String name = options1Items.get(i).getCityBeanList().get(i1).getName();
                CityList.add(name);//添加城市
            }

            options2Items.add(CityList);


        }


        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);


    }

    /**
     * Parses the text as a JSON array and converts each element to CityBean with Gson; on any
     * exception it logs, posts MSG_LOAD_FAILED and returns the entries parsed so far, so an empty
     * string yields an empty list.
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
     * A Handler built without a Looper binds to the thread creating it; as a field initializer of
     * the activity that is the main thread, so handleMessage, and every write to isLoaded, runs
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check means a second MSG_LOAD_DATA is logged nowhere and does
                    // nothing once the thread exists.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        Log.i("addr", "地址数据开始解析");
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    Log.i("addr", "地址数据获取成功");
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    Log.i("addr", "地址数据获取失败");
                    break;
            }
        }
    };


    /**
     * The grade is fetched on every resume, so returning from the membership page applies a
     * changed grade without reopening the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getGradle();
    }


    private void getGradle() {
        KpRequest.getGrade(new ResultCallBack<ResultBean<GradleBean>>() {
            @Override
            public void onSuccess(ResultBean<GradleBean> result) {
                // The grade is updated only when HttpResultHandler.handler accepts the result;
                // otherwise myGradle keeps its previous value, "1" on first load.
                if (HttpResultHandler.handler(getContext(), result)) {
                    myGradle = result.getData().getGrade();
                    // The adapter gets the same grade string so its job-type grid can apply the
                    // grade on its own side.
                    danWeiAdapter.setGrade(myGradle);
                }
            }
        });
    }


    /**
     * Upgrade prompt shown by the gated rows; confirming opens the VIP service route, and
     * cancelling leaves the filter unchanged.
     */
    private void showToZuanShiDialog() {
        CommCenterTwoDialog commCenterTwoDialog = new CommCenterTwoDialog(ShuaiXActivity.this);
        commCenterTwoDialog.setTvTitle("提示");
        commCenterTwoDialog.setMessageContent("高级筛选需要钻石会员可\n用，是否开通");
        commCenterTwoDialog.show();
        commCenterTwoDialog.setOnSureClickInterface(new BaseBottomDialog.OnSureClickInterface() {
            @Override
            public void onSureListener(Object content) {
                ARouter.getInstance().build("/project/vip_service").navigation();
            }
        });
    }


}
