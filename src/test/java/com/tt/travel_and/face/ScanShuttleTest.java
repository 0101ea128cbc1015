/*
 * Exercises scanning a QR code from a gallery image, turning a shuttle code into an order, picking
 * coupons, paying, and handling recommend links and invalid codes. png renders text as a QR image
 * in a temporary file, pick answers the ACTION_PICK that ScanActivity started with that file, and
 * the screen's reaction is read from the next started activity, toasts and isFinishing. Payment
 * outcomes are posted as PayResponseBean events through EventBusUtil; a success event is checked
 * against the backend, so an order counts as paid only after backend.markPaid. login fetches
 * member info with a real call and stores it in UserManager, where the later screens read it.
 */
package com.tt.travel_and.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tt.travel_and.AppTestBase;
import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.face.activity.FaceShuttleComfirmActivity;
import com.tt.travel_and.face.bean.ShuttlePayMsgBean;
import com.tt.travel_and.home.activity.ScanActivity;
import com.tt.travel_and.home.bean.ScanBean;
import com.tt.travel_and.pay.bean.PayResponseBean;
import com.tt.travel_and.route.activity.RouteProcessPinTrainActivity;
import com.tt.travel_and.route.bean.PinTripOrderBean;
import com.tt.travel_and.user.activity.CouponListActivity;
import com.tt.travel_and.user.bean.UserInfoBean;
import com.tt.travel_and.user.callmanager.UserMessageCallManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import okhttp3.ResponseBody;

public class ScanShuttleTest extends AppTestBase {
    /**
     * A scanType 1 payload whose data becomes a ShuttlePayMsgBean; its orderAmount of 30 is the
     * base of the coupon numbers below, e.g. 满30减10 gives 30 - 10 = 20 and 8折 gives 30 × 0.8 = 24.
     */
    static final String SHUTTLE = "{\"scanType\":\"1\",\"data\":{\"driverId\":2004,\"lineId\":5,\"tripId\":5202501010,"
            + "\"isChartered\":\"0\",\"memberNum\":2,\"luggageNum\":0,\"orderAmount\":30,\"memberStartPointName\":\"滨海国际机场\","
            + "\"memberStartPointLat\":39.1244,\"memberStartPointLon\":117.3463,\"memberEndPointName\":\"天津站\","
            + "\"memberEndPointLat\":39.1365,\"memberEndPointLon\":117.2104}}";

    /** Logs in as the member the stand-in answers for this id. */
    public static void login(String id) throws Exception {
        // The user-info call runs synchronously; only the envelope's "data" member is turned into
        // the UserInfoBean that gets saved.
        String body = ((ResponseBody) UserMessageCallManager.userInfoCall(id).execute().body()).string();
        UserManager.getInstance().saveUserInfo(new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"), UserInfoBean.class));
    }

    /** A PNG holding the text as a QR code (or a blank one for null). */
    public static File png(String text) throws Exception {
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // For null text an empty 300-module matrix is used, so every pixel comes out white and no
        // code can be decoded; the test uses this to reach the "请选择正确的二维码" toast.
        BitMatrix m = text == null ? new BitMatrix(300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set modules become black (0) and unset ones white, giving the dark-on-light
                // contrast a decoder needs.
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // A fresh temporary file per call, so successive scans never read an earlier image.
        File f = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Answers the gallery pick the activity started with the given image. */
    public static void pick(Activity activity, File image) {
        // Takes the next started-for-result intent, which must be a pick, and answers it with
        // RESULT_OK and a file URI as a gallery would; waitForNet then lets any request the
        // decoded code triggers complete.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitForNet();
    }

    /**
     * Builds a new scan screen each time; scanAgain reuses an existing one, which lets a test show
     * the screen stays open after a refused code.
     */
    private static ScanActivity scan(String content) throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scanAgain(scan, content);
        return scan;
    }

    private static void scanAgain(ScanActivity scan, String content) throws Exception {
        // The right-hand title image opens the gallery pick that pick then answers.
        scan.findViewById(R.id.iv_common_image_right).performClick();
        pick(scan, png(content));
    }

    static View row(RecyclerView rv, int i) {
        // A RecyclerView has no child rows until it is measured and laid out, so a fixed 480 by
        // 1600 exact size is forced first; i is a child index, which matches the adapter position
        // only while the list sits at its top.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.getChildAt(i);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void payEvent(boolean suc) {
        PayResponseBean bean = new PayResponseBean();
        // Pay type 1 with a success or cancel flag is what the confirm screen reacts to; waiting
        // afterwards lets a success event's backend check return.
        bean.setPayType(1);
        bean.setPaySuc(suc);
        EventBusUtil.post(bean);
        waitForNet();
    }

    @Test
    public void scannedShuttleCodeOrdersAndPaysOnceMarkedPaid() throws Exception {
        // Granting camera and vibrate up front keeps the scan screen from starting a permission
        // request, which would otherwise be the next started activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        login("1001");
        ScanActivity scan = scan(SHUTTLE);
        assertTrue(scan.isFinishing());
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(FaceShuttleComfirmActivity.class.getName(), next.getComponent().getClassName());
        // The shuttle data travels under the "shttuleMsg" extra as a ScanBean whose data is the
        // ShuttlePayMsgBean, so the trip id is read back through getData.
        ShuttlePayMsgBean msg = (ShuttlePayMsgBean) ((ScanBean) next.getSerializableExtra("shttuleMsg")).getData();
        assertEquals(5202501010L, msg.getTripId());

        FaceShuttleComfirmActivity confirm = Robolectric.buildActivity(FaceShuttleComfirmActivity.class, next).setup().get();
        assertEquals("滨海国际机场", text(confirm.getWindow().getDecorView(), R.id.tv_face_shuttle_confirm_start));
        assertEquals("天津站", text(confirm.getWindow().getDecorView(), R.id.tv_face_shuttle_confirm_end));
        assertEquals("2人", text(confirm.getWindow().getDecorView(), R.id.tv_face_shuttle_confirm_pepole_num));
        assertEquals("¥30.0", text(confirm.getWindow().getDecorView(), R.id.tv_face_shuttle_order_amount));
        // Confirming creates the trip order and then opens the pay popup, which is read as the
        // latest popup window of the application.
        confirm.findViewById(R.id.btn_face_shuttle_confirm).performClick();
        waitForNet();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View popView = pop.getContentView();
        assertEquals("¥30.0", text(popView, R.id.tv_shuttle_pay_amount));
        ListView payTypes = popView.findViewById(R.id.nls_shuttle_pay_type);
        assertEquals(2, payTypes.getAdapter().getCount()); // 一卡通 is not offered here

        // coupon: the list for this order, 满30减10 taken
        popView.findViewById(R.id.tv_shuttle_pay_coupon).performClick();
        Intent couponIntent = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CouponListActivity.class.getName(), couponIntent.getComponent().getClassName());
        // Call type 7 and the 30.0 amount to pay tell the coupon list which coupons apply to this
        // order.
        assertEquals(7, couponIntent.getIntExtra("couponCallType", 0));
        assertEquals(30.0, couponIntent.getDoubleExtra("needPayOrderAmount", 0), 0);
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, couponIntent).setup().get();
        waitForNet();
        RecyclerView rv = coupons.findViewById(R.id.rv_coupon_list);
        // Of the coupons on offer only two fit this order and line type.
        assertEquals(2, rv.getAdapter().getItemCount()); // C1, C2 (C4 web only, C5 expired, C3 other line type)
        assertEquals("满30减10", text(row(rv, 0), R.id.tv_item_coupon_name));
        row(rv, 0).performClick();
        assertTrue(coupons.isFinishing());
        // With 满30减10 taken the real amount is 30 - 10 = 20 and the original 30 stays shown beside
        // it.
        assertEquals("¥20.0", text(popView, R.id.tv_shuttle_pay_real_amount));
        assertEquals("¥30.0", text(popView, R.id.tv_shuttle_pay_ori_amount));

        // WeChat: the stand-in gives the order string, no WeChat app here; still unpaid
        payTypes.performItemClick(null, 1, 1);
        popView.findViewById(R.id.btn_shuttle_pay_confirm).performClick();
        waitForNet();
        assertEquals("没有安装微信,请先安装微信!", ShadowToast.getTextOfLatestToast());
        payEvent(true);
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());

        // The private tripOrder field is read by reflection to get the order id the backend must
        // mark; markPaid returns true for an order it knows.
        String orderId = ((PinTripOrderBean) ReflectionHelpers.getField(confirm, "tripOrder")).getId();
        assertTrue(backend.markPaid(orderId));
        payEvent(true);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Once the backend reports the order paid, the same success event opens the route screen
        // with that order id and the confirm screen finishes.
        Intent route = shadowOf(confirm).getNextStartedActivity();
        assertEquals(RouteProcessPinTrainActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(orderId, route.getStringExtra("routePinTripOrderId"));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void couponChoiceRecomputesPayAmount() throws Exception {
        login("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceShuttleComfirmActivity.class)
                .putExtra("shttuleMsg", (ScanBean) new Gson().fromJson(SHUTTLE, new TypeToken<ScanBean<ShuttlePayMsgBean>>() {
                }.getType()));
        FaceShuttleComfirmActivity confirm = Robolectric.buildActivity(FaceShuttleComfirmActivity.class, intent).setup().get();
        confirm.findViewById(R.id.btn_face_shuttle_confirm).performClick();
        waitForNet();
        View popView = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // second confirm reopens the pop, no second order
        Object order = ReflectionHelpers.getField(confirm, "tripOrder");
        confirm.findViewById(R.id.btn_face_shuttle_confirm).performClick();
        waitForNet();
        assertTrue(order == ReflectionHelpers.getField(confirm, "tripOrder"));

        popView.findViewById(R.id.tv_shuttle_pay_coupon).performClick();
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        waitForNet();
        RecyclerView rv = coupons.findViewById(R.id.rv_coupon_list);
        // Row 1 is 8折 capped at 20: 30 × 0.8 = 24, a saving of 6, so the cap does not apply.
        assertEquals("8折券（最高减20）", text(row(rv, 1), R.id.tv_item_coupon_name));
        row(rv, 1).performClick();
        // 8折 of 30 saves 6 (under the cap of 20)
        assertEquals("¥24.0", text(popView, R.id.tv_shuttle_pay_real_amount));

        // the chosen coupon tapped again means no coupon
        popView.findViewById(R.id.tv_shuttle_pay_coupon).performClick();
        Intent again = shadowOf(confirm).getNextStartedActivity();
        // The current choice is passed as selectCouponId; tapping that same coupon again clears
        // it, so the label returns to 优惠券, the amount to 30 and the original amount is hidden.
        assertEquals("C2", again.getStringExtra("selectCouponId"));
        coupons = Robolectric.buildActivity(CouponListActivity.class, again).setup().get();
        waitForNet();
        rv = coupons.findViewById(R.id.rv_coupon_list);
        row(rv, 1).performClick();
        assertEquals("优惠券", text(popView, R.id.tv_shuttle_pay_coupon));
        assertEquals("¥30.0", text(popView, R.id.tv_shuttle_pay_real_amount));
        assertEquals(View.GONE, popView.findViewById(R.id.tv_shuttle_pay_ori_amount).getVisibility());

        // a cancelled pay asks nothing of the stand-in
        payEvent(false);
        // A cancelled payment only shows the cancel toast, with no backend check.
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendAndForeignCodes() throws Exception {
        login("1001");
        // camera not given: asked once, and a denial asks no more
        ScanActivity denied = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Without the camera permission the screen starts a permission request; after
        // permissionDenied nothing more is started, so the user is asked once.
        assertNotNull(shadowOf(denied).getNextStartedActivity());
        denied.permissionDenied(new String[]{Manifest.permission.CAMERA});
        assertNull(shadowOf(denied).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        // Plain text, a recommend link with another appType and a scanType 1 code without data all
        // get the same invalid-code toast.
        ScanActivity scan = scan("hello");
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());
        scanAgain(scan, "https://r.example/?recommendId=1003&distType=member&appType=other");
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());
        scanAgain(scan, "{\"scanType\": \"1\"}");
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());
        // A blank image decodes to nothing and gets a different toast, and the screen stays open
        // for another try.
        scanAgain(scan, null);
        assertEquals("请选择正确的二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());

        String code = "https://r.example/?recommendId=1003&distType=member&appType=tianjin";
        // A member link for this app type binds the recommender and closes the screen; since the
        // backend then holds the binding, a fresh screen scanning the same link is refused and
        // stays.
        scanAgain(scan, code);
        assertTrue(scan.isFinishing());
        // the stand-in now holds the recommender: a second scan is refused and the screen stays
        scan = scan(code);
        assertEquals("已绑定推荐人", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
    }
}
