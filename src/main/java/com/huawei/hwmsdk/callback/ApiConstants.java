/*
 * Holds string keys for SDK operations as public static final String constants, each named
 * METHOD_KEY_ plus the operation name in capitals. No two constants share a value, and most values
 * are that suffix in lower camel case, but a few differ in casing. Code should therefore reference
 * the constant rather than retype the text. The constants are not sorted, so related keys such as
 * the waiting-room, join or login ones are spread across the class.
 */
package com.huawei.hwmsdk.callback;

/**
 * Holds only constants, with no state or methods; a new key is a new field whose value must not
 * match any existing one.
 */
public class ApiConstants {
    /**
     * The only password-change key; resetPassword further down is a separate operation with its
     * own value.
     */
    public static final String METHOD_KEY_CHANGEREGISTERPWD = "changeRegisterPwd";

    /**
     * Booking keys; bookCycleConf is declared much further down, between the join and call keys.
     */
    public static final String METHOD_KEY_BOOKCONF = "bookConf";

    public static final String METHOD_KEY_BOOKCTDCONF = "bookCtdConf";

    public static final String METHOD_KEY_MODIFYCONF = "modifyConf";

    public static final String METHOD_KEY_CANCELCONF = "cancelConf";

    /**
     * Attendee-management keys start here; related ones such as hangupAttendee, grantHostRole and
     * setCohostRight are declared further down.
     */
    public static final String METHOD_KEY_REMOVEATTENDEE = "removeAttendee";

    public static final String METHOD_KEY_BROADCASTATTENDEE = "broadcastAttendee";

    public static final String METHOD_KEY_REQUESTHOSTROLE = "requestHostRole";

    public static final String METHOD_KEY_RELEASEHOSTROLE = "releaseHostRole";

    public static final String METHOD_KEY_ALLOWATTENDEERENAME = "allowAttendeeRename";

    public static final String METHOD_KEY_INVITESHARE = "inviteShare";

    public static final String METHOD_KEY_MUTEALLATTENDEE = "muteAllAttendee";

    public static final String METHOD_KEY_MUTEATTENDEE = "muteAttendee";

    /**
     * The value spells UnMute with a capital M, which the all-capitals constant name does not
     * show.
     */
    public static final String METHOD_KEY_ALLOWATTENDEEUNMUTE = "allowAttendeeUnMute";

    /**
     * The value spells Handsup with a lowercase u, not the camel case used by most other keys.
     */
    public static final String METHOD_KEY_ATTENDEEHANDSUP = "attendeeHandsup";

    public static final String METHOD_KEY_LOCKCONF = "lockConf";

    public static final String METHOD_KEY_PAUSECONF = "pauseConf";

    /**
     * Cycle keys come in pairs, a plain form and a Sub form, each with its own value for modify
     * and for cancel.
     */
    public static final String METHOD_KEY_MODIFYCYCLECONF = "modifyCycleConf";

    public static final String METHOD_KEY_MODIFYSUBCYCLECONF = "modifySubCycleConf";

    public static final String METHOD_KEY_CANCELCYCLECONF = "cancelCycleConf";

    public static final String METHOD_KEY_CANCELSUBCYCLECONF = "cancelSubCycleConf";

    public static final String METHOD_KEY_QUERYINVITATIONCODE = "queryInvitationCode";

    public static final String METHOD_KEY_ALLOWATTENDEEOPENCAMERA = "allowAttendeeOpenCamera";

    public static final String METHOD_KEY_QUERYBASICCONFINFO = "queryBasicConfInfo";

    public static final String METHOD_KEY_CALLTRANSFERTOCONF = "callTransferToConf";

    public static final String METHOD_KEY_LOCKSHARE = "lockShare";

    /**
     * The All variants differ from the single-attendee ones only by an inserted All;
     * openWaitingRoom, of the same group by name, is declared much further down.
     */
    public static final String METHOD_KEY_ALLOWWAITINGATTENDEEENTER = "allowWaitingAttendeeEnter";

    public static final String METHOD_KEY_ALLOWALLWAITINGATTENDEEENTER = "allowAllWaitingAttendeeEnter";

    public static final String METHOD_KEY_REMOVEWAITINGATTENDEE = "removeWaitingAttendee";

    public static final String METHOD_KEY_REMOVEALLWAITINGATTENDEE = "removeAllWaitingAttendee";


    public static final String METHOD_KEY_MOVETOWAITINGROOM = "moveToWaitingRoom";

    /**
     * VMR keys come as a query and modify pair.
     */
    public static final String METHOD_KEY_QUERYVMRINFO = "queryVmrInfo";

    public static final String METHOD_KEY_MODIFYVMRINFO = "modifyVmrInfo";

    public static final String METHOD_KEY_INTERPRETERCONFIRM = "interpreterConfirm";

    public static final String METHOD_KEY_SETLANGUAGECHANNEL = "setLanguageChannel";

    public static final String METHOD_KEY_QUERYHISTORYCONFRECORDFILE = "queryHistoryConfRecordFile";

    public static final String METHOD_KEY_QUERYCONFINFO = "queryConfInfo";

    /**
     * Local recording keys; operateCloudRecord and aiConfRecord, recording-related by name, are
     * declared further down.
     */
    public static final String METHOD_KEY_LOCALRECORDGRANTATTENDEE = "localRecordGrantAttendee";

    public static final String METHOD_KEY_SETLOCALRECORDMODE = "setLocalRecordMode";

    public static final String METHOD_KEY_REQUESTUPLOADINFO = "requestUploadInfo";

    public static final String METHOD_KEY_GETPROXY = "getProxy";

    public static final String METHOD_KEY_UPDATEALLOWJOINUSERTYPE = "updateAllowJoinUserType";

    public static final String METHOD_KEY_ALLOWAUDIENCEJOIN = "allowAudienceJoin";

    public static final String METHOD_KEY_ALLOWAUDIENCESPEAK = "allowAudienceSpeak";

    public static final String METHOD_KEY_ACCEPTCONF = "acceptConf";

    public static final String METHOD_KEY_ENDCONF = "endConf";

    public static final String METHOD_KEY_LEAVECONF = "leaveConf";

    /**
     * startQrCodePair is a prefix of startQrCodePairForce, so only a whole-string comparison tells
     * the two keys apart.
     */
    public static final String METHOD_KEY_STARTQRCODEPAIR = "startQrCodePair";

    public static final String METHOD_KEY_STARTQRCODEPAIRFORCE = "startQrCodePairForce";

    public static final String METHOD_KEY_ENDQRCODEPAIR = "endQrCodePair";

    public static final String METHOD_KEY_REJECTCONF = "rejectConf";

    public static final String METHOD_KEY_STARTSHARESCREEN = "startShareScreen";

    public static final String METHOD_KEY_ANSWERINVITESHARE = "answerInviteShare";

    public static final String METHOD_KEY_ADDATTENDEE = "addAttendee";

    public static final String METHOD_KEY_INVITEHARDTERMINAL = "inviteHardTerminal";

    public static final String METHOD_KEY_STARTCTDCALL = "startCtdCall";

    /**
     * Join keys are scattered: joinConf, joinConfByNonce, joinConfById, joinConfDirect and
     * joinPairConf follow later, and joinConf is a prefix of every join key except joinPairConf.
     */
    public static final String METHOD_KEY_JOINCONFBYVERIFYCODE = "joinConfByVerifyCode";

    public static final String METHOD_KEY_JOINCONFBYLINK = "joinConfByLink";

    public static final String METHOD_KEY_JOINCONFANONYMOUSLYBYID = "joinConfAnonymouslyById";

    public static final String METHOD_KEY_BOOKCYCLECONF = "bookCycleConf";

    public static final String METHOD_KEY_ACCEPTCALL = "acceptCall";

    public static final String METHOD_KEY_ACCEPTTRANSFERVIDEO = "acceptTransferVideo";

    public static final String METHOD_KEY_ENDCALL = "endCall";

    public static final String METHOD_KEY_STARTCALL = "startCall";

    public static final String METHOD_KEY_CANCELDOWNLOADUPGRADE = "cancelDownloadUpgrade";

    public static final String METHOD_KEY_DOWNLOADUPGRADEFILE = "downloadUpgradeFile";

    public static final String METHOD_KEY_QUERYVERSIONINFO = "queryVersionInfo";

    public static final String METHOD_KEY_SETCOHOSTRIGHT = "setCohostRight";

    public static final String METHOD_KEY_LOGOUT = "logout";

    /**
     * Login keys use mixed casing: loginBySSO keeps SSO in capitals and loginByWechat has a
     * lowercase c, while bindAccountByWeChat further down uses WeChat.
     */
    public static final String METHOD_KEY_LOGINBYVERIFYCODE = "loginByVerifyCode";

    public static final String METHOD_KEY_LOGINBYSSO = "loginBySSO";

    public static final String METHOD_KEY_LOGINPRIVATE = "loginPrivate";

    /**
     * loginByAppId is a prefix of loginByAppIdPrivate, so prefix checks would match both.
     */
    public static final String METHOD_KEY_LOGINBYAPPID = "loginByAppId";

    public static final String METHOD_KEY_LOGINBYAPPIDPRIVATE = "loginByAppIdPrivate";

    public static final String METHOD_KEY_LOGINBYACCOUNT = "loginByAccount";

    public static final String METHOD_KEY_LOGINBYREGISTER = "loginByRegister";

    public static final String METHOD_KEY_LOGINBYWECHAT = "loginByWechat";

    public static final String METHOD_KEY_LOGINBYMIDDLETOKEN = "loginByMiddleToken";

    public static final String METHOD_KEY_LOGINBYAUTHCODE = "loginByAuthCode";

    public static final String METHOD_KEY_NETWORKCHANGE = "networkChange";

    public static final String METHOD_KEY_INVITEOPENCAMERA = "inviteOpenCamera";

    public static final String METHOD_KEY_REFUSEOPENCAMERA = "refuseOpenCamera";

    public static final String METHOD_KEY_REFUSEOPENMIC = "refuseOpenMic";

    public static final String METHOD_KEY_CREATECONF = "createConf";

    public static final String METHOD_KEY_SWITCHCALLTYPE = "switchCallType";

    public static final String METHOD_KEY_AICONFRECORD = "aiConfRecord";

    public static final String METHOD_KEY_JOINCONF = "joinConf";

    public static final String METHOD_KEY_JOINCONFBYNONCE = "joinConfByNonce";

    public static final String METHOD_KEY_JOINCONFBYID = "joinConfById";

    /**
     * Slider keys: checkSlider, requestSlider and refreshSlider here, with checkNeedSliderAuth
     * declared further down.
     */
    public static final String METHOD_KEY_CHECKSLIDER = "checkSlider";

    public static final String METHOD_KEY_REQUESTSLIDER = "requestSlider";

    public static final String METHOD_KEY_REFRESHSLIDER = "refreshSlider";

    public static final String METHOD_KEY_JOINCONFDIRECT = "joinConfDirect";

    public static final String METHOD_KEY_QUERYNONCE = "queryNonce";

    /**
     * The value ends in Verifycode with a lowercase c, unlike joinConfByVerifyCode,
     * loginByVerifyCode, registerRequestVerifyCode and checkVerifyCode, which all use VerifyCode.
     */
    public static final String METHOD_KEY_REQUESTVERIFYCODE = "requestVerifycode";

    public static final String METHOD_KEY_CANCELCORP = "cancelCorp";

    public static final String METHOD_KEY_MUTECHAT = "muteChat";

    public static final String METHOD_KEY_OPENWAITINGROOM = "openWaitingRoom";

    public static final String METHOD_KEY_GRANTHOSTROLE = "grantHostRole";

    public static final String METHOD_KEY_RENAME = "rename";

    public static final String METHOD_KEY_GETSSOAUTHORIZEURL = "getSSOAuthorizeUrl";

    /**
     * Corp applicant keys come in single and All forms; acceptCorpApplicant is a prefix of
     * acceptCorpApplicantAll, and rejectCorpApplicant of rejectCorpApplicantAll.
     */
    public static final String METHOD_KEY_REJECTCORPAPPLICANT = "rejectCorpApplicant";

    public static final String METHOD_KEY_ACCEPTCORPAPPLICANT = "acceptCorpApplicant";

    public static final String METHOD_KEY_OPENSUBTITLE = "openSubtitle";

    public static final String METHOD_KEY_JOINPAIRCONF = "joinPairConf";

    public static final String METHOD_KEY_HANGUPATTENDEE = "hangupAttendee";

    public static final String METHOD_KEY_CHECKNEEDSLIDERAUTH = "checkNeedSliderAuth";

    public static final String METHOD_KEY_ACCEPTCORPAPPLICANTALL = "acceptCorpApplicantAll";

    public static final String METHOD_KEY_REJECTCORPAPPLICANTALL = "rejectCorpApplicantAll";

    public static final String METHOD_KEY_REGISTERCORP = "registerCorp";

    public static final String METHOD_KEY_RESETPASSWORD = "resetPassword";

    public static final String METHOD_KEY_QUERYCORPAPPLICANTLIST = "queryCorpApplicantList";

    public static final String METHOD_KEY_REGISTERREQUESTVERIFYCODE = "registerRequestVerifyCode";

    public static final String METHOD_KEY_OPERATECLOUDRECORD = "operateCloudRecord";

    public static final String METHOD_KEY_SETAUDIENCEVIDEOLAYOUT = "setAudienceVideoLayout";

    public static final String METHOD_KEY_SWITCHROLEBYHOST = "switchRoleByHost";

    public static final String METHOD_KEY_NETDETECT = "netDetect";

    public static final String METHOD_KEY_SENDREQVERIFYCODE = "sendReqVerifyCode";

    /**
     * userRegister, the next key, is a prefix of this value.
     */
    public static final String METHOD_KEY_USERREGISTERPREVERIFY = "userRegisterPreVerify";

    public static final String METHOD_KEY_USERREGISTER = "userRegister";

    public static final String METHOD_KEY_REMOVEDEVICEBINDING = "removeDeviceBinding";

    /**
     * The value uses WeChat with a capital C, which differs from loginByWechat above.
     */
    public static final String METHOD_KEY_BINDACCOUNTBYWECHAT = "bindAccountByWeChat";

    public static final String METHOD_KEY_CHECKVERIFYCODE = "checkVerifyCode";

    /**
     * Sits apart from the other login keys declared earlier in the class.
     */
    public static final String METHOD_KEY_LOGINBYUSGTOKEN = "loginByUsgToken";
}
