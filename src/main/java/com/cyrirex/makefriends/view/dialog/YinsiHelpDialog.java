/*
 * Bottom-sheet consent dialog that stores the user's answer under the "agree" key through SPUtils
 * and shows the agreement text with two red clickable links. Agreeing saves true and dismisses the
 * dialog. Declining saves false and passes control to the CancelInterface callback without
 * dismissing, so the host decides what happens next. Both links go through ARouter to the same
 * route, with the same title argument.
 */
package com.cyrirex.makefriends.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.me.commlib.utils.SPUtils;
import com.me.commlib.view.dialog.BaseBottomDialog;

public class YinsiHelpDialog extends BaseBottomDialog {
    TextView tvContent;
    private CancelInterface cancelInterface;

    public YinsiHelpDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_yinsi_help;
    }

    @Override
    public void initView(Context context) {
        tvContent = findViewById(R.id.tvContent);
        findViewById(R.id.tvAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.getInstance().put("agree",true);
                dismiss();
            }
        });
        findViewById(R.id.tvNotAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here, and only the registered callback, if any, reacts to
                // the refusal.
                SPUtils.getInstance().put("agree",false);
                if(cancelInterface!=null){
                    cancelInterface.cancel();
                }
            }
        });
        String exChangeValue = "感谢下载靠谱相亲!我们致力建设一个严肃、真实、高效的婚恋相亲自助平台。当您开始使用本软件时，请充分阅读并理解《靠谱相亲用户协议及隐私政策》\n" +
                "1、为了保障平台安全及运营安全，我们会申请系统权限手机设备信息、日志安全信息用于安全风控;\n" +
                "2、为了基于您当前位置向您推荐用户，浏览同城社区信息或经您选择在您发布动态中显示位置信息，我们可能会申请位置权限;\n" +
                "3、GPS、摄像头、麦克风、相册等敏感权限均不会默认开启，只有经过明示授权才会实现功能或服务时使用，您均可以拒绝且不影响您继续使用靠谱相亲如您已阅读并同意《靠谱相亲用户协议及隐私政策》请点击“同意”开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。";
        SpannableString clickString = new SpannableString(exChangeValue);
        // Each span's bounds come from a 16-character anchor: one prefix character followed by the
        // bracketed title. Adding 1 skips the prefix, and adding 16 ends just after the closing
        // bracket. So an anchor found at index 40 gives a span start of 41 and an exclusive end of
        // 56, covering the 15 bracketed characters. The prefix tells the two occurrences of the
        // title apart, so any edit to the text must keep both anchors intact.
        clickString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/project/pingtai_js").withString("title","用户协议").navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link styling, such as the underline, and overrides only the
                // color.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#F00000"));
            }
        },exChangeValue.indexOf("解《靠谱相亲用户协议及隐私政策》")+1,exChangeValue.indexOf("解《靠谱相亲用户协议及隐私政策》")+16,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/project/pingtai_js").withString("title","用户协议").navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#F00000"));
            }
        },exChangeValue.indexOf("意《靠谱相亲用户协议及隐私政策》")+1,exChangeValue.indexOf("意《靠谱相亲用户协议及隐私政策》")+16,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append adds the text after any text the layout already placed in the view.
        tvContent.append(clickString);
        // Without LinkMovementMethod, the ClickableSpans would not receive clicks.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }
    public interface CancelInterface{
        void cancel();
    }

    public CancelInterface getCancelInterface() {
        return cancelInterface;
    }

    public void setCancelInterface(CancelInterface cancelInterface) {
        this.cancelInterface = cancelInterface;
    }
}
