/*
 * Turns the JSON payload of an asynchronous SDK result into the value handed back to the caller,
 * choosing a parser by the operation's type name. A static initializer fills two lookup tables,
 * one for success payloads and one for failure payloads, with one parser per type name.
 * getCallbackSuccessObject and getCallbackFailedObject look up a parser in their own table and
 * return what it produces, or null when the type is unknown. Each parser either builds a result
 * object from a nested JSON object, reads one string, int or boolean field, or returns null.
 * doCallbackSuccessWithTwoData handles two type names whose results carry two values and passes
 * both straight to the callback's onSuccess.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmsdk.common.JsonParseAction;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.SetLanguageChannelType;
import com.huawei.hwmsdk.model.result.AcceptCallResultInfo;
import com.huawei.hwmsdk.model.result.AcceptConfResultInfo;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoResultInfo;
import com.huawei.hwmsdk.model.result.BasicConfInfo;
import com.huawei.hwmsdk.model.result.BindAccountInfo;
import com.huawei.hwmsdk.model.result.CheckSliderResult;
import com.huawei.hwmsdk.model.result.CheckVerifyCodeResult;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.CorpApplicantList;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;
import com.huawei.hwmsdk.model.result.GrantAttendRecordResult;
import com.huawei.hwmsdk.model.result.InvitationCodeInfo;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.LoginByAppIdResultInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.PreVerifyResult;
import com.huawei.hwmsdk.model.result.ProxyInfo;
import com.huawei.hwmsdk.model.result.QueryVersionInfoResult;
import com.huawei.hwmsdk.model.result.ReqVerifyCodeResultInfo;
import com.huawei.hwmsdk.model.result.RequestSliderInfoResult;
import com.huawei.hwmsdk.model.result.RequestUploadInfoResult;
import com.huawei.hwmsdk.model.result.SetCohostResult;
import com.huawei.hwmsdk.model.result.StartCallResult;
import com.huawei.hwmsdk.model.result.SwitchCallTypeResultInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleResult;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.VmrInfoList;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no instance state. Every member is static, so the tables are shared by all callers and are
 * filled once, when the class is initialized, before any lookup method can run.
 */
public class ApiCallbackType {

    /**
     * Maps a type name to the parser for its success payload. Keys must match exactly, case
     * included. These are package-private, mutable HashMaps, so any entry added later from within
     * the package changes lookups for every caller.
     */
    static Map<String, JsonParseAction> successCallbackTypeMap = new HashMap();

    /**
     * Maps a type name to the parser for its failure payload. It holds entries only for
     * sendReqVerifyCode, registerRequestVerifyCode and the six join-conference types. Any other
     * type yields null from getCallbackFailedObject.
     */
    static Map<String, JsonParseAction> failedCallbackTypeMap = new HashMap();

    static {
        // Reads the nested "loginResultInfo" object as a LoginPrivateResultInfo. Every login entry
        // from here through loginByAppIdPrivate repeats this exact shape: same key, same class.
        successCallbackTypeMap.put("loginPrivate", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                // optJSONObject returns null when the key is absent or its value is not a JSON
                // object. This check therefore turns a missing or non-object field into a null
                // result, instead of calling toString on null.
                if (data.optJSONObject("loginResultInfo") != null) {
                    // Fetches the nested object again and serializes it back to text, because
                    // GsonUtil.fromJson is called with a string and the target class. Whatever it
                    // builds from that text becomes the callback's result.
                    return GsonUtil
                        .fromJson(data.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class);
                }
                return null;
            }
        });

        // loginByAccount shares the loginPrivate shape. A payload {"loginResultInfo":{...}} yields
        // a LoginPrivateResultInfo, and {} yields null.
        successCallbackTypeMap.put("loginByAccount", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("loginResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class);
                }
                return null;
            }
        });

        // Same key and class as loginPrivate. Only the type name under which the parser is
        // registered differs.
        successCallbackTypeMap.put("loginByMiddleToken", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("loginResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class);
                }
                return null;
            }
        });

        // Same key and class as loginPrivate, registered for loginByRegister.
        successCallbackTypeMap.put("loginByRegister", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("loginResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class);
                }
                return null;
            }
        });

        // Same key and class as loginPrivate, registered for loginByUsgToken.
        successCallbackTypeMap.put("loginByUsgToken", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("loginResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class);
                }
                return null;
            }
        });

        // Same key and class as loginPrivate, registered for loginByVerifyCode.
        successCallbackTypeMap.put("loginByVerifyCode", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("loginResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class);
                }
                return null;
            }
        });

        // Same key and class as loginPrivate, registered for loginByWechat.
        successCallbackTypeMap.put("loginByWechat", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("loginResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class);
                }
                return null;
            }
        });

        // Same key and class as loginPrivate, registered for loginBySSO.
        successCallbackTypeMap.put("loginBySSO", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("loginResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class);
                }
                return null;
            }
        });
        // Same key and class as loginPrivate, registered for loginByAuthCode.
        successCallbackTypeMap.put("loginByAuthCode", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("loginResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class);
                }
                return null;
            }
        });
        // Parses "loginResultInfo" as LoginPrivateResultInfo. The loginByAppId entry further down
        // reads the same key into LoginByAppIdResultInfo instead, so the type name alone decides
        // which class the same field becomes.
        successCallbackTypeMap.put("loginByAppIdPrivate", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("loginResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class);
                }
                return null;
            }
        });

        // Registered in both tables with identical parsers. A failure payload that carries
        // "verifyCodeResultInfo" is decoded the same way a success payload is.
        successCallbackTypeMap.put("sendReqVerifyCode", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("verifyCodeResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("verifyCodeResultInfo").toString(),
                            ReqVerifyCodeResultInfo.class);
                }
                return null;
            }
        });
        // Failure-side twin of the sendReqVerifyCode success parser. Without this entry, a failed
        // request would give the caller null even when the payload holds verify-code details.
        failedCallbackTypeMap.put("sendReqVerifyCode", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("verifyCodeResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("verifyCodeResultInfo").toString(),
                            ReqVerifyCodeResultInfo.class);
                }
                return null;
            }
        });
        // Decodes the "sliderInfoResult" object as RequestSliderInfoResult. A payload without that
        // object gives null.
        successCallbackTypeMap.put("requestSlider", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("sliderInfoResult") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("sliderInfoResult").toString(), RequestSliderInfoResult.class);
                }
                return null;
            }
        });

        // Decodes "checkResultInfo" as CheckSliderResult. The key differs from the one
        // requestSlider reads.
        successCallbackTypeMap.put("checkSlider", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("checkResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("checkResultInfo").toString(), CheckSliderResult.class);
                }
                return null;
            }
        });
        // Ignores the payload and returns null. The caller therefore sees the same null it would
        // get for an unregistered type name.
        successCallbackTypeMap.put("resetPassword", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        // Decodes the nested "bindInfo" object as BindAccountInfo, or returns null when it is
        // absent or not an object.
        successCallbackTypeMap.put("bindAccountByWeChat", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("bindInfo") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("bindInfo").toString(), BindAccountInfo.class);
                }
                return null;
            }
        });
        // optString returns "" for a missing key, so this parser yields an empty string rather
        // than null. For example, {"corpId":"c1"} gives "c1", and {} gives "".
        successCallbackTypeMap.put("registerCorp", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optString("corpId");
            }
        });

        // Decodes "checkVerifyCodeResult" as CheckVerifyCodeResult. A non-object value there is
        // treated like an absent one.
        successCallbackTypeMap.put("checkVerifyCode", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("checkVerifyCodeResult") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("checkVerifyCodeResult").toString(),
                            CheckVerifyCodeResult.class);
                }
                return null;
            }
        });

        // Returns the "token" field as a String. As with registerCorp, a missing field gives ""
        // rather than null.
        successCallbackTypeMap.put("userRegister", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optString("token");
            }
        });

        // Decodes "preVerifyResult" as PreVerifyResult, or returns null when the field is missing.
        successCallbackTypeMap.put("userRegisterPreVerify", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("preVerifyResult") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("preVerifyResult").toString(), PreVerifyResult.class);
                }
                return null;
            }
        });
        // Returns an Integer boxed from optInt, which yields 0 when "expire" is missing or
        // unusable. For example, {"expire":60} gives 60 and {} gives 0, so a zero can mean either
        // case.
        successCallbackTypeMap.put("registerRequestVerifyCode", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optInt("expire");
            }
        });
        // Failure-side entry with the same "expire" reading as the success side. Both outcomes of
        // this request hand the caller an Integer.
        failedCallbackTypeMap.put("registerRequestVerifyCode", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optInt("expire");
            }
        });
        // Registered only so the type has a parser. The result is null whatever the payload holds.
        successCallbackTypeMap.put("changeRegisterPwd", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        // Reads the same "expire" field as registerRequestVerifyCode and returns it as an Integer,
        // 0 when it is missing.
        successCallbackTypeMap.put("cancelCorp", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optInt("expire");
            }
        });

        // The payload is not read, and the caller receives null.
        successCallbackTypeMap.put("removeDeviceBinding", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // Returns "ssoAuthorizeUrl" as a String, or "" when the field is missing.
        successCallbackTypeMap.put("getSSOAuthorizeUrl", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optString("ssoAuthorizeUrl");
            }
        });
        // Decodes the "invitationCode" object as InvitationCodeInfo. A plain string value under
        // that key is not an object, so optJSONObject returns null and so does this parser.
        successCallbackTypeMap.put("queryInvitationCode", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("invitationCode") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("invitationCode").toString(), InvitationCodeInfo.class);
                }
                return null;
            }
        });

        // Reads the generically named "content" field as CorpApplicantList. Only this type name
        // interprets "content" this way.
        successCallbackTypeMap.put("queryCorpApplicantList", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("content") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("content").toString(), CorpApplicantList.class);
                }
                return null;
            }
        });

        // This entry and the three that follow, for corp applicants, return null regardless of the
        // payload.
        successCallbackTypeMap.put("acceptCorpApplicant", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("rejectCorpApplicant", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("acceptCorpApplicantAll", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("rejectCorpApplicantAll", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // Returns null. The type is registered, but no value is taken from its payload.
        successCallbackTypeMap.put("startShareScreen", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // Decodes "bookCtdConfResult" into CreateConfResult. createConf, bookConf, bookCycleConf
        // and callTransferToConf build the same class, but each reads its own key.
        successCallbackTypeMap.put("bookCtdConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("bookCtdConfResult") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("bookCtdConfResult").toString(), CreateConfResult.class);
                }
                return null;
            }
        });

        // Returns null. Keys match case-sensitively, so this lowercase-c name is a separate entry
        // from any similarly named type.
        successCallbackTypeMap.put("requestVerifycode", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        // Decodes "sliderInfo" as GetSliderResultInfo. checkNeedSliderAuth registers an identical
        // parser under its own name.
        successCallbackTypeMap.put("refreshSlider", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("sliderInfo") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("sliderInfo").toString(), GetSliderResultInfo.class);
                }
                return null;
            }
        });
        // The success parsers for the join types read "joinConfResultInfo" as JoinConfResultInfo.
        // The matching failure parsers read a different key, "joinConfFailedInfo", into a
        // different class.
        successCallbackTypeMap.put("joinConfByVerifyCode", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("joinConfResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("joinConfResultInfo").toString(), JoinConfResultInfo.class);
                }
                return null;
            }
        });
        // Same success shape as joinConfByVerifyCode, registered for joinConfDirect.
        successCallbackTypeMap.put("joinConfDirect", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("joinConfResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("joinConfResultInfo").toString(), JoinConfResultInfo.class);
                }
                return null;
            }
        });
        // Same success shape as joinConfByVerifyCode, registered for joinConfByLink.
        successCallbackTypeMap.put("joinConfByLink", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("joinConfResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("joinConfResultInfo").toString(), JoinConfResultInfo.class);
                }
                return null;
            }
        });
        // Same success shape as joinConfByVerifyCode, registered for joinConfByNonce.
        successCallbackTypeMap.put("joinConfByNonce", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("joinConfResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("joinConfResultInfo").toString(), JoinConfResultInfo.class);
                }
                return null;
            }
        });
        // Failure parser for the same type name. Which class comes back depends on whether the
        // caller uses getCallbackSuccessObject or getCallbackFailedObject, not on the payload.
        failedCallbackTypeMap.put("joinConfByVerifyCode", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("joinConfFailedInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("joinConfFailedInfo").toString(), JoinConfFailedInfo.class);
                }
                return null;
            }
        });
        // Failure twin of joinConfDirect. It returns null unless the payload has a
        // "joinConfFailedInfo" object.
        failedCallbackTypeMap.put("joinConfDirect", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("joinConfFailedInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("joinConfFailedInfo").toString(), JoinConfFailedInfo.class);
                }
                return null;
            }
        });
        // Failure twin of joinConfByLink, with the same key and class as the other join failure
        // parsers.
        failedCallbackTypeMap.put("joinConfByLink", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("joinConfFailedInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("joinConfFailedInfo").toString(), JoinConfFailedInfo.class);
                }
                return null;
            }
        });
        // Failure twin of joinConfByNonce, with the same key and class as the other join failure
        // parsers.
        failedCallbackTypeMap.put("joinConfByNonce", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("joinConfFailedInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("joinConfFailedInfo").toString(), JoinConfFailedInfo.class);
                }
                return null;
            }
        });
        // Identical to the refreshSlider parser. Both yield a GetSliderResultInfo from
        // "sliderInfo".
        successCallbackTypeMap.put("checkNeedSliderAuth", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("sliderInfo") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("sliderInfo").toString(), GetSliderResultInfo.class);
                }
                return null;
            }
        });

        // This entry and the next three QR-code pairing and pair-join entries return null without
        // reading the payload.
        successCallbackTypeMap.put("startQrCodePair", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("startQrCodePairForce", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("endQrCodePair", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        successCallbackTypeMap.put("joinPairConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // Returns "fileUrl" as a String, which is "" when the key is absent.
        successCallbackTypeMap.put("queryHistoryConfRecordFile", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optString("fileUrl");
            }
        });
        // Reads the "confListInfo" object as a single BasicConfInfo, not as a list type.
        successCallbackTypeMap.put("queryBasicConfInfo", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("confListInfo") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("confListInfo").toString(), BasicConfInfo.class);
                }
                return null;
            }
        });
        // Returns null and ignores the payload.
        successCallbackTypeMap.put("startCtdCall", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // Decodes "acceptCallResultInfo" as AcceptCallResultInfo, or returns null when the field
        // is missing.
        successCallbackTypeMap.put("acceptCall", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("acceptCallResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("acceptCallResultInfo").toString(), AcceptCallResultInfo.class);
                }
                return null;
            }
        });

        // Returns null whatever the payload holds.
        successCallbackTypeMap.put("endCall", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        // Decodes "startCallResult" as StartCallResult.
        successCallbackTypeMap.put("startCall", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("startCallResult") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("startCallResult").toString(), StartCallResult.class);
                }
                return null;
            }
        });
        // Reads the same "createConfResult" key and class as createConf. A call moved into a
        // conference therefore reports a conference-creation result.
        successCallbackTypeMap.put("callTransferToConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("createConfResult") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("createConfResult").toString(), CreateConfResult.class);
                }
                return null;
            }
        });

        // Decodes "switchCallTypeResultInfo" as SwitchCallTypeResultInfo.
        successCallbackTypeMap.put("switchCallType", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("switchCallTypeResultInfo") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("switchCallTypeResultInfo").toString(),
                        SwitchCallTypeResultInfo.class);
                }
                return null;
            }
        });
        // Decodes "acceptTransferVideoResultInfo" as AcceptTransferVideoResultInfo.
        successCallbackTypeMap.put("acceptTransferVideo", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("acceptTransferVideoResultInfo") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("acceptTransferVideoResultInfo").toString(),
                        AcceptTransferVideoResultInfo.class);
                }
                return null;
            }
        });

        // Returns null without reading the payload.
        successCallbackTypeMap.put("inviteHardTerminal", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // Returns an Integer, not a Boolean. optInt gives 0 when "isOpen" is missing, so
        // {"isOpen":1} gives 1 and {} gives 0. openSubtitle reads the same key name with
        // optBoolean.
        successCallbackTypeMap.put("aiConfRecord", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optInt("isOpen");
            }
        });
        // Returns a Boolean from optBoolean, which is false when "isMute" is missing.
        // muteAllAttendee reads the same key as an Integer.
        successCallbackTypeMap.put("muteChat", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optBoolean("isMute");
            }
        });

        // Returns null and ignores the payload.
        successCallbackTypeMap.put("netDetect", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // Decodes "proxyInfo" as ProxyInfo. networkChange registers an identical parser, so both
        // type names deliver the same class.
        successCallbackTypeMap.put("getProxy", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("proxyInfo") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("proxyInfo").toString(), ProxyInfo.class);
                }
                return null;
            }
        });

        // Same key and class as getProxy, registered under networkChange.
        successCallbackTypeMap.put("networkChange", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("proxyInfo") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("proxyInfo").toString(), ProxyInfo.class);
                }
                return null;
            }
        });
        // Same key as the loginPrivate family, but the result class is LoginByAppIdResultInfo.
        successCallbackTypeMap.put("loginByAppId", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("loginResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("loginResultInfo").toString(), LoginByAppIdResultInfo.class);
                }
                return null;
            }
        });
        // Returns null and ignores the payload.
        successCallbackTypeMap.put("logout", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // This entry and downloadUpgradeFile return null and ignore the payload.
        successCallbackTypeMap.put("cancelDownloadUpgrade", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("downloadUpgradeFile", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // Decodes "queryResultInfo" as QueryVersionInfoResult.
        successCallbackTypeMap.put("queryVersionInfo", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("queryResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("queryResultInfo").toString(), QueryVersionInfoResult.class);
                }
                return null;
            }
        });
        // Decodes "requestResultInfo" as RequestUploadInfoResult.
        successCallbackTypeMap.put("requestUploadInfo", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("requestResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("requestResultInfo").toString(), RequestUploadInfoResult.class);
                }
                return null;
            }
        });

        // Reads "confDetailInfo" into ConfDetail. The key name and the class name differ, so both
        // must change together if either is renamed.
        successCallbackTypeMap.put("queryConfInfo", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("confDetailInfo") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("confDetailInfo").toString(), ConfDetail.class);
                }
                return null;
            }
        });
        // Decodes "createConfResult" as CreateConfResult. callTransferToConf uses this same pair.
        successCallbackTypeMap.put("createConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("createConfResult") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("createConfResult").toString(), CreateConfResult.class);
                }
                return null;
            }
        });
        // Reads "bookConfResult" into CreateConfResult. bookCycleConf registers the same parser
        // body.
        successCallbackTypeMap.put("bookConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("bookConfResult") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("bookConfResult").toString(), CreateConfResult.class);
                }
                return null;
            }
        });
        // This entry and the next three conference-management entries return null regardless of
        // the payload.
        successCallbackTypeMap.put("modifyConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("modifyVmrInfo", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("cancelConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("rejectConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        // Decodes "acceptConfResultInfo" as AcceptConfResultInfo.
        successCallbackTypeMap.put("acceptConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("acceptConfResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("acceptConfResultInfo").toString(), AcceptConfResultInfo.class);
                }
                return null;
            }
        });
        // Same success shape as the other join types: "joinConfResultInfo" becomes
        // JoinConfResultInfo.
        successCallbackTypeMap.put("joinConfById", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("joinConfResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("joinConfResultInfo").toString(), JoinConfResultInfo.class);
                }
                return null;
            }
        });
        // Anonymous join uses the same success key and class as joinConfById.
        successCallbackTypeMap.put("joinConfAnonymouslyById", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("joinConfResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("joinConfResultInfo").toString(), JoinConfResultInfo.class);
                }
                return null;
            }
        });

        // Failure parser for joinConfById. It reads "joinConfFailedInfo" into JoinConfFailedInfo.
        failedCallbackTypeMap.put("joinConfById", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("joinConfFailedInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("joinConfFailedInfo").toString(), JoinConfFailedInfo.class);
                }
                return null;
            }
        });
        // Failure parser for anonymous join, with the same key and class as joinConfById's failure
        // parser.
        failedCallbackTypeMap.put("joinConfAnonymouslyById", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("joinConfFailedInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("joinConfFailedInfo").toString(), JoinConfFailedInfo.class);
                }
                return null;
            }
        });

        // Same key and class as bookConf. Cycle and single bookings therefore yield the same
        // result type.
        successCallbackTypeMap.put("bookCycleConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("bookConfResult") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("bookConfResult").toString(), CreateConfResult.class);
                }
                return null;
            }
        });
        // This entry and the next three, for cycle and sub-cycle changes and cancellations, return
        // null.
        successCallbackTypeMap.put("modifyCycleConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("modifySubCycleConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("cancelCycleConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("cancelSubCycleConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // Returns null and ignores the payload.
        successCallbackTypeMap.put("setAudienceVideoLayout", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // This entry and the next three attendee and conference-lock entries return null.
        successCallbackTypeMap.put("hangupAttendee", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("removeAttendee", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("addAttendee", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("lockConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        // Returns "isLock" as a Boolean, which is false when the key is missing.
        successCallbackTypeMap.put("lockShare", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optBoolean("isLock");
            }
        });
        // Returns null and ignores the payload.
        successCallbackTypeMap.put("interpreterConfirm", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // Builds a SetLanguageChannelType only when "languageChannelType" is a JSON object. A bare
        // number or string under that key makes optJSONObject return null, and the result is null.
        successCallbackTypeMap.put("setLanguageChannel", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("languageChannelType") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("languageChannelType").toString(), SetLanguageChannelType.class);
                }
                return null;
            }
        });

        // Decodes "grantAttendRecordResult" as GrantAttendRecordResult.
        successCallbackTypeMap.put("localRecordGrantAttendee", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("grantAttendRecordResult") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("grantAttendRecordResult").toString(),
                        GrantAttendRecordResult.class);
                }
                return null;
            }
        });

        // Reads "type" as ClientRecordMode, but only when that value is a JSON object.
        // updateAllowJoinUserType reads the same key into a different class.
        successCallbackTypeMap.put("setLocalRecordMode", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("type") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("type").toString(), ClientRecordMode.class);
                }
                return null;
            }
        });

        // Decodes "switchRoleResult" as SwitchRoleResult.
        successCallbackTypeMap.put("switchRoleByHost", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("switchRoleResult") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("switchRoleResult").toString(), SwitchRoleResult.class);
                }
                return null;
            }
        });

        // Returns "isStartRecord" as a Boolean, which is false when the key is absent.
        successCallbackTypeMap.put("operateCloudRecord", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optBoolean("isStartRecord");
            }
        });

        // Returns "isBroadcast" as a Boolean, which is false when the key is absent.
        successCallbackTypeMap.put("broadcastAttendee", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optBoolean("isBroadcast");
            }
        });

        // This entry and allowAudienceSpeak both read "isAllow". The type name alone tells the
        // caller which permission the Boolean refers to.
        successCallbackTypeMap.put("allowAudienceJoin", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optBoolean("isAllow");
            }
        });

        // Reads the same "isAllow" key as allowAudienceJoin, with false when the key is missing.
        successCallbackTypeMap.put("allowAudienceSpeak", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optBoolean("isAllow");
            }
        });

        // Returns an Integer from optInt, 0 when "isMute" is missing. muteAttendee and muteChat
        // read the same key with optBoolean instead.
        successCallbackTypeMap.put("muteAllAttendee", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optInt("isMute");
            }
        });

        // This entry and the next two host-role entries return null.
        successCallbackTypeMap.put("requestHostRole", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("releaseHostRole", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });
        successCallbackTypeMap.put("grantHostRole", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // Returns "isHandUp" as a Boolean, which is false when the key is absent.
        successCallbackTypeMap.put("attendeeHandsup", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optBoolean("isHandUp");
            }
        });

        // Boolean reading of "isMute", false when missing. This contrasts with the Integer that
        // muteAllAttendee returns.
        successCallbackTypeMap.put("muteAttendee", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optBoolean("isMute");
            }
        });

        // Returns "isAllow" as a Boolean, which is false when the key is missing.
        successCallbackTypeMap.put("allowAttendeeUnMute", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optBoolean("isAllow");
            }
        });

        // Decodes "setCohostResultInfo" as SetCohostResult.
        successCallbackTypeMap.put("setCohostRight", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("setCohostResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("setCohostResultInfo").toString(), SetCohostResult.class);
                }
                return null;
            }
        });

        // Returns null and ignores the payload.
        successCallbackTypeMap.put("rename", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // Returns "isAllow" as a Boolean, which is false when the key is missing.
        successCallbackTypeMap.put("allowAttendeeRename", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optBoolean("isAllow");
            }
        });

        // Returns "isPause" as a Boolean, which is false when the key is missing.
        successCallbackTypeMap.put("pauseConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optBoolean("isPause");
            }
        });

        // Reads the key "inviteShareShareResultInfo", spelled exactly as the payload must spell
        // it, into InviteShareResult.
        successCallbackTypeMap.put("inviteShare", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("inviteShareShareResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("inviteShareShareResultInfo").toString(), InviteShareResult.class);
                }
                return null;
            }
        });
        // Same result class as inviteShare, but read from the different key "setShareResultInfo".
        successCallbackTypeMap.put("answerInviteShare", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("setShareResultInfo") != null) {
                    return GsonUtil
                        .fromJson(data.optJSONObject("setShareResultInfo").toString(), InviteShareResult.class);
                }
                return null;
            }
        });

        // This entry and allowAllWaitingAttendeeEnter return null regardless of the payload.
        successCallbackTypeMap.put("allowWaitingAttendeeEnter", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }

        });

        successCallbackTypeMap.put("allowAllWaitingAttendeeEnter", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }

        });
        // Reads "type" into ConfAllowJoinUserType only when that value is a JSON object. Any other
        // value gives null.
        successCallbackTypeMap.put("updateAllowJoinUserType", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                if (data.optJSONObject("type") != null) {
                    return GsonUtil.fromJson(data.optJSONObject("type").toString(), ConfAllowJoinUserType.class);
                }
                return null;
            }

        });

        // Returns null and ignores the payload.
        successCallbackTypeMap.put("endConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // Returns "isOpen" as a Boolean, unlike aiConfRecord, which returns the same key as an
        // Integer.
        successCallbackTypeMap.put("openSubtitle", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optBoolean("isOpen");
            }
        });

        // Returns null and ignores the payload.
        successCallbackTypeMap.put("leaveConf", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // This entry and the camera-invite and camera-permission entries that follow return null.
        successCallbackTypeMap.put("refuseOpenMic", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        successCallbackTypeMap.put("inviteOpenCamera", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        successCallbackTypeMap.put("refuseOpenCamera", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        successCallbackTypeMap.put("allowAttendeeOpenCamera", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // This entry and the waiting-room removal and move entries that follow return null.
        successCallbackTypeMap.put("removeWaitingAttendee", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        successCallbackTypeMap.put("removeAllWaitingAttendee", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        successCallbackTypeMap.put("moveToWaitingRoom", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return null;
            }
        });

        // Returns "isOpen" as a Boolean, which is false when the key is missing.
        successCallbackTypeMap.put("openWaitingRoom", new JsonParseAction() {
            @Override
            public Object parse(JSONObject data) {
                return data.optBoolean("isOpen");
            }
        });

    }

    /**
     * Looks up the success parser for the type name and returns its result. A null result can mean
     * a null type, an unregistered type, or a registered parser that found nothing or always
     * returns null; callers cannot tell these apart.
     */
    public static Object getCallbackSuccessObject(String successType, JSONObject jsonObjectSuccessJson) {

        // Returns before any table lookup, so a null type name never reaches the map or a parser.
        if (successType == null) {
            return null;
        }

        // Type names are matched exactly, with no trimming or case folding. "LoginPrivate" would
        // miss the "loginPrivate" entry.
        if (successCallbackTypeMap.containsKey(successType)) {
            JsonParseAction jsonParsePackge = successCallbackTypeMap.get(successType);

            // Treats a key mapped to null the same as a missing key.
            if (jsonParsePackge != null) {
                // The JSON object is passed through unchecked. Callers must supply a non-null
                // object for types whose parser reads a field, because those parsers call opt
                // methods on it.
                return jsonParsePackge.parse(jsonObjectSuccessJson);
            }
        }
        // Reached for unregistered type names. This is indistinguishable from a parser that
        // returned null.
        return null;
    }

    /**
     * Same lookup as the success method, but against the failure table. For a type that has only a
     * success entry, such as createConf, it returns null.
     */
    public static Object getCallbackFailedObject(String successType, JSONObject jsonObjectSuccessJson) {

        if (successType == null) {
            return null;
        }

        // Only the eight failure entries can match. Every other type name falls through to null.
        if (failedCallbackTypeMap.containsKey(successType)) {
            JsonParseAction jsonParsePackge = failedCallbackTypeMap.get(successType);

            // Guards against a key mapped to null, giving the same null outcome as a missing key.
            if (jsonParsePackge != null) {
                return jsonParsePackge.parse(jsonObjectSuccessJson);
            }
        }
        return null;
    }

    /**
     * Delivers two-part results by calling onSuccess with two arguments directly, instead of
     * returning a value. Type names other than queryNonce and queryVmrInfo produce no callback at
     * all.
     */
    public static void doCallbackSuccessWithTwoData(SdkCallbackWithTwoSuccessData callbackWithTwoSuccessData,
            String successType, JSONObject jsonObjectSuccessJsonParam) {

        // successType is dereferenced here, so it must be non-null, unlike in the lookup methods.
        // For example, {"nonce":"n1"} leads to onSuccess("n1", ""), because optString fills a
        // missing "url" with "".
        if (successType.equals("queryNonce")) {
            String nonce = jsonObjectSuccessJsonParam.optString("nonce");
            String url = jsonObjectSuccessJsonParam.optString("url");
            callbackWithTwoSuccessData.onSuccess(nonce, url);
        }

        // This is a separate if rather than else-if. Since the two names differ, at most one
        // branch runs for a given type.
        if (successType.equals("queryVmrInfo")) {
            VmrInfo personalVmrInfo = null;
            // Each half is decoded independently. A payload with only "cloudVmrList" still reaches
            // the callback, with a null first argument.
            if (jsonObjectSuccessJsonParam.optJSONObject("personalVmrInfo") != null) {
                personalVmrInfo = GsonUtil
                    .fromJson(jsonObjectSuccessJsonParam.optJSONObject("personalVmrInfo").toString(), VmrInfo.class);
            }
            VmrInfoList cloudVmrList = null;
            // Same absent-or-non-object check as for "personalVmrInfo", applied to the list.
            if (jsonObjectSuccessJsonParam.optJSONObject("cloudVmrList") != null) {
                cloudVmrList = GsonUtil
                    .fromJson(jsonObjectSuccessJsonParam.optJSONObject("cloudVmrList").toString(), VmrInfoList.class);
            }
            // Called even when both fields were missing, in which case the callback receives
            // (null, null).
            callbackWithTwoSuccessData.onSuccess(personalVmrInfo, cloudVmrList);
        }
    }

}
