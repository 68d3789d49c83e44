/*
 * Loads one course's content list by id, shows it in a vertical list and marks which entry is
 * chosen. initData reads "id" and "value" from the arguments and, if the id is non-empty, loadMore
 * sends the request; onRefresh sends it again the same way. On code "200" the content is posted on
 * the event bus and stored in courseItems. Entries are then marked by the vid from "value" when
 * one was given, and by chosenItemId when a "RefishChoose" event set it earlier. chosenItemId
 * outlives reloads, so a refresh keeps the last chosen item.
 */
package com.welnolor.platform.live.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformCourseContent;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformCourseContentItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PolyvCurriculumFragment extends ContainRecvWithLoadingRefreshBaseFragment {


    /**
     * -1 means no id has reached RefishChoose yet. Any other value makes the response handler
     * rebuild the list through RefishChoose instead of adding the raw list.
     */
    private int chosenItemId = -1;
    /**
     * Replaced by the response list on each "200". RefishChoose and chooseByVid set the choice
     * flags on these entries in place.
     */
    private List<PlatformCourseContent.ItemsBean> courseItems = new ArrayList<>();
    private String courseId;
    /**
     * Vid from the "value" argument. When non-empty, every response marks the entries that hold
     * it.
     */
    private String chooseVid;

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        atTop = false;
        courseId = getArguments().getString("id");
        chooseVid = getArguments().getString("value");
        LogUtils.log("课程详情=============》》》》》》》》》 " + courseId);
        // Without a course id no request is sent at all.
        if (TextUtils.isEmpty(courseId)) return;
        loadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getContext());
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.polyv_fragment_tab_cur;
    }

    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        return new PlatformCourseContentItem(getActivity());
    }

    @Override
    public void loadMore(boolean loadMore) {
        super.loadMore(loadMore);
        LogUtils.logWithTag("", "加载数据" + loadMore);


        // Both the first load and each refresh send a fresh request. The response handler replaces
        // the state set here.
        showLoadingState(1);
        requestCourseContent();


    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    private void requestCourseContent() {
        PlatformApi.getInstance()
                .fetchCourseContent(courseId)
                .subscribe(new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The subscriber's onNext takes Object, so the result is cast here. A
                        // value of any other type would throw ClassCastException.
                        handleResponse((PackResponse<PlatformCourseContent>) o);
                    }

                    public void handleResponse(PackResponse<PlatformCourseContent> o) {
                        super.onNext(o);

                        // Code "200" fills the view; any other code replaces the loading
                        // state set before the request with the empty state.
                        switch (o.getCode()) {

                            case "200":
                                LogUtils.log("目录数组 : " + o.getData().getList().size());
                                // The whole content object goes out under tag
                                // "notifyCourseContenetInfo" before the list is checked, so
                                // subscribers receive it even when the list is empty.
                                EventBus.getDefault().post(o.getData(), "notifyCourseContenetInfo");

                                courseItems = o.getData().getList();

                                // Runs before the size check. For an empty list its loops do
                                // nothing.
                                if (!TextUtils.isEmpty(chooseVid)) chooseByVid();

                                if (o.getData().getList().size() > 0) {
                                    showLoadingState(0);
                                    // Example: a "RefishChoose" post with 42 arrives, then the
                                    // user refreshes. chosenItemId is now 42, so the new list is
                                    // marked for 42 before it is shown.
                                    if (chosenItemId == -1) {
                                        addData(o.getData().getList());
                                    } else {
                                        RefishChoose(chosenItemId);
                                    }

                                } else {

                                    showLoadingState(4);
                                    // An empty list gets the no-content icon and blank info text.
                                    loadingFv.setNoIcon(R.drawable.icon_no_content);
                                    loadingFv.setNoInfo("");
                                }
                                break;
                            default:
                                showLoadingState(4);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logWithTag("", "请求失败 getPlatformCourseContent : " + e.getMessage());
                    }
                });
    }


    //刷新选中
    @Subscriber(tag = "RefishChoose")
    public void RefishChoose(int id) {

        // Receives event-bus posts tagged "RefishChoose". The response handler also calls it
        // directly with the stored id.
        LogUtils.logWithTag("", "RefishChoose 收到通知 : " + id);

        // Stored so that later responses reapply this choice.
        chosenItemId = id;
        boolean isChoose;
        for (int i = 0; i < courseItems.size(); i++) {

            // An entry with sub-items is chosen when any sub-item has this id. An entry without
            // sub-items is matched on its own id.
            if (null != courseItems.get(i).getItems()) {

                // Cleared first, so only entries that really contain the id end up chosen.
                courseItems.get(i).setChoose(false);
                for (int j = 0; j < courseItems.get(i).getItems().size(); j++) {
                    isChoose = courseItems.get(i).getItems().get(j).getId() == id;
                    LogUtils.logWithTag("", "RefishChoose 收到通知 : " + "包含 ： " + isChoose);
                    if (isChoose) courseItems.get(i).setChoose(true);
                    // Runs for every sub-item, matched or not, so each entry with at least one
                    // sub-item records the id. Example: sub-item ids 3 and 7 with id 7 give choose
                    // true and chooseItemId 7. Sub-item ids 1 and 2 give choose false and still
                    // chooseItemId 7.
                    courseItems.get(i).setChooseItemId(id);
                }

            } else {

                if (courseItems.get(i).getId() == id) {
                    courseItems.get(i).setChoose(true);
                } else {
                    courseItems.get(i).setChoose(false);
                }
            }

        }


        // The whole list, with its flags now set, is handed to the adapter.
        addData(courseItems);

    }

    /**
     * Works like RefishChoose but matches sub-items and entries on their vid string, not their id.
     * The caller only invokes it when chooseVid is non-empty.
     */
    public void chooseByVid() {
        boolean isChoose;
        // Holds the id of the last sub-item whose vid matched, and stays -1 until then. It is
        // declared outside the loops, so a match carries over to later entries. Example: entry A
        // has vids "a" and "b", entry B has vid "c", and chooseVid is "b". At "a", A records -1.
        // At "b", A is chosen and records b's id. B then also records b's id.
        int Vid = -1;
        for (int i = 0; i < courseItems.size(); i++) {

            if (null != courseItems.get(i).getItems()) {

                courseItems.get(i).setChoose(false);
                for (int j = 0; j < courseItems.get(i).getItems().size(); j++) {

                    // chooseVid is the receiver, so a null sub-item vid simply compares as false.
                    isChoose = chooseVid.equals(courseItems.get(i).getItems().get(j).getVid());
                    if (chooseVid.equals(courseItems.get(i).getItems().get(j).getVid())) {
                        Vid = courseItems.get(i).getItems().get(j).getId();
                    }
                    LogUtils.logWithTag("", "chooseVid  : " + "包含 ： " + isChoose);
                    LogUtils.logWithTag("", "chooseVid  : " + "包含id ： " + courseItems.get(i).getItems().get(j).getId());


                    if (isChoose) courseItems.get(i).setChoose(true);
                    courseItems.get(i).setChooseItemId(Vid);
                }

            } else {

                if (chooseVid.equals(courseItems.get(i).getVid())) {
                    courseItems.get(i).setChoose(true);
                } else {
                    courseItems.get(i).setChoose(false);
                }
            }

        }


        // The list with its choices marked is handed to the adapter.
        addData(courseItems);
    }


}
