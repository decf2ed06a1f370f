/*
 * Wraps one conference session, identified by an int handle, behind Java calls. Most calls turn
 * their arguments into a small XML string and pass it to the shared Conference object's
 * confHandleMsg. An operation code goes with it, plus an optional byte payload, and the native
 * result comes back as an int. confNew creates the session, stores the handle and registers this
 * object for events; confRelease unregisters and frees it. The calls in between reuse the stored
 * handle, so they need confNew or setconfHandle first. Events return through confMsgNotify, which
 * builds a ConfMsg and, for known ids, a parsed ConfExtendMsg, and hands both to the IConferenceUI
 * given to setConfUI.
 */
package com.huawei.media.data;

import android.content.Context;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * confNew registers this object with the shared Conference as the event receiver for its handle.
 * The outgoing operations all read the single confHandle field, so one instance drives at most one
 * session at a time, and replacing the handle redirects every later call.
 */
public class ConfInstance implements IConfCallback {

    /**
     * conf Handler
     */
    private Conference confHandler = null;

    /**
     * conf handle
     */
    private int confHandle = 0;

    /**
     * conf UI callback
     */
    private IConferenceUI confUI = null;

    /**
     * Log handler
     */
    private TupLogUtil logUtil = null;

    /** current ds document and page, only recorded here */
    private long dsCurDocid = 0;

    /**
     * Written together with dsCurDocid by dsSetCurrentPage, and only when that native call returns
     * 0, so a failed switch keeps the previous pair.
     */
    private long dsCurPageid = 0;

    /**
     * Whiteboard document made current by the last wbSetCurrentPage call (either overload) that
     * returned 0. getCurDocID returns it, and it stays 0 until such a call succeeds.
     */
    private long wbCurDocid = 0;

    /**
     * Page counterpart of wbCurDocid. It is widened from the int page id that both
     * wbSetCurrentPage overloads accept, and getCurPageID returns it.
     */
    private long wbCurPageid = 0;

    /** annotation resource number */
    private static final int RESOURCE_NUM = 7;

    /**
     * capture data buffer, allocated by asAllocCaptureData
     */
    public ByteBuffer byteBuffer = null;

    /**
     * Takes the shared Conference object and log helper from their getInstance calls. No session
     * exists yet, so confHandle stays 0 until confNew or setconfHandle supplies one, and any
     * operation called before then passes handle 0.
     */
    public ConfInstance() {
        confHandler = Conference.getInstance();
        logUtil = TupLogUtil.getInstance();
    }

    /**
     * getConfHandle
     *
     * @return int Conference Handle
     */
    public int getConfHandle() {
        // logUtil is tested for null before each use in this class, so a missing logger only skips
        // the trace and never stops the call.
        if (null != logUtil) {
            logUtil.LOG_DEBUG("ConfInstance", "getConfHandle, confhandle = " + confHandle);
        }
        // Returns the stored field only; no native query is made, and 0 means no session has been
        // created or one has been released.
        return confHandle;
    }

    /**
     * setconfHandle
     *
     * @param conf_handle Conference Handle
     */
    public void setconfHandle(int conf_handle) {
        // Unlike confNew, this makes no addCallback call, so this method does not register the
        // instance for events on the adopted handle.
        if (null != logUtil) {
            logUtil.LOG_INFO("ConfInstance", "setconfhandle, confhandle = " + conf_handle);
        }
        this.confHandle = conf_handle;
    }

    /**
     * set conf serverip list
     *
     * @param lstSvr :serverip list
     */
    public int setServerIpList(String lstSvr) {
        // lstSvr goes verbatim between the LstSvr tags, so it must already be in the form the
        // receiver parses; XML special characters in it are not escaped.
        StringBuilder serverIpList = new StringBuilder(120);
        serverIpList.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        serverIpList.append("<MSG type=\"SetServerIpList\">");
        serverIpList.append("<version>0</version>");
        serverIpList.append("<LstSvr>");
        serverIpList.append(lstSvr);
        serverIpList.append("</LstSvr>");
        serverIpList.append("</MSG>");

        // Returns the native result code unchanged; when confHandle is still 0 that value is what
        // the call receives as the handle.
        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_SERVERIP_LIST,
                serverIpList.toString(), null);
    }

    /**
     * set conf IPmap info
     *
     * @param serverip : array of get ip and public network ip
     * @param count : get array of IPpara count, at most 10 are used
     */
    public int setipmap(serverip[] serverip, int count) {

        // Caps the entry count at 10, while smaller counts are kept, so a count of 3 sends three
        // pairs and a count of 15 sends the first ten. A zero or negative count skips the loop and
        // writes that number as the count.
        if (count >= 10) {
            count = 10;
        }

        StringBuilder ipmapList = new StringBuilder(120);
        ipmapList.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        ipmapList.append("<MSG type=\"Setipmap\">");
        ipmapList.append("<version>0</version>");

        String inerlist = "";
        String outerlist = "";
        // Builds two semicolon-terminated lists in step, inner and outer addresses at the same
        // positions. For two entries with inner a and b, the inner list is a;b; with a trailing
        // separator. The array must hold at least count non-null elements, or the indexing or
        // getter call throws.
        for (int i = 0; i < count; i++) {
            inerlist += serverip[i].getInterIp();
            inerlist += ";";
            outerlist += serverip[i].getOuterIp();
            outerlist += ";";
        }

        ipmapList.append("<interip>");
        ipmapList.append(inerlist);
        ipmapList.append("</interip>");
        ipmapList.append("<outerip>");
        ipmapList.append(outerlist);
        ipmapList.append("</outerip>");

        // The count element carries the capped value, which equals the number of entries written
        // into each list.
        ipmapList.append("<count>");
        ipmapList.append(count);
        ipmapList.append("</count>");
        ipmapList.append("</MSG>");
        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_SETIPMAP,
                ipmapList.toString(), null);
    }

    /**
     * set android context info
     *
     * @param context : context
     */
    public void setAndroidObjectsForHme(Context context) {
        // Hands the Android context straight to the shared Conference object; this instance keeps
        // no reference to it.
        confHandler.setAndroidObjects(context);
    }

    /**
     * callback
     *
     * @param nMsgId : message id
     * @param nParam : list par
     * @param nExtParam : extlist par
     * @param sParam : string par
     * @param buffer : dataBuffer
     */
    @Override
    public void confMsgNotify(int nMsgId, int nParam, long nExtParam, String sParam, byte[] buffer) {
        // A ConfMsg is built from the three numeric arguments for every event. The typed extension
        // comes from createExtendMsg and is null for ids it does not list.
        ConfMsg confMsg = new ConfMsg(nMsgId, nParam, nExtParam);
        ConfExtendMsg confExtMsg = createExtendMsg(nMsgId, nParam, nExtParam, sParam, buffer);

        // Events that arrive before setConfUI, or after confRelease has cleared confUI, are still
        // built and then dropped here.
        if (null != confUI) {
            confUI.confMsgNotify(confMsg, confExtMsg);
        }
    }

    /**
     * Chooses the ConfExtendMsg subclass for a message id, applies any setters that use the
     * numeric arguments, then lets the message parse the XML string and buffer. Several ids share
     * one class; for example, enter, leave and modify user indications all produce
     * ConfExtendUserInfoMsg.
     */
    private ConfExtendMsg createExtendMsg(int nMsgId, int nParam, long nExtParam, String sParam,
            byte[] buffer) {
        ConfExtendMsg msg = null;

        switch (nMsgId) {
            // Message-update and audio-share-update ids share the generic parameter class and get
            // no setter calls before parsing.
            case ConfMsg.CONF_MSG_ON_MESSAGE_UPADATE:
            case ConfMsg.CONF_MSG_ON_AUDIO_SHARE_UPADATE: {
                msg = new ConfExtendParamMsg();
                break;
            }

            case ConfMsg.CONF_MSG_ON_FLOW_CONTROL: {
                msg = new ConfExtendFlowControlMsg();
                break;
            }

            case ConfMsg.CONF_MSG_ON_COMPONENT_LOAD: {
                msg = new ConfExtendComLoadMsg();
                break;
            }

            case ConfMsg.CONF_MSG_ON_MAX_VOICE: {
                msg = new ConfExtendMaxVoiceMsg();
                break;
            }

            case ConfMsg.COMPT_TOKEN_MSG: {
                msg = new ConfExtendTokenMsg();
                break;
            }

            // Track log messages take the raw buffer through setMsgInfo before the shared parseXml
            // call at the end of this method.
            case ConfMsg.COMPT_TRACK_LOG_MSG: {
                msg = new ConfExtendTrackLogMsg();
                ((ConfExtendTrackLogMsg) msg).setMsgInfo(buffer);
                break;
            }

            // nParam becomes the join flag and nExtParam the user role; the cast to int keeps only
            // the low 32 bits of the long. The buffer is also handed to setUserInfo before
            // parseXml receives it again.
            case ConfMsg.CONF_MSG_USER_ON_ENTER_IND:
            case ConfMsg.CONF_MSG_USER_ON_LEAVE_IND:
            case ConfMsg.CONF_MSG_USER_ON_MODIFY_IND: {
                msg = new ConfExtendUserInfoMsg();
                ((ConfExtendUserInfoMsg) msg).setJoinFlag(nParam);
                ((ConfExtendUserInfoMsg) msg).setUserRole((int) nExtParam);
                ((ConfExtendUserInfoMsg) msg).setUserInfo(buffer);
                break;
            }

            case ConfMsg.CONF_MSG_USER_ON_MESSAGE_IND: {
                msg = new ConfExtendUserDataMsg();
                break;
            }

            // Sharing-state and channel events both produce ConfExtendAsChannelMsg, so the
            // receiver tells them apart by the id in ConfMsg.
            case ConfMsg.COMPT_MSG_AS_ON_SHARING_STATE:
            case ConfMsg.COMPT_MSG_AS_ON_CHANNEL: {
                msg = new ConfExtendAsChannelMsg();
                break;
            }

            case ConfMsg.COMPT_MSG_AS_ON_SHARING_SESSION: {
                msg = new ConfExtendAsSessionMsg();
                break;
            }

            case ConfMsg.COMPT_MSG_AS_ON_XML_GET_PARAM: {
                msg = new ConfExtendAsParamMsg();
                break;
            }

            case ConfMsg.COMPT_MSG_AS_ON_PRIVILEGE: {
                msg = new ConfExtendAsPrivilegeMsg();
                break;
            }

            // Whiteboard document creation and deletion reuse the document info class, with nParam
            // as document id and nExtParam as user id, both set before parseXml runs.
            case ConfMsg.COMPT_MSG_WB_ON_DOC_NEW:
            case ConfMsg.COMPT_MSG_WB_ON_DOC_DEL: {
                msg = new ConfExtendDsDocInfoMsg();
                ((ConfExtendDsDocInfoMsg) msg).setDocId(nParam);
                ((ConfExtendDsDocInfoMsg) msg).setUserId(nExtParam);
                break;
            }

            case ConfMsg.COMPT_MSG_AS_ON_SCREEN_SIZE: {
                msg = new ConfExtendAsScreenSizeMsg();
                break;
            }

            case ConfMsg.COMPT_MSG_AS_ON_USERDEFINE_CONTROL: {
                msg = new ConfExtendAsMouseMsg();
                break;
            }

            // Unlisted ids leave msg null, which skips parsing and reaches the UI as a null
            // extension alongside a valid ConfMsg.
            default:
                break;
        }

        // Parsing runs last, after any setters above, for every non-null message.
        if (null != msg) {
            msg.parseXml(sParam, buffer);
        }
        return msg;
    }

    /**
     * Replaces the UI receiver; passing null stops forwarding in confMsgNotify, and confRelease
     * also clears it.
     */
    public void setConfUI(IConferenceUI confUI) {
        this.confUI = confUI;
    }

    /**
     * get wb curDocid
     *
     * @return long curDocid
     */
    public long getCurDocID(int cur) {
        // Returns the cached id from the last wbSetCurrentPage call that returned 0, not a fresh
        // native query; before any such call it is 0.
        return wbCurDocid;
    }

    /**
     * get wb curPageid
     *
     * @return long curPageid
     */
    public long getCurPageID(int cur) {
        // Returns the cached page from the same successful wbSetCurrentPage call as getCurDocID,
        // so the two values always come from one call.
        return wbCurPageid;
    }

    /**
     * Creat Conference
     *
     * @param confinfo :Confinfo
     */
    public boolean confNew(ConfInfo confinfo) {

        // A null info returns false before any native call, leaving confHandle and the callback
        // registration untouched.
        if (confinfo == null) {
            return false;
        }
        StringBuilder confNewMsg = new StringBuilder(120);
        confNewMsg.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        confNewMsg.append("<MSG type = \"Conf_New\">");
        confNewMsg.append("<version>" + 0 + "</version>");
        confNewMsg.append("<confID>" + confinfo.getConfId() + "</confID>");
        confNewMsg.append("<callID>" + confinfo.getCallId() + "</callID>");
        confNewMsg.append("<userID>" + confinfo.getUserId() + "</userID>");
        confNewMsg.append("<userType>" + confinfo.getUserType() + "</userType>");
        // The capability, server timer, OS type and device type elements hold fixed literals in
        // every message rather than values from confinfo.
        confNewMsg.append("<userCapability>" + 0 + "</userCapability>");
        confNewMsg.append("<severTimer>" + 0 + "</severTimer>");
        confNewMsg.append("<OSType>" + 5 + "</OSType>");
        confNewMsg.append("<deviceType>" + 4 + "</deviceType>");
        // The user name and title are XML-escaped; other values are concatenated as given, and a
        // null getter result appears as the text "null".
        confNewMsg.append("<hostKey>" + confinfo.getHostKey() + "</hostKey>");
        confNewMsg.append("<siteUrl>" + confinfo.getSiteUrl() + "</siteUrl>");
        confNewMsg.append("<siteID>" + confinfo.getSiteId() + "</siteID>");
        confNewMsg.append("<userName>" + Conference.escapeXml(confinfo.getUserName()) + "</userName>");
        confNewMsg.append("<confTitle>" + Conference.escapeXml(confinfo.getConfTitle()) + "</confTitle>");
        confNewMsg.append("<serverIP>" + confinfo.getSvrIp() + "</serverIP>");
        confNewMsg.append("<serverinterIP>" + confinfo.getSvrinterIp() + "</serverinterIP>");
        confNewMsg.append("<encrytionKey>" + confinfo.getConfKey() + "</encrytionKey>");
        confNewMsg.append("<userLogUri>" + confinfo.getUserUri() + "</userLogUri>");
        confNewMsg.append("<M>" + confinfo.getM() + "</M>");
        confNewMsg.append("<T>" + confinfo.getT() + "</T>");
        confNewMsg.append("<option>" + confinfo.getConfOption() + "</option>");
        confNewMsg.append("<cooperateDetect>" + confinfo.getCooperateDetect() + "</cooperateDetect>");
        confNewMsg.append("</MSG>");
        // The handle from confMultiNew overwrites any earlier one without releasing it, so call
        // confRelease first when reusing this instance for a new session.
        confHandle = confHandler.confMultiNew(null, confNewMsg.toString(),
                confinfo.getConfOption(), confinfo.getUserInfo());
        if (null != logUtil) {
            logUtil.LOG_INFO("ConfInstance", "confNew  confHandle :" + confHandle);
        }

        // Registers this instance as the event receiver for the new handle. This runs even when
        // confMultiNew returned 0, and the outcome is reported only through the boolean.
        confHandler.addCallback(confHandle, this);
        // True exactly when a non-zero handle came back; 0 means creation failed.
        return (0 != confHandle) ? true : false;
    }

    /**
     * Release Conference
     *
     * @see Conference#confRelease(int)
     * @see Conference#removeCallback(int)
     */
    public void confRelease() {

        // With no session held the method returns at once, so a second call makes no native call.
        if (confHandle != 0) {
            // Removes the callback and zeroes the field before the native release. This object is
            // detached from the handle first, and any later operation on this instance passes 0
            // rather than the freed handle.
            confHandler.removeCallback(confHandle);
            int confhandler = confHandle;
            confHandle = 0;
            int ret = confHandler.confRelease(confhandler);
            if (null != logUtil) {
                logUtil.LOG_INFO("ConfInstance", "confRelease  confHandler1 :" + confhandler
                        + "ret :" + ret);
            }
            // Clearing confUI last means any notification that still reaches confMsgNotify is
            // built and dropped.
            confUI = null;
        }
    }

    /**
     * Joins Conference
     *
     * @return 0: success not 0: failure
     */
    public int confJoin() {

        if (null != logUtil) {
            logUtil.LOG_INFO("ConfInstance", "confJoin  confHandle :" + confHandle);
        }
        // Join, leave, lock, unlock and terminate send an empty string instead of an XML body, so
        // the operation code alone identifies the request.
        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_JOIN, "", null);
    }

    /**
     * exit from Conference
     *
     * @return 0: success not 0: failure
     */
    public int confLeave() {
        // Logs the handle being left; the field itself is not cleared, so confRelease is still
        // needed to free the session.
        if (null != logUtil) {
            logUtil.LOG_INFO("ConfInstance", "confLeave  confHandle :" + confHandle);
        }
        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_LEAVE, "", null);
    }

    /**
     * Locks Conference
     *
     * @return 0: success not 0: failure
     */
    public int confLock() {

        // Sends an empty parameter string; no lock state is recorded in this class.
        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_LOCK, "", null);
    }

    /**
     * unLocks Conference
     *
     * @return 0: success not 0: failure
     */
    public int confUnLock() {

        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_UNLOCK, "", null);
    }

    /**
     * Mute Conference
     *
     * @return 0: success not 0: failure
     */
    public int confMute(boolean bMute) {
        // The boolean is sent as intparam 1 for mute and 0 for unmute, under message version 1.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Conf_Mute\">"//
                + "<version>" + 1 + "</version><intparam>" + (bMute ? 1 : 0) + "</intparam>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_MUTE, sParam, null);
    }

    /**
     * send data
     *
     * @return 0: success not 0: failure
     */
    public int confSendData(long lUserID, long nParam, byte[] buffer) {
        // lUserID and nParam go into the XML, while buffer travels as the separate binary payload,
        // unchanged; a null buffer is passed on as is.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"ConfSendData\">"//
                + "<version>" + 1 + "</version><userid>" + lUserID + "</userid>"//
                + " <intparam>" + nParam + "</intparam>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_SEND_DATA, sParam, buffer);
    }

    /**
     * update basic param
     *
     * @return 0: success not 0: failure
     */
    public int confUpdateParam(String msgName, byte[] innMsg) {
        // msgName goes into the XML unescaped, and innMsg is passed as the binary payload.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"ConfSendData\">"//
                + "<version>" + 1 + "</version><pszMsgName>" + msgName + "</pszMsgName> "//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_UPDATE_PARAM, sParam, innMsg);
    }

    /**
     * set unified maximum configuration
     *
     * @return 0: success not 0: failure
     */
    public int setPhoneConfigParam(PhoneConfigInfo configInfo) {
        // configInfo must not be null. Getter results are appended directly, so any getter that
        // returns a null object is written as the text null.
        StringBuilder phoneConfigInfo = new StringBuilder(120);
        phoneConfigInfo.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        phoneConfigInfo.append("<MSG type = \"SetPhoneConfigMsg\">");
        phoneConfigInfo.append("<version>1</version>");

        phoneConfigInfo.append("<conf_num>");
        phoneConfigInfo.append(configInfo.getConfNum());
        phoneConfigInfo.append("</conf_num>");
        phoneConfigInfo.append("<conf_id>");
        phoneConfigInfo.append(configInfo.getConfId());
        phoneConfigInfo.append("</conf_id>");

        String serverUrl = configInfo.getServerUrl();
        // The server URL element is left out entirely when the URL is null or empty, while every
        // other field is always present.
        if (serverUrl != null && !"".equals(serverUrl)) {
            phoneConfigInfo.append("<server_url>");
            phoneConfigInfo.append(serverUrl);
            phoneConfigInfo.append("</server_url>");
        }
        phoneConfigInfo.append("<host_pwd>");
        phoneConfigInfo.append(configInfo.getHostPwd());
        phoneConfigInfo.append("</host_pwd>");
        phoneConfigInfo.append("<sess_flag>");
        phoneConfigInfo.append(configInfo.getSessFlag());
        phoneConfigInfo.append("</sess_flag>");
        phoneConfigInfo.append("<attendee_num>");
        phoneConfigInfo.append(configInfo.getAttendeeNum());
        phoneConfigInfo.append("</attendee_num>");
        phoneConfigInfo.append("</MSG>");

        // Returns the native status unchanged; nothing from the configuration is stored locally.
        int ret = confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_SET_PHONE_CONFIG,
                phoneConfigInfo.toString(), null);

        return ret;
    }

    /**
     * load component
     *
     * @return 0: success not 0: failure
     */
    public int confLoadComponent(int nParam) {
        // nParam goes through unchanged as intparam; the return value reports the request only.
        String loadCom = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Conf_LoadComponent\">"//
                + "<version>" + 1 + "</version><intparam>" + nParam + "</intparam>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_LOAD_COMPONENT, loadCom, null);
    }

    /**
     * set config
     *
     * @return 0: success not 0: failure
     */
    public int confSetConfig(Boolean key) {
        // The Boolean is concatenated as true or false, and a null Boolean as the text null.
        String secretKey = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Conf_LoadComponent\">"//
                + "<version>" + 1 + "</version>"//
                + "<net_domain_opt_set_encryption_key>" + key + "</net_domain_opt_set_encryption_key>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_SET_CONFIG, secretKey, null);
    }

    /**
     * terminate conference
     *
     * @return 0: success not 0: failure
     */
    public int confTerminate() {
        // Sends an empty parameter string, like join and leave; confHandle is kept, so confRelease
        // is still needed afterwards.
        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_TERMINATE, "", null);
    }

    /**
     * Remove user
     *
     * @return 0: success not 0: failure
     */
    public int confUserKickout(long nUserId) {
        // Only the user id is sent, written in decimal as a long.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Conf_User_Kickout\">"//
                + "<version>" + 1 + "</version><userid>" + nUserId + "</userid> "//
                + "</MSG>";

        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_KICKOUT, sParam, null);
    }

    /**
     * set user role
     *
     * @return 0: success not 0: failure
     */
    public int confUserSetRole(long nUserId, int nParam) {
        // nParam is sent as intparam alongside the user id; no role is cached here.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Conf_User_SetRole\">"
                + "<version>" + 1 + "</version>"
                + "<userid>" + nUserId + "</userid> "
                + "<intparam>" + nParam + "</intparam>"
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_SET_ROLE, sParam, null);
    }

    /**
     * set ConfigOption
     *
     * @return 0: success not 0: failure
     */
    public int confSetComponentOption(int nComponent, int nOptionType, int nOption1, int nOption2) {
        // All four integers are forwarded without checks; which option they set depends on
        // nComponent and nOptionType.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Conf_SetComponentOption\">"//
                + "<version>" + 1 + "</version>"//
                + "<component>" + nComponent + "</component>"//
                + "<optiontype>" + nOptionType + "</optiontype>"
                + "<value1>" + nOption1 + "</value1>"
                + "<value2>" + nOption2 + "</value2>"//
                + "</MSG>";

        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_SET_COMPONENT_OPTION, sParam, null);
    }

    /**
     * conf Operate Token
     *
     * @return 0: success not 0: failure
     */
    public int confOperateToken(int nSrcId, int nOperType, int nTokenType) {
        // Source id, operation type and token type each go into their own element; the result is
        // the request status only.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Conf_OperateToken\">"
                + "<version>" + 1 + "</version>"
                + "<srcid>" + nSrcId + "</srcid>"
                + "<operType>" + nOperType + "</operType>"
                + "<tokenType>" + nTokenType + "</tokenType>"
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_TOKEN_REQUEST, sParam, null);
    }

    public int confsetadjustparam() {
        // Unlike the empty-string operations, this passes null as the parameter string and null as
        // the payload.
        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_SET_AUTOADJUSTPARAM, null, null);
    }

    /**
     * Set current Page
     *
     * @return 0: success not 0: failure
     */
    public int dsSetCurrentPage(long nDocID, long nPageID) {
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Ds_SetCurrentPage\">"//
                + "<version>" + 1 + "</version>"//
                + "<docid>" + nDocID + "</docid>"//
                + "<pageid>" + nPageID + "</pageid>"//
                + "</MSG>";
        // Caches the document and page only when the native call returns 0, so a failed switch
        // leaves the previous values in place.
        int ret = confHandler.confHandleMsg(confHandle, ConfOper.DS_OPER_SET_CURRENTPAGE, sParam, null);
        if (ret == 0) {
            dsCurDocid = nDocID;
            dsCurPageid = nPageID;
        }
        return ret;
    }

    /**
     * Current Page rotate
     *
     * @return 0: success not 0: failure
     */
    public int dsRotatePage(long nDocID, long nPageID, int nRotateType) {
        // Rotation does not touch the cached page fields.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Ds_RotatePage\">"//
                + "<version>" + 1 + "</version>"//
                + "<docid>" + nDocID + "</docid>"//
                + "<pageid>" + nPageID + "</pageid>"//
                + "<rotatetype>" + nRotateType + "</rotatetype>"//
                + "</MSG>";

        return confHandler.confHandleMsg(confHandle, ConfOper.DS_OPER_ROTATE_PAGE, sParam, null);
    }

    /**
     * create a new wb document
     *
     * @return 0: success not 0: failure
     */
    public int wbNewDoc() {
        // Passes null as the parameter string and returns only the status code.
        return confHandler.confHandleMsg(confHandle, ConfOper.WB_OPER_NEW_DOC, null, null);
    }

    /**
     * create a new wb document page
     *
     * @return 0: success not 0: failure
     */
    public int wbNewDocPageSize(long nDocID, int nWidth, int nHeight) {
        // Logging here depends on the static Conference.IsOpenLogPrint flag, unlike the logUtil
        // traces used by the session methods.
        if (Conference.IsOpenLogPrint) {
            Log.i("ConfInstance", "wbNewDocPageSize....nDocID = " + nDocID + ", nWidth = "
                    + nWidth + ", nHeight " + nHeight + ", confHandle = " + confHandle);
        }
        // Width and height are scaled by 1440 over the device dpi: 480 pixels at an x dpi of 320
        // gives 480 * 1440 / 320 = 2160. nWidth * 1440 is computed in int before the division, so
        // widths up to 1,491,308 stay within int range. The final int cast drops any fraction.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"wbNewDocPageSize\">"//
                + "<version>" + 1 + "</version>"//
                + "<docid>" + nDocID + "</docid>"//
                + "<width>" + (int) ((nWidth * 1440) / confHandler.getDevXdpi()) + "</width>"//
                + "<height>" + (int) ((nHeight * 1440) / confHandler.getDevYdpi()) + "</height>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.WB_OPER_SET_DOC_PAGE_SIZE, sParam, null);
    }

    /**
     * get wb document page size
     *
     * @return 0: success not 0: failure
     */
    public int wbGetDocPageSize(long nDocID) {
        if (Conference.IsOpenLogPrint) {
            Log.i("ConfInstance", "wbGetDocPageSize....nDocID = " + nDocID);
        }
        // Sends only the document id; the size itself is not returned by this method, which yields
        // the status.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"wbGetDocPageSize\">"//
                + "<version>" + 1 + "</version>"//
                + "<docid>" + nDocID + "</docid>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.WB_OPER_GET_DOC_PAGE_SIZE, sParam, null);
    }

    /**
     * Delete wb document
     *
     * @return 0: success not 0: failure
     */
    public int wbDelDoc(long nDocID) {
        // Deletes by id only; the cached whiteboard document id is not cleared even if it names
        // this document.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_DelDoc\">"//
                + "<version>" + 1 + "</version>"//
                + "<docid>" + nDocID + "</docid>"//
                + "</MSG>";

        return confHandler.confHandleMsg(confHandle, ConfOper.WB_OPER_DEL_DOC, sParam, null);
    }

    /**
     * Delete wb document Page
     *
     * @return 0: success not 0: failure
     */
    public int wbDelPage(long nDocID, long nPageID) {
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_DelPage\">"//
                + "<version>" + 1 + "</version>"//
                + "<docid>" + nDocID + "</docid>"//
                + "<pageid>" + nPageID + "</pageid>"//
                + "</MSG>";

        // The document and page ids are sent as given; the cached current page is not adjusted
        // when it is the deleted one.
        return confHandler.confHandleMsg(confHandle, ConfOper.WB_OPER_DEL_PAGE, sParam, null);
    }

    /**
     * get wb document pageNo by wb document pageID
     *
     * @return PageNo
     */
    public int wbGetPageNoByPageID(long nDocID, long nPageID) {
        // The int returned by confHandleMsg is used here as the page number rather than as a
        // status.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_GetPageNoByPage\">"//
                + "<version>" + 1 + "</version>"//
                + "<docid>" + nDocID + "</docid>"//
                + "<pageid>" + nPageID + "</pageid>"//
                + "</MSG>";

        return confHandler.confHandleMsg(confHandle, ConfOper.WB_OPER_GETPAGENO_BYPAGEID, sParam,
                null);
    }

    /**
     * get wb document pageID by wb document pageNo
     *
     * @return PageID
     */
    public int wbGetPageIDByPageNo(long nDocID, long nPageNo) {
        // Sends pageno instead of pageid, and the page id comes back as the int return value.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_GetPageNoByPage\">"//
                + "<version>" + 1 + "</version>"//
                + "<docid>" + nDocID + "</docid>"//
                + "<pageno>" + nPageNo + "</pageno>"//
                + "</MSG>";

        return confHandler.confHandleMsg(confHandle, ConfOper.WB_OPER_GETPAGEID_BYPAGENO, sParam,
                null);
    }

    /**
     * get wb document page stutas
     *
     * @return 0: success not 0: failure
     */
    public int wbGetPageInfo(long nDocID, long nPageID) {
        // The page status is not returned here; the int result is the request status.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_GetPageInfo\">"//
                + "<version>" + 1 + "</version>"//
                + "<docid>" + nDocID + "</docid>"//
                + "<pageid>" + nPageID + "</pageid>"//
                + "</MSG>";

        return confHandler.confHandleMsg(confHandle, ConfOper.WB_OPER_GET_PAGE_INFO, sParam, null);
    }

    /**
     * create a new wb document page
     *
     * @return 0: success not 0: failure
     */
    public int wbNewPage(long nDocID, int nWidth, int nHeight) {
        // Uses the same dpi scaling as wbNewDocPageSize: 800 pixels at a y dpi of 240 gives 800 *
        // 1440 / 240 = 4800 for the height.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_NewPage\">"//
                + "<version>" + 1 + "</version>"//
                + "<docid>" + nDocID + "</docid>"//
                + "<width>" + (int) ((nWidth * 1440) / confHandler.getDevXdpi()) + "</width>"//
                + "<height>" + (int) ((nHeight * 1440) / confHandler.getDevYdpi()) + "</height>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.WB_OPER_NEW_PAGE, sParam, null);
    }

    /**
     * set current wb document page
     *
     * @return 0: success not 0: failure
     */
    public int wbSetCurrentPage(long nDocID, int nPageID) {
        // nPageID is an int here and is widened into the long wbCurPageid on success.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_SetCurrentPage\">"//
                + "<version>" + 1 + "</version>"//
                + "<docid>" + nDocID + "</docid>"//
                + "<pageid>" + nPageID + "</pageid>"//
                + "</MSG>";

        int ret = confHandler.confHandleMsg(confHandle, ConfOper.WB_OPER_SET_CURRENTPAGE, sParam,
                null);
        // Only a 0 result updates the cache that getCurDocID and getCurPageID return.
        if (ret == 0) {
            wbCurDocid = nDocID;
            wbCurPageid = nPageID;
        }
        return ret;
    }

    /**
     * set wb document page background color
     *
     * @return 0: success not 0: failure
     */
    public int wbSetPageBgcolor(long nDocID, long nPageID, int nColor, int nPageNo) {

        // Logs only when Conference.IsOpenLogPrint is set; nPageNo is not included in the log
        // line.
        if (Conference.IsOpenLogPrint) {
            Log.i("ConfInstance", "wbSetPageBgcolor....long nDocID = " + nDocID + ", pageId = "
                    + nPageID + ", color = " + nColor + ", confHandle = " + confHandle);

        }

        // nPageNo is written into the sync element, not into a page number element.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_SetPageBgcolor\">"//
                + "<version>" + 1 + "</version>"//
                + "<docid>" + nDocID + "</docid>"//
                + "<pageid>" + nPageID + "</pageid>"//
                + "<color>" + nColor + "</color>"//
                + "<sync>" + nPageNo + "</sync>"//
                + "</MSG>";

        return confHandler
                .confHandleMsg(confHandle, ConfOper.WB_OPER_SET_PAGE_BGCOLOR, sParam, null);
    }

    /**
     * set current wb document page
     *
     * @return 0: success not 0: failure
     */
    public int wbSetCurrentPage(long nDocID, int nPageID, int boolparam) {
        // Same as the two-argument overload plus boolparam, and it updates the same cache under
        // the same 0-result rule, so getCurDocID reflects whichever overload succeeded last.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Wb_SetCurrentPage\">"//
                + "<version>" + 1 + "</version>"//
                + "<docid>" + nDocID + "</docid>"//
                + "<pageid>" + nPageID + "</pageid>"//
                + "<boolparam>" + boolparam + "</boolparam>"//
                + "</MSG>";

        int ret = confHandler.confHandleMsg(confHandle, ConfOper.WB_OPER_SET_CURRENTPAGE, sParam,
                null);
        if (ret == 0) {
            wbCurDocid = nDocID;
            wbCurPageid = nPageID;
        }
        return ret;
    }

    /**
     * share app attach
     *
     * @return 0: success not 0: failure
     */
    public int asAttach(long lParam1, long lParam2) {
        // Both longs are sent unchanged under lParam1 and lParam2.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"asAttach\">"//
                + "<version>" + 1 + "</version>"//
                + "<lParam1>" + lParam1 + "</lParam1> " + "<lParam2>" + lParam2 + "</lParam2> "//
                + "</MSG>";

        return confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_ATTACH, sParam, null);
    }

    /**
     * share app detach
     *
     * @return 0: success not 0: failure
     */
    public int asDetach(long lParam1) {
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"asDetach\">"//
                + "<version>" + 1 + "</version>"//
                + "<lParam1>" + lParam1 + "</lParam1> "//
                + "</MSG>";

        return confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_DETACH, sParam, null);
    }

    /**
     * share app set scalerate
     *
     * @return 0: success not 0: failure
     */
    public int as_setscalerate(double fParam1, double fParam2, double fParam3) {
        // Doubles are formatted by Java string concatenation, so 1.5 is sent as 1.5 and 2 as 2.0.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"asDetach\">"//
                + "<version>" + 1 + "</version>" + "<lfParam1>" + fParam1 + "</lfParam1> "
                + "<lfParam2>" + fParam2 + "</lfParam2> " + "<lfParam3>" + fParam3 + "</lfParam3> "
                + "</MSG>";

        return confHandler
                .confHandleMsg(confHandle, ConfOper.AS_OPER_SETSCALERATE, sParam, null);
    }

    /**
     * Refresh share desktop
     *
     * @return 0: success not 0: failure
     */
    public int asFlush() {

        return confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_FLUSH_SCREENDATA, "", null);
    }

    /**
     * Start share desktop
     *
     * @return 0: success not 0: failure
     */
    public int asStart() {

        // Start sends no parameters; sharing state is not tracked in this class.
        return confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_START, "", null);
    }

    /**
     * Stop share desktop
     *
     * @return 0: success not 0: failure
     */
    public int asStop() {

        return confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_STOP, "", null);
    }

    public int asBeginAnnot() {
        // Writes to the Android log on every call, unlike wbNewDocPageSize, which checks
        // IsOpenLogPrint first.
        Log.i("ConfAnnoHandler...asBeginAnnot", "asBeginAnnot ");
        return confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_BEGIN_ANNOTATION, "", null);
    }

    /**
     * Sends an empty parameter string with the end-annotation operation code, mirroring
     * asBeginAnnot.
     */
    public int asEndAnnot() {

        return confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_END_ANNOTATION, "", null);
    }

    /**
     * set share desktop info
     *
     * @return 0: success not 0: failure
     */
    public int asSetOwner(long ulParam1, int ulParam2) {
        // ulParam1 is a long and ulParam2 an int; both are written in decimal.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_SetOwner\">"//
                + "<version>" + 1 + "</version>"//
                + "<ulParam1>" + ulParam1 + "</ulParam1> "//
                + "<ulParam2>" + ulParam2 + "</ulParam2> "//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_SET_OWNER, sParam, null);
    }

    /**
     * Set share desktop param
     *
     * @return 0: success not 0: failure
     */
    public int asSetParam(long ulPorpType, long ulParam1) {
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_SetParam\">"//
                + "<version>" + 1 + "</version>"//
                + "<ulPorpType>" + ulPorpType + "</ulPorpType>"//
                + "<ulParam1>" + ulParam1 + "</ulParam1> "//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_SET_PARAM, sParam, null);
    }

    /**
     * Get Codec Info
     *
     * @return 0: success not 0: failure
     */
    public int asGetCodecInfo(long ulPorpType) {
        // Sends As_GetParam with the get operation code, and the only value returned is the int
        // from confHandleMsg.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_GetParam\">"//
                + "<version>" + 1 + "</version>"//
                + "<ulPorpType>" + ulPorpType + "</ulPorpType>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_GET_PARAM, sParam, null);
    }

    /**
     * Set Date Capbility
     *
     * @return 0: success not 0: failure
     */
    public int asSetDataCapability(long ulPorpType, int ulEncodeVerType, int ulMaxBitRate,
            int ulMaxDecodeBitRate, boolean ulEnableDetectHigh,
            int ulDetectHighEncodeBitRate, int ulDetectHighDecodeBitRate) {
        // ulEnableDetectHigh is sent as 1 or 0, while the other rates go through unchanged under
        // the same set-parameter operation as asSetParam.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_SetParam\">"//
                + "<version>" + 1 + "</version>"//
                + "<ulPorpType>" + ulPorpType + "</ulPorpType>"//
                + "<ulEncodeVerType>" + ulEncodeVerType + "</ulEncodeVerType> "//
                + "<ulMaxBitRate>" + ulMaxBitRate + "</ulMaxBitRate> "//
                + "<ulMaxDecodeBitRate>" + ulMaxDecodeBitRate + "</ulMaxDecodeBitRate> "//
                + "<ulEnableDetectHigh>" + (ulEnableDetectHigh ? 1 : 0) + "</ulEnableDetectHigh> "//
                + "<ulDetectHighEncodeBitRate>" + ulDetectHighEncodeBitRate
                + "</ulDetectHighEncodeBitRate> "//
                + "<ulDetectHighDecodeBitRate>" + ulDetectHighDecodeBitRate
                + "</ulDetectHighDecodeBitRate> "//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_SET_PARAM, sParam, null);
    }

    /**
     * share desktop input indication
     *
     * @return 0: success not 0: failure
     */
    public int asInputMsg(long ulMsgId, long WParam, long lParam) {
        // Input events are forwarded as a message id with two long parameters, each written in
        // decimal.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_InputMsg\">"//
                + "<version>" + 1 + "</version>"//
                + "<msgid>" + ulMsgId + "</msgid>"//
                + "<wparam>" + WParam + "</wparam> "//
                + "<lparam>" + lParam + "</lparam> "//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_INPUT_MSG, sParam, null);
    }

    /**
     * Sends three privilege parameters, two longs and an int; no privilege state is kept locally.
     */
    public int asSetPrivilege(long ulParam1, int ulParam2, long ulParam3) {
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_SetPrivilege\">"//
                + "<version>" + 1 + "</version>"//
                + "<ulParam1>" + ulParam1 + "</ulParam1>"//
                + "<ulParam2>" + ulParam2 + "</ulParam2> "//
                + "<ulParam3>" + ulParam3 + "</ulParam3> "//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_SET_PRIVILEGE, sParam, null);
    }

    /**
     * share desktop view create
     */
    public void asViewCreate(int width, int height, int bitcount) {

        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_ViewCreate\">" + "<version>" + 1 + "</version>"
                + "<view_width>" + width + "</view_width>" + "<view_height>" + height
                + "</view_height>" + "<view_bitcount>" + bitcount + "</view_bitcount>" + "</MSG>";

        // The result is discarded because these view methods return void, so a failed create
        // cannot be detected here.
        confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_VIEW_CREATE, sParam, null);
    }

    /**
     * full screen share desktop state change
     */
    public void asResolutionChanged(int width, int height, int bitcount, int bStart) {

        // Sends the same view size fields as asViewCreate plus view_bstart, through the same
        // view-create operation code.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_ViewCreate\">" + "<version>" + 1 + "</version>"
                + "<view_width>" + width + "</view_width>" + "<view_height>" + height
                + "</view_height>" + "<view_bitcount>" + bitcount + "</view_bitcount>"
                + "<view_bstart>" + bStart + "</view_bstart>" + "</MSG>";

        confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_VIEW_CREATE, sParam, null);
    }

    /**
     * share desktop view update
     */
    public void asViewUpdate(int width, int height, int bitcount) {

        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_ViewUpdate\">" + "<version>" + 1 + "</version>"
                + "<view_width>" + width + "</view_width>" + "<view_height>" + height
                + "</view_height>" + "<view_bitcount>" + bitcount + "</view_bitcount>" + "</MSG>";

        // Like asViewCreate but with the update operation code; the result is likewise discarded.
        confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_VIEW_UPDATE, sParam, null);
    }

    /**
     * destroy share desktop view
     */
    public void asViewDestroy() {

        // Passes null as both parameter string and payload.
        confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_VIEW_DESTROY, null, null);
    }

    /**
     * alloc share desktop capture data buffer
     */
    public void asAllocCaptureData(int len) {
        // Replaces any earlier buffer with a new zero-filled heap buffer of len bytes; a negative
        // len throws IllegalArgumentException.
        byteBuffer = ByteBuffer.allocate(len);
    }

    /**
     * share desktop view update data
     */
    public void asViewUpdateData(int[] buffer) {
        // Each int becomes four bytes in big-endian order, the ByteBuffer default, so {0x11223344}
        // becomes the bytes 11 22 33 44.
        ByteBuffer bb = ByteBuffer.allocate(buffer.length * 4);
        bb.asIntBuffer().put(buffer);

        Log.i("asViewUpdateData", "  len = " + buffer.length);

        // array() returns the backing array, which already holds the ints written through the int
        // view.
        byte[] localdata = bb.array();
        confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_VIEW_UPDATE_DATA, null, localdata);
        // clear only resets position and limit; the bytes already handed to confHandleMsg are
        // unaffected.
        bb.clear();
    }

    /**
     * share desktop view update data
     */
    public void asViewUpdateData(int[] buffer, int width, int height, int bitcount, int len,
            int offset) {
        // len and offset are sent as given and are not checked against the size of localdata.
        ByteBuffer bb = ByteBuffer.allocate(buffer.length * 4);
        bb.asIntBuffer().put(buffer);
        byte[] localdata = bb.array();
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"As_ViewUpdateData\">" + "<version>" + 1 + "</version>"//
                + "<view_width>" + width + "</view_width>"//
                + "<view_height>" + height + "</view_height> "//
                + "<view_bitcount>" + bitcount + "</view_bitcount> "//
                + "<len>" + len + "</len> "//
                + "<offset>" + offset + "</offset> "//
                + "</MSG>";
        confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_VIEW_UPDATE_DATA, sParam, localdata);
    }

    public void asSetBgColor(int color) {
        // The color is written as a signed decimal int, so a value with the top bit set appears
        // with a minus sign.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"AS_SetBgColor\">" + "<version>"
                + 1 + "</version>"
                + "<color>" + color + "</color>"//
                + "</MSG>";

        confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_SET_BGCOLOR, sParam, null);
    }

    /**
     * annot create start
     *
     * @return 0: success not 0: failure
     */
    public int annotCreateStart(int nResourceID, long DocID, long PageID, int nType, int nSubType,
            float fbeginPointX, float fbeginPointY) {
        // Float coordinates are truncated toward zero by the int casts, so 12.9 is sent as 12 and
        // -3.7 as -3. This message carries no version element.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_CreateStart\">"//
                + "<ciid>" + nResourceID + "</ciid>" + "<docId>" + DocID + "</docId>" + "<pageId>"
                + PageID + "</pageId>" + "<type>" + nType + "</type>" + "<subType>" + nSubType
                + "</subType>" + "<point_x>" + (int) (fbeginPointX) + "</point_x>" + "<point_y>"
                + (int) (fbeginPointY) + "</point_y>" + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_CREATE_START, sParam, null);
    }

    /**
     * annot set pen status
     *
     * @return 0: success not 0: failure
     */
    public int annotSetPen(int nResourceID, int nPenType, int llpStyle, int llColor, int lWidth) {
        // Pen type, style, color and width are sent for the given resource id; llColor is written
        // as a signed decimal int.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_Delete\">" + "<ciid>" + nResourceID + "</ciid>"
                + "<penType>" + nPenType
                + "</penType>"//
                + "<new_style>" + llpStyle + "</new_style>" + "<new_color>" + llColor
                + "</new_color>"//
                + "<new_width>" + lWidth + "</new_width>" + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_SET_PEN, sParam, null);
    }

    /**
     * annot set Brush status
     *
     * @return 0: success not 0: failure
     */
    public int annotSetBrush(int nResourceID, int llpStyle, int llColor) {
        // Only style and color are sent, with no pen type or width.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_Delete\">"//
                + "<ciid>" + nResourceID + "</ciid>" + "<new_style>" + llpStyle + "</new_style>"
                + "<new_color>" + llColor + "</new_color>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_SET_BRUSH, sParam, null);
    }

    /**
     * annot create draw update
     *
     * @return 0: success not 0: failure
     */
    public int annotCreateDrawingUpdate(int nResourceID, float fBufferPt_X, float fBufferPt_Y) {
        // Each point is truncated toward zero, the same as in annotCreateStart.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_CreateDrawingUpdate\">"
                + "<ciid>" + nResourceID + "</ciid>"//
                + "<point_x>" + (int) (fBufferPt_X) + "</point_x>" + "<point_y>"
                + (int) (fBufferPt_Y) + "</point_y>"//
                + "</MSG>";

        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_CREATE_DRAWING_UPDATE, sParam,
                null);
    }

    /**
     * annot create custom update
     *
     * @return 0: success not 0: failure
     */
    public int annotCreateCustomerUpdate(int nResourceID, int nlocalIndex, int npic_format,
            int disprect_left, int disprect_right, int disprect_top, int disprect_bottom,
            String pic_filename) {
        // A negative nlocalIndex leaves the localIndex element out, so any negative value, such as
        // -1, sends no index. The rectangle is written left, top, right, bottom, and pic_filename
        // goes in without escaping.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_CreateCustomerUpdate\">"//
                + "<ciid>" + nResourceID + "</ciid>"//
                + (nlocalIndex >= 0 ? "<localIndex>" + nlocalIndex + "</localIndex>" : "")//
                + "<pic_format>" + npic_format + "</pic_format>" + "<disprect_left>"
                + disprect_left + "</disprect_left>" + "<disprect_top>" + disprect_top
                + "</disprect_top>"//
                + "<disprect_right>" + disprect_right + "</disprect_right>" + "<disprect_bottom>"
                + disprect_bottom + "</disprect_bottom>"//
                + "<pic_filename>" + pic_filename + "</pic_filename>"//
                + "</MSG>";

        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_CREATE_CUSTOMER_UPDATE,
                sParam, null);
    }

    /**
     * annot create update done
     *
     * @return 0: success not 0: failure
     */
    public int annotCreateDone(int nResourceID, float f_point_x, float f_point_y, boolean bCancel) {
        // bCancel becomes 1 or 0, and the points are truncated like the other float variants.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_CreateDone\">" + "<ciid>" + nResourceID + "</ciid>"
                + "<point_x>" + (int) (f_point_x) + "</point_x>" + "<point_y>"
                + (int) (f_point_y) + "</point_y>" + "<bCancel>" + (bCancel ? 1 : 0) + "</bCancel>"
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_CREATE_STOP, sParam, null);
    }

    /**
     * annot Laser Pointer Start
     *
     * @return 0: success not 0: failure
     */
    public int annotLaserPointerStart(int nResourceID, int size_x, int size_y, int localindex) {
        // Size and local index are sent as given ints; no laser state is kept here.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_LaserCreate\">"
                + "<ciid>" + nResourceID + "</ciid>" + "<size_x>" + size_x
                + "</size_x>"//
                + "<size_y>" + size_y + "</size_y>" + "<localIndex>"
                + localindex + "</localIndex>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_LASER_START, sParam, null);
    }

    /**
     * annot Laser Pointer MoveTo
     *
     * @return 0: success not 0: failure
     */
    public int annotLaserPointerMoveTo(int nResourceID, int point_x, int point_y) {
        // Coordinates are ints here, so no truncation happens, unlike the drawing methods.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_LaserMoveto\">"//
                + "<ciid>" + nResourceID + "</ciid>" + "<point_x>" + point_x + "</point_x>"//
                + "<point_y>" + point_y + "</point_y>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_LASER_MOVETO, sParam, null);
    }

    /**
     * annot Laser Pointer Stop
     *
     * @return 0: success not 0: failure
     */
    public int annotLaserPointerStop(int nResourceID) {
        // Only the resource id is sent to stop the pointer.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_LaserStop\">"//
                + "<ciid>" + nResourceID + "</ciid>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_LASER_STOP, sParam, null);
    }

    /**
     * annot Start Edit
     *
     * @return 0: success not 0: failure
     */
    public int annotEditStart(int nResourceID, int point_x, int point_y) {
        // Start, update and done share the same ciid plus point layout, differing in operation
        // code and element set.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_EditStart\">"//
                + "<ciid>" + nResourceID + "</ciid>" + "<point_x>" + point_x + "</point_x>"//
                + "<point_y>" + point_y + "</point_y>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_EDIT_START, sParam, null);
    }

    /**
     * annot Edit Update
     *
     * @return 0: success not 0: failure
     */
    public int annotEditUpdate(int nResourceID, int point_x, int point_y) {
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_EditUpdate\">"//
                + "<ciid>" + nResourceID + "</ciid>" + "<point_x>" + point_x + "</point_x>"//
                + "<point_y>" + point_y + "</point_y>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_EDIT_UPDATE, sParam, null);
    }

    /**
     * annot Edit Done
     *
     * @return 0: success not 0: failure
     */
    public int annotEditDone(int nResourceID, int point_x, int point_y, int bCancel) {
        // bCancel is an int here and is forwarded as given, unlike annotCreateDone, which converts
        // a boolean.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"annot_edit_done\">" + "<ciid>" + nResourceID + "</ciid>"//
                + "<point_x>" + point_x + "</point_x>" + "<point_y>" + point_y
                + "</point_y>"//
                + "<bCancel>" + bCancel + "</bCancel>" + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_EDIT_DONE, sParam, null);
    }

    /**
     * annot Hittest Point
     *
     * @return 0: success not 0: failure
     */
    public int annotHittestPoint(int nResourceID, long docId, long pageId, int point_x,
            int point_y, int hitMode, long userId, int reDraw) {
        // userId is a long here but an int in the rect and line variants.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"annot_hittest_point\">"//
                + "<ciid>" + nResourceID + "</ciid>"//
                + "<docId>" + docId + "</docId>"//
                + "<pageId>" + pageId + "</pageId>"//
                + "<point_x>" + point_x + "</point_x>"//
                + "<point_y>" + point_y + "</point_y>"//
                + "<hitMode>" + hitMode + "</hitMode>"//
                + "<userId>" + userId + "</userId>"//
                + "<reDraw>" + reDraw + "</reDraw>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_SELECT_POINT, sParam, null);
    }

    /**
     * annot Hittest Rect
     *
     * @return 0: success not 0: failure
     */
    public int annotHittestRect(int nResourceID, long docId, long pageId, int rect_left,
            int rect_top, int rect_right, int rect_bottom, int hitMode, int userId, int reDraw) {
        // The rectangle is written left, top, right, bottom, followed by hitMode, userId and
        // reDraw.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_HittestRect\">"//
                + "<ciid>" + nResourceID + "</ciid>"//
                + "<docId>" + docId + "</docId>"//
                + "<pageId>" + pageId + "</pageId>"//
                + "<rect_left>" + rect_left + "</rect_left>"//
                + "<rect_top>" + rect_top + "</rect_top>"//
                + "<rect_right>" + rect_right + "</rect_right>"//
                + "<rect_bottom>" + rect_bottom + "</rect_bottom>"//
                + "<hitMode>" + hitMode + "</hitMode>"//
                + "<userId>" + userId + "</userId>"//
                + "<reDraw>" + reDraw + "</reDraw>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_SELECT_RECT, sParam, null);
    }

    /**
     * annot Hittest Line
     *
     * @return 0: success not 0: failure
     */
    public int annotHittestLine(int nResourceID, long docId, long pageId, int ptStart_x,
            int ptStart_y, int ptEnd_x, int ptEnd_y, int hitMode, int userId, int reDraw) {
        // The line's start and end points go out as separate x and y elements.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_HittestLine\">" + "<ciid>" + nResourceID + "</ciid>"//
                + "<docId>" + docId + "</docId>"//
                + "<pageId>" + pageId + "</pageId>"//
                + "<ptStart_x>" + ptStart_x + "</ptStart_x>"//
                + "<ptStart_y>" + ptStart_y + "</ptStart_y>"//
                + "<ptEnd_x>" + ptEnd_x + "</ptEnd_x>"//
                + "<ptEnd_y>" + ptEnd_y + "</ptEnd_y>"//
                + "<hitMode>" + hitMode + "</hitMode>"//
                + "<userId>" + userId + "</userId>"//
                + "<reDraw>" + reDraw + "</reDraw>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_SELECT_LINE, sParam, null);
    }

    /**
     * conf Update Userinfo
     *
     * @return 0: success not 0: failure
     */
    public int confUpdateUserinfo(int lUserID, byte[] buffer) {
        // This message has no version element; the user info bytes travel as the binary payload.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Conf_UpdateUserinfo\">"//
                + "<UserID>" + lUserID + "</UserID>"//
                + "</MSG>";

        return confHandler.confHandleMsg(confHandle, ConfOper.CONF_OPER_UPDATE_USERINFO, sParam,
                buffer);
    }

    /**
     * annot DeleteAnnot
     *
     * @return 0: success not 0: failure
     */
    public int annotDelete(int nResourceID) {
        // Only the resource id is sent to delete.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_Delete\">"//
                + "<ciid>" + nResourceID + "</ciid>"//
                + "</MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_DEL, sParam, null);
    }

    /**
     * annot RegCustomerType
     *
     * @return 0: success not 0: failure
     */
    public int annotRegCustomerType(int nResourceID) {
        // Registers three extension entries with fixed flag values; the resource id is the only
        // input that changes the message.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_RegCustomerType\">"
                + "<ciid>" + nResourceID + "</ciid>"
                + "<DsDefineAnnot><extendType>0</extendType><flag>48</flag></DsDefineAnnot>"
                + "<DsDefineAnnot><extendType>1</extendType><flag>56</flag></DsDefineAnnot>"
                + "<DsDefineAnnot><extendType>2</extendType><flag>26</flag></DsDefineAnnot></MSG>";
        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_REG_CUSTOM_TYPE, sParam, null);
    }

    /**
     * annot InitResource
     *
     * @return 0: success not 0: failure
     */
    public int annotInitResource(String szdirPath, int nResourceID) {
        // Adds a trailing slash when missing, so /sdcard/anno and /sdcard/anno/ produce the same
        // paths; a null directory throws NullPointerException here.
        if (!szdirPath.endsWith("/")) {
            szdirPath = String.valueOf(szdirPath) + "/";
        }
        // annotation resource picture file names
        String[] annoPicFileNames = {
                "check.bmp", // 1
                "xcheck.bmp", // 2
                "lpointer.bmp", // 3
                "rpointer.bmp", // 4
                "upointer.bmp", // 5
                "dpointer.bmp", // 6
                "lp.bmp", // 7
        };

        // full paths of the pictures
        String[] annoPicFilePaths = new String[RESOURCE_NUM];
        // RESOURCE_NUM must not exceed the seven names above, or this loop reads past the array.
        for (int i = 0; i < RESOURCE_NUM; i++) {
            annoPicFilePaths[i] = szdirPath + annoPicFileNames[i];
        }

        // string to byte [], obtained picDirs and picDirs individual image path length
        List<byte[]> pictureDirBytes = new ArrayList<byte[]>();
        int[] picDirsLen = new int[RESOURCE_NUM];
        int picPathSumLen = 0;
        // Each recorded length is the path's byte count plus one for the terminating zero:
        // /sdcard/anno/check.bmp is 22 bytes, so its entry is 23. getBytes uses the platform
        // default charset.
        for (int i = 0; i < RESOURCE_NUM; i++) {
            pictureDirBytes.add(annoPicFilePaths[i].getBytes());
            picDirsLen[i] = pictureDirBytes.get(i).length + 1;
            picPathSumLen += picDirsLen[i];
        }

        // initialization buffer
        byte[] innMsg = new byte[picPathSumLen];
        int byteIndex = 0;
        // copy each path into the buffer, terminated by 0
        for (int i = 0; i < pictureDirBytes.size(); i++) {
            for (int j = 0; j < pictureDirBytes.get(i).length; j++) {
                if (byteIndex < innMsg.length) {
                    innMsg[byteIndex] = pictureDirBytes.get(i)[j];
                    byteIndex++;
                }

            }
            // The zero after each path marks where it ends, and byteIndex finishes equal to
            // innMsg.length.
            innMsg[byteIndex] = 0;
            byteIndex++;
        }

        // Each of the seven items carries its own path's dataLen, in the same order as the paths
        // in innMsg; the format, size and offset values are the same for every item.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"Annot_InitResource\">"
                + "<ciid>" + nResourceID + "</ciid>"
                + "<Anno_Resource_Item><resIndex>0</resIndex><dataLen>" + picDirsLen[0]
                + "</dataLen><format>1002"
                + "</format><picWidth>210</picWidth><picHeight>210</picHeight><ptOffset_x>105</ptOffset_x><ptOffset_y>105</ptOffset_y></Anno_Resource_Item>"
                + "<Anno_Resource_Item><resIndex>1</resIndex><dataLen>" + picDirsLen[1]
                + "</dataLen><format>1002"
                + "</format><picWidth>210</picWidth><picHeight>210</picHeight><ptOffset_x>105</ptOffset_x><ptOffset_y>105</ptOffset_y></Anno_Resource_Item>"
                + "<Anno_Resource_Item><resIndex>2</resIndex><dataLen>" + picDirsLen[2]
                + "</dataLen><format>1002"
                + "</format><picWidth>210</picWidth><picHeight>210</picHeight><ptOffset_x>105</ptOffset_x><ptOffset_y>105</ptOffset_y></Anno_Resource_Item>"
                + "<Anno_Resource_Item><resIndex>3</resIndex><dataLen>" + picDirsLen[3]
                + "</dataLen><format>1002"
                + "</format><picWidth>210</picWidth><picHeight>210</picHeight><ptOffset_x>105</ptOffset_x><ptOffset_y>105</ptOffset_y></Anno_Resource_Item>"
                + "<Anno_Resource_Item><resIndex>4</resIndex><dataLen>" + picDirsLen[4]
                + "</dataLen><format>1002"
                + "</format><picWidth>210</picWidth><picHeight>210</picHeight><ptOffset_x>105</ptOffset_x><ptOffset_y>105</ptOffset_y></Anno_Resource_Item>"
                + "<Anno_Resource_Item><resIndex>5</resIndex><dataLen>" + picDirsLen[5]
                + "</dataLen><format>1002"
                + "</format><picWidth>210</picWidth><picHeight>210</picHeight><ptOffset_x>105</ptOffset_x><ptOffset_y>105</ptOffset_y></Anno_Resource_Item>"
                + "<Anno_Resource_Item><resIndex>6</resIndex><dataLen>" + picDirsLen[6]
                + "</dataLen><format>1002"
                + "</format><picWidth>210</picWidth><picHeight>210</picHeight><ptOffset_x>105</ptOffset_x><ptOffset_y>105</ptOffset_y></Anno_Resource_Item>"
                + "</MSG>";
        // The XML and the joined path buffer go out together in a single native call.
        return confHandler.confHandleMsg(confHandle, ConfOper.ANNO_OPER_INIT, sParam, innMsg);
    }

    /**
     * set data hook trace
     */
    public void asSetDataHookTrace(int trace) {
        // The trace value is sent as given, and the result is discarded because the method returns
        // void.
        String sParam = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<MSG type = \"AS_SetDataHookTrace\">" + "<version>"
                + 1 + "</version>"
                + "<trace>" + trace + "</trace>"//
                + "</MSG>";

        confHandler.confHandleMsg(confHandle, ConfOper.AS_OPER_SET_HOOK_TRACE, sParam, null);
    }

}
