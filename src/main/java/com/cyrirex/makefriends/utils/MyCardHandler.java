/*
 * Builds the page views for a card slide view of users. Each bind inflates a fresh item layout and
 * fills it from a UserBean: avatar, masked name and job, sex icon, verification text, profile line
 * and membership badge. The whole card then opens that user's detail route.
 */
package com.cyrirex.makefriends.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.crazysunj.cardslideview.CardHandler;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.entity.UserBean;
import com.me.commlib.utils.CommonUtils;
import com.me.commlib.utils.ScreenUtils;
import com.me.commlib.view.RoundCornerImageView;

public class MyCardHandler implements CardHandler<UserBean> {

    @Override
    public View onBind(Context context, final UserBean data, int position, int mode) {
        // A new view is inflated for every call and position and mode are unused, so no state
        // carries over between cards.
        final View view = View.inflate(context, R.layout.vp_home_item, null);
        bind(data, view);
        return view;
    }

    private void bind(final UserBean item, View view) {
        RoundCornerImageView ivImage = view.findViewById(R.id.ivImage);
        TextView tvRealName = view.findViewById(R.id.tvRealName);
        ImageView ivSex = view.findViewById(R.id.ivSex);
        TextView tvReal = view.findViewById(R.id.tvReal);
        TextView tvVip = view.findViewById(R.id.tvVip);
        TextView tvUserXinx = view.findViewById(R.id.tvUserXinx);

        MyImageUtils.setBigImage(ivImage, item.getAvatar() + "");
        // Sizes the avatar from screen width on a 375-unit design, so a 750-pixel-wide screen
        // gives 620 wide by 460 tall.
        CommonUtils.setHeight(ivImage, ScreenUtils.getScreenWidth() * 230 / 375);
        CommonUtils.setWidth(ivImage, ScreenUtils.getScreenWidth() * 310 / 375);
        tvRealName.setText(FriendsUtil.getName(item.getReal_name()) + " | " + item.getJob());

        String sex = item.getSex();
        // Any value other than "男", including null, shows the female icon.
        if ("男".equals(sex)) {
            ivSex.setImageResource(R.mipmap.icon_sex_nan);
        } else {
            ivSex.setImageResource(R.mipmap.icon_sex_nv);
        }

        String is_certify = item.getIs_certify();//1：认证   0：未认证
        if ("1".equals(is_certify)) {
            tvReal.setText("实名认证");
        } else {
            tvReal.setText("暂未认证");
        }

        tvUserXinx.setText(item.getAge() + "    " + item.getHeight() + "    " + item.getDegree() + "\n月收入：" + item.getSalary());

        String grade = item.getGrade();//1.普通会员 2.黄金会员 3.钻石会员
        // Grade 1 hides the badge, and 2 and 3 show their tier name. Any other value leaves the
        // badge as the freshly inflated layout defines it.
        if ("1".equals(grade)) {
            tvVip.setVisibility(View.GONE);
            tvVip.setText("普通会员");
        } else if ("2".equals(grade)) {
            tvVip.setVisibility(View.VISIBLE);
            tvVip.setText("黄金会员");
        } else if ("3".equals(grade)) {
            tvVip.setVisibility(View.VISIBLE);
            tvVip.setText("钻石会员");
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail route with this user's id and page_type "1". The final item
                // ties each card's listener to the user it was bound with.
                ARouter.getInstance().build("/project/vip_service_detail").withString("user_id", item.getUser_id()).withString("page_type", "1").navigation();
            }
        });
    }

}
