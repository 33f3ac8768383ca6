/*
 * Shows and edits a set of preference fields held on the static PersonalDataNewActivity.userBean.
 * init copies each stored value into its TextView, or shows "不限制" when it is empty, fills the grid
 * from a string array and marks the stored choices, then asks mHandler to start parsing city.json
 * on a worker thread. Each clickable row opens a wheel or two-level picker whose callback writes
 * both the label and the bean field, storing an empty string when "不限制" is chosen. The area picker
 * uses options1Items and options2Items, which the worker fills; it opens only after
 * MSG_LOAD_SUCCESS has set isLoaded.
 */
package com.cyrirex.makefriends.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.adapter.DanWeiAdapter;
import com.cyrirex.makefriends.base.BaseFragment;
import com.cyrirex.makefriends.entity.CityBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.event.UpdateLiveCityEvent;
import com.cyrirex.makefriends.ui.PersonalDataNewActivity;
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.cyrirex.makefriends.utils.GetJsonDataUtil;
import com.cyrirex.makefriends.utils.SlectSingleDialogUtils;
import com.cyrirex.makefriends.view.dialog.AddressPikerBuilder;
import com.cyrirex.makefriends.view.dialog.SlelectAddressDialog;
import com.me.commlib.view.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class ZeOuFragment extends BaseFragment {


    /**
     * Labels showing the current value of each preference; init and the picker callbacks write
     * them, and chongzhi resets them.
     */
    @BindView(R.id.tvZeOuNl)
    TextView tvZeOuNl;
    @BindView(R.id.tvZeouHeight)
    TextView tvZeouHeight;
    @BindView(R.id.tvZeouXueli)
    TextView tvZeouXueli;
    @BindView(R.id.tvZeouYSR)
    TextView tvZeouYSR;
    @BindView(R.id.tvZeouArea)
    TextView tvZeouArea;
    @BindView(R.id.tvZeouHunyi)
    TextView tvZeouHunyi;
    @BindView(R.id.tvZeoGouFang)
    TextView tvZeoGouFang;

    @BindView(R.id.gvDanW)
    MyGridView gvDanW;


    /**
     * Marker images, one per preference row; init hides all seven whatever the stored values are,
     * and most picker callbacks hide theirs again.
     */
    @BindView(R.id.ivZeouNlMi)
    ImageView ivZeouNlMi;
    @BindView(R.id.ivZeouNlHeight)
    ImageView ivZeouNlHeight;
    @BindView(R.id.ivZeouXueliMi)
    ImageView ivZeouXueliMi;
    @BindView(R.id.ivZeouYsrMi)
    ImageView ivZeouYsrMi;
    @BindView(R.id.ivZeouGouFMi)
    ImageView ivZeouGouFMi;
    @BindView(R.id.ivZeouAreaMi)
    ImageView ivZeouAreaMi;
    @BindView(R.id.ivZeouHunyinMi)
    ImageView ivZeouHunyinMi;

    /**
     * Set only by MSG_LOAD_SUCCESS. It gates the area picker so the dialog is not built while the
     * city lists are still empty.
     */
    private boolean isLoaded;
    /**
     * Replaced in init by a fixed-size Arrays.asList view of the zeou_tiaojian array. Positions in
     * this list are the keys of the selection map given to the adapter.
     */
    private List<String> dwDatas = new ArrayList<>();

    /**
     * Static, so it holds the adapter of the most recently initialised fragment. chongzhi clears
     * selections through this field.
     */
    public static DanWeiAdapter danWeiAdapter;


    //..................省市区选择
    //解析数据用
    public static final int MSG_LOAD_DATA = 10;
    /**
     * Message codes for mHandler: MSG_LOAD_DATA starts the parse, and the worker posts SUCCESS or
     * FAILED back.
     */
    public static final int MSG_LOAD_SUCCESS = 11;
    public static final int MSG_LOAD_FAILED = 12;

    /**
     * Kept so that a repeated MSG_LOAD_DATA does not start a second parse, which would append
     * every province's city list to options2Items a second time.
     */
    private Thread thread;

    /**
     * Parallel lists: options2Items.get(i) holds the city names of options1Items.get(i). This is
     * why the picker's options1 index selects the same province in both.
     */
    private List<CityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();


    /**
     * A Handler built without a Looper argument binds to the looper of the thread that creates it,
     * so handleMessage runs there. The worker's sendEmptyMessage calls hand their results back to
     * that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        Log.i("addr", "地址数据开始解析");
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 在子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    Log.i("addr", "地址数据获取成功");
                    // From here on, the area row opens its picker; before this, taps on that row
                    // do nothing.
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    Log.i("addr", "地址数据获取失败");
                    break;

            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_zeou;
    }

    @Override
    public void init(Bundle savedInstanceState) {


        // Read straight from the activity's static field, so it must be set before this fragment
        // initialises. Every picker below writes back into this same object.
        UserBean userBean = PersonalDataNewActivity.userBean;


        // Same pattern for all seven fields. A stored value is shown as it is. A null or empty
        // value (TextUtils.isEmpty treats both as empty) shows "不限制", the same label the pickers
        // turn back into an empty string.
        if (!TextUtils.isEmpty(userBean.getAge_range())){
            ivZeouNlMi.setVisibility(View.GONE);
            tvZeOuNl.setText(userBean.getAge_range());
        }else {
            tvZeOuNl.setText("不限制");
        }
        ivZeouNlMi.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(userBean.getHeight_range())){
            ivZeouNlHeight.setVisibility(View.GONE);
            tvZeouHeight.setText(userBean.getHeight_range());
        }else {
            tvZeouHeight.setText("不限制");
        }
        ivZeouNlHeight.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(userBean.getM_degree())){
            tvZeouXueli.setText(userBean.getM_degree());
            ivZeouXueliMi.setVisibility(View.GONE);
        }else {
            tvZeouXueli.setText("不限制");
        }
        ivZeouXueliMi.setVisibility(View.GONE);


        if (!TextUtils.isEmpty(userBean.getSalary_range())){
            ivZeouYsrMi.setVisibility(View.GONE);
            tvZeouYSR.setText(userBean.getSalary_range());
        }else {
            tvZeouYSR.setText("不限制");
        }
        ivZeouYsrMi.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(userBean.getM_house())){
            ivZeouGouFMi.setVisibility(View.GONE);
            tvZeoGouFang.setText(userBean.getM_house());
        }else {
            tvZeoGouFang.setText("不限制");
        }
        ivZeouGouFMi.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(userBean.getM_live_area())){
            ivZeouAreaMi.setVisibility(View.GONE);
            tvZeouArea.setText(userBean.getM_live_area());
        }else {
            tvZeouArea.setText("不限制");
        }
        ivZeouAreaMi.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(userBean.getM_marriage())){
            ivZeouHunyinMi.setVisibility(View.GONE);
            tvZeouHunyi.setText(userBean.getM_marriage());
        }else {
            tvZeouHunyi.setText("不限制");
        }
        ivZeouHunyinMi.setVisibility(View.GONE);

        // Loaded before the adapter is built, because the adapter and the m_where matching below
        // both index into this list.
        dwDatas = Arrays.asList(getResources().getStringArray(R.array.zeou_tiaojian));





        // The adapter gets the same dwDatas list, so the positions in jobMap below refer to its
        // items.
        danWeiAdapter = new DanWeiAdapter(getContext(), dwDatas, R.layout.gv_danwei_item, false);
        danWeiAdapter.setGrade("3");
        gvDanW.setAdapter(danWeiAdapter);

        // m_where is a comma-separated list of labels. For example, with dwDatas [A, B, C] and
        // m_where "C,A", jobMap becomes {0=A, 2=C}: it is ordered by array position, not by stored
        // order, and labels not found in the array are dropped.
        if (!TextUtils.isEmpty(userBean.getM_where())){
            String[] mWhere = userBean.getM_where().split(",");
            List<String> mWs = new ArrayList<>();
            for (String mw : mWhere) {
                mWs.add(mw);
            }

            LinkedHashMap<Integer, String> jobMap = new LinkedHashMap<>();
            for (int j = 0; j < dwDatas.size(); j++) {
                if (mWs.contains(dwDatas.get(j)))
                    jobMap.put(j, dwDatas.get(j));
            }
            danWeiAdapter.setParams(jobMap);
        }



        //获取地址数据
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

    }

    /**
     * Each branch builds a new dialog on every tap; no dialog is reused.
     */
    @OnClick({R.id.rlNianling, R.id.rlShengao,
            R.id.rlZeOuXueli, R.id.rlZeouYsr, R.id.rlZeouArea, R.id.rlZeoGoufang, R.id.rlZeouHunyin
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlNianling://年龄
                // getSxYearsMap supplies one second-wheel list per first-wheel value. The entries
                // are copied in map order so that optionsNl2.get(i) lines up with
                // optionsNl1.get(i). This depends on the map iterating in the order of optionsNl1,
                // which a LinkedHashMap does when filled in that order.
                List<String> optionsNl1 = FriendsUtil.getSxYears(true);

                LinkedHashMap<String, ArrayList<String>> listLinkedHashMapNl
                        = FriendsUtil.getSxYearsMap(optionsNl1);

                final ArrayList<ArrayList<String>> optionsNl2 = new ArrayList<>();

                for (Map.Entry<String, ArrayList<String>> entry : listLinkedHashMapNl.entrySet()) {
                    optionsNl2.add(entry.getValue());
                }


                SlelectAddressDialog slelectNianLingDialog = new AddressPikerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {

                        String nl1 = optionsNl1.get(options1);
                        String nl2 = optionsNl2.get(options1).get(options2);

                        ivZeouNlMi.setVisibility(View.GONE);
                        // Choosing 22 and 30 shows and stores "22~30". Choosing "不限制" shows "年龄不限"
                        // but stores an empty string, which init later displays as "不限制".
                        if ("不限制".equals(nl1)) {
                            tvZeOuNl.setText("年龄不限");
                            PersonalDataNewActivity.userBean.setAge_range("");
                        } else {
                            tvZeOuNl.setText(nl1 + "~" + nl2);
                            PersonalDataNewActivity.userBean.setAge_range(nl1 + "~" + nl2);
                        }

                    }
                }).build();
                slelectNianLingDialog.init();
                slelectNianLingDialog.setPicker(optionsNl1, optionsNl2);
                slelectNianLingDialog.setTitleText("选择年龄");
                slelectNianLingDialog.show();

                break;
            case R.id.rlShengao://身高
                // Same two-wheel scheme as the age branch, built from height lists.
                // optionsShenGao2 is filled in map order to stay parallel with optionsShenGao1.
                List<String> optionsShenGao1 = FriendsUtil.getShenGao(true);

                LinkedHashMap<String, ArrayList<String>> listLinkedHashMapShenGao
                        = FriendsUtil.getSxShenGaoMap(optionsShenGao1);

                final ArrayList<ArrayList<String>> optionsShenGao2 = new ArrayList<>();

                for (Map.Entry<String, ArrayList<String>> entry : listLinkedHashMapShenGao.entrySet()) {
                    optionsShenGao2.add(entry.getValue());
                }


                SlelectAddressDialog slelectShenGaoDialog = new AddressPikerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {

                        String nl1 = optionsShenGao1.get(options1);
                        String nl2 = optionsShenGao2.get(options1).get(options2);

                        ivZeouNlHeight.setVisibility(View.GONE);

                        // A "不限制" first value shows "身高不限" and clears the stored range. Otherwise
                        // both wheel values are joined with "~", as for age.
                        if ("不限制".equals(nl1)) {
                            tvZeouHeight.setText("身高不限");
                            PersonalDataNewActivity.userBean.setHeight_range("");
                        } else {
                            tvZeouHeight.setText(nl1 + "~" + nl2);
                            PersonalDataNewActivity.userBean.setHeight_range(nl1 + "~" + nl2);
                        }

                    }
                }).build();
                slelectShenGaoDialog.init();
                slelectShenGaoDialog.setPicker(optionsShenGao1, optionsShenGao2);
                slelectShenGaoDialog.setTitleText("选择身高");
                slelectShenGaoDialog.show();

                break;
            case R.id.rlZeOuXueli://择偶学历
                String[] zeouXueli = getResources().getStringArray(R.array.personal_xueli);

                // A single-wheel dialog over the personal_xueli array. The callback gets the
                // chosen text and its index, and only the text is used.
                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择择偶学历", zeouXueli,
                        new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                            @Override
                            public void selectData(String selectData, int selectPosition) {
                                ivZeouXueliMi.setVisibility(View.GONE);
                                tvZeouXueli.setText(selectData);

                                // The label keeps "不限制" on screen while the bean gets an empty
                                // string. The next init then shows "不限制" again.
                                if ("不限制".equals(selectData)) {
                                    PersonalDataNewActivity.userBean.setM_degree("");
                                } else {
                                    PersonalDataNewActivity.userBean.setM_degree(selectData);
                                }

                            }
                        });


                break;
            case R.id.rlZeoGoufang://购房状态
                String[] zeouGouFang = getResources().getStringArray(R.array.zeou_goufang);

                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择择偶购房状态", zeouGouFang,
                        new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                            @Override
                            public void selectData(String selectData, int selectPosition) {
                                ivZeouGouFMi.setVisibility(View.GONE);
                                tvZeoGouFang.setText(selectData);

                                if ("不限制".equals(selectData)) {
                                    PersonalDataNewActivity.userBean.setM_house("");
                                } else {
                                    PersonalDataNewActivity.userBean.setM_house(selectData);
                                }

                            }
                        });
                break;
            case R.id.rlZeouArea://所在区域
                // Until the worker has posted MSG_LOAD_SUCCESS, this branch does nothing and gives
                // no feedback.
                if (isLoaded) {
                    SlelectAddressDialog slelectAddressDialog = new AddressPikerBuilder(getContext(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            String area1 = options1Items.get(options1).getName();
                            // Read from the parallel city list at the same province index as
                            // area1.
                            String area2 = options2Items.get(options1).get(options2);

                            ivZeouAreaMi.setVisibility(View.GONE);

                            // 直辖市只显示第二级
                            if ("北京".equals(area1) || "上海".equals(area1) || "天津".equals(area1) || "重庆".equals(area1)) {
                                tvZeouArea.setText(area2);
                                PersonalDataNewActivity.userBean.setM_live_area(area2);
                            } else {
                                tvZeouArea.setText(area1 + " " + area2);
                                PersonalDataNewActivity.userBean.setM_live_area(area1 + " " + area2);
                            }

                            // The event carries only the second-level name, in both branches.
                            EventBus.getDefault().post(new UpdateLiveCityEvent(area2));
                        }
                    }).build();
                    slelectAddressDialog.init();
                    slelectAddressDialog.setPicker(options1Items, options2Items);
                    slelectAddressDialog.setTitleText("选择所在地区");
                    slelectAddressDialog.show();
                }
                break;
            case R.id.rlZeouHunyin://婚姻状况
                String[] zeouHunyin = getResources().getStringArray(R.array.zeou_hunyin);

                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择择偶婚姻状况", zeouHunyin,
                        new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                            @Override
                            public void selectData(String selectData, int selectPosition) {

                                ivZeouHunyinMi.setVisibility(View.GONE);
                                tvZeouHunyi.setText(selectData);
                                if ("不限制".equals(selectData)) {
                                    PersonalDataNewActivity.userBean.setM_marriage("");
                                } else {
                                    PersonalDataNewActivity.userBean.setM_marriage(selectData);
                                }
                            }
                        });
                break;
            case R.id.rlZeouYsr://月收入
                // Same single-wheel flow over zeou_yue_shouru. Only the label and the salary range
                // change here.
                String[] yueshouru = getResources().getStringArray(R.array.zeou_yue_shouru);

                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择月收入", yueshouru,
                        new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                            @Override
                            public void selectData(String selectData, int selectPosition) {
                                tvZeouYSR.setText(selectData);

                                if ("不限制".equals(selectData)) {
                                    PersonalDataNewActivity.userBean.setSalary_range("");
                                } else {
                                    PersonalDataNewActivity.userBean.setSalary_range(selectData);
                                }
                            }
                        });
                break;

            default:
                break;

        }
    }


    /**
     * Runs on the worker thread and reads city.json as one string. It fills options1Items, then
     * builds options2Items from each province's city list. SUCCESS is posted at the end even when
     * parseData has already posted FAILED, so isLoaded then becomes true with whatever entries
     * were parsed before the error.
     */
    private void initJsonData() {//解析数据

        String CityData = new GetJsonDataUtil().getJson(getContext(), "city.json");//获取assets目录下的json文件数据

        options1Items = parseData(CityData );//用Gson 转成实体

        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            // Second level only: city names are copied as plain strings. Any deeper levels in
            // CityBean are not read.
            for (int i1 = 0; i1 < options1Items.get(i).getCityBeanList().size(); i1++) {//遍历该省份的所有城市
                String name = options1Items.get(i).getCityBeanList().get(i1).getName();
                CityList.add(name);//添加城市
            }
            options2Items.add(CityList);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }
    /**
     * Parses the text as a JSON array and converts each element to a CityBean with Gson. Any
     * exception ends the loop, posts MSG_LOAD_FAILED and returns the entries converted so far,
     * which is empty if the text is not an array. A non-object element makes optJSONObject return
     * null, and the toString call on it then throws, ending the loop the same way.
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
     * Resets all seven preference fields in the bean to an empty string and their labels to "不限制",
     * then clears the grid selection and m_where. It uses the bound views and the static adapter,
     * so init must have run first. The marker images stay hidden.
     */
    public void chongzhi(){
        PersonalDataNewActivity.userBean.setAge_range("");
        tvZeOuNl.setText("不限制");

        PersonalDataNewActivity.userBean.setHeight_range("");
        tvZeouHeight.setText("不限制");

        PersonalDataNewActivity.userBean.setSalary_range("");
        tvZeouYSR.setText("不限制");

        PersonalDataNewActivity.userBean.setM_live_area("");
        tvZeouArea.setText("不限制");

        PersonalDataNewActivity.userBean.setM_degree("");
        tvZeouXueli.setText("不限制");

        PersonalDataNewActivity.userBean.setM_house("");
        tvZeoGouFang.setText("不限制");

        PersonalDataNewActivity.userBean.setM_marriage("");
        tvZeouHunyi.setText("不限制");

        danWeiAdapter.clearTag();
        PersonalDataNewActivity.userBean.setM_where("");
    }
}
