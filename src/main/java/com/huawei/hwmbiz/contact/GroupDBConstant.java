/*
 * Enumerates the keys used to query and sort the group database, each pairing a lower-case
 * describe string with an integer code. Codes run from 0 to 23 in declaration order and so match
 * each constant's ordinal; they keep matching only while new constants are appended at the end
 * with the next number. Each describe string is its constant's name in lower case, so the two can
 * be derived from each other.
 */
package com.huawei.hwmbiz.contact;

/**
 * 群组数据库枚举类
 */
public class GroupDBConstant {

    /**
     * 群组数据库枚举类
     */
    public enum GroupQueryType {

        /**
         * 根据Id设置排序方式
         */
        GROUPINFO_ID("groupinfo_id", 0),

        /**
         * 根据群组ID设置排序方式
         */
        GROUPINFO_GROUPID("groupinfo_groupid", 1),

        /**
         * 根据群组成员中群组ID设置排序方式
         */
        GROUPINFO_GROUP_GROUPID("groupinfo_group_groupid", 2),

        /**
         * 根据容量设置排序方式
         */
        GROUPINFO_CAPACITY("groupinfo_capacity", 3),

        /**
         * 根据名称设置排序方式
         */
        GROUPINFO_NAME("groupinfo_name", 4),

        /**
         * 根据英文名称设置排序方式
         */
        GROUPINFO_ENNAME("groupinfo_enname", 5),

        /**
         * 根据群主信息设置排序方式
         */
        GROUPINFO_OWNER("groupinfo_owner", 6),

        /**
         * 根据群描述设置排序方式
         */
        GROUPINFO_DESC("groupinfo_desc", 7),

        /**
         * 根据群类型设置排序方式
         */
        GROUPINFO_GROUPTYPE("groupinfo_grouptype", 8),

        /**
         * 根据加入标志设置排序方式
         */
        GROUPINFO_JOINFLAG("groupinfo_joinflag", 9),

        /**
         * 根据简介描述设置排序方式
         */
        GROUPINFO_MANIFESTO("groupinfo_manifesto", 10),

        /**
         * 根据信息策略设置排序方式
         */
        GROUPINFO_MSGPOLICYTYPE("groupinfo_msgpolicytype", 11),

        /**
         * 根据状态设置排序方式
         */
        GROUPINFO_STATE("groupinfo_state", 12),

        /**
         * 根据置顶设置排序方式
         */
        GROUPINFO_SETTOP("groupinfo_settop", 13),

        /**
         * 根据排序方式属性设置排序方式
         */
        GROUPINFO_ORDERBY("groupinfo_orderby", 14),

        /**
         * 根据时间戳设置排序方式
         */
        GROUPINFO_TIMESTAMP("groupinfo_timestamp", 15),

        /**
         * 查询所有群组
         */
        GROUPINFO_ALL("groupinfo_all", 16),

        /**
         * 内置 固定群组属性
         */
        GROUPINFO_SEARCHGLOBAL("groupinfo_searchglobal", 17),

        /**
         * 内置 群组是否固定标志
         */
        GROUPINFO_ISFIXED("groupinfo_isfixed", 18),

        /**
         * 根据 额外参数
         */
        GROUPINFO_EXPARAMS("groupinfo_exparams", 19),

        /**
         * 根据单群群组文件空间大小
         */
        GROUPINFO_SINGLEFILESPACE("groupinfo_singlefilespace", 20),

        /**
         * 根据群组空间GroupSpaceId
         */
        GROUPINFO_GROUPSPACEID("groupinfo_groupspaceid", 21),

        /**
         * 根据群组空间名称
         */
        GROUPINFO_GROUPSPACENAME("groupinfo_groupspacename", 22),

        /**
         * 内置 群组搜索显示方式,根据corpId为空，grouptype 为3 讨论组+ 外部联系人一起
         */
        GROUPINFO_SEARCHGLOBAL_CONTACT_UNION("groupinfo_searchglobal_contact_union", 23);

        /**
         * Lower-case form of the constant name; for example, GROUPINFO_NAME carries
         * "groupinfo_name".
         */
        private final String describe;
        /**
         * Numeric key for the query type; nothing here checks that codes are unique, so a new
         * constant must use a value no other constant already has.
         */
        private final int code;

        /**
         * Both values are fixed per constant at class load and never change afterwards.
         */
        GroupQueryType(String describe, int code) {
            this.describe = describe;
            this.code = code;
        }

        public String getDescribe() {
            return describe;
        }

        /**
         * Returns the fixed code; for example, GROUPINFO_ALL gives 16 and
         * GROUPINFO_SEARCHGLOBAL_CONTACT_UNION gives 23.
         */
        public int getCode() {
            return code;
        }
    }
}
