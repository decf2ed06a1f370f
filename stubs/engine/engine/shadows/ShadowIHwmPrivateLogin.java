// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmPrivateLogin; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.model.param.CheckVerifyCodeParam;
import com.huawei.hwmsdk.model.param.LoginNssSurveyParam;
import com.huawei.hwmsdk.model.param.PreVerifyParam;
import com.huawei.hwmsdk.model.param.QueryCorpApplicantListParam;
import com.huawei.hwmsdk.model.param.RegisterCorpParam;
import com.huawei.hwmsdk.model.param.RegisterPwdParam;
import com.huawei.hwmsdk.model.param.ReqVerifyCodeParam;
import com.huawei.hwmsdk.model.param.ResetPasswordParam;
import com.huawei.hwmsdk.model.param.UserRegParam;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AuthCodeAuthInfo;
import com.huawei.hwmsdk.model.result.BindWechatInfo;
import com.huawei.hwmsdk.model.result.CheckSliderInfo;
import com.huawei.hwmsdk.model.result.ClientInfo;
import com.huawei.hwmsdk.model.result.LoginInfoPrivate;
import com.huawei.hwmsdk.model.result.MiddleTokenAuthInfo;
import com.huawei.hwmsdk.model.result.RegisterAuthInfo;
import com.huawei.hwmsdk.model.result.RegisterVerifyInfo;
import com.huawei.hwmsdk.model.result.RequestSliderInfo;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwmsdk.model.result.UsgTokenAuthInfo;
import com.huawei.hwmsdk.model.result.VerifyCodeAuthInfo;
import com.huawei.hwmsdk.model.result.WechatAuthInfo;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmPrivateLogin", isInAndroidSdk = false)
public class ShadowIHwmPrivateLogin {
    @Implementation
    protected void setPrivateLoginNotifyCallback(long jcallback) {
        ConfEngine.callVoid("IHwmPrivateLogin", "setPrivateLoginNotifyCallback", jcallback);
    }

    @Implementation
    protected void setPrivateLoginResultCallback(long jcallback) {
        ConfEngine.callVoid("IHwmPrivateLogin", "setPrivateLoginResultCallback", jcallback);
    }

    @Implementation
    protected int setClientType(ClientInfo clientInfo) {
        return ConfEngine.callInt("IHwmPrivateLogin", "setClientType", clientInfo);
    }

    @Implementation
    protected int loginPrivate(LoginInfoPrivate loginInfoPrivate) {
        return ConfEngine.callInt("IHwmPrivateLogin", "loginPrivate", loginInfoPrivate);
    }

    @Implementation
    protected int loginByVerifyCode(VerifyCodeAuthInfo verifyCodeAuthInfo) {
        return ConfEngine.callInt("IHwmPrivateLogin", "loginByVerifyCode", verifyCodeAuthInfo);
    }

    @Implementation
    protected int loginByRegister(RegisterAuthInfo registerAuthInfo) {
        return ConfEngine.callInt("IHwmPrivateLogin", "loginByRegister", registerAuthInfo);
    }

    @Implementation
    protected int loginBySSO(SSOAuthInfo ssoAuthInfo) {
        return ConfEngine.callInt("IHwmPrivateLogin", "loginBySSO", ssoAuthInfo);
    }

    @Implementation
    protected int loginByUsgToken(UsgTokenAuthInfo usgAuthInfo) {
        return ConfEngine.callInt("IHwmPrivateLogin", "loginByUsgToken", usgAuthInfo);
    }

    @Implementation
    protected int loginByWechat(WechatAuthInfo wechatAuthInfo) {
        return ConfEngine.callInt("IHwmPrivateLogin", "loginByWechat", wechatAuthInfo);
    }

    @Implementation
    protected int getSSOAuthorizeUrl(String nssUrl) {
        return ConfEngine.callInt("IHwmPrivateLogin", "getSSOAuthorizeUrl", nssUrl);
    }

    @Implementation
    protected int refreshAccessToken() {
        return ConfEngine.callInt("IHwmPrivateLogin", "refreshAccessToken");
    }

    @Implementation
    protected int refreshMiddleGroundToken() {
        return ConfEngine.callInt("IHwmPrivateLogin", "refreshMiddleGroundToken");
    }

    @Implementation
    protected int checkSlider(CheckSliderInfo checkSliderInfo) {
        return ConfEngine.callInt("IHwmPrivateLogin", "checkSlider", checkSliderInfo);
    }

    @Implementation
    protected int requestSlider(RequestSliderInfo requestSliderInfo) {
        return ConfEngine.callInt("IHwmPrivateLogin", "requestSlider", requestSliderInfo);
    }

    @Implementation
    protected int registerRequestVerifyCode(RegisterVerifyInfo registerVerifyInfo) {
        return ConfEngine.callInt("IHwmPrivateLogin", "registerRequestVerifyCode", registerVerifyInfo);
    }

    @Implementation
    protected int registerCorp(RegisterCorpParam registerCorpParam) {
        return ConfEngine.callInt("IHwmPrivateLogin", "registerCorp", registerCorpParam);
    }

    @Implementation
    protected int loginByMiddleToken(MiddleTokenAuthInfo jauthInfo) {
        return ConfEngine.callInt("IHwmPrivateLogin", "loginByMiddleToken", jauthInfo);
    }

    @Implementation
    protected int removeDeviceBinding() {
        return ConfEngine.callInt("IHwmPrivateLogin", "removeDeviceBinding");
    }

    @Implementation
    protected int queryCorpApplicantList(QueryCorpApplicantListParam queryCorpApplicantListParam) {
        return ConfEngine.callInt("IHwmPrivateLogin", "queryCorpApplicantList", queryCorpApplicantListParam);
    }

    @Implementation
    protected int rejectCorpApplicant(String applicantId) {
        return ConfEngine.callInt("IHwmPrivateLogin", "rejectCorpApplicant", applicantId);
    }

    @Implementation
    protected int acceptCorpApplicant(String applicantId) {
        return ConfEngine.callInt("IHwmPrivateLogin", "acceptCorpApplicant", applicantId);
    }

    @Implementation
    protected int acceptCorpApplicantAll() {
        return ConfEngine.callInt("IHwmPrivateLogin", "acceptCorpApplicantAll");
    }

    @Implementation
    protected int rejectCorpApplicantAll() {
        return ConfEngine.callInt("IHwmPrivateLogin", "rejectCorpApplicantAll");
    }

    @Implementation
    protected int cancelCorp(String corpId) {
        return ConfEngine.callInt("IHwmPrivateLogin", "cancelCorp", corpId);
    }

    @Implementation
    protected int queryInvitationCode(String confID) {
        return ConfEngine.callInt("IHwmPrivateLogin", "queryInvitationCode", confID);
    }

    @Implementation
    protected int userRegister(UserRegParam userRegParam) {
        return ConfEngine.callInt("IHwmPrivateLogin", "userRegister", userRegParam);
    }

    @Implementation
    protected int userRegisterPreVerify(PreVerifyParam preVerifyParam) {
        return ConfEngine.callInt("IHwmPrivateLogin", "userRegisterPreVerify", preVerifyParam);
    }

    @Implementation
    protected int resetPassword(ResetPasswordParam resetPasswordParam) {
        return ConfEngine.callInt("IHwmPrivateLogin", "resetPassword", resetPasswordParam);
    }

    @Implementation
    protected int sendReqVerifyCode(ReqVerifyCodeParam reqVerifyCodeParam) {
        return ConfEngine.callInt("IHwmPrivateLogin", "sendReqVerifyCode", reqVerifyCodeParam);
    }

    @Implementation
    protected int checkVerifyCode(CheckVerifyCodeParam checkVerifyCodeParam) {
        return ConfEngine.callInt("IHwmPrivateLogin", "checkVerifyCode", checkVerifyCodeParam);
    }

    @Implementation
    protected int changeRegisterPwd(RegisterPwdParam jpwdParam) {
        return ConfEngine.callInt("IHwmPrivateLogin", "changeRegisterPwd", jpwdParam);
    }

    @Implementation
    protected int loginByAuthCode(AuthCodeAuthInfo jauthCodeAuthInfo) {
        return ConfEngine.callInt("IHwmPrivateLogin", "loginByAuthCode", jauthCodeAuthInfo);
    }

    @Implementation
    protected int loginByAccount(AccountAuthInfo jaccountAuthInfo) {
        return ConfEngine.callInt("IHwmPrivateLogin", "loginByAccount", jaccountAuthInfo);
    }

    @Implementation
    protected int loginByAppIdPrivate(AppIdAuthInfo appIdAuthInfo) {
        return ConfEngine.callInt("IHwmPrivateLogin", "loginByAppIdPrivate", appIdAuthInfo);
    }

    @Implementation
    protected String getVmrInfoList() {
        return ConfEngine.callString("IHwmPrivateLogin", "getVmrInfoList");
    }

    @Implementation
    protected String getConfigInfo() {
        return ConfEngine.callString("IHwmPrivateLogin", "getConfigInfo");
    }

    @Implementation
    protected int submitNssSurveyResult(LoginNssSurveyParam jnssSurveyParam) {
        return ConfEngine.callInt("IHwmPrivateLogin", "submitNssSurveyResult", jnssSurveyParam);
    }

    @Implementation
    protected int submitShowNssSurvey(LoginNssSurveyParam jnssSurveyParam) {
        return ConfEngine.callInt("IHwmPrivateLogin", "submitShowNssSurvey", jnssSurveyParam);
    }

    @Implementation
    protected String getLatestConfNoticeInfo() {
        return ConfEngine.callString("IHwmPrivateLogin", "getLatestConfNoticeInfo");
    }

    @Implementation
    protected int setLatestConfNoticeChecked() {
        return ConfEngine.callInt("IHwmPrivateLogin", "setLatestConfNoticeChecked");
    }

    @Implementation
    protected int bindAccountByWeChat(BindWechatInfo bindWechatInfo) {
        return ConfEngine.callInt("IHwmPrivateLogin", "bindAccountByWeChat", bindWechatInfo);
    }

    @Implementation
    protected String getLoginPrivateStateInfo() {
        return ConfEngine.callString("IHwmPrivateLogin", "getLoginPrivateStateInfo");
    }
}
