/*
 * Request message for creating a group, reported under code 0x1300 by getMsgCode. The caller fills
 * in the public fields before sending: member accounts, Chinese and English names, initial
 * capacity, group type, join policy, flags, app id, description, notice, level and service policy.
 * Every field starts with a non-null default, so an untouched instance still has an empty member
 * list and empty strings.
 */
package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseMsg;

import java.util.ArrayList;
import java.util.Collection;

/***************************************
 * 创建群组
 * 
 ****************************************/
public class CreateGroup extends BaseMsg
{
    public static final int MSGCODE = 0x1300;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    /** 用户账号列表 */
    public Collection<String> groupMembers_ = new ArrayList<String>();

    /** 群组名称 */
    public String name = "";

    /** 群组英文名称 */
    public String enName = "";

    /** 初始容量 */
    public int initCapacity = 1000;

    /** 群组类型 */
    public short groupType = 1;

    /** 入群验证模式 */
    public short joinPolicy = 0;

    /** 该群是否纯固网群组 */
    public short solid = 0;

    /** APP标识 */
    public String appId = "1";

    /** 名称是否选择词库 */
    public short nameInitialized = 0;

    /** 群组描述 */
    public String groupDesc = "";

    /** 群组公告 */
    public String groupManifeasto = "";

    /** 群级别：不区分普通或VIP */
    public short groupLevel = 0;

    /** 群服务策略：是否启用自研语音服务器 */
    public String groupServicePolicy = "";

    public String __class__ = "CreateGroup";
}
