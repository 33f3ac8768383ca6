/*
 * Shows and edits a set of optional profile attributes kept on the shared
 * PersonalDataNewActivity.userBean. init fills each row from the bean and posts MSG_LOAD_DATA, so
 * mHandler starts a single background thread that reads city.json into the two-level area lists.
 * onClick opens a single-choice wheel dialog for a row, or the area picker once isLoaded is set,
 * and each selection updates both the row and the bean. chongzhi sets every attribute back to
 * empty and shows the placeholders again.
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
import com.cyrirex.makefriends.base.BaseFragment;
import com.cyrirex.makefriends.entity.CityBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.ui.PersonalDataNewActivity;
import com.cyrirex.makefriends.utils.GetJsonDataUtil;
import com.cyrirex.makefriends.utils.SlectSingleDialogUtils;
import com.cyrirex.makefriends.view.dialog.AddressPikerBuilder;
import com.cyrirex.makefriends.view.dialog.SlelectAddressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class XiangxiFragment extends BaseFragment {
    /**
     * The message codes mHandler switches on: MSG_LOAD_DATA starts the background parse,
     * MSG_LOAD_SUCCESS marks the area data ready, and MSG_LOAD_FAILED only logs.
     */
    public static final int MSG_LOAD_DATA = 10;
    public static final int MSG_LOAD_SUCCESS = 11;
    public static final int MSG_LOAD_FAILED = 12;

    /**
     * Worker thread that parses the area data; once it is non-null, later MSG_LOAD_DATA messages
     * start no second parse.
     */
    private Thread thread;
    /**
     * Set only by MSG_LOAD_SUCCESS; until then a click on the area row does nothing.
     */
    private boolean isLoaded;


    /**
     * First-level areas parsed from city.json; initJsonData replaces the whole list.
     */
    private List<CityBean> options1Items = new ArrayList<>();
    /**
     * Second-level names kept in the same order as options1Items: options2Items.get(i) holds the
     * city names of options1Items.get(i), which lets the picker's option1/option2 indexes map back
     * to text.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();



    /**
     * Each attribute row has a TextView for the chosen value and an ImageView placeholder that is
     * shown while the value is empty; XiangxiFragment_ViewBinding assigns these fields.
     */
    @BindView(R.id.tvMineDanwei)
    TextView tvMineDanwei;
    @BindView(R.id.tvMineZhufang)
    TextView tvMineZhufang;
    @BindView(R.id.tvGouche)
    TextView tvMineGouche;
    @BindView(R.id.tvHuji)
    TextView tvHuji;
    @BindView(R.id.ivHuji)
    ImageView ivHuji;
    @BindView(R.id.tvZjxy)
    TextView tvZjxy;
    @BindView(R.id.ivZjxy)
    ImageView ivZjxy;
    @BindView(R.id.tvChouyan)
    TextView tvChouyan;
    @BindView(R.id.ivCHouyan)
    ImageView ivCHouyan;
    @BindView(R.id.tvHejiu)
    TextView tvHejiu;
    @BindView(R.id.ivHejiu)
    ImageView ivHejiu;
    @BindView(R.id.tvHaiZi)
    TextView tvHaiZi;
    @BindView(R.id.ivHaizi)
    ImageView ivHaizi;
    @BindView(R.id.tvTongzhu)
    TextView tvTongzhu;
    @BindView(R.id.ivTongzhu)
    ImageView ivTongzhu;
    @BindView(R.id.ivDanWeiMi)
    ImageView ivDanWeiMi;
    @BindView(R.id.ivZhufangMi)
    ImageView ivZhufangMi;
    @BindView(R.id.ivGoucheMi)
    ImageView ivGoucheMi;


    @Override
    public int getLayoutId() {

        return R.layout.fragment_xiangxi;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Posted before the null check, so the area data is parsed even when there is no bean.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        UserBean userBean = PersonalDataNewActivity.userBean;
        // With no bean, every row keeps the state its layout gives it.
        if (userBean==null){
            return;
        }
        // A value is shown only when it is non-empty; null and "" both leave the placeholder in
        // place.
        if (!TextUtils.isEmpty(userBean.getJob_type())) {
            ivDanWeiMi.setVisibility(View.GONE);
            tvMineDanwei.setVisibility(View.VISIBLE);
            tvMineDanwei.setText(userBean.getJob_type());
        }
        // The house and car rows only hide the placeholder and set the text; they leave their
        // TextView's visibility as the layout sets it.
        if (!TextUtils.isEmpty(userBean.getHouse())){
            ivZhufangMi.setVisibility(View.GONE);
            tvMineZhufang.setText(userBean.getHouse());
        }
        if (!TextUtils.isEmpty(userBean.getCar())){
            ivGoucheMi.setVisibility(View.GONE);
            tvMineGouche.setText(userBean.getCar());
        }

        if (!TextUtils.isEmpty(userBean.getBirth_area())){
            ivHuji.setVisibility(View.GONE);
            tvHuji.setVisibility(View.VISIBLE);
            tvHuji.setText(userBean.getBirth_area());
        }
        if (!TextUtils.isEmpty(userBean.getBelief())){
            ivZjxy.setVisibility(View.GONE);
            tvZjxy.setVisibility(View.VISIBLE);
            tvZjxy.setText(userBean.getBelief());
        }
        if (!TextUtils.isEmpty(userBean.getSmoke())){
            ivCHouyan.setVisibility(View.GONE);
            tvChouyan.setVisibility(View.VISIBLE);
            tvChouyan.setText(userBean.getSmoke());
        }
        if (!TextUtils.isEmpty(userBean.getDrink())){
            ivHejiu.setVisibility(View.GONE);
            tvHejiu.setVisibility(View.VISIBLE);
            tvHejiu.setText(userBean.getDrink());
        }
        if (!TextUtils.isEmpty(userBean.getWant_child())){
            ivHaizi.setVisibility(View.GONE);
            tvHaiZi.setVisibility(View.VISIBLE);
            tvHaiZi.setText(userBean.getWant_child());
        }
        if (!TextUtils.isEmpty(userBean.getLive_with_parents())){
            ivTongzhu.setVisibility(View.GONE);
            tvTongzhu.setVisibility(View.VISIBLE);
            tvTongzhu.setText(userBean.getLive_with_parents());
        }

    }

    /**
     * One handler for all nine rows, branching on the view id. Each branch writes the chosen
     * string both to the row's TextView and to the matching field of
     * PersonalDataNewActivity.userBean, so the bean keeps the edit.
     */
    @OnClick({R.id.rlMineDanwei, R.id.rlMineZhufang, R.id.rlGouche, R.id.rlHuji, R.id.rlZjxy, R.id.rlChouyan,
            R.id.rlHejiu, R.id.rlHaiZi, R.id.rlTongzhu})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlMineDanwei://单位类型
                // The row is locked only when getIs_job_cer() is exactly "1"; any other value,
                // including null, lets the dialog open.
                if (!"1".equals(PersonalDataNewActivity.userBean.getIs_job_cer())) {
                    String[] mineDanwei = getResources().getStringArray(R.array.mine_danwei_type);
                    SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择单位类型", mineDanwei,
                            new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                                @Override
                                public void selectData(String selectData, int selectPosition) {
                                    tvMineDanwei.setVisibility(View.VISIBLE);
                                    tvMineDanwei.setText(selectData);
                                    ivDanWeiMi.setVisibility(View.GONE);
                                    PersonalDataNewActivity.userBean.setJob_type(selectData);
                                }
                            });

                }

                break;

            case R.id.rlMineZhufang://住房情况
                // Same lock rule as the work-type row, using getIs_house_cer().
                if (!"1".equals(PersonalDataNewActivity.userBean.getIs_house_cer())) {
                    String[] mineZhufang = getResources().getStringArray(R.array.zhufang);
                    SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择住房情况", mineZhufang,
                            new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                                @Override
                                public void selectData(String selectData, int selectPosition) {
                                    ivZhufangMi.setVisibility(View.GONE);
                                    tvMineZhufang.setText(selectData);
                                    PersonalDataNewActivity.userBean.setHouse(selectData);
                                }
                            });

                }


                break;

            case R.id.rlGouche://购车情况
                // Same lock rule, using getIs_car_cer().
                if (!"1".equals(PersonalDataNewActivity.userBean.getIs_car_cer())) {
                    String[] mineGouche = getResources().getStringArray(R.array.gouche);
                    SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择购车情况", mineGouche,
                            new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                                @Override
                                public void selectData(String selectData, int selectPosition) {
                                    tvMineGouche.setText(selectData);
                                    ivGoucheMi.setVisibility(View.GONE);
                                    PersonalDataNewActivity.userBean.setCar(selectData);
                                }
                            });

                }

                break;

            case R.id.rlHuji://户籍所在地
                // Ignored until the background parse has reported success, because options1Items
                // and options2Items may be empty or only partly filled before then.
                if (isLoaded) {
                    SlelectAddressDialog pvOptions = new AddressPikerBuilder(getContext(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // option1 indexes options1Items and option2 indexes the matching
                            // sub-list in options2Items; the third index is not used, so only two
                            // levels are stored.
                            String area1 = options1Items.get(options1).getName();
                            String area2 = options2Items.get(options1).get(option2);
                            ivHuji.setVisibility(View.GONE);
                            tvHuji.setVisibility(View.VISIBLE);
                            // For these four first-level names only the city name is stored; for
                            // any other, both names are joined by a space, so first-level "X" with
                            // city "Y" gives "X Y".
                            if ("北京".equals(area1) || "上海".equals(area1) || "天津".equals(area1)
                                    || "重庆".equals(area1)) {
                                tvHuji.setText(area2);
                                PersonalDataNewActivity.userBean.setBirth_area(area2);
                            } else {
                                tvHuji.setText(area1 + " " + area2);
                                PersonalDataNewActivity.userBean.setBirth_area(area1 + " " + area2);
                            }

                        }
                    }).build();
                    pvOptions.init();
                    // The picker gets the lists as they are at click time; because isLoaded is
                    // true, initJsonData has already finished filling them.
                    pvOptions.setPicker(options1Items, options2Items);
                    pvOptions.setTitleText("选择户籍所在地");
                    pvOptions.show();
                }

                break;

            case R.id.rlZjxy://宗教信仰
                // The remaining rows have no lock flag, so their dialog always opens, and unlike
                // the first three they also make their TextView visible.
                String[] mineZongjiao = getResources().getStringArray(R.array.zongjiao);
                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择宗教信仰", mineZongjiao,
                        new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                            @Override
                            public void selectData(String selectData, int selectPosition) {
                                ivZjxy.setVisibility(View.GONE);
                                tvZjxy.setVisibility(View.VISIBLE);
                                tvZjxy.setText(selectData);
                                PersonalDataNewActivity.userBean.setBelief(selectData);
                            }
                        });

                break;

            case R.id.rlChouyan://抽烟情况
                String[] mineChouyan = getResources().getStringArray(R.array.chouyan);
                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "是否抽烟", mineChouyan,
                        new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                            @Override
                            public void selectData(String selectData, int selectPosition) {
                                tvChouyan.setVisibility(View.VISIBLE);
                                ivCHouyan.setVisibility(View.GONE);
                                tvChouyan.setText(selectData);
                                PersonalDataNewActivity.userBean.setSmoke(selectData);
                            }
                        });

                break;

            case R.id.rlHejiu://喝酒情况
                String[] mineHejiu = getResources().getStringArray(R.array.hejiu);
                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "是否喝酒", mineHejiu,
                        new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                            @Override
                            public void selectData(String selectData, int selectPosition) {
                                tvHejiu.setVisibility(View.VISIBLE);
                                ivHejiu.setVisibility(View.GONE);
                                tvHejiu.setText(selectData);
                                PersonalDataNewActivity.userBean.setDrink(selectData);
                            }
                        });

                break;

            case R.id.rlHaiZi:
                String[] mineHaizi = getResources().getStringArray(R.array.haizi);
                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "是否想要孩子", mineHaizi,
                        new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                            @Override
                            public void selectData(String selectData, int selectPosition) {
                                tvHaiZi.setVisibility(View.VISIBLE);
                                ivHaizi.setVisibility(View.GONE);
                                tvHaiZi.setText(selectData);
                                PersonalDataNewActivity.userBean.setWant_child(selectData);
                            }
                        });

                break;

            case R.id.rlTongzhu:
                String[] mineTongZhu = getResources().getStringArray(R.array.tongzhu);
                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "是否愿意和对方父母同住", mineTongZhu,
                        new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                            @Override
                            public void selectData(String selectData, int selectPosition) {
                                tvTongzhu.setVisibility(View.VISIBLE);
                                ivTongzhu.setVisibility(View.GONE);
                                tvTongzhu.setText(selectData);
                                PersonalDataNewActivity.userBean.setLive_with_parents(selectData);

                            }
                        });

                break;

        }
    }

    /**
     * Handles messages on the looper of the thread that built the fragment; the worker thread
     * reports back only through messages, so isLoaded is set on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // thread is never reset to null, so the parse runs at most once for each
                    // fragment instance, however often MSG_LOAD_DATA arrives.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        Log.i("addr", "地址数据开始解析");
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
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
                    // Only logs; isLoaded is not changed here.
                    Log.i("addr", "地址数据获取失败");
                    break;

            }
        }
    };


    /**
     * Runs on the worker thread. It parses city.json into options1Items and then copies each
     * area's city names, in order, into a new entry of options2Items, so index i in both lists is
     * the same area. For example, if the first area has cities P and Q, options2Items.get(0) is
     * [P, Q]. It ends by posting MSG_LOAD_SUCCESS.
     */
    private void initJsonData() {//解析数据

        String CityData = new GetJsonDataUtil().getJson(getContext(), "city.json");

        options1Items = parseData(CityData);

        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            for (int i1 = 0; i1 < options1Items.get(i).getCityBeanList().size(); i1++) {
                String name = options1Items.get(i).getCityBeanList().get(i1).getName();
                CityList.add(name);//添加城市
            }
            // Appended rather than set by index, so options2Items grows in step with the loop over
            // options1Items.
            options2Items.add(CityList);//添加城市列表
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);



    }


    /**
     * Reads the text as a JSON array and converts each element object to a CityBean with Gson. On
     * any exception, including an element that is not an object (optJSONObject then yields null),
     * it posts MSG_LOAD_FAILED and returns the entries added so far, possibly none; the result is
     * never null.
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
     * Clears every attribute: each bean field becomes "", each TextView is emptied and its
     * placeholder is shown again. It ignores the is_*_cer flags, so locked values are cleared too.
     * It expects PersonalDataNewActivity.userBean to be non-null.
     */
    public void chongzhi(){
        PersonalDataNewActivity.userBean.setJob_type("");
        // The first three rows only show the placeholder again; their TextViews keep their
        // visibility and show empty text.
        tvMineDanwei.setText("");
        ivDanWeiMi.setVisibility(View.VISIBLE);

        PersonalDataNewActivity.userBean.setHouse("");
        tvMineZhufang.setText("");
        ivZhufangMi.setVisibility(View.VISIBLE);

        PersonalDataNewActivity.userBean.setCar("");
        tvMineGouche.setText("");
        ivGoucheMi.setVisibility(View.VISIBLE);

        PersonalDataNewActivity.userBean.setBirth_area("");
        // From this row on, the TextView is also hidden, which undoes what init and onClick made
        // visible.
        ivHuji.setVisibility(View.VISIBLE);
        tvHuji.setVisibility(View.GONE);
        tvHuji.setText("");

        PersonalDataNewActivity.userBean.setBelief("");
        ivZjxy.setVisibility(View.VISIBLE);
        tvZjxy.setVisibility(View.GONE);
        tvZjxy.setText("");

        PersonalDataNewActivity.userBean.setSmoke("");
        ivCHouyan.setVisibility(View.VISIBLE);
        tvChouyan.setVisibility(View.GONE);
        tvChouyan.setText("");

        PersonalDataNewActivity.userBean.setDrink("");
        ivHejiu.setVisibility(View.VISIBLE);
        tvHejiu.setVisibility(View.GONE);
        tvHejiu.setText("");

        PersonalDataNewActivity.userBean.setWant_child("");
        ivHaizi.setVisibility(View.VISIBLE);
        tvHaiZi.setVisibility(View.GONE);
        tvHaiZi.setText("");

        PersonalDataNewActivity.userBean.setLive_with_parents("");
        ivTongzhu.setVisibility(View.VISIBLE);
        tvTongzhu.setVisibility(View.GONE);
        tvTongzhu.setText("");

    }
}
