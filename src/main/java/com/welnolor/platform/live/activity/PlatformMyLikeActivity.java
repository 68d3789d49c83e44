/*
 * Hosts two tabs of liked items, live streams and courses, each in its own fragment, with an edit
 * mode for removing likes in bulk. The fragments report their item counts through "likeLiveCount"
 * and "likeCourseCount" events, which enable or disable the edit button for the visible tab.
 * Toggled items arrive through "chooseLive" and build selectedIds. The delete and one-key-clean
 * buttons send a batch unlike for the visible tab. On success the activity posts a refresh event
 * for that tab's list and "cancelEdit", then leaves edit mode. Switching tabs also leaves edit
 * mode and drops the selection.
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
import com.welnolor.platform.live.fragment.PlatformMyLikeCourseFragment;
import com.welnolor.platform.live.fragment.PlatformMyLikeLiveFragment;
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

public class PlatformMyLikeActivity extends BaseActivity {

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
    
    private String[] titles = new String[]{"视频直播", "精品课程"};
    /**
     * Ids picked in edit mode on the visible tab. It is cleared whenever edit mode ends, the tab
     * changes or a delete succeeds.
     */
    private List<String> selectedIds = new ArrayList<>();
    private PlatformMyLikeLiveFragment liveFragment;
    private PlatformMyLikeCourseFragment courseFragment;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Last count reported for each tab, kept so onPageSelected can set the edit button for a tab
     * that was hidden when its count arrived.
     */
    private int liveCount = 0;

    private int courseCount = 0;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_my_like);
        liveFragment = new PlatformMyLikeLiveFragment();
        courseFragment = new PlatformMyLikeCourseFragment();
        // The order here is the tab order: index 0 is the live list and index 1 the course list,
        // which every getCurrentItem check relies on.
        fragments.add(liveFragment);
        fragments.add(courseFragment);
        likeBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });

        likeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label is the only edit-mode flag: 编辑 means edit mode is off.
                // Leaving edit mode also forgets the selection.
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


        PlatformSearchPagerAdapter adapter = new PlatformSearchPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        tabs.setxTabDisplayNum(2);
        tabs.setupWithViewPager(viewPager);
        // A limit of 2 keeps both fragments attached to the pager while the other tab is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Changing tabs always leaves edit mode, clears the selection and posts
                // cancelEdit, then sets the edit button from the stored count of the new tab.
                editFunction.setVisibility(View.GONE);
                likeEdit.setText("编辑");
                selectedIds.clear();
                EventBus.getDefault().post(true, "cancelEdit");

                if (i == 0) {
                    setEditEnabled(liveCount > 0);
                    liveFragment.setExpandAll(false);
                } else {
                    setEditEnabled(courseCount > 0);
                    courseFragment.setExpandAll(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });



    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {

    }

    // 订阅 chooseLive
    @Subscriber(tag = "chooseLive")
    public void chooseLive(String id) {
        LogUtils.logWithTag("", "chooseLive 收到通知 : " + id);

        // Each event toggles one id: the first event adds it and a second removes it. The delete
        // button looks selected while anything is picked.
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

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // One-key clean empties the selection first, so deleteSelected(true) sends a request
            // with no ids at all.
            case R.id.one_key_clean:
                selectedIds.clear();
                deleteSelected(true);
                break;
            case R.id.delete:
                deleteSelected(false);
                break;
        }
    }

    //删除
    private void deleteSelected(boolean isAll) {
        // A plain delete with nothing picked sends nothing; one-key clean always sends.
        if (isAll || selectedIds.size() != 0) {
            if (viewPager.getCurrentItem() == 0) {
                deleteLive();
            } else {
                deleteCourse();
            }


        }
    }

    private void deleteLive() {
        Map<String, String> map = new HashMap<>();
        // Keys carry the index, so selectedIds ["12", "34"] becomes id[0]=12 and id[1]=34,
        // whatever order the HashMap keeps.
        for (int i = 0; i < selectedIds.size(); i++) {
            map.put("id[" + i + "]", selectedIds.get(i));
            LogUtils.log("map============>>>>  id[" + i + "]" + selectedIds.get(i));
        }

        // onNext casts the untyped result to PackResponse, and handleResponse runs
        // LoadingSubscriber's own onNext before checking the code.
        subscribe(PlatformApi.getInstance().batchUnlikeLives(map), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<PlatformMyLive> response) {
                super.onNext(response);
                String key = response.getCode();
                switch (key) {
                    // Only code 200 has an effect; any other code leaves edit mode and the
                    // selection as they are.
                    case "200":
                        // 刷新列表
                        EventBus.getDefault().post(true, "RefrashMyLikeLive");
                        selectedIds.clear();
                        liveFragment.setExpandAll(false);
                        editFunction.setVisibility(View.GONE);
                        likeEdit.setText("编辑");

                        EventBus.getDefault().post(true, "cancelEdit");
                        break;
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logWithTag("", "getPlatformMyUnlikeLive 失败 : " + t.getMessage());
            }
        });
    }

    private void deleteCourse() {
        Map<String, String> map = new HashMap<>();
        // Uses the same id[i] encoding as deleteLive, sent to the course endpoint.
        for (int i = 0; i < selectedIds.size(); i++) {
            map.put("id[" + i + "]", selectedIds.get(i));
        }
        subscribe(PlatformApi.getInstance().batchUnlikeCourses(map), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<PlatformMyLive> response) {
                super.onNext(response);
                String key = response.getCode();
                switch (key) {
                    case "200":
                        // 刷新列表
                        EventBus.getDefault().post(true, "RefrashMyLikeCourse");
                        selectedIds.clear();
                        courseFragment.setExpandAll(false);
                        editFunction.setVisibility(View.GONE);
                        likeEdit.setText("编辑");
                        EventBus.getDefault().post(true, "cancelEdit");
                        break;

                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logWithTag("", "getPlatformMyUnlikeCourse 失败 : " + t.getMessage());
            }
        });
    }

    /**
     * Disabling also dims the button to 40% opacity; enabling restores it fully.
     */
    private void setEditEnabled(boolean bool) {
        LogUtils.log("likeLiveCount === setEditTextEnable ： " + bool);
        likeEdit.setEnabled(bool);
        if (bool) {
            likeEdit.setAlpha(1.0f);
        } else {
            likeEdit.setAlpha(0.4f);
        }
    }

    // 订阅 likeLiveCount
    @Subscriber(tag = "likeLiveCount")
    public void likeLiveCount(int count) {
        // The count is always stored, but it is applied to the button only while the live tab,
        // index 0, is visible.
        liveCount = count;
        LogUtils.log("likeLiveCount === 收到通知 ： " + liveCount);
        if (viewPager.getCurrentItem() == 0) {
            setEditEnabled(liveCount > 0);
        }
    }

    @Subscriber(tag = "likeCourseCount")
    public void likeCourseCount(int count) {
        // Course counterpart of likeLiveCount, applied only while tab index 1 is showing.
        courseCount = count;
        if (viewPager.getCurrentItem() == 1) {
            setEditEnabled(courseCount > 0);
        }
    }

}
