/*
 * Shows and edits a user's basic profile. init fills the text views from the shared
 * PersonalDataNewActivity.userBean, and each row click opens a picker whose selection updates both
 * the matching text view and that same bean. Province and city lists for the area picker are
 * parsed from the city.json asset on a worker thread started through mHandler. The area dialog
 * opens only after the handler has marked that data loaded. The birthday picker is built once in
 * setPickerView and ranges from a fixed earliest date to eighteen years before today, while
 * chongzhi puts sex, birthday and marriage back to their values from init.
 */
package com.cyrirex.makefriends.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseFragment;
import com.cyrirex.makefriends.entity.CityBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.ui.PersonalDataNewActivity;
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.cyrirex.makefriends.utils.GetJsonDataUtil;
import com.cyrirex.makefriends.utils.SlectSingleDialogUtils;
import com.cyrirex.makefriends.view.dialog.AddressPikerBuilder;
import com.cyrirex.makefriends.view.dialog.BottomListDialog;
import com.cyrirex.makefriends.view.dialog.SlelectAddressDialog;
import com.cyrirex.makefriends.view.dialog.TimePickerFoodBuilder;
import com.cyrirex.makefriends.view.dialog.TimePikerDialog;
import com.me.commlib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * @explain 更新基本资料
 */

public class JibenFragment extends BaseFragment {

    /**
     * These are the top-level picker entries, replaced by the parsed list in initJsonData.
     * options2Items.get(i) holds the city names of options1Items.get(i), so both lists must be
     * filled by the same pass.
     */
    private List<CityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Message codes handled by mHandler. The first starts parsing; the other two are posted back
     * when parsing ends or parseData catches an exception.
     */
    public static final int MSG_LOAD_DATA = 10;
    public static final int MSG_LOAD_SUCCESS = 11;
    public static final int MSG_LOAD_FAILED = 12;

    /**
     * The thread that parses the address data. It is kept so a repeated MSG_LOAD_DATA does not
     * start a second parse.
     */
    private Thread thread;
    /**
     * Written only in handleMessage, so it changes on the handler's thread. The area row does
     * nothing until it is true.
     */
    private boolean isLoaded;
    /**
     * Bean values captured in init, which chongzhi uses to undo later edits of these three fields.
     */
    private String sex, birthDay, hunyin;

    @BindView(R.id.tvShenGao)
    TextView tvShenGao;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvBirthDay)
    TextView tvBirthDay;
    @BindView(R.id.tvMineHunYin)
    TextView tvMineHunYin;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvMineXueli)
    TextView tvMineXueli;
    @BindView(R.id.tvMineYsr)
    TextView tvMineYsr;
    @BindView(R.id.tvMineArea)
    TextView tvMineArea;
    @BindView(R.id.etZhiYe)
    EditText etZhiYe;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jiben;
    }


    /**
     * The Handler is created without a Looper argument, so it is tied to the thread that
     * constructs the fragment. Messages the worker posts are therefore processed on that thread,
     * not on the worker.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        Log.i("addr","地址数据开始解析");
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
                    Log.i("addr","地址数据获取成功");
                    isLoaded = true;
                    break;

                // This case only logs; isLoaded is not changed by this message.
                case MSG_LOAD_FAILED:
                    Log.i("addr","地址数据获取失败");

                    break;
            }
        }
    };

    /**
     * Built in setPickerView, which init calls before any click handling is wired to it.
     */
    TimePikerDialog pvTime;   //时间选择器


    @Override
    public void init(Bundle savedInstanceState) {
        // Parsing is queued rather than run inline, so init returns without waiting for the city
        // data.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        setPickerView();
        // This fragment writes through the same userBean reference the activity holds, so every
        // picker and the job watcher change that shared object directly.
        UserBean userBean = PersonalDataNewActivity.userBean;
        sex=userBean.getSex();
        birthDay = userBean.getBirth_date();
        hunyin = userBean.getMarriage();
        tvSex.setText(userBean.getSex());
        tvShenGao.setText(userBean.getHeight());
        tvBirthDay.setText(userBean.getBirth_date());
        tvMineHunYin.setText(userBean.getMarriage());
        tvWeight.setText(userBean.getWeight());
        tvMineXueli.setText(userBean.getDegree());
        tvMineYsr.setText(userBean.getSalary());
        tvMineArea.setText(userBean.getLive_area());
        // When the job flag is "1" the job field becomes read-only, but its stored value is still
        // shown below.
        if("1".equals(userBean.getIs_job_cer())){
            etZhiYe.setEnabled(false);
        }
        // The watcher is attached before the setText at the end of init. Loading the stored job
        // therefore also writes its trimmed form back to the bean.
        etZhiYe.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                PersonalDataNewActivity.userBean.setJob(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etZhiYe.setText(userBean.getJob());
    }

    @OnClick({R.id.rlSex, R.id.rlBirthday, R.id.rlMineHunyin, R.id.rlShenGao, R.id.rlWeight, R.id.rlMineXueli,
            R.id.rlMineYsr, R.id.rlMineArea})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBirthday:
                pvTime.show();
                break;
            case R.id.rlMineArea:
                // Until parsing succeeds, a tap on this row does nothing and gives no feedback.
                if (isLoaded) {
                    SlelectAddressDialog slelectAddressDialog = new AddressPikerBuilder(getContext(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3,View v) {
                            //返回的分别是三个级别的选中位置
                            String area1 = options1Items.get(options1).getName();
                            String area2 = options2Items.get(options1).get(options2);
                            tvMineArea.setText(area1+" "+area2);
                            PersonalDataNewActivity.userBean.setLive_area(area1+" "+area2);
                        }
                    }).build();
                    slelectAddressDialog.init();
                    slelectAddressDialog.setPicker(options1Items, options2Items);
                    slelectAddressDialog.setTitleText("选择所在地区");
                    slelectAddressDialog.show();
                }
                break;
            case R.id.rlMineHunyin:
                String[] mineHunyin = getResources().getStringArray(R.array.hunyin_zhuangkuang);
                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择婚姻状况", mineHunyin, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvMineHunYin.setText(selectData);
                        PersonalDataNewActivity.userBean.setMarriage(selectData);
                    }
                });
                break;
            case R.id.rlMineXueli:
                // The degree and income rows open no picker when the matching certification flag
                // is "1", which leaves the stored value fixed.
                if (!"1".equals(PersonalDataNewActivity.userBean.getIs_degree_cer())) {
                    String[] mineXueli = getResources().getStringArray(R.array.xueli);
                    SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择学历", mineXueli, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                        @Override
                        public void selectData(String selectData, int selectPosition) {
                            tvMineXueli.setText(selectData);
                            PersonalDataNewActivity.userBean.setDegree(selectData);
                        }
                    });
                }
                break;
            case R.id.rlMineYsr:
                if (!"1".equals(PersonalDataNewActivity.userBean.getIs_income_cer())) {
                    String[] srList1 = getResources().getStringArray(R.array.yue_shouru);
                    SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择月收入", srList1, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                        @Override
                        public void selectData(String selectData, int selectPosition) {
                            tvMineYsr.setText(selectData);
                            PersonalDataNewActivity.userBean.setSalary(selectData);
                        }
                    });
                }
                break;
            case R.id.rlSex:
                // Position 0 maps to the first label and 1 to the second. Any other position
                // leaves sex unchanged.
                BottomListDialog sexDialog = new BottomListDialog(getContext());
                sexDialog.setBottomText("男", "女");
                sexDialog.show();
                sexDialog.setBottomClickInterface(new BottomListDialog.BottomClickInterface() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                tvSex.setText("男");
                                PersonalDataNewActivity.userBean.setSex("男");
                                break;
                            case 1:
                                tvSex.setText("女");
                                PersonalDataNewActivity.userBean.setSex("女");
                                break;
                        }
                    }
                });
                break;
            case R.id.rlShenGao:
                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择身高", FriendsUtil.getShenGao(false), new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvShenGao.setText(selectData);
                        PersonalDataNewActivity.userBean.setHeight(selectData);
                    }
                });
                break;
            case R.id.rlWeight:
                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择体重", FriendsUtil.getWeight(false), new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        tvWeight.setText(selectData);
                        PersonalDataNewActivity.userBean.setWeight(selectData);
                    }
                });
                break;
        }
    }
    //时间选择器设置
    private void setPickerView() {
        // Both calendars start as the current time and are overwritten with parsed dates below.
        Calendar startDate = Calendar.getInstance();
        Date startD = TimeUtil.getDateByFormat("1950-01-01", "yyyy-MM-dd");
        Calendar endDate = Calendar.getInstance();
        String currentDay = TimeUtil.getCurrentDate("yyyy-MM-dd");


        // The first four characters of the yyyy-MM-dd string are the year.
        Integer currentYear = Integer.valueOf(currentDay.substring(0, 4));

        // 最晚可选日期为18年前的今天
        String endTime = currentYear - 18+currentDay.substring(4, currentDay.length());

        startDate.setTime(startD);
        endDate.setTime(TimeUtil.getDateByFormat(endTime, "yyyy-MM-dd"));

        //时间选择器
        pvTime = new TimePickerFoodBuilder(getContext(), (date, v) -> {
            // The chosen date is formatted as yyyy-MM-dd for both the label and the bean.
            tvBirthDay.setText(TimeUtil.getStringTime(date, "yyyy-MM-dd"));
            PersonalDataNewActivity.userBean.setBirth_date(TimeUtil.getStringTime(date, "yyyy-MM-dd"));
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
                }).build();

        // init runs once here, so the birthday click only has to call show.
        pvTime.init();

    }

    /**
     * Runs on the worker thread. It reads the asset, replaces options1Items, appends one city list
     * per province to options2Items, and then posts MSG_LOAD_SUCCESS to mHandler.
     */
    private void initJsonData() {//解析数据

        String CityData = new GetJsonDataUtil().getJson(getContext(), "city.json");//获取assets目录下的json文件数据

        ArrayList<CityBean> jsonBean = parseData(CityData);//用Gson 转成实体

        options1Items = jsonBean;

        // Lists are appended in province order, so index i in options2Items lines up with index i
        // in options1Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();

            for (int i1 = 0; i1 < jsonBean.get(i).getCityBeanList().size(); i1++) {//遍历该省份的所有城市
                String name = jsonBean.get(i).getCityBeanList().get(i1).getName();
                CityList.add(name);//添加城市
            }

            options2Items.add(CityList);//添加该省所有地区数据

        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Converts each element of the JSON array separately with Gson. On any exception it prints the
     * stack trace, posts MSG_LOAD_FAILED and returns the entries converted before the failure.
     */
    public ArrayList<CityBean> parseData(String result) {//Gson 解析
        ArrayList<CityBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object. The toString
                // call then throws, and the catch below handles it.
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
     * Restores sex, birthday and marriage in both the views and the shared bean to the values read
     * in init. All other fields keep their edits.
     */
    public void chongzhi() {
        tvSex.setText(sex);
        tvBirthDay.setText(birthDay);
        tvMineHunYin.setText(hunyin);
        PersonalDataNewActivity.userBean.setSex(sex);
        PersonalDataNewActivity.userBean.setBirth_date(birthDay);
        PersonalDataNewActivity.userBean.setMarriage(hunyin);
    }
}
