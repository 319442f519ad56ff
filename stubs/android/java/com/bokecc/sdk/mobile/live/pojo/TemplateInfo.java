// Stand-in for the live SDK's TemplateInfo (not the real SDK): which parts the room's template shows
// ("1" shown, "0" not): chat, document, questions.
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
    private final String chatView;
    private final String pdfView;
    private final String qaView;

    public TemplateInfo(String chatView, String pdfView, String qaView) {
        this.chatView = chatView;
        this.pdfView = pdfView;
        this.qaView = qaView;
    }

    public String getChatView() {
        return chatView;
    }

    public String getPdfView() {
        return pdfView;
    }

    public String getQaView() {
        return qaView;
    }
}
