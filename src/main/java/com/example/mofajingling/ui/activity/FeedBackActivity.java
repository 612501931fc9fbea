/*
 * Feedback screen. An EditText's length is shown as "n/140" in num, and a submit button posts the
 * text as form field "content" to Constants.BASEURL + "feedback/add". Empty text shows a toast
 * instead of sending. The reply callback returns early when the views are gone, and shows a toast
 * only when the message is "SUCCESS".
 */
package com.example.mofajingling.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.base.BaseActivtiy;
import com.example.mofajingling.bean.FeedBean;
import com.example.mofajingling.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivtiy {


    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.ed_text)
    EditText edText;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.num)
    TextView num;


    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initialization() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        titleToolbar.setText("问题反馈");
    }

    @Override
    protected void initEventData() {
        // afterTextChanged runs after every edit, including deletions, so the counter follows the
        // current text.
        edText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts every character, spaces included; for example, "hi there" gives 8 and
                // shows "8/140".
                int length = editable.toString().length();
                num.setText(length + "/140");
            }
        });

    }


    @Override
    protected void createPresenter() {

    }


    @OnClick({R.id.im_back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.submit:
                // Only a zero-length text is refused; text of spaces only, such as " ", passes and
                // is sent.
                if (edText.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    startHttp();
                }
                break;
        }
    }


    public void startHttp() {
        List<NameValuePair> paramList = new ArrayList<>();
        // The text is sent as typed, without trimming.
        paramList.add(new NameValuePair("content", edText.getText().toString()));

        // HTTPCaller parses the reply into FeedBean; the null argument sends no extra headers.
        HTTPCaller.getInstance().post(FeedBean.class, Constants.BASEURL + "feedback/add", null, paramList, new RequestDataCallback<FeedBean>() {
            @Override
            public void dataCallback(FeedBean result) {
                // the activity's views are already unbound
                if (submit == null) {
                    return;
                }
                // A null result shows nothing to the user.
                if (result != null) {
                    Log.i("ansen", "获取用户信息:" + result.toString());
                    String message = result.getMessage();
                    // Calling equals on the literal means a null message is simply not a match.
                    if ("SUCCESS".equals(message)) {
                        Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }
}
