/*
 * Contract for a video renderer that is bound to a native object through registerNativeObject and
 * unbound through deRegisterNativeObject. Every method returns void.
 */
package com.huawei.media.video;

import android.opengl.EGLContext;

/**
 *  VideoRender Interface provide methods to render video data.
 */
public interface VideoRender {
    
    void registerNativeObject(final long nativeObject) ;
    void deRegisterNativeObject() ;
    void reDraw() ;
    void drawFrame( EGLContext sharedContext, int textureId, boolean isScreenCapture,
                    int width, int height, int rotation, boolean isTexture, boolean surfacePtrUpdated, int nativeObject) ;
    void getRemoteSurface() ;
    void javaUpdateResFreeFlag() ;

}
