// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import rxhttp.HttpSender;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SimpleParser;

/**
 * Form requests (url-encoded or multipart) with file upload and progress.
 */
public class RxHttp_FormParam extends RxHttp<FormParam, RxHttp_FormParam> {
    public RxHttp_FormParam(FormParam param) {
        super(param);
    }

    public RxHttp_FormParam setMultiForm() {
        param.setMultiForm();
        return this;
    }

    /**
     * A file that can't be added makes the request fail when it is sent.
     */
    public RxHttp_FormParam add(String key, File file) {
        try {
            param.add(key, file);
        } catch (IOException e) {
            param.addFile(new UpFile(key, file));
        }
        return this;
    }

    public RxHttp_FormParam addFile(String key, File file) {
        return add(key, file);
    }

    public RxHttp_FormParam setUploadMaxLength(long uploadMaxLength) {
        param.setUploadMaxLength(uploadMaxLength);
        return this;
    }

    public Observable<String> asUpload(Consumer<Progress<String>> progressConsumer) {
        return asUpload(SimpleParser.get(String.class), progressConsumer, null);
    }

    public Observable<String> asUpload(Consumer<Progress<String>> progressConsumer, Scheduler progressScheduler) {
        return asUpload(SimpleParser.get(String.class), progressConsumer, progressScheduler);
    }

    public <T> Observable<T> asUpload(Parser<T> parser, Consumer<Progress<T>> progressConsumer,
            Scheduler progressScheduler) {
        Observable<Progress<T>> observable = HttpSender.uploadProgress(addDefaultDomainIfAbsent(param), parser, scheduler);
        if (progressScheduler != null) {
            observable = observable.observeOn(progressScheduler);
        }
        return observable.doOnNext(progressConsumer).filter(Progress::isFinish).map(Progress::getResult);
    }
}
