/*
 * Supplies a grid of 47 selectable tags, each a label from tags paired with the icon at the same
 * index in tags_imag, with one position highlighted at a time. The highlighted index starts from
 * the constructor argument and is moved by setDataChange, which triggers a redraw. getView then
 * shows either the checked or the normal icon for each row and colors its label depending on
 * whether the row's position matches.
 */
package com.cyrirex.makefriends.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class MySxBqAdapter extends BaseAdapter {

    /**
     * Labels in display order. getCount returns this length, so a label added without an icon at
     * the same index in tags_imag makes getView fail on the last position.
     */
    public static String[] tags = new String[]{
            "不限制", "外向", "内向", "理性", "感性", "幽默", "可爱", "浪漫",
            "旅行", "美食", "火锅", "日料", "撸狗", "撸猫", "健身","跑步","游泳","骑行",
            "足球","篮球","滑雪","网球","高尔夫","羽毛球","跳舞","摄影","文学",
            "画画","音乐","电竞","纹身","动漫","二次元","摩托车","公益活动","汽车改装",
            "展览演出","宅","洁癖","生活规律",
            "无恋爱史","名校毕业","善于理财","定期存款","厨艺达人","家务小能手","工作无应酬"};
    /**
     * Icon resources aligned one-to-one with tags. Both arrays currently hold 47 entries and must
     * grow or shrink together.
     */
    public static int[] tags_imag = new int[]{
            R.mipmap.icon_buxianzhi, R.mipmap.icon_waixiang, R.mipmap.icon_neixiang, R.mipmap.icon_lixing, R.mipmap.icon_ganxing,
            R.mipmap.icon_youmo, R.mipmap.icon_keai, R.mipmap.icon_langman, R.mipmap.icon_lvxing,
            R.mipmap.icon_meishi, R.mipmap.icon_huoguo, R.mipmap.icon_riliao, R.mipmap.icon_lugou,
            R.mipmap.icon_lumao, R.mipmap.icon_jianhen, R.mipmap.icon_paobu, R.mipmap.icon_youyong,
            R.mipmap.icon_qixing, R.mipmap.icon_zuqiu, R.mipmap.icon_lanqiu, R.mipmap.icon_huaxue,
            R.mipmap.icon_wangqiu, R.mipmap.icon_gaoerfu, R.mipmap.icon_yumaoqiu, R.mipmap.icon_tiaowu,
            R.mipmap.icon_sheying, R.mipmap.icon_wenxue, R.mipmap.icon_huahua, R.mipmap.icon_yinyue,
            R.mipmap.icon_dianjing, R.mipmap.icon_wenshen, R.mipmap.icon_dongman, R.mipmap.icon_erciyuan,
            R.mipmap.icon_motuoche, R.mipmap.icon_gongyihuodong, R.mipmap.icon_qichegaizhuang, R.mipmap.icon_zhanlanyanchu,
            R.mipmap.icon_zhai, R.mipmap.icon_jiepi, R.mipmap.icon_shenghuoguilv,
            R.mipmap.icon_wulianaishi, R.mipmap.icon_mingxiaobiye, R.mipmap.icon_shanyulican, R.mipmap.icon_dingqicunkuan,
            R.mipmap.icon_chuyidaren, R.mipmap.icon_jiawu, R.mipmap.icon_gongzwuyc
    };
    /**
     * Index of the highlighted entry. A value outside 0..46 leaves every row unhighlighted.
     */
    private int checkPosition = 0;
    private Context context;

    public MySxBqAdapter(Context context,int checkPosition) {
        this.context = context;
        this.checkPosition = checkPosition;
    }

    @Override
    public int getCount() {
        return tags.length;
    }

    @Override
    public Object getItem(int position) {
        return tags[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row is
        // rebuilt entirely by the branch below.
        View view = View.inflate(context, R.layout.gv_shuax_tag_item, null);
        QMUIRadiusImageView ivCheck = view.findViewById(R.id.ivCheck);
        QMUIRadiusImageView ivNormal = view.findViewById(R.id.ivNormal);
        TextView tvName = view.findViewById(R.id.tvName);

        // Both image views get the same icon. Only their visibility differs below, so the checked
        // and normal looks come from the layout's two views.
        ivCheck.setImageResource(tags_imag[position]);
        ivNormal.setImageResource(tags_imag[position]);

        if(checkPosition == position){
            ivCheck.setVisibility(View.VISIBLE);
            ivNormal.setVisibility(View.GONE);
            tvName.setTextColor(Color.parseColor("#f00000"));
        } else{
            ivCheck.setVisibility(View.GONE);
            ivNormal.setVisibility(View.VISIBLE);
            tvName.setTextColor(Color.parseColor("#000000"));
        }

        tvName.setText(tags[position]);

        return view;
    }

    /**
     * Moves the highlight, for example from 3 to 5, and then redraws the grid so that row 3
     * reverts to the normal icon and row 5 shows the checked one.
     */
    public void setDataChange(int currentPosition){
        this.checkPosition = currentPosition ;
        this.notifyDataSetChanged();
    }
}
