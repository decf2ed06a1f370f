/*
 * Runs JsonCallback.convertResponse on hand-built OkHttp responses, with no device. Each test
 * makes an anonymous subclass of the no-op Callback with a concrete type argument, because that
 * subclass carries the target type. The tests cover a list payload, a failure whose data is an
 * empty string, and a success whose data cannot fill the type.
 */
package com.zalrelio.rd.taoyuan.net.callback;

import static org.junit.Assert.assertEquals;

import com.lzy.okgo.model.Response;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;
import com.zalrelio.rd.taoyuan.ui.worksystem.WorkSystemListInfo;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Test;

/**
 * The reply envelope {code,msg,data}: the type comes from the subclass's type argument, and a
 * failure whose data is "" still gives its code and message.
 */
public class JsonCallbackTest {

    /**
     * Builds a 200 OK response with a JSON body. The request is there only because OkHttp's
     * builder needs one.
     */
    private static okhttp3.Response reply(String json) {
        return new okhttp3.Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/app/x").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), json))
                .build();
    }

    /**
     * onSuccess does nothing, so only convertResponse is exercised. The class is abstract so that
     * each test must write an anonymous subclass that fixes T.
     */
    private abstract static class Callback<T> extends JsonCallback<T> {
        @Override
        public void onSuccess(Response<T> response) {
        }
    }

    @Test
    public void listReplyIsReadAsTheSubclassTypeArgument() throws Throwable {
        BaseResult<List<WorkSystemListInfo>> result = new Callback<BaseResult<List<WorkSystemListInfo>>>() {
        }.convertResponse(reply("{\"code\":200,\"msg\":\"\",\"data\":[{\"id\":\"7\",\"name\":\"值班制度\"}]}"));
        assertEquals(200, result.getCode());
        assertEquals("值班制度", result.getData().get(0).getName());
        assertEquals("7", result.getData().get(0).getId());
    }

    @Test
    public void failureWithEmptyDataKeepsCodeAndMessage() throws Throwable {
        BaseResult<StudioInfo> result = new Callback<BaseResult<StudioInfo>>() {
        }.convertResponse(reply("{\"code\":500,\"msg\":\"账号或密码错误\",\"data\":\"\"}"));
        assertEquals(500, result.getCode());
        assertEquals("账号或密码错误", result.getMsg());
        // String.valueOf turns null into "null", so this check passes only if data holds a value
        // that prints as empty.
        assertEquals("", String.valueOf(result.getData()));
    }

    /**
     * With code 200 the empty-string data must parse as StudioInfo, and Gson throws instead of
     * giving an empty result.
     */
    @Test(expected = com.google.gson.JsonSyntaxException.class)
    public void successOfTheWrongShapeStaysAnError() throws Throwable {
        new Callback<BaseResult<StudioInfo>>() {
        }.convertResponse(reply("{\"code\":200,\"msg\":\"\",\"data\":\"\"}"));
    }
}
