/*
 * Pairs a document's identity (id, number and name) with its document status and signature status.
 * The raw enums and the display text are separate fields.
 */
package com.zenderex.carbarn.bean;

import com.zenderex.carbarn.bean.enums.DocStatus;
import com.zenderex.carbarn.bean.enums.SignatureStatus;

/**
 * 电子合同 and the signed-in user's signature state on it.
 */
public class Contract {

    private Long docId;
    private String docNo;
    private String docName;
    /**
     * The enum drives logic, while formatedDocStatus is display text; nothing links the two, so
     * set both together.
     */
    private DocStatus docStatus;
    private String formatedDocStatus;
    /**
     * Separate from docStatus: a document can carry one state while this signature field carries
     * another.
     */
    private SignatureStatus signatureStatus;

    public Long getDocId() {
        return docId;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public String getDocNo() {
        return docNo;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public DocStatus getDocStatus() {
        return docStatus;
    }

    public void setDocStatus(DocStatus docStatus) {
        this.docStatus = docStatus;
    }

    public String getFormatedDocStatus() {
        return formatedDocStatus;
    }

    public void setFormatedDocStatus(String formatedDocStatus) {
        this.formatedDocStatus = formatedDocStatus;
    }

    public SignatureStatus getSignatureStatus() {
        return signatureStatus;
    }

    public void setSignatureStatus(SignatureStatus signatureStatus) {
        this.signatureStatus = signatureStatus;
    }
}
