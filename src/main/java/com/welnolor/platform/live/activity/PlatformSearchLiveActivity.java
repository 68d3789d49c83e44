/*
 * Runs a keyword search over two result pages, videos and moderators, and switches between a
 * search-result panel and a panel of history and recommended keyword tags. Typed searches,
 * history-tag clicks and recommended-tag clicks all reset two emptiness flags, then send the same
 * text and the stored city code to both fragments. The fragments report back through setVideoEmpty
 * and setModeratorEmpty, and the empty-result image appears only when both report zero. Search
 * history lives in shared preferences as one separator-joined string, capped at ten entries,
 * newest first. initViews wires listeners and the adapter; initData must follow it, because
 * initData creates the fragments those listeners call and fills that adapter.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.jacksen.taggroup.SuperTagGroup;
import com.jacksen.taggroup.ITag;
import com.jacksen.taggroup.ITagBean;
import com.jacksen.taggroup.SimpleTagListener;
import com.welnolor.platform.R;
import com.welnolor.platform.live.fragment.SearchModeratorFragment;
import com.welnolor.platform.live.fragment.SearchVideoFragment;
import com.welnolor.platform.model.PlatformKeywordIndexList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.PlatformSearchPagerAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class PlatformSearchLiveActivity extends BaseActivity {
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	@BindView(R.id.tabs)
	XTabLayout tabs;
	@BindView(R.id.et_search_content)
	EditText etSearchContent;
	@BindView(R.id.search)
	RelativeLayout search;
	@BindView(R.id.search_data)
	RelativeLayout searchData;
	@BindView(R.id.iv_del)
	ImageView ivDel;
	@BindView(R.id.tv_cancle)
	TextView tvCancle;
	@BindView(R.id.search_history_title)
	TextView searchHistoryTitle;
	@BindView(R.id.tag_group)
	SuperTagGroup tagGroup;
	@BindView(R.id.search_history_clean)
	TextView searchHistoryClean;
	@BindView(R.id.search_history)
	RelativeLayout searchHistory;
	@BindView(R.id.tag_group_recommend)
	SuperTagGroup tagGroupRecommend;
	@BindView(R.id.search_recommend)
	RelativeLayout searchRecommend;
	@BindView(R.id.no_search)
	ImageView noSearch;
	@BindView(R.id.search_city)
	TextView searchCity;
	/**
	 * The tab titles are the video and moderator labels, in the same order as the fragments added
	 * in initData.
	 */
	private String[] tabTitles = {"视频", "主播"};
	/**
	 * This list starts empty when the adapter is built; initData adds the two fragments and hands
	 * the list back to the adapter.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	private PlatformSearchPagerAdapter pagerAdapter;

	private SearchVideoFragment videoFragment;
	private SearchModeratorFragment moderatorFragment;
	/**
	 * Read once from preferences in initViews and passed unchanged with every search to both
	 * fragments.
	 */
	private String cityCode;
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_platform_search);

		// The screen starts on the history and recommendation panel, with the result panel hidden.
		showSearchResult(false);
		ivDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etSearchContent.setText("");
			}
		});
		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
		//显示当前的城市
		String searchCityName = SpUtils.getString("ChooseCity");
		cityCode = SpUtils.getString("ChooseCityCode");
		// An empty stored city name falls back to a nationwide label for display only; cityCode
		// keeps whatever was stored.
		if (TextUtils.isEmpty(searchCityName)){
			searchCityName = "全国";
		}
		searchCity.setText(searchCityName);
		// 配置适配器
		pagerAdapter = new PlatformSearchPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
		viewPager.setAdapter(pagerAdapter);
		// Two matches the number of titles and fragments.
		tabs.setxTabDisplayNum(2);
		tabs.setupWithViewPager(viewPager);
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});


		etSearchContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				LogUtils.logWithTag("","隐藏键盘");
				// Only the search key on the keyboard starts a search; returning true for every
				// action still consumes the others.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					showSearchResult(true);
					// Both flags go back to -1 so that refreshNoSearchView waits for fresh reports
					// from both fragments instead of reusing old results.
					videoEmpty = -1; moderatorEmpty = -1;
					videoFragment.search(etSearchContent.getText().toString(),cityCode);
					moderatorFragment.searchWithFilter(etSearchContent.getText().toString(), true,cityCode);
					// The typed query is saved after both searches start; empty text is ignored
					// there, though the searches still run.
					saveSearchHistory(etSearchContent.getText().toString());
					//隐藏键盘
					KeyboardUtils.hideKeyboard();
				}
				return true;
			}
		});
		etSearchContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Clearing the box, including through the delete icon, returns to the history and
				// recommendation panel. Non-empty edits, such as text set by a tag click, leave
				// the current panel alone.
				if(s.length() == 0){
					showSearchResult(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		//设置历史标签
		tagGroup.setOnTagClickListener(new SimpleTagListener() {
			@Override
			public void onAppendTagClick(int position, ITag s) {
				LogUtils.log("点击历史111 ： "+s.getText());
			}
			@Override
			public void onNormalTagClick(int position, ITag s) {
				LogUtils.log("点击历史222 ： "+s.getText());
				// History clicks do not save again, because the word is already stored, and
				// saveSearchHistory would skip it as a duplicate anyway.
				videoEmpty = -1; moderatorEmpty = -1;
				videoFragment.search(s.getText().toString(),cityCode);
				moderatorFragment.searchWithFilter(s.getText().toString(), true,cityCode);
				showSearchResult(true);
				//隐藏键盘
				KeyboardUtils.hideKeyboard();
				//显示被点击的文字
				etSearchContent.setText(s.getText());
				etSearchContent.setSelection(etSearchContent.getText().length());
			}

			@Override
			public void onSelected(SparseArray<View> tagHolder) {
				super.onSelected(tagHolder);
				LogUtils.log("点击历史333 ： ");
			}
		});
		tagGroupRecommend.setOnTagClickListener(new SimpleTagListener() {
			@Override
			public void onAppendTagClick(int position, ITag s) {
				LogUtils.log("点击推荐111 ： "+s.getText());
			}
			@Override
			public void onNormalTagClick(int position, ITag s) {
				LogUtils.log("点击推荐222 ： "+s.getText());
				// Recommended-tag clicks follow the same sequence as history clicks, and also
				// store the keyword in history.
				videoEmpty = -1; moderatorEmpty = -1;
				videoFragment.search(s.getText().toString(),cityCode);
				moderatorFragment.searchWithFilter(s.getText().toString(), true,cityCode);
				showSearchResult(true);
				//隐藏键盘
				KeyboardUtils.hideKeyboard();
				//显示被点击的文字
				etSearchContent.setText(s.getText());
				etSearchContent.setSelection(etSearchContent.getText().length());
				//保存到历史记录
				saveSearchHistory(etSearchContent.getText().toString());
			}

			@Override
			public void onSelected(SparseArray<View> tagHolder) {
				super.onSelected(tagHolder);
				LogUtils.log("点击推荐333 ： ");
			}
		});
		//加载搜索历史
		String[] history = loadSearchHistory();

		// The history block is hidden when preferences hold no saved searches, so an empty history
		// leaves no visible heading.
		if (history.length == 0){
			searchHistory .setVisibility(View.GONE);
		} else {
			searchHistory .setVisibility(View.VISIBLE);
			showHistoryTags(history);
		}
		searchHistoryClean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//保存到本地
				SpUtils.putString("platform_search_history", "");
				tagGroup.removeAllViews();
				searchHistory .setVisibility(View.GONE);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

	}

	@Override
	protected void initData() {
		// A limit of 2 keeps both result pages alive, so each fragment can finish its search and
		// report emptiness while the other page is showing.
		viewPager.setOffscreenPageLimit(2);
		videoFragment = new SearchVideoFragment();
		moderatorFragment = new SearchModeratorFragment();
		fragments.add(videoFragment);
		fragments.add(moderatorFragment);
		// The same list instance already given to the adapter is passed again, and the notify call
		// makes the pager create the two pages.
		pagerAdapter.setFragments(fragments);
		pagerAdapter.notifyDataSetChanged();
		// 加载推荐搜索词
		loadRecommendedKeywords();
	}
	@Override
	protected void initImmersionBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarDarkFont(true).init();
	}
	/**
	 * True shows only the result panel. False shows the recommendations and hides the results and
	 * the empty image, then rereads history from preferences, so words saved by recent searches
	 * appear as tags.
	 */
	private void showSearchResult(Boolean b) {
		if (b) {
			searchHistory.setVisibility(View.GONE);
			searchRecommend.setVisibility(View.GONE);
			searchData.setVisibility(View.VISIBLE);
		} else {
			searchHistory.setVisibility(View.VISIBLE);
			searchRecommend.setVisibility(View.VISIBLE);
			searchData.setVisibility(View.GONE);
			noSearch.setVisibility(View.GONE);

			String[] history = loadSearchHistory();
			if (history.length == 0){
				searchHistory .setVisibility(View.GONE);
			} else {
				searchHistory .setVisibility(View.VISIBLE);
				showHistoryTags(history);
			}
		}
	}

	private void loadRecommendedKeywords() {
		// Recommended keywords are fetched once, from initData, and only a response code of "200"
		// fills the tag group; any other code leaves it as it was.
		subscribe(PlatformApi.getInstance().fetchKeywordIndex("1"), new LoadingSubscriber(this) {
			@Override
			public void onNext(Object response) {
				handleResponse((PackResponse<PlatformKeywordIndexList>) response);
			}

			public void handleResponse(PackResponse<PlatformKeywordIndexList> list) {
				super.onNext(list);
				switch (list.getCode()) {
					case "200":
						LogUtils.logWithTag("", "response.getCode()" + list.getCode());
						LogUtils.logWithTag("", "response.getMsg()" + list.getMsg());
						// The tag texts are the item titles in response order; for example, three
						// items titled A, B and C become the tags A, B and C.
						String[] recommends = new String[list.getData().getList().size()];
						for (int i= 0;i<list.getData().getList().size();i++){
							recommends[i] = list.getData().getList().get(i).getTitle();
						}
						fillTagGroup(tagGroupRecommend, recommends);
						break;
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.logWithTag("", "登录失败 : " + e.getMessage());
			}
		});
	}
	//加载搜索历史
	private String[] loadSearchHistory() {
		// Each saved entry is followed by the separator "_-,". For example, "b_-,a_-," splits into
		// ["b", "a"], because String.split drops the trailing empty piece.
		String allHisSearch = SpUtils.getString("platform_search_history");
		LogUtils.log("获取历史记录 ： " + allHisSearch);
		// Any non-empty value written by saveSearchHistory ends with the separator, so the
		// contains check only rejects empty or foreign values.
		if (!TextUtils.isEmpty(allHisSearch) && allHisSearch.contains("_-,")) {
			return allHisSearch.split("_-,");
		}else
			return new String[0];
	}
	//设置标签
	public void showHistoryTags(String[] historys) {
		fillTagGroup(tagGroup, historys);
	}
	/**
	 * Existing tags are removed first, so each call replaces the group's content rather than
	 * appending to it; the same builder is reused to create every tag.
	 */
	public void fillTagGroup(SuperTagGroup superTagGroup, String[] historys) {
		if (superTagGroup.getChildCount() > 0) {
			superTagGroup.removeAllViews();
		}

		ITagBean.Builder tagBuilder = new ITagBean.Builder();
		for (String str : historys) {
			ITagBean tag = tagBuilder.setTag(str).create();
			tag.setTagBgColor(ResourceHelper.getColorValue(R.color.background));
			tag.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
			// The corner radius is 5 dp converted to pixels for the current screen density.
			tag.setCornerRadius(DensityUtils.dp2px(PlatformSearchLiveActivity.this,5));
			superTagGroup.appendTag(tag);
		}
	}
	//保存搜索历史
	private void saveSearchHistory(String searchWord) {
		// Empty words are not stored, and a word already present is neither added again nor moved
		// to the front.
		if (TextUtils.isEmpty(searchWord)) return;
		List<String> hisList = new ArrayList<>(Arrays.asList(loadSearchHistory()));
		if (hisList.contains(searchWord)) return;
		hisList.add(0, searchWord);
		//保存十条
		if (hisList.size() > 10)
			hisList.remove(hisList.size() - 1);
		String save = "";
		for (String s : hisList) {
			save = save + s + "_-,";
		}
		LogUtils.log("保存历史记录 ： " + save);
		//保存到本地
		SpUtils.putString("platform_search_history", save);
	}

	/**
	 * Posted on the event bus with this tag to switch the pager to the given page index.
	 */
	@Subscriber(tag = "searchAdaperPager")
	public void searchAdaperPager(int position) {
		LogUtils.logWithTag("", "searchAdaperPager 收到通知 : " + position);
		viewPager.setCurrentItem(position);
	}

	/**
	 * -1 means no report yet for the current search, and 0 means that fragment found nothing; any
	 * other value counts as having results.
	 */
	private int videoEmpty = -1,moderatorEmpty = -1;
	/**
	 * Stores the video page's report, re-evaluates the empty view, and returns the value it was
	 * given.
	 */
	public int setVideoEmpty(int isEmpty) {
		videoEmpty = isEmpty;
		refreshNoSearchView();
		return isEmpty;
	}

	public int setModeratorEmpty(int isEmpty) {
		moderatorEmpty = isEmpty;
		refreshNoSearchView();
		return isEmpty;
	}
	private void refreshNoSearchView() {
		LogUtils.log(" setNoSearch 11111 : " + videoEmpty);
		LogUtils.log(" setNoSearch 22222 : " + moderatorEmpty);
		// The empty image appears only once both pages report 0. For example, video 0 with
		// moderator still -1 keeps the result panel visible until the moderator page also reports
		// 0.
		if (videoEmpty ==0 && moderatorEmpty == 0){
			noSearch.setVisibility(View.VISIBLE);
			searchData.setVisibility(View.INVISIBLE);
			searchRecommend.setVisibility(View.VISIBLE);
			// Both flags are reset after the empty view is shown, so a later single report lands
			// in the else branch and restores the result panel.
			videoEmpty = -1;
			moderatorEmpty = -1;
		}else {
			noSearch.setVisibility(View.GONE);
			searchData.setVisibility(View.VISIBLE);
			searchRecommend.setVisibility(View.GONE);
		}

	}
}
