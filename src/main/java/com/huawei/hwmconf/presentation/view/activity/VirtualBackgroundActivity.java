/*
 * Screen for choosing a virtual video background and switching camera mirroring. initView binds
 * the views and shows the mirror row only for the front camera; initData embeds the SDK's local
 * preview, attaches the adapter and wires the mirror switch. The presenter owns the background
 * list and the current selection, the adapter holds the highlighted index and the item chosen for
 * deletion, and each list change is pushed to the adapter on the UI thread. onClick runs through
 * the UiHook aspect before the real body. The album opens only after storage permission is
 * granted, and a picked image is validated before it is added as a custom background.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.clpermission.CLEasyPermission;
import com.huawei.clpermission.CLGrantResult;
import com.huawei.clpermission.CLPermissionHelper;
import com.huawei.clpermission.CLPermissionRequestListener;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.adapter.VirtualBackgroundAdapter;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.eventbus.ImagePickerState;
import com.huawei.hwmconf.presentation.model.ImageCheckResult;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundType;
import com.huawei.hwmconf.presentation.presenter.VirtualBackgroundPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.VideoMirrorUtil;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.VirtualBackgroundView;
import com.huawei.hwmconf.presentation.view.component.CustomLayoutManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=virtualbg")
public class VirtualBackgroundActivity extends InMeetingBaseActivity implements
        View.OnClickListener, VirtualBackgroundAdapter.VirtualListener, VirtualBackgroundView {

    /**
     * Static join point describing onClick's execution; it is built once in ajc$preClinit and
     * passed to Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private static final String TAG = VirtualBackgroundActivity.class.getSimpleName();

    private VirtualBackgroundPresenter mVirtualBdPresenter;

    private VirtualBackgroundAdapter mVirtualBdAdapter;

    private FrameLayout mLocalViewFL;

    private ImageView mBackAndSaveImage;

    private Button mDeleteBtn;

    private Button mCompleteBtn;

    private RecyclerView mVirtualBgRV;

    private Switch mMirrorSwitch;

    private RelativeLayout mMirrorContainer;

    private View mDivideLine;

    static {
        // Runs at class load, so ajc$tjp_0 is set before the first onClick can use it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VirtualBackgroundActivity.java", VirtualBackgroundActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.activity.VirtualBackgroundActivity", "android.view.View",
                        "v", "", "void"), 186);
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_virtual_background;
    }

    @Override
    public void initView() {
        mLocalViewFL = findViewById(R.id.hwmconf_virtual_video_local_view);
        mBackAndSaveImage = findViewById(R.id.hwmconf_virtual_back);
        mVirtualBgRV = findViewById(R.id.hwmconf_virtual_recycle_view);
        mMirrorSwitch = findViewById(R.id.hwmconf_virtual_mirror_switch);
        mMirrorContainer = findViewById(R.id.hwmconf_virtual_mirror_container);
        mDivideLine = findViewById(R.id.hwmconf_divide_line);
        // The mirror row and its divider appear only while the front camera is in use; for any
        // other position both are GONE and take no space.
        if (NativeSDK.getDeviceMgrApi().getUsingCameraPosition() == CameraPosition.CAMERA_POSITION_FRONT) {
            mMirrorContainer.setVisibility(View.VISIBLE);
            mDivideLine.setVisibility(View.VISIBLE);
        } else {
            mMirrorContainer.setVisibility(View.GONE);
            mDivideLine.setVisibility(View.GONE);
        }
        mDeleteBtn = findViewById(R.id.hwmconf_virtual_delete);
        mCompleteBtn = findViewById(R.id.hwmconf_virtual_complete);

        // Horizontal strip of background thumbnails with fixed size and a cache of up to 20
        // off-screen item views.
        CustomLayoutManager layoutManager = new CustomLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        if (mVirtualBgRV != null) {
            mVirtualBgRV.setLayoutManager(layoutManager);
            mVirtualBgRV.setHasFixedSize(true);
            mVirtualBgRV.setItemViewCacheSize(20);
        }

        mBackAndSaveImage.setOnClickListener(this);

        mDeleteBtn.setOnClickListener(this);

        mCompleteBtn.setOnClickListener(this);
    }

    @Override
    public void setPresenter() {
        // initData hands mVirtualBdPresenter to the adapter, so the presenter must exist before
        // initData runs.
        mVirtualBdPresenter = new VirtualBackgroundPresenter(this);
    }

    @Override
    public void initData() {
        // The new-feature flag is cleared and the local preview is attached before the adapter is
        // created.
        initPreferenceDate();
        initViewToContain();
        mVirtualBdAdapter = new VirtualBackgroundAdapter(mVirtualBdPresenter, this);
        if (mVirtualBgRV != null) {
            mVirtualBgRV.setAdapter(mVirtualBdAdapter);
        }

        if (mMirrorSwitch != null) {
            // The new mirror state is applied to the camera and saved only on success; on failure
            // the switch is flipped back, which fires this listener again with the old value.
            // Tracking is reported for every change, the revert included.
            mMirrorSwitch.setOnCheckedChangeListener((CompoundButton compoundButton, boolean isChecked) -> {
                if (null == compoundButton) {
                    return;
                }
                SDKERR sdkerr = VideoMirrorUtil.controlCameraMirrorType(isChecked);
                if (sdkerr == SDKERR.SDKERR_SUCCESS) {
                    PreferenceUtils.save("mjet_preferences", "ENABLE_OR_DISABLE_MIRROR", isChecked, VirtualBackgroundActivity.this);
                } else {
                    mMirrorSwitch.setChecked(!isChecked);
                }
                videoMirrorTrack(isChecked);
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVirtualBdPresenter != null) {
            // If checkImage rejects the current background, it is treated as null: the highlight
            // goes to index 0 and the background is reset rather than applied.
            VirtualBackgroundItem currentBackgroundItem = mVirtualBdPresenter.getVirtualStatus();
            if (!mVirtualBdPresenter.checkImage(currentBackgroundItem)) {
                currentBackgroundItem = null;
            }
            // Runs before the index lookup and the list refresh that both read the presenter's
            // backgrounds.
            mVirtualBdPresenter.checkBackgrounds();
            mVirtualBdAdapter.setClickIndex(currentBackgroundItem == null ? 0
                    : mVirtualBdPresenter.getIndex(currentBackgroundItem));
            updateVirtualBackgroundItems(mVirtualBdPresenter.getBackgrounds());
            if (currentBackgroundItem != null) {
                mVirtualBdPresenter.setVirtualBackground(currentBackgroundItem);
            } else {
                mVirtualBdPresenter.resetVirtualBackground();
            }
            // Mirroring defaults to on when nothing is saved. The stored value is reapplied to the
            // camera on each resume and the switch is set to match, which fires the switch
            // listener if its state changes.
            boolean isOpenMirror = PreferenceUtils.read("mjet_preferences", "ENABLE_OR_DISABLE_MIRROR", true, this);
            VideoMirrorUtil.controlCameraMirrorType(isOpenMirror);
            if (mMirrorSwitch != null) {
                mMirrorSwitch.setChecked(isOpenMirror);
            }
        }

    }

    /**
     * Static click body reached through the closure, with the activity passed in explicitly. Back
     * and complete both leave the screen; delete opens a confirmation naming the adapter's chosen
     * item and removes it only from the confirm action.
     */
    static final void onClick_aroundBody0(VirtualBackgroundActivity activity, View view, JoinPoint point) {
        if (view.getId() == R.id.hwmconf_virtual_back
                || view.getId() == R.id.hwmconf_virtual_complete) {
            activity.onBackPressed();
        } else if (view.getId() == R.id.hwmconf_virtual_delete) {
            if (activity.mVirtualBdAdapter == null) {
                return;
            }
            activity.showBaseDialog(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_virtual_del_virtual_bg, activity.mVirtualBdAdapter
                            .getChooseDeleteItem().getName()),
                    Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str),
                    (Dialog dialog, Button button, int which) -> {
                        activity.removeVirtualBackgroundItem();
                        dialog.dismiss();
                    });
        }
    }

    /**
     * 点击处理经由UiHook切面执行
     */
    @Override
    public void onClick(View view) {
        try {
            // A closure over {activity, view, join point} is handed to
            // UiHook.aroundJoinClickPoint, which reaches onClick_aroundBody0 through the closure's
            // run.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] closureArgs = {this, view, point};
            hook.aroundJoinClickPoint(new VirtualBackgroundActivity$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the aspect, checked ones included, is rethrown unchanged through
            // rethrow$ rather than wrapped.
            throw rethrow$(thrown);
        }
    }

    @Override
    public void onShowPicture() {
        getCustomPicture();
    }

    @Override
    public void isShowDeleteButton(boolean isShow) {
        // The hidden state is INVISIBLE, not GONE, so the button keeps its place in the layout.
        runOnUiThread(() -> mDeleteBtn.setVisibility(
                isShow ? View.VISIBLE : View.INVISIBLE));
    }

    @Override
    public void setVirtualBackground(int index) {
        HCLog.i(TAG, "on user click setVirtualBackground, index :" + index);
        if (mVirtualBdPresenter == null
                || mVirtualBdPresenter.getBackgrounds() == null) {
            return;
        }
        // The index comes straight from the adapter's click and is used on the presenter's list.
        // The list returned by checkBackgrounds is the one pushed to the adapter at the end.
        VirtualBackgroundItem item = mVirtualBdPresenter.getBackgrounds().get(index);
        List<VirtualBackgroundItem> list = mVirtualBdPresenter.checkBackgrounds();
        // An item that fails checkImage is never applied: the highlight returns to the first item,
        // the delete button hides, the background resets and the deleted-image message is shown.
        // If that message is empty, the method returns before the list is pushed to the adapter.
        if (!mVirtualBdPresenter.checkImage(item)) {
            mVirtualBdAdapter.setClickIndex(0);
            isShowDeleteButton(false);
            mVirtualBdPresenter.resetVirtualBackground();
            String des = VirtualBackgroundUtils.getDescriptionFromResult(ImageCheckResult.RESULT_IMAGE_DELETED);
            if (TextUtils.isEmpty(des)) {
                return;
            }
            showMassage(des);
        } else {
            mVirtualBdPresenter.setVirtualBackground(item);
        }
        updateVirtualBackgroundItems(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posts that the picker is closed for every result, including cancels and other request
        // codes, pairing with the true posted in goSystemAlbum.
        EventBus.getDefault().post(new ImagePickerState(false));
        if (resultCode == RESULT_OK && requestCode == Constants.IMAGE_REQUEST_CODE && data != null) {
            Uri image = data.getData();
            // The picked content URI is resolved to a file path through the DATA column. If the
            // cursor is null or empty, imagePath stays null and is passed to validateImage as is.
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(image,
                    filePathColumns, null, null, null);
            String imagePath = null;
            if (cursor != null && cursor.moveToFirst()) {
                HCLog.e(TAG, "onActivityResult, cursor is available.");
                int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
                imagePath = cursor.getString(columnIndex);
            }
            // The cursor is closed whether or not a row was read.
            if (cursor != null) {
                cursor.close();
            }
            ImageCheckResult result = VirtualBackgroundUtils.validateImage(imagePath);
            // Only RESULT_OK adds the image. For RESULT_IMAGE_DELETED the presenter resets the
            // background and the adapter highlights the item the reset returns; any other failure
            // only shows its message.
            if (result == ImageCheckResult.RESULT_OK) {
                addVirtualBackgroundItem(imagePath);
            } else {
                if (mVirtualBdPresenter != null && result == ImageCheckResult.RESULT_IMAGE_DELETED) {
                    VirtualBackgroundItem item = mVirtualBdPresenter.resetVirtualBackground();
                    mVirtualBdAdapter.setClickIndex(mVirtualBdPresenter.getIndex(item));
                }
                String des = VirtualBackgroundUtils.getDescriptionFromResult(result);
                if (TextUtils.isEmpty(des)) {
                    HCLog.e(TAG, "onActivityResult des is null !");
                    return;
                }
                showMassage(des);
                HCLog.e(TAG, "onActivityResult image is invalid !");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs first. While a conference is active, the in-meeting screen is then started
        // in a new task with the return-to-conf action.
        finish();
        if (NativeSDK.getConfMgrApi().isInConf()) {
            Intent intent = new Intent(this, InMeetingActivity.class);
            intent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void destroy() {
        if (mLocalViewFL != null) {
            // Detaches the local preview added in initViewToContain before the base teardown runs.
            mLocalViewFL.removeAllViews();
        }
        super.destroy();
    }

    private void videoMirrorTrack(boolean isChecked) {
        try {
            // Reports the switch as a UI click event with status 1 for on and 0 for off; a JSON
            // failure is only logged.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", isChecked ? 1 : 0);
            Foundation.getUTHandle().addUTUiUserClick("VirtualBackgroundSetting",
                    "VideoMirrorSwitch", jsonObject);
        } catch (JSONException e) {
            HCLog.e(TAG, "[video mirror track failed]: " + e.toString());
        }
    }

    private void showMassage(String msg) {
        // The toast is posted to the global conference handler and built with the application
        // context rather than this activity.
        ConfMsgHandler.getInstance().getGlobalHandler().post(()
                -> ToastBuilder.getInstance()
                .setmContextReference(Utils.getApp())
                .setmText(msg)
                .setmDuration(10000)
                .showToast());
    }

    private void updateVirtualBackgroundItems(List<VirtualBackgroundItem> items) {
        // The whole list is serialized with Gson for the log before the null checks; the adapter
        // update itself is posted to the UI thread.
        HCLog.i(TAG, "updateVirtualBackgroundItems. items = " + new Gson().toJson(items));
        if (mVirtualBdAdapter == null || mVirtualBdPresenter == null) {
            return;
        }
        runOnUiThread(() -> mVirtualBdAdapter.updateVirtualBackgroundItems(items));
    }

    private void addVirtualBackgroundItem(String path) {
        List<VirtualBackgroundItem> itemList = new ArrayList<>();
        // A new custom item built from the picked path is added and applied at once, then
        // highlighted at its index in the presenter's list. With no presenter, itemList stays
        // empty and the method returns before it touches the adapter.
        VirtualBackgroundItem virtualBackgroundItem = new VirtualBackgroundItem(
                VirtualBackgroundType.BACKGROUND_CUSTOMIZE.getType(), "", path, -1);
        if (mVirtualBdPresenter != null) {
            itemList = mVirtualBdPresenter.addItem(virtualBackgroundItem);
            mVirtualBdPresenter.setVirtualBackground(virtualBackgroundItem);
        }

        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        mVirtualBdAdapter.setClickIndex(mVirtualBdPresenter.getIndex(virtualBackgroundItem));
        updateVirtualBackgroundItems(itemList);
    }

    private void removeVirtualBackgroundItem() {
        List<VirtualBackgroundItem> itemList = new ArrayList<>();
        if (mVirtualBdAdapter != null && mVirtualBdPresenter != null) {
            // Removes the adapter's chosen item, then applies the first entry of the presenter's
            // list as the background.
            itemList = mVirtualBdPresenter.removeItem(mVirtualBdAdapter.getChooseDeleteItem());
            if (mVirtualBdPresenter.getBackgrounds() != null) {
                mVirtualBdPresenter.setVirtualBackground(mVirtualBdPresenter.getBackgrounds().get(0));
            }
        }
        // Only a non-empty result moves the highlight to index 0, hides the delete button and
        // refreshes the list.
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        mVirtualBdAdapter.setClickIndex(0);
        isShowDeleteButton(false);
        updateVirtualBackgroundItems(itemList);
    }

    /**
     * 进页面前更新preference
     */
    private void initPreferenceDate() {
        // The flag defaults to true, so the first entry reads true and saves false; later entries
        // read false and write nothing.
        boolean isShowNewTag = PreferenceUtils.read("mjet_preferences",
                "VIRTUAL_BACKGROUND_ENABLE", true, getApplication());
        if (isShowNewTag) {
            PreferenceUtils
                    .save("mjet_preferences", "VIRTUAL_BACKGROUND_ENABLE",
                            false, getApplication());
        }
    }

    private void initViewToContain() {
        // The preview surface comes from the SDK render API; when it is null the container stays
        // empty.
        SurfaceView localVV = NativeSDK.getRenderApi().getLocalView();
        if (null != localVV) {
            LayoutUtil.addViewToContain(localVV, mLocalViewFL);
        }
    }

    /**
     * 点击自定义图片入口
     */
    public void getCustomPicture() {
        HCLog.i(TAG, "user click to Album.");
        // With storage permission the album opens directly; otherwise permission is requested and
        // onGrant checks again before opening it.
        if (permissionsGranted()) {
            goSystemAlbum();
        } else {
            requestPermission("STORAGE_PERMISSION", Constants.PICKER_REQUEST_CODE);
        }
    }

    private void requestPermission(String type, final int requestCode) {

        // The permission type string is converted to the platform permission names that are
        // requested and later tested for permanent denial.
        final String permissions[] = CLPermissionHelper.convertPermissionType2Perm(getApplicationContext(), type);
        CLEasyPermission.with(getActivity()).addPermissions(permissions)
                .setRequestCode(requestCode).request(new CLPermissionRequestListener() {
            @Override
            public void onGrant(Map<String, CLGrantResult> result, int requestCode) {
                // onGrant checks the permission itself rather than reading the result map. If it
                // is still missing and some permission is permanently denied, a non-cancelable
                // dialog offers a confirm action that calls DeviceUtil.showInstalledAppDetails; a
                // plain denial shows nothing.
                if (permissionsGranted()) {
                    goSystemAlbum();
                } else {
                    List<String> permissionList = Arrays.asList(permissions);
                    if (CLPermissionHelper.somePermissionPermanentlyDenied(getActivity(), permissionList)) {
                        String content = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_launcher_permission_rationale);
                        // The storage-permission label is placed into the rationale text's format
                        // placeholder.
                        String format = String.format(content,
                                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_launcher_permission_storage));
                        new BaseDialogBuilder(getActivity()).setMessage(format).setMessageSize(14)
                                .setCancelable(false).setCanceledOnTouchOutside(false)
                                .addAction(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_cancel_text),
                                        com.mapp.hccommonui.R.style.hwmconf_ClBtnBlueNoBg, null)
                                .addAction(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_confirm),
                                        com.mapp.hccommonui.R.style.hwmconf_ClBtnBlueNoBg, ((Dialog dialog, Button button, int which) -> {
                                            dialog.dismiss();
                                            DeviceUtil.showInstalledAppDetails(getActivity(), "com.huawei.CloudLink");
                                        })).show();
                    }
                }
            }

            @Override
            public void onCancel(String stopPermission) {
                HCLog.e(TAG, "request Permission onCancel :" + stopPermission);
            }

        });
    }

    private boolean permissionsGranted() {
        // Uses the same type string that getCustomPicture passes to requestPermission, so the
        // check and the request cover the same permissions.
        return CLPermissionHelper.hasPermissionWithType(getActivity(), "STORAGE_PERMISSION");
    }

    /**
     * 跳转到系统相册选择图片
     */
    public void goSystemAlbum() {
        // Marks the picker as open; onActivityResult posts false once any result returns.
        EventBus.getDefault().post(new ImagePickerState(true));
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The result comes back under IMAGE_REQUEST_CODE, which differs from the
        // PICKER_REQUEST_CODE used for the permission request.
        startActivityForResult(intent, Constants.IMAGE_REQUEST_CODE);
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type lets callers write throw rethrow$(...), but the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
