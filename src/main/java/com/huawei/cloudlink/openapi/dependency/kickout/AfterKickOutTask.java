/*
 * Runnable that passes the stored kick-out state to its handle's doAfterKickOut once posted to a
 * handler.
 */
package com.huawei.cloudlink.openapi.dependency.kickout;

class AfterKickOutTask implements Runnable {
    final LogoutCallback callback;

    AfterKickOutTask(LogoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.handle.doAfterKickOut(callback.state);
    }
}
