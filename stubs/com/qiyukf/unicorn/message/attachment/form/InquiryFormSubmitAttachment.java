// Stand-in of the customer-service SDK's answered-form attachment (not served on Maven Central):
// the form's id and title and the answers as JSON text.
package com.qiyukf.unicorn.message.attachment.form;

public class InquiryFormSubmitAttachment {
    private long formId;
    private String title;
    private String content;

    public long getFormId() {
        return formId;
    }

    public void setFormId(long formId) {
        this.formId = formId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
