/*
 * Fluent builder that collects files and an upload size limit into a StreamParam, then runs the
 * upload as an Observable. Each setter forwards to param and returns this, so calls chain. The
 * File-based overloads catch IOException, log it and still return this, so a failed add does not
 * stop the chain. asUpload reports every progress event to a consumer but emits only the final
 * parsed result.
 */
package rxhttp.wrapper;

import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rxhttp.HttpSender;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.StreamParam;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SimpleParser;

public class RxHttp_StreamParam extends RxHttp<StreamParam, RxHttp_StreamParam> {
  private final static String TAG = RxHttp_StreamParam.class.getSimpleName();

  public RxHttp_StreamParam(StreamParam param) {
    super(param);
  }

  public RxHttp_StreamParam setUploadMaxLength(long uploadMaxLength) {
    param.setUploadMaxLength(uploadMaxLength);
    return this;
  }

  /**
   * An IOException from param is logged and swallowed, so the caller gets this back either way.
   */
  public RxHttp_StreamParam add(String key, File file) {
      try {
          param.add(key, file);
      } catch (IOException e) {
          HCLog.e(TAG, " add : "+ e.toString());
      }
      return this;
  }

  public RxHttp_StreamParam addFile(String key, File file) {
      try {
          param.addFile(key, file);
      } catch (IOException e) {
          HCLog.e(TAG, " addFile : "+ e.toString());
      }
      return this;
  }

  public RxHttp_StreamParam addFile(String key, String filePath) {
    param.addFile(key, filePath);
    return this;
  }

  public RxHttp_StreamParam addFile(String key, String contentType, String filePath) {
    param.addFile(key, contentType, filePath);
    return this;
  }

  public RxHttp_StreamParam addFile(String key, String contentType, File file) {
    try {
      param.addFile(key, contentType, file);
    } catch (IOException e) {
      HCLog.e(TAG, " addFile : "+ e.toString());
    }
    return this;
  }

  public RxHttp_StreamParam addFile(UpFile upFile) {
    param.addFile(upFile);
    return this;
  }

  public RxHttp_StreamParam addFile(String key, List<File> files) {
      try {
          param.addFile(key, files);
      } catch (IOException e) {
          HCLog.e(TAG, " addFile : "+ e.toString());
      }
      return this;
  }

  public RxHttp_StreamParam addFile(List<UpFile> upFileList) {
    param.addFile(upFileList);
    return this;
  }

  public RxHttp_StreamParam removeFile(String key) {
    param.removeFile(key);
    return this;
  }

  public Observable<String> asUpload(Consumer<Progress<String>> progressConsumer) {
    // Parses the response body as a String and passes no scheduler, so no observeOn is applied and
    // progress arrives on whichever thread emits it.
    return asUpload(SimpleParser.get(String.class), progressConsumer, null);
  }

  public Observable<String> asUpload(Consumer<Progress<String>> progressConsumer, Scheduler progressScheduler) {
    return asUpload(SimpleParser.get(String.class), progressConsumer, progressScheduler);
  }

  /**
   * 上传多列文件，返回进度progress+结果对象
   *
   * @param parser 数据解析器，自定义特殊需求时用到
   * @param <T>    需要解析转换的类型，比如想要String、Student、List<Teacher>，就指定它
   */
  public <T> Observable<T> asUpload(Parser<T> parser,
                                    Consumer<Progress<T>> progressConsumer,
                                    Scheduler progressScheduler) {
    Observable<Progress<T>> observable = HttpSender.uploadProgress(addDefaultDomainIfAbsent(param), parser, scheduler);
    // With a non-null progressScheduler, observeOn moves all later steps, both the progress
    // consumer and the delivered result, onto that scheduler.
    if (progressScheduler != null) {
      observable = observable.observeOn(progressScheduler);
    }
    // doOnNext hands every Progress to the consumer before filtering. With events at 30%, 70% and
    // a finished one, the consumer sees all three, while subscribers get one value: the result of
    // the finished event.
    return observable
        .doOnNext(progressConsumer)
        .filter(Progress::isFinish)
        .map(Progress::getResult);

  }
}
