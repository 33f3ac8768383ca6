/*
 * Bottom dialog that shares a web link to WeChat or WeChat Moments through UMeng's ShareAction.
 * The caller supplies title, text, link and image URL with setShareContent before a platform is
 * tapped. goShare then wraps them in a UMWeb with a thumbnail and reports start, success and error
 * through toasts. Sharing does not close the dialog; only the close icon does.
 */
package com.cyrirex.makefriends.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyrirex.makefriends.R;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.dialog.BaseBottomDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends BaseBottomDialog {

    private String title;
    private String content;
    private String headUrl;
    private String shareUrl;
    private Activity activity;

    public ShareDialog(Context context) {
        super(context);
        // ShareAction is built from an Activity, so the constructor casts its Context and fails
        // with ClassCastException for any other kind.
        this.activity = (Activity) context;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_share;
    }

    @Override
    public void initView(Context context) {

        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.llWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goShare(SHARE_MEDIA.WEIXIN);
            }
        });

        findViewById(R.id.llWxFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
    }

    /**
     * Fields are read only when a platform is tapped, so this can be called any time before that,
     * and calling it again replaces all four values.
     */
    public void setShareContent(String title, String content, String shareUrl, String headUrl) {
        this.title = title;
        this.content = content;
        this.shareUrl = shareUrl;
        this.headUrl = headUrl;
    }

    /**
     * The same builder serves both buttons; only the SHARE_MEDIA value differs.
     */
    private void goShare(SHARE_MEDIA shareType) {
        UMImage umImage;
        // Uses the image URL as the thumbnail when it is non-empty, otherwise a bundled mipmap.
        if (!TextUtils.isEmpty(headUrl)) {
            umImage = new UMImage(getContext(), headUrl);
        } else {
            umImage = new UMImage(getContext(), R.mipmap.icon_head_fangxing);
        }

        // If setShareContent was never called, title, text and link are null here.
        UMWeb umWeb = new UMWeb(shareUrl, title, content, umImage);

        new ShareAction(activity)
                .setPlatform(shareType)//传入平台
                .withMedia(umWeb)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        MyToastUtils.showSuccessToast("第三方应用启动中..请等待");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        MyToastUtils.showSuccessToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        MyToastUtils.showErrorToast("分享失败");
                    }

                    // A cancelled share shows no toast.
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }
}
