/*
 * Shows favorite lives and favorite courses in two tabs and lets the user select and remove them.
 * Events tagged "chooseLive" toggle ids in selectedIds. Events tagged "favoriteLiveCount" and
 * "favoriteCourseCount" store counts that enable the edit toggle only for a tab with items. Delete
 * and one-key clean call the batch unfavorite endpoint for the visible tab. On code "200" they
 * post a refresh tag and "cancelEdit", then leave edit mode. A tab change also leaves edit mode
 * and clears the selection.
 */
package com.welnolor.platform.live.activity;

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
import com.welnolor.platform.live.fragment.PlatformMyFavoriteCourseFragment;
import com.welnolor.platform.live.fragment.PlatformMyFavoriteLiveFragment;
import com.welnolor.platform.model.PlatformMyLive;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.PlatformSearchPagerAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformMyFavoriteActivity extends BaseActivity {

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

    /**
     * Titles in tab order: index 0 pairs with liveFragment and index 1 with courseFragment, the
     * order that every getCurrentItem() check relies on.
     */
    private String[] tabTitles = {"视频直播", "精品课程"};
    /**
     * Ids toggled by chooseLive, shared by both tabs and cleared whenever edit mode ends or the
     * tab changes.
     */
    private List<String> selectedIds =  new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private PlatformMyFavoriteLiveFragment liveFragment;
    private PlatformMyFavoriteCourseFragment courseFragment;

    /**
     * Both counts start at 0 but reach the edit toggle only when a count event arrives or a tab is
     * selected.
     */
    private int liveCount = 0;
    private int courseCount = 0;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_my_like);
        likeBack.setTvItText("收藏");
        liveFragment = new PlatformMyFavoriteLiveFragment();
        courseFragment = new PlatformMyFavoriteCourseFragment();
        fragments.add(liveFragment);
        fragments.add(courseFragment);
        likeBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        likeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own text holds the mode: "编辑" means not editing. A tap then enters
                // edit mode for the visible tab's fragment; any other text exits edit mode and
                // clears the selection.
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
                    selectedIds.clear();
                    if (viewPager.getCurrentItem() == 0) {
                        liveFragment.setExpandAll(false);
                    } else {
                        courseFragment.setExpandAll(false);
                    }
                }
            }
        });

        PlatformSearchPagerAdapter searchPagerAdapter = new PlatformSearchPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(searchPagerAdapter);
        tabs.setxTabDisplayNum(2);
        tabs.setupWithViewPager(viewPager);
        // With only two pages, this limit keeps both fragments attached, so switching tabs does
        // not recreate either one.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any tab change ends edit mode, broadcasts "cancelEdit" and sets the toggle from
                // the new tab's last known count.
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

    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }

    @Subscriber(tag = "chooseLive")
    public void chooseLive(String bundle) {
        LogUtils.logWithTag("", "chooseLive 收到通知 : " + bundle);
        // Each post of an id flips its membership: the first adds it, the second removes it;
        // delete's selected state then shows whether anything is selected.
        if (selectedIds.contains(bundle)) {
            selectedIds.remove(bundle);
        } else {
            selectedIds.add(bundle);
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
                // The selection is cleared before deleteSelected(true), so the batch request is
                // sent with an empty map.
                selectedIds.clear();
                deleteSelected(true);
                break;
            case R.id.delete:
                deleteSelected(false);
                break;
            default:
        }
    }

    private void deleteSelected(boolean deleteAll) {
        // Only a plain delete needs a selection; with none selected it does nothing.
        if (!deleteAll) {
            if (selectedIds.size() == 0) {
                return;
            }
        }

        if (viewPager.getCurrentItem() == 0) {
            deleteLives();
        } else {
            deleteCourses();
        }
    }

    private void deleteLives() {
        Map<String, String> map = new HashMap<>();
        // Ids become indexed keys in selection order, e.g. ["7", "9"] gives id[0]=7 and id[1]=9.
        for (int i = 0; i < selectedIds.size(); i ++) {
            String key = "id[" + i + "]";
            map.put(key, selectedIds.get(i));
        }
        subscribe(PlatformApi.getInstance().batchUnfavoriteLives(map), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<PlatformMyLive>) o);
            }

            public void handleResponse(PackResponse<PlatformMyLive> response) {
                super.onNext(response);

                String code = response.getCode();
                // Only code "200" changes state; any other code leaves edit mode and the selection
                // as they are, and errors are only logged.
                switch (code) {
                    case "200":
                        EventBus.getDefault().post(true, "RefrashMyLikeLive");
                        selectedIds.clear();
                        liveFragment.setExpandAll(false);
                        editFunction.setVisibility(View.GONE);
                        likeEdit.setText("编辑");
                        EventBus.getDefault().post(true, "cancelEdit");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "getPlatformMyUnfavoriteLive 失败 : " + e.getMessage());
            }
        });
    }

    private void deleteCourses() {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < selectedIds.size(); i ++) {
            String key = "id[" + i + "]";
            map.put(key, selectedIds.get(i));
        }
        // Same flow as deleteLives, but against the course endpoint, posting "RefrashMyLikeCourse"
        // on success.
        subscribe(PlatformApi.getInstance().batchUnfavoriteCourses(map), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<PlatformMyLive>) o);
            }

            public void handleResponse(PackResponse<PlatformMyLive> response) {
                super.onNext(response);

                String code = response.getCode();
                switch (code) {
                    case "200":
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
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "getPlatformMyUnfavoriteCourse 失败 : " + e.getMessage());
            }
        });
    }

    /**
     * A disabled toggle is dimmed to 0.4 alpha, and enabling it restores full opacity.
     */
    private void setEditEnabled(boolean enable) {
        likeEdit.setEnabled(enable);
        if (enable) {
            likeEdit.setAlpha(1);
        } else {
            likeEdit.setAlpha((float)0.4);
        }
    }

    @Subscriber(tag = "favoriteLiveCount")
    public void visiteLiveCount(int count) {
        // The count is always stored but reaches the toggle only while the live tab is visible;
        // otherwise onPageSelected applies it later.
        liveCount = count;
        if (viewPager.getCurrentItem() == 0) {
            setEditEnabled(liveCount > 0);
        }
    }

    @Subscriber(tag = "favoriteCourseCount")
    public void visiteCourseCount(int count) {
        // Mirrors visiteLiveCount for the course tab at index 1.
        courseCount = count;
        if (viewPager.getCurrentItem() == 1) {
            setEditEnabled(courseCount > 0);
        }
    }
}
