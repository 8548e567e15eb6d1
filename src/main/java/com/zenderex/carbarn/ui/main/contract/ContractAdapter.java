/*
 * Renders each Contract as a list row with number, name, status and an action button, and opens
 * the contract PDF when the button is tapped. A cancelled contract only shows a warning dialog.
 * Any other contract is downloaded through ContractService.ViewContractFileService, written to the
 * disk cache under one fixed key and opened in ContractViewActivity. Unsigned contracts are opened
 * for a result with REQUEST_CONTRACT_VIEW_REQUEST_CODE, so the hosting activity can reload after
 * signing.
 */
package com.zenderex.carbarn.ui.main.contract;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralletor.frame.cache.DiskCacheIO;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Contract;
import com.zenderex.carbarn.bean.enums.DocStatus;
import com.zenderex.carbarn.bean.enums.SignatureStatus;
import com.zenderex.carbarn.prolate.view.dialog.WarningDialog;
import com.zenderex.carbarn.service.ContractService;

import cz.msebera.android.httpclient.Header;

public class ContractAdapter extends SingleTypeAdapter<Contract> {

    public static final int REQUEST_CONTRACT_VIEW_REQUEST_CODE = 998;
    /**
     * This key is fixed, so each opened contract overwrites the previously cached PDF.
     * ContractViewActivity reads the PDF back by this key.
     */
    private final static String PDF_CACHE_FILE_NAME = "CACHE_PDF_FILE";

    WarningDialog warningDialog;
    /**
     * Must be an Activity, because unsigned contracts are started with startActivityForResult.
     */
    Activity context;


    public ContractAdapter(Activity context) {
        super(context, R.layout.contract_list_item);
        this.context = context;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.number_text,
                R.id.name_text,
                R.id.state_text,
                R.id.item_button};
    }

    @Override
    protected void update(int position, final Contract contract) {
        textView(0).setText(contract.getDocNo());
        textView(1).setText(contract.getDocName());
        // While a document is in START_SIGNATURE, the row shows the label of its signature status.
        // In every other document status it shows the formatted document status.
        textView(2).setText(contract.getDocStatus() == com.zenderex.carbarn.bean.enums.DocStatus.START_SIGNATURE ? contract.getSignatureStatus().getLabel() : contract.getFormatedDocStatus());

        textView(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //文档状态为撤销签约，提示框提示
                if (contract.getDocStatus() == DocStatus.CANCELLED_SIGNATURE) {
                    // The warning dialog is built on first use and reused for later cancelled
                    // rows.
                    if (warningDialog == null) {
                        warningDialog = new WarningDialog(context, "该合同已被撤销，如有疑问请联系平台客服");
                    }
                    warningDialog.show();
                } else {
                    viewContract(contract);
                }
            }
        });
        // The sign label appears only when the document is in START_SIGNATURE and still UNSIGNED;
        // every other combination gets the view label.
        textView(3).setText(contract.getDocStatus() == DocStatus.IN_DRAFT || contract.getDocStatus() != DocStatus.START_SIGNATURE || contract.getSignatureStatus() != SignatureStatus.UNSIGNED ? "查 看" : "去签署");

    }

    ContractService.ViewContractFileService viewContractFileService;

    public void viewContract(final Contract contract) {
        // One service instance is created lazily and shared by all rows.
        if (viewContractFileService == null) {
            viewContractFileService = new ContractService.ViewContractFileService();
        }

        viewContractFileService.request(
                context,
                contract.getDocId(),
                new ContractService.ViewContractFileService.FileResponseHandler(context) {
                    @Override
                    public void onSuccess(byte[] binaryData) {
                        DiskCacheIO<String, byte[]> diskCacheIO = DiskCacheIO.getInstence();
                        // The PDF bytes pass through the disk cache instead of the intent. The
                        // viewer reads them back under the same key when the source type is
                        // CACHE_NAME.
                        diskCacheIO.put(context, PDF_CACHE_FILE_NAME, binaryData);

                        Intent intent = new Intent(context, ContractViewActivity.class);
                        intent.putExtra(ContractViewActivity.CONTRACT_SRC_TYPE, ContractViewActivity.CACHE_NAME);
                        intent.putExtra(ContractViewActivity.CONTRACT_KEY, PDF_CACHE_FILE_NAME);
                        // Signed means any signature status other than UNSIGNED. Read-only means
                        // the document is not in START_SIGNATURE, which hides the viewer's sign
                        // button.
                        intent.putExtra(ContractViewActivity.CONTRACT_SIGNED, contract.getSignatureStatus() != SignatureStatus.UNSIGNED);
                        intent.putExtra(ContractViewActivity.CONTRACT_NAME, contract.getDocName());
                        intent.putExtra(ContractViewActivity.CONTRACT_READONLY, contract.getDocStatus() != DocStatus.START_SIGNATURE);

                        // Signed contracts are only viewed. Unsigned ones also get their doc id
                        // for the signing dialog and are started for a result, so the list can
                        // refresh.
                        if (contract.getSignatureStatus() != SignatureStatus.UNSIGNED) {
                            context.startActivity(intent);
                        } else {
                            intent.putExtra(ContractViewActivity.CONTRACT_DOC_ID, contract.getDocId());
                            context.startActivityForResult(intent, REQUEST_CONTRACT_VIEW_REQUEST_CODE);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                        // The base handler runs first, then a generic failure toast is shown.
                        super.onFailure(statusCode, headers, binaryData, error);
                        ViewUtils.toastMessage(context, "操作失败");
                    }
                });

    }
}
