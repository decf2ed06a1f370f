/*
 * Declares the native meeting management operations: joining by ID normally or anonymously,
 * creating instant meetings, booking, modifying and cancelling single and recurring meetings,
 * accepting or rejecting invitations, and querying meeting and VMR information. Most operations
 * take a parameter object, pass it to native code and return its int result; isInConf and
 * getConfListInfo instead return state directly as a boolean and a String. The result and notify
 * callbacks are registered as long values through the two void setters.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.AcceptConfParam;
import com.huawei.hwmsdk.model.param.AnonymousJoinConfParam;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.BookCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelConfParam;
import com.huawei.hwmsdk.model.param.CancelCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelSubCycleConfParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.param.ModifyConfParam;
import com.huawei.hwmsdk.model.param.ModifyCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifySubCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifyVmrParam;
import com.huawei.hwmsdk.model.result.SupportCapability;

/**
 * Its methods are instance natives, so callers reach them through getInstance; the only Java-side
 * field is that instance.
 */
public class IHwmConfMgr {

    /**
     * Created once when the class is initialized, so every getInstance call returns the same
     * object.
     */
    private static final IHwmConfMgr INSTANCE = new IHwmConfMgr();


    public static IHwmConfMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 设置会议管理的回调 Callback
     *
     * @param ptr ptr
     */
    public native void setConfMgrResultCallback(long ptr);

    /**
     * 设置会议管理状态的回调 Callback
     *
     * @param ptr ptr
     */
    public native void setConfMgrNotifyCallback(long ptr);

    /**
     * 是否在会议中
     */
    public native boolean isInConf();

    /**
     * 会议入会接口
     */
    public native int joinConfById(final JoinConfByIdParam param);

    /**
     * 会议匿名入会接口
     */
    public native int joinConfAnonymouslyById(final AnonymousJoinConfParam param);

    /**
     * 预约会议接口
     */
    public native int bookConf(final BookConfParam param);

    /**
     * 修改会议接口
     */
    public native int modifyConf(final ModifyConfParam param);

    /**
     * 取消会议接口
     */
    public native int cancelConf(final CancelConfParam param);

    /**
     * 预约周期会议接口
     */
    public native int bookCycleConf(final BookCycleConfParam param);

    /**
     * 接受会议接口
     */
    public native int acceptConf(final AcceptConfParam param);

    /**
     * 拒绝会议接口
     */
    public native int rejectConf(final int confId);

    /**
     * 修改周期会议接口
     */
    public native int modifyCycleConf(final ModifyCycleConfParam param);

    /**
     * 修改子周期会议接口
     */
    public native int modifySubCycleConf(final ModifySubCycleConfParam param);

    /**
     * 取消周期会议接口
     */
    public native int cancelCycleConf(final CancelCycleConfParam param);

    /**
     * 取消子周期会议接口
     */
    public native int cancelSubCycleConf(final CancelSubCycleConfParam param);

    /**
     * 创建即时会议接口
     */
    public native int createConf(final CreateConfParam param);

    /**
     * 查询当前所有会议信息
     */
    public native String getConfListInfo();

    /**
     * 查询VMR列表接口
     */
    public native int queryVmrInfo();

    /**
     * 设置客户端能力
     */
    public native int setClientCapability(final SupportCapability info);

    /**
     * 修改VMR模式
     */
    public native int modifyVmrInfo(final ModifyVmrParam param);

    /**
     * 查询会议信息
     */
    public native int queryConfInfo(final String confUri);

    /**
     * 清除会议缓存
     */
    public native void clearConfCache();
}
