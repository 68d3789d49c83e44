package com.welnolor.platform.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
public class TcasesProbeTest {

    static void dump(View v, String ind) {
        String extra = "";
        if (v instanceof RecyclerView) extra = " attached=" + v.isAttachedToWindow() + " layoutReq=" + v.isLayoutRequested() + " lm=" + ((RecyclerView) v).getLayoutManager() + " items=" + (((RecyclerView) v).getAdapter() == null ? -1 : ((RecyclerView) v).getAdapter().getItemCount()) + " children=" + ((RecyclerView) v).getChildCount();
        if (v instanceof TextView) extra = " '" + ((TextView) v).getText() + "'";
        System.out.println("PROBE " + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + extra);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
        }
    }

    @Test
    public void probe() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity home = AppHost.crmSignIn("admin@example.com", "crm123456");
        AppHost.idle(1000);
        for (String name : new String[]{"工单", "回访", "售前", "实施", "服务"}) {
            RecyclerView icons = (RecyclerView) home.findViewById(R.id.home_page_fragment2).findViewById(R.id.recyclerView);
            View target = null;
            for (int i = 0; i < icons.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder h = icons.findViewHolderForAdapterPosition(i);
                if (h != null && name.equals(((TextView) h.itemView.findViewById(R.id.home_page_icon_name)).getText().toString())) {
                    target = h.itemView;
                }
            }
            System.out.println("PROBE icon " + name + " -> " + target);
            if (target == null) continue;
            target.performClick();
            Activity list = AppHost.next(5000);
            System.out.println("PROBE opened " + list);
            AppHost.idle(3000);
            System.out.println("PROBE texts " + AppHost.texts(list));

        }
    }
}
