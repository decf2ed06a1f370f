// Stands in for vulture.nettool.DiagnoseException of the outside video-call SDK: a network test
// that could not finish, with its error code.
package vulture.nettool;

public class DiagnoseException {

    public DiagnoseContent content;

    public DiagnoseException(String errCode) {
        content = new DiagnoseContent();
        content.errCode = errCode;
    }

    public static class DiagnoseContent {
        public String errCode;
    }
}
