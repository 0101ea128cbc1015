/*
 * Reads QR codes from the camera or from an image picked in the gallery, then routes the text by
 * its content. A payload with scanType 1 becomes a shuttle payment bean for the confirm screen. A
 * link carrying recommendId goes to the presenter when distType and appType match. Anything else
 * shows an error. Camera and vibrate permissions are requested on create, and the camera starts in
 * onStart or once both are granted, then stops in onStop. Gallery images are compressed by
 * TakePhoto, decoded on a worker thread by an AsyncTask, and the result is handled back on the
 * main thread.
 */
package com.tt.travel_and.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.reflect.TypeToken;
import com.tt.travel_and.R;
import com.tt.travel_and.base.activity.BaseTakePhotoActivity;
import com.tt.travel_and.base.utils.HandlerUtil;
import com.tt.travel_and.common.utils.JSONUtil;
import com.tt.travel_and.common.utils.LogUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.face.activity.FaceShuttleComfirmActivity;
import com.tt.travel_and.face.bean.ShuttlePayMsgBean;
import com.tt.travel_and.home.bean.ScanBean;
import com.tt.travel_and.home.presenter.impl.ScanPresenterImpl;
import com.tt.travel_and.home.view.ScanView;

import java.io.Serializable;
import java.util.Arrays;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

public class ScanActivity extends BaseTakePhotoActivity<ScanView, ScanPresenterImpl> implements ScanView, PermissionListener, QRCodeView.Delegate {
    @BindView(R.id.scan_zb)
    ZXingView mScanZb;
    private TakePhoto takePhoto;
    private Uri imageUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initViews() {
        setPresenter(new ScanPresenterImpl());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.scan_title));
        initBackButton();

        // The listener reads takePhoto only on click, after initTakePhoto below has assigned it.
        setRightImageView(R.mipmap.icon_choose_pic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto.onPickFromGallery();
            }
        });
        initThrowLayout();
        initTakePhoto();
    }

    private void initTakePhoto() {
        takePhoto = getTakePhoto();
        // The limits are 50 * 1024 = 51200 bytes and 800 pixels. takeSuccess reads the compressed
        // path, so it depends on compression being enabled here.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(config, true);
    }

    private void initThrowLayout() {
        // The delegate is set before permissions are requested, so scan, brightness and
        // camera-error callbacks reach this activity.
        mScanZb.setDelegate(this);
        PermissionsUtil
                .requestPermission(activity,
                        this,
                        Manifest.permission.CAMERA,
                        Manifest.permission.VIBRATE);

    }

    private void vibrate() {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200L);
    }

    @Override
    protected void onDestroy() {
        mScanZb.onDestroy();
        // cancel(true) interrupts a running decode. A cancelled AsyncTask skips onPostExecute, so
        // no toast or navigation happens after destroy.
        if (decodeTask != null) {
            decodeTask.cancel(true);
        }
        super.onDestroy();
    }


    /**
     * A result that starts no navigation or recommend call schedules startSpot after 2000 ms and
     * shows an error toast. The null check on mScanZb covers a delayed callback that arrives after
     * the field has been cleared.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        LogUtils.e("扫描获取到的结果是" + result);
        // This is a plain substring test on the raw text. {"scanType":"1",...} matches, but
        // "scanType": "1" with a space does not and falls through to the later branches.
        if (result.contains("\"scanType\":\"1\"")) {
            Intent intent = new Intent(activity, FaceShuttleComfirmActivity.class);
            // The anonymous TypeToken keeps the full generic type ScanBean<ShuttlePayMsgBean> for
            // parsing. The cast to Serializable picks the putExtra overload. The receiver must
            // read the key spelled exactly as shttuleMsg.
            intent.putExtra("shttuleMsg", (Serializable) JSONUtil.jsonToObject(result, new TypeToken<ScanBean<ShuttlePayMsgBean>>() {
            }.getType()));
            startActivity(intent);
            finish();
        } else if (result.contains("recommendId")) {
            //如果扫出来包含recommendId这个标识,那就提取其中的参数
            Uri uri = Uri.parse(result);
            // For a link like ...?recommendId=42&distType=member&appType=x this gives "42",
            // "member" and "x"; a parameter that is absent comes back as null.
            String recommendId = uri.getQueryParameter("recommendId");
            String distType = uri.getQueryParameter("distType");
            String appType = uri.getQueryParameter("appType");
            // Both parameters must match their literals exactly. Only then is the recommendation
            // sent; otherwise scanning restarts after the delay.
            if (StringUtil.equals(distType, "member") && StringUtil.equals(appType, "tianjin")) {
                //确认，区域为天津
                presenter.doRecommend(recommendId, distType);
            } else {
                //不是天津的,直接开启下一轮扫描
                new HandlerUtil().handlerForDelayed(2000, new HandlerUtil.MyHandlerListener() {
                    @Override
                    public void onHandler(int what) {
                        if (mScanZb != null)
                            mScanZb.startSpot();
                    }
                });
                toast(getString(R.string.scan_error));
            }
        } else {
            //不是那就继续扫描
            new HandlerUtil().handlerForDelayed(2000, new HandlerUtil.MyHandlerListener() {
                @Override
                public void onHandler(int what) {
                    if (mScanZb != null)
                        mScanZb.startSpot();
                }
            });
            toast(getString(R.string.scan_error));
        }
    }

    @Override
    public void doRecommendSuc() {
        // A successful recommendation closes the scanner.
        finish();
    }

    @Override
    public void doRecommendFinish() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The tip is appended once when it is dark and cut off at its first index when it is light
        // again, so repeated callbacks never stack it. Any text after the tip is dropped along
        // with it.
        String tipText = mScanZb.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mScanZb.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mScanZb.getScanBoxView().setTipText(tipText);
            }
        }
    }


    /**
     * A failed camera open asks for the permissions again when they are missing; with them given
     * the camera is busy elsewhere, and asking again would only reopen it.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        if (!PermissionsUtil.hasPermission(activity, Manifest.permission.CAMERA, Manifest.permission.VIBRATE)) {
            PermissionsUtil
                    .requestPermission(activity,
                            this,
                            Manifest.permission.CAMERA,
                            Manifest.permission.VIBRATE);
        }
    }

    @Override
    protected void onStart() {
        // Camera start errors are caught and printed, so super.onStart still runs; the framework
        // throws if an activity skips it.
        try {
            mScanZb.startCamera();
            mScanZb.startSpotAndShowRect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // This pairs with the start in onStart, so the camera is released while the screen is not
        // visible.
        mScanZb.stopCamera();
        super.onStop();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showProgress();
        // decodeFile returns null when the compressed file cannot be decoded; an empty decode
        // result then shows the tip passed here.
        decodeQrFromBitmap(BitmapFactory.decodeFile(result.getImage().getCompressPath()), "请选择正确的二维码");
    }

    /**
     * Holds the latest decode task so onDestroy can cancel it; each new pick replaces the
     * reference.
     */
    private AsyncTask decodeTask;

    /**
     * The anonymous task refers to the activity, which is the lint warning suppressed here;
     * onDestroy cancels it.
     */
    @SuppressLint("StaticFieldLeak")
    private void decodeQrFromBitmap(final Bitmap bitmap, final String tip) {
        decodeTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Runs on a worker thread; an empty or null result means no code was found in the
                // image.
                return QRCodeDecoder.syncDecodeQRCode(bitmap);
            }

            @Override
            protected void onPostExecute(String result) {
                // This pairs with showProgress in takeSuccess, so the progress view closes on
                // every outcome.
                hideProgress();
                if (TextUtils.isEmpty(result)) {
                    toast(tip);

                } else {
                    LogUtils.e("识别获取到的结果是" + result);
                    if (result.contains("\"scanType\":\"1\"")) {
                        Intent intent = new Intent(activity, FaceShuttleComfirmActivity.class);
                        intent.putExtra("shttuleMsg", (Serializable) JSONUtil.jsonToObject(result, new TypeToken<ScanBean<ShuttlePayMsgBean>>() {
                        }.getType()));
                        startActivity(intent);
                        finish();
                    } else if (result.contains("recommendId")) {
                        //如果扫出来包含recommendId这个标识,那就提取其中的参数
                        Uri uri = Uri.parse(result);
                        String recommendId = uri.getQueryParameter("recommendId");
                        String distType = uri.getQueryParameter("distType");
                        String appType = uri.getQueryParameter("appType");
                        if (StringUtil.equals(distType, "member") && StringUtil.equals(appType, "tianjin")) {
                            //确认，区域为天津
                            presenter.doRecommend(recommendId, distType);
                        } else {
                            // Unlike the camera path, no rescan is scheduled here; only the error
                            // toast is shown.
                            toast(getString(R.string.scan_error));
                        }
                    } else {
                        toast(getString(R.string.scan_error));
                    }
                }
            }
        }.execute();
    }

    @Override
    public void permissionDenied(@NonNull String[] permission) {
        // A denial asks no more; a code can still be picked from the gallery.
    }

    @Override
    public void permissionGranted(@NonNull String[] permission) {
        // Both permissions must be in the granted array; otherwise the request is repeated.
        if (Arrays.asList(permission).contains(Manifest.permission.CAMERA) && Arrays.asList(permission).contains(Manifest.permission.VIBRATE)) {
            mScanZb.startCamera();
            mScanZb.startSpotAndShowRect();
        } else {
            PermissionsUtil
                    .requestPermission(activity,
                            this,
                            Manifest.permission.CAMERA,
                            Manifest.permission.VIBRATE);
        }

    }


}
