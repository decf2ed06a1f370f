/*
 * Passes each request down the chain unchanged, then, once the response is back, looks up the
 * call's connection and records the local address of its socket so getAddress can report it. The
 * lookup tries three keys in turn, each through e.a, and stops at the first key that yields a
 * value.
 */
package okhttp3;

import android.utils.e;

import java.io.IOException;
import java.net.InetAddress;
import java.util.logging.Logger;

public class RealCallInterceptor implements Interceptor {

    private final  String TAG="RealCallInterceptor";
    private final Logger logger = Logger.getLogger(TAG);

      /**
       * Shared across all calls through this interceptor: each call whose connection is found
       * overwrites it, other calls leave the previous value, and it stays null until the first
       * such call.
       */
      private InetAddress address;

      public InetAddress getAddress(){
        return address;
      }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);

            Call call = chain.call();
            Connection connection = null;
            if (e.a(call,"connection")!=null){
                logger.info("read local address from connection");

                connection=(Connection)e.a(call,"connection");
            }else if(e.a(call,"transmitter")!=null){
                logger.info("read local address from transmitter");

                connection=(Connection)e.a(e.a(call,"transmitter"),"connection");
            }else if (e.a(call,"retryAndFollowUpInterceptor")!=null){
                logger.info("read local address from retryAndFollowUpInterceptor");

                Object streamAllocation=e.a(e.a(call,"retryAndFollowUpInterceptor"),"streamAllocation");
                if (streamAllocation!=null){
                    connection=(Connection)e.a(streamAllocation,"connection");
                }
            }else{
                logger.info("don't handle read local address");
            }
            if (connection!=null){
                this.address= connection.socket().getLocalAddress();
            }
            return response;
        }
}
