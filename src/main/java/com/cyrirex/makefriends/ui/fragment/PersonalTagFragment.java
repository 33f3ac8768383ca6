/*
 * Loads the personal-tag catalogue from the server, sorts it into three categories by type label,
 * and shows each category in its own grid with the user's saved labels preselected. Selection
 * state lives in the three PersonalDataTagAdapter instances. A check-change listener on each
 * adapter sums their selections into the static totalCount and the counter text. getSelectTags and
 * chongzhi read or reset those adapters, so they depend on a successful load, since the adapters
 * are only created in the success callback. getSelectTags joins all selections into one
 * comma-separated string and rejects more than ten.
 */
package com.cyrirex.makefriends.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.adapter.PersonalDataTagAdapter;
import com.cyrirex.makefriends.base.BaseFragment;
import com.cyrirex.makefriends.entity.LabelDataBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.TagBean;
import com.cyrirex.makefriends.entity.TagDataBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.ui.PersonalDataNewActivity;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalTagFragment extends BaseFragment {


    @BindView(R.id.gvTag)
    MyGridView gvTag;
    @BindView(R.id.gvAaiHao)
    MyGridView gvAaiHao;
    @BindView(R.id.gvStudy)
    MyGridView gvStudy;
    @BindView(R.id.tvTagNumber)
    TextView tvTagNumber;
    /**
     * Each adapter holds the checked tags for its grid and stays null until the success callback
     * builds it.
     */
    private PersonalDataTagAdapter tagAdapter, aihaoAdapter, studyAdapter;

    /**
     * A category list keeps this empty default when the response has no entry of that type.
     */
    private List<TagBean> tagDatas = new ArrayList<>();
    private List<TagBean> aihaoDatas = new ArrayList<>();
    private List<TagBean> studyDatas = new ArrayList<>();
    /**
     * These hold names only, so the saved labels can be matched with contains().
     */
    private List<String> tagStringDatas = new ArrayList<>();
    private List<String> aihaoStringDatas = new ArrayList<>();
    private List<String> studyStringDatas = new ArrayList<>();
    /**
     * Each map goes from tag name to its index in the category list, and a repeated name keeps its
     * last index.
     */
    private Map<String, Integer> map1=new HashMap<>();
    private Map<String, Integer> map2=new HashMap<>();
    private Map<String, Integer> map3=new HashMap<>();
    /**
     * These are the user's saved labels as one comma-separated string, used only to preselect
     * tags.
     */
    private String selectTags;
    /**
     * The field is static, so its value outlives any one fragment; init and chongzhi reset it, and
     * the listeners update it.
     */
    public static int totalCount=0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_tag;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The static count is cleared before the request so that no value from an earlier instance
        // shows before the load finishes.
        totalCount=0;
        selectTags = PersonalDataNewActivity.userBean.getLabels();
        Log.i("tag",selectTags);
        getPersonalTags();
    }


    private void getPersonalTags() {
        KpRequest.getPersonalTags(new ResultCallBack<ResultBean<LabelDataBean>>() {
            @Override
            public void onSuccess(ResultBean<LabelDataBean> result) {
                // Nothing is built unless HttpResultHandler.handler accepts the result, so the
                // grids stay without adapters.
                if (HttpResultHandler.handler(getContext(), result)) {
                    LabelDataBean labelDataBean = result.getData();
                    List<TagDataBean> tagDataBeans = labelDataBean.getLabel_data();
                    // A null or empty label list leaves all three grids without adapters and the
                    // counter unchanged.
                    if (tagDataBeans!=null && tagDataBeans.size()>0){
                        for (TagDataBean tagDataBean : tagDataBeans){
                            // Types are matched by exact string, and if a type appears twice, the
                            // later entry replaces the earlier list.
                            if ("个性特征".equals(tagDataBean.getType())){
                                tagDatas = tagDataBean.getData();
                            }
                            if ("兴趣爱好".equals(tagDataBean.getType())){
                                aihaoDatas = tagDataBean.getData();
                            }
                            if ("工作学习生活".equals(tagDataBean.getType())){
                                studyDatas = tagDataBean.getData();
                            }
                        }

                        for (int i=0;i<tagDatas.size();i++){
                            map1.put(tagDatas.get(i).getName(),i);
                            tagStringDatas.add(tagDatas.get(i).getName());
                        }
                        for (int i=0;i<aihaoDatas.size();i++){
                            map2.put(aihaoDatas.get(i).getName(),i);
                            aihaoStringDatas.add(aihaoDatas.get(i).getName());
                        }
                        for (int i=0;i<studyDatas.size();i++){
                            map3.put(studyDatas.get(i).getName(),i);
                            studyStringDatas.add(studyDatas.get(i).getName());
                        }
                        // This filter runs once for each category. For saved labels "A,B,C", where
                        // A is in the first category and C in the third, this list gets [A], the
                        // third gets [C], and B is dropped if no category has it. A name found in
                        // two categories is preselected in both.
                        List<String> selectTagDatas = new ArrayList<>();
                        if (!TextUtils.isEmpty(selectTags)){
                            String[] sTags = selectTags.split(",");
                            for (String tag : sTags){
                                if (tagStringDatas.contains(tag)){
                                    selectTagDatas.add(tag);
                                }
                            }
                        }
                        tagAdapter = new PersonalDataTagAdapter(getContext(), tagDatas,selectTagDatas);
                        gvTag.setAdapter(tagAdapter);

                        List<String> aiHaoSelectTags = new ArrayList<>();
                        if (!TextUtils.isEmpty(selectTags)){
                            String[] sTags = selectTags.split(",");
                            for (String tag : sTags){
                                if (aihaoStringDatas.contains(tag)){
                                    aiHaoSelectTags.add(tag);
                                }
                            }
                        }
                        aihaoAdapter = new PersonalDataTagAdapter(getContext(), aihaoDatas,aiHaoSelectTags);
                        gvAaiHao.setAdapter(aihaoAdapter);
                        List<String> studySelectTags = new ArrayList<>();
                        if (!TextUtils.isEmpty(selectTags)){
                            String[] sTags = selectTags.split(",");
                            for (String tag : sTags){
                                if (studyStringDatas.contains(tag)){
                                    studySelectTags.add(tag);
                                }
                            }
                        }
                        studyAdapter = new PersonalDataTagAdapter(getContext(), studyDatas,studySelectTags);
                        gvStudy.setAdapter(studyAdapter);
                        // The count can only be computed once all three adapters exist, because
                        // getTotalCount reads every one of them.
                        totalCount=getTotalCount();
                        tvTagNumber.setText("请选择您的个人标签（"+String.valueOf(getTotalCount())+"/10）");
                        // All three listeners run the same update, so the counter follows a change
                        // in any grid.
                        tagAdapter.setCheckChangeListener(new PersonalDataTagAdapter.CheckChangeListener() {
                            @Override
                            public void checkChange() {
                                totalCount=getTotalCount();
                                tvTagNumber.setText("请选择您的个人标签（"+String.valueOf(getTotalCount())+"/10）");
                            }
                        });
                        aihaoAdapter.setCheckChangeListener(new PersonalDataTagAdapter.CheckChangeListener() {
                            @Override
                            public void checkChange() {
                                totalCount=getTotalCount();
                                tvTagNumber.setText("请选择您的个人标签（"+String.valueOf(getTotalCount())+"/10）");
                            }
                        });
                        studyAdapter.setCheckChangeListener(new PersonalDataTagAdapter.CheckChangeListener() {
                            @Override
                            public void checkChange() {
                                totalCount=getTotalCount();
                                tvTagNumber.setText("请选择您的个人标签（"+String.valueOf(getTotalCount())+"/10）");
                            }
                        });

                    }

                }
            }
        });
    }

    /**
     * Adds the selection sizes of the three adapters, so it must not run before a successful load
     * has created them.
     */
    private Integer getTotalCount() {
        return tagAdapter.getSelectTags().size()+aihaoAdapter.getSelectTags().size()+studyAdapter.getSelectTags().size();
    }


    /**
     * Output follows the order of the categories and then the order of each adapter's list;
     * selections [A], [], [C, D] give "A,C,D".
     */
    public String getSelectTags() {
        List<String> set1=tagAdapter.getSelectTags();
        List<String> set2=aihaoAdapter.getSelectTags();
        List<String> set3=studyAdapter.getSelectTags();
        String selected;
        // With nothing selected, the result is an empty string.
        if (set1.isEmpty()&&set2.isEmpty()&&set3.isEmpty()){
            selected="";
        }else if ((set1.size()+set2.size()+set3.size())>10){
            MyToastUtils.showWarnToast("最多选择10个标签");
            selected="";
        }else{
            String tags="";
            if (!set1.isEmpty()){
                for (String str : set1){
                    tags=tags+str+",";
                }
            }
            if (!set2.isEmpty()){
                for (String str : set2){
                    tags=tags+str+",";
                }
            }
            if (!set3.isEmpty()){
                for (String str : set3){
                    tags=tags+str+",";
                }
            }
            // This removes the trailing comma; tags cannot be empty here, because at least one
            // list had entries.
            selected = tags.substring(0,tags.length()-1);
        }

        return selected;
    }

    // Clears all selected tags and the user's saved labels.
    public void chongzhi() {
        totalCount=0;
        // The local copy is cleared as well, so it holds no old labels after the reset.
        selectTags="";
        tagAdapter.chongzhi();
        aihaoAdapter.chongzhi();
        studyAdapter.chongzhi();
        // The count is recomputed after each adapter's chongzhi, so the text shows whatever those
        // resets leave selected.
        tvTagNumber.setText("请选择您的个人标签（"+String.valueOf(getTotalCount())+"/10）");
        PersonalDataNewActivity.userBean.setLabels("");
    }
}
