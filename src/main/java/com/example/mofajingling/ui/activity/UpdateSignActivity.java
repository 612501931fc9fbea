/*
 * Lets the user edit their personal signature and sends it to the server. initView shows the saved
 * signature as a hint. A text watcher shows the characters remaining out of 30 and shows the save
 * and clear buttons only while there is text. Tapping save posts the user id and the typed
 * signature to "user/info/update". When the response message is "SUCCESS", the signature is stored
 * under "signature", a toast is shown and the save button returns to the plain color; the screen
 * stays open. Tapping clear empties the field, which resets the counter through the watcher.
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
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 更改个性签名
 */
public class UpdateSignActivity extends BaseActivtiy {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.ed_name)
    EditText edName;


    @Override
    protected void initialization() {

        // Makes the status bar transparent with dark icons.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }


    /**
     * 修改个性签名
     */
    public void startUpdateSignature() {


        List<NameValuePair> list = new ArrayList<>();
        // The user id is read from preferences as an int and sent as a string form value, together
        // with the signature text exactly as typed.
        int userId = SharedPreferencesUtil.getInstance(this).getIntSP("id");
        list.add(new NameValuePair("id",""+userId ));
        list.add(new NameValuePair("signature",""+edName.getText().toString() ));
        HTTPCaller.getInstance().post(FeedBean.class, Constants.BASEURL + "user/info/update", null,
                list, new RequestDataCallback<FeedBean>() {
                    //返回自动转类
                    @Override
                    public void dataCallback(FeedBean obj) {
                        // A null toolRight means the bindings were cleared, so a response that
                        // arrives after that is ignored.
                        if (toolRight==null){
                            return;
                        }
                        // A null response is dropped silently, with no message to the user.
                        if (obj!=null){
                            Log.i("netlog","获取用户信息:"+obj.toString());

                            getUserBean(obj);

                        }
                    }
                });

    }

    private void getUserBean(final FeedBean obj) {


        // Only the exact message "SUCCESS" counts as success; any other message changes nothing.
        if (obj.getMessage().equals("SUCCESS")){


            // The preference write and toast run on the UI thread because they touch views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    // The signature is read from the field again here, so the stored value is what
                    // the box holds when the response arrives.
                    SharedPreferencesUtil.getInstance(UpdateSignActivity.this).putSP("signature", "" + edName.getText().toString());
                    Toast.makeText(mContext,"修改成功",Toast.LENGTH_SHORT).show();
                    toolRight.setTextColor(getResources().getColor(R.color.black_num));

                }
            });


            
        }

    }

    @Override
    protected void initView() {
        titleToolbar.setText("个性签名");

        String signature = SharedPreferencesUtil.getInstance(this).getSP("signature");

        // The saved signature appears only as a hint, so the field starts empty.
        edName.setHint(signature);
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length()>0){

                    // The count is 30 minus the current length. For example, 12 characters show
                    // "18".
                    textNum.setText(""+(30-editable.length()));
                    toolRight.setVisibility(View.VISIBLE);
                    toolRight.setTextColor(getResources().getColor(R.color.tab_static_select));
                    delete.setVisibility(View.VISIBLE);
                }else{

                    // Empty text resets the count to 30 and hides the save and clear buttons
                    // again.
                    textNum.setText("30");
                    toolRight.setVisibility(View.GONE);
                    toolRight.setTextColor(getResources().getColor(R.color.black_num));
                    delete.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_update_sign;
    }

    @Override
    protected void initEventData() {

    }


    @OnClick({R.id.im_back, R.id.tool_right, R.id.delete})
    public void onViewClicked(View view) {
        // All three bound click views route here, and the view's id picks the action.
        switch (view.getId()) {
            case R.id.im_back:

                finish();

                break;
            case R.id.tool_right:


                startUpdateSignature();

                break;
            case R.id.delete:
                // Setting empty text fires afterTextChanged with length 0, which resets the count
                // and hides both buttons.
                edName.setText("");

                break;
        }
    }
}
