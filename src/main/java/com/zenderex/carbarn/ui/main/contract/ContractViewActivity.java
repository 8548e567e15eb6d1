/*
 * Shows one contract PDF and, when the contract is still unsigned and not read-only, lets the user
 * sign it through ContractDialog. CONTRACT_SRC_TYPE chooses the PDF source: raw bytes, a file
 * path, or a disk-cache key, each read from CONTRACT_KEY. At the same time, the signing phone
 * number is fetched to set the dialog's code hint. A successful signing sets RESULT_OK and
 * finishes the activity, which the caller uses to refresh.
 */
package com.zenderex.carbarn.ui.main.contract;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.cache.CacheObejct;
import com.ralletor.frame.cache.DiskCacheIO;
import com.ralletor.frame.utils.ViewUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.ContractAccount;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.service.ContractService;

import java.io.File;

public class ContractViewActivity extends SlideBackActivity {

    /**
     * Values for CONTRACT_SRC_TYPE; BYTE is also the default when the extra is absent.
     */
    public static final int BYTE = 0;
    public static final int FILE_PATH = 1;
    public static final int CACHE_NAME = 2;
    public static final String CONTRACT_SRC_TYPE = "CONTRACT_SRC_TYPE";
    public static final String CONTRACT_KEY = "CONTRACT_KEY";
    public static final String CONTRACT_SIGNED = "CONTRACT_SIGNED";
    public static final String CONTRACT_NAME = "CONTRACT_NAME";
    //标记合同是否需要显示签名按钮。如：合同作废时，将显示按钮处理成隐藏
    public static final String CONTRACT_READONLY = "CONTRACT_READONLY";
    /**
     * Only sent for unsigned contracts; read when the sign button is tapped.
     */
    public static final String CONTRACT_DOC_ID = "CONTRACT_DOC_ID";


    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.sign_button)
    TextView signButton;
    @BindView(R.id.sign_flag)
    ImageView signFlag;

    /**
     * Created by whichever comes first, the account response or a tap on the sign button, and
     * shared by both.
     */
    ContractDialog contractDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.contract_view_activity);
        ButterKnife.bind(this);

        header.simulateStatusBar(this);
        header.setTitle(getIntent().getStringExtra(CONTRACT_NAME));


        //获取要签署的手机号
        ContractAccountBehavior contractAccountBehavior = new ContractAccountBehavior(mContext);
        contractAccountBehavior.request(mContext, new StubRenderBehavior.ResponseHandle() {
            @Override
            public void onResponse(Result result) {
                // Without success or data, the dialog keeps its plain code hint.
                if (result.isSuccess() && result.getData() != null) {
                    ContractAccount account = result.formatData(ContractAccount.class);
                    if (contractDialog == null) {
                        contractDialog = new ContractDialog(mContext);
                    }
                    contractDialog.setPhoneNumber(account.getReceiveCaptchaPhoneNumber());
                }
            }
        });


        // A value that matches no case loads nothing into the PDF view.
        int URL = getIntent().getIntExtra(CONTRACT_SRC_TYPE, ContractViewActivity.BYTE);

        switch (URL) {
            case BYTE: {
                byte[] pdf_bytes = getIntent().getByteArrayExtra(CONTRACT_KEY);
                pdfView.fromBytes(pdf_bytes)
                        // 设置默认显示的页码，第一页是0
                        .defaultPage(0)
                        .enableAnnotationRendering(true)
                        .load();
            }

            break;

            case FILE_PATH: {
                String filePath = getIntent().getStringExtra(CONTRACT_KEY);
                pdfView.fromFile(new File(filePath))
                        .defaultPage(0)
                        .enableAnnotationRendering(true)
                        .load();
            }
            break;
            case CACHE_NAME: {
                // Reads back the bytes that ContractAdapter wrote under this key.
                String PDF_BYTE_ARRAY = getIntent().getStringExtra(CONTRACT_KEY);
                DiskCacheIO<String, byte[]> diskCacheIO = DiskCacheIO.getInstence();
                CacheObejct<byte[]> cacheObejct = diskCacheIO.get(mContext, PDF_BYTE_ARRAY);
                pdfView.fromBytes(cacheObejct.getValue())
                        .defaultPage(0)
                        .enableAnnotationRendering(true)
                        .load();
            }
            break;
        }


        // A missing extra counts as signed, which hides the sign button and shows the signed flag.
        boolean signed = getIntent().getBooleanExtra(CONTRACT_SIGNED, true);

        boolean readonly = getIntent().getBooleanExtra(CONTRACT_READONLY, false);
        // The button is visible only when the contract is neither read-only nor signed. For
        // example, signed=false with readonly=false shows it, while readonly=true hides it even
        // for an unsigned contract.
        signButton.setVisibility(readonly || signed ? View.GONE : View.VISIBLE);

        signFlag.setImageResource(signed ? R.mipmap.signed : R.mipmap.unsign);

        // The click handler is attached only for unsigned contracts; for signed ones the button is
        // hidden anyway.
        if (!signed) {
            signButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contractDialog == null) {
                        contractDialog = new ContractDialog(mContext);
                    }
                    // Defaults to 0 when the extra is missing; ContractAdapter sets it only for
                    // unsigned contracts.
                    long docId = getIntent().getLongExtra(ContractViewActivity.CONTRACT_DOC_ID, 0L);
                    contractDialog.show(docId, new ContractDialog.OnContractSignListener() {
                        @Override
                        public void signResult(Context context, ContractDialog dialog, Result result) {
                            ViewUtils.toastMessage(context, result.getMessage());
                            // On failure the dialog stays open so the user can retry. On success,
                            // RESULT_OK reaches the list activity, which reloads.
                            if (result.isSuccess()) {
                                dialog.dismiss();
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    });
                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        // Recycling stops the resend countdown and releases the dialog's request behaviours before
        // the activity goes away.
        if (contractDialog != null)
            contractDialog.recycle();
        super.onDestroy();
    }

    private class ContractAccountBehavior extends PostServiceBehavior<ContractService.Account> {

        public ContractAccountBehavior(Context context) {
            super(context);
        }

        @Override
        protected ContractService.Account initService(StubRenderBehavior renderBehavior) {
            return new ContractService.Account(renderBehavior);
        }

        /**
         * The response handle is set before the request, as in ContractDialog's behaviours.
         */
        public void request(Context context, StubRenderBehavior.ResponseHandle responseHandle) {
            setResponseHandle(responseHandle);
            service.request(context);
        }
    }


}
