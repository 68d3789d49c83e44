/*
 * Builds the tabs of a client detail screen from their visible titles. getItem compares each title
 * with localized string resources and creates the matching fragment, passing clientId and a Bundle
 * with the title; a title that matches none falls back to ClientInfoFragment. The titles list
 * passed in alone decides which tabs exist and in what order, and each entry must equal the
 * resource text exactly.
 */
package com.welnolor.platform.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.fragment.CallbackFragmentRefresh;
import com.welnolor.platform.ui.fragment.CaseClientFragmentRefresh;
import com.welnolor.platform.ui.fragment.ClientDocumentFragmentRefresh;
import com.welnolor.platform.ui.fragment.ClientInfoFragment;
import com.welnolor.platform.ui.fragment.ClientReimbursementFragmentRefresh;
import com.welnolor.platform.ui.fragment.ClientTaskGroupFragmentRefresh;
import com.welnolor.platform.ui.fragment.ContactsFragmentRefresh;
import com.welnolor.platform.ui.fragment.MemoFragment;
import com.welnolor.platform.ui.fragment.ProjectFragmentRefresh;
import com.welnolor.platform.ui.fragment.PurchaseContractListForClientFragmentRefresh;
import com.welnolor.platform.ui.fragment.SalesContractFragmentRefresh;
import com.welnolor.platform.ui.fragment.SalesOrderFragmentRefresh;
import com.welnolor.platform.ui.fragment.ScheduleFragmentRefresh;
import com.welnolor.platform.ui.fragment.WorkLogFragmentRefresh;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;

public class ClientInfoAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titles;

    private String clientId;

    /**
     * titles must hold the same localized strings that getItem compares against; for example, the
     * text of R.string.contacts_title yields the contacts tab.
     */
    public ClientInfoAdapter(FragmentManager fm, ArrayList<String> titles, String clientId) {
        super(fm);
        this.clientId=clientId;
        this.titles=titles;
    }


    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        // The title is stored under this literal key as written, so any fragment reading it must
        // use the identical string.
        bundle.putString("title=====>>>>> ",titles.get(position));

        LogUtils.log("", "title : " + titles.get(position));
        // Matching goes by text, not by position, so reordering titles reorders the tabs without
        // touching this method; a title that differs from the resource text in any character falls
        // through to the final else.
        String title=titles.get(position);

        if(title.equals(ResourceHelper.getStringOrEmpty(R.string.client_info_title))){

            fragment = ClientInfoFragment.newInstance(bundle,clientId);

        }else
        if(title.equals(ResourceHelper.getStringOrEmpty(R.string.contacts_title))){
            fragment = ContactsFragmentRefresh.newInstance(bundle,clientId);
        }else
        if(title.equals(ResourceHelper.getStringOrEmpty(R.string.work_log_title))){
            fragment = WorkLogFragmentRefresh.newInstance(bundle,clientId);
        }
        else
        if(title.equals(ResourceHelper.getStringOrEmpty(R.string.project_title))){
            fragment = ProjectFragmentRefresh.newInstance(bundle,clientId);
        }
        else
        if(title.equals(ResourceHelper.getStringOrEmpty(R.string.schedule))){
            fragment = ScheduleFragmentRefresh.newInstance(bundle,clientId);
        }
        else
        if(title.equals(ResourceHelper.getStringOrEmpty(R.string.case_title))){
            fragment = CaseClientFragmentRefresh.newInstance(bundle,clientId);
        }else
        if(title.equals(ResourceHelper.getStringOrEmpty(R.string.sales_contract_title))){
            fragment = SalesContractFragmentRefresh.newInstance(bundle,clientId);
        }else
        if(title.equals(ResourceHelper.getStringOrEmpty(R.string.call_back_title))){
            fragment = CallbackFragmentRefresh.newInstance(bundle,clientId);
        }else      if(title.equals(ResourceHelper.getStringOrEmpty(R.string.memo))){
            fragment = MemoFragment.newInstance(bundle,clientId);
        }else      if(title.equals(ResourceHelper.getStringOrEmpty(R.string.sales_order_title))){
            fragment = SalesOrderFragmentRefresh.newInstance(bundle,clientId);
        }
        else      if(title.equals(ResourceHelper.getStringOrEmpty(R.string.purchase_contract_title))){
            fragment = PurchaseContractListForClientFragmentRefresh.newInstance(bundle,clientId);
        }else      if(title.equals(ResourceHelper.getStringOrEmpty(R.string.client_document))){
            fragment = ClientDocumentFragmentRefresh.newInstance(bundle,clientId);
        }
        else      if(title.equals(ResourceHelper.getStringOrEmpty(R.string.task_list))){
            fragment = ClientTaskGroupFragmentRefresh.newInstance(bundle,clientId);
        }else      if(title.equals(ResourceHelper.getStringOrEmpty(R.string.reimbursement))){
            fragment = ClientReimbursementFragmentRefresh.newInstance(bundle,clientId);
        } else{
            // Unmatched titles still get a page, so this method never returns null.
            fragment= ClientInfoFragment.newInstance(bundle,clientId); }

        return fragment;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
