package com.huawei.imsdk.msg.data;

import java.io.Serializable;

/**
 * 组信息，服务端发包给Client时用
 * 
 */
public class GroupInfo implements Serializable
{

    /**
     * Every field starts with a value, so sending an unset group never sends a null.
     */
    public GroupInfo()
    {
    }

    /**
     * 群组ID
     */
    public long groupId = 0L;

    /**
     * 群主账号
     */
    public String ownerAccount = "";

    /**
     * 初始容量 
     * 在创建时使用
     */
    public int initCapacity = 0;

    /**
     * 群中文名称
     */
    public String name = "";

    /**
     * 群英文名称
     */
    public String enName = "";

    /**
     * 讨论组类型:预留
     */
    public short groupType = 0;

    /**
     * 群状态  
     * Normal = 0; // 正常状态 
     * PreDelete = 1; // 准备删除          
     */
    public short groupState = 0;

    /**
     * 加入策略  
     * Free = 0; // 该群不需要认证即可加入 
     * Auth = 1; // 该群中加入时需要群主验证 
     * Disallow = 2;// 该群禁止加入    
     */
    public short joinPolicy = 0;

    /**
     * 群图标
     */
    public String groupIcon = "";

    /**
     * 是否是固态内容推送 
     * OPEN = 0; // 打开固态内容推送        
     * CLOSED = 1; // 关闭固态内容推送       
     */
    public short solid = 0;

    /**
     * 工作空间ID  
     * 一个工作空间中只有一个：1(EnterpriseThree)、2(EnterpriseX)、3(agmp).
     * 注：当客户端为USER版本时，这里填值为1--企业服务号（默认工作空间）
     */
    public String appId = "1";

    /**
     * 工作空间（应用）名称
     */
    public String appName = "";
    
    /**
     * 是否是名字已初始化的群 
     * True-是；false-否
     */
    public short nameInitialized = 0;

    /**
     * 群描述
     */
    public String groupDesc = "";

    /**
     * 群宣言
     */
    public String groupManifesto = "";

    /**
     * 会话成员的等级
     */
    public short groupLevel = 0;

    /**
     * 会话扩展属性
     */
    public String groupServicePolicy = "";
    
    /**
     * 群空间信息  
     */
    public GroupSpaceInfo groupSpaceInfo = new GroupSpaceInfo();

    /**
     * 群创建者
     */
    public String groupCreator = "";

    /**
     * 群创建时间戳
     */
    public long createTime = 0L;

    /**
     * 群信息修改时间戳
     */
    public long modifyTime = 0L;

    /**
     * 群活跃度
     */
    public long lastActiveTime = 0L;

    /**
     * 是否是跨企业群:0表示不是跨企业群，1表示是跨企业群
     */
    public byte crossCorpGroup = 0;

    /**
     * 群属于哪个租户
     */
    public String tenantId = "";

}
