// Stands in for the annotation-message callback of the outside video-call SDK: messages from the
// far end of the call, delivered on the main thread.
package com.ainemo.sdk.otf;

import java.util.ArrayList;

public interface AnnotationListener {
    void onAnnotationMessages(ArrayList<String> messages);
}
