/*
 * Robolectric tests for the contract-scan viewer. Each test seeds a purchase contract whose
 * contractScan JSON names a file path and an extension. It then uses openScan to go from the
 * contract detail to OpenPDFActivity. Afterwards it checks one outcome: the file kept under
 * external storage, the download request captured by CrmJobs, the toast shown, or the requests
 * sent after a mark.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.net.subscriber.SignUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OpenPDFActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from TaskScreens' prepared state; openScan
        // relies on that state for seed and next.
        TaskScreens.setUp();
    }

    /** A purchase contract with a scan; its detail's "合同扫描件" row → OpenPDFActivity. */
    private static Activity openScan(String serialNo, String scan, String extension) {
        // The contractScan value is built by joining strings, so scan and extension must not
        // contain quotes. For example, "/files/doc/spec.pdf" with "pdf" gives
        // {"name":"/files/doc/spec.pdf","extension":"pdf"}.
        TaskScreens.seed("purchase", "contract_no", serialNo, "supplier_id", "1", "contract_type", "1", "handler", "1",
                "amount", "1000", "signed_at", "2024-05-01", "created_by", "1",
                "contractScan", "{\"name\":\"" + scan + "\",\"extension\":\"" + extension + "\"}");
        Activity info = PurchaseContractActivityTest.openContract(serialNo);
        // The detail fills in after loading, so the test waits up to 5 s for the link text before
        // tapping; tapping earlier could find no scan to open.
        assertTrue(AppHost.until(() -> AppHost.texts(info).contains("点击查看"), 5000));
        TaskScreens.tap(info.findViewById(R.id.purchase_contract));
        Activity pdf = TaskScreens.next();
        assertEquals(OpenPDFActivity.class, pdf.getClass());
        return pdf;
    }

    /** A PDF scan is downloaded from the file server, kept under <external>/pdf/ and shown in the PDF view. */
    @Test
    public void pdfScanIsDownloadedAndShown() throws Exception {
        Activity pdf = openScan("P-2024-PDF", "/files/doc/spec.pdf", "pdf");
        assertTrue(AppHost.texts(pdf).contains("合同"));
        // The kept file is named after the last segment of the scan path, placed under pdf/:
        // /files/doc/spec.pdf becomes <external>/pdf/spec.pdf.
        File kept = new File(Environment.getExternalStorageDirectory(), "pdf/spec.pdf");
        assertTrue(AppHost.until(kept::exists, 10000));
        // Lets pending work run once the file exists, before its bytes and the two views'
        // visibility are read.
        AppHost.idle(200);
        assertEquals("%PDF-1.4 stand-in document", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
        // A PDF is shown in pdfView while the image view pdf_photo stays hidden; an image scan
        // would use the opposite pair.
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.pdfView).getVisibility());
        assertEquals(View.GONE, pdf.findViewById(R.id.pdf_photo).getVisibility());
    }

    /** The download sends every field its sign covers (the device fields), and no empty ones. */
    @Test
    public void pdfDownloadSendsTheFieldsItSigns() {
        openScan("P-2024-SIGN", "/files/doc/spec.pdf", "pdf");
        // CrmJobs.last returns null until a request for that path has been captured, so this wait
        // ends once the download is sent.
        assertTrue(AppHost.until(() -> CrmJobs.last("doc/spec.pdf") != null, 10000));
        Map<String, String> fields = new HashMap<>();
        CrmJobs.last("doc/spec.pdf").entrySet().forEach(e -> fields.put(e.getKey(), e.getValue().getAsString()));
        // Removing sign leaves exactly the fields the signature covers. Recomputing SignUtils.sign
        // over them must therefore give the value that was sent.
        String sign = fields.remove("sign");
        assertEquals("0", fields.get("device_type"));
        // The device fields must be present and app_key must be absent, because an unsigned or
        // empty field in the request would break the signature match.
        assertTrue(fields.containsKey("version_code") && fields.containsKey("device_mac") && !fields.containsKey("app_key"));
        assertEquals(SignUtils.sign(fields, ""), sign);
    }

    /** A scan missing on the file server asks for a new upload. */
    @Test
    public void missingScanAsksForANewUpload() {
        openScan("P-2024-LOST", "/files/doc/lost.pdf", "pdf");
        assertTrue(AppHost.until(() -> ShadowToast.showedToast("文件不存在,请重新上传"), 10000));
    }

    /** A scan that is neither a PDF nor an image is refused. */
    @Test
    public void otherFileTypesAreRefused() {
        // Records the current point in the sent log, so the later check only looks at requests
        // made after this test opened the scan.
        int mark = TaskScreens.mark();
        openScan("P-2024-DOC", "/files/doc/terms.docx", "docx");
        // A refusal leaves nothing to wait on, so the test idles a fixed time and then checks both
        // the toast and that terms.docx was never fetched.
        AppHost.idle(300);
        assertTrue(ShadowToast.showedToast("文件格式错误"));
        assertTrue(!TaskScreens.sent(mark, "doc/terms.docx"));
    }
}
