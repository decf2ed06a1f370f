// Stands in for vulture.nettool.NNTJniListener of the outside video-call SDK: the listener of its
// network test.
package vulture.nettool;

public interface NNTJniListener {

    interface OnNetworkDiagnoseListener {
        void onResult(DiagnoseResult result);

        void onException(DiagnoseException exception);

        void onError();

        void onComplete();
    }
}
