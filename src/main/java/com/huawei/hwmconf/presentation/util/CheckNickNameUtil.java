/*
 * Decides whether a join can go ahead with a given nickname, and keeps a most-recent-first history
 * of up to five nicknames as a JSON array in shared preferences. When the nickname is empty, or
 * when the stored "nickname changed" flag is set, checkNickName shows an edit dialog and returns
 * false; the chosen name then reaches the caller only through the callback. There are two
 * histories: one in the "mjet_preferences" file suffixed with the logged-in user's uuid, and an
 * anonymous one in the unsuffixed file. Both save paths go through doSaveNickNameRecordLogic, and
 * the anonymous path passes an empty uuid so that its write lands in the unsuffixed file. When no
 * uuid is available, getNickNameListInPreference reads that same unsuffixed file. saveNickNameToDB
 * is a separate path that persists the name through ConfSysDaoImpl.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.LoginStateInfo;

import java.util.ArrayList;
import java.util.List;

public class CheckNickNameUtil {
    private static final String TAG = CheckNickNameUtil.class.getSimpleName();

    /**
     * Preference key that holds the JSON array of saved nicknames, used in both the uuid-suffixed
     * file and the unsuffixed file.
     */
    public static final String SAVED_NICK_NAMES = "saved nick names";

    /**
     * Boolean key in the unsuffixed preference file; checkNickName reads it and resets it to false
     * after showing the notice.
     */
    public static final String NICKNAME_CHANGED = "nickname changed";

    /**
     * checkNickName
     *
     * @param activity activity
     * @param nickName nickName
     * @param callback callback
     * @return校验是否有效
     */
    public static boolean checkNickName(Activity activity, String nickName, HwmCallback callback) {
        // 入会前填写昵称为空，弹重命名弹框
        if (TextUtils.isEmpty(nickName)) {

            // The dialog is prefilled with the device's Bluetooth name; getDefaultAdapter returns
            // null on devices without Bluetooth, and then the prefill is empty.
            BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
            final String  origNickName = myDevice != null ? myDevice.getName() : "";
            // The caller gets false at once, so it must continue the join from callback.onSuccess,
            // which only runs when the user presses confirm.
            showNickNameDialog(activity, Utils.getResContext().getString(R.string.hwmconf_joinconf_your_nickname),
                    Utils.getResContext().getString(R.string.hwmconf_joinconf_input_your_nickname),
                    "", origNickName, false, (dialog, button, index) -> {
                String inputNickName = ((EditDialog)dialog).getInput();

                // Reports "0" when the user kept the prefilled Bluetooth name unchanged and "1"
                // when they edited it; for example, a prefill of "Pixel" confirmed as "Pixel"
                // reports "0".
                Foundation.getUTHandle().addUTActionCounter("ut_event_name_alert_rename", "", inputNickName.equals(origNickName) ? "0" : "1");

                callback.onSuccess(inputNickName);
                // The callback runs before the dialog is dismissed, so the caller receives the
                // name while the dialog is still open.
                dialog.dismiss();
            });
            return false;
        }

        // 入会前填写昵称不为空，如果是无昵称入会前入会后修改过给出提示
        boolean isNicknameChaged =
                PreferenceUtils.read("mjet_preferences", NICKNAME_CHANGED, false, Utils.getApp());

        // The flag is read from the unsuffixed file whether or not a user is logged in, so it is
        // shared across accounts.
        if (isNicknameChaged) {
            showNickNameDialog(activity, Utils.getResContext().getString(R.string.hwmconf_joinconf_your_nickname),
                    Utils.getResContext().getString(R.string.hwmconf_joinconf_input_your_nickname),
                    Utils.getResContext().getString(R.string.hwmconf_joinconf_nickname_changed), nickName, false,
                    (dialog, button, index) -> {
                String inputNickName = ((EditDialog)dialog).getInput();

                // "0" means the user confirmed the name they had entered before joining,
                // unchanged; "1" means they edited it in the dialog.
                Foundation.getUTHandle().addUTActionCounter("ut_event_confirm_name_alert_rename", "", inputNickName.equals(nickName) ? "0" : "1");

                callback.onSuccess(inputNickName);
                dialog.dismiss();
            });
            // The flag is cleared as soon as the dialog is shown, not when the user confirms, so
            // the next call with a non-empty name returns true without a dialog.
            PreferenceUtils.save("mjet_preferences", NICKNAME_CHANGED, false, Utils.getApp());
            return false;
        }
        // True means the nickname is used as it is: no dialog is shown and the callback is not
        // called.
        return true;
    }

    /**
     * Both calls in this class pass showCheck as false, so the save checkbox is never added from
     * here.
     */
    private static void showNickNameDialog(Activity activity, String title, String hint, String message,
            String nickName, boolean showCheck, ButtonParams.OnDialogButtonClick onConfirmBtnClick) {
        // The history offered here is always the uuid-scoped list, and deleting an entry from it
        // goes to the same list because doDeleteNickNameRecord is called with false.
        List<String> nickNameList = getNickNameListInPreference();

        // Input is capped at 64 characters, and the history entries offered come from the
        // uuid-scoped list read just above.
        EditDialogBuilder editDialogBuilder = new EditDialogBuilder(activity).setTitle(title).setTitlePosition(Gravity.CENTER)
                .setHint(hint).setDefaultValue(nickName)
                .setHeadMessage(message)
                .setHeadMessagePosition(Gravity.CENTER).setShowInput(false)
                .setEditHistory(nickNameList, itemStr -> doDeleteNickNameRecord(itemStr, false))
                .setMaxLength(64)
        		.setTitleColor(com.huawei.hwmmobileconfui.R.color.hwmconf_dialog_title_gray).setTitleSize(com.huawei.hwmmobileconfui.R.dimen.hwmconf_sp_20).setTitleMargin(0, 0, 0, 0)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), onConfirmBtnClick);

        if (showCheck) {
            editDialogBuilder.addCheckboxBelow(Utils.getResContext().getString(R.string.hwmconf_change_nick_name_save), false);
        }
        editDialogBuilder.show();
    }

    /**
     * 删除昵称的接口
     *
     * @param nickName 昵称
     */
    public static void doDeleteNickNameRecord(String nickName, boolean isAnonymous) {
        // An empty name is rejected before any preference is read, so nothing is rewritten.
        if (TextUtils.isEmpty(nickName)) {
            HCLog.e(TAG, "doDeleteNickNameRecord nickname is empty");
            return;
        }

        List<String> nickNameList;
        if(isAnonymous) {
            nickNameList = getNickNameListInPreferenceAnonymous();
        } else {
            nickNameList = getNickNameListInPreference();
        }

        // A null or empty list means no usable history is stored, so the method returns without
        // writing anything.
        if (nickNameList == null || nickNameList.isEmpty()) {
            HCLog.e(TAG, "doDeleteNickNameRecord nickNameList is empty");
            return;
        }

        // remove(Object) drops only the first matching entry; the save logic keeps entries unique,
        // so that is normally the only copy.
        if (nickNameList.contains(nickName)) {
            nickNameList.remove(nickName);
        }
        // The list is serialized and written back even when the name was not in it, which rewrites
        // the same content.
        String nickNameListStr = GsonUtil.toJson(nickNameList);
        // The anonymous list goes straight back to the unsuffixed file, without any login lookup.
        if (isAnonymous) {
            PreferenceUtils.save("mjet_preferences", SAVED_NICK_NAMES, nickNameListStr, Utils.getApp());
            return;
        }
        LoginStateInfo loginStateInfo =
                NativeSDK.getLoginApi().getLoginStateInfo();
        if (loginStateInfo != null) {
            // The pruned list is written back to the file it was read from; for the uuid-scoped
            // list, nothing is written when there is no login state.
            PreferenceUtils.save("mjet_preferences" + loginStateInfo.getUuid(), SAVED_NICK_NAMES,
                    nickNameListStr, Utils.getApp());
        }
    }

    /**
     * 保存历史昵称的接口
     *
     * @param nickName 保存的昵称
     */
    public static void doSaveNickNameRecord(String nickName) {
        // An empty name is ignored, so the history never holds empty entries from this path.
        if (TextUtils.isEmpty(nickName)) {
            HCLog.e(TAG, "doSaveNickNameRecord nickname is empty");
            return;
        }

        List<String> nickNameList = getNickNameListInPreference();
        LoginStateInfo loginStateInfo =
                NativeSDK.getLoginApi().getLoginStateInfo();
        // Without login state nothing is saved, because the target file name needs the uuid.
        if (loginStateInfo != null) {
            doSaveNickNameRecordLogic(nickNameList, nickName, loginStateInfo.getUuid());
        }
    }

    /**
     * Moves the name to the front and keeps at most five entries. The size is taken before
     * removal. For example, saving "x" into [a,b,c,d,e] keeps [a,b,c,d] and gives [x,a,b,c,d].
     * Saving "c" into [a,b,c,d,e] first removes c, leaving [a,b,d,e], keeps all four and gives
     * [c,a,b,d,e]. Saving "b" into [a,b,c] gives [b,a,c]. An empty uuid makes the key plain
     * "mjet_preferences".
     */
    private static void doSaveNickNameRecordLogic(List<String> nickNameList, String nickName, String uuid) {
        if (nickNameList == null) {
            nickNameList = new ArrayList<>();
        }
        int size = nickNameList.size();
        if (nickNameList.contains(nickName)) {
            nickNameList.remove(nickName);
        }

        if (size < 5) {
            nickNameList.add(0, nickName);
        } else {
            // subList returns a view, so add(0, …) inserts into the backing list as well; only the
            // view, now five entries long, is serialized.
            nickNameList = nickNameList.subList(0, 4);
            nickNameList.add(0, nickName);
        }

        String nickNameListStr = GsonUtil.toJson(nickNameList);
        PreferenceUtils.save("mjet_preferences" + uuid, SAVED_NICK_NAMES,
                nickNameListStr, Utils.getApp());
    }

    /**
     * 保存历史昵称的接口(匿名入会历史昵称统一存储到无后缀uuid的sharedPreference)
     * nickNameList<=5
     * 1.如果历史昵称列表中存在当前调用接口传入的参数值，则将该值从列表中remove，然后重新add到index：0处
     * 2.如果历史昵称列表中不存在当前调用接口传入的参数值
     *      2.1 历史昵称列表size<5,直接插入
     *      2.2 历史昵称列表size==5，先保留前4个，再add到头部
     *
     * @param nickName 保存的昵称
     */
    public static void doSaveNickNameRecordAnonymous(String nickName){
        if (TextUtils.isEmpty(nickName)) {
            HCLog.e(TAG, "doSaveNickNameRecordAnonymous nickname is empty");
            return;
        }

        List<String> nickNameHistory = getNickNameListInPreferenceAnonymous();
        // Passing an empty uuid makes doSaveNickNameRecordLogic write to the unsuffixed file,
        // which is the one getNickNameListInPreferenceAnonymous reads.
        doSaveNickNameRecordLogic(nickNameHistory,nickName,"");
    }

    /**
     * 保存会前设置名称
     *
     * @param nickName 设置的名称s
     */
    public static void saveNickNameToDB(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            HCLog.e(TAG, "saveNicnKaneToDB return nickName empty");
            return;
        }

        // The result and any error are only logged, and the caller gets nothing back; this store
        // is separate from the preference histories.
        ConfSysDaoImpl.getInstance(Utils.getApp()).saveNickName(nickName).subscribe(result -> HCLog.d(TAG, "saveNickName result:" + result),
                throwable -> HCLog.e(TAG, "doSaveNickNameRecord saveNickName " + throwable.toString()));

    }

    /**
     * getNickNameListInPreference
     *
     * @return List<String> 历史昵称
     */
    public static List<String> getNickNameListInPreference() {
        // The uuid falls back to empty when there is no login state or no uuid, so the read then
        // uses the unsuffixed file that the anonymous history shares.
        String uuid = "";
        LoginStateInfo loginStateInfo =
                NativeSDK.getLoginApi().getLoginStateInfo();
        if(loginStateInfo != null){
            uuid = loginStateInfo.getUuid();
        }
        if(uuid == null){
            uuid = "";
        }

        String nickNames = PreferenceUtils.read("mjet_preferences" + uuid, SAVED_NICK_NAMES, "",  Utils.getApp());
        // The JSON is parsed with the raw List class, and the result is typed as List<String>
        // through an unchecked conversion.
        return GsonUtil.fromJson(nickNames, List.class);
    }

    /**
     * getNickNameListInPreferenceAnonymous
     *匿名入会历史昵称统一存储到无后缀uuid的sharedPreference
     * @return List<String> 历史昵称
     */
    public static List<String>getNickNameListInPreferenceAnonymous(){
        // Always reads the unsuffixed file, whatever the login state.
        String nickNames = PreferenceUtils.read("mjet_preferences", SAVED_NICK_NAMES, "", Utils.getApp());
        return GsonUtil.fromJson(nickNames, List.class);
    }
}
