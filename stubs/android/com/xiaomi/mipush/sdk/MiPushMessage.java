// Stand-in for the Xiaomi push SDK's message: what a test hands to MiPushClient's deliver hooks.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * No getMessageId or getDescription here, unlike the SDK's message.
 */
public class MiPushMessage implements Serializable {
    private String messageId;
    private String title;
    private String description;
    private String content;

    public MiPushMessage(String messageId, String title, String description, String content) {
        this.messageId = messageId;
        this.title = title;
        this.description = description;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
