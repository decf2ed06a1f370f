// Stands in for TxtReaderLib's ILoadListener: the outcome of TxtReaderView.loadTxtFile, on the main
// thread.
package com.bifan.txtreaderlib.interfaces;

import com.bifan.txtreaderlib.bean.TxtMsg;

public interface ILoadListener {
    void onSuccess();

    void onFail(TxtMsg txtMsg);

    void onMessage(String message);
}
