/*
 * Robolectric tests over the 19 comment screens listed in SCREENS, plus one check of the
 * reimbursement's carbon-copy row view. Both looped tests log in once as admin and then start each
 * screen with its intent extra. They collect a message per failing screen instead of stopping at
 * the first, so one assertion reports every broken screen. comment() drives the load, send and
 * thread check and returns null or the reason it failed. The pull test swipes down on each
 * screen's refresh view for a record id the server refuses, and ends() steps the paused main
 * looper until the spinner is gone.
 */
package com.welnolor.platform.ui.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.model.ReinmbursementInfo;
import com.welnolor.platform.ui.activity.CallBackLeaveMessageActivity;
import com.welnolor.platform.ui.activity.CaseLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ClientDocumentLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ClientLeaveMessageActivity;
import com.welnolor.platform.ui.activity.DocumentLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ImplementLeaveMessageActivity;
import com.welnolor.platform.ui.activity.PreSalesLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ProjectLeaveMessageActivity;
import com.welnolor.platform.ui.activity.PunchLeaveMessageActivity;
import com.welnolor.platform.ui.activity.PurchaseContractLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ReimbursementLeaveMessageActivity;
import com.welnolor.platform.ui.activity.SalesContractLeaveMessageActivity;
import com.welnolor.platform.ui.activity.SalesOrderLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ScheduleLeaveMessageActivity;
import com.welnolor.platform.ui.activity.SupplierLeaveMessageActivity;
import com.welnolor.platform.ui.activity.TaskDocumentLeaveMessageActivity;
import com.welnolor.platform.ui.activity.TaskGroupLeaveMessageActivity;
import com.welnolor.platform.ui.activity.TaskInventoryLeaveMessageActivity;
import com.welnolor.platform.ui.activity.WorkLogLeaveMessageActivity;
import com.welnolor.platform.ui.custom.ItemReinmbursementCopyRelsItemView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * On every record's comment screen, opened with the extra its list rows and message rows pass: the record loads,
 * its thread loads, and a comment goes to that record (its target type) and shows in the thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class BaseLeaveMessageActivityTest {

    /**
     * Each row holds the screen class, the intent extra name it reads (as spelled, e.g.
     * "schedeleId"), and the Comments[target_type] its comment must carry. Screens sharing
     * "taskId" or "documentId" differ only in that type. The pull test ignores the third column.
     */
    private static final Object[][] SCREENS = {
            {ScheduleLeaveMessageActivity.class, "schedeleId", "9"},
            {ClientLeaveMessageActivity.class, "clientId", "10"},
            {ImplementLeaveMessageActivity.class, "implementId", "5"},
            {PreSalesLeaveMessageActivity.class, "preSalesId", "4"},
            {ProjectLeaveMessageActivity.class, "projectId", "1"},
            {WorkLogLeaveMessageActivity.class, "workLogId", "19"},
            {SalesOrderLeaveMessageActivity.class, "salesOrderId", "6"},
            {SalesContractLeaveMessageActivity.class, "salesContractId", "7"},
            {PurchaseContractLeaveMessageActivity.class, "purchaseContractId", "13"},
            {CallBackLeaveMessageActivity.class, "callbackId", "8"},
            {SupplierLeaveMessageActivity.class, "supplierId", "12"},
            {PunchLeaveMessageActivity.class, "punchId", "16"},
            {TaskInventoryLeaveMessageActivity.class, "taskId", "101"},
            {TaskGroupLeaveMessageActivity.class, "taskId", "102"},
            {ClientDocumentLeaveMessageActivity.class, "documentId", "104"},
            {DocumentLeaveMessageActivity.class, "documentId", "11"},
            {TaskDocumentLeaveMessageActivity.class, "documentId", "103"},
            {CaseLeaveMessageActivity.class, "caseId", "18"},
            {ReimbursementLeaveMessageActivity.class, "reimbursementId", "20"},
    };

    @Test
    public void everyRecordsCommentScreenLoadsItAndCommentsOnIt() {
        // Logs in once; every screen in the loop runs in this session.
        AccountAreaHost.home("admin@example.com");
        List<String> broken = new ArrayList<>();
        for (Object[] s : SCREENS) {
            Class<?> screen = (Class<?>) s[0];
            // A failing screen adds its reason and the loop goes on, so a later screen's failure
            // isn't hidden.
            String problem = comment(screen, (String) s[1], (String) s[2]);
            if (problem != null) {
                broken.add(screen.getSimpleName() + ": " + problem);
            }
        }
        assertEquals(broken.toString(), 0, broken.size());
    }

    /** The reimbursement's carbon-copy list: a recipient sent without a user gets a row with no head, not a crash. */
    @Test
    public void aCarbonCopyWithoutAUserShowsNoHead() {
        // A freshly built bean has no user set, which is the case the row view must survive.
        View row = new ItemReinmbursementCopyRelsItemView(AppHost.app(), new ReinmbursementInfo.ReimbursementCarbonCopyRelsBean());
        assertEquals(View.GONE, row.findViewById(R.id.my_head).getVisibility());
    }

    /** A pull-to-refresh on a record the server refuses (it no longer exists) ends: the spinner goes. */
    @Test
    public void aPullOnARecordTheServerRefusesEnds() {
        AccountAreaHost.home("admin@example.com");
        List<String> stuck = new ArrayList<>();
        for (Object[] s : SCREENS) {
            // The id 999999 names no record, so the server refuses the load that the pull asks
            // for.
            Activity activity = AppHost.start(new Intent(AppHost.app(), (Class<?>) s[0]).putExtra((String) s[1], "999999"));
            AppHost.idle(300);
            final PtrFrameLayout refresh = (PtrFrameLayout) activity.findViewById(R.id.refresh_view);
            // Synthetic drag: down at y 10, ten moves 50 ms apart each 100 px lower, and up at y
            // 1010 at t+600, a 1000 px pull that the 2000dp-tall config has room for.
            long t = SystemClock.uptimeMillis();
            float x = refresh.getWidth() / 2f;
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
            for (int i = 1; i <= 10; i++) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, 10 + i * 100, 0));
            }
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, 1010, 0));
            // Two outcomes are told apart: a screen that never started refreshing gets "(no
            // pull)", and one that started but never ended gets its name alone.
            if (!refresh.isRefreshing() || !ends(refresh)) {
                stuck.add(((Class<?>) s[0]).getSimpleName() + (refresh.isRefreshing() ? "" : " (no pull)"));
            }
            // Finished before the next screen starts, so each iteration's findViewById looks at a
            // fresh activity.
            activity.finish();
        }
        assertEquals(stuck.toString(), 0, stuck.size());
    }

    /**
     * Runs the main looper task by task with its clock moving on, as the pull's scroll reposts itself for the same
     * moment (idling would spin on it): up to 5 s, until the pull has ended and its header has settled.
     */
    private static boolean ends(PtrFrameLayout refresh) {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        // 500 rounds of 10 ms bound the wait to 5 s of both real time and looper clock.
        for (int i = 0; i < 500; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            // At most 20 tasks per round, so a task that reposts itself for the current moment
            // can't hold the loop; the clock moves on between rounds.
            for (int k = 0; k < 20 && !looper.isIdle(); k++) {
                looper.runOneTask();
            }
            // Ending needs both the spinner off and an idle looper, so the header's closing
            // animation has finished too.
            if (!refresh.isRefreshing() && looper.isIdle()) {
                return true;
            }
        }
        return false;
    }

    private static String comment(Class<?> screen, String extra, String targetType) {
        final Activity activity = AppHost.start(new Intent(AppHost.app(), screen).putExtra(extra, "1"));
        final TextView count = (TextView) activity.findViewById(R.id.leave_message_count);
        // The count label beginning with "(" is taken as proof that the record loaded; after 5 s
        // without it the screen is reported and left.
        if (!AppHost.until(() -> count.getText().toString().startsWith("("), 5000)) {
            return "the record did not load";
        }
        // The text names the screen, so the thread row and the request can be matched to this
        // screen alone.
        final String text = "评论" + screen.getSimpleName();
        ((EditText) activity.findViewById(R.id.leave_message_edit)).setText(text);
        AccountAreaHost.tap(activity.findViewById(R.id.leave_message_send));
        final RecyclerView thread = (RecyclerView) activity.findViewById(R.id.leave_message_recycler);
        // Scans the thread's attached rows for one whose content equals the text, for up to 5 s.
        // The result is judged last, so request problems are reported first.
        boolean shown = AppHost.until(() -> {
            for (int i = 0; i < thread.getChildCount(); i++) {
                View row = thread.getChildAt(i);
                if (text.equals(((TextView) row.findViewById(R.id.item_leave_message_content)).getText().toString())) {
                    return true;
                }
            }
            return false;
        }, 5000);
        JsonObject sent = AccountAreaHost.lastRequest("comment/create");
        if (sent == null || !text.equals(sent.get("Comments[description]").getAsString())) {
            return "no comment was sent";
        }
        // target_id must be "1", the id passed as the extra; a mismatch reports both sent values.
        if (!targetType.equals(sent.get("Comments[target_type]").getAsString()) || !"1".equals(sent.get("Comments[target_id]").getAsString())) {
            return "sent to " + sent.get("Comments[target_type]") + "/" + sent.get("Comments[target_id]");
        }
        activity.finish();
        return shown ? null : "the comment is not in the thread";
    }
}
