/*
 * Holds one member record as a plain bean: private fields, each with a get/set pair that only
 * reads or writes that field, with no validation or conversion. In these files the grid row reads
 * the name, position and photo, and the fragment reads the ID to open the detail screen; every
 * other field is only stored.
 */
package com.zalrelio.rd.taoyuan.ui.members;

public class MemberInfo {

    /**
     * Passed to MemberDetailActivity.start when this member's grid item is tapped, so it must
     * identify the member on the detail screen.
     */
    private int member_ID;
    private int member_StationManageID;
    /**
     * No code in these files sorts by this value; the grid shows members in the order the list
     * arrives.
     */
    private int member_Order;
    private String member_Name;
    /**
     * An int flag rather than a boolean; nothing here reads it, so no rule on its values is
     * enforced.
     */
    private int member_IsOpen;
    private String member_Mobile;
    private String member_Gender;
    /**
     * The adapter hands this string straight to ImageLoader.loaderRounded without checking for
     * null or empty.
     */
    private String member_Photo;
    private String member_Position;
    /**
     * Stored alongside member_NationName; the setters do not keep the code and the name in step,
     * so updating one leaves the other as it was.
     */
    private int member_Nation;
    /**
     * Kept as a raw string; no date parsing happens in this class.
     */
    private String member_Birthday;
    private int member_BirthPlace;
    /**
     * Object-typed fields (Party, PartyDate, WorkDate, Edu, EduDegree, sys_CreateUserID) carry no
     * static type, so readers must check the runtime type before casting; they are null until set.
     */
    private Object member_Party;
    private Object member_PartyDate;
    private String member_Address;
    private Object member_WorkDate;
    private String member_Designation;
    private Object member_Edu;
    private Object member_EduDegree;
    private String member_School;
    private String member_Specialty;
    private String member_SocialAppointments;
    private String member_Industry;
    private String member_CompanyName;
    private String member_Companyprofile;
    private String member_contactInfo;
    private String member_Introduction;
    private String member_PartyInfo;
    private String member_PositionInfo;
    private String member_RankInfo;
    private String member_Remake;
    /**
     * Like every int field here, this is 0 when never set, so a real 0 cannot be told apart from a
     * missing value.
     */
    private int member_SiteID;
    private Object sys_CreateUserID;
    private String sys_CreateDate;
    private int sys_UpdateUserID;
    private String sys_UpdateDate;
    /**
     * Not filtered on in these files; every record in the received list is shown regardless of
     * this value.
     */
    private int sys_IsDelete;
    /**
     * The four *Name fields sit beside the similarly named member_BirthPlace, member_Nation,
     * member_EduDegree and member_Edu; they are independent fields with no link kept between them.
     */
    private String member_BirthPlaceName;
    private String member_NationName;
    private String member_EduDegreeName;
    private String member_EduName;

    /**
     * Accessor names keep the underscored field names exactly, so renaming a field means renaming
     * its getter and setter to match.
     */
    public int getMember_ID() {
        return member_ID;
    }

    public void setMember_ID(int member_ID) {
        this.member_ID = member_ID;
    }

    public int getMember_StationManageID() {
        return member_StationManageID;
    }

    public void setMember_StationManageID(int member_StationManageID) {
        this.member_StationManageID = member_StationManageID;
    }

    public int getMember_Order() {
        return member_Order;
    }

    public void setMember_Order(int member_Order) {
        this.member_Order = member_Order;
    }

    /**
     * The adapter passes this to TextView.setText, which shows empty text for null.
     */
    public String getMember_Name() {
        return member_Name;
    }

    public void setMember_Name(String member_Name) {
        this.member_Name = member_Name;
    }

    public int getMember_IsOpen() {
        return member_IsOpen;
    }

    public void setMember_IsOpen(int member_IsOpen) {
        this.member_IsOpen = member_IsOpen;
    }

    public String getMember_Mobile() {
        return member_Mobile;
    }

    public void setMember_Mobile(String member_Mobile) {
        this.member_Mobile = member_Mobile;
    }

    public String getMember_Gender() {
        return member_Gender;
    }

    public void setMember_Gender(String member_Gender) {
        this.member_Gender = member_Gender;
    }

    public String getMember_Photo() {
        return member_Photo;
    }

    public void setMember_Photo(String member_Photo) {
        this.member_Photo = member_Photo;
    }

    /**
     * Read by the adapter for the second text line of each grid cell.
     */
    public String getMember_Position() {
        return member_Position;
    }

    public void setMember_Position(String member_Position) {
        this.member_Position = member_Position;
    }


    public int getMember_Nation() {
        return member_Nation;
    }

    public void setMember_Nation(int member_Nation) {
        this.member_Nation = member_Nation;
    }

    public String getMember_Birthday() {
        return member_Birthday;
    }

    public void setMember_Birthday(String member_Birthday) {
        this.member_Birthday = member_Birthday;
    }

    public int getMember_BirthPlace() {
        return member_BirthPlace;
    }

    public void setMember_BirthPlace(int member_BirthPlace) {
        this.member_BirthPlace = member_BirthPlace;
    }

    /**
     * Returned as a plain Object; callers get whatever value was stored, with no conversion.
     */
    public Object getMember_Party() {
        return member_Party;
    }

    public void setMember_Party(Object member_Party) {
        this.member_Party = member_Party;
    }

    public Object getMember_PartyDate() {
        return member_PartyDate;
    }

    public void setMember_PartyDate(Object member_PartyDate) {
        this.member_PartyDate = member_PartyDate;
    }

    public String getMember_Address() {
        return member_Address;
    }

    public void setMember_Address(String member_Address) {
        this.member_Address = member_Address;
    }

    public Object getMember_WorkDate() {
        return member_WorkDate;
    }

    public void setMember_WorkDate(Object member_WorkDate) {
        this.member_WorkDate = member_WorkDate;
    }

    public String getMember_Designation() {
        return member_Designation;
    }

    public void setMember_Designation(String member_Designation) {
        this.member_Designation = member_Designation;
    }

    public Object getMember_Edu() {
        return member_Edu;
    }

    public void setMember_Edu(Object member_Edu) {
        this.member_Edu = member_Edu;
    }

    public Object getMember_EduDegree() {
        return member_EduDegree;
    }

    public void setMember_EduDegree(Object member_EduDegree) {
        this.member_EduDegree = member_EduDegree;
    }

    public String getMember_School() {
        return member_School;
    }

    public void setMember_School(String member_School) {
        this.member_School = member_School;
    }

    public String getMember_Specialty() {
        return member_Specialty;
    }

    public void setMember_Specialty(String member_Specialty) {
        this.member_Specialty = member_Specialty;
    }

    public String getMember_SocialAppointments() {
        return member_SocialAppointments;
    }

    public void setMember_SocialAppointments(String member_SocialAppointments) {
        this.member_SocialAppointments = member_SocialAppointments;
    }

    public String getMember_Industry() {
        return member_Industry;
    }

    public void setMember_Industry(String member_Industry) {
        this.member_Industry = member_Industry;
    }

    public String getMember_CompanyName() {
        return member_CompanyName;
    }

    public void setMember_CompanyName(String member_CompanyName) {
        this.member_CompanyName = member_CompanyName;
    }

    public String getMember_Companyprofile() {
        return member_Companyprofile;
    }

    public void setMember_Companyprofile(String member_Companyprofile) {
        this.member_Companyprofile = member_Companyprofile;
    }

    public String getMember_contactInfo() {
        return member_contactInfo;
    }

    public void setMember_contactInfo(String member_contactInfo) {
        this.member_contactInfo = member_contactInfo;
    }

    public String getMember_Introduction() {
        return member_Introduction;
    }

    public void setMember_Introduction(String member_Introduction) {
        this.member_Introduction = member_Introduction;
    }

    public String getMember_PartyInfo() {
        return member_PartyInfo;
    }

    public void setMember_PartyInfo(String member_PartyInfo) {
        this.member_PartyInfo = member_PartyInfo;
    }

    public String getMember_PositionInfo() {
        return member_PositionInfo;
    }

    public void setMember_PositionInfo(String member_PositionInfo) {
        this.member_PositionInfo = member_PositionInfo;
    }

    public String getMember_RankInfo() {
        return member_RankInfo;
    }

    public void setMember_RankInfo(String member_RankInfo) {
        this.member_RankInfo = member_RankInfo;
    }

    public String getMember_Remake() {
        return member_Remake;
    }

    public void setMember_Remake(String member_Remake) {
        this.member_Remake = member_Remake;
    }

    public int getMember_SiteID() {
        return member_SiteID;
    }

    public void setMember_SiteID(int member_SiteID) {
        this.member_SiteID = member_SiteID;
    }

    /**
     * Typed Object while sys_UpdateUserID is an int, so the creator and updater ids cannot be
     * compared without a cast.
     */
    public Object getSys_CreateUserID() {
        return sys_CreateUserID;
    }

    public void setSys_CreateUserID(Object sys_CreateUserID) {
        this.sys_CreateUserID = sys_CreateUserID;
    }

    public String getSys_CreateDate() {
        return sys_CreateDate;
    }

    public void setSys_CreateDate(String sys_CreateDate) {
        this.sys_CreateDate = sys_CreateDate;
    }

    public int getSys_UpdateUserID() {
        return sys_UpdateUserID;
    }

    public void setSys_UpdateUserID(int sys_UpdateUserID) {
        this.sys_UpdateUserID = sys_UpdateUserID;
    }

    public String getSys_UpdateDate() {
        return sys_UpdateDate;
    }

    public void setSys_UpdateDate(String sys_UpdateDate) {
        this.sys_UpdateDate = sys_UpdateDate;
    }

    public int getSys_IsDelete() {
        return sys_IsDelete;
    }

    public void setSys_IsDelete(int sys_IsDelete) {
        this.sys_IsDelete = sys_IsDelete;
    }

    public String getMember_BirthPlaceName() {
        return member_BirthPlaceName;
    }

    public void setMember_BirthPlaceName(String member_BirthPlaceName) {
        this.member_BirthPlaceName = member_BirthPlaceName;
    }

    public String getMember_NationName() {
        return member_NationName;
    }

    public void setMember_NationName(String member_NationName) {
        this.member_NationName = member_NationName;
    }

    public String getMember_EduDegreeName() {
        return member_EduDegreeName;
    }

    public void setMember_EduDegreeName(String member_EduDegreeName) {
        this.member_EduDegreeName = member_EduDegreeName;
    }

    public String getMember_EduName() {
        return member_EduName;
    }

    public void setMember_EduName(String member_EduName) {
        this.member_EduName = member_EduName;
    }
}
