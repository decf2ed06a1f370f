// Stands in for com.ainemo.sdk.otf.MakeCallResponse of the outside video-call SDK: the answer to
// placing a call.
package com.ainemo.sdk.otf;

public interface MakeCallResponse {
    void onCallSuccess();

    void onCallFail(int code, String reason);
}
