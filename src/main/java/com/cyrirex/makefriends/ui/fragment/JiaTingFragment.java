/*
 * Edits the family section of a profile held in the static `PersonalDataNewActivity.userBean`,
 * writing choices straight into that shared object rather than a copy. `init` copies each
 * non-empty family field into its text view and hides that row's placeholder icon. Each row click
 * opens a single-choice wheel dialog filled from a string array; the chosen text goes both to the
 * view and to the bean. `chongzhi` sets all five fields back to empty strings and restores every
 * placeholder. Because `init` treats empty as unset, this puts the screen back into its first-open
 * state.
 */
package com.cyrirex.makefriends.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseFragment;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.ui.PersonalDataNewActivity;
import com.cyrirex.makefriends.utils.SlectSingleDialogUtils;

/**
 * 家庭
 */

public class JiaTingFragment extends BaseFragment {
    @BindView(R.id.ivJiatMi)
    ImageView ivJiatMi;
    @BindView(R.id.tvJiating)
    TextView tvJiating;
    @BindView(R.id.tvFangChan)
    TextView tvFangChan;
    @BindView(R.id.ivFangChan)
    ImageView ivFangChan;
    @BindView(R.id.tvIsOnly)
    TextView tvIsOnly;
    @BindView(R.id.ivIsOnly)
    ImageView ivIsOnly;
    @BindView(R.id.tvFqWorkStatus)
    TextView tvFqWorkStatus;
    @BindView(R.id.ivFqWorkStatus)
    ImageView ivFqWorkStatus;
    @BindView(R.id.tvMqWorkStatus)
    TextView tvMqWorkStatus;
    @BindView(R.id.ivMqWorkStatus)
    ImageView ivMqWorkStatus;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_jiating;
    }

    /**
     * Requires `PersonalDataNewActivity.userBean` to be set before this fragment is built, since
     * every field is read from it without a null check.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        UserBean userBean = PersonalDataNewActivity.userBean;
        // For the family environment row only the placeholder icon is hidden; unlike the other
        // four rows, the text view's visibility is never changed here, in the dialog callback or
        // in `chongzhi`.
        if (!TextUtils.isEmpty(userBean.getFamily_env())) {
            ivJiatMi.setVisibility(View.GONE);
            tvJiating.setText(userBean.getFamily_env());
        }

        if (!TextUtils.isEmpty(userBean.getFamily_house())) {
            ivFangChan.setVisibility(View.GONE);
            tvFangChan.setVisibility(View.VISIBLE);
            tvFangChan.setText(userBean.getFamily_house());
        }

        if (!TextUtils.isEmpty(userBean.getOnly_child())) {
            ivIsOnly.setVisibility(View.GONE);
            tvIsOnly.setVisibility(View.VISIBLE);
            tvIsOnly.setText(userBean.getOnly_child());
        }
        if (!TextUtils.isEmpty(userBean.getDad_job_state())) {
            ivFqWorkStatus.setVisibility(View.GONE);
            tvFqWorkStatus.setVisibility(View.VISIBLE);
            tvFqWorkStatus.setText(userBean.getDad_job_state());
        }

        if (!TextUtils.isEmpty(userBean.getMom_job_state())) {
            ivMqWorkStatus.setVisibility(View.GONE);
            tvMqWorkStatus.setVisibility(View.VISIBLE);
            tvMqWorkStatus.setText(userBean.getMom_job_state());
        }
    }

    /**
     * One handler for all five rows; each case loads its option list, and the callback runs only
     * when the user picks a value, so closing the dialog leaves both the view and the bean
     * unchanged.
     */
    @OnClick({R.id.rlJiaTing, R.id.rlFangChan, R.id.rlFqWorkStatus, R.id.rlIsOnly, R.id
            .rlMqWorkStatus})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlJiaTing://家庭环境
                String[] mineJiating = getResources().getStringArray(R.array.jiating);
                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择家庭环境", mineJiating, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        ivJiatMi.setVisibility(View.GONE);
                        tvJiating.setText(selectData);
                        PersonalDataNewActivity.userBean.setFamily_env(selectData);
                    }
                });
                break;

            case R.id.rlFangChan://房产
                String[] mineFangChan = getResources().getStringArray(R.array.fangchan);
                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择家庭房产", mineFangChan, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        ivFangChan.setVisibility(View.GONE);
                        tvFangChan.setVisibility(View.VISIBLE);
                        tvFangChan.setText(selectData);
                        PersonalDataNewActivity.userBean.setFamily_house(selectData);
                    }
                });
                break;

            case R.id.rlFqWorkStatus://父亲工作状态
                // Father and mother rows share the same `work_staus` option array, so changing
                // that array changes both lists.
                String[] mineFqWorkStaus = getResources().getStringArray(R.array.work_staus);
                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择父亲工作状态", mineFqWorkStaus, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        ivFqWorkStatus.setVisibility(View.GONE);
                        tvFqWorkStatus.setVisibility(View.VISIBLE);
                        tvFqWorkStatus.setText(selectData);
                        PersonalDataNewActivity.userBean.setDad_job_state(selectData);
                    }
                });
                break;

            // The selected text itself, not `selectPosition`, is stored in the bean, so the saved
            // value is whatever string the array holds at that index.
            case R.id.rlIsOnly://是否独生子女
                String[] mineIsOnly = getResources().getStringArray(R.array.is_only);
                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择是否独生子女", mineIsOnly, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        ivIsOnly.setVisibility(View.GONE);
                        tvIsOnly.setVisibility(View.VISIBLE);
                        tvIsOnly.setText(selectData);
                        PersonalDataNewActivity.userBean.setOnly_child(selectData);
                    }
                });
                break;

            case R.id.rlMqWorkStatus://母亲工作状态
                String[] mineMQWorkStaus = getResources().getStringArray(R.array.work_staus);
                SlectSingleDialogUtils.showSingleWheelDialog(getActivity(), "选择母亲工作状态", mineMQWorkStaus, new SlectSingleDialogUtils.SlectSingleWhellInterface() {
                    @Override
                    public void selectData(String selectData, int selectPosition) {
                        ivMqWorkStatus.setVisibility(View.GONE);
                        tvMqWorkStatus.setVisibility(View.VISIBLE);
                        tvMqWorkStatus.setText(selectData);
                        PersonalDataNewActivity.userBean.setMom_job_state(selectData);
                    }
                });
                break;
        }
    }


    /**
     * Clears all five family fields to empty strings in the shared bean and returns each row to
     * showing only its placeholder icon; `init` treats empty as unset, so the next `init` shows
     * the same state.
     */
    public void chongzhi() {
        //家庭环境
        PersonalDataNewActivity.userBean.setFamily_env("");
        tvJiating.setText("");
        ivJiatMi.setVisibility(View.VISIBLE);

        //房产
        PersonalDataNewActivity.userBean.setFamily_house("");
        ivFangChan.setVisibility(View.VISIBLE);
        tvFangChan.setVisibility(View.GONE);
        tvFangChan.setText("");

        //是否独生子女
        PersonalDataNewActivity.userBean.setOnly_child("");
        ivIsOnly.setVisibility(View.VISIBLE);
        tvIsOnly.setVisibility(View.GONE);
        tvIsOnly.setText("");

        //父亲工作状态
        PersonalDataNewActivity.userBean.setDad_job_state("");
        ivFqWorkStatus.setVisibility(View.VISIBLE);
        tvFqWorkStatus.setVisibility(View.GONE);
        tvFqWorkStatus.setText("");

        //母亲工作状态
        PersonalDataNewActivity.userBean.setMom_job_state("");
        ivMqWorkStatus.setVisibility(View.VISIBLE);
        tvMqWorkStatus.setVisibility(View.GONE);
        tvMqWorkStatus.setText("");
    }


}
