/*
 * Lets the user pick up to ten profile tags from three fixed groups, each shown in its own
 * MyTagFlowLayout and filled from a string-array resource. init loads the three arrays, builds
 * maps from tag text to position, attaches adapters, preselects any tags passed in the
 * comma-separated SELECT_TAGS extra, and sets check listeners so that every layout is told the
 * combined selection count. Confirming joins the selected texts of all groups into one
 * comma-separated string, posts it as a TagEvent on the default EventBus and closes the screen.
 * Positions in the selected sets index the same lists the adapters were built from, so those lists
 * must not change after init.
 */
package com.cyrirex.makefriends.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.adapter.MyTagAdapter;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.event.TagEvent;
import com.cyrirex.makefriends.view.MyTagFlowLayout;
import com.me.commlib.utils.MyToastUtils;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/project/select_tag")
public class SelectTagActivity extends BaseActivity {
    /**
     * Intent extra key for the comma-separated tags to preselect, in the same format that onClick
     * posts, for example "a,c".
     */
    public static final String SELECT_TAGS="select_tag";

    @BindView(R.id.flTag)
    MyTagFlowLayout flTag;
    @BindView(R.id.flAiHao)
    MyTagFlowLayout flAiHao;
    @BindView(R.id.flStudy)
    MyTagFlowLayout flStudy;
    /**
     * Raw extra value; when it is null or empty, nothing is preselected.
     */
    private String selectTags;
    private List<String> tagDatas=new ArrayList<>();
    private List<String> aihaoDatas=new ArrayList<>();
    private List<String> studyDatas=new ArrayList<>();
    private MyTagAdapter tagAdapter,aihaoAdapter,studyAdapter;
    /**
     * These map each tag text to its position in tagDatas, aihaoDatas and studyDatas. If a text
     * repeats within one array, the later position wins, because put overwrites the earlier one.
     */
    private Map<String,Integer> map1=new HashMap<>();
    private Map<String,Integer> map2=new HashMap<>();
    private Map<String,Integer> map3=new HashMap<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_tag;
    }
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("个人标签（限10个）");
        selectTags=getIntent().getStringExtra(SELECT_TAGS);
        Log.i("tag",""+selectTags);
        // Arrays.asList gives fixed-size lists that replace the empty initial ones. The adapters
        // and the selection indexes both refer to these lists.
        tagDatas= Arrays.asList(getResources().getStringArray(R.array.tag_texing));
        aihaoDatas=Arrays.asList(getResources().getStringArray(R.array.tag_xingqu));
        studyDatas=Arrays.asList(getResources().getStringArray(R.array.tag_study));
        int position;
        // One loop variable is reused for each of the three passes that build the maps.
        for (position=0;position<tagDatas.size();position++){
            map1.put(tagDatas.get(position),position);
        }
        for (position=0;position<aihaoDatas.size();position++){
            map2.put(aihaoDatas.get(position),position);
        }
        for (position=0;position<studyDatas.size();position++){
            map3.put(studyDatas.get(position),position);
        }
        // Each tag is drawn as a new TextView inflated from tv_tag_item and given the tag text.
        // The three adapters differ only in their data list.
        tagAdapter=new MyTagAdapter(tagDatas) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv= (TextView) View.inflate(SelectTagActivity.this,R.layout.tv_tag_item,null);
                String data= (String) o;
                tv.setText(data);
                return tv;
            }
        };
        flTag.setAdapter(tagAdapter);

        aihaoAdapter=new MyTagAdapter(aihaoDatas) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv= (TextView) View.inflate(SelectTagActivity.this,R.layout.tv_tag_item,null);
                String data= (String) o;
                tv.setText(data);
                return tv;
            }
        };
        flAiHao.setAdapter(aihaoAdapter);

        studyAdapter=new MyTagAdapter(studyDatas) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv= (TextView) View.inflate(SelectTagActivity.this,R.layout.tv_tag_item,null);
                String data= (String) o;
                tv.setText(data);
                return tv;
            }
        };
        flStudy.setAdapter(studyAdapter);

        // Preselection splits the extra on commas and adds, for each piece found in this group's
        // list, its position from map1. The contains check comes first, so map1.get never returns
        // a null that would fail to unbox. Texts found in no group are ignored. For example, with
        // tagDatas ["a","b","c"] and the extra "c,x,a", selectSet1 becomes {2,0}.
        Set<Integer> selectSet1=new HashSet<>();
        if (!TextUtils.isEmpty(selectTags)){
            String[] sTags=selectTags.split(",");
            for (String tag:sTags){
                if (tagDatas.contains(tag)){
                    int index=map1.get(tag);
                    selectSet1.add(index);
                }
            }
            // setSelectedList is called only when at least one tag matched; otherwise the adapter
            // keeps its default selection.
            if (selectSet1.size()>0){
                tagAdapter.setSelectedList(selectSet1);
            }
        }
        // The same pass runs for the second group using map2. A text present in more than one
        // group is selected in each of them.
        Set<Integer> selectSet2=new HashSet<>();
        if (!TextUtils.isEmpty(selectTags)){
            String[] sTags=selectTags.split(",");
            for (String tag:sTags){
                if (aihaoDatas.contains(tag)){
                    int index=map2.get(tag);
                    selectSet2.add(index);
                }
            }
            if (selectSet2.size()>0){
                aihaoAdapter.setSelectedList(selectSet2);
            }
        }
        // The same pass runs for the third group using map3.
        Set<Integer> selectSet3=new HashSet<>();
        if (!TextUtils.isEmpty(selectTags)){
            String[] sTags=selectTags.split(",");
            for (String tag:sTags){
                if (studyDatas.contains(tag)){
                    int index=map3.get(tag);
                    selectSet3.add(index);
                }
            }
            if (selectSet3.size()>0){
                studyAdapter.setSelectedList(selectSet3);
            }
        }

        // Every layout starts with the combined count after preselection, before any user
        // interaction.
        flTag.setTotalCount(getTotalCount());
        flAiHao.setTotalCount(getTotalCount());
        flStudy.setTotalCount(getTotalCount());
        // Each listener recomputes the total and pushes it to all three layouts, because a check
        // in one group changes the count that the other two see.
        flTag.setCheckedListener(new MyTagFlowLayout.CheckedListener() {
            @Override
            public void checkedTrue() {
                flTag.setTotalCount(getTotalCount());
                flAiHao.setTotalCount(getTotalCount());
                flStudy.setTotalCount(getTotalCount());
            }
        });

        flAiHao.setCheckedListener(new MyTagFlowLayout.CheckedListener() {
            @Override
            public void checkedTrue() {
                flTag.setTotalCount(getTotalCount());
                flAiHao.setTotalCount(getTotalCount());
                flStudy.setTotalCount(getTotalCount());
            }
        });

        flStudy.setCheckedListener(new MyTagFlowLayout.CheckedListener() {
            @Override
            public void checkedTrue() {
                flTag.setTotalCount(getTotalCount());
                flAiHao.setTotalCount(getTotalCount());
                flStudy.setTotalCount(getTotalCount());
            }
        });
    }
    /**
     * Sums the sizes of the three layouts' selected sets at call time, reading the layouts rather
     * than the adapters' initial sets.
     */
    private Integer getTotalCount(){
        Set<Integer> set1=flTag.getSelectedList();
        Set<Integer> set2=flAiHao.getSelectedList();
        Set<Integer> set3=flStudy.getSelectedList();

        return set1.size()+set2.size()+set3.size();
    }

    @OnClick(R.id.tvSure)
    void onClick(View v) {
        Set<Integer> set1=flTag.getSelectedList();
        Set<Integer> set2=flAiHao.getSelectedList();
        Set<Integer> set3=flStudy.getSelectedList();
        // If nothing is selected anywhere, a warning asks the user to pick tags. If more than 10
        // are selected in total, the limit warning shows and the screen stays open.
        if (!set1.isEmpty()||!set2.isEmpty()||!set3.isEmpty()){
            if (set1.size()+set2.size()+set3.size()>10){
                MyToastUtils.showWarnToast("最多选择10个标签");
            }else {
                // Appends each selected text followed by a comma, group by group. Within a group,
                // the order follows the set's iteration order.
                String tags="";
                if (!set1.isEmpty()){
                    for (Integer integer:set1){
                        tags=tags+tagDatas.get(integer)+",";
                    }
                }
                if (!set2.isEmpty()){
                    for (Integer integer:set2){
                        tags=tags+aihaoDatas.get(integer)+",";
                    }
                }
               if (!set3.isEmpty()){
                    for (Integer integer:set3){
                        tags=tags+studyDatas.get(integer)+",";
                    }
                }
               // Removes the trailing comma. This branch always appends at least one tag, so the
               // string is never empty here; for example, "a,c," becomes "a,c".
               tags=tags.substring(0,tags.length()-1);
                // The result goes out on the event bus rather than as an activity result, and then
                // the screen closes.
                EventBus.getDefault().post(new TagEvent(tags));
                finish();
            }
        }else {
            MyToastUtils.showWarnToast("请选择标签");
        }
    }
}
