/*
 * Serializable group space record with an ID, a name and a creation time, defaulting to empty
 * strings and zero; GroupInfo starts with one such object.
 */
package com.huawei.imsdk.msg.data;

import java.io.Serializable;

/**
 * 群中空间信息，服务端发包给Client时用
 * 
 */
public class GroupSpaceInfo implements Serializable
{

    public GroupSpaceInfo()
    {
    }

    /**
     * 群空间ID
     */
    public String groupSpaceId = "";

    /**
     * 群空间名称
     */
    public String groupSpaceName = "";

    /**
     * 创建时间
     */
    public long createTime = 0;

}
