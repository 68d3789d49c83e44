/*
 * Shows the options of one rating vote as a tappable list and submits the chosen option keys.
 * initData takes the vote id from the intent extras and requests the vote. On a "200" response,
 * showVoteInfo fills the header, the options, the choice mode and the tickets already cast, then
 * refreshes the adapter. The adapter draws each row's check mark from selectedTickets and toggles
 * keys in it on tap. The send button posts that set as indexed tickets and closes the screen once
 * the server answers "200".
 */
package com.welnolor.platform.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetRatingVoteInfo;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.view.MyDeviderDecoration;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RatingVoteActivity extends BaseActivity {

    /**
     * These fields are package-private so the binder class in the same package can assign and
     * clear them.
     */
    @BindView(R.id.vote_back)
    ImageText  voteBack;
    @BindView(R.id.vote_title)
    TextView   voteTitle;
    @BindView(R.id.vote_recyclerView)
    RecyclerView voteRecyclerView;
    @BindView(R.id.vote_send)
    TextView voteSend;

    private MyRecyclerAdaper adapter ;
    private String voteId;
    /**
     * showVoteInfo replaces this list wholesale and may set it to null. The adapter reads the
     * field on every call, so it sees the new list after a refresh.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * This is compared with "0" on each tap. Any other value, null included, lets several keys
     * stay selected.
     */
    private String choiceMode;
    /**
     * The adapter reads and changes this set, and saveRatingVoteList sends it. Because it is a
     * set, each key is held at most once.
     */
    private Set<String> selectedTickets = new HashSet<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_vote);

        voteBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        voteRecyclerView.addItemDecoration(new MyDeviderDecoration(this));
        voteRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts with the empty options list, so no rows show until showVoteInfo
        // refreshes it.
        adapter = new MyRecyclerAdaper(this);
        voteRecyclerView.setAdapter(adapter);

        voteSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRatingVoteList();
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, voteId stays null and the request below is still made with it.
        if(bundle != null){
            voteId = bundle.getString("id");

        }
        getRatingVoteList();

    }

    private void getRatingVoteList(){
        subscribe(ApiClient.getInstance().getRatingVoteInfo(voteId),new LoadingSubscriber<PackResponse<GetRatingVoteInfo>>(){
            @Override
            public void onNext(PackResponse<GetRatingVoteInfo> response) {
                super.onNext(response);
                // Only a "200" code shows the vote; other codes change nothing here.
                switch (response.getCode()) {
                    case "200":
                        showVoteInfo(response.getData());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("","getRatingVoteList 失败 : "+e.getMessage());
            }
        });

    }

    private void saveRatingVoteList(){
        Map<String, Object> requestBody = new HashMap<>();
        int key = 0;

        // Selected option keys are sent as tickets[0], tickets[1], ...
        Iterator iterator = selectedTickets.iterator();
        while(iterator.hasNext()){
            // Example: with {"a", "c"} selected, the body holds tickets[0] and tickets[1] with
            // those keys. They follow the set's iteration order, not the tap order. An empty set
            // sends an empty body.
            String value = (String) iterator.next();
            requestBody.put("tickets["+key+"]", value);
            key++;
        }

        subscribe(ApiClient.getInstance().saveRatingVote(voteId,requestBody),new LoadingSubscriber<PackResponse<String>>(){
            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // The screen closes only on "200"; otherwise it stays open with the
                        // selection intact.
                        closeActivity();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("","saveRatingVoteList 失败 : "+e.getMessage());
            }
        });

    }

    private void showVoteInfo(GetRatingVoteInfo info){
        voteTitle.setText(ResourceHelper.formatResourceString(R.string.rating_headline_replace,new String[]{info.getModel().getTitle()}));
        // The adapter reads this field directly, so assigning it here is enough before the refresh
        // below.
        options = info.getOptions();
        choiceMode = info.getModel().getChoice();

        // Earlier tickets are added without clearing the set, so they join any keys already in it.
        if(info.getModel().getVoteTickets()!=null&&info.getModel().getVoteTickets().size()>0){
            for(int i=0;i<info.getModel().getVoteTickets().size();i++){
                selectedTickets.add(info.getModel().getVoteTickets().get(i).getName());
            }

        }

        // The refresh runs only when options has entries.
        if(options!=null&&options.size()>0){
            adapter.notifyDataSetChanged();
        }


    }


    /**
     * This class is non-static, so it reads options, selectedTickets and choiceMode from the
     * activity instead of keeping its own copies.
     */
    public class MyRecyclerAdaper extends RecyclerView.Adapter {
        private Context context;
        private LayoutInflater inflater;

        public MyRecyclerAdaper(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }


        public ChoiceViewHolder createChoiceHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View convertView  = inflater.inflate(R.layout.item_rating_vote_choose, parent,false);

            return new ChoiceViewHolder(convertView);
        }

        public void bindChoiceHolder(ChoiceViewHolder choiceHolder, final int position) {
            final String key = options.get(position).getKey();
            final String name = options.get(position).getName();

            // The icon is set in both branches because a reused holder may still show the previous
            // row's state.
            if(selectedTickets.contains(key)){
                choiceHolder.checkImage.setBackgroundResource(R.drawable.icon_selected);
            }else{
                choiceHolder.checkImage.setBackgroundResource(R.drawable.icon_unselected);
            }

            choiceHolder.titleView.setText(name);

            // A new listener is set on each bind so that it captures this row's key.
            choiceHolder.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.log("","是否单选"+choiceMode);
                    // Single-choice mode: drop any previous selection first
                    if("0".equals(choiceMode)){
                        selectedTickets.clear();
                    }

                    // Example in mode "0": tapping a selected row clears the set, then finds the
                    // key absent and adds it back, so the row stays selected. In other modes the
                    // same tap removes the key.
                    if(selectedTickets.contains(key)){
                        selectedTickets.remove(key);
                    }else{
                        selectedTickets.add(key);
                    }
                    // The whole list is redrawn because in mode "0" clearing the set may unselect
                    // a row other than this one.
                    MyRecyclerAdaper.this.notifyDataSetChanged();

                }
            });
        }



        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return  createChoiceHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only returns ChoiceViewHolder.
            bindChoiceHolder((ChoiceViewHolder)holder, position);
        }


        @Override
        public int getItemCount() {
            // This covers options being null after showVoteInfo.
            return options == null ? 0 : options.size();
        }


        class ChoiceViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            ImageView checkImage;
            RelativeLayout background;


            /**
             * Row views are looked up once per holder and reused each time it is rebound.
             */
            public ChoiceViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.item_rating_vote_choose_text);
                checkImage = (ImageView) itemView.findViewById(R.id.item_rating_vote_choose_image);
                background = (RelativeLayout) itemView.findViewById(R.id.item_rating_vote_choose_background);
            }


        }

    }



}
