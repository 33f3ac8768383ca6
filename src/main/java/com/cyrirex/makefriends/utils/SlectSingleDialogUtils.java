/*
 * Shows a single-column wheel picker dialog built from an array or a list of strings. It reports
 * the confirmed choice as both the text and its index. Both overloads take the same steps and
 * differ only in how they look up the element.
 */
package com.cyrirex.makefriends.utils;

import android.app.Activity;

import com.cyrirex.makefriends.view.dialog.SlectSingleWheelDialog;
import com.me.commlib.view.dialog.BaseBottomDialog;

import java.util.List;

public class SlectSingleDialogUtils {

    public static void showSingleWheelDialog(Activity activity, String title, String[] datas, SlectSingleWhellInterface slectSingleWhellInterface) {
        SlectSingleWheelDialog slectSingleWheelDialog = new SlectSingleWheelDialog(activity);
        slectSingleWheelDialog.setTitle(title);
        slectSingleWheelDialog.setDatas(datas);
        slectSingleWheelDialog.show();

        // The confirm callback delivers the selected index as an Object, which is unboxed to int
        // and used to look up the item in the same datas the dialog was given. A null callback
        // drops the choice.
        slectSingleWheelDialog.setOnSureClickInterface(new BaseBottomDialog.OnSureClickInterface() {
            @Override
            public void onSureListener(Object content) {
                int selectPosition = (int) content;
                if (slectSingleWhellInterface != null) {
                    slectSingleWhellInterface.selectData(datas[selectPosition], selectPosition);
                }
            }
        });
    }

    public static void showSingleWheelDialog(Activity activity, String title, List<String> datas, SlectSingleWhellInterface slectSingleWhellInterface) {
        SlectSingleWheelDialog slectSingleWheelDialog = new SlectSingleWheelDialog(activity);
        slectSingleWheelDialog.setTitle(title);
        slectSingleWheelDialog.setDatas(datas);
        slectSingleWheelDialog.show();

        slectSingleWheelDialog.setOnSureClickInterface(new BaseBottomDialog.OnSureClickInterface() {
            @Override
            public void onSureListener(Object content) {
                int selectPosition = (int) content;
                if (slectSingleWhellInterface != null) {
                    slectSingleWhellInterface.selectData(datas.get(selectPosition), selectPosition);
                }
            }
        });
    }


    /**
     * Receives the chosen string and its position in the shown data.
     */
    public interface SlectSingleWhellInterface {
        void selectData(String data, int position);
    }


}
