/*
 * Holds shared string constants: names such as IS_FIRST, USER_INFO or SEARCHRECORD, and the codes
 * "1", "2" and "3" that tag the three topic kinds. As compile-time constants they are copied into
 * each class that uses them, so a changed value only takes effect where those classes are
 * recompiled.
 */
package com.fenmedor.drive.url;

/**
 * Description：此类描述的是常量的使用
 */
public class Constant {
    public static final String IS_FIRST = "is_first";//判断是否是第一次登入
    public static final String USER_INFO = "user_info";
    public static final String TAB_LIST="tab_list";
    public static final String TAB_NO="tab_no";
    public static final String TAB_LIST_SP = "tab_list_sp";
    public static final String SEARCHRECORD = "search_record";
    public static final String TYPE = "type";
    public static final String CITY_NAME = "city_name";//定位的城市
    public static final String ACCOUNT_CONFLICT = "conflict";//环信用户多设备登入
    public static final String ACCOUNT_REMOVED = "account_removed";//环信用户被删除
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";//环信用户账户被禁
    public static final String CONSERVE_DRAFT = "conserve_deaft";//草稿

    public static final String LIVETOPIC = "1";//用于标记话题的常量、
    public static final String FINDTOPIC = "2" ;
    public static final String INTERESTTOPIC = "3" ;
    public static final String TOPICETYPE = "topic_type" ;
    public static final String TOPIC = "TOPIC" ;
}
