/*
 * Shows four relationship choices for real-name verification in a list, highlights the tapped row
 * and opens the matching input screen. A row tap stores its position in clickType, repaints every
 * row and navigates at once. The next button runs the same navigation again for the stored choice.
 * Position 0 opens its own route. Positions 1 to 3 share one route and pass input_type 0, 1 or 2
 * (position minus one).
 */
package com.cyrirex.makefriends.ui.persoal;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/project/realname_select")
public class RealNameSelectActivity extends BaseActivity {

    @BindView(R.id.rcv)
    RecyclerView rcv;

    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private List<String> datas = new ArrayList<>();
    /**
     * -1 means nothing chosen yet: no adapter position equals it, so no row is highlighted and the
     * next button's switch falls through to default and does nothing.
     */
    private int clickType = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_realname_select;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("实名认证");
        datas.add("我是征婚人本人");
        datas.add("我是征婚人的父亲");
        datas.add("我是征婚人的母亲");
        datas.add("我是征婚人的亲朋好友");
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row is painted by comparing its layout position with clickType. For example, after
        // the third row is tapped clickType is 2, so only that row gets the red background and
        // white text and the others stay gray.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_realname_select_item, datas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tvItem, item);

                TextView tvItem = helper.getView(R.id.tvItem);
                if (helper.getLayoutPosition() == clickType) {
                    tvItem.setBackgroundResource(R.drawable.btn_red_5_ov);
                    tvItem.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tvItem.setBackgroundResource(R.drawable.btn_gray_5_ov);
                    tvItem.setTextColor(Color.parseColor("#333333"));
                }
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickType = position;
                // Rebinds every row, not just the tapped one, so the previously highlighted row
                // returns to gray.
                adapter.notifyDataSetChanged();

                // Navigates as soon as a row is tapped, so the next button only repeats this for
                // the last choice.
                switch (position) {
                    case 0:
                        //本人相亲
                        ARouter.getInstance().build("/project/benren_xiangqin").navigation();
                        break;
                    case 1:
                        //父亲相亲
                        ARouter.getInstance().build("/project/zinv_xiangqin").withInt("input_type", 0).navigation();
                        break;
                    case 2:
                        //母亲相亲
                        ARouter.getInstance().build("/project/zinv_xiangqin").withInt("input_type", 1).navigation();
                        break;
                    case 3:
                        //亲朋好友相亲
                        ARouter.getInstance().build("/project/zinv_xiangqin").withInt("input_type", 2).navigation();
                        break;
                    default:
                        break;
                }
            }
        });

        rcv.setAdapter(adapter);

        // Sends an analytics event named "cer" each time this screen is initialised.
        MobclickAgent.onEvent(this, "cer");
    }

    @OnClick(R.id.btnNext)
    void onClick(View view) {
        // Same position-to-route mapping as the row click handler; both switches must be changed
        // together.
        switch (clickType) {
            case 0:
                //本人相亲
                ARouter.getInstance().build("/project/benren_xiangqin").navigation();
                break;
            case 1:
                //父亲相亲
                ARouter.getInstance().build("/project/zinv_xiangqin").withInt("input_type", 0).navigation();
                break;
            case 2:
                //母亲相亲
                ARouter.getInstance().build("/project/zinv_xiangqin").withInt("input_type", 1).navigation();
                break;
            case 3:
                //亲朋好友相亲
                ARouter.getInstance().build("/project/zinv_xiangqin").withInt("input_type", 2).navigation();
                break;
            default:
                break;
        }
    }
}
