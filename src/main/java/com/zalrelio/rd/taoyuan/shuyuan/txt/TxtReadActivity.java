/*
 * Screen that takes a BookInfo from its launching intent, downloads the book's text file through
 * TxtPresenter, and hands the saved file to the txt reader library's HwTxtPlayActivity. initView
 * sets mBookInfo, which the download started in initData reads. Both view callbacks dismiss the
 * base class's progress dialog. On success the file path is rebuilt from the book's id and name
 * and the file is opened; on failure the message is shown as a toast.
 */
package com.zalrelio.rd.taoyuan.shuyuan.txt;

import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bifan.txtreaderlib.bean.TxtMsg;
import com.bifan.txtreaderlib.interfaces.ILoadListener;
import com.bifan.txtreaderlib.main.TxtConfig;
import com.bifan.txtreaderlib.main.TxtReaderView;
import com.bifan.txtreaderlib.ui.HwTxtPlayActivity;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpActivity;
import com.zalrelio.rd.taoyuan.shuyuan.bookdetail.BookInfo;
import com.zalrelio.rd.taoyuan.utils.Constant;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

import java.io.File;

public class TxtReadActivity extends BaseMvpActivity<TxtPresenter> implements TxtReadConract.ITxtReadView {
    @BindView(R.id.pb_bar)
    ProgressBar pbBar;
    @BindView(R.id.readerView)
    TxtReaderView readerView;
    @BindView(R.id.remote_pdf_root)
    RelativeLayout remotePdfRoot;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    private BookInfo mBookInfo;

    public static void start(Context context, BookInfo bookInfo) {
        Intent intent = new Intent(context, TxtReadActivity.class);
        intent.putExtra("bookInfo", bookInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_read;
    }

    @Override
    protected TxtPresenter createPresenter() {
        return new TxtPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setSpacing(5);
        tvTitle.setText("书籍详情");
        mBookInfo = getIntent().getParcelableExtra("bookInfo");
        // Saves the reader library setting that turns vertical page mode off for this context.
        TxtConfig.saveIsOnVerticalPageMode(this, false);
    }

    @Override
    protected void initData() {
        // Base setup runs before the download is started.
        super.initData();
        loadData();
    }

    private void loadData() {
        mPresenter.downloadFile(mBookInfo);
    }

    private void loadTxt(String fileUrl){
        // Loads the file into the embedded readerView; every listener callback is empty, so the
        // outcome is not reported.
        readerView.loadTxtFile(fileUrl, new ILoadListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(TxtMsg txtMsg) {
            }

            @Override
            public void onMessage(String s) {
            }
        });
    }


    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }


    @Override
    public void onDownloadFileError(String message) {
        dismissProBarDialog();
        ToastUtils.showToast(message);
    }

    @Override
    public void onDownloadFileSuccess(BookInfo bean) {
        dismissProBarDialog();
         // Rebuilds the FileCallback target used in TxtPresenter: FILE_ROOT, then a folder named
         // by book id, then the book name.
         String url =  Constant.FILE_ROOT+File.separator+bean.getId()+File.separator+bean.getBookName();
       HwTxtPlayActivity.loadTxtFile(this,url);
    }
}
