/*
 * Eager singleton gathering native methods for login, registration, corporate-applicant,
 * verify-code and survey parameter objects. Each method forwards its argument unchanged to JNI and
 * returns the native int or String, or nothing for the callback setters. The class keeps no state
 * of its own, so sequences such as requesting a verify code before checking it are not enforced
 * here.
 */
package com.huawei.hwmsdk.jni;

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

public class IHwmPrivateLogin {
  /**
   * Created once during class initialization, and shared by every getInstance caller.
   */
  private static final IHwmPrivateLogin INSTANCE = new IHwmPrivateLogin();

  public static IHwmPrivateLogin getInstance() {
    return INSTANCE;
  }

  /**
   * Both setters pass only a long, so the callbacks are identified by a primitive value and the
   * Java side holds no object for them.
   */
  public native void setPrivateLoginNotifyCallback(long jcallback);

  public native void setPrivateLoginResultCallback(long jcallback);

  public native int setClientType(ClientInfo clientInfo);

  public native int loginPrivate(LoginInfoPrivate loginInfoPrivate);

  public native int loginByVerifyCode(VerifyCodeAuthInfo verifyCodeAuthInfo);

  public native int loginByRegister(RegisterAuthInfo registerAuthInfo);

  public native int loginBySSO(SSOAuthInfo ssoAuthInfo);

  public native int loginByUsgToken(UsgTokenAuthInfo usgAuthInfo);

  public native int loginByWechat(WechatAuthInfo wechatAuthInfo);

  /**
   * Takes a String and returns an int, so any URL this produces is not delivered as the return
   * value of this call.
   */
  public native int getSSOAuthorizeUrl(String nssUrl);

  public native int refreshAccessToken();

  public native int refreshMiddleGroundToken();

  /**
   * checkSlider and requestSlider each take their own parameter type, and their int results come
   * back from native code unchanged.
   */
  public native int checkSlider(CheckSliderInfo checkSliderInfo);

  public native int requestSlider(RequestSliderInfo requestSliderInfo);

  public native int registerRequestVerifyCode(RegisterVerifyInfo registerVerifyInfo);

  public native int registerCorp(RegisterCorpParam registerCorpParam);

  public native int loginByMiddleToken(MiddleTokenAuthInfo jauthInfo);

  public native int removeDeviceBinding();

  /**
   * The query takes a parameter object, while the single accept and reject calls below identify an
   * applicant only by a String id.
   */
  public native int queryCorpApplicantList(
      QueryCorpApplicantListParam queryCorpApplicantListParam);

  public native int rejectCorpApplicant(String applicantId);

  public native int acceptCorpApplicant(String applicantId);

  /**
   * The All variants take no arguments, unlike the single-applicant forms that pass an
   * applicantId.
   */
  public native int acceptCorpApplicantAll();

  public native int rejectCorpApplicantAll();

  public native int cancelCorp(String corpId);

  /**
   * confID is a String here, whereas requestVerifycode in IHwmPrivateConfMgr takes an int confID.
   */
  public native int queryInvitationCode(String confID);

  public native int userRegister(UserRegParam userRegParam);

  public native int userRegisterPreVerify(PreVerifyParam preVerifyParam);

  public native int resetPassword(ResetPasswordParam resetPasswordParam);

  public native int sendReqVerifyCode(ReqVerifyCodeParam reqVerifyCodeParam);

  public native int checkVerifyCode(CheckVerifyCodeParam checkVerifyCodeParam);

  public native int changeRegisterPwd(RegisterPwdParam jpwdParam);

  public native int loginByAuthCode(AuthCodeAuthInfo jauthCodeAuthInfo);

  public native int loginByAccount(AccountAuthInfo jaccountAuthInfo);

  /**
   * Takes the same AppIdAuthInfo type as IHwmLogin.loginByAppId, but as a method of a different
   * class it links to a different native function.
   */
  public native int loginByAppIdPrivate(AppIdAuthInfo appIdAuthInfo);

  /**
   * Takes no input and returns whatever text the native side builds; nothing is cached in Java, so
   * each call reaches native code.
   */
  public native String getVmrInfoList();

  public native String getConfigInfo();

  /**
   * submitNssSurveyResult and submitShowNssSurvey accept the same LoginNssSurveyParam type and
   * differ only in which native function they reach.
   */
  public native int submitNssSurveyResult(LoginNssSurveyParam jnssSurveyParam);

  public native int submitShowNssSurvey(LoginNssSurveyParam jnssSurveyParam);

  public native String getLatestConfNoticeInfo();

  public native int setLatestConfNoticeChecked();

  public native int bindAccountByWeChat(BindWechatInfo bindWechatInfo);

  public native String getLoginPrivateStateInfo();
}
