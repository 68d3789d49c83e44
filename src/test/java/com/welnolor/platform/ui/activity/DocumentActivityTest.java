/*
 * Checks under Robolectric that the admin CRM home's 文档 icon opens DocumentActivity, that the 实施规范
 * row shows its department, category and file type, and that tapping the row opens OpenPDFActivity
 * showing spec.pdf and requesting doc/spec.pdf.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.welnolor.platform.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocumentActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test starts from the shared TaskScreens setup.
        TaskScreens.setUp();
    }

    /** The CRM home's "文档" icon lists the documents; a row opens its attachment. */
    @Test
    public void homeIconListsDocumentsAndARowOpensItsFile() {
        Activity list = TaskScreens.openIcon(TaskScreens.adminHome(), "文档");
        assertEquals(DocumentActivity.class, list.getClass());
        View row = TaskScreens.rowWith(((DocumentActivity) list).mRecyclerView, "实施规范");
        assertTrue(TaskScreens.texts(row).contains("部门：技术部"));
        assertTrue(TaskScreens.texts(row).contains("规范"));
        assertTrue(TaskScreens.texts(row).contains("pdf"));
        // The mark is taken before the tap and passed to sent with the path, so the final check is
        // tied to requests made after this point.
        int mark = TaskScreens.mark();
        assertTrue(CrmJobs.tapText(((DocumentActivity) list).mRecyclerView, "实施规范"));
        Activity file = TaskScreens.next();
        assertEquals(OpenPDFActivity.class, file.getClass());
        assertTrue(AppHost.texts(file).contains("spec.pdf"));
        assertTrue(AppHost.until(() -> TaskScreens.sent(mark, "doc/spec.pdf"), 10000));
    }
}
