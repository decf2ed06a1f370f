/*
 * Starts sharing flows from a Context: mail and SMS through Android intents, WeChat webpage and
 * image messages through the WxService singleton, and an in-app QR page through Router. It also
 * builds QR bitmaps with the HMS scan kit and saves a snapshot of a ViewGroup as a PNG. In that
 * save, the view is drawn on the calling thread, the file is written and scanned on a background
 * scheduler, and the result returns on the main thread for a toast.
 */
package com.huawei.hwmcommonui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.BitmapUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ShareUtil {
    private static final String TAG = ShareUtil.class.getSimpleName();

    /**
     * 分享到系统邮箱
     *
     * @param title    邮件标题
     * @param content  邮件内容
     * @param activity 跳转的Activity
     * @return true:活动放到首屏，进入页面
     */
    public static boolean shareToMail(String title, String content, Context activity) {
        // SENDTO with a bare mailto: URI resolves only to mail handlers; NEW_TASK lets a
        // non-Activity Context start it.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // Checking resolution first turns a missing mail app into a logged false instead of a
        // thrown exception.
        if (!hasResolveInfoByIntent(activity, intent)) {
            HCLog.i(TAG, "email is not installed");
            return false;
        }
        try {
            activity.startActivity(intent);
            HCLog.i(TAG, "open application list success.");
            return true;
        } catch (Exception e) {
            HCLog.i(TAG, "open application list error, e = " + e.toString());
            return false;
        }
    }

    /**
     * 分享到系统邮箱
     *
     * @param title    邮件标题
     * @param content  邮件内容
     * @param activity 跳转的Activity
     * @param filePath 文件路径
     * @return true:活动放到首屏，进入页面
     */
    public static boolean shareToMailWithFile(String title, String content, Context activity,
                                              String filePath) {
        // SEND with no resolution check, so a missing email handler surfaces as the exception
        // caught below.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // Uri.parse adds no scheme, so filePath should already be URI-shaped, such as a content or
        // file URI, for the receiver to open the attachment.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
        try {
            activity.startActivity(intent);
            HCLog.i(TAG, "open application list success.");
            return true;
        } catch (Exception e) {
            HCLog.i(TAG, "open application list error, e = " + e.toString());
            return false;
        }
    }

    /**
     * 分享到短信
     *
     * @param content  短信内容
     * @param activity 跳转的Activity
     * @return true:活动放到首屏，进入页面
     */
    public static boolean shareToMessage(String content, Context activity) {
        // smsto: limits handlers to messaging apps and sms_body prefills the text; without
        // NEW_TASK a non-Activity Context makes startActivity throw, caught as false.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", content);
        if (!hasResolveInfoByIntent(activity, intent)) {
            HCLog.w(TAG, " SMS isn't installed. ");
            return false;
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            HCLog.e(TAG, "shareToMessage failed: " + e.toString());
            return false;
        }
    }

    /**
     * True when at least one activity handles the intent; null arguments or an empty query give
     * false.
     */
    public static boolean hasResolveInfoByIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> appList = packageManager.queryIntentActivities(intent, 0);
        if (appList == null || appList.isEmpty()) {
            HCLog.e(TAG, " Activity isn't existed. ");
            return false;
        }
        return true;
    }

    public static boolean shareToWeChat(String meetingLinkHeader, String title, String content, Context context) {
        WxService wxService = WxService.getInstance(context);
        // Without the app installed, a toast is shown and false is returned before any message is
        // built.
        if (!wxService.getApi().isWXAppInstalled()) {
            ToastBuilder.getInstance()
                    .setmContextReference(Utils.getApp())
                    .setmText(Utils.getResContext().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_share_cloudlink_to_wechat_uninstalled))
                    .setmDuration(2000)
                    .showToast();
            return false;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // The link becomes the page URL; title and content are the card's headline and summary.
        webpage.webpageUrl = meetingLinkHeader;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        if (context != null) {
            Bitmap thumb;
            // On newer APIs the icon is rendered onto an ARGB_8888 bitmap at its intrinsic size,
            // since getDrawable may return a non-bitmap drawable.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                Drawable vectorDrawable = context.getDrawable(R.mipmap.hwmconf_ic_launcher);
                thumb = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                        vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(thumb);
                vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                vectorDrawable.draw(canvas);
            } else {
                thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.hwmconf_ic_launcher);
            }
            msg.thumbData = BitmapUtil.bmpToByteArray(thumb, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Type plus current millis, so each request carries a distinct tag.
        req.transaction = wxService.buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // true only means the request was handed to the SDK, not that the user completed the
        // share.
        wxService.getApi().sendReq(req);
        return true;
    }

    public static boolean shareToQRCode() {
        // Opens the in-app conference QR page through the router; the result is always true.
        Router.openUrl("cloudlink://hwmeeting/conf?action=confqr");
        return true;
    }

    public static void downloadQRCode(ViewGroup viewGroup, Activity activity) {
        // Results are observed on the main thread because the toast touches UI; errors from the
        // chain are only logged.
        download(viewGroup, activity).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result) {
                downloadResult(result, Utils.getApp());
            }
        }, throwable -> HCLog.e(TAG, "[downloadQRCode]: " + throwable.toString()));
    }

    private static void downloadResult(boolean result, Context context) {
        String resultText = result
                ? Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_qr_code_save_success)
                : Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_qr_code_save_failure);
        ToastBuilder.getInstance()
                .setmContextReference(context)
                .setmText(resultText)
                .setmDuration(1)
                .showToast();
    }

    private static Observable<Boolean> download(ViewGroup viewGroup, Activity activity) {
        // The view is drawn here, on the calling thread, before subscription; only the file work
        // moves to the sub-thread scheduler.
        Bitmap myBitmap = getQRCodeBitmap(viewGroup);

        // Observable.just(1) is only a trigger to hop onto the background scheduler; its value is
        // unused.
        return Observable.create(emitter -> Observable.just(1).subscribeOn(Foundation.getThreadHandle().
                getSubThreadSchedule()).subscribe(integer -> {
            boolean result = false;
            if (myBitmap != null) {
                File f = FileUtil.newFile(createPngPhotoPath());
                // PNG is lossless so quality 1 has no effect; the snapshot is recycled after
                // writing.
                result = saveMyBitmap(f, myBitmap, true, 1, true);
                // The file is passed to the media scanner after the save attempt so gallery apps
                // can list it.
                sendToGallery(f, activity);
            }
            // One value is emitted and the emitter is never completed; background errors are only
            // logged.
            emitter.onNext(result);
        }, throwable -> HCLog.e(TAG, "[download]: " + throwable.toString())));
    }

    public static Bitmap getQRCodeBitmap(ViewGroup viewGroup) {
        // Height sums the children's heights, e.g. children of 200, 600 and 150 px give a 950 px
        // bitmap.
        int heightCount = 0;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            heightCount += viewGroup.getChildAt(i).getHeight();
        }
        // RGB_565 drops alpha to halve memory; a zero width or total height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap cacheBitmap = Bitmap.createBitmap(viewGroup.getWidth(), heightCount, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(cacheBitmap);
        viewGroup.draw(canvas);

        return cacheBitmap;
    }

    private static String createPngPhotoPath() {
        // The target folder is Camera under FileUtil's storage root, created if needed before the
        // name is built.
        String photoPath = FileUtil.getFileStorage() + "Camera";

        FileUtil.createPath(photoPath, true);

        // Names use the current millis, so two saves within the same millisecond map to the same
        // file.
        return photoPath + File.separator + java.lang.System.currentTimeMillis() + FileUtil.DOT + "png";
    }

    /**
     * 规范,所有的BitmapFormat 用一个变量接收
     *
     * @param path      文件路径（文件名）
     * @param bitmap    位图
     * @param isPng     是否是PNG
     * @param quality   质量比
     * @param isRecycle 保存后是否回收位图
     * @return 是否成功执行完成
     */
    private static boolean saveMyBitmap(File path, Bitmap bitmap, boolean isPng, int quality, boolean isRecycle) {
        boolean result = true;
        // The stream is closed on every path; an IOException from resolving or opening the path
        // yields false.
        try (FileOutputStream fos = FileUtil.newFileOutputStream(path.getCanonicalPath())) {
            Bitmap.CompressFormat format = isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, quality, fos);
            // Recycling comes after compress has already written the encoded bytes, so the output
            // is unaffected.
            if (isRecycle) {
                bitmap.recycle();
            }
            fos.flush();
        } catch (IOException e) {
            HCLog.e("", "IOException: " + e.toString());
            result = false;
        }
        return result;
    }

    private static void sendToGallery(File path, Activity activity) {
        if (activity != null) {
            // If the canonical path cannot be resolved the empty array is scanned, so nothing
            // reaches the gallery.
            String[] paths = new String[0];
            try {
                paths = new String[] {path.getCanonicalPath()};
            } catch (IOException e) {
                HCLog.e(TAG, "[sendToGallery]IOException: " + e.toString());
            }
            MediaScannerConnection.scanFile(Utils.getResContext(), paths, null, null);
        } else {
            HCLog.e(TAG, "activity is null");
        }
    }

    public static Bitmap createQRCodeBitmap(String meetingLink, int width, int height, int margin,
                                            int QRCodeColor, int QRCodeBackgroundColor) {
        // An empty link or a negative size returns null; zero passes this check and is left to
        // ScanUtil.
        if (TextUtils.isEmpty(meetingLink) || width < 0 || height < 0) {
            return null;
        }
        try {
            HmsBuildBitmapOption hmsBuildBitmapOption = new HmsBuildBitmapOption.Creator()
                    .setBitmapMargin(margin)
                    .setBitmapColor(QRCodeColor)
                    .setBitmapBackgroundColor(QRCodeBackgroundColor)
                    .create();
            // QRCODE_SCAN_TYPE selects QR encoding; a WriterException from the encoder is logged
            // and turned into null.
            return ScanUtil.buildBitmap(meetingLink, HmsScan.QRCODE_SCAN_TYPE, width, height, hmsBuildBitmapOption);
        } catch (WriterException e) {
            HCLog.e(TAG, "[createQRCodeBitmap]: " + e.toString());
            return null;
        }
    }

    public static boolean shareImgToWeChat(Bitmap bitmap) {
        WxService wxService = WxService.getInstance(Utils.getApp());
        if (!wxService.getApi().isWXAppInstalled()) {
            ToastBuilder.getInstance()
                    .setmContextReference(Utils.getApp())
                    .setmText(Utils.getResContext().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_share_cloudlink_to_wechat_uninstalled))
                    .setmDuration(2000)
                    .showToast();
            return false;
        }
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is a quarter of each side with filtering, e.g. 800x800 becomes 200x200.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 4,
                bitmap.getHeight() / 4, true);
        // The caller's bitmap is recycled here, so it must not be drawn or reused after this call.
        bitmap.recycle();
        msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = wxService.buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxService.getApi().sendReq(req);
        return true;
    }
}
