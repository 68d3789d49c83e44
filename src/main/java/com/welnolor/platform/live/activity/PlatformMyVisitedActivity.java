/*
 * Shows the user's browsing history in two tabs, live video and courses, each backed by its own
 * fragment inside a ViewPager. An edit mode, toggled by the header button's text between 编辑 (edit)
 * and 取消 (cancel), reveals the clean-all and delete bar and tells the current fragment to expand;
 * switching pages or a successful deletion drops back out of edit mode. Fragments talk back
 * through tagged EventBus events: item toggles build up selectedIds, and count events decide
 * whether editing is enabled for the visible tab. Deletion sends the selected ids to the live or
 * course clear endpoint depending on which page is showing.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.live.fragment.PlatformMyVisiteCourseFragment;
import com.welnolor.platform.live.fragment.PlatformMyVisiteLiveFragment;
import com.welnolor.platform.model.PlatformMyLive;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.adapter.PlatformSearchPagerAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的浏览历史
 */
public class PlatformMyVisitedActivity extends BaseActivity {

    @BindView(R.id.like_back)
    ImageText likeBack;
    @BindView(R.id.like_edit)
    TextView likeEdit;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.one_key_clean)
    TextView oneKeyClean;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.edit_function)
    LinearLayout editFunction;

    private String[] titles = {"视频直播", "精品课程"};
    /**
     * Ids picked in the current edit session; emptied whenever edit mode ends, the page changes or
     * a deletion succeeds.
     */
    private List<String> selectedIds = new ArrayList<>();
    private PlatformMyVisiteLiveFragment liveFragment;
    private PlatformMyVisiteCourseFragment courseFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private boolean showCourse = false;
    /**
     * Latest item totals reported by each fragment; they feed setEditEnabled for whichever tab is
     * shown.
     */
    private int liveCount = 0;
    private int courseCount = 0;



    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_my_like);
        // 设置标题
        likeBack.setTvItText("历史");
        // 处理数据
        liveFragment = new PlatformMyVisiteLiveFragment();
        courseFragment = new PlatformMyVisiteCourseFragment();
        // Order matters: index 0 is the live fragment and index 1 the course fragment, matching
        // titles and every getCurrentItem check below.
        fragments.add(liveFragment);
        fragments.add(courseFragment);
        // 处理返回和编辑按钮
        likeBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
        likeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label serves as the edit-mode flag, so any change to these
                // strings must be mirrored in the comparisons here.
                if (likeEdit.getText().toString().equals("编辑")) {
                    likeEdit.setText("取消");
                    editFunction.setVisibility(View.VISIBLE);
                    if (viewPager.getCurrentItem() == 0) {
                        liveFragment.setExpandAll(true);
                    } else {
                        courseFragment.setExpandAll(true);
                    }
                } else {
                    editFunction.setVisibility(View.GONE);
                    likeEdit.setText("编辑");
                    // Leaving edit mode discards the selection so a later delete cannot act on
                    // items picked in an earlier session.
                    selectedIds.clear();
                    if (viewPager.getCurrentItem() == 0) {
                        liveFragment.setExpandAll(false);
                    } else {
                        courseFragment.setExpandAll(false);
                    }
                }
            }
        });
        // 初始化ViewPager
        PlatformSearchPagerAdapter adapter = new PlatformSearchPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        // 初始化Tab
        tabs.setxTabDisplayNum(2);
        tabs.setupWithViewPager(viewPager);
        // A limit of 2 keeps both fragments attached while the other page is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change ends edit mode and broadcasts cancelEdit, then enables editing
                // only if the newly shown tab has items, using the counts cached from the
                // fragments.
                editFunction.setVisibility(View.GONE);
                likeEdit.setText("编辑");
                selectedIds.clear();
                EventBus.getDefault().post(true, "cancelEdit");
                if (position == 0) {
                    setEditEnabled(liveCount > 0);
                    liveFragment.setExpandAll(false);
                } else {
                    setEditEnabled(courseCount > 0);
                    courseFragment.setExpandAll(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            showCourse = bundle.getBoolean("showCourse", false);
        }
        // Index 1 is the course tab; without the extra, or with it false, the pager stays on the
        // live tab.
        if (showCourse) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 接收到选择了视频通知
     */
    @Subscriber(tag = "chooseLive")
    public void chooseLive(String id) {
        LogUtils.logWithTag("", "chooseLive 收到通知 : " + id);
        // Each event toggles the id, so a second event for the same id removes it; the delete
        // button's selected state then mirrors whether anything is selected.
        if (selectedIds.contains(id)) {
            selectedIds.remove(id);
        } else {
            selectedIds.add(id);
        }
        if (selectedIds.size() > 0) {
            delete.setSelected(true);
        } else {
            delete.setSelected(false);
        }
    }

    @OnClick({R.id.one_key_clean, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one_key_clean:
                // Clean-all empties the selection first, so the clear request below carries no id
                // entries at all.
                selectedIds.clear();
                deleteVisited(true);
                break;
            case R.id.delete:
                deleteVisited(false);
                break;
        }
    }

    private void deleteVisited(boolean isAll) {
        // 部分删除时必须有选中项
        if (!isAll && selectedIds.size() == 0) {
            return;
        }
        if (viewPager.getCurrentItem() == 0) {
            // 清空视频历史
            clearLiveVisits();
        } else {
            clearCourseVisits();
        }
    }

    private void clearLiveVisits() {
        Map<String, String> data = new HashMap<String, String>();
        for (int i = 0; i < selectedIds.size(); i++) {
            // Ids are sent as indexed keys; for a selection of ["a","b"] the map becomes id[0]=a
            // and id[1]=b.
            data.put("id[" + i + "]", selectedIds.get(i));
        }
        subscribe(PlatformApi.getInstance().batchClearLiveVisitLog(data), new LoadingSubscriber<PackResponse<PlatformMyLive>>() {
            @Override
            public void onNext(PackResponse<PlatformMyLive> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    // Only code "200" counts as success; any other code leaves the selection and
                    // edit mode untouched. On success the fragment list is refreshed, then edit
                    // mode ends the same way the edit button ends it.
                    case "200":
                        // 成功
                        // 清空选择, 通知fragment更新界面
                        EventBus.getDefault().post(true, "RefrashMyLikeLive");
                        liveFragment.setExpandAll(false);
                        selectedIds.clear();
                        editFunction.setVisibility(View.GONE);
                        likeEdit.setText("编辑");
                        EventBus.getDefault().post(true, "cancelEdit");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable err) {
                super.onError(err);
                LogUtils.logWithTag("", "getPlatformMyClearVisitLive 失败 : " + err.getMessage());
            }
        });
    }

    private void clearCourseVisits() {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < selectedIds.size(); i++) {
            data.put("id[" + i + "]", selectedIds.get(i));
        }
        // Mirrors clearLiveVisits but targets the course clear endpoint and posts the course
        // refresh tag.
        subscribe(PlatformApi.getInstance().batchClearCourseVisitLog(data), new LoadingSubscriber<PackResponse<PlatformMyLive>>() {
            @Override
            public void onNext(PackResponse<PlatformMyLive> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // 成功
                        // 清空选择, 通知fragment更新界面
                        EventBus.getDefault().post(true, "RefrashMyLikeCourse");
                        selectedIds.clear();
                        courseFragment.setExpandAll(false);
                        editFunction.setVisibility(View.GONE);
                        likeEdit.setText("编辑");
                        EventBus.getDefault().post(true, "cancelEdit");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable err) {
                super.onError(err);
                LogUtils.logWithTag("", "getPlatformMyClearVisitCourse 失败 : " + err.getMessage());
            }
        });
    }

    /**
     * The disabled state is also shown by dimming the button to 40% opacity.
     */
    private void setEditEnabled(boolean enabled) {
        likeEdit.setEnabled(enabled);
        if (enabled) {
            likeEdit.setAlpha(1.0f);
        } else {
            likeEdit.setAlpha(0.4f);
        }
    }

    @Subscriber(tag = "visiteLiveCount")
    public void visiteLiveCount(int count) {
        liveCount = count;
        // The count is always stored but only applied to the edit button when its tab is the one
        // showing; otherwise onPageSelected applies it on the next switch.
        if (viewPager.getCurrentItem() == 0) {
            setEditEnabled(liveCount > 0);
        }
    }

    @Subscriber(tag = "visiteCourseCount")
    public void visiteCourseCount(int count) {
        courseCount = count;
        // Same as visiteLiveCount, for the course tab at index 1.
        if (viewPager.getCurrentItem() == 1) {
            setEditEnabled(courseCount > 0);
        }
    }

}
