/*
 * Runs a search screen that switches between a search-history panel and a results area with five
 * categories chosen by radio buttons. Typing a term or tapping a history tag leads to startSearch.
 * startSearch records the term in the DBManager history, stores the category number and the text
 * under the shared-preference keys type and search_text, and shows the matching fragment in the
 * tabcontent container. onCheckedChanged does the same for each category. startHttp reloads the
 * history tags from the database, and searchText is the state every category switch reuses.
 */
package com.example.mofajingling.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mofajingling.R;
import com.example.mofajingling.base.BaseActivtiy;
import com.example.mofajingling.bean.SearchHistoryBean;
import com.example.mofajingling.ui.adapter.SearchFlexAdapter;
import com.example.mofajingling.ui.fragment.SearchFiveFragment;
import com.example.mofajingling.ui.fragment.SearchFourFragment;
import com.example.mofajingling.ui.fragment.SearchFragment;
import com.example.mofajingling.ui.fragment.SearchThreeFragment;
import com.example.mofajingling.ui.fragment.SearchTwoFragment;
import com.example.mofajingling.utils.ActivityUtils;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.utils.StatusBarUtil;
import com.example.mofajingling.widget.DBManager;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivtiy implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.im_img)
    ImageView imImg;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.search)
    TextView search;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.video)
    RadioButton video;
    @BindView(R.id.group_pic)
    RadioButton groupPic;
    @BindView(R.id.head_pic)
    RadioButton headPic;
    @BindView(R.id.emoji)
    RadioButton emoji;
    @BindView(R.id.wallpager)
    RadioButton wallpager;

    @BindView(R.id.tabcontent)
    FrameLayout pager;

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.delete_img)
    ImageView deleteImg;

    @BindView(R.id.re_recy)
    RelativeLayout reRecy;


    @BindView(R.id.no_text)
    TextView noText;
    @BindView(R.id.img_no)
    ImageView imgNo;
    @BindView(R.id.no_lin)
    LinearLayout noLin;

    @BindView(R.id.re_serach)
    RelativeLayout reSerach;
    @BindView(R.id.scroll)
    HorizontalScrollView scroll;

    /**
     * Rebuilt by each startHttp call that finds history; it stays null until then, which the empty
     * branch checks.
     */
    private SearchFlexAdapter searchFlexAdapter;
    /**
     * One instance per category, created with the activity and reused on every switch rather than
     * recreated.
     */
    SearchFragment videoFragment = new SearchFragment();
    SearchTwoFragment wallpagerFragment = new SearchTwoFragment();
    SearchThreeFragment groupPicFragment = new SearchThreeFragment();
    SearchFourFragment headPicFragment = new SearchFourFragment();
    SearchFiveFragment emojiFragment = new SearchFiveFragment();
    /**
     * Last term searched; onCheckedChanged passes it to whichever category is picked, so it must
     * be set before the radio buttons change.
     */
    private String searchText;

    @Override
    protected void initialization() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);


        // Registered here so that both user taps and the check calls in this class go through
        // onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);

    }

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void createPresenter() {
    }

    @Override
    protected void initView() {
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear and search buttons once text is present; an emptied field does
                // not hide them, and only the delete click hides the clear button.
                if (editable.length() > 0) {
                    delete.setVisibility(View.VISIBLE);
                    search.setVisibility(View.VISIBLE);
                }
            }
        });
        // Runs a search as the screen opens; with an empty field, startSearch falls back to its
        // default term.
        startSearch();
    }

    @Override
    protected void initEventData() {
        startHttp();
    }


    @OnClick({R.id.im_img, R.id.delete, R.id.search, R.id.delete_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_img:
                finish();
                break;
            case R.id.delete:
                // Clearing returns to the history view. The field is emptied and the video
                // category is checked, which shows its fragment with the previous searchText
                // because that field is not reset. Then the results area is hidden and the tags
                // are reloaded.
                delete.setVisibility(View.GONE);
                edSearch.setText("");
                radioGroup.check(R.id.video);
                reRecy.setVisibility(View.VISIBLE);
                scroll.setVisibility(View.GONE);
                pager.setVisibility(View.GONE);
                startHttp();
                break;
            case R.id.delete_img:
                // After all history is deleted, startHttp takes its empty branch and clears the
                // tag list; noLin is then shown and a confirmation toast follows.
                DBManager.getInstance(this).deleteSearchHistory();
                startHttp();
                noLin.setVisibility(View.VISIBLE);
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.search:
                startSearch();
                break;
            default:
                break;
        }
    }

    public void startSearch() {
        // Returns early when the views are not bound, since every later step touches them.
        if (radioGroup == null)
            return;
        searchText = edSearch.getText().toString();
        // An empty field falls back to the term 动漫, which is also written into the field and so
        // shows the clear and search buttons through the text watcher.
        if (searchText.length() <= 0) {
            edSearch.setText("动漫");
            searchText = "动漫";
        }
        // searchText is set before this check so the listener sees the new term. RadioGroup calls
        // the listener only when the checked id changes, so if wallpager was already checked, the
        // lines below supply the same preference writes and fragment display.
        radioGroup.check(R.id.wallpager);
        reRecy.setVisibility(View.GONE);
        scroll.setVisibility(View.VISIBLE);
        pager.setVisibility(View.VISIBLE);
        SharedPreferencesUtil.getInstance(SearchActivity.this).putSP("type", 2);
        SharedPreferencesUtil.getInstance(SearchActivity.this).putSP("search_text", searchText);
        wallpagerFragment.newInstance(2, searchText);
        ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), wallpagerFragment, R.id.tabcontent);
        // The term is stored only when query finds no match, so repeating a search adds no
        // duplicate history row.
        List<SearchHistoryBean> list = DBManager.getInstance(this).query(searchText);
        if (list.size() == 0) {
            SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
            searchHistoryBean.setName(searchText);
            DBManager.getInstance(this).insertSearchHistory(searchHistoryBean);
        }


    }

    public void startHttp() {
        // Reads the full search history from the database and rebuilds the tag list from it.
        List<SearchHistoryBean> list = DBManager.getInstance(this).queryAllSearchHistory();
        if (list.size() > 0) {
            noLin.setVisibility(View.GONE);
            // A fresh flexbox manager lays the tags out in rows that wrap, with each tag stretched
            // to its row's height.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
            //方向 主轴为水平方向，起点在左端
            layoutManager.setFlexDirection(FlexDirection.ROW);
            //按正常方向换行
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            //交叉轴方向拉伸填满
            layoutManager.setAlignItems(AlignItems.STRETCH);


            List<String> stringList = new ArrayList<>();
            List<String> addList = new ArrayList<>();
            // stringList keeps the first ten names and addList keeps all of them; with 14 history
            // rows, i runs from 0 to 13, giving 10 and 14 entries.
            for (int i = 0; i < list.size(); i++) {
                if (i < 10)
                    stringList.add(list.get(i).getName());
                addList.add(list.get(i).getName());
            }

            // Skipped when the list view is not bound, which leaves the old adapter in place.
            if (recycle != null) {
                recycle.setLayoutManager(layoutManager);
                searchFlexAdapter = new SearchFlexAdapter(this, stringList, addList);
                recycle.setAdapter(searchFlexAdapter);
                searchFlexAdapter.setOnItemClickListener(new SearchFlexAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(int position, List<String> strings) {
                        // The text must be set first, because startSearch reads the term from the
                        // field.
                        edSearch.setText(strings.get(position));
                        startSearch();
                    }
                });
            }


        } else {
            // An empty history clears any existing adapter; if no adapter was ever built, only
            // noLin is shown.
            List<String> stringList = new ArrayList<>();
            if (searchFlexAdapter != null)
                searchFlexAdapter.setData(stringList);

            noLin.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each category stores a fixed number under type: video 1, wallpager 2, group_pic 3,
        // head_pic 4, emoji 5. An id outside these, such as -1 from clearCheck, changes nothing.
        switch (i) {
            case R.id.video:
                SharedPreferencesUtil.getInstance(SearchActivity.this).putSP("type", 1);
                SharedPreferencesUtil.getInstance(SearchActivity.this).putSP("search_text", searchText);
                videoFragment.newInstance(1, searchText);
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), videoFragment, R.id.tabcontent);
                break;
            case R.id.wallpager:
                SharedPreferencesUtil.getInstance(SearchActivity.this).putSP("type", 2);
                SharedPreferencesUtil.getInstance(SearchActivity.this).putSP("search_text", searchText);
                wallpagerFragment.newInstance(2, searchText);
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), wallpagerFragment, R.id.tabcontent);
                break;
            case R.id.group_pic:
                SharedPreferencesUtil.getInstance(SearchActivity.this).putSP("type", 3);
                SharedPreferencesUtil.getInstance(SearchActivity.this).putSP("search_text", searchText);
                groupPicFragment.newInstance(3, searchText);
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), groupPicFragment, R.id.tabcontent);
                break;
            case R.id.head_pic:
                SharedPreferencesUtil.getInstance(SearchActivity.this).putSP("type", 4);
                SharedPreferencesUtil.getInstance(SearchActivity.this).putSP("search_text", searchText);
                headPicFragment.newInstance(4, searchText);
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), headPicFragment, R.id.tabcontent);
                break;
            case R.id.emoji:
                SharedPreferencesUtil.getInstance(SearchActivity.this).putSP("type", 5);
                SharedPreferencesUtil.getInstance(SearchActivity.this).putSP("search_text", searchText);
                emojiFragment.newInstance(5, searchText);
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), emojiFragment, R.id.tabcontent);
                break;
            default:
                break;
        }
    }
}
