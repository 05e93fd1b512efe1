// Stand-in for the Xiaomi push SDK's logger interface, which the app implements to take the SDK's log output.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
