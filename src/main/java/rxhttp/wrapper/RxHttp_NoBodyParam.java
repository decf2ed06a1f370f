/*
 * Builder over a NoBodyParam, adding nothing beyond the inherited RxHttp methods.
 */
package rxhttp.wrapper;

import rxhttp.wrapper.param.NoBodyParam;

public class RxHttp_NoBodyParam extends RxHttp<NoBodyParam, RxHttp_NoBodyParam> {

  public RxHttp_NoBodyParam(NoBodyParam param) {
    super(param);
  }

}
