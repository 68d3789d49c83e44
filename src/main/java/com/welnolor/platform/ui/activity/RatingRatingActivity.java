/*
 * Shows one rating's peer-rating list or, when the caller passes isClose, its vote results, both
 * in the same RecyclerView, whose adapter is replaced on each load. initData reads the intent
 * extras, starts the department/position filter request and then the matching list request;
 * confirming a choice in either popup stores its id and reloads the same kind of list with
 * ratingId, positionId and departmentId. allCompleted, set from loaded rows and from event-bus
 * messages, decides whether submit and back close the screen straight away or first warn the user.
 * The department popup exists only after the filter request succeeds, while the position popup is
 * built in initViews and refilled whenever a department is confirmed.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetRatingRatingInfo;
import com.welnolor.platform.model.RatingFilter;
import com.welnolor.platform.model.RatingResultBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.CommonRcvAdapter;
import com.welnolor.platform.ui.adapter.viewholde.RatingRatingItem;
import com.welnolor.platform.ui.adapter.viewholde.RatingResultItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.DepartmentPopupWindow;
import com.welnolor.platform.ui.popupwindow.PositionPopupWindow;
import com.welnolor.platform.ui.view.MyDeviderDecoration;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class RatingRatingActivity extends BaseActivity {
    @BindView(R.id.rating_back)
    ImageText ratingBack; //返回键
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rating_send)
    TextView ratingSend;         //提交按钮
    @BindView(R.id.rating_department_rl)
    RelativeLayout ratingDepartmentRl; //部门筛选框
    @BindView(R.id.rating_position_rl)
    RelativeLayout ratingPositionRl; //岗位筛选框
    @BindView(R.id.rating_department_iv)
    ImageView ratingDepartmentIv; //部门筛选上下箭头
    @BindView(R.id.rating_position_iv)
    ImageView ratingPositionIv; //岗位筛选上下箭头
    @BindView(R.id.rating_department)
    TextView ratingDepartment; //部门筛选内容文本

    /**
     * Starts true; loadRatingInfo can only set it false, while the isAllCompleted event can set it
     * either way. Read by the submit button and by confirmExit.
     */
    private Boolean allCompleted = true;   //是否全部提交完成
    private List<GetRatingRatingInfo.ListBean> ratingList = new ArrayList<>(); //互评列表
    private List<RatingResultBean.ListBean> resultList = new ArrayList<>(); //投票结果列表
    private MyAdapter adapter; //互评适配器
    private MyResultAdapter resultAdapter; //结果适配器
    private String ratingId; //互评id
    /**
     * Set from the "isClose" extra in initData; true shows results and hides submit, false shows
     * the rating list.
     */
    private Boolean isClose ;  //投票是否关闭

    private DepartmentPopupWindow departmentPopup;  //部门筛选弹窗
    private PositionPopupWindow positionPopup;     //岗位筛选弹窗
    /**
     * Current filter ids passed to both list requests; both stay null until a popup choice is
     * confirmed, and positionId goes back to null whenever a department is confirmed.
     */
    private String departmentId,positionId;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_rating_rating);

        ratingBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                confirmExit();
            }
        });

        //设置RecyclerView的相关内容
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new MyDeviderDecoration(RatingRatingActivity.this));
        recyclerView.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);


        ratingSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit closes the screen only while allCompleted is still true; otherwise the
                // screen stays open with a reminder.
                if (allCompleted){
                    ToastUtils.show("感谢您参与互评");
                    closeActivity();
                }else {
                    ToastUtils.show("您还没有完全完成");
                }

            }
        });

        // Built here rather than after loading, because confirming a department calls setData on
        // it with that department's positions.
        positionPopup = new PositionPopupWindow(ratingPositionRl,this);
        positionPopup.setPopupListener(new PositionPopupWindow.PositionPopupListener() {
            @Override
            public void onDismiss() {
                ratingPositionIv.setImageResource(R.drawable.rating_function_down);
            }

            @Override
            public void onSure(String sureId, RatingFilter.ValueBean.DepartmentPositionsBean item) {
                positionId = sureId;
                // Reloads whichever list the screen is showing, with the new positionId and the
                // current departmentId.
                if (isClose){
                    loadResultInfo();
                }else {
                    loadRatingInfo();
                }

            }
        });

        ratingDepartmentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // departmentPopup stays null until loadFilters gets a "200" reply, so taps before
                // then do nothing; the arrow turns up on show and back down in the popup's
                // onDismiss.
                if (departmentPopup!=null){
                    departmentPopup.show();
                    ratingDepartmentIv.setImageResource(R.drawable.rating_function_up);
                }
            }
        });
        ratingPositionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positionPopup!=null){
                    positionPopup.show();
                    ratingPositionIv.setImageResource(R.drawable.rating_function_up);
                }
            }
        });

    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ratingId = extras.getString("id");
            // getBoolean gives false when the key is missing, so a bundle without "isClose" shows
            // the rating list.
            isClose = extras.getBoolean("isClose");
            LogUtils.log("是否关闭");
        }

        if (isClose){
            ratingSend.setVisibility(View.GONE);
        }

        // The filter request and the list request start together without waiting for each other,
        // so the first list is always requested with both filter ids still null.
        loadFilters();
        if (isClose){
            loadResultInfo();
        }else {
            loadRatingInfo();
        }
    }

    //加载筛选部门和岗位
    public void loadFilters() {
        subscribe(ApiClient.getInstance().getRatingFilter(), new LoadingSubscriber<PackResponse<List<RatingFilter>>>() {

            @Override
            public void onNext(PackResponse<List<RatingFilter>> response) {
                String code = response.getCode();
                // Only code "200" is handled; any other code leaves departmentPopup null and the
                // department box inert.
                switch (code) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + response.getData().size());
                        List<RatingFilter.ValueBean> departmentList = new ArrayList<>();
                        // An extra entry named "全部" is placed ahead of the server's departments.
                        RatingFilter.ValueBean valueBean = new RatingFilter.ValueBean();
                        valueBean.setName("全部");
                        departmentList.add(valueBean);
                        // Departments come only from the first RatingFilter in the response; an
                        // empty data list makes get(0) throw here.
                        departmentList.addAll(response.getData().get(0).getValue());
                        departmentPopup = new DepartmentPopupWindow(ratingDepartmentRl, departmentList, RatingRatingActivity.this);
                        departmentPopup.setPopupListener(new DepartmentPopupWindow.DepartmentPopupListener() {
                            @Override
                            public void onDismiss() {
                                LogUtils.log("","onDismiss============>>>>>>>>>>>");
                                ratingDepartmentIv.setImageResource(R.drawable.rating_function_down);
                            }

                            @Override
                            public void onSure(String sureId, RatingFilter.ValueBean item) {
                                LogUtils.log("","onSure============>>>>>>>>>>>"+sureId+" & "+item.getName());
                                departmentId = sureId;
                                ratingDepartment.setText(item.getName()); //改变筛选框上部门

                                // Position choices are rebuilt from the confirmed department: a
                                // "全部" entry, then its positions if it has any, so a department
                                // with a null or empty list offers only "全部".
                                List<RatingFilter.ValueBean.DepartmentPositionsBean> mlist = new ArrayList<>();
                                RatingFilter.ValueBean.DepartmentPositionsBean bean = new RatingFilter.ValueBean.DepartmentPositionsBean();
                                bean.setName("全部");
                                mlist.add(bean);
                                if (item.getDepartmentPositions() != null && item.getDepartmentPositions().size() > 0) {
                                    mlist.addAll(item.getDepartmentPositions());
                                }
                                positionPopup.setData(mlist);
                                // Cleared so the reload filters by the new department alone
                                // instead of a position chosen under the old one.
                                positionId = null;
                                if (isClose){
                                    loadResultInfo();
                                }else {
                                    loadRatingInfo();
                                }

                            }
                        });
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());
            }
        });
    }

    //获取互评列表数据
    private void loadRatingInfo() {

        subscribe(ApiClient.getInstance().getRatingRating(ratingId, positionId, departmentId), new LoadingSubscriber<PackResponse<GetRatingRatingInfo>>(this) {

            @Override
            public void onNext(PackResponse<GetRatingRatingInfo> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        //判断是否全部完成
                        showRatingInfo(response.getData());
                        // Any row with is_completed false clears allCompleted, and nothing here
                        // sets it back to true. Example: rows with is_completed [true, false,
                        // true] leave it false, and a later reload with all rows true still leaves
                        // it false until an isAllCompleted event arrives.
                        for (int i = 0;i<response.getData().getList().size();i++){
                            if (!response.getData().getList().get(i).isIs_completed()){
                                allCompleted = false;
                            }
                        }


                        break;
                    // Any code other than "200" closes the screen.
                    default:
                        closeActivity();
                        break;
                }
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getRatingRating 失败 : " + e.getMessage());
            }
        });
    }

    //获取投票结果列表
    private void loadResultInfo() {

        // Same filter ids and same response handling as loadRatingInfo, but completion state is
        // not touched.
        subscribe(ApiClient.getInstance().getRatingResult( ratingId,positionId,departmentId),new LoadingSubscriber<PackResponse< RatingResultBean >>(this) {

            @Override
            public void onNext(PackResponse< RatingResultBean> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        showResultInfo(response.getData());
                        break;
                    default:
                        closeActivity();
                        break;
                }
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getRatingRating 失败 : " + e.getMessage());
            }
        });
    }

    /**
     * Each load wraps the returned list in a new adapter that replaces the old one; a null list
     * still replaces ratingList but leaves the previous adapter on screen.
     */
    private void showRatingInfo(GetRatingRatingInfo bean){
        ratingList = bean.getList();
        if (ratingList!=null) {
            adapter = new MyAdapter(ratingList);
            recyclerView.setAdapter(adapter);
        }
    }

    private void showResultInfo(RatingResultBean bean) {

        resultList = bean.getList();
        if (resultList!=null) {
            resultAdapter = new MyResultAdapter(resultList);
            recyclerView.setAdapter(resultAdapter);
        }
    }

    /**
     * Shared by the on-screen back button and the hardware back key. With every row complete it
     * closes at once; otherwise it shows a dialog whose primaryButton dismisses and closes the
     * activity and whose searchButton only dismisses it, leaving the user on the list.
     */
    private void confirmExit(){
        if (allCompleted){
            closeActivity();
        }else {
            PromptDialogs.showThreeOptionDialog(this, "您还没有完全完成,是否继续投票", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.continue_continue));

            // Set after showThreeOptionDialog, on the buttons that PromptDialogs exposes as static fields.
            PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptDialogs.dismissDialog();
                    closeActivity();
                }
            });
            PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptDialogs.dismissDialog();
                }
            });

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming KEYCODE_BACK sends hardware back through the same
        // confirmation as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public class MyAdapter extends CommonRcvAdapter<GetRatingRatingInfo.ListBean> {


        protected MyAdapter(List<GetRatingRatingInfo.ListBean> mData) {
            super(mData);
        }

        @Override
        public Integer getViewTypeKey(GetRatingRatingInfo.ListBean demoBean) {
            // Every row has the same type, so createItemDelegate always builds the same item.
            return -1;
        }

        @NonNull
        @Override
        public AdapterItem<GetRatingRatingInfo.ListBean> createItemDelegate(Object type) {
            // Each row delegate receives ratingId and isClose as they are when the delegate is
            // built.
            return new RatingRatingItem(RatingRatingActivity.this,ratingId,isClose);
        }
    }

    public class MyResultAdapter extends CommonRcvAdapter<RatingResultBean.ListBean> {


        protected MyResultAdapter(List<RatingResultBean.ListBean> mData) {
            super(mData);
        }

        @Override
        public Integer getViewTypeKey(RatingResultBean.ListBean demoBean) {
            // One view type for every result row, as in MyAdapter.
            return -1;
        }

        @NonNull
        @Override
        public AdapterItem<RatingResultBean.ListBean> createItemDelegate(Object type) {
            // Result rows get the same ratingId and isClose the rating rows would.
            return new RatingResultItem(RatingRatingActivity.this, ratingId,isClose);
        }
    }

    /**
     * Event-bus handler: a null payload is ignored, any other value replaces allCompleted, and
     * this is the only place that can set it back to true.
     */
    @Subscriber(tag = "isAllCompleted")
    public void isAllCompleted(Boolean allCompleted){
        if (allCompleted != null){
            this.allCompleted = allCompleted;
        }

    }

    //对互评列表某项刷新，判断是否完成
    @Subscriber(tag = "RatingRefresh")
    public void RatingRefresh(GetRatingRatingInfo.ListBean listBean){
        LogUtils.log("收到通知 刷新投票 + "+listBean.toString());
        LogUtils.log("收到通知 刷新投票 + "+listBean.getPosition());
        if (listBean != null){
            // Matches rows by id, not by index, and copies the completion flag onto the stored
            // row, then redraws the row at the position carried by the event rather than at index
            // i. allCompleted is not recalculated here; it changes only through the isAllCompleted
            // event.
            for (int i = 0;i<ratingList.size();i++){
                if (listBean.getId().equals(ratingList.get(i).getId())){
                    ratingList.get(i).setIs_completed(listBean.isIs_completed());
                    adapter.notifyItemChanged(listBean.getPosition());
                }
            }

        }

    }

}
