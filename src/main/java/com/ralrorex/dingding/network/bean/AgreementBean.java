/*
 * Serializable holder of an agreement's title and content. The title can only be read, while the
 * content can also be replaced after parsing.
 */
package com.ralrorex.dingding.network.bean;

import java.io.Serializable;

/**
 * An agreement or web page text: title and content.
 */
public class AgreementBean implements Serializable {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }
}
