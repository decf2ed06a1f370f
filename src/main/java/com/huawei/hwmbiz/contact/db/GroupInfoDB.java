package com.huawei.hwmbiz.contact.db;

import com.huawei.hwmbiz.contact.cache.model.GroupInfoDaoModel;
import com.huawei.hwmbiz.contact.cache.model.GroupMemberDaoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * Storage contract for groups and their members, kept apart so that group rows and member rows can
 * be changed on their own.
 */
public interface GroupInfoDB extends UnClearableApi {

    // Query group info
    Observable<List<GroupInfoDaoModel>> queryGroupInfo(String groupId);

    // Query all group info
    Observable<List<GroupInfoDaoModel>> queryAllGroupInfo();

    // Query group member info
    Observable<List<GroupMemberDaoModel>> queryGroupMember(String groupId);

    // Add group info
    Observable<Boolean> addGroupInfo(GroupInfoDaoModel groupInfo);

    // Add group member info
    Observable<Boolean> addGroupMemberList(List<GroupMemberDaoModel> groupMemberList);

    // Delete group info
    Observable<Boolean> deleteGroupInfo(String groupId);

    // Delete all group member
    Observable<Boolean> deleteAllGroupMember(String groupId);

    // Delete group member
    Observable<Boolean> deleteGroupMember(String groupId, String userId);
}
