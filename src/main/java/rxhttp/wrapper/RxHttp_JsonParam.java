/*
 * Fluent builder over a JsonParam; setJsonParams forwards the value and returns this for chaining.
 */
package rxhttp.wrapper;

import rxhttp.wrapper.param.JsonParam;

public class RxHttp_JsonParam extends RxHttp<JsonParam, RxHttp_JsonParam> {

  public RxHttp_JsonParam(JsonParam param) {
    super(param);
  }

  public RxHttp_JsonParam setJsonParams(String value) {
    param.setJsonParams(value);
    return this;
  }

}
